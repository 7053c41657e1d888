/*
 * Binds the views of the R.layout.link_fragment_link_connect layout to typed fields so callers can
 * reach them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods or hand an already inflated root to bind. Both inflate methods end in bind,
 * which looks up 20 required children one by one and builds the binding only when every one is
 * found. The first missing id stops the lookup and is reported by name in a NullPointerException.
 * The binding holds no state beyond the views it was built with.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkFragmentLinkConnectBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; bind casts the view it receives to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once by the constructor from a lookup in bind that has already
   * rejected null, so none is null on a built binding.
   */
  @NonNull
  public final Button btnHideList;

  @NonNull
  public final Button btnLinkDiagnose;

  @NonNull
  public final Button btnRouterSetting;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWifiLinkStatus;

  @NonNull
  public final ListView lvWifiList;

  @NonNull
  public final RelativeLayout mHelpTv;

  @NonNull
  public final Button selectBtn;

  @NonNull
  public final TextView tvClickTip;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvNoWifi;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvSsidS;

  @NonNull
  public final TextView tvSystemLinkTip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsS;

  @NonNull
  public final TextView tvWifiLinkStatus;

  @NonNull
  public final TextView tvWifiLinkStatusS;

  @NonNull
  public final TextView tvWifiNotFoundTip;

  @NonNull
  public final RelativeLayout wifilistLay;

  /**
   * Private so that bind is the only way to build a binding; bind checks every child before this
   * constructor runs, so it only stores arguments and checks nothing.
   */
  private LinkFragmentLinkConnectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHideList, @NonNull Button btnLinkDiagnose,
      @NonNull Button btnRouterSetting, @NonNull ImageView ivWifi,
      @NonNull ImageView ivWifiLinkStatus, @NonNull ListView lvWifiList,
      @NonNull RelativeLayout mHelpTv, @NonNull Button selectBtn, @NonNull TextView tvClickTip,
      @NonNull TextView tvConnectWifi, @NonNull TextView tvNoWifi, @NonNull TextView tvSsid,
      @NonNull TextView tvSsidS, @NonNull TextView tvSystemLinkTip, @NonNull TextView tvTips,
      @NonNull TextView tvTipsS, @NonNull TextView tvWifiLinkStatus,
      @NonNull TextView tvWifiLinkStatusS, @NonNull TextView tvWifiNotFoundTip,
      @NonNull RelativeLayout wifilistLay) {
    this.rootView = rootView;
    this.btnHideList = btnHideList;
    this.btnLinkDiagnose = btnLinkDiagnose;
    this.btnRouterSetting = btnRouterSetting;
    this.ivWifi = ivWifi;
    this.ivWifiLinkStatus = ivWifiLinkStatus;
    this.lvWifiList = lvWifiList;
    this.mHelpTv = mHelpTv;
    this.selectBtn = selectBtn;
    this.tvClickTip = tvClickTip;
    this.tvConnectWifi = tvConnectWifi;
    this.tvNoWifi = tvNoWifi;
    this.tvSsid = tvSsid;
    this.tvSsidS = tvSsidS;
    this.tvSystemLinkTip = tvSystemLinkTip;
    this.tvTips = tvTips;
    this.tvTipsS = tvTipsS;
    this.tvWifiLinkStatus = tvWifiLinkStatus;
    this.tvWifiLinkStatusS = tvWifiLinkStatusS;
    this.tvWifiNotFoundTip = tvWifiNotFoundTip;
    this.wifilistLay = wifilistLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind was given, not a copy, so changes made through the binding
    // show on that view.
    return rootView;
  }

  @NonNull
  public static LinkFragmentLinkConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach, so the root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkFragmentLinkConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given, so the parent is still used to build
    // layout parameters but adding the view is left to the explicit step below.
    View root = inflater.inflate(R.layout.link_fragment_link_connect, parent, false);
    // With attachToParent true and parent null, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root made from this layout or one with the same ids; the returned binding keeps
   * references to views found under rootView.
   */
  @NonNull
  public static LinkFragmentLinkConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All lookups share this labelled block so that any failed lookup can jump to the single error
    // path after it.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed; lookups
      // run in a fixed order, so only the first missing view is reported even when several are
      // absent.
      id = R.id.btn_hide_list;
      // The returned view is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException here instead of reaching the error path below.
      Button btnHideList = ViewBindings.findChildViewById(rootView, id);
      if (btnHideList == null) {
        break missingId;
      }

      id = R.id.btn_link_diagnose;
      Button btnLinkDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkDiagnose == null) {
        break missingId;
      }

      id = R.id.btn_router_setting;
      Button btnRouterSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnRouterSetting == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.iv_wifi_link_status;
      ImageView ivWifiLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLinkStatus == null) {
        break missingId;
      }

      id = R.id.lv_wifi_list;
      ListView lvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (lvWifiList == null) {
        break missingId;
      }

      id = R.id.mHelpTv;
      RelativeLayout mHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (mHelpTv == null) {
        break missingId;
      }

      id = R.id.select_btn;
      Button selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.tv_click_tip;
      TextView tvClickTip = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTip == null) {
        break missingId;
      }

      id = R.id.tv__connect_wifi;
      TextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi;
      TextView tvNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifi == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.tv_ssid_s;
      TextView tvSsidS = ViewBindings.findChildViewById(rootView, id);
      if (tvSsidS == null) {
        break missingId;
      }

      id = R.id.tv_system_link_tip;
      TextView tvSystemLinkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemLinkTip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_s;
      TextView tvTipsS = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsS == null) {
        break missingId;
      }

      id = R.id.tv_wifi_link_status;
      TextView tvWifiLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiLinkStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_link_status_s;
      TextView tvWifiLinkStatusS = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiLinkStatusS == null) {
        break missingId;
      }

      id = R.id.tv_wifi_not_found_tip;
      TextView tvWifiNotFoundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiNotFoundTip == null) {
        break missingId;
      }

      id = R.id.wifilist_lay;
      RelativeLayout wifilistLay = ViewBindings.findChildViewById(rootView, id);
      if (wifilistLay == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new LinkFragmentLinkConnectBinding((LinearLayout) rootView, btnHideList,
          btnLinkDiagnose, btnRouterSetting, ivWifi, ivWifiLinkStatus, lvWifiList, mHelpTv,
          selectBtn, tvClickTip, tvConnectWifi, tvNoWifi, tvSsid, tvSsidS, tvSystemLinkTip, tvTips,
          tvTipsS, tvWifiLinkStatus, tvWifiLinkStatusS, tvWifiNotFoundTip, wifilistLay);
    }
    // Turns the failing id into its full resource name; for example, if the lookup for
    // R.id.btn_link_diagnose returned null, the message ends with the name in
    // package:id/btn_link_diagnose form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
