package com.calmeto.smarthotwater.guangrebao.device.pop;

/** A step of the WiFi set-up popups is done (finish) or given up (close). */
public interface PopViewListener {
    void finish();

    void close();
}
