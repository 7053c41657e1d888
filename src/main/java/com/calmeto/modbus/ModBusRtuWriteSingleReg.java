package com.calmeto.modbus;

import misc.Crypto;
import misc.Net;

/** A Modbus-RTU "write single register" request: addr, func, register, 2 value bytes, CRC. */
public class ModBusRtuWriteSingleReg {
    private final byte[] frame;

    public ModBusRtuWriteSingleReg(byte addr, byte func, short reg, byte[] value) {
        byte[] body = new byte[6];
        body[0] = addr;
        body[1] = func;
        System.arraycopy(Net.short2byte(reg), 0, body, 2, 2);
        System.arraycopy(value, 0, body, 4, Math.min(2, value.length));
        frame = Crypto.getSendBuf(Net.byte2HexStr(body));
    }

    public byte[] bytes() {
        return frame;
    }
}
