// Stand-in for FastBle (com.clj.fastble), which no registry serves: the members this app calls.
package com.clj.fastble.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A device seen in a scan: its name, MAC address, advertisement and signal. */
public class BleDevice implements Parcelable {
    private final String name;
    private final String mac;
    private final byte[] scanRecord;
    private final int rssi;

    /**
     * Takes the name and MAC as plain strings, unlike FastBle's BleDevice, which wraps an android
     * BluetoothDevice and reads them from it.
     */
    public BleDevice(String name, String mac, byte[] scanRecord, int rssi) {
        this.name = name;
        this.mac = mac;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
    }

    protected BleDevice(Parcel in) {
        name = in.readString();
        mac = in.readString();
        scanRecord = in.createByteArray();
        rssi = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeByteArray(scanRecord);
        dest.writeInt(rssi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getKey() {
        return name + mac;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "BleDevice{name='" + name + "', mac='" + mac + "', rssi=" + rssi + "}";
    }
}
