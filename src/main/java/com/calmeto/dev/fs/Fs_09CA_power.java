/*
 * Decodes an integer field with Fs_int_string(5) and clamps anything below 1 to 0.
 */
package com.calmeto.dev.fs;

public class Fs_09CA_power extends FieldStruct {

    public Fs_09CA_power() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        int tmpVal = (int) new Fs_int_string(5).decode(data, off);
        // Zero and negative readings, for example -5, come back as 0; 1 and above pass through
        // unchanged.
        if (tmpVal < 1) {
            return 0;
        } else {
            return tmpVal;
        }
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
