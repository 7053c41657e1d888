package com.calmeto.login.util;

import android.os.SystemClock;

public class ToolUtil {
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /** True when the last click was less than ms ago (a repeated tap); the first click never is. */
    public static synchronized boolean isFastClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < ms;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick() {
        return isFastClick(1000);
    }
}
