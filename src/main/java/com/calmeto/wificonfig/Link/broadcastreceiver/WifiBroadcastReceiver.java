/*
 * Reports the current Wi-Fi network name to a listener each time this receiver gets a broadcast.
 * onReceive reads the SSID from the WifiManager's connection info, reached through the application
 * context. It strips the SSID with trimSSIDQuato and hands the result to the listener given to the
 * constructor, if that listener is non-null.
 */
package com.calmeto.wificonfig.Link.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.calmeto.base.util.EbLog;

public class WifiBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "wifi 连接改变。。。";
    private WifiChangeListener listener;
    public static final String regEx = "^(W|X|B|I|R)";

    public WifiBroadcastReceiver(WifiChangeListener listener) {
        this.listener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String wifiName = getCurrentWifiName(context);
        if (listener != null) {
            listener.onWifiChange(wifiName);
        }
    }

    /**
     * Returns null only for a null context. Otherwise a missing WifiManager or missing connection
     * info reaches trimSSIDQuato as null and comes back as an empty string.
     */
    private static String getCurrentWifiName(Context context) {
        if (context == null) {
            return null;
        }
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();
        }
        String ssid = wifiInfo != null ? wifiInfo.getSSID() : null;
        EbLog.d("getCurrentWifiName:" + ssid);
        return trimSSIDQuato(ssid);
    }

    /**
     * A value wrapped in double quotes loses them, so "Home" becomes Home. A null value, or one
     * containing unknown ssid, becomes an empty string. Anything else is returned unchanged.
     */
    private static String trimSSIDQuato(String ssid) {
        if (ssid != null) {
            if (ssid.contains("unknown ssid")) {
                ssid = "";
            } else if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);

            }
        } else {
            ssid = "";
        }
        return ssid;
    }


    public interface WifiChangeListener {
        void onWifiChange(String wifiName);
    }

}
