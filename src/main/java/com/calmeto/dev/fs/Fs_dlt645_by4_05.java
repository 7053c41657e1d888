/*
 * Decodes a 4-byte field into an int, where each byte holds two BCD digits plus 0x33, least
 * significant byte first. encode turns decimal text back into bytes the same way. If any hex digit
 * is below 3 or above C, decode instead returns the long that Net.int2long gives for the two
 * combined words.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_dlt645_by4_05 extends FieldStruct {

    public Fs_dlt645_by4_05() {
        super(32);
    }

    @Override
    public Object decode(byte[] b, int offset) {
        Object o;

        int len = 4;
        byte[] data = new byte[len];
        System.arraycopy(b, offset, data, 0, len);

        String hex_data = Net.byte2HexStr(data);

        boolean valid = true;

        for (int i = 0; i < hex_data.length(); i++) {
            int d = Integer.valueOf(hex_data.substring(i, i+1), 16);
            if (d < 3 || d > 12) {
                valid = false;
                break;
            }
        }

        if (!valid) {
            return Net.int2long(Net.short2int(Net.byte2short(b, offset), Net.byte2short(b, offset + 2)));
        }

        String strData = Net.byte2HexStr(b, offset, 4);

        StringBuffer ans = new StringBuffer();

        // Walks the bytes from last to first and subtracts 0x33 from each. For 33 34 45 56 this
        // gives 23, 12, 01 and 00, so the result is 23120100.
        for (int i = strData.length(); i > 0; i-=2) {
            int data2 = Integer.valueOf(strData.substring(i-2, i), 16) - 0x33;
            if (data2 < 0) {
                return null;
            }

            if (data2 == 0) {
                ans.append("00");
            } else if (data2 < 10) {
                ans.append("0" + data2);
            } else {
                ans.append(Integer.toHexString(data2));
            }
        }
        int ret = Integer.valueOf(ans.toString());
        o = ret;

        return o;
    }

    @Override
    public byte[] encode(String value) {
        byte[] b;

        if (value.length() > 8) {
            return Net.int2byte(Integer.valueOf(value));
        }
        int len = 8 - value.length();
        for (int i = 0; i < len; i++) {
            value = "0" + value;
        }
        String hex_data = "";
        // Each two-digit pair plus 0x33 is prepended, so "23120100" encodes to 33 34 45 56. Text
        // longer than 8 characters is written as a plain int instead.
        for (int i = 0; i < value.length(); i+=2) {
            hex_data = Integer.toHexString(Integer.valueOf(value.substring(i, i + 2), 16) + 0x33) + hex_data;
        }
        b = Net.hex2bytes(hex_data);

        return b;
    }

}
