/*
 * Encodes through ModBus the header fields; the encoder takes par before status, the reverse of
 * the field order.
 */
package com.calmeto.wificonfig.Link.modbus;

public class SetCollectorRsp extends ModBusMsg {
    public byte status;
    public byte par;

    @Override
    public byte[] bytes() {
        return ModBus.encodeSetCollectorRsp(header.tid, header.devcode, header.devaddr, par, status);
    }
}
