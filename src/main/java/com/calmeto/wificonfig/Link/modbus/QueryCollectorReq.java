/*
 * Encodes through ModBus the header's tid, devcode and devaddr with the parameter bytes in pars.
 */
package com.calmeto.wificonfig.Link.modbus;

public class QueryCollectorReq extends ModBusMsg {
    public byte[] pars;

    @Override
    public byte[] bytes() {
        return ModBus.encodeQueryCollectorReq(header.tid, header.devcode, header.devaddr, pars);
    }
}
