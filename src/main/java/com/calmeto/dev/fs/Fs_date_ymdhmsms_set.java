/*
 * Converts six single bytes to and from yyyy-MM-dd HH:mm:ss text: the year as an offset from 2000,
 * then month, day, hour, minute and second.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_ymdhmsms_set extends FieldStruct {

    public Fs_date_ymdhmsms_set() {
        // 6字节
        super(48);
    }

    @Override
    public Object decode(byte[] buffer, int offset) {
        int year = Net.byte2int(buffer[offset + 0]);
        int mouth = Net.byte2int(buffer[offset + 1]);
        int day = Net.byte2int(buffer[offset + 2]);
        int hour = Net.byte2int(buffer[offset + 3]);
        int minute = Net.byte2int(buffer[offset + 4]);
        int second = Net.byte2int(buffer[offset + 5]);

        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d",
                year + 2000, mouth, day, hour, minute, second);
    }

    @Override
    public byte[] encode(String value) {
        byte[] b = new byte[6];
        String[] split = value.split(" ");
        // Prints the time part to standard output on every call.
        System.out.println(split[1]);
        // Date parts may be separated by "-" or "——", and time parts by ":" or the full-width "：".
        String[] split_data = split[0].split("(?:-|——)");
        int j = (Integer.valueOf(split_data[0])-2000);
        int m = Integer.valueOf(split_data[1]);
        int d = Integer.valueOf(split_data[2]);

        String[] split_time = split[1].split("(?:：|:)");
        int h = Integer.valueOf(split_time[0]);
        int min = Integer.valueOf(split_time[1]);
        int s = Integer.valueOf(split_time[2]);

        // Byte.parseByte throws NumberFormatException outside -128 to 127, so a year of 2128
        // (offset 128) or later fails.
        b[0]= Byte.parseByte(j+"");  //y
        b[1]= Byte.parseByte(m+"");     //m
        b[2]= Byte.parseByte(d+"");     //d
        b[3]= Byte.parseByte(h+"");    //h
        b[4]= Byte.parseByte(min+"");  //min
        b[5]= Byte.parseByte(s+"");  //s
        return b;
    }


}
