package com.calmeto.wificonfig.Link.modbus;

import com.calmeto.wificonfig.Link.misc.Misc;

/** The 8 bytes before every frame's payload: tid, devcode, len (bytes after it), addr, fcode. */
public class ModBusHeader {
    public short tid;
    public short devcode;
    public int len;
    public byte devaddr;
    public byte fcode;

    @Override
    public String toString() {
        return Misc.printf2Str("tid: %04X, devcode: %04X, len: %d, devaddr: %02X, fcode: %02X", tid, devcode, len, devaddr, fcode);
    }
}
