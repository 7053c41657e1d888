package com.calmeto.ble.util;

import com.blankj.utilcode.util.RegexUtils;

public class RegularNewUtils {

    public static boolean isMobileExact(CharSequence text) {
        return RegexUtils.isMobileExact(text);
    }

    /** True when the text holds a Chinese character. */
    public static boolean isChz(String text) {
        return text != null && text.matches(".*[\\u4e00-\\u9fa5].*");
    }

    /** A PN: 14 or 18 characters, an upper-case letter, then upper-case letters or digits. */
    public static boolean isPnCode(String text) {
        return text != null && (text.length() == 14 || text.length() == 18) && text.matches("[A-Z][A-Z0-9]+");
    }
}
