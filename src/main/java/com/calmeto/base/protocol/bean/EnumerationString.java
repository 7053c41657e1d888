/*
 * Holds string-to-string maps for a base set and for zh_cn and en_us, plus a pathKey string. Every
 * field stays null until set, and toString prints the maps through their own toString.
 */
package com.calmeto.base.protocol.bean;

import java.util.Map;

public class EnumerationString {
    private Map<String, String> base;
    private Map<String, String> zh_cn;
    private Map<String, String> en_us;
    /**
     * pathKey is kept alongside the maps and printed by toString, but no method here reads it for
     * a lookup.
     */
    private String pathKey;

    public Map<String, String> getBase() {
        return base;
    }

    public void setBase(Map<String, String> base) {
        this.base = base;
    }

    public Map<String, String> getZh_cn() {
        return zh_cn;
    }

    public void setZh_cn(Map<String, String> zh_cn) {
        this.zh_cn = zh_cn;
    }

    public Map<String, String> getEn_us() {
        return en_us;
    }

    public void setEn_us(Map<String, String> en_us) {
        this.en_us = en_us;
    }

    public String getPathKey() {
        return pathKey;
    }

    public void setPathKey(String pathKey) {
        this.pathKey = pathKey;
    }

    @Override
    public String toString() {
        return "EnumerationString{" +
                "base=" + base +
                ", zh_cn=" + zh_cn +
                ", en_us=" + en_us +
                ", pathKey='" + pathKey + '\'' +
                '}';
    }
}
