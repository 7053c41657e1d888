/*
 * Builds and caches Retrofit services and runs their Rx calls. create keys each service by
 * interface name plus base URL, so repeated calls share one instance with its own OkHttpClient.
 * mIService is the account service for the online URL, made when the class loads. netWork
 * subscribes an Observable on the io scheduler and delivers each item, or the error, to the
 * presenter on the Android main thread. Each delivery carries the caller's request code, so one
 * presenter can tell its requests apart.
 */
package com.calmeto;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.network.commoninterceptor.CommonHeadersInterceptor;
import com.calmeto.network.commoninterceptor.CommonParamsInterceptor;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the account requests of com.calmeto.IService and hands their answers to the presenter on the
 * main thread. The other modules' NetManagers build their services through {@link #create}.
 */
public class NetManager {
    private static final NetManager NET_MANAGER = new NetManager();
    private static final Map<String, Object> SERVICES = new HashMap<>();
    /**
     * Static fields initialise in textual order, so SERVICES must stay above this line, because
     * create reads the map while mIService is being built.
     */
    public static IService mIService = getNetService(ConstantsUrl.Online);

    public static NetManager getNetManager() {
        return NET_MANAGER;
    }

    public static IService getNetService(String baseUrl) {
        return create(IService.class, baseUrl);
    }

    /** One Retrofit service per interface and base URL, with the common header and parameter interceptors. */
    @SuppressWarnings("unchecked")
    public static synchronized <S> S create(Class<S> service, String baseUrl) {
        // Key example: IService with base URL U gives "com.calmeto.IService" followed by U. The
        // synchronized modifier keeps the get-then-put on the plain HashMap from racing across
        // threads.
        String key = service.getName() + baseUrl;
        Object cached = SERVICES.get(key);
        if (cached == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CommonHeadersInterceptor())
                    .addInterceptor(new CommonParamsInterceptor())
                    .build();
            // Retrofit rejects a base URL that does not end in a slash, so callers must pass one
            // that does.
            cached = new Retrofit.Builder()
                    .baseUrl(baseUrl.trim())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
            SERVICES.put(key, cached);
        }
        return (S) cached;
    }

    public <T> void netWork(Observable<T> observable, ICommonPresenter presenter, int code) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> presenter.onSuccess(code, body), t -> presenter.onFailed(code, t));
    }

    public <T> void netWork(Observable<T> observable, ICommonPresenter presenter, int code, int loadType) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> presenter.onSuccessWithLoadType(code, loadType, body), t -> presenter.onFailed(code, t));
    }

    public <T> void netWorkByObserver(Observable<T> observable, ICommonPresenter presenter, int code) {
        netWork(observable, presenter, code);
    }
}
