/*
 * Encodes through ModBus the header's tid, devcode and devaddr with the pn string.
 */
package com.calmeto.wificonfig.Link.modbus;

public class HeartBeatRsp extends ModBusMsg {
    public String pn;

    @Override
    public byte[] bytes() {
        return ModBus.encodeHeartBeatRsp(header.tid, header.devcode, header.devaddr, pn);
    }
}
