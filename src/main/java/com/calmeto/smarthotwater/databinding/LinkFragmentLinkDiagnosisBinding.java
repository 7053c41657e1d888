/*
 * Binds the views of the link diagnosis layout to typed fields so callers can use them without
 * their own lookups. Both inflate overloads go through bind, which looks up every required child
 * by id in a fixed order. The first lookup that returns null aborts the whole binding with a
 * NullPointerException naming that resource, so a binding object exists only when every view was
 * found. The root view is kept and returned by getRoot.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view found in the inflated hierarchy.
 */
public final class LinkFragmentLinkDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNetworkSetting;

  @NonNull
  public final Button btnRediagnose;

  @NonNull
  public final Button btnRestart;

  /**
   * The twelve public views are three buttons plus three parallel sets sharing the prefixes
   * CollectorRouter, InverterCollector and RouterServer, each set holding one ImageView, one
   * LinearLayout and one ProgressBar.
   */
  @NonNull
  public final ImageView ivCollectorRouterStatusDisconnected;

  @NonNull
  public final ImageView ivInverterCollectorStatusDisconnected;

  @NonNull
  public final ImageView ivRouterServerStatusDisconnected;

  @NonNull
  public final LinearLayout llCollectorRouterConnectAdvise;

  @NonNull
  public final LinearLayout llInverterCollectorConnectAdvise;

  @NonNull
  public final LinearLayout llRouterServerConnectAdvise;

  @NonNull
  public final ProgressBar pbCollectorRouterStatus;

  @NonNull
  public final ProgressBar pbInverterCollectorStatus;

  @NonNull
  public final ProgressBar pbRouterServerStatus;

  /**
   * Stores the references as given without checks; the non-null guarantee rests on bind having
   * rejected any missing view before calling this.
   */
  private LinkFragmentLinkDiagnosisBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNetworkSetting, @NonNull Button btnRediagnose, @NonNull Button btnRestart,
      @NonNull ImageView ivCollectorRouterStatusDisconnected,
      @NonNull ImageView ivInverterCollectorStatusDisconnected,
      @NonNull ImageView ivRouterServerStatusDisconnected,
      @NonNull LinearLayout llCollectorRouterConnectAdvise,
      @NonNull LinearLayout llInverterCollectorConnectAdvise,
      @NonNull LinearLayout llRouterServerConnectAdvise,
      @NonNull ProgressBar pbCollectorRouterStatus,
      @NonNull ProgressBar pbInverterCollectorStatus, @NonNull ProgressBar pbRouterServerStatus) {
    this.rootView = rootView;
    this.btnNetworkSetting = btnNetworkSetting;
    this.btnRediagnose = btnRediagnose;
    this.btnRestart = btnRestart;
    this.ivCollectorRouterStatusDisconnected = ivCollectorRouterStatusDisconnected;
    this.ivInverterCollectorStatusDisconnected = ivInverterCollectorStatusDisconnected;
    this.ivRouterServerStatusDisconnected = ivRouterServerStatusDisconnected;
    this.llCollectorRouterConnectAdvise = llCollectorRouterConnectAdvise;
    this.llInverterCollectorConnectAdvise = llInverterCollectorConnectAdvise;
    this.llRouterServerConnectAdvise = llRouterServerConnectAdvise;
    this.pbCollectorRouterStatus = pbCollectorRouterStatus;
    this.pbInverterCollectorStatus = pbInverterCollectorStatus;
    this.pbRouterServerStatus = pbRouterServerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkFragmentLinkDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkFragmentLinkDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is always the layout's own top view rather than the
    // parent; parent only supplies layout params, and attaching is done by hand below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.link_fragment_link_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkFragmentLinkDiagnosisBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check skips the return and lands on the error path with id still holding
    // the view that failed; for example, if btn_network_setting is found but btn_rediagnose is
    // not, the message names btn_rediagnose and no later id is tried, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.btn_network_setting;
      Button btnNetworkSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkSetting == null) {
        break missingId;
      }

      id = R.id.btn_rediagnose;
      Button btnRediagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnRediagnose == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.iv_collector_router_status_disconnected;
      ImageView ivCollectorRouterStatusDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectorRouterStatusDisconnected == null) {
        break missingId;
      }

      id = R.id.iv_inverter_collector_status_disconnected;
      ImageView ivInverterCollectorStatusDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (ivInverterCollectorStatusDisconnected == null) {
        break missingId;
      }

      id = R.id.iv_router_server_status_disconnected;
      ImageView ivRouterServerStatusDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (ivRouterServerStatusDisconnected == null) {
        break missingId;
      }

      id = R.id.ll_collector_router_connect_advise;
      LinearLayout llCollectorRouterConnectAdvise = ViewBindings.findChildViewById(rootView, id);
      if (llCollectorRouterConnectAdvise == null) {
        break missingId;
      }

      id = R.id.ll_inverter_collector_connect_advise;
      LinearLayout llInverterCollectorConnectAdvise = ViewBindings.findChildViewById(rootView, id);
      if (llInverterCollectorConnectAdvise == null) {
        break missingId;
      }

      id = R.id.ll_router_server_connect_advise;
      LinearLayout llRouterServerConnectAdvise = ViewBindings.findChildViewById(rootView, id);
      if (llRouterServerConnectAdvise == null) {
        break missingId;
      }

      id = R.id.pb_collector_router_status;
      ProgressBar pbCollectorRouterStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbCollectorRouterStatus == null) {
        break missingId;
      }

      id = R.id.pb_inverter_collector_status;
      ProgressBar pbInverterCollectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbInverterCollectorStatus == null) {
        break missingId;
      }

      id = R.id.pb_router_server_status;
      ProgressBar pbRouterServerStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbRouterServerStatus == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups succeeded; the root is cast to LinearLayout, so a
      // layout whose root is another type fails with ClassCastException even when every child is
      // present.
      return new LinkFragmentLinkDiagnosisBinding((LinearLayout) rootView, btnNetworkSetting,
          btnRediagnose, btnRestart, ivCollectorRouterStatusDisconnected,
          ivInverterCollectorStatusDisconnected, ivRouterServerStatusDisconnected,
          llCollectorRouterConnectAdvise, llInverterCollectorConnectAdvise,
          llRouterServerConnectAdvise, pbCollectorRouterStatus, pbInverterCollectorStatus,
          pbRouterServerStatus);
    }
    // Turns the numeric id left by the failed check into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
