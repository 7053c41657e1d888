/*
 * Binds the item_product_list layout, a LinearLayout root containing a RecyclerView and a text
 * view. bind looks up the two children by id and returns the holder, or throws naming the first
 * missing one. inflate feeds a freshly inflated tree into bind.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ItemProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final LinearLayout llDeviceType;

  @NonNull
  public final RecyclerView rvItemProduct;

  @NonNull
  public final TextView tvDeviceType;

  private ItemProductListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDeviceType,
      @NonNull RecyclerView rvItemProduct, @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.llDeviceType = llDeviceType;
    this.rvItemProduct = rvItemProduct;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as llDeviceType, so this cast needs no id and can never break out of the
      // block. It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llDeviceType = (LinearLayout) rootView;

      // From here on, id tracks each lookup, so a missing RecyclerView is reported before a
      // missing text view.
      id = R.id.rv_item_product;
      RecyclerView rvItemProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvItemProduct == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      return new ItemProductListBinding((LinearLayout) rootView, llDeviceType, rvItemProduct,
          tvDeviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
