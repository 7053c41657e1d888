/*
 * Decodes a numeric field with Fs_double_string(40 / 8), turning values below 10 into 0 and
 * exactly 10 into null.
 */
package com.calmeto.dev.fs;

public class Fs_09CA_out extends FieldStruct {

    public Fs_09CA_out() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        double tmpVal = (double) new Fs_double_string(40 / 8).decode(data, off);
        // 9.9 yields Integer 0, 12.0 yields 12.0 as a Double, and exactly 10.0 yields null.
        if (tmpVal < 10) {
            return 0;
        } else if (tmpVal > 10) {
            return tmpVal;
        } else {
            return null;
        }
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
