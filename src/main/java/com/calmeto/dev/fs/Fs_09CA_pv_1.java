/*
 * Decodes the value at off, and its result depends on the buffer length, a state byte 177 bytes
 * earlier and a second value 12 bytes earlier.
 */
package com.calmeto.dev.fs;

public class Fs_09CA_pv_1 extends FieldStruct {

    public Fs_09CA_pv_1() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        Fs_double_string decoder = new Fs_double_string(5);
        double tmpVal = (double) decoder.decode(data, off);
        // Both decodes run before the length check below, so their offsets must already be
        // readable.
        double tmpVal1 = (double) decoder.decode(data, off - 12);
        Fs_enum_char enumDecoder = new Fs_enum_char();
        // Buffers of 136 bytes or fewer give 0 before the state byte is read.
        if (data.length <= 136) {
            return 0;
        }
        int ICstate = (int) enumDecoder.decode(data, off - 177);
        // When the state is 48, the value at off is never returned: the earlier reading decides
        // between 0, when below 100, and null. For example, 85.0 gives 0 and 120.0 gives null.
        if (ICstate == 48) {
            if (tmpVal1 < 100) {
                return 0;
            } else {
                return null;
            }
        }
        // Any other state returns the value at off as decoded.
        return tmpVal;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
