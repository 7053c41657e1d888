/*
 * Small logging shortcuts. i writes through android.util.Log only while isOpen is true, the
 * two-argument d forwards to Logcat under the fixed tag "XLog" and ignores its tag argument, and
 * the one-argument d does nothing.
 */
package com.calmeto.network.testlog;

import android.util.Log;

public class XLog {
    public static boolean isOpen = true; //建议debug版本打开,release版本关闭

    public static void d(String message) {
    }

    public static void i(String str) {

        if (isOpen) {
            Log.i("Contract.TAG", str);
        }
    }

    public static void d(String tag, String message) {
        Logcat.d("XLog", message);
    }

    public static void d(String tag, Object msg) {
        Logcat.d("XLog", msg);
    }

}
