/*
 * Reads a signed 16-bit value and subtracts 30000, so a stored 30500 decodes as 500; encode
 * returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_seek_30000 extends FieldStruct {

    public Fs_seek_30000() {
        // 2字节
        super(16);
    }


    @Override
    public Object decode(byte[] b, int offset) {
        int seek_30000 = Integer.valueOf(Net.byte2short(b, offset)) - 30000;
        return seek_30000;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
