/*
 * Decodes a numeric field with Fs_double_string(5), turning values below 50 into 0 and exactly 50
 * into null.
 */
package com.calmeto.dev.fs;

public class Fs_09CA_pv extends FieldStruct {

    public Fs_09CA_pv() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        double tmpVal = (double) new Fs_double_string(5).decode(data, off);
        // 49.0 gives Integer 0, 50.5 gives 50.5, and exactly 50.0 gives null.
        if (tmpVal < 50) {
            return 0;
        } else if (tmpVal > 50) {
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
