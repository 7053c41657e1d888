/*
 * Reads the trimmed text of a text-bearing view; null input or any other type yields null.
 */
package com.calmeto.base.util;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ViewUtils {

    public static <T> String getContent(T view) {
        // EditText and Button both extend TextView, so the single TextView cast below holds for
        // every accepted type.
        if (view != null && (view instanceof EditText || view instanceof TextView || view instanceof Button)) {
            return ((TextView) view).getText().toString().trim();
        }
        return null;
    }

}
