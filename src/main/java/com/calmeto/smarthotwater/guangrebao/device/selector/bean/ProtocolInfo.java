/*
 * Wraps a protocol query answer: a code and data.records, the list of protocol records. Each
 * record is Parcelable, so a chosen protocol can be passed to another Android component and
 * rebuilt there through CREATOR.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Protocols of a brand and device type (answered without the usual envelope). */
public class ProtocolInfo {
    public int code;
    public Data data;

    public static class Data {
        public List<RecordsBean> records;
    }

    /** A protocol; handed back to the caller of the protocol picker as extra "ProtocolInfo". */
    public static class RecordsBean implements Parcelable {
        public int devcode;
        public String proname;
        public String codehex;
        public String baudrate;

        /**
         * The read order must match writeToParcel exactly: devcode, proname, codehex, baudrate; a
         * mismatch puts values into the wrong fields.
         */
        protected RecordsBean(Parcel in) {
            devcode = in.readInt();
            proname = in.readString();
            codehex = in.readString();
            baudrate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(devcode);
            dest.writeString(proname);
            dest.writeString(codehex);
            dest.writeString(baudrate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks this up by the name CREATOR when rebuilding a record from a Parcel.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
