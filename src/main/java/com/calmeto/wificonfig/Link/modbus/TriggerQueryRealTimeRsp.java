/*
 * Encodes through ModBus the header fields, code and type; non-null segment bytes are re-parsed
 * with ModBus.parseSegments first, and null goes through as null.
 */
package com.calmeto.wificonfig.Link.modbus;

public class TriggerQueryRealTimeRsp extends ModBusMsg {
    public byte code;
    public byte type;
    public byte[] segments;

    @Override
    public byte[] bytes() {
        return ModBus.encodeTriggerQueryRealTimeRsp(header.tid, header.devcode, header.devaddr, code, type, segments == null ? null : ModBus.parseSegments(segments));
    }
}
