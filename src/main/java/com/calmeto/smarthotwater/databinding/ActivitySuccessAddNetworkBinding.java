/*
 * Gives typed access to the views of the activity_success_add_network layout, with the title_bar
 * child exposed as its own LayoutTitleBinding rather than as a bare view. inflate builds the tree
 * and hands it to bind. bind resolves the children in a fixed order and wraps the title bar in its
 * nested binding along the way. It returns a binding only when every child is found; otherwise it
 * throws, naming the first id that was missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.ble.databinding.LayoutTitleBinding;
import com.calmeto.smarthotwater.R;

public final class ActivitySuccessAddNetworkBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkDevice;

  @NonNull
  public final ImageView imgAddDevice;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Held as a nested binding, so the title bar's own views are reached through this object. The
   * view found under title_bar is what gets passed to its bind.
   */
  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView txtAddDevice;

  @NonNull
  public final TextView txtAddDeviceTips;

  @NonNull
  public final TextView txtTips;

  /**
   * Typed only as View because bind looks it up without a narrower type, so only View methods are
   * available on it.
   */
  @NonNull
  public final View viewFrontTitle;

  private ActivitySuccessAddNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkDevice, @NonNull ImageView imgAddDevice,
      @NonNull LinearLayout llTips, @NonNull LayoutTitleBinding titleBar,
      @NonNull TextView txtAddDevice, @NonNull TextView txtAddDeviceTips,
      @NonNull TextView txtTips, @NonNull View viewFrontTitle) {
    this.rootView = rootView;
    this.checkDevice = checkDevice;
    this.imgAddDevice = imgAddDevice;
    this.llTips = llTips;
    this.titleBar = titleBar;
    this.txtAddDevice = txtAddDevice;
    this.txtAddDeviceTips = txtAddDeviceTips;
    this.txtTips = txtTips;
    this.viewFrontTitle = viewFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessAddNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessAddNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here so the parent only supplies layout params; the real attach happens on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_success_add_network, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessAddNetworkBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    // Leaving this block by break skips the constructor and falls through to the error path, with
    // id holding the child that was not found.
    missingId: {
      id = R.id.check_device;
      TextView checkDevice = ViewBindings.findChildViewById(rootView, id);
      if (checkDevice == null) {
        break missingId;
      }

      id = R.id.img_add_device;
      ImageView imgAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgAddDevice == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found first as a plain View so the null check and the missing-id message work the same way
      // as for the other children.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, txt_add_device and the
      // later views are never searched.
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = R.id.txt_add_device;
      TextView txtAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDevice == null) {
        break missingId;
      }

      id = R.id.txt_add_device_tips;
      TextView txtAddDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDeviceTips == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.view_front_title;
      View viewFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFrontTitle == null) {
        break missingId;
      }

      // Eight children are checked before this point. The nested title binding is passed in place
      // of the raw title_bar view.
      return new ActivitySuccessAddNetworkBinding((ConstraintLayout) rootView, checkDevice,
          imgAddDevice, llTips, binding_titleBar, txtAddDevice, txtAddDeviceTips, txtTips,
          viewFrontTitle);
    }
    // Resolves the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
