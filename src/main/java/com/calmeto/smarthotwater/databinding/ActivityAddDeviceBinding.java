/*
 * Holds typed references to the views of the activity_add_device layout: a LinearLayout root, two
 * images, four text views and a ViewPager2. inflate always hands the new root to bind, which
 * checks the views one by one in declaration order and throws NullPointerException naming the
 * first ID it cannot find, so every public field of a built instance is set.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calmeto.smarthotwater.R;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under its layout name.
   */
  @NonNull
  public final LinearLayout clAll;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView ivArrowsLeft;

  @NonNull
  public final TextView tvBgBle;

  @NonNull
  public final TextView tvBgScan;

  @NonNull
  public final TextView tvBleAdd;

  @NonNull
  public final TextView tvScanAdd;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAll,
      @NonNull ImageView help, @NonNull ImageView ivArrowsLeft, @NonNull TextView tvBgBle,
      @NonNull TextView tvBgScan, @NonNull TextView tvBleAdd, @NonNull TextView tvScanAdd,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.help = help;
    this.ivArrowsLeft = ivArrowsLeft;
    this.tvBgBle = tvBgBle;
    this.tvBgScan = tvBgScan;
    this.tvBleAdd = tvBleAdd;
    this.tvScanAdd = tvScanAdd;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the returned binding always wraps this
    // layout's root, not the parent; parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself instead of looked up, since ViewBindings.findChildViewById
      // searches only below the root and never the root; the cast fails if the root is not a
      // LinearLayout.
      LinearLayout clAll = (LinearLayout) rootView;

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.iv_arrows_left;
      ImageView ivArrowsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowsLeft == null) {
        break missingId;
      }

      id = R.id.tv_bg_ble;
      TextView tvBgBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBgBle == null) {
        break missingId;
      }

      id = R.id.tv_bg_scan;
      TextView tvBgScan = ViewBindings.findChildViewById(rootView, id);
      if (tvBgScan == null) {
        break missingId;
      }

      id = R.id.tv_ble_add;
      TextView tvBleAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBleAdd == null) {
        break missingId;
      }

      id = R.id.tv_scan_add;
      TextView tvScanAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvScanAdd == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAddDeviceBinding((LinearLayout) rootView, clAll, help, ivArrowsLeft,
          tvBgBle, tvBgScan, tvBleAdd, tvScanAdd, viewPager);
    }
    // Turns the numeric ID of the missing view into its resource name, such as
    // com.calmeto.smarthotwater:id/view_pager, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
