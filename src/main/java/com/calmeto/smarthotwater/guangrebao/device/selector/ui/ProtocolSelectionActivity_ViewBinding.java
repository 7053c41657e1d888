/*
 * Binds the protocol-selection screen's views: each is looked up by id under a root view, stored
 * in the matching field of ProtocolSelectionActivity, and nulled on unbind. The one-argument
 * constructor searches from the activity window's decor view; every lookup is required and typed,
 * so a missing or differently typed view stops construction with an exception naming the field.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class ProtocolSelectionActivity_ViewBinding implements Unbinder {
  private ProtocolSelectionActivity target;

  @UiThread
  public ProtocolSelectionActivity_ViewBinding(ProtocolSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolSelectionActivity_ViewBinding(ProtocolSelectionActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivBack'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleText'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivRightIcon'", ImageView.class);
    target.rvDeviceType = Utils.findRequiredViewAsType(source, R.id.rv_device_type, "field 'rvDeviceType'", RecyclerView.class);
    // This TextView is the label the activity passes to its type adapter and sets to the
    // all-devices text.
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type_name, "field 'deviceType'", TextView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", EditText.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_dev_item_no_data, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw, so each binding is cleared only
    // once.
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.ivRightIcon = null;
    target.rvDeviceType = null;
    target.deviceType = null;
    target.rvBrand = null;
    target.mSearch = null;
    target.noDataLayout = null;
  }
}
