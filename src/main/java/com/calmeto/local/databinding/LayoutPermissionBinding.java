/*
 * Wraps the permission layout's view tree in one object holding a typed reference to each of its
 * 20 named children. inflate creates the layout from R.layout.layout_permission, adds it to the
 * parent if asked, and passes the root to bind. bind looks up every child by ID and, only if all
 * are found, builds the holder through the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first missing ID. Fields are final and set once, so a
 * binding always refers to the views it was built from.
 */
package com.calmeto.local.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.local.R;

/**
 * Instances are created only through inflate or bind, since the constructor is private.
 */
public final class LayoutPermissionBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, so the layout's root element must be
   * a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set from a successful lookup in bind, so none of them is null on a
   * constructed binding.
   */
  @NonNull
  public final ImageView imgBle;

  @NonNull
  public final ImageView imgBleLocationPermission;

  @NonNull
  public final ImageView imgBleOpen;

  @NonNull
  public final ImageView imgBlePermission;

  @NonNull
  public final ConstraintLayout layoutBleLocationPermission;

  @NonNull
  public final ConstraintLayout layoutBleOpen;

  @NonNull
  public final ConstraintLayout layoutBlePermission;

  @NonNull
  public final View lineBlePermission;

  @NonNull
  public final View lineLocationPermission;

  @NonNull
  public final View lineSetting;

  @NonNull
  public final TextView tvBleLocationPermissionSetting;

  @NonNull
  public final TextView tvBlePermission;

  @NonNull
  public final TextView tvBlePermissionLocationSetting;

  @NonNull
  public final TextView tvLocationPermission;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPermissionBleOpen;

  @NonNull
  public final TextView tvPermissionLocation;

  @NonNull
  public final TextView tvPermissionSetting;

  @NonNull
  public final TextView tvPermissionSettingBle;

  @NonNull
  public final TextView tvUsing;

  /**
   * Only bind calls this, after it has checked all 20 lookups, so every argument is non-null.
   */
  private LayoutPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBle,
      @NonNull ImageView imgBleLocationPermission, @NonNull ImageView imgBleOpen,
      @NonNull ImageView imgBlePermission,
      @NonNull ConstraintLayout layoutBleLocationPermission,
      @NonNull ConstraintLayout layoutBleOpen,
      @NonNull ConstraintLayout layoutBlePermission, @NonNull View lineBlePermission,
      @NonNull View lineLocationPermission, @NonNull View lineSetting,
      @NonNull TextView tvBleLocationPermissionSetting, @NonNull TextView tvBlePermission,
      @NonNull TextView tvBlePermissionLocationSetting, @NonNull TextView tvLocationPermission,
      @NonNull TextView tvPermission, @NonNull TextView tvPermissionBleOpen,
      @NonNull TextView tvPermissionLocation, @NonNull TextView tvPermissionSetting,
      @NonNull TextView tvPermissionSettingBle, @NonNull TextView tvUsing) {
    this.rootView = rootView;
    this.imgBle = imgBle;
    this.imgBleLocationPermission = imgBleLocationPermission;
    this.imgBleOpen = imgBleOpen;
    this.imgBlePermission = imgBlePermission;
    this.layoutBleLocationPermission = layoutBleLocationPermission;
    this.layoutBleOpen = layoutBleOpen;
    this.layoutBlePermission = layoutBlePermission;
    this.lineBlePermission = lineBlePermission;
    this.lineLocationPermission = lineLocationPermission;
    this.lineSetting = lineSetting;
    this.tvBleLocationPermissionSetting = tvBleLocationPermissionSetting;
    this.tvBlePermission = tvBlePermission;
    this.tvBlePermissionLocationSetting = tvBlePermissionLocationSetting;
    this.tvLocationPermission = tvLocationPermission;
    this.tvPermission = tvPermission;
    this.tvPermissionBleOpen = tvPermissionBleOpen;
    this.tvPermissionLocation = tvPermissionLocation;
    this.tvPermissionSetting = tvPermissionSetting;
    this.tvPermissionSettingBle = tvPermissionSettingBle;
    this.tvUsing = tvUsing;
  }

  /**
   * Returns the same root view that was passed to bind; callers such as activities use it as their
   * content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's layout parameters
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout's own root rather
    // than the parent; attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.layout_permission, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so after a break the code below the block
    // knows which view was missing.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the return; the
    // block returns a binding only when all 20 lookups succeed.
    missingId: {
      id = R.id.img_ble;
      // Lookups run in this fixed order, and the first one that fails decides which ID appears in
      // the exception message.
      ImageView imgBle = ViewBindings.findChildViewById(rootView, id);
      if (imgBle == null) {
        break missingId;
      }

      id = R.id.img_ble_location_permission;
      ImageView imgBleLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (imgBleLocationPermission == null) {
        break missingId;
      }

      id = R.id.img_ble_open;
      ImageView imgBleOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgBleOpen == null) {
        break missingId;
      }

      id = R.id.img_ble_permission;
      ImageView imgBlePermission = ViewBindings.findChildViewById(rootView, id);
      if (imgBlePermission == null) {
        break missingId;
      }

      id = R.id.layout_ble_location_permission;
      ConstraintLayout layoutBleLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleLocationPermission == null) {
        break missingId;
      }

      id = R.id.layout_ble_open;
      ConstraintLayout layoutBleOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleOpen == null) {
        break missingId;
      }

      id = R.id.layout_ble_permission;
      ConstraintLayout layoutBlePermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlePermission == null) {
        break missingId;
      }

      id = R.id.line_ble_permission;
      View lineBlePermission = ViewBindings.findChildViewById(rootView, id);
      if (lineBlePermission == null) {
        break missingId;
      }

      id = R.id.line_location_permission;
      View lineLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (lineLocationPermission == null) {
        break missingId;
      }

      id = R.id.line_setting;
      View lineSetting = ViewBindings.findChildViewById(rootView, id);
      if (lineSetting == null) {
        break missingId;
      }

      id = R.id.tv_ble_location_permission_setting;
      TextView tvBleLocationPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBleLocationPermissionSetting == null) {
        break missingId;
      }

      id = R.id.tv_ble_permission;
      TextView tvBlePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvBlePermission == null) {
        break missingId;
      }

      id = R.id.tv_ble_permission_location_setting;
      TextView tvBlePermissionLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBlePermissionLocationSetting == null) {
        break missingId;
      }

      id = R.id.tv_location_permission;
      TextView tvLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_ble_open;
      TextView tvPermissionBleOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionBleOpen == null) {
        break missingId;
      }

      id = R.id.tv_permission_location;
      TextView tvPermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLocation == null) {
        break missingId;
      }

      id = R.id.tv_permission_setting;
      TextView tvPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSetting == null) {
        break missingId;
      }

      id = R.id.tv_permission_setting_ble;
      TextView tvPermissionSettingBle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSettingBle == null) {
        break missingId;
      }

      id = R.id.tv_using;
      TextView tvUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvUsing == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; a different root type would fail
      // here even though every child was found.
      return new LayoutPermissionBinding((ConstraintLayout) rootView, imgBle,
          imgBleLocationPermission, imgBleOpen, imgBlePermission, layoutBleLocationPermission,
          layoutBleOpen, layoutBlePermission, lineBlePermission, lineLocationPermission,
          lineSetting, tvBleLocationPermissionSetting, tvBlePermission,
          tvBlePermissionLocationSetting, tvLocationPermission, tvPermission, tvPermissionBleOpen,
          tvPermissionLocation, tvPermissionSetting, tvPermissionSettingBle, tvUsing);
    }
    // Converts the numeric ID into its full resource name, in package:type/entry form, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
