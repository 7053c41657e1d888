/*
 * The part of the add-device request filled by setters; the class has no getters, so its values
 * are read only through serialization. The number fields are boxed types so that an unset value
 * differs from zero.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

import java.io.Serializable;

/**
 * Extra facts sent with a device to add ("extra" in the request): its alias, project, product,
 * time zone and place. Unset numbers stay null and so stay out of the JSON.
 */
public class AdditionalInfo implements Serializable {
    private String alias;
    /**
     * pid is public and also has a setter, and both write the same field.
     */
    public String pid;
    private Integer itemTypeId;
    private Integer itemBusinessId;
    private Integer productId;
    private Integer timezone;
    private Double lon;
    private Double lat;
    private String country;
    private String province;
    private String city;
    private String county;
    private String address;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The number setters take primitives, so a field, once set, cannot go back to null. Setting 0
     * still sends 0, while never calling the setter leaves the key out.
     */
    public void setItemTypeId(int itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public void setItemBusinessId(int itemBusinessId) {
        this.itemBusinessId = itemBusinessId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /**
     * lon and lat work the same way: a device whose place is never set sends neither.
     */
    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
