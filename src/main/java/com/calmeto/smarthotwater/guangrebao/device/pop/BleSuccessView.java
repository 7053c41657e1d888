/*
 * Shows a success pop-up whose three buttons each report to one listener supplied at construction:
 * confirm goes to IntoWindowListener, finish to FinishListener and close to CloseListener. It
 * keeps no other state.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeto.smarthotwater.R;

public class BleSuccessView extends ConstraintLayout {

    private IntoWindowListener intoWindowListener;
    private FinishListener finishListener;
    private CloseListener closeListener;

    public BleSuccessView(Context context, IntoWindowListener intoWindowListener, FinishListener finishListener, CloseListener closeListener) {
        super(context);
        // Binding before the listeners are stored is fine, because they are read only when a click
        // happens.
        initView(context);
        this.intoWindowListener = intoWindowListener;
        this.finishListener = finishListener;
        this.closeListener = closeListener;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_ble_success, this);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_confirm, R.id.finish, R.id.img_close})
    public void OnViewClick(View view) {
        // A null listener makes its button do nothing.
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (null != intoWindowListener) {
                    intoWindowListener.intoWindow();
                }
                break;
            case R.id.finish:
                if (null != finishListener) {
                    finishListener.finish();
                }

                break;
            case R.id.img_close:
                if (null != closeListener) {
                    closeListener.close();
                }
                break;
            default:
                break;
        }
    }

    public interface IntoWindowListener {
        void intoWindow();
    }

    public interface FinishListener {
        void finish();
    }

    public interface CloseListener {
        void close();
    }
}
