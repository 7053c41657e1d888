package misc;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * Text and number helpers: formatting, lenient parsing, JSON.
 */
public class Misc {
    private static final Gson GSON = new Gson();

    protected Misc() {
    }

    public static String printf2Str(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static String obj2json(Object o) {
        return GSON.toJson(o);
    }

    /** The whole number in the text, or -1 when there is none. */
    public static int forceInt_1(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The number in the text without its fraction ("45.5" gives 45), or 0 when there is none. */
    public static int forceInt0(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double forceDouble0(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The text without surrounding white space and NUL characters; null stays null. */
    public static String trim(String s) {
        if (s == null) {
            return null;
        }
        int start = 0;
        int end = s.length();
        while (start < end && (s.charAt(start) <= ' ')) {
            start++;
        }
        while (end > start && (s.charAt(end - 1) <= ' ')) {
            end--;
        }
        return s.substring(start, end);
    }

    /** True when every byte is a printable ASCII character. */
    public static boolean isReadableAscii(byte[] b) {
        for (byte c : b) {
            if (c < 0x20 || c > 0x7E) {
                return false;
            }
        }
        return true;
    }
}
