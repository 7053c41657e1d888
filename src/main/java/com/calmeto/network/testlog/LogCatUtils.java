/*
 * Small text helpers for log output.
 */
package com.calmeto.network.testlog;

import java.util.Arrays;

public class LogCatUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String toString(Object o) {
        if (o == null) {
            return "null";
        }
        // Object arrays print element by element, nested ones included; primitive arrays are not
        // Object[] and fall through to toString.
        if (o instanceof Object[]) {
            return Arrays.deepToString((Object[]) o);
        }
        return o.toString();
    }
}
