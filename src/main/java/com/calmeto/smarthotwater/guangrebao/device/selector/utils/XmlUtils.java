package com.calmeto.smarthotwater.guangrebao.device.selector.utils;

import android.content.Context;

import com.calmeto.local.utils.OtherUtils;

/** The protocol file helpers of the local-monitoring module, under the name the pickers import. */
public class XmlUtils {

    public static byte[] base64dec(String text) {
        return OtherUtils.base64dec(text);
    }

    public static void createFileWithByte(Context context, byte[] data, String fileName) {
        OtherUtils.createFileWithByte(context, data, fileName);
    }
}
