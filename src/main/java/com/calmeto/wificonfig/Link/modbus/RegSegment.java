package com.calmeto.wificonfig.Link.modbus;

/** A run of registers, sreg to ereg, with their values. */
public class RegSegment {
    public short sreg;
    public short ereg;
    public short[] dat;
}
