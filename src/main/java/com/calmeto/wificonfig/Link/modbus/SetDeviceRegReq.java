/*
 * Encodes through ModBus the header fields and the register run in seg, which starts as an empty
 * RegSegment.
 */
package com.calmeto.wificonfig.Link.modbus;

public class SetDeviceRegReq extends ModBusMsg {
    public RegSegment seg = new RegSegment();

    @Override
    public byte[] bytes() {
        return ModBus.encodeSetDeviceRegReq(header.tid, header.devcode, header.devaddr, seg);
    }
}
