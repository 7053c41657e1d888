/*
 * Formats dates as text in fixed patterns in the phone's time zone, and passes field reads through
 * to Dateu.
 */
package com.calmeto.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import misc.Dateu;

public class DateUtil {

    /** "yyyy-MM-dd HH:mm:ss" in the phone's time zone. */
    public static String parseDateyyyyMMddHHmmssms3(Date date) {
        // For example, 5 March at 14:07:09 becomes "2024-03-05 14:07:09".
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String parseDateyyyy_MM_dd(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String parseDateHHmmss(Date date) {
        return format("HH:mm:ss", date);
    }

    public static int yearInt(Date date) {
        return Dateu.yearInt(date);
    }

    /** 1 to 12. */
    public static int monthInt(Date date) {
        return Dateu.monthInt(date);
    }

    public static int dayInt(Date date) {
        return Dateu.dayInt(date);
    }

    public static int hourInt(Date date) {
        return Dateu.hourInt(date);
    }

    public static int minuteInt(Date date) {
        return Dateu.minuteInt(date);
    }

    public static int secondInt(Date date) {
        return Dateu.secondInt(date);
    }

    /** The phone's time zone offset from UTC, in seconds. */
    public static int getSystemTimeZone() {
        // getRawOffset leaves out daylight saving; for UTC+8 it gives 28,800,000 ms, which becomes
        // 28800 here.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    private static String format(String pattern, Date date) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII whatever the phone's language.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
