package com.calmeto.base.util;

import android.util.Log;

/** The app's log lines, under one tag unless a tag is given. */
public class EbLog {
    private static final String TAG = "EbLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
