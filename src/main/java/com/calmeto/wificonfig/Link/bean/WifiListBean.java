package com.calmeto.wificonfig.Link.bean;

/** A network the collector sees, with its signal in percent; sorts strongest first. */
public class WifiListBean implements Comparable<WifiListBean> {
    public String wifiName;
    public String wifiLevel;

    @Override
    public int compareTo(WifiListBean other) {
        return Integer.compare(level(other.wifiLevel), level(wifiLevel));
    }

    private static int level(String level) {
        try {
            return Integer.parseInt(level.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
