package misc;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The protocol engine's log, written to Android's log under the tag "misc". Trace and debug are
 * off, errors are on.
 */
public class Log {
    private static final String TAG = "misc";

    protected Log() {
    }

    public static boolean isTrace() {
        return false;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isError() {
        return true;
    }

    public static void trace(String format, Object... args) {
        android.util.Log.v(TAG, Misc.printf2Str(format, args));
    }

    /** The stack trace as text. */
    public static String trace(Throwable t) {
        StringWriter s = new StringWriter();
        t.printStackTrace(new PrintWriter(s));
        return s.toString();
    }

    public static void debug(String format, Object... args) {
        android.util.Log.d(TAG, Misc.printf2Str(format, args));
    }

    public static void error(String format, Object... args) {
        android.util.Log.e(TAG, Misc.printf2Str(format, args));
    }
}
