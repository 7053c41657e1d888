/*
 * Returns the value decoded at off, or 0 when a second value read 18 bytes earlier is below 100.
 */
package com.calmeto.dev.fs;

public class Fs_09CA_pv_3 extends FieldStruct {

    public Fs_09CA_pv_3() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        // A single decoder instance reads both offsets.
        Fs_double_string pvPowerDeCoder = new Fs_double_string(5);
        double tmpVal = (double) pvPowerDeCoder.decode(data, off);
        double temperature = (double) pvPowerDeCoder.decode(data, off-18);
        // For example, a second value of 95.0 gives 0 however large the value at off is, while
        // 100.0 lets it through.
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
