/*
 * Gives typed, final fields for the root and sixteen required children of layout
 * activity_product_selection_localmode, so callers do not look the views up themselves. Both
 * inflate overloads inflate the layout and pass the new root to bind, and a caller that already
 * holds a root can call bind directly. bind looks up each child by ID in a fixed order. If all are
 * found, it passes them with the root to the private constructor; the first ID not found ends the
 * search with a NullPointerException that names it. After that the object keeps no other state,
 * and getRoot returns the ConstraintLayout root.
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
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set only by the private constructor, which only bind calls, so any
 * instance a caller holds has all sixteen children present.
 */
public final class ActivityProductSelectionLocalmodeBinding implements ViewBinding {
  /**
   * The root stays private and is typed ConstraintLayout; getRoot returns it under that narrower
   * type, which Java's covariant return types allow against the View declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final LinearLayout llDevItemNoData;

  @NonNull
  public final LinearLayout llDevNoData;

  @NonNull
  public final LinearLayout llDeviceType;

  @NonNull
  public final RecyclerView rvDevType;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TabLayout tabProfession;

  /**
   * This field holds a nested binding, not a View: bind passes the found title_bar view to
   * LayoutTitleBinding.bind and stores the result here.
   */
  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView tvClickHere;

  @NonNull
  public final TextView tvDeviceTypeName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSelectBrand;

  @NonNull
  public final View viewFrontTitle;

  @NonNull
  public final View viewProduct;

  /**
   * This constructor only stores its arguments; the non-null promise on each field rests on bind
   * having checked every view before calling it.
   */
  private ActivityProductSelectionLocalmodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHint, @NonNull EditText etSearch,
      @NonNull ImageView imgDownArrow, @NonNull LinearLayout llDevItemNoData,
      @NonNull LinearLayout llDevNoData, @NonNull LinearLayout llDeviceType,
      @NonNull RecyclerView rvDevType, @NonNull RecyclerView rvProduct,
      @NonNull TabLayout tabProfession, @NonNull LayoutTitleBinding titleBar,
      @NonNull TextView tvClickHere, @NonNull TextView tvDeviceTypeName, @NonNull TextView tvHint,
      @NonNull TextView tvSelectBrand, @NonNull View viewFrontTitle, @NonNull View viewProduct) {
    this.rootView = rootView;
    this.clHint = clHint;
    this.etSearch = etSearch;
    this.imgDownArrow = imgDownArrow;
    this.llDevItemNoData = llDevItemNoData;
    this.llDevNoData = llDevNoData;
    this.llDeviceType = llDeviceType;
    this.rvDevType = rvDevType;
    this.rvProduct = rvProduct;
    this.tabProfession = tabProfession;
    this.titleBar = titleBar;
    this.tvClickHere = tvClickHere;
    this.tvDeviceTypeName = tvDeviceTypeName;
    this.tvHint = tvHint;
    this.tvSelectBrand = tvSelectBrand;
    this.viewFrontTitle = viewFrontTitle;
    this.viewProduct = viewProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the root gets no layout params from
   * a parent and the caller must place it in a hierarchy.
   */
  @NonNull
  public static ActivityProductSelectionLocalmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityProductSelectionLocalmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. When a parent is given, it only
    // supplies layout params. Attaching is done by the addView below, because inflate with
    // attachToRoot true would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_product_selection_localmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSelectionLocalmodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so after any break it still holds the ID that failed. The
    // break skips the return and lands on the throw below.
    missingId: {
      id = R.id.cl_hint;
      ConstraintLayout clHint = ViewBindings.findChildViewById(rootView, id);
      if (clHint == null) {
        break missingId;
      }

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

      id = R.id.ll_dev_item_no_data;
      LinearLayout llDevItemNoData = ViewBindings.findChildViewById(rootView, id);
      if (llDevItemNoData == null) {
        break missingId;
      }

      id = R.id.ll_dev_no_data;
      LinearLayout llDevNoData = ViewBindings.findChildViewById(rootView, id);
      if (llDevNoData == null) {
        break missingId;
      }

      id = R.id.ll_device_type;
      LinearLayout llDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceType == null) {
        break missingId;
      }

      id = R.id.rv_dev_type;
      RecyclerView rvDevType = ViewBindings.findChildViewById(rootView, id);
      if (rvDevType == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tab_profession;
      TabLayout tabProfession = ViewBindings.findChildViewById(rootView, id);
      if (tabProfession == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is found as a plain View because it is only handed on to
      // LayoutTitleBinding.bind, and the field keeps that binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = R.id.tv_click_here;
      TextView tvClickHere = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHere == null) {
        break missingId;
      }

      id = R.id.tv_device_type_name;
      TextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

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

      // This line is reached only when all sixteen lookups succeed. The cast requires the layout's
      // root to be a ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityProductSelectionLocalmodeBinding((ConstraintLayout) rootView, clHint,
          etSearch, imgDownArrow, llDevItemNoData, llDevNoData, llDeviceType, rvDevType, rvProduct,
          tabProfession, binding_titleBar, tvClickHere, tvDeviceTypeName, tvHint, tvSelectBrand,
          viewFrontTitle, viewProduct);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. Example:
    // if both et_search and tv_hint are absent, the search stops at et_search, the second ID
    // tried, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
