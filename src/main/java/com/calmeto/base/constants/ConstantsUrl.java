/*
 * Holds server addresses, path prefixes, Bluetooth UUID strings and two import-parameter bounds as
 * static fields that other code joins into request URLs. Most fields are non-final, so any code
 * can reassign them at run time.
 */
package com.calmeto.base.constants;

public class ConstantsUrl {
    public static String TestServerH5 = "http://test.vendor-b.example:9160/";

    public static String DevelopServerH5 = "http://dev.vendor-b.example:9160/";

    public static String OnlineH5 = "http://h5.portal-a.example/";
    public static String TestServer = "http://api.test.portal-a.example/";
    public static String DevelopServer = "http://api.dev.portal-a.example/";
    public static String Online = " http://api.portal-a.example/";

    //Tcode
    public static String Online_TCODE = "http://vss.vendor-b.example/vss/portal/";
    /**
     * Built from DevelopServer when the class initializes, so reassigning DevelopServer later
     * leaves this value unchanged.
     */
    public static String DevelopServer_TCODE = DevelopServer + "vss/portal/";

    public static String V2EMAIL = "http://ems.vendor-b.example/";

    /**
     * The test variants of the e-mail and SMS hosts reuse TestServer, and UrlConstant appends
     * EMAIL or PHONE to them.
     */
    public static String V2EMAIL_TEXT = TestServer;
    public static String V2PHONE = "http://sms.vendor-b.example/";
    public static String V2PHONE_TEXT = TestServer;
    public static final String TestPPe = "http://203.0.113.10:9188";



    public static final int IMPOR_PARAM_MIN_NUM = 2;
    public static final int IMPOR_PARAM_MAX_NUM = 8;



    public static String IMG_URL = "http://img.media-c.example/";
    public static String UPDATE = "https://app.media-c.example/";

    /**
     * These prefixes have no leading slash because they are appended to host strings that already
     * end in one.
     */
    public static String PPR = "ppr/";
    public static String EMAIL = "ems/";
    public static String PHONE = "sms/api/";
    public static String FILE = "file/";

    // 蓝牙 UUID
    public static String WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";
    public static String NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
    public static String SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";

    public static boolean isTdp = false;
    public static boolean isPV_WI = true;

}
