/*
 * Holds typed references to the views of the link_activity_link_setting_plus layout, so callers
 * can reach them without doing their own id lookups. Either inflate overload loads the layout and
 * hands its root to bind, or a caller passes an already inflated root straight to bind. bind finds
 * sixteen child views by id, in a fixed order, and only then calls the private constructor, so a
 * finished binding never holds a null view. A missing id stops the lookup at once and surfaces as
 * a NullPointerException naming that id. Each reference is final and fixed at bind time.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkActivityLinkSettingPlusBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a LinearLayout because bind casts it to that type; getRoot
   * returns it, and it has no public field of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sixteen public view fields below are filled from bind's lookups, one per layout id, with
   * names that follow the ids; for example, iv_sn_next becomes ivSnNext.
   */
  @NonNull
  public final ImageView ivClearTotalPowerNext;

  @NonNull
  public final ImageView ivPvCurrentCalibrationNext;

  @NonNull
  public final ImageView ivPvVoltageCalibrationNext;

  @NonNull
  public final ImageView ivSnNext;

  @NonNull
  public final RelativeLayout rlClearTotalPowerContainer;

  @NonNull
  public final RelativeLayout rlPvCurrentCalibrationContainer;

  @NonNull
  public final RelativeLayout rlPvVoltageCalibrationContainer;

  @NonNull
  public final RelativeLayout rlSnContainer;

  @NonNull
  public final TextView tvClearTotalPower;

  @NonNull
  public final TextView tvClearTotalPowerTitle;

  @NonNull
  public final TextView tvPvCurrentCalibration;

  @NonNull
  public final TextView tvPvCurrentCalibrationTitle;

  @NonNull
  public final TextView tvPvVoltageCalibration;

  @NonNull
  public final TextView tvPvVoltageCalibrationTitle;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSnTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor just stores the references without further checks.
   */
  private LinkActivityLinkSettingPlusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClearTotalPowerNext, @NonNull ImageView ivPvCurrentCalibrationNext,
      @NonNull ImageView ivPvVoltageCalibrationNext, @NonNull ImageView ivSnNext,
      @NonNull RelativeLayout rlClearTotalPowerContainer,
      @NonNull RelativeLayout rlPvCurrentCalibrationContainer,
      @NonNull RelativeLayout rlPvVoltageCalibrationContainer,
      @NonNull RelativeLayout rlSnContainer, @NonNull TextView tvClearTotalPower,
      @NonNull TextView tvClearTotalPowerTitle, @NonNull TextView tvPvCurrentCalibration,
      @NonNull TextView tvPvCurrentCalibrationTitle, @NonNull TextView tvPvVoltageCalibration,
      @NonNull TextView tvPvVoltageCalibrationTitle, @NonNull TextView tvSn,
      @NonNull TextView tvSnTitle) {
    this.rootView = rootView;
    this.ivClearTotalPowerNext = ivClearTotalPowerNext;
    this.ivPvCurrentCalibrationNext = ivPvCurrentCalibrationNext;
    this.ivPvVoltageCalibrationNext = ivPvVoltageCalibrationNext;
    this.ivSnNext = ivSnNext;
    this.rlClearTotalPowerContainer = rlClearTotalPowerContainer;
    this.rlPvCurrentCalibrationContainer = rlPvCurrentCalibrationContainer;
    this.rlPvVoltageCalibrationContainer = rlPvVoltageCalibrationContainer;
    this.rlSnContainer = rlSnContainer;
    this.tvClearTotalPower = tvClearTotalPower;
    this.tvClearTotalPowerTitle = tvClearTotalPowerTitle;
    this.tvPvCurrentCalibration = tvPvCurrentCalibration;
    this.tvPvCurrentCalibrationTitle = tvPvCurrentCalibrationTitle;
    this.tvPvVoltageCalibration = tvPvVoltageCalibration;
    this.tvPvVoltageCalibrationTitle = tvPvVoltageCalibrationTitle;
    this.tvSn = tvSn;
    this.tvSnTitle = tvSnTitle;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the layout's top view rather
   * than one of the sixteen children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static LinkActivityLinkSettingPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build the root's layout parameters, and the root is attached by
   * hand if asked; when attachToParent is true, parent must be non-null or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LinkActivityLinkSettingPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.link_activity_link_setting_plus, parent, false);
    // Attaching after inflation leaves root as the layout's own top view, so bind still receives
    // the LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree whose root must be a LinearLayout containing all sixteen ids; if
   * any is missing it throws instead of returning a partial binding.
   */
  @NonNull
  public static LinkActivityLinkSettingPlusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in a fixed order, so when several are absent only the first is named in
      // the error; for example, if only tv_sn and tv_sn_title were missing, the message names
      // tv_sn.
      id = R.id.iv_clear_total_power_next;
      ImageView ivClearTotalPowerNext = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTotalPowerNext == null) {
        break missingId;
      }

      id = R.id.iv_pv_current_calibration_next;
      ImageView ivPvCurrentCalibrationNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPvCurrentCalibrationNext == null) {
        break missingId;
      }

      id = R.id.iv_pv_voltage_calibration_next;
      ImageView ivPvVoltageCalibrationNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPvVoltageCalibrationNext == null) {
        break missingId;
      }

      id = R.id.iv_sn_next;
      ImageView ivSnNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSnNext == null) {
        break missingId;
      }

      id = R.id.rl_clear_total_power_container;
      RelativeLayout rlClearTotalPowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlClearTotalPowerContainer == null) {
        break missingId;
      }

      id = R.id.rl_pv_current_calibration_container;
      RelativeLayout rlPvCurrentCalibrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPvCurrentCalibrationContainer == null) {
        break missingId;
      }

      id = R.id.rl_pv_voltage_calibration_container;
      RelativeLayout rlPvVoltageCalibrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPvVoltageCalibrationContainer == null) {
        break missingId;
      }

      id = R.id.rl_sn_container;
      RelativeLayout rlSnContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSnContainer == null) {
        break missingId;
      }

      id = R.id.tv_clear_total_power;
      TextView tvClearTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTotalPower == null) {
        break missingId;
      }

      id = R.id.tv_clear_total_power_title;
      TextView tvClearTotalPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTotalPowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_pv_current_calibration;
      TextView tvPvCurrentCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvPvCurrentCalibration == null) {
        break missingId;
      }

      id = R.id.tv_pv_current_calibration_title;
      TextView tvPvCurrentCalibrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPvCurrentCalibrationTitle == null) {
        break missingId;
      }

      id = R.id.tv_pv_voltage_calibration;
      TextView tvPvVoltageCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvPvVoltageCalibration == null) {
        break missingId;
      }

      id = R.id.tv_pv_voltage_calibration_title;
      TextView tvPvVoltageCalibrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPvVoltageCalibrationTitle == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      TextView tvSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnTitle == null) {
        break missingId;
      }

      // The cast is reached only after every lookup has succeeded, so a root that is not a
      // LinearLayout fails here with a ClassCastException rather than the missing-view error.
      return new LinkActivityLinkSettingPlusBinding((LinearLayout) rootView, ivClearTotalPowerNext,
          ivPvCurrentCalibrationNext, ivPvVoltageCalibrationNext, ivSnNext,
          rlClearTotalPowerContainer, rlPvCurrentCalibrationContainer,
          rlPvVoltageCalibrationContainer, rlSnContainer, tvClearTotalPower, tvClearTotalPowerTitle,
          tvPvCurrentCalibration, tvPvCurrentCalibrationTitle, tvPvVoltageCalibration,
          tvPvVoltageCalibrationTitle, tvSn, tvSnTitle);
    }
    // id still holds the last value assigned before the break, which is the missing view's id;
    // getResourceName turns it into the package:type/name form for the message, for example one
    // ending in id/tv_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
