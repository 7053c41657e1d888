/*
 * Groups the settings of one configuration: an AddressOffset, two lists of SystemVC, two integer
 * function codes and an array of device address strings. Fields are stored and returned as given,
 * without copying or validation.
 */
package com.calmeto.base.protocol.bean;

import java.util.List;

public class Configuration {
    private AddressOffset addressOffset;

    /**
     * The two SystemVC lists use capitalized field names, so each setter assigns them without
     * this; both stay null until set.
     */
    private List<SystemVC> SystemSettingVC;

    private List<SystemVC> SystemInfoVC;

    /**
     * Both function codes default to 0 when never set.
     */
    private int writeOneFunCode;

    private int writeMoreFunCode;

    private String[] devAddrs;

    public AddressOffset getAddressOffset() {
        return addressOffset;
    }

    public void setAddressOffset(AddressOffset addressOffset) {
        this.addressOffset = addressOffset;
    }

    public List<SystemVC> getSystemSettingVC() {
        return SystemSettingVC;
    }

    public void setSystemSettingVC(List<SystemVC> systemSettingVC) {
        SystemSettingVC = systemSettingVC;
    }

    public List<SystemVC> getSystemInfoVC() {
        return SystemInfoVC;
    }

    public void setSystemInfoVC(List<SystemVC> systemInfoVC) {
        SystemInfoVC = systemInfoVC;
    }

    public int getWriteOneFunCode() {
        return writeOneFunCode;
    }

    public void setWriteOneFunCode(int writeOneFunCode) {
        this.writeOneFunCode = writeOneFunCode;
    }

    public int getWriteMoreFunCode() {
        return writeMoreFunCode;
    }

    public void setWriteMoreFunCode(int writeMoreFunCode) {
        this.writeMoreFunCode = writeMoreFunCode;
    }

    public String[] getDevAddrs() {
        return devAddrs;
    }

    public void setDevAddrs(String[] devAddrs) {
        this.devAddrs = devAddrs;
    }
}
