package com.calmeto.wificonfig.Link.collector;

import android.os.Handler;
import android.os.Message;

import com.calmeto.wificonfig.Link.modbus.ModBusMsg;

/** Hands a reply to the handler as what, or its absence as errorWhat; arg1 is the error code. */
public class DefaultResponseHandler implements Collector.ResponseHandler {
    private final int what;
    private final int errorWhat;
    private final Handler mHandler;

    public DefaultResponseHandler(int what, int errorWhat, Handler handler) {
        this.what = what;
        this.errorWhat = errorWhat;
        this.mHandler = handler;
    }

    @Override
    public void onHandle(ModBusMsg resp, int errorCode) {
        Message message = mHandler.obtainMessage();
        message.what = resp != null ? what : errorWhat;
        message.arg1 = errorCode;
        message.obj = resp;
        mHandler.sendMessage(message);
    }
}
