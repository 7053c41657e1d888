/*
 * Text checks for the login screens; both email checks go through utilcode's RegexUtils.
 */
package com.calmeto.login.util;

import com.blankj.utilcode.util.RegexUtils;

public class RegularUtils {

    public static boolean isEmail(String text) {
        return RegexUtils.isEmail(text);
    }

    public static boolean checkEmail(String text) {
        return isEmail(text);
    }

    /** An 11-digit mobile number. */
    public static boolean isPhone(String text) {
        // matches() must cover the whole text, so this is a 1 followed by exactly ten digits; null
        // gives false.
        return text != null && text.matches("1\\d{10}");
    }
}
