package com.calmeto.local.net;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.ui.ICommonPresenter;

import io.reactivex.Observable;

/**
 * Runs the requests of the local-monitoring IService; the Retrofit set-up and the delivery to the
 * presenter are com.calmeto.NetManager's.
 */
public class NetManager {
    private static final NetManager NET_MANAGER = new NetManager();
    private static final com.calmeto.NetManager RUNNER = com.calmeto.NetManager.getNetManager();
    public static IService mIService = getNetService(ConstantsUrl.Online);

    public static NetManager getNetManager() {
        return NET_MANAGER;
    }

    public static IService getNetService(String baseUrl) {
        return com.calmeto.NetManager.create(IService.class, baseUrl);
    }

    public <T> void netWork(Observable<T> observable, ICommonPresenter presenter, int code) {
        RUNNER.netWork(observable, presenter, code);
    }
}
