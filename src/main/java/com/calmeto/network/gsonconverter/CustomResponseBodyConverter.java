/*
 * Reads the whole response body as text and checks it with Gson as a BaseResponse envelope before
 * letting the TypeAdapter turn the same text into the target type. If the text does not fit
 * BaseResponse, it is read as a BasicResponse and only its code is copied into a fresh envelope.
 * The adapter runs only when the envelope's data is non-null and is not a String, Integer or
 * Boolean. Every other case ends in a ResponseErrorException that carries the envelope's code and
 * data.
 */
package com.calmeto.network.gsonconverter;

import android.util.Log;

import com.calmeto.network.beans.BaseResponse;
import com.calmeto.network.beans.BasicResponse;
import com.calmeto.network.errorhandler.ResponseErrorException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Object data is converted by the adapter; empty or primitive data is reported
     * as a ResponseErrorException carrying the response code.
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body stream, so the adapter below has to parse this saved text
        // instead of the stream.
        String response = value.string();
        BaseResponse data;
        try {
            data = gson.fromJson(response, BaseResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // If this second parse also fails, its JsonSyntaxException goes up to the caller.
            BasicResponse basic = gson.fromJson(response, BasicResponse.class);
            data = new BaseResponse();
            data.code = basic.code;
        }
        value.close();

        Log.e("ResponseBody", "convert: response:" + response);
        Object result = null;
        // For empty text, result stays null, so the method skips the adapter and throws below.
        if (null != response && response.length() > 0) {
            result = data.data;
        }
        if (null != result && !(result instanceof String) && !(result instanceof Integer) && !(result instanceof Boolean)) {
            try {
                return adapter.fromJson(response);
            } finally {
                value.close();
            }
        }
        // These defaults survive only when data is null; for example, an empty body makes Gson
        // return a null envelope, giving code -1 and a message that holds the raw text.
        int code = -1;
        String msg = "interface return value ->" + response + ",end";
        if (null != data) {
            code = data.code;
            msg = String.valueOf(data.data);
        }
        throw new ResponseErrorException("Response format error", code, msg);
    }
}
