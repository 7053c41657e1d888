/*
 * Holds string constants used as storage keys for account data, login state and environment flags.
 * TOKEN, SECRET and AUTH are the keys that the network interceptors read, and AUTH is the one they
 * write, through SharedPrefrenceUtils.
 */
package com.calmeto.network.constant;

public class ConstantAccount {
    public static final String USERID = "userId";

    public static final String isDateSplash = "isDateSplash";

    public static final String ISAUTOLOGIN = "ISAUTOLOGIN";
    /**
     * Token and secret are read with getObject and cast to String, so whatever is saved under
     * these keys has to be a String or the header interceptor fails on the cast.
     */
    public static final String TOKEN = "token";
    public static final String SECRET = "secret";
    /**
     * Written with saveString after every login response and read with getString when requests are
     * signed.
     */
    public static final String AUTH = "auth";
    public static final String account = "ACCOUNT";
    public static final String user = "USER";
    public static final String checkCode = "CHECKCODE";
    public static final String phone = "PHONE";
    public static final String email = "EMAIL";
    public static final String password = "PASSWORD";
    public static final String nickname = "NICKNAME";
    public static final String headPhoto = "HEADPHOTO";
    public static final String deviceToken = "DEVICETKOEN";
    public static final String save = "SAVE";
    public static final  String LOADFAIL="LOADFAIL";
    public static final  String LOGINPASSWORD="LOGINPASSWORD";

    /**
     * These keys use different stored values from the similarly named keys above; for example,
     * account maps to ACCOUNT while ACCOUNT_ID maps to AC_ID, so the two address separate entries.
     */
    public static final String ACCOUNT_BEAN = "AC_BEAN";
    public static final String ACCOUNT_REMEMBER = "AC_REMEMBER";
    public static final String ACCOUNT_AUTO_LOGIN = "AC_AUTO_LOGIN";
    public static final String ACCOUNT_ID = "AC_ID";
    public static final String ACCOUNT_NAME = "AC_NAME";
    public static final String ACCOUNT_PWD = "AC_PWD";
    public static final String ACCOUNT_TYPE = "AC_TYPE";
    public static final String ACCOUNT_COMPANY_ID = "AC_COMPANY_ID";
    public static final String ACCOUNT_OWNER_TOKEN = "AC_TOKEN";
    public static final String ACCOUNT_OWNER_SECRET = "AC_SECRET";
    public static final String IS_REMIND = "isRemind";
    public static final String IS_DEVELOP = "isDevelop";// 是否是开发环境
    public static final String IS_TRIAL_CODE= "isTrialCode";
    public static final String IS_TEST= "isTest";
    public static final String IS_DEVICE_DATA= "isDeviceData";
    public static final String IS_NOT_PROJECT ="isProjectData";

    public static final String PREF_USER_LOCATION = "PrefUserLocation";


    public static final String USER_LIST_1 = "user_list_1";
    public static final String PASS_LIST_1 = "pass_list_1";

}
