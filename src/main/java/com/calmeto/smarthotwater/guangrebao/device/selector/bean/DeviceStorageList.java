/*
 * Holds one page of product-library products and lets a single product travel between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel mirror each other field for
 * field. Android rebuilds an instance through CREATOR.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Products of the product library (one page). */
public class DeviceStorageList {
    private List<DeviceStorage> items;

    public List<DeviceStorage> getItems() {
        return items;
    }

    /** A product; handed back to the caller of the product picker as extra "deviceStorage". */
    public static class DeviceStorage implements Parcelable {
        private int id;
        private int protocol;
        private String productBrand;
        private String deviceTypeName;
        private String baudrate;
        private String productName;
        private String productImg;

        /**
         * Reads in exactly the order writeToParcel writes, two ints then five strings; a change on
         * one side must be repeated on the other, or values land in the wrong fields.
         */
        protected DeviceStorage(Parcel in) {
            id = in.readInt();
            protocol = in.readInt();
            productBrand = in.readString();
            deviceTypeName = in.readString();
            baudrate = in.readString();
            productName = in.readString();
            productImg = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(protocol);
            dest.writeString(productBrand);
            dest.writeString(deviceTypeName);
            dest.writeString(baudrate);
            dest.writeString(productName);
            dest.writeString(productImg);
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so 0.
            return 0;
        }

        /**
         * Android looks this up by the name CREATOR when unparcelling; newArray builds arrays of
         * DeviceStorage for the same purpose.
         */
        public static final Creator<DeviceStorage> CREATOR = new Creator<DeviceStorage>() {
            @Override
            public DeviceStorage createFromParcel(Parcel in) {
                return new DeviceStorage(in);
            }

            @Override
            public DeviceStorage[] newArray(int size) {
                return new DeviceStorage[size];
            }
        };

        public int getProtocol() {
            return protocol;
        }

        public String getProductBrand() {
            return productBrand;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public String getBaudrate() {
            return baudrate;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImg() {
            return productImg;
        }
    }
}
