package com.calmeto.base.ui;

/**
 * What a screen hears back from its presenter: data[0] is the whole response bean.
 */
public interface ICommonView {
    void onSuccess(int requestCode, Object... data);

    void onSuccessWithLoadType(int requestCode, int loadType, Object... data);

    void onFailed(int requestCode, Throwable t);
}
