package com.calmeto.smarthotwater.guangrebao.device.selector.bean;

import java.util.List;

/** The collector device types. */
public class DeviceTypeBean {
    public List<RecordsBean> records;
}
