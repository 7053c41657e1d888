package com.calmeto.dev.fs;

import misc.Misc;

/** ASCII digits as a number, e.g. "123.5" → 123.5; 0.0 when the text is not a number. */
public class Fs_double_string extends FieldStruct {

    public Fs_double_string(int byteLen) {
        super(byteLen * 8);
    }

    @Override
    public Object decode(byte[] b, int offset) {
        return Misc.forceDouble0(Misc.trim(new String(b, offset, bits / 8)));
    }
}
