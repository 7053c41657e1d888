/*
 * Builds Retrofit services for the cloud API and a transformer that runs calls off the main thread
 * and turns error codes in the body into exceptions. getService builds a new OkHttpClient and
 * Retrofit on every call and reads the base URL each time; only the singleton itself is kept.
 */
package com.calmeto.network;

import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.util.NetWorkApplication;
import com.calmeto.network.base.INetworkRequiredInfo;
import com.calmeto.network.beans.BaseResponse;
import com.calmeto.network.commoninterceptor.CommonHeadersInterceptor;
import com.calmeto.network.commoninterceptor.CommonParamsInterceptor;
import com.calmeto.network.errorhandler.HttpErrorHandler;
import com.calmeto.network.errorhandler.ResponseErrorException;
import com.calmeto.network.gsonconverter.CustomGsonConverterFactory;

import io.reactivex.Observer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit for the device cloud API (remote control screens), on the server that UrlConstant picks.
 */
public class CalmetoNetWorkApi {
    public static String FORMAL_URL_HOST;
    public static String HOST_API;
    /**
     * When set, this URL is used instead of the one UrlConstant picks; it is read on each
     * getService call, so it affects services created afterwards.
     */
    public static String FORMAL_URL;
    private static INetworkRequiredInfo networkRequiredInfo;
    private static final CalmetoNetWorkApi INSTANCE = new CalmetoNetWorkApi();

    public static void init(INetworkRequiredInfo info) {
        networkRequiredInfo = info;
    }

    public static CalmetoNetWorkApi getInstance() {
        return INSTANCE;
    }

    public <S> S getService(Class<S> service) {
        String url = FORMAL_URL != null ? FORMAL_URL : UrlConstant.isUrl(NetWorkApplication.getInstance().getApplicationContext());
        HttpUrl base = HttpUrl.get(url.trim()).resolve("/");
        // Interceptors run in the order they are added: headers first, then parameters.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonHeadersInterceptor())
                .addInterceptor(new CommonParamsInterceptor())
                .build();
        // The converter factory is created anew here too, so each service gets its own Gson.
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /** Runs the call on io, answers on the main thread, and subscribes the observer itself. */
    public <T> ObservableTransformer<T, T> applySchedulers(Observer<T> observer) {
        return upstream -> {
            io.reactivex.Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .map(response -> {
                        // A body whose code is not 0 becomes an error that carries that code and
                        // message; responses that are not a BaseResponse pass unchanged.
                        if (response instanceof BaseResponse && ((BaseResponse<?>) response).code != 0) {
                            BaseResponse<?> res = (BaseResponse<?>) response;
                            throw new ResponseErrorException("Response error", res.code, res.message);
                        }
                        return response;
                    })
                    .onErrorResumeNext(new HttpErrorHandler<>())
                    .observeOn(AndroidSchedulers.mainThread());
            // The observer is subscribed when compose() applies this transformer, so the request
            // starts at that point.
            observable.subscribe(observer);
            return observable;
        };
    }
}
