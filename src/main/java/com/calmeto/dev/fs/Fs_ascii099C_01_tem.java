/*
 * Returns one space-separated field, index 26, of frame 9 of a carriage-return-separated reply,
 * decoded with Fs_ascii_16_doubles, with "-" counting as 0. The bytes are turned into hex text,
 * split into frames, and frame 9 is cut and split again on spaces.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii099C_01_tem extends FieldStruct {

    public Fs_ascii099C_01_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int off) {

        // The buffer is always split from byte 0; off is not used.
        List<String> first = stringSplit(data, (byte) 0x0D);
        double val1 = 0;
        Fs_ascii_16_doubles ascii16Doubles=new Fs_ascii_16_doubles();
        // A single frame returns Integer 0. With more frames, frame 9 must exist or get throws.
        if (first.size()>1){
            // A frame equal to this fixed hex text is not parsed, and the method returns 0.0.
            if (first.get(9).equals("284E414B7373")) {
            } else {
                byte[] splitArrays=Net.hex2bytesSpace(first.get(9));
                // Unlike the comma-based variants, only the first byte and the last 2 are dropped,
                // so a 60-byte frame leaves 57.
                byte[] second=new byte[splitArrays.length-3];
                System.arraycopy(splitArrays, 1, second, 0, second.length);
                // Splitting on the space byte 0x20 means fields here are separated by spaces, and
                // field 26 must exist.
                List<String> three = stringSplit(second, (byte) 0x20);

                Object result2;
                // Decoded twice, once to test for "-" and once for the value; "-" gives 0.0.
                if (ascii16Doubles.decode(Net.hex2bytesSpace(three.get(26)), 0).equals("-")){
                    result2=0;
                }else {
                    result2=ascii16Doubles.decode(Net.hex2bytesSpace(three.get(26)), 0);
                }
                val1=Double.parseDouble(result2 + "");
            }
        }else{
            return 0;
        }


        return val1;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }

    /**
     * Formats each byte as two hex digits with a space and splits on the delimiter's hex text. The
     * spaces keep matches on byte boundaries and are removed from every part; String.split drops
     * trailing empty parts.
     */
    private static List<String> stringSplit(byte[] src, byte split) {
        Object[] l = new Object[src.length];
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            b.append("%02X ");
            l[i] = src[i];
        }
        String ret = String.format(b.toString(), l);
        String splitstr = String.format("%02X", split);
        List<String> list = new ArrayList<>(Arrays.asList(ret.split(splitstr)));
        list.replaceAll(s -> s.replaceAll("\\s", ""));
        return list;

    }
}
