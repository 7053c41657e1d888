package com.calmeto.smarthotwater.guangrebao.device.pop;

/** The device picker went away. */
public interface DismissDeviceListener {
    void dismiss();
}
