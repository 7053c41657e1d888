/*
 * Builds a typed handle on the wifi_device_info_fragment layout, holding the root
 * LinearLayoutCompat and 20 child views as public fields. Both inflate overloads hand a freshly
 * inflated tree to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * each child by id and throws at the first absent one, so a binding exists only when every field
 * could be filled. Instances share nothing; each refers only to the views of the tree it was built
 * from.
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
 * Fields are public and final: they are set once in the constructor and never replaced, so a
 * binding keeps pointing at the same views even if they are later removed from the tree.
 */
public final class WifiDeviceInfoFragmentBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayoutCompat; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like every public field below, non-null in practice, because bind refuses to construct the
   * binding when any lookup returns null.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivWifi;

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
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiStatus;

  @NonNull
  public final TextView tvWorkMode;

  /**
   * Private, so bind is its only caller. Adding a view means extending the fields, this parameter
   * list and the call in bind together.
   */
  private WifiDeviceInfoFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iv,
      @NonNull ImageView ivWifi, @NonNull LinearLayoutCompat llAlarm,
      @NonNull LinearLayoutCompat llGeneration, @NonNull LinearLayoutCompat llPower,
      @NonNull LinearLayoutCompat llPowerStatus, @NonNull LinearLayoutCompat llTemp,
      @NonNull LinearLayoutCompat llVoltage, @NonNull LinearLayoutCompat llWorkMode,
      @NonNull TextView tvAlarm, @NonNull TextView tvGeneration, @NonNull TextView tvNumber,
      @NonNull TextView tvPower, @NonNull TextView tvPowerStatus, @NonNull TextView tvTemperature,
      @NonNull TextView tvTitle, @NonNull TextView tvVoltage, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiStatus, @NonNull TextView tvWorkMode) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivWifi = ivWifi;
    this.llAlarm = llAlarm;
    this.llGeneration = llGeneration;
    this.llPower = llPower;
    this.llPowerStatus = llPowerStatus;
    this.llTemp = llTemp;
    this.llVoltage = llVoltage;
    this.llWorkMode = llWorkMode;
    this.tvAlarm = tvAlarm;
    this.tvGeneration = tvGeneration;
    this.tvNumber = tvNumber;
    this.tvPower = tvPower;
    this.tvPowerStatus = tvPowerStatus;
    this.tvTemperature = tvTemperature;
    this.tvTitle = tvTitle;
    this.tvVoltage = tvVoltage;
    this.tvWifiName = tvWifiName;
    this.tvWifiStatus = tvWifiStatus;
    this.tvWorkMode = tvWorkMode;
  }

  /**
   * Returns the same LinearLayoutCompat every time, narrowed from View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static WifiDeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static WifiDeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while keeping the root detached. The call therefore returns the inflated root
    // rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.wifi_device_info_fragment, parent, false);
    // Attachment is done here by addView rather than by the inflater, after the layout params have
    // already been taken from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so an exception from bind leaves it attached.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat; otherwise the cast at the end throws ClassCastException
   * once all 20 lookups have succeeded.
   */
  @NonNull
  public static WifiDeviceInfoFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // The labelled block gives failure a single exit: success returns from inside it, and only a
    // break reaches the code after it, with id still holding the id of the failed lookup.
    missingId: {
      id = R.id.iv;
      // findChildViewById searches rootView's descendants, and its generic result is cast to the
      // local variable's type. A view of another class carrying this id therefore throws
      // ClassCastException instead of being skipped.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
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

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_status;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      id = R.id.tv_work_mode;
      TextView tvWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMode == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned views. Arguments must follow the constructor's
      // parameter order: many share a type, so a swap would still compile and bind the wrong view
      // to a field.
      return new WifiDeviceInfoFragmentBinding((LinearLayoutCompat) rootView, iv, ivWifi, llAlarm,
          llGeneration, llPower, llPowerStatus, llTemp, llVoltage, llWorkMode, tvAlarm,
          tvGeneration, tvNumber, tvPower, tvPowerStatus, tvTemperature, tvTitle, tvVoltage,
          tvWifiName, tvWifiStatus, tvWorkMode);
    }
    // getResourceName turns the int id into its full name, of the form package:type/entry; for
    // example, a failed tv_alarm lookup gives a name ending in id/tv_alarm.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
