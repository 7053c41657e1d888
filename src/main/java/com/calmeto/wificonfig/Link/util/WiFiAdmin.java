package com.calmeto.wificonfig.Link.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The phone's Wi-Fi as the link screens use it: the current network, the DHCP server (the
 * collector), the scan list and joining a network. type "WIFI" lists only collectors' networks
 * (names starting W, X, B, I or R); "ALL" and "ROUTER" list every network.
 */
public class WiFiAdmin {
    private static final String COLLECTOR_SSID = "^(W|X|B|I|R).*";
    private final WifiManager mWifiManager;
    private final String type;

    public WiFiAdmin(Context context, String type) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.type = type;
    }

    public static IntentFilter getWifiIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return filter;
    }

    public void openNetCard() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        mWifiManager.startScan();
    }

    /** The network the phone is on, or null when it is on none. */
    public WifiInfo getCurrentInfo() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info == null || info.getNetworkId() == -1 && info.getSupplicantState() != android.net.wifi.SupplicantState.COMPLETED ? null : info;
    }

    /** The DHCP server's address, low byte first as WifiInfo gives the phone's own. */
    public int getServerIpAddress() {
        return mWifiManager.getDhcpInfo() == null ? 0 : mWifiManager.getDhcpInfo().serverAddress;
    }

    public String trimSSIDQuato(String ssid) {
        return Utils.trimSSIDQuato(ssid);
    }

    /** The networks in reach: "SSID" without quotes and "LEVEL" from "0" to "4". */
    public List<HashMap<String, String>> getWiFiScanResult() {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (ScanResult result : mWifiManager.getScanResults()) {
            if (result.SSID == null || result.SSID.isEmpty() || "WIFI".equals(type) && !result.SSID.matches(COLLECTOR_SSID)) {
                continue;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("SSID", result.SSID);
            map.put("LEVEL", String.valueOf(WifiManager.calculateSignalLevel(result.level, 5)));
            list.add(map);
        }
        return list;
    }

    /** Joins the network of the scan entry with the password (none for an open network). */
    public boolean connectEnhanced(HashMap<String, String> scanMap, String pwd) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + scanMap.get("SSID") + "\"";
        if (pwd == null || pwd.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
        }
        int id = mWifiManager.addNetwork(config);
        return id != -1 && mWifiManager.enableNetwork(id, true);
    }
}
