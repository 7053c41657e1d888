package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A step of the WiFi set-up, shown at once at the bottom of the screen over a dimmed activity;
 * only its own buttons close it.
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(Activity activity, View content, int width, int height) {
        super(content, width, height, true);
        setFocusable(true);
        setOutsideTouchable(false);
        setOnDismissListener(() -> setAlpha(activity, 1.0f));
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setAlpha(activity, 0.5f);
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
