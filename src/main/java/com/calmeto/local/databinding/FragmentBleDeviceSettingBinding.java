/*
 * View binding for a settings layout: bind() looks up each required child by id in a fixed order
 * and builds the binding only when all seventeen are present, otherwise it throws naming the first
 * one missing. inflate() inflates the layout without attaching, adds it to the parent afterwards
 * when asked, then binds.
 */
package com.calmeto.local.databinding;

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
import com.calmeto.local.R;

/** View binding for R.layout.fragment_ble_device_setting. */
public final class FragmentBleDeviceSettingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot and required to be a LinearLayout by the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseSd;

  @NonNull
  public final ImageView ivDs;

  @NonNull
  public final ImageView ivSd;

  @NonNull
  public final LinearLayout llCloseSdJr;

  @NonNull
  public final LinearLayout llPvTemp;

  @NonNull
  public final LinearLayout llRestart;

  @NonNull
  public final LinearLayout llSdTemp;

  @NonNull
  public final LinearLayout llTbTime;

  @NonNull
  public final LinearLayout llTimerOne;

  @NonNull
  public final LinearLayout llTimerTwo;

  @NonNull
  public final TextView tvGfTemp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSdTemp;

  @NonNull
  public final TextView tvTdData;

  @NonNull
  public final TextView tvTdTime;

  @NonNull
  public final TextView tvTimeOne;

  @NonNull
  public final TextView tvTimeTwo;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private FragmentBleDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseSd, @NonNull ImageView ivDs, @NonNull ImageView ivSd, @NonNull LinearLayout llCloseSdJr, @NonNull LinearLayout llPvTemp, @NonNull LinearLayout llRestart, @NonNull LinearLayout llSdTemp, @NonNull LinearLayout llTbTime, @NonNull LinearLayout llTimerOne, @NonNull LinearLayout llTimerTwo, @NonNull TextView tvGfTemp, @NonNull TextView tvName, @NonNull TextView tvSdTemp, @NonNull TextView tvTdData, @NonNull TextView tvTdTime, @NonNull TextView tvTimeOne, @NonNull TextView tvTimeTwo) {
    this.rootView = rootView;
    this.ivCloseSd = ivCloseSd;
    this.ivDs = ivDs;
    this.ivSd = ivSd;
    this.llCloseSdJr = llCloseSdJr;
    this.llPvTemp = llPvTemp;
    this.llRestart = llRestart;
    this.llSdTemp = llSdTemp;
    this.llTbTime = llTbTime;
    this.llTimerOne = llTimerOne;
    this.llTimerTwo = llTimerTwo;
    this.tvGfTemp = tvGfTemp;
    this.tvName = tvName;
    this.tvSdTemp = tvSdTemp;
    this.tvTdData = tvTdData;
    this.tvTdTime = tvTdTime;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeTwo = tvTimeTwo;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned view is the layout's
    // own root and bind sees it; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_ble_device_setting, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached; attaching first does not change which views
    // it finds.
    return bind(root);
  }

  @NonNull
  public static FragmentBleDeviceSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Checks run in declaration order, so with several views missing the error names only the
    // first, e.g. lacking both iv_ds and tv_name it reports iv_ds.
    missingId: {
      id = R.id.iv_close_sd;
      // findChildViewById searches below rootView, so each view only needs to sit somewhere under
      // the root.
      ImageView ivCloseSd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSd == null) {
        break missingId;
      }

      id = R.id.iv_ds;
      ImageView ivDs = ViewBindings.findChildViewById(rootView, id);
      if (ivDs == null) {
        break missingId;
      }

      id = R.id.iv_sd;
      ImageView ivSd = ViewBindings.findChildViewById(rootView, id);
      if (ivSd == null) {
        break missingId;
      }

      id = R.id.ll_close_sd_jr;
      LinearLayout llCloseSdJr = ViewBindings.findChildViewById(rootView, id);
      if (llCloseSdJr == null) {
        break missingId;
      }

      id = R.id.ll_pv_temp;
      LinearLayout llPvTemp = ViewBindings.findChildViewById(rootView, id);
      if (llPvTemp == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayout llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.ll_sd_temp;
      LinearLayout llSdTemp = ViewBindings.findChildViewById(rootView, id);
      if (llSdTemp == null) {
        break missingId;
      }

      id = R.id.ll_tb_time;
      LinearLayout llTbTime = ViewBindings.findChildViewById(rootView, id);
      if (llTbTime == null) {
        break missingId;
      }

      id = R.id.ll_timer_one;
      LinearLayout llTimerOne = ViewBindings.findChildViewById(rootView, id);
      if (llTimerOne == null) {
        break missingId;
      }

      id = R.id.ll_timer_two;
      LinearLayout llTimerTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTimerTwo == null) {
        break missingId;
      }

      id = R.id.tv_gf_temp;
      TextView tvGfTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvGfTemp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sd_temp;
      TextView tvSdTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvSdTemp == null) {
        break missingId;
      }

      id = R.id.tv_td_data;
      TextView tvTdData = ViewBindings.findChildViewById(rootView, id);
      if (tvTdData == null) {
        break missingId;
      }

      id = R.id.tv_td_time;
      TextView tvTdTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTdTime == null) {
        break missingId;
      }

      id = R.id.tv_time_one;
      TextView tvTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOne == null) {
        break missingId;
      }

      // The last lookup; passing it means every view exists and the constructor call below is
      // reached.
      id = R.id.tv_time_two;
      TextView tvTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // with a ClassCastException.
      return new FragmentBleDeviceSettingBinding((LinearLayout) rootView, ivCloseSd, ivDs, ivSd, llCloseSdJr, llPvTemp, llRestart, llSdTemp, llTbTime, llTimerOne, llTimerTwo, tvGfTemp, tvName, tvSdTemp, tvTdData, tvTdTime, tvTimeOne, tvTimeTwo);
    }
    // getResourceName gives the full package:type/entry form, e.g. a name ending in id/iv_ds.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
