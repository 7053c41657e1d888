/*
 * Hashing helpers that return lowercase hex text: HMAC-SHA256 with a string key, plain SHA-256,
 * and MD5. hmacSha256 and sha256 encode their input with the platform default charset and return
 * null when hashing throws, while getMD5 uses UTF-8. getMD5 returns an empty string for null or
 * empty input or when MD5 is missing.
 */
package com.calmeto.network.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    public static String hmacSha256(String value, String key) throws NoSuchAlgorithmException {
        String sha256_HMAC = null;
        // Kept outside the try block, so a missing algorithm reaches the caller as a
        // NoSuchAlgorithmException rather than becoming null.
        Mac mac = Mac.getInstance("HmacSHA256");
        try {
            // A null or unusable key throws here and is caught below, so the method returns null
            // instead of throwing.
            mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA256"));
            byte[] bytes = mac.doFinal(value.getBytes());
            sha256_HMAC = bytes2String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha256_HMAC;
    }

    /**
     * SHA-256 摘要，返回十六进制字符串
     *
     * @param val
     * @return
     */
    public static String sha256(String val) {
        String encodeStr = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // A null input throws here, is caught, and makes the method return null.
            byte[] digest = messageDigest.digest(val.getBytes());
            encodeStr = bytes2String(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeStr;
    }

    /**
     * Masks each byte to 0..255 and writes it as two hex digits, for example -1 to "ff" and 10 to
     * "0a", so a 32-byte SHA-256 digest becomes 64 characters.
     */
    private static String bytes2String(byte[] bytes) {
        StringBuilder hash = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toString(bytes[i] & 0xFF, 16);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            hash.append(hex.substring(hex.length() - 2));
        }
        return hash.toString();
    }

    /**
     * MD5 摘要，返回32位十六进制字符串
     */
    public static String getMD5(String str) {
        if (str == null || str.length() <= 0) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes(StandardCharsets.UTF_8));
            byte[] messageDigest = md5.digest();

            StringBuffer hexString = new StringBuffer();
            for (byte b : messageDigest) {
                // Same padding rule: 0x05 becomes "05", so the 16-byte MD5 digest always gives 32
                // characters.
                int number = b & 0xff;
                String str2 = Integer.toHexString(number);
                if (str2.length() == 1) {
                    hexString.append("0");
                    hexString.append(Integer.toHexString(number));
                } else {
                    hexString.append(Integer.toHexString(number));
                }
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
