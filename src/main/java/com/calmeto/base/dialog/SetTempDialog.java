/*
 * Shows a title and a NumberPicker limited to 30–80, set to the given temperature. Cancel only
 * closes; Confirm passes the picked whole number to the listener and closes.
 */
package com.calmeto.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calmeto.base.R;

/**
 * Picks a temperature from 30 to 80 ℃, starting at the given one; Confirm hands it to the listener.
 */
public class SetTempDialog extends Dialog {
    private final String title;
    private final int temp;
    private final OnEditNameListener listener;

    public SetTempDialog(Context context, String title, int temp, OnEditNameListener listener) {
        super(context, R.style.CommonDialog);
        this.title = title;
        this.temp = temp;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_temp);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        NumberPicker picker = findViewById(R.id.np_temp);
        // The range is set before the value because the picker fits a new value into its current
        // bounds.
        picker.setMinValue(30);
        picker.setMaxValue(80);
        picker.setValue(temp);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The listener must be non-null. The value is read when Confirm is tapped, so any
            // scrolling after the dialog opens is reflected.
            listener.onClick(this, picker.getValue());
            dismiss();
        });
    }

    public interface OnEditNameListener {
        void onClick(Dialog dialog, int temp);
    }
}
