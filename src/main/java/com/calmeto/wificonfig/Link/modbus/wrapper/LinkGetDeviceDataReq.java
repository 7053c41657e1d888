/*
 * Builds a collector query on a fresh LinkModBusHeader, so device code and address stay unknown
 * until set; pars is kept by reference, not copied.
 */
package com.calmeto.wificonfig.Link.modbus.wrapper;

import com.calmeto.wificonfig.Link.modbus.ModBus;
import com.calmeto.wificonfig.Link.modbus.QueryCollectorReq;

/** Asks the collector for the given parameters. */
public class LinkGetDeviceDataReq extends QueryCollectorReq {
    public LinkGetDeviceDataReq(byte[] pars) {
        header = new LinkModBusHeader();
        header.fcode = ModBus.FC_QUERY_COLLECTOR;
        this.pars = pars;
    }
}
