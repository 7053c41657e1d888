/*
 * Multiplies two 16-bit values read from the four bytes before offset, the first converted by
 * Net.short2int and the second kept as a signed short; encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_power extends FieldStruct{

    public Fs_battery_power() {
        super(0);
    }

    @Override
    public Object decode(byte[] b, int offset) {

        Object decode = null;

        short s = Net.byte2short(b, offset - 4);

        int i = Net.short2int(s);

        short s1 = Net.byte2short(b, offset - 2);

        Integer integer = Integer.valueOf(s1);

        decode = i * integer;

        return decode;
    }

    @Override
    public byte[] encode(String value) {

        return value.getBytes();
    }
}
