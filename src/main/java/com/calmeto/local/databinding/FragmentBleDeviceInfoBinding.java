/*
 * Binds the fragment_ble_device_info layout to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up 28 child views by id in a fixed order and passes them,
 * with the root cast to LinearLayoutCompat, to the private constructor. Every field is final and
 * set once, so callers read views directly without further lookups. If any id is absent, bind
 * stops at the first missing one and throws NullPointerException naming that resource, so a
 * binding with some views unset is never returned.
 */
package com.calmeto.local.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.local.R;

public final class FragmentBleDeviceInfoBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot with its concrete
     * LinearLayoutCompat type rather than plain View.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBle;

    @NonNull
    public final ImageView ivOpen;

    /**
     * The seven LinearLayoutCompat fields are children found by ll_ ids in bind. They are separate
     * views from the root, even though they share its type.
     */
    @NonNull
    public final LinearLayoutCompat llAlarm;

    @NonNull
    public final LinearLayoutCompat llGeneration;

    @NonNull
    public final LinearLayoutCompat llPower;

    @NonNull
    public final LinearLayoutCompat llPowerStatus;

    @NonNull
    public final LinearLayoutCompat llTemp;

    @NonNull
    public final LinearLayoutCompat llVoltage;

    @NonNull
    public final LinearLayoutCompat llWorkMode;

    /**
     * The TextView fields follow the same order as bind's lookups and the constructor's
     * parameters. Adding or removing a view means changing the field, the parameter, the lookup
     * and the constructor call together.
     */
    @NonNull
    public final TextView tvAlarm;

    @NonNull
    public final TextView tvDailyPowerGeneration;

    @NonNull
    public final TextView tvFaultWarning;

    @NonNull
    public final TextView tvGeneration;

    @NonNull
    public final TextView tvMainsPowerStatus;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvPower;

    @NonNull
    public final TextView tvPowerStatus;

    @NonNull
    public final TextView tvPvPower;

    @NonNull
    public final TextView tvPvVoltage;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureUnit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVoltage;

    @NonNull
    public final TextView tvWorkMode;

    @NonNull
    public final TextView tvWorkingMode;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null. The references are stored as given, with no further checks.
     */
    private FragmentBleDeviceInfoBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iv,
            @NonNull ImageView ivBack, @NonNull ImageView ivBle, @NonNull ImageView ivOpen,
            @NonNull LinearLayoutCompat llAlarm, @NonNull LinearLayoutCompat llGeneration,
            @NonNull LinearLayoutCompat llPower, @NonNull LinearLayoutCompat llPowerStatus,
            @NonNull LinearLayoutCompat llTemp, @NonNull LinearLayoutCompat llVoltage,
            @NonNull LinearLayoutCompat llWorkMode, @NonNull TextView tvAlarm,
            @NonNull TextView tvDailyPowerGeneration, @NonNull TextView tvFaultWarning,
            @NonNull TextView tvGeneration, @NonNull TextView tvMainsPowerStatus,
            @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvPower,
            @NonNull TextView tvPowerStatus, @NonNull TextView tvPvPower,
            @NonNull TextView tvPvVoltage, @NonNull TextView tvTemperature,
            @NonNull TextView tvTemperatureUnit, @NonNull TextView tvTitle,
            @NonNull TextView tvVoltage, @NonNull TextView tvWorkMode,
            @NonNull TextView tvWorkingMode) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivBack = ivBack;
        this.ivBle = ivBle;
        this.ivOpen = ivOpen;
        this.llAlarm = llAlarm;
        this.llGeneration = llGeneration;
        this.llPower = llPower;
        this.llPowerStatus = llPowerStatus;
        this.llTemp = llTemp;
        this.llVoltage = llVoltage;
        this.llWorkMode = llWorkMode;
        this.tvAlarm = tvAlarm;
        this.tvDailyPowerGeneration = tvDailyPowerGeneration;
        this.tvFaultWarning = tvFaultWarning;
        this.tvGeneration = tvGeneration;
        this.tvMainsPowerStatus = tvMainsPowerStatus;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvPower = tvPower;
        this.tvPowerStatus = tvPowerStatus;
        this.tvPvPower = tvPvPower;
        this.tvPvVoltage = tvPvVoltage;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureUnit = tvTemperatureUnit;
        this.tvTitle = tvTitle;
        this.tvVoltage = tvVoltage;
        this.tvWorkMode = tvWorkMode;
        this.tvWorkingMode = tvWorkingMode;
    }

    /**
     * Satisfies ViewBinding with the covariant LinearLayoutCompat return type; this is the view a
     * fragment would return as its content.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against any
     * container. Use the three-argument form when the parent is known.
     */
    @NonNull
    public static FragmentBleDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBleDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root rather than
        // the parent, which bind needs. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_ble_device_info, parent, false);
        // When attachToParent is true, parent must be non-null, or this line throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw here, after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Looks up the 28 children in a fixed order: four ImageViews, seven LinearLayoutCompat
     * containers, then seventeen TextViews, matching the constructor's parameter order. The first
     * lookup that returns null ends the search, so the later views are never looked up.
     */
    @NonNull
    public static FragmentBleDeviceInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        missingId: {
            // Each step assigns id before its lookup, so after a break id names exactly the view
            // that failed rather than the last one found.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_ble;
            ImageView ivBle = ViewBindings.findChildViewById(rootView, id);
            if (ivBle == null) {
                break missingId;
            }

            id = R.id.iv_open;
            ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
            if (ivOpen == null) {
                break missingId;
            }

            // Container lookups; like every other step, a null result leaves the block with id set
            // to this container's id.
            id = R.id.ll_alarm;
            LinearLayoutCompat llAlarm = ViewBindings.findChildViewById(rootView, id);
            if (llAlarm == null) {
                break missingId;
            }

            id = R.id.ll_generation;
            LinearLayoutCompat llGeneration = ViewBindings.findChildViewById(rootView, id);
            if (llGeneration == null) {
                break missingId;
            }

            id = R.id.ll_power;
            LinearLayoutCompat llPower = ViewBindings.findChildViewById(rootView, id);
            if (llPower == null) {
                break missingId;
            }

            id = R.id.ll_power_status;
            LinearLayoutCompat llPowerStatus = ViewBindings.findChildViewById(rootView, id);
            if (llPowerStatus == null) {
                break missingId;
            }

            id = R.id.ll_temp;
            LinearLayoutCompat llTemp = ViewBindings.findChildViewById(rootView, id);
            if (llTemp == null) {
                break missingId;
            }

            id = R.id.ll_voltage;
            LinearLayoutCompat llVoltage = ViewBindings.findChildViewById(rootView, id);
            if (llVoltage == null) {
                break missingId;
            }

            id = R.id.ll_work_mode;
            LinearLayoutCompat llWorkMode = ViewBindings.findChildViewById(rootView, id);
            if (llWorkMode == null) {
                break missingId;
            }

            // findChildViewById is generic, so its result is assigned without an explicit cast. A
            // view found under this id but of another class fails here with ClassCastException,
            // not through the null branch.
            id = R.id.tv_alarm;
            TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarm == null) {
                break missingId;
            }

            id = R.id.tv_daily_power_generation;
            TextView tvDailyPowerGeneration = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyPowerGeneration == null) {
                break missingId;
            }

            id = R.id.tv_fault_warning;
            TextView tvFaultWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvFaultWarning == null) {
                break missingId;
            }

            id = R.id.tv_generation;
            TextView tvGeneration = ViewBindings.findChildViewById(rootView, id);
            if (tvGeneration == null) {
                break missingId;
            }

            id = R.id.tv_mains_power_status;
            TextView tvMainsPowerStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMainsPowerStatus == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_power;
            TextView tvPower = ViewBindings.findChildViewById(rootView, id);
            if (tvPower == null) {
                break missingId;
            }

            id = R.id.tv_power_status;
            TextView tvPowerStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerStatus == null) {
                break missingId;
            }

            id = R.id.tv_pv_power;
            TextView tvPvPower = ViewBindings.findChildViewById(rootView, id);
            if (tvPvPower == null) {
                break missingId;
            }

            id = R.id.tv_pv_voltage;
            TextView tvPvVoltage = ViewBindings.findChildViewById(rootView, id);
            if (tvPvVoltage == null) {
                break missingId;
            }

            id = R.id.tv_temperature;
            TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.tv_temperature_unit;
            TextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperatureUnit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_voltage;
            TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltage == null) {
                break missingId;
            }

            id = R.id.tv_work_mode;
            TextView tvWorkMode = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkMode == null) {
                break missingId;
            }

            // Last lookup. Control reaches the constructor call only if this lookup and all 27
            // before it found a view.
            id = R.id.tv_working_mode;
            TextView tvWorkingMode = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkingMode == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given a view whose class is not
            // LinearLayoutCompat.
            return new FragmentBleDeviceInfoBinding((LinearLayoutCompat) rootView, iv, ivBack, ivBle,
                    ivOpen, llAlarm, llGeneration, llPower, llPowerStatus, llTemp, llVoltage,
                    llWorkMode, tvAlarm, tvDailyPowerGeneration, tvFaultWarning, tvGeneration,
                    tvMainsPowerStatus, tvName, tvNumber, tvPower, tvPowerStatus, tvPvPower,
                    tvPvVoltage, tvTemperature, tvTemperatureUnit, tvTitle, tvVoltage, tvWorkMode,
                    tvWorkingMode);
        }
        // Example: if ll_alarm is missing, the four ImageView lookups succeed, the fifth breaks
        // with id equal to R.id.ll_alarm, and the exception message ends with the name in
        // package:id/ll_alarm form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
