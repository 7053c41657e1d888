/*
 * Plain public-field holder for the identifiers of a device being added.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

public class AddDeviceInfo {
    public int devTypeId;
    public int devcode;
    public String itemId;
    public String itemName;
    public String sn;
    public int devaddr;
    public String pn;
}
