/*
 * Integer codes, one per device-selection request, kept together as constants.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector;

/**
 * Every value is distinct: 1003 to 1012 form one run and 1030 to 1032 another.
 */
public class LM_ApiConfig {
    public static final int GET_LOGIN_BRAND_LIST = 1003; // 获取未登录产商列表
    public static final int GET_LOGIN_DEVICE_TYPE_LIST = 1004;// 获取未登录设备类型列表
    public static final int GET_LOGIN_INDUSTRY_LIST = 1005;// 获取未登录设备所属行业列表
    public static final int GET_LOGIN_STORAGE_LIST = 1006;// 获取未登录的设备库列表

    public static final int GET_DEVICE_TYPE_LIST = 1008;// 获取设备类型列表
    public static final int GET_STORAGE_LIST = 1009;// 获取设备库列表
    public static final int GET_BRAND_LIST = 1011;// 获取产商列表

    public static final int GET_PROTOCOL_INDUSTRY_LIST = 1012;// 获取行业协议列表
    public static final int PROTOCOL = 1030;// 获取协议列表
    public static final int AllCollectorType = 1031;// 获取全部采集器类型

    public static final int CollecotrBrand = 1032;// 获取采集器品牌列表

    /**
     * A new code has to take an unused value, such as 1013, so it cannot be confused with an
     * existing request.
     */
    public static final int AbleDownload = 1007; // 是否可以下载设备

    public static final int GET_INDUSTRY_LIST = 1010;// 获取设备所属行业列表
}
