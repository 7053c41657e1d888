/*
 * Decodes a numeric field with Fs_double_string(32 / 8), turning values below 10 into 0 and
 * exactly 10 into null.
 */
package com.calmeto.dev.fs;

public class Fs_09CA_input_1 extends FieldStruct {

    public Fs_09CA_input_1() {
        super(32);
    }

    @Override
    public Object decode(byte[] data, int off) {
        double tmpVal = (double) new Fs_double_string(32 / 8).decode(data, off);
        // 9.5 gives Integer 0, 10.2 gives 10.2, and exactly 10.0 reaches the last branch and gives
        // null.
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
