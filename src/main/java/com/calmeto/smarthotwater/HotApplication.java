/*
 * Starts process-wide services when the app process is created and keeps the stored display
 * language in step with the system locale. onCreate first publishes the instance through the
 * static mApplication, then initializes shared utilities, the network layer and crash reporting,
 * whose upload strategy depends on this process's /proc name. changeLanguageIndex reduces
 * Locale.getDefault() to 0 (Chinese) or 1 (other), and both onCreate and onConfigurationChanged
 * overwrite the same three preference keys from that value, so the stored language follows the
 * system on each start and each configuration change.
 */
package com.calmeto.smarthotwater;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.util.NetWorkApplication;
import com.calmeto.network.CalmetoNetWorkApi;
import com.calmeto.network.base.INetworkRequiredInfo;
import com.calmeto.network.utils.SharedPrefrenceUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;

public class HotApplication extends Application {
    /**
     * Static handle to the running instance; it is null until onCreate assigns it, so the static
     * accessors and settingUpload throw NullPointerException if reached earlier.
     */
    public static HotApplication mApplication;
    public String LANGUAGE_ZH = "zh_CN";
    public String LANGUAGE_EN = "en_US";
    public String LANGUAGE_ZH_TW = "zh_TW";
    public String LANGUAGE_ZH_HK = "zh_HK";
    public String LANGUAGE_ZH_MO = "zh_MO";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the crash-report call below, because settingUpload dereferences
        // mApplication.
        mApplication = this;
        NetWorkApplication.getInstance().init(this);
        com.blankj.utilcode.util.Utils.init(this);

        initNetworkSetting();

        // Tells AutoSize to leave the system font scale out of its text sizing.
        AutoSizeConfig.getInstance().setExcludeFontScale(true);

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, settingUpload());

        /** 根据系统语言切换默认语言 */

        int currentLanguageIndex = changeLanguageIndex();
        String currentLanguage = SharedPrefrenceUtils.getString(mApplication, SpConfig.LANGUAGE, "English");
        int currentLanguageCode = SharedPrefrenceUtils.getInteger(mApplication, SpConfig.LANGUAGE_INDEX, 1);
        String currentLanguageMark = SharedPrefrenceUtils.getString(mApplication, SpConfig.LANGUAGE_MARK, "en_US");

        // The stored choice is replaced from the system locale on every start, whatever was saved
        // before: index 0, the Simplified Chinese label and mark zh_CN for any recognized Chinese
        // locale, otherwise index 1, English and en_US; a device set to zh_HK therefore stores
        // zh_CN.
        if (currentLanguageIndex == 0) {
            com.calmeto.base.util.SharedPrefrenceUtils.saveInteger(mApplication, SpConfig.LANGUAGE_INDEX, 0);
            com.calmeto.base.util.SharedPrefrenceUtils.saveString(mApplication, SpConfig.LANGUAGE, "中文(简体)");
            com.calmeto.base.util.SharedPrefrenceUtils.saveString(mApplication, SpConfig.LANGUAGE_MARK, "zh_CN");

        } else {
            com.calmeto.base.util.SharedPrefrenceUtils.saveInteger(mApplication, SpConfig.LANGUAGE_INDEX, 1);
            com.calmeto.base.util.SharedPrefrenceUtils.saveString(mApplication, SpConfig.LANGUAGE, "English");
            com.calmeto.base.util.SharedPrefrenceUtils.saveString(mApplication, SpConfig.LANGUAGE_MARK, "en_US");

        }

    }

    /**
     * Locale.toString() joins language, country and any script, for example zh_CN_#Hans; only the
     * six exact strings listed give 0, so zh_TW returns 0 while zh, zh_SG, zh_TW_#Hant and en_US
     * all return 1.
     */
    public int changeLanguageIndex() {
        Locale locale = Locale.getDefault();
        locale.getLanguage();
        locale.getCountry();
        String allLanguage = locale.toString();
        if (allLanguage.equals(LANGUAGE_ZH_HK) || allLanguage.equals(LANGUAGE_ZH_TW) || allLanguage.equals(LANGUAGE_ZH_MO) || allLanguage.equals("zh_CN_#Hant") || allLanguage.equals(LANGUAGE_ZH) || allLanguage.equals("zh_CN_#Hans")) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * Marks this process as the Bugly upload process when its /proc name equals the package name,
     * or when the name could not be read and is null; a process with any other name does not
     * upload.
     */
    public static CrashReport.UserStrategy settingUpload() {
        //判断是否是上报进程
        String packageName = mApplication.getApplicationContext().getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        boolean isUploadProgress = processName == null || processName.equals(packageName);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mApplication.getApplicationContext());
        strategy.setUploadProcess(isUploadProgress);
        return strategy;
    }
    /**
     * Returns the trimmed first line of /proc/<pid>/cmdline, or null if the file cannot be opened
     * or is empty; read errors are printed and swallowed rather than thrown.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // The name in cmdline is followed by NUL characters, and trim removes them because
                // they sort below space, which lets the comparison with the package name match.
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    private void initNetworkSetting() {
        // The network library asks this object for the version name, the version code as text (26
        // becomes "26"), the Application and the debug flag.
        CalmetoNetWorkApi.init(new INetworkRequiredInfo() {
            @Override
            public String getAppVersionName() {
                return BuildConfig.VERSION_NAME;
            }

            @Override
            public String getAppVersionCode() {
                return String.valueOf(BuildConfig.VERSION_CODE);
            }

            @Override
            public Application getApplicationContext() {
                return HotApplication.this;
            }

            @Override
            public boolean isDebug() {
                return BuildConfig.IS_DEBUG;
            }
        });
    }
    public static HotApplication getFrameApplication() {
        return mApplication;
    }
    public static Context getFrameApplicationContext() {
        return mApplication.getApplicationContext();
    }

    /**
     * Reruns the locale mapping from onCreate, so a system language change during the process's
     * life rewrites the three stored language keys.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentLanguageIndex = changeLanguageIndex();
        String currentLanguage = SharedPrefrenceUtils.getString(mApplication, SpConfig.LANGUAGE, "English");
        int currentLanguageCode = SharedPrefrenceUtils.getInteger(mApplication, SpConfig.LANGUAGE_INDEX, 1);
        String currentLanguageMark = SharedPrefrenceUtils.getString(mApplication, SpConfig.LANGUAGE_MARK, "en_US");
        if (currentLanguageIndex == 0) {
            com.calmeto.base.util.SharedPrefrenceUtils.saveInteger(mApplication, SpConfig.LANGUAGE_INDEX, 0);
            com.calmeto.base.util.SharedPrefrenceUtils.saveString(mApplication, SpConfig.LANGUAGE, "中文(简体)");
            com.calmeto.base.util.SharedPrefrenceUtils.saveString(mApplication, SpConfig.LANGUAGE_MARK, "zh_CN");

        } else {
            com.calmeto.base.util.SharedPrefrenceUtils.saveInteger(mApplication, SpConfig.LANGUAGE_INDEX, 1);
            com.calmeto.base.util.SharedPrefrenceUtils.saveString(mApplication, SpConfig.LANGUAGE, "English");
            com.calmeto.base.util.SharedPrefrenceUtils.saveString(mApplication, SpConfig.LANGUAGE_MARK, "en_US");

        }

    }
}
