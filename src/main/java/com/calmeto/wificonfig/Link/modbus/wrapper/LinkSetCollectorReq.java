/*
 * Builds a set-collector request on a fresh LinkModBusHeader, leaving device code and address
 * unknown; SetCollectorReq.bytes() later encodes the stored par and val.
 */
package com.calmeto.wificonfig.Link.modbus.wrapper;

import com.calmeto.wificonfig.Link.modbus.ModBus;
import com.calmeto.wificonfig.Link.modbus.SetCollectorReq;

/** Sets one collector parameter. */
public class LinkSetCollectorReq extends SetCollectorReq {
    public LinkSetCollectorReq(byte par, String val) {
        header = new LinkModBusHeader();
        header.fcode = ModBus.FC_SET_COLLECTOR;
        this.par = par;
        this.val = val;
    }
}
