/*
 * Binds a device-settings fragment's views. The constructor stores twelve views in the fragment's
 * fields and hooks nine views to one shared onClickListener on the fragment: three image views
 * that are also stored in fields, and six layouts that are click targets only. unbind clears the
 * twelve fields and detaches all nine listeners, and it may be called only once per binding.
 */
package com.calmeto.wificonfig.Link.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class LinkDeviceSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-released marker.
   */
  private LinkDeviceSettingFragment target;

  /**
   * This and the eight View fields below exist only so unbind can detach each listener, and six of
   * them have no matching field on the fragment.
   */
  private View ivSdView;

  private View ivDsView;

  private View ivCloseSdView;

  private View llPvTempView;

  private View llSdTempView;

  private View llTbTimeView;

  private View llTimerTwoView;

  private View llTimerOneView;

  private View llRestartView;

  public LinkDeviceSettingFragment_ViewBinding(final LinkDeviceSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // Only this id comes from the app's R; every later id comes from the ble module's R. Any id
    // absent from the inflated layout makes the lookup throw, with the quoted text naming the
    // field.
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv5, "field 'tv5'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // ivSd, ivDs and ivCloseSd are both stored and clickable, so each one is found as a View, cast
    // into its field, and kept for unbind.
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.iv_sd, "field 'ivSd' and method 'onClickListener'");
    target.ivSd = Utils.castView(view, com.calmeto.ble.R.id.iv_sd, "field 'ivSd'", ImageView.class);
    ivSdView = view;
    // All nine listeners forward to the same onClickListener, passing the clicked view, so the
    // fragment must tell the nine sources apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.iv_ds, "field 'ivDs' and method 'onClickListener'");
    target.ivDs = Utils.castView(view, com.calmeto.ble.R.id.iv_ds, "field 'ivDs'", ImageView.class);
    ivDsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.iv_close_sd, "field 'ivCloseSd' and method 'onClickListener'");
    target.ivCloseSd = Utils.castView(view, com.calmeto.ble.R.id.iv_close_sd, "field 'ivCloseSd'", ImageView.class);
    ivCloseSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Display-only views; none of these six gets a listener.
    target.tvGfTemp = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_gf_temp, "field 'tvGfTemp'", TextView.class);
    target.tvSdTemp = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_sd_temp, "field 'tvSdTemp'", TextView.class);
    target.tvTdData = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_td_data, "field 'tvTdData'", TextView.class);
    target.tvTdTime = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_td_time, "field 'tvTdTime'", TextView.class);
    target.tvTimeTwo = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_time_two, "field 'tvTimeTwo'", TextView.class);
    target.tvTimeOne = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_time_one, "field 'tvTimeOne'", TextView.class);
    // The six layouts from here on get no fragment field, which is why the message names only the
    // method. The local view is reused for each, so it must be copied to its own field before the
    // next lookup.
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.ll_pv_temp, "method 'onClickListener'");
    llPvTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.ll_sd_temp, "method 'onClickListener'");
    llSdTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.ll_tb_time, "method 'onClickListener'");
    llTbTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.ll_timer_two, "method 'onClickListener'");
    llTimerTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.ll_timer_one, "method 'onClickListener'");
    llTimerOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.ll_restart, "method 'onClickListener'");
    llRestartView = view;
    // Each click is wrapped in the debouncing listener, so rapid repeat taps on any of these views
    // are filtered before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinkDeviceSettingFragment target = this.target;
    // Fails on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve fields assigned in the constructor are cleared; the six layout-only click
    // targets were never stored on the fragment.
    target.tvWifiName = null;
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

    // Removing each listener drops the reference its anonymous class holds to the fragment. The
    // order follows the constructor but has no effect on the result.
    ivSdView.setOnClickListener(null);
    ivSdView = null;
    ivDsView.setOnClickListener(null);
    ivDsView = null;
    ivCloseSdView.setOnClickListener(null);
    ivCloseSdView = null;
    llPvTempView.setOnClickListener(null);
    llPvTempView = null;
    llSdTempView.setOnClickListener(null);
    llSdTempView = null;
    llTbTimeView.setOnClickListener(null);
    llTbTimeView = null;
    llTimerTwoView.setOnClickListener(null);
    llTimerTwoView = null;
    llTimerOneView.setOnClickListener(null);
    llTimerOneView = null;
    llRestartView.setOnClickListener(null);
    llRestartView = null;
  }
}
