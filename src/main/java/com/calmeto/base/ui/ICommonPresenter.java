package com.calmeto.base.ui;

import android.content.Context;

/**
 * Between a screen and its model: requests go to the model, answers come back here.
 */
public interface ICommonPresenter {
    void getData(Context ctx, int requestCode, Object... params);

    void getDataWithLoadType(Context ctx, int requestCode, int loadType, Object... params);

    void onSuccess(int requestCode, Object... data);

    void onSuccessWithLoadType(int requestCode, int loadType, Object... data);

    void onFailed(int requestCode, Throwable t);
}
