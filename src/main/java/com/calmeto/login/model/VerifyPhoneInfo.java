/*
 * Parcelable result of phone verification, holding a status code, a string data value, error and
 * plain messages, and a success flag. Its fields round-trip through a Parcel in a fixed order
 * shared by the constructor and writeToParcel.
 */
package com.calmeto.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyPhoneInfo implements Parcelable {

    /**
     * code : 0010
     * data : 200
     * errorMessage : 验证码错误
     * message : 验证码错误
     * success : false
     */

    public int code;

    /**
     * data is a String here, while VerifyEmailInfo keeps it as an int.
     */
    public String data;

    public String errorMessage;

    public String message;

    public boolean success;


    /**
     * Reads code, data, errorMessage, message and success in the same order writeToParcel writes
     * them.
     */
    protected VerifyPhoneInfo(Parcel in) {
        code = in.readInt();
        data = in.readString();
        errorMessage = in.readString();
        message = in.readString();
        success = in.readByte() != 0;
    }

    /**
     * CREATOR lets the framework rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<VerifyPhoneInfo> CREATOR = new Creator<VerifyPhoneInfo>() {
        @Override
        public VerifyPhoneInfo createFromParcel(Parcel in) {
            return new VerifyPhoneInfo(in);
        }

        @Override
        public VerifyPhoneInfo[] newArray(int size) {
            return new VerifyPhoneInfo[size];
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
        dest.writeString(this.errorMessage);
        dest.writeString(this.message);
        // The boolean round-trips as a byte, written as 1 or 0 and read back as true for any
        // non-zero value.
        dest.writeByte((byte) (this.success ? 1 : 0));
    }
}
