package com.calmeto.dev.fs;

import misc.Misc;

/** ASCII digits as a whole number, e.g. "00120" → 120; 0 when the text is not a number. */
public class Fs_int_string extends FieldStruct {

    public Fs_int_string(int byteLen) {
        super(byteLen * 8);
    }

    @Override
    public Object decode(byte[] b, int offset) {
        return Misc.forceInt0(Misc.trim(new String(b, offset, bits / 8)));
    }
}
