/*
 * Holds a project's basic details as public fields: ids, names, type, location text, coordinates,
 * time zone, image, status, and create and update info.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

import java.io.Serializable;

public class ProjectInfoDetailsBasicInfo implements Serializable {

    public String id;
    public String businessId;
    public String itemGroupId;
    public String itemName;
    public int itemType;
    public String address;
    public String xaddress;
    /**
     * Coordinates are doubles, so unset values read as 0.0 rather than null, while the time zone
     * is kept as a String.
     */
    public double lng;
    public double lat;
    public String introduce;
    public String createTime;
    public String createUser;
    public int order;
    public int status;
    public String city;
    public String province;
    public String country;
    public String createUserName;
    public String timeZone;
    public String area;
    public String comment;
    public String img; //设备分组详情图片
    public int itemBusinessId;
    public String itemBusinessName;
    public String itemGroupName;
    public String itemTypeName;
    public String updateTime;
    public String updateUser;
}
