/*
 * Response object for the phone identity check, holding a status code, an integer data value, two
 * message texts and a success flag; it can be passed between Android components as a Parcelable.
 */
package com.calmeto.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class V2CheckIdViaPhone implements Parcelable {

    public int code;

    public int data;

    public String message;

    public String errorMessage;

    public boolean success;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other corrupts the values read back.
     */
    protected V2CheckIdViaPhone(Parcel in) {
        code = in.readInt();
        data = in.readInt();
        message = in.readString();
        errorMessage = in.readString();
        // A boolean travels as one byte, written as 1 or 0; any non-zero byte reads back as true.
        success = in.readByte() != 0;
    }

    /**
     * The framework uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<V2CheckIdViaPhone> CREATOR = new Creator<V2CheckIdViaPhone>() {
        @Override
        public V2CheckIdViaPhone createFromParcel(Parcel in) {
            return new V2CheckIdViaPhone(in);
        }

        @Override
        public V2CheckIdViaPhone[] newArray(int size) {
            return new V2CheckIdViaPhone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeInt(this.data);
        dest.writeString(this.message);
        dest.writeString(this.errorMessage);
        dest.writeByte((byte) (this.success ? 1 : 0));
    }
}
