/*
 * Finds the product-selection screen's views under a root view and stores each in the matching
 * field of ProductSelectionActivity, then sets those fields back to null on unbind. The
 * one-argument constructor searches from the activity window's decor view and hands off to the
 * two-argument one, so both paths fill the same fields. A binding is unbound once; a second unbind
 * throws.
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
import com.google.android.material.tabs.TabLayout;

public class ProductSelectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ProductSelectionActivity target;

  @UiThread
  public ProductSelectionActivity_ViewBinding(ProductSelectionActivity target) {
    // The decor view is the top of the window's hierarchy, so every view of the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSelectionActivity_ViewBinding(ProductSelectionActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when the id is absent under
    // source or the view is not of the given class, so a layout change that drops or retypes one
    // of these views breaks construction instead of leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivBack'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivRightIcon'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleText'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvClickHere = Utils.findRequiredViewAsType(source, R.id.tv_click_here, "field 'tvClickHere'", TextView.class);
    target.tabProfession = Utils.findRequiredViewAsType(source, R.id.tab_profession, "field 'tabProfession'", TabLayout.class);
    target.rvDevType = Utils.findRequiredViewAsType(source, R.id.rv_dev_type, "field 'rvDevType'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.llDeviceType = Utils.findRequiredViewAsType(source, R.id.ll_device_type, "field 'llDeviceType'", LinearLayout.class);
    target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.tv_select_brand, "field 'tvSelectBrand'", TextView.class);
    target.imgDownArrow = Utils.findRequiredViewAsType(source, R.id.img_down_arrow, "field 'imgDownArrow'", ImageView.class);
    target.tvDeviceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_device_type_name, "field 'tvDeviceTypeName'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_dev_no_data, "field 'llNoData'", LinearLayout.class);
    target.llItemNoData = Utils.findRequiredViewAsType(source, R.id.ll_dev_item_no_data, "field 'llItemNoData'", LinearLayout.class);
    // Bound as a plain View, so any view class with this id is accepted.
    target.productView = Utils.findRequiredView(source, R.id.view_product, "field 'productView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a later unbind hits the exception above.
    this.target = null;

    target.ivBack = null;
    target.ivRightIcon = null;
    target.tvTitleText = null;
    target.etSearch = null;
    target.tvClickHere = null;
    target.tabProfession = null;
    target.rvDevType = null;
    target.rvProduct = null;
    target.llDeviceType = null;
    target.tvSelectBrand = null;
    target.imgDownArrow = null;
    target.tvDeviceTypeName = null;
    target.llNoData = null;
    target.llItemNoData = null;
    target.productView = null;
  }
}
