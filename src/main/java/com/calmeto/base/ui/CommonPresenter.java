package com.calmeto.base.ui;

import android.content.Context;

/**
 * Hands a screen's requests to its model and the model's answers back to the screen, until the
 * screen detaches.
 */
public class CommonPresenter<V extends ICommonView, M extends ICommonModel> implements ICommonPresenter {
    private V view;
    private final M model;

    public CommonPresenter(V view, M model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(Context ctx, int requestCode, Object... params) {
        model.getData(ctx, requestCode, this, params);
    }

    @Override
    public void getDataWithLoadType(Context ctx, int requestCode, int loadType, Object... params) {
        model.getDataWithLoadType(ctx, requestCode, loadType, this, params);
    }

    @Override
    public void onSuccess(int requestCode, Object... data) {
        if (view != null) {
            view.onSuccess(requestCode, data);
        }
    }

    @Override
    public void onSuccessWithLoadType(int requestCode, int loadType, Object... data) {
        if (view != null) {
            view.onSuccessWithLoadType(requestCode, loadType, data);
        }
    }

    @Override
    public void onFailed(int requestCode, Throwable t) {
        if (view != null) {
            view.onFailed(requestCode, t);
        }
    }

    /** This presenter shows no loading view of its own. */
    public void cancelLoadingView() {
    }

    public void detach() {
        view = null;
    }
}
