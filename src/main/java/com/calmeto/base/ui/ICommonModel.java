package com.calmeto.base.ui;

import android.content.Context;

/**
 * A screen's model: makes the request named by requestCode and answers through the presenter.
 */
public interface ICommonModel {
    void getData(Context ctx, int requestCode, ICommonPresenter presenter, Object... params);

    void getDataWithLoadType(Context ctx, int requestCode, int loadType, ICommonPresenter presenter, Object... params);
}
