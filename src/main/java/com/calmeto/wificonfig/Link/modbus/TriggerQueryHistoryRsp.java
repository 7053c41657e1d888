/*
 * Encodes through ModBus the header fields, code and six byte fields; raw segment bytes are first
 * turned back into segments by ModBus.parseSegments, and null goes through as null.
 */
package com.calmeto.wificonfig.Link.modbus;

public class TriggerQueryHistoryRsp extends ModBusMsg {
    public byte code;
    public byte y, m, d, h, mi, s;
    public byte[] segments;

    @Override
    public byte[] bytes() {
        return ModBus.encodeTriggerQueryHistoryRsp(header.tid, header.devcode, header.devaddr, code, y, m, d, h, mi, s, segments == null ? null : ModBus.parseSegments(segments));
    }
}
