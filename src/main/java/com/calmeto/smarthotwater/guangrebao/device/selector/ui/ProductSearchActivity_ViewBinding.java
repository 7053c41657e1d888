/*
 * Binds each @BindView field of ProductSearchActivity by looking up its view id under a root view.
 * A lookup fails if the view is missing or has the wrong type. unbind nulls the same fields and
 * can run only once per binding.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  private ProductSearchActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSearchActivity_ViewBinding(ProductSearchActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleText'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivRightIcon'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvDeviceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_device_type_name, "field 'tvDeviceTypeName'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_dev_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.ivRightIcon = null;
    target.etSearch = null;
    target.rvProduct = null;
    target.tvDeviceTypeName = null;
    target.llNoData = null;
  }
}
