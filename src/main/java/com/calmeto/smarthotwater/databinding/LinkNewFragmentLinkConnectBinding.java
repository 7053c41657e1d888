/*
 * Binds the link-connect fragment layout to typed fields for a Wi-Fi image and four text views:
 * tvConnectWifi, tvSsid, tvTips and tvWifiLinkStatus. The inflate overloads create the view tree
 * and delegate to bind. bind resolves each required child by id under the root and then builds an
 * immutable holder around them and the LinearLayout root. A fragment that inflates its layout by
 * another route can call bind on the resulting root instead. A missing child or a root of the
 * wrong type makes binding fail at once rather than later at first use.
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

import com.calmeto.smarthotwater.R;

public final class LinkNewFragmentLinkConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiLinkStatus;

  private LinkNewFragmentLinkConnectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWifi, @NonNull TextView tvConnectWifi, @NonNull TextView tvSsid,
      @NonNull TextView tvTips, @NonNull TextView tvWifiLinkStatus) {
    this.rootView = rootView;
    this.ivWifi = ivWifi;
    this.tvConnectWifi = tvConnectWifi;
    this.tvSsid = tvSsid;
    this.tvTips = tvTips;
    this.tvWifiLinkStatus = tvWifiLinkStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkNewFragmentLinkConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and uses default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkNewFragmentLinkConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout params for
    // that parent, while keeping root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.link_new_fragment_link_connect, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set fails here, so callers pass true only with a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkNewFragmentLinkConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The checks run in field order: iv_wifi, tv_connect_wifi, tv_ssid, tv_tips,
      // tv_wifi_link_status. The first null jumps past the return to the error path.
      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi;
      TextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_link_status;
      TextView tvWifiLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiLinkStatus == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root. If the layout's top element is changed
      // to another type, bind throws ClassCastException here.
      return new LinkNewFragmentLinkConnectBinding((LinearLayout) rootView, ivWifi, tvConnectWifi,
          tvSsid, tvTips, tvWifiLinkStatus);
    }
    // id names the view whose lookup failed. For example, a missing tv_tips gives the message
    // "Missing required view with ID: com.calmeto.smarthotwater:id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
