/*
 * Reads a 32-bit float whose two 16-bit words are swapped and which is scaled by 1000, and writes
 * values back the same way.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import misc.Net;

public class Fs_byte4float32_02 extends FieldStruct {
    public Fs_byte4float32_02() {
        super(32);
    }

    public Object decode(byte[] b, int offset) {
        byte[] bytes = new byte[4];
        System.arraycopy(b, offset, bytes, 0, 4);

        //转换顺序
        List<byte[]> list =new ArrayList<>();
        byte[] bytes2;
        for (int i = 0; i < 2; i++) {
            bytes2 = new byte[2];
            bytes2[0] = bytes[i*2];
            bytes2[1] = bytes[i*2+1];
            list.add(bytes2);
        }
        // Swaps the two 2-byte words, so bytes A B C D become C D A B.
        Collections.reverse(list);
        for (int i = 0; i < 2; i++) {
            bytes2 = list.get(i);
            bytes[i*2] = bytes2[0];
            bytes[i*2+1] = bytes2[1];
        }

        // Parsing as a long keeps eight hex digits above 7FFFFFFF from overflowing; intValue then
        // keeps the same 32 bits for the float.
        return Float.intBitsToFloat(((Long)Long.parseLong(Net.byte2HexStr(bytes), 16)).intValue()) / (float)1000;
    }

    @Override
    public byte[] encode(String value) {
        // Scales by 1000, and rotateLeft by 16 swaps the two 16-bit halves of the float bits, as
        // decode does.
        return Net.int2byte(Integer.rotateLeft(Float.floatToIntBits(Float.parseFloat(value) * (float)1000), 16));
    }

}
