/*
 * Shows toasts from any thread: every helper funnels into showToast, which builds and shows the
 * toast on the main thread and keeps the last one in a shared static field so calcelToast can
 * cancel it. Before calling showToast, the helpers drop null contexts and empty text, and the
 * resource-id variants resolve the string first.
 */
package com.calmeto.base.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class CommonToast {

    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable emptyTask = new Runnable() {
        @Override
        public void run() {

        }
    };
    /**
     * Holds only the most recently shown toast; each showToast replaces it without cancelling the
     * previous one.
     */
    private static Toast mToast;

    public static void showToast(Context context, String txt, int length) {
        if (context == null) {
            return;
        }
        // Off the main thread the context must be an Activity, because it is cast to post onto the
        // UI thread; any other context throws ClassCastException.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            mToast = Toast.makeText(context, txt, length);
            mToast.show();
        } else {
            ((Activity) context).runOnUiThread(
                    () -> {
                        mToast = Toast.makeText(context, txt, length);
                        mToast.show();
                    }
            );
        }
    }

    public static void toast(Context context, int txt, int duration) {
        if (context == null) {
            return;
        }
        // Empty resource text is skipped; duration goes straight to Toast, normally LENGTH_SHORT
        // or LENGTH_LONG.
        if (TextUtils.isEmpty(context.getResources().getString(txt))) return;
        showToast(context, context.getResources().getString(txt), duration);
    }

    public static void toast(Context context, String txt, int duration) {
        if (context == null || TextUtils.isEmpty(txt)) return;
        showToast(context, txt, duration);
    }

    public static void shortToast(Context context, int txt) {
        if (context == null) {
            return;
        }
        int duration = Toast.LENGTH_SHORT;
        if (TextUtils.isEmpty(context.getResources().getString(txt))) return;
        String text = context.getResources().getString(txt);
        showToast(context, text, duration);
    }

    public static void longToast(Context context, int txt) {
        if (context == null) {
            return;
        }
        int duration = Toast.LENGTH_LONG;
        if (TextUtils.isEmpty(context.getResources().getString(txt))) return;
        String text = context.getResources().getString(txt);
        showToast(context, text, duration);
    }

    public static void longToast(Context context, String txt) {
        if (context == null || TextUtils.isEmpty(txt)) return;
        int duration = Toast.LENGTH_LONG;
        showToast(context, txt, duration);
    }

    public static void shortToast(Context context, String txt) {
        if (context == null || TextUtils.isEmpty(txt)) return;
        int duration = Toast.LENGTH_SHORT;
        showToast(context, txt, duration);
    }

    /**
     * Clearing the field after cancelling makes a second call a no-op until another toast is
     * shown.
     */
    public static void calcelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
