/*
 * Fragment form of the router result dialog. newInstance stores the success flag in the arguments,
 * onCreate reads it, and onCreateDialog builds the same success or failure layout as
 * RouterTipDialog. The listener comes from the host activity in onAttach if it implements the
 * interface, or from the setter. Unlike the plain dialog, touching outside closes this one, while
 * the back key is still swallowed. Views exist only after onCreateDialog, so countdownTime must
 * not be called before the dialog is created.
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

import androidx.fragment.app.DialogFragment;

import com.calmeto.ble.R;

public class RouterTipDialogFragment extends DialogFragment {

    /**
     * Keeping the flag in the arguments Bundle lets it survive fragment recreation, which plain
     * fields would not.
     */
    private final static String KEY_SUCCESS = "com.calmeto.smartlink.RouterTipDialogFragment.SUCCESS";
    private boolean isSuccessDialog;
    private TextView mCountDownTv;
    private TextView mResultTipTv;
    private TextView mRebootTipTv;
    private RouterTipDialogListener mListener;


    public static RouterTipDialogFragment newInstance(boolean isSuccess) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SUCCESS, isSuccess);
        RouterTipDialogFragment fragment = new RouterTipDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is non-null only when the fragment was created through newInstance.
        isSuccessDialog = getArguments().getBoolean(KEY_SUCCESS);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs on attach, so it replaces a listener set earlier through the setter whenever the
        // activity implements the interface.
        if (activity instanceof RouterTipDialogListener) {
            mListener = (RouterTipDialogListener) activity;
        }
    }


    public void setWiFiListDialogListener(RouterTipDialogListener listener) {
        mListener = listener;
    }

    /**
     * mCountDownTv is assigned in onCreateDialog and is null before that.
     */
    public void countdownTime(String countDown) {
        mCountDownTv.setText(countDown);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.MessageDialog);
        // Tapping outside cancels, but the key listener below still consumes BACK, so the back key
        // does not close it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        View view = getActivity().getLayoutInflater().inflate(com.calmeto.smarthotwater.R.layout.link_fragment_link_dialog_router_tip, null);

        mCountDownTv = view.findViewById(com.calmeto.smarthotwater.R.id.tv_count_down);
        mResultTipTv = view.findViewById(com.calmeto.smarthotwater.R.id.tv_result_tip);
        mRebootTipTv = view.findViewById(com.calmeto.smarthotwater.R.id.tv_reboot_tip);
        Button buttonRetry = view.findViewById(com.calmeto.smarthotwater.R.id.btn_retry);
        Button buttonReset = view.findViewById(com.calmeto.smarthotwater.R.id.btn_reset);

        if (isSuccessDialog) {
            buttonRetry.setVisibility(View.GONE);
            buttonReset.setVisibility(View.GONE);
            mResultTipTv.setText(getString(R.string.link_router_setting_success));
        } else {
            mRebootTipTv.setVisibility(View.GONE);
            mCountDownTv.setVisibility(View.GONE);
            mResultTipTv.setText(getString(R.string.link_router_setting_failed));

            buttonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RouterTipDialogFragment.this.mListener != null){
                        // Positive means Retry and negative (below) means Reset; both dismiss
                        // after notifying.
                        RouterTipDialogFragment.this.mListener.onDialogPositiveClick(RouterTipDialogFragment.this);
                    }
                    RouterTipDialogFragment.this.dismiss();

                }
            });

            buttonReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RouterTipDialogFragment.this.mListener != null){
                        RouterTipDialogFragment.this.mListener.onDialogNegativeClick(RouterTipDialogFragment.this);
                    }
                    RouterTipDialogFragment.this.dismiss();
                }
            });
        }

        dialog.setContentView(view);

        return dialog;
    }


    public interface RouterTipDialogListener {

        public abstract void onDialogPositiveClick(RouterTipDialogFragment dialog);

        public abstract void onDialogNegativeClick(RouterTipDialogFragment dialog);

    }
}
