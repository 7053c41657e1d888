/*
 * Encodes through ModBus the header fields, the register range sreg to ereg, and the single code
 * byte.
 */
package com.calmeto.wificonfig.Link.modbus;

public class SetDeviceRegRsp extends ModBusMsg {
    public short sreg, ereg;
    public byte code;

    @Override
    public byte[] bytes() {
        return ModBus.encodeSetDeviceRegRsp(header.tid, header.devcode, header.devaddr, sreg, ereg, code);
    }
}
