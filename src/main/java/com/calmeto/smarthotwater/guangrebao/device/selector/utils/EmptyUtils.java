/*
 * Forwards the list emptiness check to the network module's EmptyUtil.isEmpty and adds nothing.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.utils;

import com.calmeto.network.utils.EmptyUtil;

import java.util.List;

public class EmptyUtils {

    public static boolean isEmpty(List<?> list) {
        return EmptyUtil.isEmpty(list);
    }
}
