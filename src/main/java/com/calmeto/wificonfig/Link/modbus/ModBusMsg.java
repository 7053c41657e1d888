package com.calmeto.wificonfig.Link.modbus;

/** A frame of the collector link; bytes() encodes it from its header and fields each time. */
public abstract class ModBusMsg {
    public ModBusHeader header;

    public abstract byte[] bytes();
}
