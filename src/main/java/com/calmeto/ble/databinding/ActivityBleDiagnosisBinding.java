/*
 * Holds the views of layout activity_ble_diagnosis, each looked up once by id so a screen can read
 * them as fields. There are four images, two LinearLayouts and seven TextViews. Both inflate
 * overloads end in bind, which finds the thirteen child views in field order and then either
 * builds the binding or throws a NullPointerException naming the first id it could not find. The
 * root must be a LinearLayout, or bind fails on its cast.
 */
package com.calmeto.ble.databinding;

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
import com.calmeto.ble.R;

/** View binding for R.layout.activity_ble_diagnosis. */
public final class ActivityBleDiagnosisBinding implements ViewBinding {
  /**
   * The layout root given back by getRoot; all thirteen view fields are below it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id iv_collector_bt_router; the layout must declare an ImageView there, or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final ImageView ivCollectorBtRouter;

  @NonNull
  public final ImageView ivDeviceBtCollector;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivRouterBtCloud;

  /**
   * Found under id ll_default_diagnosis; it is typed LinearLayout, so a different container under
   * that id would fail in bind.
   */
  @NonNull
  public final LinearLayout llDefaultDiagnosis;

  @NonNull
  public final LinearLayout llMobileDevice;

  /**
   * Found under id tv_ble_title; this and the six TextView fields after it must be TextViews or
   * subclasses of TextView.
   */
  @NonNull
  public final TextView tvBleTitle;

  @NonNull
  public final TextView tvCurrentBle;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvDiagnosisAdvice;

  @NonNull
  public final TextView tvDiagnosisResult;

  @NonNull
  public final TextView tvReDiagnosis;

  @NonNull
  public final TextView tvReLink;

  /**
   * Private, so instances come only from bind; every argument has already been checked for null.
   */
  private ActivityBleDiagnosisBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollectorBtRouter, @NonNull ImageView ivDeviceBtCollector, @NonNull ImageView ivFinish, @NonNull ImageView ivRouterBtCloud, @NonNull LinearLayout llDefaultDiagnosis, @NonNull LinearLayout llMobileDevice, @NonNull TextView tvBleTitle, @NonNull TextView tvCurrentBle, @NonNull TextView tvCustomerService, @NonNull TextView tvDiagnosisAdvice, @NonNull TextView tvDiagnosisResult, @NonNull TextView tvReDiagnosis, @NonNull TextView tvReLink) {
    this.rootView = rootView;
    this.ivCollectorBtRouter = ivCollectorBtRouter;
    this.ivDeviceBtCollector = ivDeviceBtCollector;
    this.ivFinish = ivFinish;
    this.ivRouterBtCloud = ivRouterBtCloud;
    this.llDefaultDiagnosis = llDefaultDiagnosis;
    this.llMobileDevice = llMobileDevice;
    this.tvBleTitle = tvBleTitle;
    this.tvCurrentBle = tvCurrentBle;
    this.tvCustomerService = tvCustomerService;
    this.tvDiagnosisAdvice = tvDiagnosisAdvice;
    this.tvDiagnosisResult = tvDiagnosisResult;
    this.tvReDiagnosis = tvReDiagnosis;
    this.tvReLink = tvReLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the call returns the layout root and not the parent; a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_ble_diagnosis, parent, false);
    if (attachToParent) {
      // Attaching after inflation leaves bind working on the layout root; a true attachToParent
      // requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleDiagnosisBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups search only the views below rootView, so an id set on the root itself is not found.
    missingId: {
      id = R.id.iv_collector_bt_router;
      ImageView ivCollectorBtRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectorBtRouter == null) {
        break missingId;
      }

      id = R.id.iv_device_bt_collector;
      ImageView ivDeviceBtCollector = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceBtCollector == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_router_bt_cloud;
      ImageView ivRouterBtCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivRouterBtCloud == null) {
        break missingId;
      }

      // If both this view and one before it were missing, the earlier view's id would already be
      // the one reported.
      id = R.id.ll_default_diagnosis;
      LinearLayout llDefaultDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultDiagnosis == null) {
        break missingId;
      }

      id = R.id.ll_mobile_device;
      LinearLayout llMobileDevice = ViewBindings.findChildViewById(rootView, id);
      if (llMobileDevice == null) {
        break missingId;
      }

      id = R.id.tv_ble_title;
      TextView tvBleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_ble;
      TextView tvCurrentBle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBle == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_advice;
      TextView tvDiagnosisAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisAdvice == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_result;
      TextView tvDiagnosisResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisResult == null) {
        break missingId;
      }

      id = R.id.tv_re_diagnosis;
      TextView tvReDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvReDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_re_link;
      TextView tvReLink = ViewBindings.findChildViewById(rootView, id);
      if (tvReLink == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view; the cast throws if the root is not a
      // LinearLayout.
      return new ActivityBleDiagnosisBinding((LinearLayout) rootView, ivCollectorBtRouter, ivDeviceBtCollector, ivFinish, ivRouterBtCloud, llDefaultDiagnosis, llMobileDevice, tvBleTitle, tvCurrentBle, tvCustomerService, tvDiagnosisAdvice, tvDiagnosisResult, tvReDiagnosis, tvReLink);
    }
    // Turns the int id into its package:id/name form, so a missing tv_re_link, for example, shows
    // up by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
