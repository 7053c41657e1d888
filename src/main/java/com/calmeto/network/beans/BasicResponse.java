/*
 * Minimal response body holding only a nullable Integer code field.
 */
package com.calmeto.network.beans;

public class BasicResponse {
    public Integer code;
}
