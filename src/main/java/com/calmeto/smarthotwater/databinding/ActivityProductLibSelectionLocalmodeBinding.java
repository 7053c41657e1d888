/*
 * Gives typed access to the local-mode product-selection layout. This includes a search field, a
 * brand picker row with an arrow, an empty-state container, the product list and a shared title
 * bar. Both inflate overloads pass the new tree to bind. bind looks up eight ids in order and
 * throws a NullPointerException naming the first absent one. The title bar is kept as its own
 * LayoutTitleBinding rather than as a raw view. Instances come only from bind, through the private
 * constructor.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.ble.databinding.LayoutTitleBinding;
import com.calmeto.smarthotwater.R;

public final class ActivityProductLibSelectionLocalmodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final LinearLayout llDevNoData;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * Holds a nested binding over the included title layout; reach its inner views through this
   * object, not by id on the root.
   */
  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView tvSelectBrand;

  @NonNull
  public final View viewFrontTitle;

  @NonNull
  public final View viewProduct;

  private ActivityProductLibSelectionLocalmodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView imgDownArrow,
      @NonNull LinearLayout llDevNoData, @NonNull RecyclerView rvProduct,
      @NonNull LayoutTitleBinding titleBar, @NonNull TextView tvSelectBrand,
      @NonNull View viewFrontTitle, @NonNull View viewProduct) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgDownArrow = imgDownArrow;
    this.llDevNoData = llDevNoData;
    this.rvProduct = rvProduct;
    this.titleBar = titleBar;
    this.tvSelectBrand = tvSelectBrand;
    this.viewFrontTitle = viewFrontTitle;
    this.viewProduct = viewProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductLibSelectionLocalmodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflater takes no layout parameters from a container, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductLibSelectionLocalmodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_product_lib_selection_localmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductLibSelectionLocalmodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break reports the right one; for example with
      // et_search found and img_down_arrow absent, the message names img_down_arrow and nothing
      // after it is checked.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_down_arrow;
      ImageView imgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDownArrow == null) {
        break missingId;
      }

      id = R.id.ll_dev_no_data;
      LinearLayout llDevNoData = ViewBindings.findChildViewById(rootView, id);
      if (llDevNoData == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested bind below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the title_bar view is found; anything that call throws is not caught here
      // and propagates out of this bind, and the lookups after it are not reached.
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = R.id.tv_select_brand;
      TextView tvSelectBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBrand == null) {
        break missingId;
      }

      id = R.id.view_front_title;
      View viewFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFrontTitle == null) {
        break missingId;
      }

      id = R.id.view_product;
      View viewProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewProduct == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even though every view was found.
      return new ActivityProductLibSelectionLocalmodeBinding((ConstraintLayout) rootView, etSearch,
          imgDownArrow, llDevNoData, rvProduct, binding_titleBar, tvSelectBrand, viewFrontTitle,
          viewProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
