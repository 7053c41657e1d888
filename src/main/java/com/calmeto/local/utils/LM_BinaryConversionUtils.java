package com.calmeto.local.utils;

import misc.Net;

public class LM_BinaryConversionUtils {

    /** Upper-case hex, two digits a byte, no separators. */
    public static String byte2hex(byte[] data) {
        return Net.byte2HexStr(data);
    }

    public static byte[] hex2byte(String hex) {
        return Net.hex2bytes(hex);
    }

    /** The bytes written as hex (spaces allowed), read back as text. */
    public static String decode(String hex) {
        return new String(Net.hex2bytesSpace(hex));
    }
}
