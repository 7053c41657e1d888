package com.calmeto.wificonfig.Link.bean;

/** The connect tab's Wi-Fi name and link status, for the other tabs. */
public class WifiInfoEvent {
    private final String wifiName;
    private final String wifiStatus;

    public WifiInfoEvent(String wifiName, String wifiStatus) {
        this.wifiName = wifiName;
        this.wifiStatus = wifiStatus;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }
}
