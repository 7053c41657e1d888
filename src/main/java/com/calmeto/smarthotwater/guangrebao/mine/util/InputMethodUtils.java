/*
 * Hides the soft keyboard for the given activity by delegating to the utilcode library's
 * KeyboardUtils.
 */
package com.calmeto.smarthotwater.guangrebao.mine.util;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

public class InputMethodUtils {

    public static void closeKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
