/*
 * Binds the views of a DeviceInfoFragment layout to the fragment's fields and routes clicks on
 * four of them to the fragment's single onClickListener(View) method. The constructor finds each
 * view in the given source view and assigns the typed ones to the target. It also keeps each
 * clickable view in a private View field so unbind can later detach its listener. unbind clears
 * both the fragment's view fields and those listeners, and it may run only once.
 */
package com.calmeto.remotecontrol.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.ble.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    private DeviceInfoFragment target;

    /**
     * These four fields exist only so unbind can remove the click listener from the same view
     * instances the constructor found.
     */
    private View view7f0a03ec;
    private View view7f0a01e3;
    private View view7f0a01a4;
    private View view7f0a0176;

    public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so the layout must contain
        // every id used here. The description string names the field and method in that error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvDeviceName' and method 'onClickListener'");
        target.tvDeviceName = Utils.castView(view, R.id.tv_name, "field 'tvDeviceName'", TextView.class);
        view7f0a03ec = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClickListener once. All four listeners call
        // the same method, which must tell the views apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // These views take no clicks, so they are looked up and cast in one step.
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
        target.tvGeneration = Utils.findRequiredViewAsType(source, R.id.tv_generation, "field 'tvGeneration'", TextView.class);
        target.tvPowerStatus = Utils.findRequiredViewAsType(source, R.id.tv_power_status, "field 'tvPowerStatus'", TextView.class);
        target.tvWorkMode = Utils.findRequiredViewAsType(source, R.id.tv_work_mode, "field 'tvWorkMode'", TextView.class);
        target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_alarm, "field 'llAlarm' and method 'onClickListener'");
        target.llAlarm = Utils.castView(view, R.id.ll_alarm, "field 'llAlarm'", LinearLayoutCompat.class);
        view7f0a01e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open, "method 'onClickListener'");
        view7f0a01a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // This id comes from com.calmeto.smarthotwater.R while the others come from
        // com.calmeto.ble.R. The view is still looked up in the same source layout.
        view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.iv_add, "method 'onClickListener'");
        view7f0a0176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceInfoFragment target = this.target;
        // this.target is cleared before the fields, so a second unbind throws instead of touching
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceName = null;
        target.tvTemperature = null;
        target.tvNumber = null;
        target.tvVoltage = null;
        target.tvPower = null;
        target.tvGeneration = null;
        target.tvPowerStatus = null;
        target.tvWorkMode = null;
        target.tvAlarm = null;
        target.llAlarm = null;

        // Each anonymous listener holds the fragment, so removing the listeners stops the old
        // views from keeping it reachable.
        view7f0a03ec.setOnClickListener(null);
        view7f0a03ec = null;
        view7f0a01e3.setOnClickListener(null);
        view7f0a01e3 = null;
        view7f0a01a4.setOnClickListener(null);
        view7f0a01a4 = null;
        view7f0a0176.setOnClickListener(null);
        view7f0a0176 = null;
    }
}
