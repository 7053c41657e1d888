/*
 * Binds the popup_device_brand_select layout, exposing its LinearLayout root twice, as getRoot and
 * as llRoot, plus the RecyclerView rvBrand. Inflation goes through bind, which first casts the
 * root and then requires rv_brand to be present below it. If rv_brand is missing, bind throws
 * naming that ID.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class PopupDeviceBrandSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvBrand;

  private PopupDeviceBrandSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvBrand) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvBrand = rvBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeviceBrandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeviceBrandSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument inflate, the root's layout_ attributes have no
    // parent to read them, and the caller must add the view itself.
    View root = inflater.inflate(R.layout.popup_device_brand_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeviceBrandSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Unlike the other files' casts, this one runs before any child lookup. A root that is not a
      // LinearLayout therefore throws ClassCastException before rv_brand is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_brand;
      RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvBrand == null) {
        break missingId;
      }

      return new PopupDeviceBrandSelectBinding((LinearLayout) rootView, llRoot, rvBrand);
    }
    // Only rv_brand can reach this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
