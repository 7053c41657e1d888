/*
 * Binds the product_list_footer layout: its LinearLayout root, also exposed as llDeviceType, and
 * the TextView tvDeviceTypeName. Either inflate overload ends in bind, which requires
 * tv_device_type_name under the root. If that view is missing, bind throws with the resource name
 * of its ID.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ProductListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root in both places; changes through
   * either field affect the one view.
   */
  @NonNull
  public final LinearLayout llDeviceType;

  @NonNull
  public final TextView tvDeviceTypeName;

  private ProductListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeviceType, @NonNull TextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.llDeviceType = llDeviceType;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it shapes the root's layout params, but attaching happens only
    // through the addView call below. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.product_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout llDeviceType = (LinearLayout) rootView;

      id = R.id.tv_device_type_name;
      TextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      return new ProductListFooterBinding((LinearLayout) rootView, llDeviceType, tvDeviceTypeName);
    }
    // Only tv_device_type_name can lead here, so id always holds that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
