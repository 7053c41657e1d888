package com.calmeto.wificonfig.Link.modbus.wrapper;

import com.calmeto.wificonfig.Link.modbus.Forward2DeviceReq;
import com.calmeto.wificonfig.Link.modbus.ModBus;

import java.util.Arrays;

/** The first len bytes of an RTU frame, forwarded to the device at addr. */
public class LinkForward2DeviceReq extends Forward2DeviceReq {
    public LinkForward2DeviceReq(byte[] data, byte addr, int len) {
        header = new LinkModBusHeader();
        header.devaddr = addr;
        header.fcode = ModBus.FC_FORWARD2DEVICE;
        dat = Arrays.copyOf(data, len);
    }
}
