/*
 * Holds a response's integer code and a single data string.
 */
package com.calmeto.login.model;

public class PhoneCodeInfo {
    public int code;
    public String data;

}
