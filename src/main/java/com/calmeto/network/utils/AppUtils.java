/*
 * Gives the installed version name, and falls back to this build's VERSION_NAME when the package
 * lookup fails or throws any runtime exception.
 */
package com.calmeto.network.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calmeto.smarthotwater.BuildConfig;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return BuildConfig.VERSION_NAME;
        }
    }
}
