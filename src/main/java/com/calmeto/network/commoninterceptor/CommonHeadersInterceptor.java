/*
 * OkHttp interceptor that rebuilds each outgoing request with a fixed set of headers before
 * passing it down the chain. On every call it reads the token, auth value, secret and language
 * from shared preferences, so values saved there apply from the next request on. Requests to the
 * three login endpoints, or requests made while no token is stored, get empty token, Auth and sign
 * headers. All other requests are signed: the URL path is hashed with HMAC-SHA256 keyed by the
 * stored secret, and the token, Auth and sign values are sent.
 */
package com.calmeto.network.commoninterceptor;

import android.os.Build;
import android.util.Log;

import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.util.NetWorkApplication;
import com.calmeto.network.constant.ConstantAccount;
import com.calmeto.network.utils.AppUtils;
import com.calmeto.network.utils.EmptyUtil;
import com.calmeto.network.utils.EncryptUtils;
import com.calmeto.network.utils.SharedPrefrenceUtils;

import java.io.IOException;
import java.net.URI;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Headers拦截器
 *
 */
public class CommonHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {


        Request originalRequest = chain.request();

        String token=(String) SharedPrefrenceUtils.getObject(NetWorkApplication.getInstance().getApplicationContext(), ConstantAccount.TOKEN);
        // The auth value is the one CommonParamsInterceptor saves from the Auth header of a login
        // response.
        String auth=SharedPrefrenceUtils.getString(NetWorkApplication.getInstance().getApplicationContext(), ConstantAccount.AUTH);
        String secret=(String)SharedPrefrenceUtils.getObject(NetWorkApplication.getInstance().getApplicationContext(), ConstantAccount.SECRET);
        // Language falls back to en_US when nothing is saved and is sent in both the i18n and lang
        // headers.
        String language=SharedPrefrenceUtils.getString(NetWorkApplication.getInstance().getApplicationContext(), SpConfig.LANGUAGE_MARK,"en_US");
        // Only the path of this URI is signed, so for a URL such as a/b?x=1 the query part does
        // not change the signature.
        URI url=originalRequest.url().uri();

        // login requests are sent without token and signature
        boolean flag=false;
        // Endpoints are matched by substring anywhere in the full URL, query included; the else
        // branch only keeps the flag false.
        if(originalRequest.url().toString().contains("app/login/pub/login")||originalRequest.url().toString().contains("app/login/pub/phoneLogin")
                || originalRequest.url().toString().contains("app/login/pub/emailLogin")){
            flag=true;
        }else if(!EmptyUtil.isEmpty(token)){
            flag=false;
        }
        // A login call, or a call with no stored token, skips signing entirely.
        if(EmptyUtil.isEmpty(token)||flag){

                // header replaces any existing Content-Type, while addHeader appends, so
                // same-named headers already on the request stay alongside these.
                Request request = originalRequest.newBuilder()
                    .header("Content-Type", "application/json")
                        .addHeader("i18n",language)
                        .addHeader("lang",language)
                        .addHeader("User-Agent","SmartValue/"+ AppUtils.getVersionName(NetWorkApplication.getInstance().getApplicationContext())+"(" +
                                "Android:"+ Build.VERSION.RELEASE +")")
                        .addHeader("project","IOT")
                        .addHeader("token", "")
                    .addHeader("Auth", "")
                        .addHeader("sign", "")
                        .build();
                return chain.proceed(request);
        }else{
            String sign=null;
            try {
               // A missing secret is replaced by an empty key; if HmacSHA256 is unavailable, the
               // stack trace is printed and sign stays null.
               sign= EncryptUtils.hmacSha256(url.getPath(), EmptyUtil.isEmpty(secret)?"":secret);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            Log.i("MotionScene", "intercept:+uri "+url);
            // Same header set as the unsigned branch, but it carries the real token, Auth value
            // and computed signature.
            Request request = originalRequest.newBuilder()
                    .header("Content-Type", "application/json")
                    .addHeader("i18n",language)
                    .addHeader("lang",language)
                    .addHeader("User-Agent","SmartValue/"+ AppUtils.getVersionName(NetWorkApplication.getInstance().getApplicationContext())+"(" +
                            "Android:"+ Build.VERSION.RELEASE +")")
                    .addHeader("project","IOT")
                    .addHeader("token", EmptyUtil.isEmpty(token)?"":token)
                    .addHeader("Auth", auth)
                    .addHeader("sign", sign)
                    .build();
            return chain.proceed(request);

        }

    }
}
