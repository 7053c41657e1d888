/*
 * Shows short or long toasts from a string or a string resource, and silently does nothing for a
 * null context or empty text. Every public method ends in showToast, which shows the toast
 * directly on the main thread. From any other thread it posts through the context to the UI
 * thread.
 */
package com.calmeto.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class CustomToast {
    public static void shortToast(Context context, String content) {
        if (context == null) return;
        if (TextUtils.isEmpty(content)) return;
        showToast(context, content, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, String content, int duration) {
        // Off the main thread the context is cast to Activity for runOnUiThread, so there a
        // non-Activity context makes the cast throw ClassCastException.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(context, content, duration).show();
        } else {
            Activity activity = (Activity) context;
            activity.runOnUiThread(() -> Toast.makeText(context, content, duration).show());
        }
    }


    public static void shortToast(Context context, int strId) {
        if (context == null) return;
        String content = null;
        // A missing resource is logged and leaves content null, which the empty check below turns
        // into no toast.
        try {
            content = context.getResources().getString(strId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(content)) return;
        showToast(context, content, Toast.LENGTH_SHORT);
    }

    public static void longToast(Context context, int strId) {
        if (context == null) return;
        String content = null;
        try {
            content = context.getResources().getString(strId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(content)) return;
        showToast(context, content, Toast.LENGTH_LONG);
    }

    public static void longToast(Context context, String content) {
        if (context == null) return;
        if (TextUtils.isEmpty(content)) return;
        showToast(context, content, Toast.LENGTH_LONG);
    }

}
