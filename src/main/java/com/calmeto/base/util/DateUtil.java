package com.calmeto.base.util;

import java.util.TimeZone;

public class DateUtil {

    /** The phone's time zone offset from UTC, in seconds. */
    public static int getSystemTimeZone() {
        return TimeZone.getDefault().getRawOffset() / 1000;
    }
}
