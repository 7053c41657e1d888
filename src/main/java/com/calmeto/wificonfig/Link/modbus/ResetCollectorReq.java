/*
 * Builds a collector reset request whose wire bytes are a fixed AT command; par and val only reach
 * toString.
 */
package com.calmeto.wificonfig.Link.modbus;

import com.calmeto.wificonfig.Link.misc.Misc;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkModBusHeader;

public class ResetCollectorReq extends ModBusMsg {

    public byte par;
    public String val;

    public ResetCollectorReq(byte par, String val) {
        super.header = new LinkModBusHeader();
        this.par = par;
        this.val = val;
    }

    @Override
    public byte[] bytes() {
        // par and val are ignored here, so every request sends the same bytes.
        String msg = "AT+RESET=S";
        return msg.getBytes();
    }

    @Override
    public String toString() {
        return Misc.printf2Str("%s, par: %04X, val: %s", header, par, val);
    }
}
