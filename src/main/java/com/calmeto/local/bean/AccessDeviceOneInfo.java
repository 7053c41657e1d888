package com.calmeto.local.bean;

/** A collector's devices and metadata, under the name the local screens import. */
public class AccessDeviceOneInfo extends com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo {
}
