/*
 * Records a device's pn code alongside an int success or failure state.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

public class NetWorkFailInfo {
    //成功失败设备
    public int state;
    public String pnCode;

}
