/*
 * Encodes through ModBus the header's tid, devcode and devaddr with the single type byte.
 */
package com.calmeto.wificonfig.Link.modbus;

public class TriggerQueryRealTimeReq extends ModBusMsg {
    public byte type;

    @Override
    public byte[] bytes() {
        return ModBus.encodeTriggerQueryRealTimeReq(header.tid, header.devcode, header.devaddr, type);
    }
}
