/*
 * Decodes a numeric field with Fs_double_string(5), turning values below 80 into 0 and exactly 80
 * into null.
 */
package com.calmeto.dev.fs;

public class Fs_0940_input extends FieldStruct {

    public Fs_0940_input() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        double tmpVal = (double) new Fs_double_string(5).decode(data, off);
        // 79.5 gives Integer 0, 80.3 gives the Double 80.3, and exactly 80.0 falls to the null
        // branch.
        if (tmpVal < 80) {
            return 0;
        } else if (tmpVal > 80) {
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
