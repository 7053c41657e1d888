/*
 * Binds a list-item layout with a LinearLayout root and two TextViews. inflate builds
 * R.layout.device_brand_adapter and hands the root to bind. bind looks up device_brnd, then
 * green_icon, and stores both in final fields. A missing child aborts construction with a
 * NullPointerException naming its id.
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

/**
 * Provide some useful methods for data binding getting view.
 */
public final class DeviceBrandAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceBrnd;

  @NonNull
  public final TextView greenIcon;

  /**
   * Called only from bind once both children are known to exist.
   */
  private DeviceBrandAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceBrnd,
      @NonNull TextView greenIcon) {
    this.rootView = rootView;
    this.deviceBrnd = deviceBrnd;
    this.greenIcon = greenIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBrandAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBrandAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is left to addView so the inflated
    // root, not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.device_brand_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBrandAdapterBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.device_brnd;
      TextView deviceBrnd = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrnd == null) {
        break missingId;
      }

      id = R.id.green_icon;
      TextView greenIcon = ViewBindings.findChildViewById(rootView, id);
      if (greenIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeviceBrandAdapterBinding((LinearLayout) rootView, deviceBrnd, greenIcon);
    }
    // If device_brnd is found but green_icon is not, id was last set to R.id.green_icon, so the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
