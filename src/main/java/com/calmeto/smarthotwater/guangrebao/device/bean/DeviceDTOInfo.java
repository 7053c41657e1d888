/*
 * Carries the device description for an add request, with a getter and setter for each field. Its
 * field names match the keys AddDeviceModel builds by hand for request code 80: pn, baudrate,
 * customerCode, devcode, devcodeBind, entranceModel, pitemTypeId, extra and multiDevice. All
 * numeric and flag fields are boxed, so an unset one reads as null.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

import java.util.ArrayList;

public class DeviceDTOInfo {
    private String baudrate;
    private String customerCode;
    private Integer devaddr;
    private Integer devcode;
    private Boolean devcodeBind;
    /**
     * In the hand-built map for code 80, this key is left out when the value is -1.
     */
    private Integer entranceModel;
    private AdditionalInfo extra;
    /**
     * Reuses the per-address entry type from AccessDeviceOneInfo, so the same list can move
     * between the two classes without conversion.
     */
    private ArrayList<AccessDeviceOneInfo.AccessDeviceBean> multiDevice;
    private Integer pitemTypeId;
    private String pn;

    public String getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(String baudrate) {
        this.baudrate = baudrate;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public Integer getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(Integer devaddr) {
        this.devaddr = devaddr;
    }

    public Integer getDevcode() {
        return devcode;
    }

    public void setDevcode(Integer devcode) {
        this.devcode = devcode;
    }

    public Boolean getDevcodeBind() {
        return devcodeBind;
    }

    public void setDevcodeBind(Boolean devcodeBind) {
        this.devcodeBind = devcodeBind;
    }

    public Integer getEntranceModel() {
        return entranceModel;
    }

    public void setEntranceModel(Integer entranceModel) {
        this.entranceModel = entranceModel;
    }

    public AdditionalInfo getExtra() {
        return extra;
    }

    public void setExtra(AdditionalInfo extra) {
        this.extra = extra;
    }

    public ArrayList<AccessDeviceOneInfo.AccessDeviceBean> getMultiDevice() {
        return multiDevice;
    }

    public void setMultiDevice(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> multiDevice) {
        this.multiDevice = multiDevice;
    }

    public Integer getPitemTypeId() {
        return pitemTypeId;
    }

    public void setPitemTypeId(Integer pitemTypeId) {
        this.pitemTypeId = pitemTypeId;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
