/*
 * Parcelable response for an SMS request, carrying an integer code and a string data value.
 */
package com.calmeto.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class V2SmsInfo implements Parcelable {

    public int code;

    public String data;

    /**
     * The read order must match writeToParcel: code first, then data.
     */
    protected V2SmsInfo(Parcel in) {
        code = in.readInt();
        data = in.readString();
    }

    /**
     * Framework entry point for recreating instances and arrays from a Parcel.
     */
    public static final Creator<V2SmsInfo> CREATOR = new Creator<V2SmsInfo>() {
        @Override
        public V2SmsInfo createFromParcel(Parcel in) {
            return new V2SmsInfo(in);
        }

        @Override
        public V2SmsInfo[] newArray(int size) {
            return new V2SmsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.data);
    }
}
