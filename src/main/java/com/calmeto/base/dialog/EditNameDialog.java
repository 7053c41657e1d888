/*
 * Shows an edit field filled with the current name. Cancel only closes; Confirm passes the trimmed
 * text to the listener with confirm set to true, then closes.
 */
package com.calmeto.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.calmeto.base.R;

/**
 * Asks for a new device name, starting from the current one; Confirm hands it to the listener.
 */
public class EditNameDialog extends Dialog {
    private final String currentName;
    private final OnEditNameListener listener;

    public EditNameDialog(Context context, String currentName, OnEditNameListener listener) {
        super(context, R.style.CommonDialog);
        this.currentName = currentName;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_name);
        EditText name = findViewById(R.id.et_name);
        name.setText(currentName);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The listener must be non-null. The text is trimmed, so "  Pump 1 " arrives as "Pump
            // 1", and an empty field arrives as an empty string.
            listener.onClick(this, true, name.getText().toString().trim());
            dismiss();
        });
    }

    public interface OnEditNameListener {
        void onClick(Dialog dialog, boolean confirm, String name);
    }
}
