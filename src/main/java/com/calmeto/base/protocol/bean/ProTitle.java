/*
 * Holds one protocol text in base, Chinese and English forms, read from the protocol JSON by field
 * name; toString prints all three.
 */
package com.calmeto.base.protocol.bean;

/** A text of the protocol in its languages. */
public class ProTitle {
    private String base;
    private String zh_cn;
    private String en_us;

    public String getBase() {
        return base;
    }

    public String getZh_cn() {
        return zh_cn;
    }

    public String getEn_us() {
        return en_us;
    }

    @Override
    public String toString() {
        return "ProTitle{base='" + base + "', zh_cn='" + zh_cn + "', en_us='" + en_us + "'}";
    }
}
