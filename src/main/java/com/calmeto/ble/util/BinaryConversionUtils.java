package com.calmeto.ble.util;

public class BinaryConversionUtils {

    /** Upper-case hex, two digits a byte, no separators. */
    public static String byte2hex(byte[] data) {
        StringBuilder s = new StringBuilder();
        for (byte b : data) {
            s.append(String.format("%02X", b & 0xFF));
        }
        return s.toString();
    }

    /** The bytes written as hex pairs, read back as text. */
    public static String decode(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(data);
    }
}
