/*
 * Converts a 6-byte date and time to and from yyyy-MM-dd HH:mm:ss text, one byte each for the year
 * offset from 2000, month, day, hour, minute and second. Its decode and encode match
 * Fs_date_moso_2000_1909, but it has no main. encode returns null for out-of-range fields.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_moso_2000_1909_1 extends FieldStruct{

    public Fs_date_moso_2000_1909_1() {
        // 6字节
        super(48);
    }

    @Override
    public Object decode(byte[] b, int offset) {

        short time  = Net.byte2short(b, offset);
        short time1 = Net.byte2short(b, offset+2);
        short time2 = Net.byte2short(b, offset+4);

        // Each short supplies two fields, high byte then low byte, so the first short gives the
        // year offset and the month.
        Object printf2Str = Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d",
                ((time >> 8) & 0xff)+2000, time & 0xff, (time1 >> 8) & 0xff,
                time1 & 0xff, (time2 >> 8) & 0xff, time2 & 0xff);

        return printf2Str;
    }

    @Override
    public byte[] encode(String dateStr) {

        // Expects text like yyyy-M-d H:m:s. A missing part throws ArrayIndexOutOfBoundsException,
        // and a non-number throws NumberFormatException.
        String[] dateAndTime = dateStr.split(" ");
        String[] datesStr = dateAndTime[0].split("-");
        String[] timessStr = dateAndTime[1].split(":");


        int y = Integer.parseInt(datesStr[0]);
        int m = Integer.parseInt(datesStr[1]);

        /**
         * 判断月份是否在 1-12 之外
         */
        if (m>12 || m<=0)
            return null;

        // The day checks accept 1 to 31 or 1 to 30 by month, and the leap-year test below handles
        // February.
        int day = Integer.parseInt(datesStr[2]);

        /**
         * 判断 day 是否小于 月份应有的 最大天数、大于0天
         */
        if ((m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) && day>=32 || day<=0) {
            return null;
        } else if ((m == 4 || m == 6 || m == 9 || m == 11) && day>=31 || day<=0) {
            return null;
        }

        /**
         * 判断是平年 or 闰年
         */
        if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) {  //闰年
            if (m == 2 && (day >= 30 || day <= 0)) {
                return null;
            }
        } else { //平年
            if (m == 2 && (day >= 29 || day <= 0)) {
                return null;
            }
        }

        /**
         * 判断 时 分 秒
         */
        int h = Integer.parseInt(timessStr[0]);
        // Hour accepts 0 to 24, and minute and second accept 0 to 60.
        if (h>24 || h<0)
            return null;

        int i = Integer.parseInt(timessStr[1]);
        if (i>=61 || i<0)
            return null;

        int s = Integer.parseInt(timessStr[2]);
        if (s>=61 || s<0)
            return null;

        byte[] b = new byte[6];

        // The (byte) cast keeps only the low 8 bits of the offset, so a year of 1999 becomes 0xFF
        // and decodes as 2255.
        y -= 2000;
        b[0] = (byte) y;
        b[1] = (byte) m;
        b[2] = (byte) day;
        b[3] = (byte) h;
        b[4] = (byte) i;
        b[5] = (byte) s;

        return  b;
    }

}
