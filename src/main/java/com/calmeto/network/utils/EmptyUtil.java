package com.calmeto.network.utils;

import com.blankj.utilcode.util.ObjectUtils;

public class EmptyUtil {

    /** True for null and for an empty text, collection, map or array. */
    public static boolean isEmpty(Object o) {
        return ObjectUtils.isEmpty(o);
    }
}
