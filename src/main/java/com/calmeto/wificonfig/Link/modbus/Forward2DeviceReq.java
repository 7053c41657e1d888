/*
 * Encodes through ModBus the header's tid, devcode and devaddr with the raw bytes in dat.
 */
package com.calmeto.wificonfig.Link.modbus;

public class Forward2DeviceReq extends ModBusMsg {
    public byte[] dat;

    @Override
    public byte[] bytes() {
        return ModBus.encodeForward2DeviceReq(header.tid, header.devcode, header.devaddr, dat);
    }
}
