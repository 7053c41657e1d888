/*
 * Turns a 32-bit value built from two 16-bit words into a version string made of three bit fields.
 * decode returns "0" for an all-zero value and a "V" string when the value fits in 31 bits. Any
 * other value gives null. encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_calculation_hewang_04 extends FieldStruct {
    public Fs_calculation_hewang_04() {
        super(32);
    }

    public Object decode(byte[] b, int offset) {
        String stringL = null;
        StringBuffer sb = new StringBuffer();

        byte[] bytes = Net.int2byte(Net.short2int(Net.byte2short(b, offset + 2), Net.byte2short(b, offset)));
        String s = Net.byte2HexStr(bytes);
        if (s != "00000000" && !s.equals("00000000")) {
            String s1 = Integer.toBinaryString(Integer.valueOf(Net.hex2int(s)));
            // A value with its top bit set already has 32 binary digits and falls to the null
            // branch below.
            if (s1.length() < 32) {
                for (int i = 0; i < 32 - s1.length(); i++) {
                    sb.append("0");
                }
                s1 = sb.toString() + s1;
                // For example, 0x00400402 splits into 4, 1 and 2, giving "V004.001.002".
                String s2 = s1.substring(0, 12);
                Integer J1 = Integer.valueOf(s2, 2);
                String s3 = s1.substring(12, 22);
                Integer J2 = Integer.valueOf(s3, 2);
                String s4 = s1.substring(22, 32);
                Integer J3 = Integer.valueOf(s4, 2);
                String s5 = J1.toString();
                String s6 = J2.toString();
                String s7 = J3.toString();
                if (s5.length() == 1) {
                    s5 = "00" + s5;
                } else if (s5.length() == 2) {
                    s5 = "0" + s5;
                }

                if (s6.length() == 1) {
                    s6 = "00" + s6;
                } else if (s6.length() == 2) {
                    s6 = "0" + s6;
                }

                if (s7.length() == 1) {
                    s7 = "00" + s7;
                } else if (s7.length() == 2) {
                    s7 = "0" + s7;
                }

                s = "V" + s5 + "." + s6 + "." + s7;
                stringL = s;
            } else {
                stringL = null;
            }
        } else {
            stringL = "0";
        }

        return stringL;
    }

    @Override
    public byte[] encode(String value) {

        return value.getBytes();
    }
}
