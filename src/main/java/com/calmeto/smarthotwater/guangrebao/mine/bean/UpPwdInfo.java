/*
 * Holds an integer code, an integer data value and a message string.
 */
package com.calmeto.smarthotwater.guangrebao.mine.bean;

public class UpPwdInfo {
    public int code;
    public int data;
    public String message;
}
