/*
 * Connects the views of a DeviceSettingFragment layout to the fragment. Twelve views are assigned
 * to typed fields, and eleven views forward clicks through a debouncing listener to the fragment's
 * one onClickListener(View) method. Four views (ivEdit, ivSd, ivDs, ivCloseSd) are both a field
 * and a click source, while the seven ll_ views only take clicks. Each click source is also kept
 * in a private View field so unbind can strip its listener. The constructor needs the inflated
 * layout as source, and unbind undoes all of this once.
 */
package com.calmeto.remotecontrol.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.ble.R;

public class DeviceSettingFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private DeviceSettingFragment target;

    /**
     * One field per clickable view, each assigned once in the constructor in declaration order.
     * The names don't follow the ids: for example, view7f0a0205 holds ll_timer_two and
     * view7f0a0204 holds ll_timer_one, so match them by the assignments, not by sorting.
     */
    private View view7f0a0192;
    private View view7f0a01b3;
    private View view7f0a0191;
    private View view7f0a0181;
    private View view7f0a01ea;
    private View view7f0a01fa;
    private View view7f0a0201;
    private View view7f0a0202;
    private View view7f0a0205;
    private View view7f0a0204;
    private View view7f0a01fc;

    public DeviceSettingFragment_ViewBinding(final DeviceSettingFragment target, View source) {
        this.target = target;

        View view;
        // tvName and tv5 are display-only; they get no listener and no saved View.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        // The view is fetched untyped first so the same instance can be cast into ivEdit and also
        // given a listener. castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClickListener'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        view7f0a0192 = view;
        // Every listener here forwards to the same onClickListener, so the fragment must branch on
        // the clicked view. Debouncing drops clicks that arrive before the main thread has
        // finished the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sd, "field 'ivSd' and method 'onClickListener'");
        target.ivSd = Utils.castView(view, R.id.iv_sd, "field 'ivSd'", ImageView.class);
        view7f0a01b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ds, "field 'ivDs' and method 'onClickListener'");
        target.ivDs = Utils.castView(view, R.id.iv_ds, "field 'ivDs'", ImageView.class);
        view7f0a0191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_sd, "field 'ivCloseSd' and method 'onClickListener'");
        target.ivCloseSd = Utils.castView(view, R.id.iv_close_sd, "field 'ivCloseSd'", ImageView.class);
        view7f0a0181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // Six more display-only text views, found and cast in one step. A missing id or wrong type
        // throws here, before any later view is bound.
        target.tvGfTemp = Utils.findRequiredViewAsType(source, R.id.tv_gf_temp, "field 'tvGfTemp'", TextView.class);
        target.tvSdTemp = Utils.findRequiredViewAsType(source, R.id.tv_sd_temp, "field 'tvSdTemp'", TextView.class);
        target.tvTdData = Utils.findRequiredViewAsType(source, R.id.tv_td_data, "field 'tvTdData'", TextView.class);
        target.tvTdTime = Utils.findRequiredViewAsType(source, R.id.tv_td_time, "field 'tvTdTime'", TextView.class);
        target.tvTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'tvTimeTwo'", TextView.class);
        target.tvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'tvTimeOne'", TextView.class);
        // ll_delete resolves through com.calmeto.smarthotwater.R, unlike the other ids here. It
        // must still exist in the same source layout.
        view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.ll_delete, "method 'onClickListener'");
        view7f0a01ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The ll_ views have no field in the fragment. The saved View is their only reference, and
        // unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_pv_temp, "method 'onClickListener'");
        view7f0a01fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sd_temp, "method 'onClickListener'");
        view7f0a0201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tb_time, "method 'onClickListener'");
        view7f0a0202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_timer_two, "method 'onClickListener'");
        view7f0a0205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_timer_one, "method 'onClickListener'");
        view7f0a0204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_restart, "method 'onClickListener'");
        view7f0a01fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSettingFragment target = this.target;
        // A repeated unbind throws here rather than failing later on a null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the old view tree while the fragment object itself may stay
        // alive.
        target.tvName = null;
        target.tv5 = null;
        target.ivEdit = null;
        target.ivSd = null;
        target.ivDs = null;
        target.ivCloseSd = null;
        target.tvGfTemp = null;
        target.tvSdTemp = null;
        target.tvTdData = null;
        target.tvTdTime = null;
        target.tvTimeTwo = null;
        target.tvTimeOne = null;

        // Each view's listener is removed before its reference is dropped. The pairs don't depend
        // on each other, so their order doesn't matter.
        view7f0a0192.setOnClickListener(null);
        view7f0a0192 = null;
        view7f0a01b3.setOnClickListener(null);
        view7f0a01b3 = null;
        view7f0a0191.setOnClickListener(null);
        view7f0a0191 = null;
        view7f0a0181.setOnClickListener(null);
        view7f0a0181 = null;
        view7f0a01ea.setOnClickListener(null);
        view7f0a01ea = null;
        view7f0a01fa.setOnClickListener(null);
        view7f0a01fa = null;
        view7f0a0201.setOnClickListener(null);
        view7f0a0201 = null;
        view7f0a0202.setOnClickListener(null);
        view7f0a0202 = null;
        view7f0a0205.setOnClickListener(null);
        view7f0a0205 = null;
        view7f0a0204.setOnClickListener(null);
        view7f0a0204 = null;
        view7f0a01fc.setOnClickListener(null);
        view7f0a01fc = null;
    }
}
