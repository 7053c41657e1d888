/*
 * Connects LinkSettingPlusActivity's view fields and click handlers to the views of its layout,
 * and later undoes that link. The constructor looks up each view by id under a source view, casts
 * it to the field's widget type and stores it on the activity. The back icon and the four
 * container rows also get click listeners that forward to the activity's handler methods. unbind
 * must come after construction and may run only once: it nulls the activity's view fields,
 * detaches the listeners and drops its own references.
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.ble.R;

public class LinkSettingPlusActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets this to null, which is how a second
     * unbind call is detected and rejected.
     */
    private LinkSettingPlusActivity target;

    /**
     * Only views that received a click listener are kept here, so that unbind can detach those
     * listeners; views without a listener are not kept.
     */
    private View ivBackView;
    private View rlSnContainerView;
    private View rlPvVoltageCalibrationContainerView;
    private View rlPvCurrentCalibrationContainerView;
    private View rlClearTotalPowerContainerView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found; the activity's content must already be set when this runs.
     */
    public LinkSettingPlusActivity_ViewBinding(LinkSettingPlusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws with the quoted description if the id is absent under source or the view
     * has the wrong type. So a layout missing any one of these ids breaks the whole binding
     * instead of leaving a null field. Ids come from several R classes (ble, smarthotwater,
     * login), and all of them must resolve to views in the same inflated layout.
     */
    public LinkSettingPlusActivity_ViewBinding(final LinkSettingPlusActivity target, View source) {
        this.target = target;

        // findRequiredView followed by castView is used rather than findRequiredViewAsType because
        // the untyped view is also needed for the listener and for ivBackView.
        View ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.castView(ivBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = ivBack;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap runs
        // onIvBackClicked once.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });
        target.tvMainTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, com.calmeto.login.R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_action, "field 'tvAction'", TextView.class);
        target.tvSnTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_sn_title, "field 'tvSnTitle'", TextView.class);
        target.ivSnNext = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.iv_sn_next, "field 'ivSnNext'", ImageView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_sn, "field 'tvSn'", TextView.class);
        // The whole row container receives the click, not its title or arrow, so
        // onRlSnContainerClicked runs for a tap anywhere in the row.
        View rlSnContainer = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_sn_container, "field 'rlSnContainer' and method 'onRlSnContainerClicked'");
        target.rlSnContainer = Utils.castView(rlSnContainer, com.calmeto.smarthotwater.R.id.rl_sn_container, "field 'rlSnContainer'", RelativeLayout.class);
        rlSnContainerView = rlSnContainer;
        rlSnContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlSnContainerClicked();
            }
        });
        target.tvPvVoltageCalibrationTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_pv_voltage_calibration_title, "field 'tvPvVoltageCalibrationTitle'", TextView.class);
        target.ivPvVoltageCalibrationNext = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.iv_pv_voltage_calibration_next, "field 'ivPvVoltageCalibrationNext'", ImageView.class);
        target.tvPvVoltageCalibration = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_pv_voltage_calibration, "field 'tvPvVoltageCalibration'", TextView.class);
        View rlPvVoltageCalibrationContainer = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_pv_voltage_calibration_container, "field 'rlPvVoltageCalibrationContainer' and method 'onRlPvVoltageCalibrationContainerClicked'");
        target.rlPvVoltageCalibrationContainer = Utils.castView(rlPvVoltageCalibrationContainer, com.calmeto.smarthotwater.R.id.rl_pv_voltage_calibration_container, "field 'rlPvVoltageCalibrationContainer'", RelativeLayout.class);
        rlPvVoltageCalibrationContainerView = rlPvVoltageCalibrationContainer;
        rlPvVoltageCalibrationContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlPvVoltageCalibrationContainerClicked();
            }
        });
        target.tvPvCurrentCalibrationTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_pv_current_calibration_title, "field 'tvPvCurrentCalibrationTitle'", TextView.class);
        target.ivPvCurrentCalibrationNext = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.iv_pv_current_calibration_next, "field 'ivPvCurrentCalibrationNext'", ImageView.class);
        target.tvPvCurrentCalibration = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_pv_current_calibration, "field 'tvPvCurrentCalibration'", TextView.class);
        View rlPvCurrentCalibrationContainer = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_pv_current_calibration_container, "field 'rlPvCurrentCalibrationContainer' and method 'onRlPvCurrentCalibrationContainerClicked'");
        target.rlPvCurrentCalibrationContainer = Utils.castView(rlPvCurrentCalibrationContainer, com.calmeto.smarthotwater.R.id.rl_pv_current_calibration_container, "field 'rlPvCurrentCalibrationContainer'", RelativeLayout.class);
        rlPvCurrentCalibrationContainerView = rlPvCurrentCalibrationContainer;
        rlPvCurrentCalibrationContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlPvCurrentCalibrationContainerClicked();
            }
        });
        target.tvClearTotalPowerTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_clear_total_power_title, "field 'tvClearTotalPowerTitle'", TextView.class);
        target.ivClearTotalPowerNext = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.iv_clear_total_power_next, "field 'ivClearTotalPowerNext'", ImageView.class);
        target.tvClearTotalPower = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_clear_total_power, "field 'tvClearTotalPower'", TextView.class);
        // Unlike the other rows, this one calls onClearTotalPowerClicked rather than a name built
        // from the field. Renaming that method in the activity means changing both the call below
        // and this description string.
        View rlClearTotalPowerContainer = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_clear_total_power_container, "field 'rlClearTotalPowerContainer' and method 'onClearTotalPowerClicked'");
        target.rlClearTotalPowerContainer = Utils.castView(rlClearTotalPowerContainer, com.calmeto.smarthotwater.R.id.rl_clear_total_power_container, "field 'rlClearTotalPowerContainer'", RelativeLayout.class);
        rlClearTotalPowerContainerView = rlClearTotalPowerContainer;
        rlClearTotalPowerContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearTotalPowerClicked();
            }
        });
    }

    /**
     * The order of steps matters. The target is taken and nulled first so that a repeat call
     * throws. Then the activity's fields are cleared so it no longer holds views. Finally the
     * listeners, which capture the activity, are removed from the views.
     */
    @Override
    public void unbind() {
        LinkSettingPlusActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvMainTitle = null;
        target.ivHelp = null;
        target.tvAction = null;
        target.tvSnTitle = null;
        target.ivSnNext = null;
        target.tvSn = null;
        target.rlSnContainer = null;
        target.tvPvVoltageCalibrationTitle = null;
        target.ivPvVoltageCalibrationNext = null;
        target.tvPvVoltageCalibration = null;
        target.rlPvVoltageCalibrationContainer = null;
        target.tvPvCurrentCalibrationTitle = null;
        target.ivPvCurrentCalibrationNext = null;
        target.tvPvCurrentCalibration = null;
        target.rlPvCurrentCalibrationContainer = null;
        target.tvClearTotalPowerTitle = null;
        target.ivClearTotalPowerNext = null;
        target.tvClearTotalPower = null;
        target.rlClearTotalPowerContainer = null;

        // Clearing each listener breaks the path from the view back to the activity through the
        // anonymous listener. These fields are non-null here because the constructor sets all of
        // them before unbind can run.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlSnContainerView.setOnClickListener(null);
        rlSnContainerView = null;
        rlPvVoltageCalibrationContainerView.setOnClickListener(null);
        rlPvVoltageCalibrationContainerView = null;
        rlPvCurrentCalibrationContainerView.setOnClickListener(null);
        rlPvCurrentCalibrationContainerView = null;
        rlClearTotalPowerContainerView.setOnClickListener(null);
        rlClearTotalPowerContainerView = null;
    }
}
