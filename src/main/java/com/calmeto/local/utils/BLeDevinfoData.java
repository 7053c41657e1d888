/*
 * Keeps one shared instance, created on the first getInstance call through the holder class, that
 * stores a PN string and a BleDevice for other code to set and read; neither field is
 * synchronized.
 */
package com.calmeto.local.utils;

import com.clj.fastble.data.BleDevice;

public class BLeDevinfoData {
    private String localPN;
    private BleDevice bleDevice;
    private static class DevinfoDataHolder {
        private static final BLeDevinfoData INSTANCE = new BLeDevinfoData();
    }
    public static BLeDevinfoData getInstance() {
        return DevinfoDataHolder.INSTANCE;
    }

    public String getLocalPN() {
        return localPN;
    }

    public void setLocalPN(String localPN) {
        this.localPN = localPN;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }
}
