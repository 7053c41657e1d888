package com.calmeto.modbus;

import misc.Net;

/**
 * The collector link's frames as the BLE monitoring builds them: an 8-byte header (tid, devcode,
 * length of what follows the length field, device address, function) and the payload.
 */
public class ModBus {
    public static final byte FC_FORWARD2DEVICE = 0x04;

    /** A Modbus-RTU frame wrapped for forwarding to the device at addr. */
    public static byte[] encodeForward2DeviceReq(short tid, short devcode, byte addr, byte[] rtu) {
        byte[] frame = new byte[8 + rtu.length];
        System.arraycopy(Net.short2byte(tid), 0, frame, 0, 2);
        System.arraycopy(Net.short2byte(devcode), 0, frame, 2, 2);
        System.arraycopy(Net.short2byte((short) (frame.length - 6)), 0, frame, 4, 2);
        frame[6] = addr;
        frame[7] = FC_FORWARD2DEVICE;
        System.arraycopy(rtu, 0, frame, 8, rtu.length);
        return frame;
    }

    /** Device codes of storage (battery) devices: the 0x09xx block. */
    public static boolean isStorageContainer(int devcode) {
        return (devcode & 0xFF00) == 0x0900;
    }
}
