/*
 * Request codes that MonitoringScanModel.getData switches on to choose which endpoint to call.
 */
package com.calmeto.local.net;

public class ApiConstants {
    public static final int LOGIN_COLLECTOR_META = 1001;
    public static final int NOT_LOGIN_COLLECTOR_META = 1002;
    //下载协议文件
    public static final int DOWNLOAD_PROTOCOLS = 1007;
}
