package com.calmeto.base.protocol.bean;

/** One choice of a stepped setting: the value written, the text shown and its unit. */
public class StepEnumernation {
    private String value;
    private String showValue;
    private String unit;

    public String getValue() {
        return value;
    }

    public String getShowValue() {
        return showValue;
    }

    public String getUnit() {
        return unit;
    }
}
