/*
 * Parcelable result of email verification, holding a status code, an integer data value, error and
 * plain messages, and a success flag.
 */
package com.calmeto.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyEmailInfo implements Parcelable {

    public int code;

    public int data;

    public String errorMessage;

    public String message;

    public boolean success;

    /**
     * The order is code, data, errorMessage, message, success, mirroring writeToParcel;
     * errorMessage comes before message here, unlike V2CheckIdViaPhone.
     */
    protected VerifyEmailInfo(Parcel in) {
        code = in.readInt();
        data = in.readInt();
        errorMessage = in.readString();
        message = in.readString();
        success = in.readByte() != 0;
    }

    public static final Creator<VerifyEmailInfo> CREATOR = new Creator<VerifyEmailInfo>() {
        @Override
        public VerifyEmailInfo createFromParcel(Parcel in) {
            return new VerifyEmailInfo(in);
        }

        @Override
        public VerifyEmailInfo[] newArray(int size) {
            return new VerifyEmailInfo[size];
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
        dest.writeString(this.errorMessage);
        dest.writeString(this.message);
        // success is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.success ? 1 : 0));
    }
}
