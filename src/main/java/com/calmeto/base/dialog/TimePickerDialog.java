/*
 * Keeps a title and a request number until the dialog shows, then builds a 24-hour TimePicker in
 * onCreate. Confirm reports hour, minute and that number to the listener and closes; Cancel only
 * closes.
 */
package com.calmeto.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calmeto.base.R;

/**
 * Picks a time of day (24 h); Confirm hands hour and minute to the listener, with the number given
 * to show(int) so that one listener can serve several rows.
 */
public class TimePickerDialog extends Dialog {
    private final OnTimeSetListener listener;
    /**
     * Kept because setTitle may be called before onCreate has inflated tv_title; onCreate applies
     * it then.
     */
    private CharSequence title;
    private int what;

    public TimePickerDialog(Context context, OnTimeSetListener listener) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
    }

    public void setTvTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        TextView tv = findViewById(R.id.tv_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void show(int what) {
        this.what = what;
        super.show();
    }

    @Override
    public void show() {
        // The plain show() resets what to 0, so a number from an earlier show(int) is not reused.
        show(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TimePicker picker = findViewById(R.id.timepicker);
        picker.setIs24HourView(true);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // In the 24-hour view getHour and getMinute give 0–23 and 0–59, so 7:05 pm arrives as
            // 19 and 5.
            listener.onTimeSet(picker, picker.getHour(), picker.getMinute(), what);
            dismiss();
        });
    }

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int what);
    }
}
