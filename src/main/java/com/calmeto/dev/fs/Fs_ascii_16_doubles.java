package com.calmeto.dev.fs;

import misc.Misc;

/** A reply given as ASCII: "-" stays "-" (no value), anything else is read as a decimal number. */
public class Fs_ascii_16_doubles extends FieldStruct {

    public Fs_ascii_16_doubles() {
        super(0);
    }

    @Override
    public Object decode(byte[] b, int offset) {
        String text = Misc.trim(new String(b, offset, b.length - offset));
        return "-".equals(text) ? "-" : Misc.forceDouble0(text);
    }
}
