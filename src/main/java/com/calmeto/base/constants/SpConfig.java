/*
 * Key names used to store and read values through SharedPrefrenceUtils. UrlConstant, for example,
 * reads IS_TEST and IS_DEVELOP to pick a server.
 */
package com.calmeto.base.constants;

public class SpConfig {

    /**
     * Only ISAUTOLOGIN and LOADFAIL are final. Reassigning any other field would send later reads
     * and writes to a different key.
     */
    public static String ACCOUNT_TYPE = "accountType";
    public static String LANGUAGE = "language";
    public static String LANGUAGE_INDEX = "languageIndex";
    public static String LANGUAGE_MARK = "languageMark";
    public static String IS_REMIND = "isRemind";
    /**
     * The stored key is the string, not the field name, so renaming this field keeps existing
     * entries reachable, while changing the string does not.
     */
    public static String IS_NOT_PROJECT = "isProjectData";
    public static String IS_DEVICE_DATA = "isDeviceData";
    public static String IS_TEST = "isTest";
    public static String IS_DEVELOP = "isDevelop";
    public static String IS_TRIAL_CODE = "isTrialCode";
    public static String TOKEN = "token";
    public static String SECRET = "secret";
    public static String AUTH = "auth";
    public static String USERID = "userId";
    /**
     * 是否自动登录
     */
    public static final String ISAUTOLOGIN = "ISAUTOLOGIN";

    public static final String LOADFAIL = "LOADFAIL";
    public static String account = "ACCOUNT";
    public static String isDateSplash = "isDateSplash";
    public static String user = "USER";
    public static String save = "SAVE";
    public static String password = "PASSWORD";
    public static String nickname = "NICKNAME";
    public static String phone = "PHONE";
    public static String email = "EMAIL";
    /**
     * The string as spelled here is the key actually used, so correcting it would stop reads from
     * finding values saved under the old spelling.
     */
    public static String deviceToken = "DEVICETKOEN";
    public static String LOGINPASSWORD = "LOGINPASSWORD";
    public static String checkCode = "CHECKCODE";
    public static String headPhoto = "HEADPHOTO";
    public static String USER_LIST_1 = "user_list_1";
    public static String PASS_LIST_1 = "pass_list_1";

}
