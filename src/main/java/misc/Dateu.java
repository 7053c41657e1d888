/*
 * Formats and reads dates as "yyyy-MM-dd HH:mm:ss" with Locale.US and splits a Date into calendar
 * fields, all in the phone's default time zone. Each call builds its own formatter or Calendar, so
 * no state is shared between calls.
 */
package misc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the phone's time zone.
 */
public class Dateu {

    protected Dateu() {
    }

    public static String parseDateyyyyMMddHHmmss(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", ignoring what follows (such as " week(3)"); null when unreadable. */
    public static Date parseDateyyyy_MM_dd_HH_mm_ss(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text.trim());
        } catch (ParseException | RuntimeException e) {
            // A null text fails on trim and lands here too, so it also gives null.
            return null;
        }
    }

    public static int yearInt(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int monthInt(Date date) {
        // Calendar.MONTH counts from 0: a March date gives 2, returned as 3.
        return field(date, Calendar.MONTH) + 1;
    }

    public static int dayInt(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    public static int hourInt(Date date) {
        // HOUR_OF_DAY is the 24-hour field: 3 pm gives 15, not 3.
        return field(date, Calendar.HOUR_OF_DAY);
    }

    public static int minuteInt(Date date) {
        return field(date, Calendar.MINUTE);
    }

    public static int secondInt(Date date) {
        return field(date, Calendar.SECOND);
    }

    private static int field(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A fresh Calendar per call takes the default time zone at the time of the call.
        return c.get(field);
    }
}
