/*
 * Parcelable response holder with a code, a success flag and three strings.
 */
package com.calmeto.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterEmailInfo implements Parcelable {
    public int code;
    public String data;
    public String errorMessage;
    public String message;
    public boolean success;


    /**
     * Field order must mirror writeToParcel: the int, then the three strings, then the flag byte.
     */
    protected RegisterEmailInfo(Parcel in) {
        code = in.readInt();
        data = in.readString();
        errorMessage = in.readString();
        message = in.readString();
        // The flag travels as one byte; writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        success = in.readByte() != 0;
    }

    /**
     * Used by Android to recreate instances from a parcel.
     */
    public static final Creator<RegisterEmailInfo> CREATOR = new Creator<RegisterEmailInfo>() {
        @Override
        public RegisterEmailInfo createFromParcel(Parcel in) {
            return new RegisterEmailInfo(in);
        }

        @Override
        public RegisterEmailInfo[] newArray(int size) {
            return new RegisterEmailInfo[size];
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
