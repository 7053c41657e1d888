/*
 * Binds a layout rooted at a LinearLayoutCompat so its twenty children can be updated without
 * repeated lookups: three ImageViews, seven LinearLayoutCompat rows and ten TextViews. inflate
 * builds R.layout.device_info_fragment and forwards the root to bind. bind resolves every child in
 * a fixed order and calls the private constructor only once all are found, so no instance is built
 * with a missing child. The first absent child stops the lookups and becomes a
 * NullPointerException naming that id. Instances hold view references and no other state.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

/**
 * Provide some useful methods for data binding getting view.
 */
public final class DeviceInfoFragmentBinding implements ViewBinding {
  /**
   * Same view passed to bind, exposed through getRoot with its LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivOpen;

  /**
   * The local that fills this field is declared as LinearLayoutCompat, so if the layout puts a
   * different view type under ll_alarm, the lookup result fails with ClassCastException rather
   * than returning null.
   */
  @NonNull
  public final LinearLayoutCompat llAlarm;

  @NonNull
  public final LinearLayoutCompat llGeneration;

  @NonNull
  public final LinearLayoutCompat llPower;

  @NonNull
  public final LinearLayoutCompat llPowerStatus;

  @NonNull
  public final LinearLayoutCompat llTemp;

  @NonNull
  public final LinearLayoutCompat llVoltage;

  @NonNull
  public final LinearLayoutCompat llWorkMode;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvGeneration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerStatus;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final TextView tvWorkMode;

  /**
   * Argument order in bind must match this parameter order exactly. Many parameters share a type,
   * so swapping two of them, for example tvPower and tvPowerStatus, would still compile but store
   * the wrong view in each field.
   */
  private DeviceInfoFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iv,
      @NonNull ImageView ivAdd, @NonNull ImageView ivOpen, @NonNull LinearLayoutCompat llAlarm,
      @NonNull LinearLayoutCompat llGeneration, @NonNull LinearLayoutCompat llPower,
      @NonNull LinearLayoutCompat llPowerStatus, @NonNull LinearLayoutCompat llTemp,
      @NonNull LinearLayoutCompat llVoltage, @NonNull LinearLayoutCompat llWorkMode,
      @NonNull TextView tvAlarm, @NonNull TextView tvGeneration, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPower, @NonNull TextView tvPowerStatus,
      @NonNull TextView tvTemperature, @NonNull TextView tvTitle, @NonNull TextView tvVoltage,
      @NonNull TextView tvWorkMode) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAdd = ivAdd;
    this.ivOpen = ivOpen;
    this.llAlarm = llAlarm;
    this.llGeneration = llGeneration;
    this.llPower = llPower;
    this.llPowerStatus = llPowerStatus;
    this.llTemp = llTemp;
    this.llVoltage = llVoltage;
    this.llWorkMode = llWorkMode;
    this.tvAlarm = tvAlarm;
    this.tvGeneration = tvGeneration;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPower = tvPower;
    this.tvPowerStatus = tvPowerStatus;
    this.tvTemperature = tvTemperature;
    this.tvTitle = tvTitle;
    this.tvVoltage = tvVoltage;
    this.tvWorkMode = tvWorkMode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no container layout parameters; the caller attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself, which bind needs. When
    // attachment is requested it is done afterwards by addView.
    View root = inflater.inflate(R.layout.device_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: if iv_open and tv_name
      // are both missing, the loop stops at iv_open and only that id appears in the message.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.ll_alarm;
      LinearLayoutCompat llAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_generation;
      LinearLayoutCompat llGeneration = ViewBindings.findChildViewById(rootView, id);
      if (llGeneration == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayoutCompat llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.ll_power_status;
      LinearLayoutCompat llPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPowerStatus == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      LinearLayoutCompat llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.ll_voltage;
      LinearLayoutCompat llVoltage = ViewBindings.findChildViewById(rootView, id);
      if (llVoltage == null) {
        break missingId;
      }

      id = R.id.ll_work_mode;
      LinearLayoutCompat llWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (llWorkMode == null) {
        break missingId;
      }

      // The TextView lookups come after all seven row containers, so a missing row is reported
      // before any missing text field.
      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_generation;
      TextView tvGeneration = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_power_status;
      TextView tvPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStatus == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      id = R.id.tv_work_mode;
      TextView tvWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMode == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed; a bind call on a view from
      // some other layout fails here if all twenty ids happen to resolve.
      return new DeviceInfoFragmentBinding((LinearLayoutCompat) rootView, iv, ivAdd, ivOpen,
          llAlarm, llGeneration, llPower, llPowerStatus, llTemp, llVoltage, llWorkMode, tvAlarm,
          tvGeneration, tvName, tvNumber, tvPower, tvPowerStatus, tvTemperature, tvTitle, tvVoltage,
          tvWorkMode);
    }
    // id holds the last id assigned before the break, and getResourceName turns it into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
