/*
 * Serializable response wrapper holding a numeric code, messages, a success flag and a typed data
 * payload.
 */
package com.calmeto.smarthotwater.databean;

import java.io.Serializable;

public class LoginBean<T>  implements Serializable {

    public int code;
    public String message;
    public String errorMessage;
    public boolean success;
    public T data;
}
