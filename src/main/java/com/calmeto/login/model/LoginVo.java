/*
 * Carries account, secret, token and userId strings between Android components as a Parcelable.
 */
package com.calmeto.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginVo implements Parcelable {

    public String account, secret, token, userId;

    /**
     * Reads in the exact order writeToParcel writes; changing one order without the other shifts
     * values into the wrong fields.
     */
    protected LoginVo(Parcel in) {
        account = in.readString();
        secret = in.readString();
        token = in.readString();
        userId = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<LoginVo> CREATOR = new Creator<LoginVo>() {
        @Override
        public LoginVo createFromParcel(Parcel in) {
            return new LoginVo(in);
        }

        @Override
        public LoginVo[] newArray(int size) {
            return new LoginVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(secret);
        dest.writeString(token);
        dest.writeString(userId);
    }
}
