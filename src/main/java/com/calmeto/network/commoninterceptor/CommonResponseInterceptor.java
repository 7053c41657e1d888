/*
 * Deprecated pass-through OkHttp interceptor: it forwards each request unchanged and returns the
 * downstream response without inspecting it.
 */
package com.calmeto.network.commoninterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 响应参数的拦截器
 *
 */
@Deprecated
public class CommonResponseInterceptor implements Interceptor {

    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }




}
