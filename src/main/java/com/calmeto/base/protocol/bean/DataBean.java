package com.calmeto.base.protocol.bean;

/** A title with its message, one row of a simple list. */
public class DataBean {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
