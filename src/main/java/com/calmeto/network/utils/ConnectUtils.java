/*
 * Reports whether an active network is available, returning false for a null context, a missing
 * ConnectivityManager or no active network.
 */
package com.calmeto.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectUtils {
    public static boolean isConnected(Context context) {
        if (null == context) {
            return false;
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivity) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (null == info) {
                return false;
            }
            // The result depends only on isAvailable, not on whether the network is fully
            // connected.
            return info.isAvailable();
        }
    }
}
