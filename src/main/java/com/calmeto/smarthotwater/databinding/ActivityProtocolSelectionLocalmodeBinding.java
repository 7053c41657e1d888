/*
 * Gives final fields for the ConstraintLayout root and eight required children of layout
 * activity_protocol_selection_localmode. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks each child up by ID in a fixed order and builds the object through
 * the private constructor only if all are found; otherwise it throws a NullPointerException that
 * names the first missing ID. The title_bar child is kept as a LayoutTitleBinding rather than a
 * View, and getRoot returns the root; no other state is held.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Instances come only from bind, so each public field is non-null once a caller holds one.
 */
public final class ActivityProtocolSelectionLocalmodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llDevItemNoData;

  @NonNull
  public final LinearLayout llDeviceType;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final RecyclerView rvDeviceType;

  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView tvDeviceTypeName;

  @NonNull
  public final View viewFrontTitle;

  /**
   * This constructor stores the views as given; bind has already null-checked every one.
   */
  private ActivityProtocolSelectionLocalmodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout llDevItemNoData,
      @NonNull LinearLayout llDeviceType, @NonNull RecyclerView rvBrand,
      @NonNull RecyclerView rvDeviceType, @NonNull LayoutTitleBinding titleBar,
      @NonNull TextView tvDeviceTypeName, @NonNull View viewFrontTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llDevItemNoData = llDevItemNoData;
    this.llDeviceType = llDeviceType;
    this.rvBrand = rvBrand;
    this.rvDeviceType = rvDeviceType;
    this.titleBar = titleBar;
    this.tvDeviceTypeName = tvDeviceTypeName;
    this.viewFrontTitle = viewFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the returned root has no parent
   * layout params and the caller must add it somewhere.
   */
  @NonNull
  public static ActivityProtocolSelectionLocalmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolSelectionLocalmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is left to addView so that
    // bind receives the layout root and not the parent. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_protocol_selection_localmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolSelectionLocalmodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so on a break it holds the ID that was not found, and
    // control jumps to the throw after this block.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_dev_item_no_data;
      LinearLayout llDevItemNoData = ViewBindings.findChildViewById(rootView, id);
      if (llDevItemNoData == null) {
        break missingId;
      }

      id = R.id.ll_device_type;
      LinearLayout llDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceType == null) {
        break missingId;
      }

      id = R.id.rv_brand;
      RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvBrand == null) {
        break missingId;
      }

      id = R.id.rv_device_type;
      RecyclerView rvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is found as a plain View and then wrapped by LayoutTitleBinding.bind; the
      // titleBar field stores that binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = R.id.tv_device_type_name;
      TextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      id = R.id.view_front_title;
      View viewFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFrontTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new ActivityProtocolSelectionLocalmodeBinding((ConstraintLayout) rootView, etSearch,
          llDevItemNoData, llDeviceType, rvBrand, rvDeviceType, binding_titleBar, tvDeviceTypeName,
          viewFrontTitle);
    }
    // Example: if rv_brand is missing, the fourth lookup breaks out with id equal to
    // R.id.rv_brand. The message then carries the full resource name that getResourceName returns
    // for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
