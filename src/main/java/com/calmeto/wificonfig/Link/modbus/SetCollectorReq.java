/*
 * Encodes through ModBus the header fields, the par byte and val; val is passed as a String, not
 * bytes.
 */
package com.calmeto.wificonfig.Link.modbus;

public class SetCollectorReq extends ModBusMsg {
    public byte par;
    public String val;

    @Override
    public byte[] bytes() {
        return ModBus.encodeSetCollectorReq(header.tid, header.devcode, header.devaddr, par, val);
    }
}
