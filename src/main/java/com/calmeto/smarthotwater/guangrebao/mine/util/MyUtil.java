package com.calmeto.smarthotwater.guangrebao.mine.util;

import com.blankj.utilcode.util.EncryptUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyUtil {

    /** A JSON request body, of the type the common interceptors pass through unchanged. */
    public static RequestBody getBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** Lower-case hex SHA-1 of the bytes. */
    public static String sha1ToLowerCase(byte[] data) {
        return EncryptUtils.encryptSHA1ToString(data).toLowerCase();
    }
}
