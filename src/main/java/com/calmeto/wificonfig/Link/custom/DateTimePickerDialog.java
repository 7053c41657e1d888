/*
 * Lets the user pick a date and a time in one AlertDialog. Both pickers share one inflated layout,
 * two title views switch which picker is visible, and a text view shows the current picks as
 * "yyyy-MM-dd HH:mm", refreshed from both pickers on every change. show(int) stores a caller tag,
 * and show() routes the positive button to onClick(DialogInterface, int), which hands the picks
 * and the tag to the OnDateTimeSetListener. Picker values are also saved to and restored from the
 * dialog's instance state.
 */
package com.calmeto.wificonfig.Link.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.calmeto.smarthotwater.R;

public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener, View.OnClickListener {

    private final int mInitialHourOfDay;
    private final int mInitialMinute;
    private final boolean mIs24HourView;
    private OnDateTimeSetListener mTimeSetListener;
    private View mDateTimePickerRootView;
    private TimePicker mTimePicker;
    private DatePicker mDatePicker;

    TextView tvTitleDate, tvTitleTime;
    View viewDateIndicator, viewTimeIndicator;
    private TextView tvDateTime;

    /**
     * Caller-chosen number passed back unchanged in onTimeSet; it starts at 0 and keeps its last
     * value when show() is called without one.
     */
    private int tag;

    public DateTimePickerDialog(Context context, OnDateTimeSetListener callBack) {
        super(context, 0);

        mInitialHourOfDay = 0;
        mInitialMinute = 0;
        mIs24HourView = true;

        // setView receives this root before the dialog is shown, and every child below is looked
        // up on the same root.
        mDateTimePickerRootView = View.inflate(context, R.layout.view_datetime_picker, null);
        mTimePicker = (TimePicker) mDateTimePickerRootView.findViewById(com.calmeto.ble.R.id.timepicker);
        mDatePicker = (DatePicker) mDateTimePickerRootView.findViewById(R.id.datepicker);

        setView(mDateTimePickerRootView);
        tvTitleDate = mDateTimePickerRootView.findViewById(R.id.tv_title_date);
        tvTitleTime = mDateTimePickerRootView.findViewById(R.id.tv_title_time);
        viewDateIndicator = mDateTimePickerRootView.findViewById(R.id.view_indicator_date);
        viewTimeIndicator = mDateTimePickerRootView.findViewById(R.id.view_indicator_time);
        tvDateTime = mDateTimePickerRootView.findViewById(R.id.tv_datetime);

        tvTitleDate.setOnClickListener(this);
        tvTitleTime.setOnClickListener(this);
        // Both buttons report to onClick(DialogInterface, int); show() later replaces the positive
        // button's click handling.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);

        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(mInitialHourOfDay);
        mTimePicker.setCurrentMinute(mInitialMinute);

        // Registers this as the date listener; it comes before the setText below because
        // getCurrentDateTime reads both pickers.
        mDatePicker.init(0, 0, 0, this);
        tvDateTime.setText(getCurrentDateTime());
        mTimePicker.setOnTimeChangedListener(this);

        this.mTimeSetListener = callBack;
    }

    private String formatDateTime(int year, int month, int day, int hour, int minute) {
        return String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        tvDateTime.setText(getCurrentDateTime());

    }

    private String getCurrentDateTime() {
        // DatePicker months are zero-based, so one is added for display: month index 0 shows as
        // 01, and 9:05 shows as 09:05.
        return formatDateTime(mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth(),
                mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
    }

    @Override
    public void onClick(View v) {
        // Switching tabs hides the other picker with GONE so it takes no space, but hides the
        // indicator with INVISIBLE so the title row keeps its layout.
        switch (v.getId()) {
            case R.id.tv_title_date:
                mTimePicker.setVisibility(View.GONE);
                mDatePicker.setVisibility(View.VISIBLE);
                viewTimeIndicator.setVisibility(View.INVISIBLE);
                viewDateIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_title_time:
                mTimePicker.setVisibility(View.VISIBLE);
                mDatePicker.setVisibility(View.GONE);
                viewTimeIndicator.setVisibility(View.VISIBLE);
                viewDateIndicator.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void show(int tag) {
        this.tag = tag;
        show();
    }

    @Override
    public void show() {
        // getButton returns the button only after the dialog has been created, which super.show()
        // does, so the listener can only be replaced after this call.
        super.show();
        Button positive = getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delivers the picks through the same method as a normal button press, then
                // dismisses the dialog itself because this listener replaces the default one.
                DateTimePickerDialog.this.onClick(DateTimePickerDialog.this, DialogInterface.BUTTON_POSITIVE);
                mTimePicker.clearFocus();
                mDatePicker.clearFocus();
                dismiss();
            }
        });

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                if (mTimeSetListener != null) {
                    // The month is passed zero-based, as the DatePicker reports it, unlike the
                    // text display.
                    mTimeSetListener.onTimeSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                            mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute(), tag);
                }
                break;
            case BUTTON_NEGATIVE:
                // The negative button keeps AlertDialog's own handler, which calls this method.
                cancel();
                break;
        }

    }

    /**
     * monthOfYear is zero-based, as DatePicker.updateDate expects; the text is refreshed
     * explicitly after both pickers are set.
     */
    public void updateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
        mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
        tvDateTime.setText(getCurrentDateTime());
    }

    @Override
    public Bundle onSaveInstanceState() {
        // The keys are defined below, and onRestoreInstanceState reads the same ones.
        Bundle state = super.onSaveInstanceState();
        state.putInt(HOUR, mTimePicker.getCurrentHour());
        state.putInt(MINUTE, mTimePicker.getCurrentMinute());
        state.putBoolean(IS_24_HOUR, mTimePicker.is24HourView());
        state.putInt(YEAR, mDatePicker.getYear());
        state.putInt(MONTH, mDatePicker.getMonth());
        state.putInt(DAY, mDatePicker.getDayOfMonth());
        return state;
    }

    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String IS_24_HOUR = "is24hour";
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        tvDateTime.setText(getCurrentDateTime());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 for a missing key.
        int hour = savedInstanceState.getInt(HOUR);
        int minute = savedInstanceState.getInt(MINUTE);
        mTimePicker.setIs24HourView(savedInstanceState.getBoolean(IS_24_HOUR));
        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        // init sets the saved date and registers this listener again.
        mDatePicker.init(year, month, day, this);
    }

    public interface OnDateTimeSetListener {
        /**
         * The month is zero-based, and tag is the value given to show(int).
         */
        void onTimeSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth, TimePicker timePicker, int hour, int min, int tag);
    }
}
