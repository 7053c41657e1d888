/*
 * Encodes through ModBus the header fields, the six single-byte fields y through s, then the short
 * interval.
 */
package com.calmeto.wificonfig.Link.modbus;

public class HeartBeatReq extends ModBusMsg {
    public byte y, m, d, h, mi, s;
    public short interval;

    @Override
    public byte[] bytes() {
        return ModBus.encodeHeartBeatReq(header.tid, header.devcode, header.devaddr, y, m, d, h, mi, s, interval);
    }
}
