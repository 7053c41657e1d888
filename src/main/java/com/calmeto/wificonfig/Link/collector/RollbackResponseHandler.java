/*
 * Turns a Collector response into a Message on an Android Handler, with a Parcelable RollbackMsg
 * attached. A non-null reply is posted as what, with the reply in obj. A null reply is posted as
 * errorWhat, with rollbackMsg in obj. Both messages carry the error code in arg1 and rollbackMsg
 * in the Bundle under KEY_ROLLBACK_MSG. RollbackMsg holds a view id, a previous boolean state and
 * a previous string value.
 */
package com.calmeto.wificonfig.Link.collector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.calmeto.wificonfig.Link.modbus.ModBusMsg;

public class RollbackResponseHandler implements Collector.ResponseHandler {

    private static final String TAG = RollbackResponseHandler.class.getSimpleName();
    public static final String KEY_ROLLBACK_MSG = "KEY_ROLLBACK_MSG";
    private int what;
    private int errorWhat;
    private Handler mHandler;
    private RollbackMsg rollbackMsg;

    public RollbackResponseHandler(int what, int errorWhat, RollbackMsg rollbackMsg, Handler handler) {
        this.what = what;
        this.errorWhat = errorWhat;
        this.mHandler = handler;
        this.rollbackMsg = rollbackMsg;
    }

    /**
     * The branch depends only on whether resp is null, not on errorCode. A null reply sent with
     * ERROR_CODE_SUCCESS also goes out as errorWhat.
     */
    @Override
    public void onHandle(ModBusMsg resp, int errorCode) {
        Log.e(TAG, String.format("what=%d;resp=%s,errorCode=%d", what, "" + resp, errorCode));
        Message message;
        Bundle data = new Bundle();
        data.putParcelable(KEY_ROLLBACK_MSG, rollbackMsg);
        if (resp != null) {
            message = mHandler.obtainMessage();
            message.what = what;
            message.arg1 = errorCode;
            message.obj = resp;
            message.setData(data);
            mHandler.sendMessage(message);
        } else {
            message = mHandler.obtainMessage();
            message.what = errorWhat;
            message.arg1 = errorCode;
            message.obj = rollbackMsg;
            message.setData(data);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Fields are written as int, byte and string, and the Parcel constructor reads them back in
     * that same order. Both must change together.
     */
    public static class RollbackMsg implements Parcelable {
        public int viewId;
        public boolean previousState;
        public String previousVal;

        public RollbackMsg() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.viewId);
            // The boolean travels as byte 1 or 0 and is read back as true for any non-zero byte.
            dest.writeByte(this.previousState ? (byte) 1 : (byte) 0);
            dest.writeString(this.previousVal);
        }

        protected RollbackMsg(Parcel in) {
            this.viewId = in.readInt();
            this.previousState = in.readByte() != 0;
            this.previousVal = in.readString();
        }

        public static final Parcelable.Creator<RollbackMsg> CREATOR = new Parcelable.Creator<RollbackMsg>() {
            public RollbackMsg createFromParcel(Parcel source) {
                return new RollbackMsg(source);
            }

            public RollbackMsg[] newArray(int size) {
                return new RollbackMsg[size];
            }
        };
    }
}
