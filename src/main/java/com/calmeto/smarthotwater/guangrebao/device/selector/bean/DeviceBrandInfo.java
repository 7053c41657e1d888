package com.calmeto.smarthotwater.guangrebao.device.selector.bean;

import java.util.List;

/** Brands of a collector device type (answered without the usual envelope). */
public class DeviceBrandInfo {
    public int code;
    public List<DeviceBrand> data;

    public static class DeviceBrand {
        public String brandName;
    }
}
