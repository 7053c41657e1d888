package com.calmeto.base.protocol.bean;

/** One collector parameter in the info list: its name, number and the value the collector gave. */
public class CollectorMsg {
    private String name;
    private int key;
    private String val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
