/*
 * Gives out Retrofit instances with a fixed base URL, the stock Gson converter and an RxJava2 call
 * adapter. They run on an OkHttp client with retry on connection failure and a logging
 * interceptor. The interceptor logs each request and reads the whole response body so it can log
 * it. It then returns a rebuilt response whose body is a new copy of that text, because the
 * original body can only be read once.
 */
package com.calmeto.network.utils;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static final String TAG = "RetrofitUtils";

    private static final String BASE_URL = "http://api.platform.example/lampmonitor/";

    /**
     * Read as seconds below, so the read, connect and write timeouts are each 1000 seconds.
     */
    private static final long DEFAULT_TIME = 1000;

    protected RetrofitUtils() {
    }

    /**
     * Each call builds a new OkHttp client and a new Retrofit; nothing is cached or shared between
     * calls.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .client(getHttpClient())
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 添加拦截器，打印信息
     */
    private static OkHttpClient getHttpClient() {
        return new OkHttpClient()
                .newBuilder()
                .readTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * 添加拦截器
     */
    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            /*这个chain里面包含了request和response，所以你要什么都可以从这里拿*/
            Request request = chain.request();
            Log.e(TAG, "request:" + request.toString());
            long t1 = System.nanoTime();//请求发起的时间
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();//收到响应的时间
            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
            //个新的response给应用层处理

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.e(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                        response.request().url(), (t2 - t1) / 1e6d, response.headers()));
            }

            MediaType mediaType = response.body().contentType();
            // Loads the whole body into memory and consumes the original stream, so the response
            // must be rebuilt before it is returned.
            String content = response.body().string();

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.e(TAG,"response body:" + content);
            }
            // Keeps the original media type, so converters downstream see the same content type on
            // the copied body.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    }
}
