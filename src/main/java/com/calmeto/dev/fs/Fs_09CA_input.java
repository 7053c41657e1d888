/*
 * Decodes a numeric field with Fs_double_string(5), turning values below 40 into 0 and exactly 40
 * into null.
 */
package com.calmeto.dev.fs;

public class Fs_09CA_input extends FieldStruct {

    public Fs_09CA_input() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        double tmpVal = (double) new Fs_double_string(5).decode(data, off);
        // 39.9 gives Integer 0, 40.1 gives 40.1 as a Double, and exactly 40.0 reaches the final
        // branch and yields null.
        if (tmpVal < 40) {
            return 0;
        } else if (tmpVal > 40) {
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
