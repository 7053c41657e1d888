/*
 * Shows the outcome of a router setting as a blocking dialog that is built entirely in the
 * constructor, so countdownTime works right after construction. A success flag picks the layout.
 * Success shows the result text, a reboot tip and a countdown line, with no buttons. Failure hides
 * the tip and countdown and wires Retry and Reset to the listener's positive and negative
 * callbacks, and each then dismisses. Outside touch, cancel and the back key are all disabled, so
 * in the success case nothing here closes it and the caller must dismiss it.
 */
package com.calmeto.wificonfig.Link.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmeto.ble.R;

/**
 * 设置路由器结果弹窗
 */
public class RouterTipDialog extends Dialog {

    private Activity activity;
    private boolean isRestartSucc;
    private boolean isSuccessDialog;
    private TextView mCountDownTv;
    private TextView mResultTipTv;
    private TextView mRebootTipTv;
    private RouterTipDialogListener mListener;


    public RouterTipDialog(Activity activity, boolean isRestartSucc) {
        super(activity, R.style.MessageDialog);
        this.activity = activity;
        this.isRestartSucc = isRestartSucc;
        // Both flags get the same value; isSuccessDialog is the one that chooses the layout in
        // onCreateDialog.
        this.isSuccessDialog = isRestartSucc;
        // Building the views here rather than in onCreate means mCountDownTv is already set when
        // the constructor returns.
        onCreateDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Optional: without a listener the failure buttons still dismiss the dialog but notify no one.
     */
    public void setWiFiListDialogListener(RouterTipDialogListener listener) {
        mListener = listener;
    }

    /**
     * The caller drives the countdown text step by step; it is visible only in the success layout,
     * because failure hides this view.
     */
    public void countdownTime(String countDown) {
        mCountDownTv.setText(countDown);
    }


    public Dialog onCreateDialog() {

        Dialog dialog = this;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming BACK keeps the dialog open; other keys fall through to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Inflated with a null parent, so the layout root's own params are ignored and the dialog
        // window sizes it.
        View view = activity.getLayoutInflater().inflate(com.calmeto.smarthotwater.R.layout.link_fragment_link_dialog_router_tip, null);

        mCountDownTv = view.findViewById(com.calmeto.smarthotwater.R.id.tv_count_down);
        mResultTipTv = view.findViewById(com.calmeto.smarthotwater.R.id.tv_result_tip);
        mRebootTipTv = view.findViewById(com.calmeto.smarthotwater.R.id.tv_reboot_tip);
        Button buttonRetry = view.findViewById(com.calmeto.smarthotwater.R.id.btn_retry);
        Button buttonReset = view.findViewById(com.calmeto.smarthotwater.R.id.btn_reset);

        if (isSuccessDialog) {
            buttonRetry.setVisibility(View.GONE);
            buttonReset.setVisibility(View.GONE);
            mResultTipTv.setText(activity.getString(R.string.link_router_setting_success));
        } else {
            mRebootTipTv.setVisibility(View.GONE);
            mCountDownTv.setVisibility(View.GONE);
            mResultTipTv.setText(activity.getString(R.string.link_router_setting_failed));

            buttonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RouterTipDialog.this.mListener != null) {
                        // The listener runs before dismiss, so it can still use the dialog during
                        // the callback.
                        RouterTipDialog.this.mListener.onDialogPositiveClick(RouterTipDialog.this);
                    }
                    RouterTipDialog.this.dismiss();

                }
            });

            buttonReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RouterTipDialog.this.mListener != null) {
                        RouterTipDialog.this.mListener.onDialogNegativeClick(RouterTipDialog.this);
                    }
                    RouterTipDialog.this.dismiss();
                }
            });
        }

        dialog.setContentView(view);

        return dialog;
    }


    public interface RouterTipDialogListener {

        public abstract void onDialogPositiveClick(RouterTipDialog dialog);

        public abstract void onDialogNegativeClick(RouterTipDialog dialog);

    }
}
