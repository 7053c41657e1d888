package com.calmeto.wificonfig.Link.modbus;

import com.calmeto.wificonfig.Link.misc.Misc;

public class QueryCollectorRsp extends ModBusMsg {
    public byte code;
    public byte par;
    public String dat;

    @Override
    public byte[] bytes() {
        return ModBus.encodeQueryCollectorRsp(header.tid, header.devcode, header.devaddr, code, par, dat == null ? null : dat.getBytes());
    }

    /** Ends in "dat:" and the value: the screens cut the value out after it. */
    @Override
    public String toString() {
        return Misc.printf2Str("%s, code: %d, par: %02X, dat:", header, code, par) + dat;
    }
}
