/*
 * Shows a dialog only if there is one and it is not already showing.
 */
package com.calmeto.base.util;

import android.app.Dialog;

public class DialogUtil {

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
