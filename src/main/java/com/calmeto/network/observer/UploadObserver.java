/*
 * Observer base for upload calls whose items are UploadBean wrappers; onNext passes the wrapper's
 * dat field to onSuccess. Unlike the other observers, onSubscribe disposes the subscription when
 * no network is available, which cancels the upload before any item arrives. onError passes on
 * only ResponseErrorException codes.
 */
package com.calmeto.network.observer;

import android.app.Activity;
import android.util.Log;

import com.calmeto.network.beans.UploadBean;
import com.calmeto.network.errorhandler.ResponseErrorException;
import com.calmeto.network.utils.ConnectUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class UploadObserver<T> implements Observer<UploadBean<T>> {
    private Disposable d;
    private WeakReference<Activity> reference;
    private boolean mShowDialog = false;

    public UploadObserver(Activity activity, Boolean showdlg) {
        reference = new WeakReference<>(activity);
        mShowDialog = showdlg;
    }

    public UploadObserver(Activity activity) {
        this(activity, true);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        if (!ConnectUtils.isConnected(getActivity())) {//网络是否可用
            if (null != getActivity()) {
            }
            // Cancelling here means that, when offline, neither onSuccess nor onFailure is called.
            if (!d.isDisposed()) {
                d.dispose();
            }
        }

    }

    @Override
    public void onNext(UploadBean<T> value) {
        hideDialog();
        onSuccess(value.dat);
    }

    @Override
    public void onError(Throwable e) {
        hideDialog();
        // Only a ResponseErrorException reaches onFailure; any other error is only logged, so
        // subclasses hear nothing about it.
        if (e instanceof ResponseErrorException) {
            ResponseErrorException ex = (ResponseErrorException) e;
            onFailure(ex.getErrCode(), ex.getMsg());
        }
        Log.e("UploadObserver", "onError：" + e.getMessage());
        if (d.isDisposed()) {
            d.dispose();

        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onFailure(int code, String message);

    public abstract void onSuccess(T data);

    private Activity getActivity() {
        return reference == null ? null : reference.get();
    }

    private void hideDialog() {
    }
}
