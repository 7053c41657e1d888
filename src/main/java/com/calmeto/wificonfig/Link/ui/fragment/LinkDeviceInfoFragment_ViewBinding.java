/*
 * Binds a device-info fragment's views: the constructor finds ten text views and one clickable
 * layout in the inflated source view and stores them in the fragment's fields. It also routes
 * clicks on the alarm layout to the fragment's onClickListener. unbind undoes all of this and may
 * run only once, after which every view field it set is null again.
 */
package com.calmeto.wificonfig.Link.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class LinkDeviceInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so null here means the binding was
   * already released.
   */
  private LinkDeviceInfoFragment target;

  /**
   * Kept so unbind can detach the click listener without reading the fragment's field, which it
   * has nulled by then.
   */
  private View llAlarmView;

  public LinkDeviceInfoFragment_ViewBinding(final LinkDeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
    // From here on the ids come from the ble module's R class, while the two wifi views above use
    // the app's R. A layout lacking any required id makes the lookup throw, naming the field from
    // the message string.
    target.tvTemperature = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvGeneration = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_generation, "field 'tvGeneration'", TextView.class);
    target.tvPowerStatus = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_power_status, "field 'tvPowerStatus'", TextView.class);
    target.tvWorkMode = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_work_mode, "field 'tvWorkMode'", TextView.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the fragment's field and
    // also receive the listener.
    view = Utils.findRequiredView(source, com.calmeto.ble.R.id.ll_alarm, "field 'llAlarm' and method 'onClickListener'");
    target.llAlarm = Utils.castView(view, com.calmeto.ble.R.id.ll_alarm, "field 'llAlarm'", LinearLayoutCompat.class);
    llAlarmView = view;
    // The anonymous listener holds the final target parameter, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinkDeviceInfoFragment target = this.target;
    // A second call fails here because the first call nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWifiName = null;
    target.tvWifiStatus = null;
    target.tvTemperature = null;
    target.tvNumber = null;
    target.tvVoltage = null;
    target.tvPower = null;
    target.tvGeneration = null;
    target.tvPowerStatus = null;
    target.tvWorkMode = null;
    target.tvAlarm = null;
    target.llAlarm = null;

    llAlarmView.setOnClickListener(null);
    llAlarmView = null;
  }
}
