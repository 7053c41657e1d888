/*
 * Fills the activity's annotated view fields from its layout and clears them again on unbind,
 * following the ButterKnife binding pattern. The one-argument constructor searches the window's
 * decor view; the two-argument one searches any given root.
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

public class ProductLibSelectionActivity_ViewBinding implements Unbinder {
  private ProductLibSelectionActivity target;

  public ProductLibSelectionActivity_ViewBinding(ProductLibSelectionActivity target) {
    // Uses the decor view as the root, so binding must happen after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductLibSelectionActivity_ViewBinding(ProductLibSelectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or of another type, so layout and
    // field types must match.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivBack'", ImageView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleText'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.tv_select_brand, "field 'tvSelectBrand'", TextView.class);
    target.imgDownArrow = Utils.findRequiredViewAsType(source, R.id.img_down_arrow, "field 'imgDownArrow'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_dev_no_data, "field 'llNoData'", LinearLayout.class);
    target.productView = Utils.findRequiredView(source, R.id.view_product, "field 'productView'");
  }

  @Override
  public void unbind() {
    ProductLibSelectionActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the activity no longer holds them after unbinding.
    target.ivBack = null;
    target.ivHelp = null;
    target.tvTitleText = null;
    target.etSearch = null;
    target.rvProduct = null;
    target.tvSelectBrand = null;
    target.imgDownArrow = null;
    target.llNoData = null;
    target.productView = null;
  }
}
