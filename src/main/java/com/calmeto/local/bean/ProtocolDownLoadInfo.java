package com.calmeto.local.bean;

/** The downloaded protocol file, under the name the local screens import. */
public class ProtocolDownLoadInfo extends com.calmeto.ble.bean.ProtocolDownLoadInfo {
}
