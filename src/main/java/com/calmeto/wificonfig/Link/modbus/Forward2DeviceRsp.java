/*
 * Reply form of the forward frame: ModBus encodes the header's tid, devcode, devaddr and dat.
 */
package com.calmeto.wificonfig.Link.modbus;

public class Forward2DeviceRsp extends ModBusMsg {
    public byte[] dat;

    @Override
    public byte[] bytes() {
        return ModBus.encodeForward2DeviceRsp(header.tid, header.devcode, header.devaddr, dat);
    }
}
