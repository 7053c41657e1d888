/*
 * Contract an app implements to give the network layer its version code and name, its application
 * context and a debug flag.
 */
package com.calmeto.network.base;

import android.app.Application;

public interface INetworkRequiredInfo {
    /**
     * 获取当前的app版本号
     * @return app version code
     */
    public String getAppVersionCode();

    public String getAppVersionName();

    public Application getApplicationContext();

    public boolean isDebug();

}
