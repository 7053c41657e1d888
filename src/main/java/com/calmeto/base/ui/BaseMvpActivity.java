/*
 * Sets up MVP screens in onCreate: register with AppManager, set the layout, bind ButterKnife,
 * create a CommonPresenter from setModel, then call setUpView and setUpData. Creating the
 * presenter first means both hooks can use mPresenter. Results arriving through the ICommonView
 * callbacks are passed on to onDataBack or onDataBackWithLoadType, and any failure shows a
 * network-error toast.
 */
package com.calmeto.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeto.base.util.AppManager;
import com.calmeto.base.util.ViewUtils;
import com.calmeto.base.widget.CommonToast;
import com.example.network.R;

import butterknife.ButterKnife;

/**
 * Base of the MVP screens: layout, ButterKnife, presenter, then setUpView and setUpData, all in onCreate.
 */
public abstract class BaseMvpActivity<M extends ICommonModel> extends AppCompatActivity implements ICommonView {
    protected CommonPresenter<ICommonView, M> mPresenter;

    public abstract int setLayout();

    public abstract void setUpView();

    public abstract void setUpData();

    public abstract M setModel();

    public abstract void onDataBack(int requestCode, Object... data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(setLayout());
        ButterKnife.bind(this);
        mPresenter = new CommonPresenter<>(this, setModel());
        setUpView();
        setUpData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Shares BaseActivity's language lookup, which code in the same package can call.
        super.attachBaseContext(BaseActivity.languageContext(newBase));
    }

    @Override
    protected void onDestroy() {
        mPresenter.detach();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(int requestCode, Object... data) {
        // The varargs array is passed on as it is, not wrapped in another array, so onDataBack
        // sees the same elements.
        onDataBack(requestCode, data);
    }

    @Override
    public void onSuccessWithLoadType(int requestCode, int loadType, Object... data) {
        onDataBackWithLoadType(requestCode, loadType, data);
    }

    /**
     * Empty by default; screens that use load types override it.
     */
    public void onDataBackWithLoadType(int requestCode, int loadType, Object... data) {
    }

    @Override
    public void onFailed(int requestCode, Throwable t) {
        CommonToast.shortToast(this, R.string.network_connect_failed_tips);
    }

    public String getContent(TextView v) {
        return ViewUtils.getContent(v);
    }
}
