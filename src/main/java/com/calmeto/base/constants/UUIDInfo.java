/*
 * Holds the mesh service and characteristic UUIDs, each built by sig from a 16-bit short id.
 */
package com.calmeto.base.constants;

import java.util.UUID;

/** The Bluetooth SIG mesh provisioning (0x1827) and proxy (0x1828) services and their characteristics. */
public class UUIDInfo {
    public static final UUID SERVICE_PROVISION = sig(0x1827);
    public static final UUID CHARACTERISTIC_PB_IN = sig(0x2ADB);
    public static final UUID CHARACTERISTIC_PB_OUT = sig(0x2ADC);
    public static final UUID SERVICE_PROXY = sig(0x1828);
    public static final UUID CHARACTERISTIC_PROXY_IN = sig(0x2ADD);
    public static final UUID CHARACTERISTIC_PROXY_OUT = sig(0x2ADE);

    private static UUID sig(int shortId) {
        // %04x writes the id as four lower-case hex digits into the first group, so 0x2ADB gives
        // "00002adb-...".
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortId));
    }
}
