/*
 * Encodes through ModBus the header fields, then two runs of six byte fields, y0 to s0 and y1 to
 * s1, then the short interval.
 */
package com.calmeto.wificonfig.Link.modbus;

public class TriggerQueryHistoryReq extends ModBusMsg {
    public byte y0, m0, d0, h0, mi0, s0, y1, m1, d1, h1, mi1, s1;
    public short interval;

    @Override
    public byte[] bytes() {
        return ModBus.encodeTriggerQueryHistoryReq(header.tid, header.devcode, header.devaddr, y0, m0, d0, h0, mi0, s0, y1, m1, d1, h1, mi1, s1, interval);
    }
}
