package com.calmeto.dev.fs;

/** One byte as its character code, e.g. '0' → 48; an enumeration key. */
public class Fs_enum_char extends FieldStruct {

    public Fs_enum_char() {
        super(8);
    }

    @Override
    public Object decode(byte[] b, int offset) {
        return b[offset] & 0xFF;
    }

    @Override
    public boolean isEnum() {
        return true;
    }
}
