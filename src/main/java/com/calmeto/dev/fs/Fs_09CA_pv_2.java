/*
 * Returns the integer at off, or 0 when a second value read 24 bytes earlier is below 100.
 */
package com.calmeto.dev.fs;

public class Fs_09CA_pv_2 extends FieldStruct {

    public Fs_09CA_pv_2() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        int tmpVal = (int) new Fs_int_string(5).decode(data, off);
        // Read through Fs_double_string(5), unlike the main value, which uses Fs_int_string(5).
        double temperature = (double) new Fs_double_string(5).decode(data, off-24);
        // With a second value of 99.9 the result is 0; at exactly 100 the integer at off is
        // returned.
        if (temperature < 100) {
            return 0;
        } else{
            return tmpVal;
        }
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
