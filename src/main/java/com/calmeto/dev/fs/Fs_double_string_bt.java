/*
 * Reads 4 bytes as text, turns it into a number with Misc.forceDouble0 and multiplies it by 96;
 * encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_string_bt extends FieldStruct {

    public Fs_double_string_bt() {
        // 4字节
        super(32);
    }

    @Override
    public Object decode(byte[] b, int offset) {

        int byteLen = bits / 8;
        String s = Misc.trim(new String(b, offset, byteLen));
        double forceDouble0 = Misc.forceDouble0(s);
        double v = forceDouble0 * 96;

        return v;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
