/*
 * Holds three static values: the name of a protocol asset file, a compile-time local protocol test
 * switch set to true, and a title key.
 */
package com.calmeto.wificonfig.Link.util;

/**
 * 常量列表
 */
public class ConstantData {
    public static String PROTOCOL_TEST = "water.json";
    /**
     * 本地测试协议开关
     */
    public static final boolean LOCAL_PROTOCOL_TEST_SWITCH = true;
    /**
     * 协议界面 title
     */
    public static final String LINK_PARAM_TITLE = "link_title";

}
