/*
 * Converts an 8-byte date and time with a weekday to and from text of the form yyyy-MM-dd HH:mm:ss
 * week(n). The year is stored as an offset from 2000.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date_093B extends FieldStruct{

    public Fs_date_093B(){
        super(64); //字节 * 8
    }

    @Override
    public Object decode(byte[] b, int offset) {

        short time  = Net.byte2short(b, offset);
        short time1 = Net.byte2short(b, offset+2);
        short time2 = Net.byte2short(b, offset+4);
        short time3 = Net.byte2short(b, offset+6);

        Object format;
        // A zero year byte marks an unset value and yields "none"; the high byte of the fourth
        // short is never read.
        if (((time >> 8) & 0xff) == 0)
            return "none";
        else
            format = Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d week(%d)",
                ((time >> 8) & 0xff)+2000,time & 0xff,(time1 >> 8) & 0xff,
                time1 & 0xff,(time2 >> 8) & 0xff,time2 & 0xff,
                time3 & 0xff);

        return format;
    }

    @Override
    public byte[] encode(String value) {
        Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(value);
        int year = Dateu.yearInt(date);
        int month = Dateu.monthInt(date);
        int day = Dateu.dayInt(date);
        int hour = Dateu.hourInt(date);
        int minute = Dateu.minuteInt(date);
        int second = Dateu.secondInt(date);
        // The weekday is the last digit left after removing all non-digits, so text ending in
        // week(3) gives 3. Without a week part, it is the last digit of the seconds.
        String s = value.replaceAll("\\D","");
        int weekday = Integer.parseInt(s.substring(s.length() - 1));
        byte b[] = new byte[8];
        b[0] = (byte)(year - 2000);
        b[1] = (byte)month;
        b[2] = (byte)day;
        b[3] = (byte)hour;
        b[4] = (byte)minute;
        b[5] = (byte)second;
        b[6] = (byte)0x00;
        b[7] = (byte)weekday;
        return b;
    }
}
