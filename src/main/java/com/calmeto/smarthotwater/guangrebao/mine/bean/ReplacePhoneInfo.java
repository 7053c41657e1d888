/*
 * Holds an integer code, a string data value and a message string.
 */
package com.calmeto.smarthotwater.guangrebao.mine.bean;

public class ReplacePhoneInfo {
    public int code;
    public String data;
    public String message;
}
