/*
 * Builds request credentials from values cached in SharedPreferences. The sign is an HMAC-SHA256
 * of URL_SIGN_ followed by the action, keyed with the cached secret. addHeader puts the token and
 * the sign into a header map, and getUploadFileUrl puts them into the upload query string.
 * updateBaseUrl rewrites the static host fields of CalmetoNetWorkApi.
 */
package com.calmeto.network.utils;

import android.content.Context;

import com.calmeto.network.CalmetoNetWorkApi;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class NetDataUtils {

     public static final String URL_SIGN_ = "/lampmonitor/";

    public static final String UPLOAD_ACTION = "&action=saveFile";

    public static final String UPLOAD_FILE_URL = " http://img.files.example/file/";

    public static String getToken(Context mContext) {
        return SharedPreferencesUtils.get(mContext, "AC_TOKEN");
    }

    public static String getSecret(Context mContext) {
        return SharedPreferencesUtils.get(mContext, "AC_SECRET");
    }

    /**
     * 用缓存的 AC_SECRET 对 URL_SIGN_ + action 做 HmacSHA256 签名
     */
    public static String getSigh(Context mContext,String action) {
        try {
            // For example, the action "getList" gives the signed text "/lampmonitor/getList".
            String urlValue = String.format("%s%s", NetDataUtils.URL_SIGN_, action);
            return EncryptUtils.hmacSha256(urlValue, getSecret(mContext));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Also reached with null when hmacSha256 fails inside, so callers may get a null sign.
        return null;
    }

    public static Map<String, String> addHeader(Context mContext, String action) {

        Map<String, String> param = new HashMap<>();
         param.put("token", getToken(mContext));
        param.put("sign", getSigh(mContext, action));
        return param;
    }
    public static Map<String, String> addHeader(Context mContext, String action,int id) {

        // The id is appended to the action before signing; for example, "detail" with 12 signs
        // "/lampmonitor/detail12".
        return addHeader(mContext,String.format("%s%s",action,id));
    }

    /**
     * 文件上传地址
     *
     */
    public static String getUploadFileUrl(Context mContext) {
        // Here the signed text is URL_SIGN_ followed by the upload URL. The salt is the current
        // time in milliseconds and is not part of what is signed.
        return String.format("%s" + "?" + "sign=%s&salt=%s&token=%s" + UPLOAD_ACTION,
                UPLOAD_FILE_URL, getSigh(mContext, UPLOAD_FILE_URL),
                System.currentTimeMillis(),
                getToken(mContext));
    }

    /**
     * 服务器站点切换动态更新Base URL
     */
    public static void updateBaseUrl(String host) {
        CalmetoNetWorkApi.FORMAL_URL_HOST = host;
        CalmetoNetWorkApi.HOST_API = "http://" + CalmetoNetWorkApi.FORMAL_URL_HOST;
        CalmetoNetWorkApi.FORMAL_URL = CalmetoNetWorkApi.HOST_API + URL_SIGN_;
    }
}
