/*
 * RxJava observer base for calls whose items are BaseResponse envelopes. onNext unwraps the
 * envelope's data into onSuccess, and onError turns each failure into an onFail code plus a
 * message. The Activity is held weakly and is used only for toasts. onSubscribe stores the
 * Disposable that onError later reads, so onSubscribe must run first.
 */
package com.calmeto.network.observer;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.example.network.R;
import com.calmeto.network.beans.BaseResponse;
import com.calmeto.network.errorhandler.ResponseErrorException;
import com.calmeto.network.utils.ConnectUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 封装一层，配合自定义的ResponseErrorException来处理服务器错误信息和封装错误信息返回
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    /**
     * Set in onSubscribe and read in onError, which would hit a null here if onSubscribe had not
     * run.
     */
    private Disposable d;
    /**
     * Weak, so a pending request does not keep a finished Activity from being collected.
     */
    private WeakReference<Activity> reference;
    private boolean mShowDialog = false;

    public BaseObserver(Activity activity, Boolean showdlg) {
        reference = new WeakReference<>(activity);
        mShowDialog = showdlg;
    }

    public BaseObserver(Activity activity) {
        this(activity, false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        // isConnected returns false for a null Activity, so the inner null check only stops the
        // toast, not the offline branch.
        if (!ConnectUtils.isConnected(getActivity())) {//网络是否可用
            if (null != getActivity()) {
                try {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_network_connect), Toast.LENGTH_LONG).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        if (d.isDisposed()) {
            d.dispose();
        }
    }

    @Override
    public void onNext(BaseResponse<T> value) {
        onSuccess(value.data);
    }

    @Override
    public void onError(Throwable e) {
        // Connection failures and timeouts both reach onFail with code 3 and an empty message,
        // after their own toast.
        if (e instanceof ConnectException) {
            if (null != getActivity()) {
                Toast.makeText(getActivity(), R.string.network_connect_failed_tips, Toast.LENGTH_LONG).show();
            }
            onFail(3, "");
        } else if (e instanceof SocketTimeoutException) {
            if (null != getActivity()) {
                Toast.makeText(getActivity(), R.string.network_time_out_tips, Toast.LENGTH_LONG).show();
            }
            onFail(3, "");
        } else {
            // A throwable of any other type throws ClassCastException here, which reports code 3.
            // ex then stays null, so the server-error branch below is skipped.
            ResponseErrorException ex = null;
            try {
                ex = (ResponseErrorException) e;
            } catch (Exception ee) {
                onFail(3, "");
                ee.printStackTrace();
            }
            if (ex != null) {
                // Code 4 also shows the token-invalid toast before the code and message go to
                // onFail.
                if (ex.getErrCode() == 4) {
                    Toast.makeText(getActivity(), R.string.token_invalid_tips, Toast.LENGTH_LONG).show();
                }
                onFail(ex.getErrCode(), ex.getMsg());
            }
        }

        Log.e("BaseObserver", "onError：" + e.getMessage());
        if (d.isDisposed()) {
            d.dispose();

        }

    }

    @Override
    public void onComplete() {
    }

    public abstract void onFail(int code, String msg);

    public abstract void onSuccess(T data);


    /**
     * Returns null once the Activity has been collected or when no reference was set.
     */
    private Activity getActivity() {
        return reference == null ? null : reference.get();
    }

    private void dismissDialog() {
    }

}
