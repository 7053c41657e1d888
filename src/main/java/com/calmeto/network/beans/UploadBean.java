/*
 * Generic response envelope with an integer error field, a description string and a payload of
 * type T.
 */
package com.calmeto.network.beans;

public class UploadBean<T> {
    public int err;
    public String desc;
    public T dat;
}
