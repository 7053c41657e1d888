/*
 * Wires ProgressSettingItemActivity's annotated fields to the views found under a source view, and
 * routes clicks on the back icon and the apply button to onIvBackClicked and onBtnApplyClicked.
 * The constructor must run after the layout is set, because every lookup is required and throws if
 * an id is missing or the view has the wrong type. unbind, which may be called only once, clears
 * the fields and detaches both listeners.
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.ble.R;

public class ProgressSettingItemActivity_ViewBinding implements Unbinder {
    private ProgressSettingItemActivity target;

    private View ivBackView;
    /**
     * Kept so that unbind can remove the click listener from the apply button.
     */
    private View btnApplyView;

    public ProgressSettingItemActivity_ViewBinding(ProgressSettingItemActivity target) {
        // Searches the whole window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ProgressSettingItemActivity_ViewBinding(final ProgressSettingItemActivity target, View source) {
        this.target = target;

        View ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.castView(ivBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = ivBack;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });
        target.tvMainTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, com.calmeto.login.R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_action, "field 'tvAction'", TextView.class);
        target.seekBarSettingRange = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.seekBar_setting_range, "field 'seekBarSettingRange'", SeekBar.class);
        View btnApply = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.btn_apply, "field 'btnApply' and method 'onBtnApplyClicked'");
        target.btnApply = Utils.castView(btnApply, com.calmeto.smarthotwater.R.id.btn_apply, "field 'btnApply'", Button.class);
        btnApplyView = btnApply;
        // Debouncing drops rapid repeat taps, so one double tap does not schedule two writes.
        btnApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnApplyClicked();
            }
        });
        target.tsIndicatorText = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.ts_indicator_text, "field 'tsIndicatorText'", TextSwitcher.class);
    }

    /**
     * A second call throws because target is nulled first. Afterwards the activity's view fields
     * are null, so nothing may use them after unbind.
     */
    @Override
    public void unbind() {
        ProgressSettingItemActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvMainTitle = null;
        target.ivHelp = null;
        target.tvAction = null;
        target.seekBarSettingRange = null;
        target.btnApply = null;
        target.tsIndicatorText = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
    }
}
