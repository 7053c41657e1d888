package com.calmeto.wificonfig.Link.misc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The link's text helpers: misc.Misc's, plus the few the link code alone calls. */
public class Misc extends misc.Misc {

    public static float forceFloat_1(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static String md5StrLowerCase(byte[] b) {
        try {
            return misc.Net.byte2HexStr(MessageDigest.getInstance("MD5").digest(b)).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
