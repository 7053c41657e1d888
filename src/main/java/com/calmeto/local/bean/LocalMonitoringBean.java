package com.calmeto.local.bean;

/** A collector's metadata as the cloud keeps it. */
public class LocalMonitoringBean {
    public String baudrate;
    public int devcode;
    public String pn;
    public int startAddress;
    public int bizType;
    public String typeName;
    public String firmwareVersion;
}
