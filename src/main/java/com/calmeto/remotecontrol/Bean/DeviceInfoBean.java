/*
 * Holds one reading from the device detail response: a raw value string, its unit, and a key in
 * optionalName that decides which view on the device screen shows the value.
 */
package com.calmeto.remotecontrol.Bean;

public class DeviceInfoBean {

    /**
     * May hold a number, plain text or "--"; disData parses it only for some keys and shows the
     * rest as received.
     */
    private String value;
    private String i18N;
    private String unit;
    private String optionalName;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getI18N() {
        return i18N;
    }

    public void setI18N(String i18N) {
        this.i18N = i18N;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOptionalName() {
        return optionalName;
    }

    public void setOptionalName(String optionalName) {
        this.optionalName = optionalName;
    }

    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "value='" + value + '\'' +
                ", i18N='" + i18N + '\'' +
                ", unit='" + unit + '\'' +
                ", optionalName='" + optionalName + '\'' +
                '}';
    }
}
