/*
 * Holds a response's integer code and err plus the dat, desc and data strings.
 */
package com.calmeto.login.model;

public class EmailCodeInfo {
    public int code;
    public String dat;
    public String desc;
    public int err;
    public String data;
}
