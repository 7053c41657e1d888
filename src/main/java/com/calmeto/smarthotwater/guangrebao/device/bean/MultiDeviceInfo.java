/*
 * Holds the alias, address and serial number for one device in a multi-device group. These are the
 * same three values carried by AccessDeviceOneInfo.AccessDeviceBean, and the class is Serializable
 * so it can go through Java serialization.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

import java.io.Serializable;

public class MultiDeviceInfo implements Serializable{

    public String alias;
    public int devaddr;
    public String sn;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(int devaddr) {
        this.devaddr = devaddr;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
