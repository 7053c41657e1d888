package com.calmeto.smarthotwater.guangrebao.device.bean;

import java.util.List;

/** Which of the scanned PNs the server lets this user add (answered without the usual envelope). */
public class DiscoveryDeviceBean {
    private int code;
    private String message;
    private String errorMessage;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getData() {
        return data;
    }
}
