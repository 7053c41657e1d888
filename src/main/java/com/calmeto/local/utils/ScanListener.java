package com.calmeto.local.utils;

/** What to run once Bluetooth and its permissions are ready: start the scan. */
public interface ScanListener {
    void startScan();
}
