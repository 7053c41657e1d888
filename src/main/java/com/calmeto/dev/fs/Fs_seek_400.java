/*
 * Reads a signed 16-bit value and subtracts 400, so a stored 450 decodes as 50; encode returns the
 * text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_seek_400 extends FieldStruct {

    public Fs_seek_400() {
        // 2字节
        super(16);
    }


    @Override
    public Object decode(byte[] b, int offset) {
        int seek_400 = Integer.valueOf(Net.byte2short(b, offset)) - 400;
        return seek_400;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
