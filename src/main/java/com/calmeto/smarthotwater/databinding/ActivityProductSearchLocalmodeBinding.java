/*
 * Gives typed access to the local-mode product-search layout. This includes a search field, a
 * device-type row with its name text, an empty-state container, the product list and a shared
 * title bar. Both inflate overloads finish in bind. bind resolves seven ids in order and throws a
 * NullPointerException naming the first one absent. The title bar becomes a nested
 * LayoutTitleBinding before the search continues. A successful pass hands everything to the
 * private constructor.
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

public final class ActivityProductSearchLocalmodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llDevNoData;

  @NonNull
  public final LinearLayout llDeviceType;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * A nested binding over the included title layout; its own fields, not lookups on this root,
   * give the inner views.
   */
  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView tvDeviceTypeName;

  @NonNull
  public final View viewFrontTitle;

  /**
   * Private so that bind, which rejects any null view, is the only source of instances.
   */
  private ActivityProductSearchLocalmodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout llDevNoData,
      @NonNull LinearLayout llDeviceType, @NonNull RecyclerView rvProduct,
      @NonNull LayoutTitleBinding titleBar, @NonNull TextView tvDeviceTypeName,
      @NonNull View viewFrontTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llDevNoData = llDevNoData;
    this.llDeviceType = llDeviceType;
    this.rvProduct = rvProduct;
    this.titleBar = titleBar;
    this.tvDeviceTypeName = tvDeviceTypeName;
    this.viewFrontTitle = viewFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchLocalmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchLocalmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_search_localmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchLocalmodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Reassigning id before each lookup keeps the error accurate: with et_search, ll_dev_no_data
      // and ll_device_type present but rv_product absent, the message names rv_product.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Only the presence of the included view is checked here; its inner views are bound by the
      // call below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from this nested bind is not caught here and ends this bind too, so
      // tv_device_type_name and view_front_title are not checked in that case.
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

      // Needs the root to be a ConstraintLayout; another type throws ClassCastException here
      // instead of the missing-view error.
      return new ActivityProductSearchLocalmodeBinding((ConstraintLayout) rootView, etSearch,
          llDevNoData, llDeviceType, rvProduct, binding_titleBar, tvDeviceTypeName,
          viewFrontTitle);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
