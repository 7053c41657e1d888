/*
 * Static helpers for device Wi-Fi setup. They read the interface language, save bitmaps as JPEG,
 * load a JSON asset, show or hide dialogs while swallowing errors, and map security strings and
 * device-type codes to values. Collector version checks all go through getCollectorVersion, which
 * turns a dotted version string into one integer before it is compared with fixed thresholds.
 * ssidFormatCheck takes an earlier SSID result code as its type and uses it to pick which
 * character rule applies. getCurrentWifiName reads the connected network's SSID and normalises it
 * through trimSSIDQuato. No mutable state is shared between calls.
 */
package com.calmeto.wificonfig.Link.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calmeto.base.util.EbLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Utils {
    /**
     * Result codes from ssidFormatCheck and checkSSIDFormatBelow2. ssidFormatCheck also accepts
     * one of them as its type argument, so a caller can pass an earlier result back in to choose
     * the next rule.
     */
    public static final int SSID_FORMAT_NORMAL = 0;
    public static final int SSID_FIRST_FORMAT_ERROR = 1;
    public static final int SSID_OTHER_FORMAT_ERROR = 2;
    public static final int SSID_FORMAT_ZH_ERROR = 3;
    public static final int SSID_FORMAT_VER1_ERROR = 4;
    public static final int SSID_FORMAT_ERROR = 5;
    public static final int SSID_FORMAT_NORMAL_VER_2140 =6;
    public static final int SSID_FORMAT_UNKNOWN_VER = 7;
    //集合器版本号为空或解析失败
    private static  final int SSID_FORMAT_VER_EMPTY = -1;
    /**
     * Values returned by isZh. Any other language returns the bare literal 3, which has no
     * constant here.
     */
    public static final int LANGUAGE_ZH = 0;
    public static final int LANGUAGE_EN = 1;

    /**
     * Compares the JVM default locale's language code with exactly "zh". Any exception gives
     * false.
     */
    public static boolean checkLanguageZh() {
        boolean ret = false;
        try {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            ret = language.equals("zh");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Writes the bitmap at JPEG quality 100. A null bitmap or null file returns without writing
     * anything.
     */
    public static void save(android.graphics.Bitmap bit, File ff) throws IOException {
        if (bit == null || ff == null) {
            return;
        }
        // Directories and the file are created first, because FileOutputStream fails with
        // FileNotFoundException when the parent directory is missing.
        File parentFile = ff.getParentFile();
        if (!parentFile.exists()) {

            parentFile.mkdirs();
        }
        if (!ff.exists()) {
            ff.createNewFile();
        }

        FileOutputStream out = new FileOutputStream(ff);
        try {
            bit.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Closing in finally releases the stream even when compress or flush throws.
            out.close();
        }
    }

    /**
     * Reads the named asset line by line and parses the trimmed text as a JSONObject. It returns
     * null when the asset is missing, reading fails or the text is not valid JSON. The method is
     * package-private.
     */
    static JSONObject getJsonObject(Context mContext, String deviceKey) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = mContext.getAssets();
        BufferedReader bf = null;
        InputStream is = null;
        try {
            try {
                is = assetManager.open(deviceKey);
            } catch (FileNotFoundException exception) {
                exception.printStackTrace();
                return null;
            }
            InputStreamReader isr = new InputStreamReader(is);
            bf = new BufferedReader(isr);
            String str;

            while ((str = bf.readLine()) != null) {
                sb.append(str);
            }
            str = sb.toString();
            String jsonString = str.trim();
            return new JSONObject(jsonString);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the reader also closes the wrapped stream. The stream is therefore closed
            // directly only when the reader was never built.
            try {
                if (bf != null) {
                    bf.close();
                } else if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取界面语言
     *
     * @return 0=中文（或context为空），1=英文，3=其他
     */
    public static int isZh(Context context) {
        if (context != null) {
            // Reads the locale from the resource configuration, not the JVM default that
            // checkLanguageZh uses, so the two methods can disagree. contains matches any language
            // code that holds "zh" or "en".
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getLanguage().toLowerCase();
            if (language.contains("zh")) {
                return LANGUAGE_ZH;
            } else if (language.contains("en")) {
                return LANGUAGE_EN;
            } else {
                return 3;
            }
        }
        return LANGUAGE_ZH;
    }

    /**
     * Dismisses only when the dialog is showing. Any exception from dismiss is printed and
     * ignored, so callers need no try block.
     */
    public static void dimissDialogSilently(Dialog popDialog) {
        if (popDialog == null) {
            return;
        }
        try {
            if (popDialog.isShowing()) {
                popDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only when the dialog is not already showing. An exception from show, such as a
     * BadTokenException for a window that no longer exists, is printed and ignored.
     */
    public static void showDialogSilently(Dialog popDialog) {
        if (popDialog == null) {
            return;
        }
        try {
            if (!popDialog.isShowing()) {
                popDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks substrings in the order WEP, PSK, EAP and returns 1, 2 or 3, or 0 when none matches.
     * For example, "[WPA2-PSK-CCMP]" gives 2. security must not be null.
     */
    public static int getSecurityId(String security) {
        int wpa = 2;
        int wep = 1;
        if (security.contains("WEP")) {
            return wep;
        } else if (security.contains("PSK")) {
            return wpa;
        } else if (security.contains("EAP")) {
            return 3;
        }
        return 0;
    }

    /**
     * 获取设备类型
     *
     * @param code 设备类型代码
     * @return String
     */
    public static String getDeviceType(String code) {
        // Empty input, or the literal text "null", gives an empty string without parsing.
        if (TextUtils.isEmpty(code) || code.equals("null")) {
            return "";
        }
        String deviceType = "";
        // code must be a decimal integer, because a NumberFormatException from parseInt is not
        // caught. Numbers with no case, such as 27, return an empty string.
        switch (Integer.parseInt(code)) {
            case 1:
                deviceType = "SmartMeterCT1";
                break;
            case 2:
                deviceType = "Wi-Fi Kit";
                break;
            case 3:
                deviceType = "GPRS Kit";
                break;
            case 4:
                deviceType = "Wi-Fi Stick";
                break;
            case 5:
                deviceType = "GPRS BoxPro";
                break;
            case 6:
                deviceType = "Wi-Fi Plug";
                break;
            case 7:
                deviceType = "GPRS Plug";
                break;
            case 8:
                deviceType = "Wi-Fi Plug Pro";
                break;
            case 9:
                deviceType = "GPRS Plug Pro";
                break;
            case 10:
                deviceType = "GPRS Box";
                break;
            case 11:
                deviceType = "Ethernet RTU";
                break;
            case 12:
                deviceType = "GPRS RTU";
                break;
            case 13:
                deviceType = "Wi-Fi RTU";
                break;
            case 14:
                deviceType = "GPRS plug07";
                break;
            case 15:
                deviceType = "Wi-Fi plug07";
                break;
            case 16:
                deviceType = "4G RTU";
                break;
            case 17:
                deviceType = "PLC RTU";
                break;
            case 18:
                deviceType = "4G Plug Pro";
                break;
            case 19:
                deviceType = "IPC";
                break;
            case 20:
                deviceType = "Wi-Fi Rail";
                break;
            case 21:
                deviceType = "Ethernet DTU";
                break;
            case 22:
                deviceType = "MagicBox";
                break;
            case 23:
                deviceType = "SmartMeterCT3";
                break;
            case 24:
                deviceType = "Wi-Fi Box";
                break;
            case 25:
                deviceType = "Wi-Fi DTU";
                break;
            case 26:
                deviceType = "GPRS Stick";
                break;
            case 50:
                deviceType = "SiNeng CMM";
                break;
            default:
                break;
        }
        // Every lookup is logged at error level, including misses.
        EbLog.e("设备类型devCode：" + code + "," + deviceType);
        return deviceType;
    }

    /**
     * -1=版本号无效，0=未匹配到，2=2.0.0~2.1.30，3=2.1.31~2.1.39，4=2.1.40及以上
     */

    public static int checkCollectorVerLevel(String ssid) {
        // Examples: "2.1.35" is 2135, level 3. "2.1.40" is 2140, level 4. "2.0.0" is 2000, level 2,
        // and "2.2.0" is 2200, level 4.
        int ver = getCollectorVersion(ssid);
        // An unparsable version returns -1 before any range check.
        if (ver==SSID_FORMAT_VER_EMPTY) return SSID_FORMAT_VER_EMPTY;
        int level;
        // Versions below 2000 fall to level 0. For example, "1.9.9" gives 1909 and level 0.
        if (ver >= 2000 && ver<=2130) {
            level = 2;
        } else if (ver>2130&&ver<2140){
            level = 3;
        }else if (ver >= 2140){
            level = 4;
        }else level = 0;
        EbLog.e(String.format("device version :%s, level:%s", ver, level));
        return level;
    }

    /**
     * 集合器版本低于2130时返回true，需要进行弹窗提示
     */
    public static boolean checkQueryShowToast(String ssid) {
        // An unparsable version gives -1, which is below 2130, so it also returns true. "2.1.30"
        // gives exactly 2130 and returns false.
        return getCollectorVersion(ssid) < 2130;
    }

    /**
     * Reads major.minor.patch as major * 1000 + minor * 100 + patch, so "2.1.40" becomes 2140 and
     * "2.1.5" becomes 2105. Null, empty or non-numeric input, or fewer than three parts, gives -1.
     */
    private static int getCollectorVersion(String ssid) {
        int ver;
        if (!TextUtils.isEmpty(ssid)) {
            try {
                // The dot is escaped because split takes a regex, and a bare dot would match every
                // character.
                String[] devVer = ssid.split("\\.");
                ver = Integer.parseInt(devVer[0]) * 1000 + Integer.parseInt(devVer[1]) * 100 + Integer.parseInt(devVer[2]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                ver = SSID_FORMAT_VER_EMPTY;
            }
        } else {
            // The same -1 as SSID_FORMAT_VER_EMPTY.
            ver = -1;
        }
        return ver;
    }

    /**
     * Null or empty input gives -1. Otherwise the SSID must be printable ASCII, or the result is
     * SSID_FORMAT_ZH_ERROR whatever the type.
     */
    public static int ssidFormatCheck(int type, String ssid) {
        if (ssid == null || ssid.isEmpty()) {
            return -1;
        }
        // getBytes uses the platform charset, UTF-8 on Android. There every non-ASCII character
        // encodes to bytes with the high bit set, which Java reads as negative, so an SSID with
        // Chinese characters fails here.
        if (Utils.isReadableAscii(ssid.getBytes())) {
            // A first check with type SSID_FORMAT_NORMAL uses the strict letters, digits and
            // underscore rule.
            if (type == SSID_FORMAT_NORMAL) {
                return checkSSIDFormatBelow2(type, ssid);
            }
            // Looser rule: the first character must not be a comma, exclamation mark, question
            // mark, ampersand or equals sign, and the rest must not contain a comma, question mark
            // or equals sign. For example, "a!b" passes, "!ab" gives SSID_FIRST_FORMAT_ERROR and
            // "ab=c" gives SSID_OTHER_FORMAT_ERROR.
            if (type == SSID_OTHER_FORMAT_ERROR || type == SSID_FORMAT_ZH_ERROR) {
                String first = ssid.substring(0, 1);
                String res = ssid.substring(1);
                boolean firstSuccess = !",，!！?？&=".contains(first);
                // A one-character SSID leaves res empty, which cannot match {1,}. So "a" gives
                // SSID_OTHER_FORMAT_ERROR.
                boolean secondSuccess = res.matches("[^,，?？=]{1,}");
                if (!firstSuccess) {
                    return SSID_FIRST_FORMAT_ERROR;
                } else if (!secondSuccess) {
                    return SSID_OTHER_FORMAT_ERROR;
                } else return SSID_FORMAT_NORMAL;
            } else if (type == SSID_FORMAT_VER1_ERROR) {
                // After a SSID_FORMAT_VER1_ERROR result, the characters are not examined again.
                return SSID_FORMAT_NORMAL_VER_2140;
            } else return checkSSIDFormatBelow2(type, ssid);
        } else {
            return SSID_FORMAT_ZH_ERROR;
        }
    }

    /**
     * SSID 规则检查
     *
     * @param ssid 只允许0-9,a-zA-Z,_
     * @return SSID_FORMAT_NORMAL 表示检查通过
     */
    private static int checkSSIDFormatBelow2(int type, String ssid) {
        Pattern mP = Pattern.compile("^[0-9a-zA-Z_]+$");
        Matcher mMatcher = mP.matcher(ssid);
        // type only chooses the failure code: SSID_FORMAT_VER1_ERROR for SSID_FORMAT_NORMAL, and
        // SSID_FORMAT_UNKNOWN_VER for anything else.
        if (mMatcher.matches()) {
            return SSID_FORMAT_NORMAL;
        } else if (type == SSID_FORMAT_NORMAL) {
            return SSID_FORMAT_VER1_ERROR;
        } else {
            return SSID_FORMAT_UNKNOWN_VER;
        }

    }

    /**
     * 判断ssid 是否是可打印字符（ASCII）
     *
     * @param ssidBuf
     * @return
     */

    private static boolean isReadableAscii(byte[] ssidBuf) {
        boolean ret = true;
        if (ssidBuf != null) {
            for (byte b : ssidBuf) {
                // 32 to 126 is space through tilde. Control characters and negative (non-ASCII)
                // bytes fail.
                if (b < 32 || b > 126) {
                    ret = false;
                    break;
                }
            }
        } else {
            ret = false;
        }

        // An empty array skips the loop with ret still true, so this check is what makes it false.
        if (ssidBuf != null && ssidBuf.length == 0) {
            ret = false;
        }

        return ret;
    }

    /**
     * 获取当前连接的wifi
     * @param context context
     * @return ssid
     */
    public static String getCurrentWifiName(Context context){
        String currentWifi = null;
        // A null context returns null. Every other path returns a non-null string from
        // trimSSIDQuato.
        if (context == null)
            return null;
        WifiManager mWifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);  //获取wifi管理服务
        if  (mWifiMgr!= null) {
            WifiInfo info = mWifiMgr.getConnectionInfo();
            // getSSID reports a UTF-8 name in double quotes, or "<unknown ssid>" when the name is
            // not available. A null info leaves currentWifi null, which trimSSIDQuato turns into
            // an empty string.
            currentWifi = info != null ? info.getSSID() : null;
        }
        EbLog.d("getCurrentWifiName:" + currentWifi);
        currentWifi = trimSSIDQuato(currentWifi);
        return currentWifi;
    }

    /**
     * 去掉双引号
     * @param ssid  ssid
     * @return  ssid
     */
    public static String trimSSIDQuato(String ssid){
        // Any SSID containing "unknown ssid" becomes empty. Quotes are stripped only when present
        // at both ends, so "\"home\"" gives home and home stays unchanged.
        if (ssid != null){
            if (ssid.contains("unknown ssid")) {
                ssid = "";
            } else {
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            }
        }else {
            ssid = "";
        }
        return ssid;
    }
}
