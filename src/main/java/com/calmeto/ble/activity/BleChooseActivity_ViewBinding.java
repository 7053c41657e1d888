/*
 * Binds views of the Bluetooth device chooser screen onto fields of BleChooseActivity and routes
 * clicks on six views to its onViewClicked handler. The constructor looks up each required view by
 * id, failing with a descriptive message if one is missing or of the wrong type, and keeps a
 * reference to every clickable view. unbind reverses this once: it nulls the activity's fields,
 * detaches each click listener and drops the held references, throwing if called again.
 */
package com.calmeto.ble.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.ble.R;

/**
 * @Description: 蓝牙连接界面
 */
public class BleChooseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private BleChooseActivity target;
    /**
     * Clickable views are held separately so unbind can remove their listeners, including
     * iv_finish and ble_help, which have no activity field.
     */
    private View viewIvHelp;
    private View viewIvRadar;
    private View viewTvRefresh;
    private View viewClLinkedLayout;
    private View viewIvFinish;
    private View viewBleHelp;

    @UiThread
    public BleChooseActivity_ViewBinding(BleChooseActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public BleChooseActivity_ViewBinding(BleChooseActivity target, View source) {
        this.target = target;

        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
        // The view is found and cast in two steps because the same reference is also wired for
        // clicks below.
        target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        viewIvHelp = view;//1.帮助
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap triggers
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_radar, "field 'ivRadar' and method 'onViewClicked'");
        target.ivRadar = Utils.castView(view, R.id.iv_radar, "field 'ivRadar'", ImageView.class);
        viewIvRadar = view;//2.雷达
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handling are fetched and cast in one step.
        target.rvScanDevices = Utils.findRequiredViewAsType(source, R.id.rv_scan_device, "field 'rvScanDevices'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        viewTvRefresh = view;//3.刷新
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDeviceTips = Utils.findRequiredViewAsType(source, R.id.tv_add_device_tips, "field 'tvDeviceTips'", TextView.class);
        target.tvBleDevice = Utils.findRequiredViewAsType(source, R.id.tv_ble_device, "field 'tvBleDevice'", TextView.class);
        target.llBleTips = Utils.findRequiredViewAsType(source, R.id.layout_ble_tips, "field 'llBleTips'", LinearLayout.class);
        target.ivBleNotFind = Utils.findRequiredViewAsType(source, R.id.img_ble_not_find, "field 'ivBleNotFind'", ImageView.class);
        // The connected-device panel is clickable as a whole, so a tap anywhere in it reaches
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.cl_linked_layout, "field 'clLinkedLayout' and method 'onViewClicked'");
        target.clLinkedLayout = Utils.castView(view, R.id.cl_linked_layout, "field 'clLinkedLayout'", ConstraintLayout.class);
        viewClLinkedLayout = view;//4.已连接布局
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvPNAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_pn_address_detail, "field 'tvPNAddressDetail'", TextView.class);
        // The finish and help buttons get click handling only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        viewIvFinish = view;//5.返回退出
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ble_help, "method 'onViewClicked'");
        viewBleHelp = view;//6.蓝牙帮助
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BleChooseActivity target = this.target;
        // A second unbind fails fast instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown so any later call sees the binding as released.
        this.target = null;

        target.tvTitleName = null;
        target.ivHelp = null;
        target.ivRadar = null;
        target.rvScanDevices = null;
        target.tvRefresh = null;
        target.tvDeviceTips = null;
        target.tvBleDevice = null;
        target.llBleTips = null;
        target.ivBleNotFind = null;
        target.clLinkedLayout = null;
        target.tvDeviceName = null;
        target.tvPNAddressDetail = null;

        // Removing the listeners stops the anonymous listeners, which capture target, from keeping
        // the activity reachable through its views.
        viewIvHelp.setOnClickListener(null);
        viewIvHelp = null;
        viewIvRadar.setOnClickListener(null);
        viewIvRadar = null;
        viewTvRefresh.setOnClickListener(null);
        viewTvRefresh = null;
        viewClLinkedLayout.setOnClickListener(null);
        viewClLinkedLayout = null;
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewBleHelp.setOnClickListener(null);
        viewBleHelp = null;
    }
}
