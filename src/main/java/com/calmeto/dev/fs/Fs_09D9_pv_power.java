/*
 * Returns an integer decoded at off, or 0 when a value 30 bytes earlier is below 30.
 */
package com.calmeto.dev.fs;

public class Fs_09D9_pv_power extends FieldStruct {

    public Fs_09D9_pv_power() {
        super(32);
    }

    @Override
    public Object decode(byte[] data, int off) {
        // The main value uses a 4-wide integer decoder, while the value checked below uses a
        // 5-wide double decoder.
        int tmpVal = (int) new Fs_int_string(4).decode(data, off);
        double temperature = (double) new Fs_double_string(5).decode(data, off-30);
        // A second value of 29.5 forces 0; 30.0 or more returns the integer unchanged.
        if (temperature < 30) {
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
