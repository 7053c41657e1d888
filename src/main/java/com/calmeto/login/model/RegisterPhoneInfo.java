/*
 * Holds an int code, a success flag and the data, errorMessage and message strings, and moves them
 * through a Parcel.
 */
package com.calmeto.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterPhoneInfo implements Parcelable {

    public int code;
    public String data;
    public String errorMessage;
    public String message;
    public boolean success;


    /**
     * Must read in writeToParcel's order, code first and success last, or values shift between
     * fields.
     */
    protected RegisterPhoneInfo(Parcel in) {
        code = in.readInt();
        data = in.readString();
        errorMessage = in.readString();
        message = in.readString();
        // success is stored as a byte: true writes 1, and any nonzero byte reads as true.
        success = in.readByte() != 0;
    }

    public static final Creator<RegisterPhoneInfo> CREATOR = new Creator<RegisterPhoneInfo>() {
        @Override
        public RegisterPhoneInfo createFromParcel(Parcel in) {
            return new RegisterPhoneInfo(in);
        }

        @Override
        public RegisterPhoneInfo[] newArray(int size) {
            return new RegisterPhoneInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(data);
        dest.writeString(errorMessage);
        dest.writeString(message);
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
