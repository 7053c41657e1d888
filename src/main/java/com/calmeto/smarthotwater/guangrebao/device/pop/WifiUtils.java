/*
 * Reads the current Wi-Fi SSID through static shared state. On API 31 and above, the first getSSID
 * call registers a Wi-Fi network callback that asks for location info and stores the SSID whenever
 * the network's capabilities report one. Each call returns only the last stored value, so it can
 * be null until the callback has fired. Below API 31 nothing is registered and the stored value is
 * returned unchanged.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

public class WifiUtils {
    private String TAG = WifiUtils.class.getSimpleName();
    static ConnectivityManager connectivityManager;
    static NetworkRequest mRequest;
    static ConnectivityManager.NetworkCallback mNetworkCallback;
    static String ssid;

    public static String getSSID(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check stops repeated calls from registering more than one callback.
        if (Build.VERSION.SDK_INT >= 31 && mNetworkCallback == null) {
            mRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            // Without FLAG_INCLUDE_LOCATION_INFO, the WifiInfo that the callback receives carries
            // a redacted SSID instead of the network's name.
            mNetworkCallback = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    // UNKNOWN_SSID is skipped, so an unreadable update does not overwrite a name
                    // stored earlier.
                    if (wifiInfo != null && !WifiManager.UNKNOWN_SSID.equals(wifiInfo.getSSID())) {
                        // Strips quotes and angle brackets, so "\"HomeNet\"" is stored as HomeNet.
                        ssid = wifiInfo.getSSID().replace("\"", "").replace("<", "").replace(">", "");
                        Log.e("xx", "wifiInfo == " + ssid);
                    }
                }
            };
            connectivityManager.registerNetworkCallback(mRequest, mNetworkCallback);
        }
        return ssid;
    }

    /**
     * Removes the callback that getSSID registered, so a later call registers a new one.
     */
    public static void unRequestNetwork() {
        // Both fields must already be set, which happens only after getSSID has run on API 31 or
        // above.
        connectivityManager.unregisterNetworkCallback(mNetworkCallback);
        mNetworkCallback = null;
    }
}
