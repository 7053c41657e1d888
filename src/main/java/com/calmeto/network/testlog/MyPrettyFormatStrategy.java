/*
 * Writes each message to logcat at the given priority and tag, unformatted.
 */
package com.calmeto.network.testlog;

import android.util.Log;

public class MyPrettyFormatStrategy {

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
