/*
 * Parses a Bluetooth LE advertising payload into a flags byte, a local name and a localPN string,
 * and can be written to and read from an Android Parcel together with an optional BleDevice. The
 * byte-array constructor walks the payload as length-type-data structures, keeps the last value
 * seen for each kind and skips types it does not handle. The no-argument constructor with the
 * setters builds an instance by hand.
 */
package com.calmeto.base.databean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.data.BleDevice;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BtParseInfo implements Parcelable {
    /**
     * Stays 0 when the payload has no type 0x01 structure.
     */
    private byte flags;
    private String localName;
    private String localPN;
    private BleDevice bleDevice;

    public BtParseInfo() {

    }

    /**
     * Stops at the first structure whose length byte is zero, negative (0x80 and above, since byte
     * is signed) or larger than the bytes left, keeping whatever fields were already set.
     */
    public BtParseInfo(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // eg:
        // 1.02 01 06 --> flags
        // 2. 0A FF FF 00 00 6D 6E 75 6C 6C 20 22 1B 18 FF F1 FF 00 00 00 --> 蓝牙广播内容
        // byte 02 开始
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length <= 0 || length > buffer.remaining()) break;

            byte type = buffer.get();
            // The length byte counts the type byte, so the data is one shorter: for 02 01 06,
            // length 2 becomes 1 and the flags byte 0x06 is read.
            length -= 1;
            switch (type) {
                case 0x01:                      // 01 长度 1 数据 flags
                    if (length > 0) {
                        flags = buffer.get();
                        length--;
                    }
                    break;
                case 0x08:
                case 0x09:                      // 08/09 本地名称
                    // Reads exactly the data bytes and decodes them with the platform default
                    // charset; trim() drops spaces and NUL bytes at either end.
                    byte[] name = new byte[length];
                    buffer.get(name, 0, length);
                    localName = new String(name).trim();
                    length = 0; // skip rest of Data.
                    break;
                case (byte) 0xFF:               // FF 厂商自定义数据, PN
                    // Tests the size of the whole payload, not of this structure.
                    if (bytes.length <= 3) {
                        localPN = null;
                        break;
                    }
                    // The size comes from this structure's length byte, less the type byte.
                    // Example: 0x0F gives 14, 0x13 gives 18.
                    int realLength = length;
                    // Only 14 or 18 data bytes are accepted; any other size clears a localPN set
                    // earlier and leaves length as is, so the skip at the end of the loop passes
                    // over the data.
                    if ((realLength != 14 && realLength != 18) || realLength > buffer.remaining()) {
                        localPN = null;
                        break;
                    }
                    byte snData[] = new byte[realLength];
                    buffer.get(snData, 0, realLength);
                    String localPN_t = new String(snData).trim();
                    for (int i = 0; i < realLength; i++) {
                        if (snData[0] == 'T') Log.e("xxxx", "onScanning" + snData[i]);
                    }
                    if (!TextUtils.isEmpty(localPN_t)) {
                        // Each character in the bracket class, including the U+FFFD replacement
                        // character that decoding gives for bytes that are not valid text, becomes
                        // '0'.
                        localPN = localPN_t.replaceAll("[+.^:,?\ufffd]", "0");
                    }
                    length = 0;
                    break;
                default:
            }
            // Moves past data that no case consumed, such as unknown types or rejected
            // manufacturer data, so the next read lands on the next length byte.
            if (length > 0) {
                ((Buffer) buffer).position(buffer.position() + length);
            }
        }
    }

    public byte getFlags() {
        return flags;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLocalPN(String localPN) {
        this.localPN = localPN;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLocalPN() {
        return localPN;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the two must change together.
     */
    protected BtParseInfo(Parcel in) {
        flags = in.readByte();
        localName = in.readString();
        localPN = in.readString();
        bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
    }

    public static final Creator<BtParseInfo> CREATOR = new Creator<BtParseInfo>() {
        @Override
        public BtParseInfo createFromParcel(Parcel in) {
            return new BtParseInfo(in);
        }

        @Override
        public BtParseInfo[] newArray(int size) {
            return new BtParseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // this.flags is needed because the parameter named flags hides the field.
        dest.writeByte(this.flags);
        dest.writeString(localName);
        dest.writeString(localPN);
        dest.writeParcelable(bleDevice, flags);
    }

    @Override
    public String toString() {
        return "BtParseInfo{" +
                "flags=" + flags +
                ", localName='" + localName + '\'' +
                ", localPN='" + localPN + '\'' +
                ", bleDevice=" + bleDevice +
                '}';
    }
}
