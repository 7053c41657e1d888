package com.calmeto.modbus;

import misc.Crypto;
import misc.Net;

/** A Modbus-RTU "write multiple registers" request: addr, func, first register, count, byte count, data, CRC. */
public class ModBusRtuWriteMultiReg {
    private final byte[] frame;

    public ModBusRtuWriteMultiReg(byte addr, byte func, short sreg, short count, byte[] data) {
        byte[] body = new byte[7 + data.length];
        body[0] = addr;
        body[1] = func;
        System.arraycopy(Net.short2byte(sreg), 0, body, 2, 2);
        System.arraycopy(Net.short2byte(count), 0, body, 4, 2);
        body[6] = (byte) data.length;
        System.arraycopy(data, 0, body, 7, data.length);
        frame = Crypto.getSendBuf(Net.byte2HexStr(body));
    }

    public byte[] bytes() {
        return frame;
    }
}
