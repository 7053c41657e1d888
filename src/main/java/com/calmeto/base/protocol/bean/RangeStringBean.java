package com.calmeto.base.protocol.bean;

/** A text for the values from min to max, both included. */
public class RangeStringBean {
    private int min;
    private int max;
    private String value;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getValue() {
        return value;
    }
}
