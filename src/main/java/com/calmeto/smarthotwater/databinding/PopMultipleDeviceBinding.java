/*
 * Wraps the pop_multiple_device layout so callers get its seven required child views as typed
 * fields instead of looking them up by ID. Both inflate overloads end in bind, which finds each
 * child under the root. Only when all seven are present does bind build the instance through the
 * private constructor; otherwise it throws, naming the first missing ID. The fields are set once,
 * so a binding stays tied to the one view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class PopMultipleDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout frontTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final ImageView imgMultipleHelp;

  @NonNull
  public final RecyclerView rvManyDevice;

  @NonNull
  public final TextView tvMailAddress;

  /**
   * Private so that instances come only from bind, which passes non-null values for every argument
   * and has already cast the root to LinearLayout.
   */
  private PopMultipleDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout frontTitle, @NonNull ImageView imgClose,
      @NonNull ImageView imgFinish, @NonNull ImageView imgMultipleHelp,
      @NonNull RecyclerView rvManyDevice, @NonNull TextView tvMailAddress) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.frontTitle = frontTitle;
    this.imgClose = imgClose;
    this.imgFinish = imgFinish;
    this.imgMultipleHelp = imgMultipleHelp;
    this.rvManyDevice = rvManyDevice;
    this.tvMailAddress = tvMailAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMultipleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMultipleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false. A non-null parent still supplies
    // the layout params for the root's layout_ attributes, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.pop_multiple_device, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMultipleDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The id variable is reassigned before each lookup, so when the block is left it holds
      // exactly the ID that was not found. For example, if both img_close and rv_many_device are
      // absent, img_close is reported because it is checked first.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.front_title;
      ConstraintLayout frontTitle = ViewBindings.findChildViewById(rootView, id);
      if (frontTitle == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_finish;
      ImageView imgFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgFinish == null) {
        break missingId;
      }

      id = R.id.img_multiple_help;
      ImageView imgMultipleHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgMultipleHelp == null) {
        break missingId;
      }

      id = R.id.rv_many_device;
      RecyclerView rvManyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvManyDevice == null) {
        break missingId;
      }

      id = R.id.tv_mail_address;
      TextView tvMailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMailAddress == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root of any other type throws
      // ClassCastException here.
      return new PopMultipleDeviceBinding((LinearLayout) rootView, btnConfirm, frontTitle, imgClose,
          imgFinish, imgMultipleHelp, rvManyDevice, tvMailAddress);
    }
    // getResourceName turns the numeric ID into its package:id/entry form for the message, e.g.
    // ending in id/tv_mail_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
