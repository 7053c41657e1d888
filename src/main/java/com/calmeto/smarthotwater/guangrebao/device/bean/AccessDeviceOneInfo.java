/*
 * Holds one access device's settings as plain public fields, with a nested list of per-address
 * entries. Both classes are Serializable, so an instance and its list can go through Java
 * serialization together.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccessDeviceOneInfo implements Serializable{
    public int bizType;
    public int industryId;
    public int itemTypeId;
    public String baudrate;
    public String firmwareVersion;
    public String pn;
    public int load;
    public String transmissionMode;
    public int transMode;
    public int devcode;
    public int productId;
    public String customerCode;
    public String vcode;
    public String pvcode;
    public int startAddress;
    public ArrayList<AccessDeviceBean> devAddressStatus;
    public String typeName;

    /**
     * One slot per device address, holding a serial, an alias and two flags. AddDeviceModel sends
     * a list of these as multiDevice.
     */
    public static class AccessDeviceBean implements Serializable{
        public int devaddr;
        public boolean hasDev;
        public boolean edit;
        public String sn;
        public String alias;
    }
}
