package com.calmeto.login.util;

public class StringUtil {

    /** True when the text holds at least one letter and at least one digit. */
    public static boolean isContainAll(String text) {
        return text != null && text.matches(".*[A-Za-z].*") && text.matches(".*[0-9].*");
    }
}
