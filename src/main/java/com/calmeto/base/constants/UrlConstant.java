/*
 * Picks a server address at call time from the IS_TEST and IS_DEVELOP flags read through
 * SharedPrefrenceUtils, each defaulting to false, so a missing flag means the online server. Every
 * method reads the flags again on each call, so a changed flag takes effect on the next call.
 */
package com.calmeto.base.constants;

import android.content.Context;

import com.calmeto.base.util.SharedPrefrenceUtils;

public class UrlConstant {

    /**
     * 线上环境
     */
    public static final int RELEASE_NET = 1;
    /**
     * 测试外网环境
     */
    public static final int TEST_OUTER_NET = 2;
    // 专门提供PPR的BaseUrl

    public static final int PPR_URL = 3;
    public static int type = RELEASE_NET;
    public static String BASE_URL = "";


    public static final int STAFF_USE = 4;

    static {
        // Runs once when the class loads, and isUrl never updates BASE_URL afterwards.
        BASE_URL = ConstantsUrl.Online;
    }

    /**
     * 根据测试/开发开关返回对应环境的地址
     */
    public static String isUrl(Context context) {
        // IS_DEVELOP matters only when IS_TEST is true: test and develop give DevelopServer, test
        // alone gives TestServer, and develop alone falls through to Online.
        boolean isTest = SharedPrefrenceUtils.getBoolean(context, SpConfig.IS_TEST, false);
        boolean isDevelop = SharedPrefrenceUtils.getBoolean(context, SpConfig.IS_DEVELOP, false);
        if (isTest) {
            if (isDevelop) {
                return ConstantsUrl.DevelopServer;
            } else {
                return ConstantsUrl.TestServer;
            }
        } else {
            return ConstantsUrl.Online;
        }
    }

    /**
     * V2 Url
     */
    public static String phoneUrl(Context context) {
        boolean isTest = SharedPrefrenceUtils.getBoolean(context, SpConfig.IS_TEST, false);

        // In test mode the SMS prefix is appended to TestServer, and otherwise to the SMS host.
        if (isTest) {
            return ConstantsUrl.V2PHONE_TEXT + ConstantsUrl.PHONE;
        } else {
            return ConstantsUrl.V2PHONE + ConstantsUrl.PHONE;
        }
    }

    public static String emailUrl(Context context) {
        boolean isTest = SharedPrefrenceUtils.getBoolean(context, SpConfig.IS_TEST, false);
        // Same choice as phoneUrl, with the e-mail prefix instead.
        if (isTest) {
            return ConstantsUrl.V2EMAIL_TEXT + ConstantsUrl.EMAIL;
        } else {
            return ConstantsUrl.V2EMAIL + ConstantsUrl.EMAIL;
        }
    }

    /**
     * Same host choice as phoneUrl but without the PHONE prefix, so callers append their own path.
     */
    public static String v2phoneUrl(Context context) {
        boolean isTest = SharedPrefrenceUtils.getBoolean(context, SpConfig.IS_TEST, false);
        if (isTest) {
            return ConstantsUrl.V2PHONE_TEXT;
        } else {
            return ConstantsUrl.V2PHONE;
        }
    }
}
