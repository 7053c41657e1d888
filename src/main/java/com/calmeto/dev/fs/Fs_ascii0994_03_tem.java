/*
 * Sums three values from a reply made of carriage-return-separated frames: fields 16 and 17 of
 * frame 10 and field 14 of frame 11. Each frame is parsed only when its hex text is long enough,
 * so a short frame contributes 0. All fields are decoded with Fs_ascii_16_doubles, and "-" counts
 * as 0.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii0994_03_tem extends FieldStruct {

    public Fs_ascii0994_03_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int off) {

        // The buffer is split from byte 0; the off argument plays no part.
        List<String> first = stringSplit(data, (byte) 0x0D);
        double val = 0;
        double val1 = 0;
        double result3=0;
        Fs_ascii_16_doubles ascii16Doubles=new Fs_ascii_16_doubles();
        // One frame returns Integer 0. With more, frames 10 and 11 must both exist or get throws.
        if (first.size()>1){

            // More than 80 hex characters means more than 40 bytes; a frame of 40 bytes or fewer
            // is skipped and adds 0.
            if (first.get(10).length()>80) {
                byte[] splitArrays=Net.hex2bytesSpace(first.get(10));
                // Drops the first 5 and last 2 bytes before splitting on commas, so a 50-byte
                // frame leaves 43 bytes.
                byte[] second=new byte[splitArrays.length-7];
                System.arraycopy(splitArrays, 5, second, 0, second.length);
                List<String> three = stringSplit(second, (byte) 0x2c);

                Object result1;
                Object result2;
                // Each field is decoded twice, once for the "-" check and once for the value; "-"
                // becomes 0.
                if (ascii16Doubles.decode(Net.hex2bytesSpace(three.get(16)), 0).equals("-")){
                    result1=0;
                }else {
                    result1=ascii16Doubles.decode(Net.hex2bytesSpace(three.get(16)), 0);
                }

                if (ascii16Doubles.decode(Net.hex2bytesSpace(three.get(17)), 0).equals("-")){
                    result2=0;
                }else {
                    result2=ascii16Doubles.decode(Net.hex2bytesSpace(three.get(17)), 0);
                }
                val = Double.parseDouble(result1 + "");
                val1=Double.parseDouble(result2 + "");
            }
            // Frame 11 is tested on its own, so one frame can contribute while the other adds 0.
            if (first.get(11).length()>80){
                byte[] splitArrays=Net.hex2bytesSpace(first.get(11));
                byte[] second=new byte[splitArrays.length-7];
                System.arraycopy(splitArrays, 5, second, 0, second.length);
                List<String> third = stringSplit(second, (byte) 0x2c);
                Object result2;
                // Here only field 14 is read, with the same "-" rule.
                if (ascii16Doubles.decode(Net.hex2bytesSpace(third.get(14)), 0).equals("-")){
                    result2=0;
                }else {
                    result2=ascii16Doubles.decode(Net.hex2bytesSpace(third.get(14)), 0);
                }
                result3=Double.parseDouble(result2 + "");
            }

        }else{
            return 0;
        }


        // For example, 1.0 and 2.0 from frame 10 plus 0.5 from frame 11 give 3.5.
        return val+val1+result3;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }

    /**
     * Prints each byte as two hex digits and a space, splits on the delimiter's two hex digits and
     * strips the spaces. Because of the spaces, only a whole byte can match. Trailing empty parts
     * are lost through String.split.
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
