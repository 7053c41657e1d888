/*
 * Holds the views of the layout_item_add_device layout: two edit fields, four text views, and the
 * LinearLayout root under two names. inflate builds the tree and passes it to bind. bind resolves
 * the six child views by id in field order and returns the holder, or throws a
 * NullPointerException naming the first missing id. Callers read the edit fields and text views
 * directly from the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LayoutItemAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContactAddress;

  @NonNull
  public final EditText etDeviceName;

  /**
   * Same object as rootView and getRoot; bind takes it from the root rather than searching by id.
   */
  @NonNull
  public final LinearLayout llMailingAddressAllLayout;

  @NonNull
  public final TextView tvContactAddressHint;

  @NonNull
  public final TextView tvDeviceCancel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTitle;

  private LayoutItemAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContactAddress, @NonNull EditText etDeviceName,
      @NonNull LinearLayout llMailingAddressAllLayout, @NonNull TextView tvContactAddressHint,
      @NonNull TextView tvDeviceCancel, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.etContactAddress = etContactAddress;
    this.etDeviceName = etDeviceName;
    this.llMailingAddressAllLayout = llMailingAddressAllLayout;
    this.tvContactAddressHint = tvContactAddressHint;
    this.tvDeviceCancel = tvDeviceCancel;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params. addView follows when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so the break leaves id naming the view that was absent.
      // For example, if et_device_name is missing, the search stops there and
      // tv_contact_address_hint and later views are never checked.
      id = R.id.et_contact_address;
      EditText etContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (etContactAddress == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      EditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      // Assigned between lookups without touching id, so it cannot fail on a missing id. A root
      // that is not a LinearLayout throws ClassCastException here, before the remaining lookups.
      LinearLayout llMailingAddressAllLayout = (LinearLayout) rootView;

      id = R.id.tv_contact_address_hint;
      TextView tvContactAddressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAddressHint == null) {
        break missingId;
      }

      id = R.id.tv_device_cancel;
      TextView tvDeviceCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCancel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      return new LayoutItemAddDeviceBinding((LinearLayout) rootView, etContactAddress, etDeviceName,
          llMailingAddressAllLayout, tvContactAddressHint, tvDeviceCancel, tvDeviceName,
          tvDeviceTitle);
    }
    // getResourceName yields the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
