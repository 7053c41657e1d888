package com.calmeto.smarthotwater.guangrebao.device.pop;

import com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo;

import java.util.ArrayList;

/** The devices of a collector chosen to add, or the picker closed. */
public interface AddDeviceListener {
    void addDevice(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> list);

    void close();
}
