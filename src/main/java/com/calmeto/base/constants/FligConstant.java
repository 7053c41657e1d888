/*
 * Collects integer codes and two string keys as compile-time constants. Every int value differs
 * from every other, so any two codes can be told apart in one comparison or switch.
 */
package com.calmeto.base.constants;

public class FligConstant {
    public static final int ADDRESSFILG = 0x000001;
    public static final int TIMETOADDPROJECT = 0x000002;
    public static final int CHILDPROJECTFRAGMENT = 0x000003;
    public static final int FINISHMONITORFRAGMENT = 0x000004;
    public static final int FINISHCHILDDEVICE = 0x000005;
    public static final int REPLACEPHONENUMACTIVITY=0x000006;
    public static final int RefreshMessageActivity = 0x000007;
    public static final int ReplaceEmailNumActivity = 0x000008;
    public static final int WifiLinkActivity = 0x000009;
    public static final int LOGINWIFILINK = 0x00000A;
    /**
     * Written in decimal, 11 continues the hex run above, which ends at 0x00000A, that is 10,
     * without clashing.
     */
    public static final int LogoutRegist = 11;
    public static final String BLE_CONNECT_SUCCESS = "ble_Connect_Success";
    public static final String BLE_DISCONNECTED = "ble_disconnected";
    /**
     * From here on the values are no longer sequential, so a new code must be checked against all
     * existing ones to keep them distinct.
     */
    public static final int QuaryCollector = 0x000309;
    public static final int DeviceWarningDetailsActivity = 0x000457;
    public static final int ProjectWarningDetailsActivity = 0x0003E7;
    public static final int ProjectMessageActivity = 0x0022C3;
    public static final int MineMessageActivity = 0x00115C;

    public static final int QrCode = 0x002766;
    public static final int Qr_photo = 0x00271A;
    public static final int REGISTERSHIQU = 0x000378;
    public static final int CollectorWifiActivity = 0x00029A;

    public static final int ABLEMESSAGE = 2222;

    public static final int ABLEDEBUGE = 3333;
}
