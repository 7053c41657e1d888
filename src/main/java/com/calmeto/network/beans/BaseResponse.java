package com.calmeto.network.beans;

/**
 * The cloud API's envelope: code 0 is success.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;

    public BaseResponse() {
    }
}
