/*
 * Holds three lists of RangeStringBean, one for a base set and one each for zh_cn and en_us, each
 * null until set. No method here picks between them. toString prints the lists through their own
 * toString, so a null list shows as null.
 */
package com.calmeto.base.protocol.bean;

import java.util.List;

public class RangeEnumerationStrings {
    private List<RangeStringBean> base;
    private List<RangeStringBean> zh_cn;
    private List<RangeStringBean> en_us;

    public List<RangeStringBean> getBase() {
        return base;
    }

    public void setBase(List<RangeStringBean> base) {
        this.base = base;
    }

    public List<RangeStringBean> getZh_cn() {
        return zh_cn;
    }

    public void setZh_cn(List<RangeStringBean> zh_cn) {
        this.zh_cn = zh_cn;
    }

    public List<RangeStringBean> getEn_us() {
        return en_us;
    }

    public void setEn_us(List<RangeStringBean> en_us) {
        this.en_us = en_us;
    }

    @Override
    public String toString() {
        return "RangeEnumerationStrings{" +
                "base=" + base +
                ", zh_cn=" + zh_cn +
                ", en_us=" + en_us +
                '}';
    }
}
