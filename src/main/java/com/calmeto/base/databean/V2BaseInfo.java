/*
 * Holds a success flag, numeric code, two message strings and a payload of type T.
 */
package com.calmeto.base.databean;

import java.io.Serializable;

public class V2BaseInfo<T> implements Serializable {
    public boolean success;
    public int code;
    public String message;
    public String errorMessage;
    public T data;
}
