package com.calmeto.wificonfig.Link.modbus.wrapper;

import com.calmeto.wificonfig.Link.modbus.ModBus;
import com.calmeto.wificonfig.Link.modbus.ModBusHeader;

/** The header of the app's own requests: unknown device code and address until set. */
public class LinkModBusHeader extends ModBusHeader {
    public LinkModBusHeader() {
        devcode = ModBus.DEVICE_CODE_UNKNOWN;
        devaddr = ModBus.DEVICE_ADDRESS_UNKNOWN;
    }
}
