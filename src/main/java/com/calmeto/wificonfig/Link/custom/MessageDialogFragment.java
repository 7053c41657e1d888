/*
 * Shows one message in a styled Dialog with an OK button. newInstance stores the text in the
 * arguments bundle, onCreate reads it back, and onCreateDialog puts it into the inflated layout.
 * Clicking OK notifies the host activity if it implements MessageDialogListener, then dismisses
 * the dialog.
 */
package com.calmeto.wificonfig.Link.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calmeto.ble.R;

public class MessageDialogFragment extends DialogFragment {
    private static final String MESSAGE_TEXT_KEY = "com.calmeto.smartlink.MessageDialogFragment.MESSAGE_TEXT_KEY";

    private MessageDialogListener mListener;

    private String mMessageText;

    /**
     * The text travels in the arguments, so it is available again when the fragment is recreated.
     */
    public static MessageDialogFragment newInstance(String msgText) {
        Bundle args = new Bundle();
        args.putString(MESSAGE_TEXT_KEY, msgText);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built without newInstance has no arguments, so getArguments() returns null
        // and this line throws.
        mMessageText = getArguments().getString(MESSAGE_TEXT_KEY);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that do not implement the interface get no callback, but the OK button still
        // dismisses the dialog.
        if (activity instanceof MessageDialogListener) {
            mListener = (MessageDialogListener) activity;
        } else {
            mListener = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MessageDialog);

        // The layout is inflated with no parent and then set as the whole dialog's content below.
        View view = getActivity().getLayoutInflater()
                .inflate(com.calmeto.smarthotwater.R.layout.link_fragment_dialog_message, null);

        TextView textView = (TextView) view.findViewById(com.calmeto.smarthotwater.R.id.fragment_dialog_message_textview_msg);
        textView.setText(mMessageText);

        Button button = (Button) view.findViewById(com.calmeto.smarthotwater.R.id.fragment_dialog_message_button_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDialogOkClick(MessageDialogFragment.this);
                }
                MessageDialogFragment.this.dismiss();
            }
        });

        dialog.setContentView(view);

        return dialog;
    }

    public interface MessageDialogListener {
        void onDialogOkClick(MessageDialogFragment dialog);
    }
}
