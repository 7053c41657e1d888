/*
 * OkHttp interceptor that picks a handling path from the request method and body content type, may
 * rebuild the request, then proceeds and inspects the response. GET requests, and
 * multipart/form-data bodies that are not MultipartBody instances, are rebuilt with the same
 * scheme and host. Form bodies are rebuilt field by field, JSON bodies pass untouched, and methods
 * other than GET and POST are never rebuilt. After the call, the Auth header of any login response
 * is saved to shared preferences, where CommonHeadersInterceptor reads it for later requests.
 */
package com.calmeto.network.commoninterceptor;

import com.calmeto.base.util.NetWorkApplication;
import com.calmeto.network.constant.ConstantAccount;
import com.calmeto.network.utils.SharedPrefrenceUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 通用参数的拦截器
 *
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originRequest = chain.request();


        Request request = null;

        // request stays null unless a branch below rebuilds it, and null means the original
        // request is sent.
        if (originRequest.method().equalsIgnoreCase("GET")) {//get请求添加参数
            request = addUrl(originRequest);
        }

        //post请求，通过contentType来分别添加通用参数
        if (originRequest.method().equalsIgnoreCase("POST")) {

            RequestBody body = originRequest.body();
            // A FormBody, or any body typed as x-www-form-urlencoded, goes to addFormPrams, which
            // only rebuilds actual FormBody instances.
            if(body instanceof FormBody||(body.contentType() != null && body.contentType().toString().contains("x-www-form-urlencoded"))){
                request = addFormPrams(originRequest);
            }else if(body.contentType() != null && body.contentType().toString().contains("application/json")){
                // JSON bodies are sent unchanged
            }else if(body.contentType() != null && body.contentType().toString().contains("multipart/form-data")){
                // A real MultipartBody is left as it is; only other bodies declaring
                // multipart/form-data are rebuilt through addUrl.
                if(!(body instanceof MultipartBody)){
                    request = addUrl(originRequest);
                }
            }else{
                // Bodies with no content type or an unmatched one also go to addFormPrams, which
                // returns them unchanged unless they are a FormBody.
                request = addFormPrams(originRequest);
            }
        }

        // For example, a PUT, DELETE or JSON POST reaches here with request still null and is sent
        // as the original.
        Response response = chain.proceed(request == null ? originRequest : request);
        if(originRequest.url().toString().contains("app/login/pub/login")||originRequest.url().toString().contains("app/login/pub/phoneLogin")
                ||originRequest.url().toString().contains("app/login/pub/emailLogin")){
            // The login Auth header is read from the response before it is returned, so the stored
            // value is updated for the next request that is signed.
            String auth= response.header("Auth");
            SharedPrefrenceUtils.saveString(NetWorkApplication.getInstance().getApplicationContext(), ConstantAccount.AUTH,auth);
        }
        return response;
    }

    /**
     * 添加json入参添加公参
     */
    private Request addJsonStr(Request request){
        // The body is serialized into an in-memory buffer so that its JSON text can be parsed.
        Buffer buffer = new Buffer();
        try {
            request.body().writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String oldJsonParams = buffer.readUtf8();
        // Gson parses JSON numbers into a raw HashMap as doubles, so a field such as 1 is written
        // back as 1.0 after the project key is added.
        HashMap<String, Object> paramsMap = new Gson().fromJson(oldJsonParams, HashMap.class);
        paramsMap.put("project","IOT");
        String newJsonParams = new Gson().toJson(paramsMap);

        request = request.newBuilder()
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), newJsonParams))
                .build();
        return request;
    }



    /**
     * 添加 URL 公共参数  GET请求下
     */
    private Request addUrl(Request request){
        // The rebuilt URL copies the scheme and host of the original, so it addresses the same
        // location and keeps the method and body.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);//时间戳

        HttpUrl url = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .build();
        return request.newBuilder()
                .method(request.method(), request.body())
                .url(url)
                .build();
    }

    /**
     * 添加表单公共参数
     */
    private Request addFormPrams(Request request){
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);//时间戳
        FormBody.Builder builder = new FormBody.Builder();

        // Fields are copied in their original order into a fresh builder, and the result is sent
        // as a POST body.
        if(request.body() instanceof FormBody){
            FormBody oldBody = (FormBody) request.body();
            // keep the fields the request already carries
            for(int i=0;i < oldBody.size();i++){
                builder.add(oldBody.name(i),oldBody.value(i));
            }
        }else{
            return request;
        }

        FormBody formBody = builder.build();

        return request.newBuilder()
                .post(formBody)
                .build();
    }
}
