/*
 * Binds the setwifi_fragment layout: a FrameLayout root plus three EditText fields, three
 * ImageView fields and a LinearLayout, all required. Both inflate overloads pass the inflated tree
 * to bind. bind looks the children up in a fixed order and throws with the resource name of the
 * first one it cannot find. The root is exposed both through getRoot and as
 * routerSettingRootLayout, which are the same object. The fields are final, so each inflated tree
 * needs its own binding.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class SetwifiFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final ImageView ivPwdVisibleSwitcher;

  @NonNull
  public final ImageView ivPwdVisibleSwitcherAgain;

  @NonNull
  public final ImageView ivSsidSelector;

  @NonNull
  public final LinearLayout llSavingProgress;

  /**
   * Not looked up by ID; bind fills it with the root view itself.
   */
  @NonNull
  public final FrameLayout routerSettingRootLayout;

  /**
   * Private; bind is the only caller, and it reaches this constructor only after all seven
   * children are found.
   */
  private SetwifiFragmentBinding(@NonNull FrameLayout rootView, @NonNull EditText etPassword,
      @NonNull EditText etPasswordAgain, @NonNull EditText etSsid,
      @NonNull ImageView ivPwdVisibleSwitcher, @NonNull ImageView ivPwdVisibleSwitcherAgain,
      @NonNull ImageView ivSsidSelector, @NonNull LinearLayout llSavingProgress,
      @NonNull FrameLayout routerSettingRootLayout) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etSsid = etSsid;
    this.ivPwdVisibleSwitcher = ivPwdVisibleSwitcher;
    this.ivPwdVisibleSwitcherAgain = ivPwdVisibleSwitcherAgain;
    this.ivSsidSelector = ivSsidSelector;
    this.llSavingProgress = llSavingProgress;
    this.routerSettingRootLayout = routerSettingRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetwifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetwifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it shapes the root's layout params, even though attaching is deferred
    // to the addView call below.
    View root = inflater.inflate(R.layout.setwifi_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetwifiFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order is et_password, et_password_again, et_ssid, the three image views, then
      // ll_saving_progress. For example, with et_ssid and ll_saving_progress both missing, et_ssid
      // is the one reported.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.iv_pwd_visible_switcher;
      ImageView ivPwdVisibleSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdVisibleSwitcher == null) {
        break missingId;
      }

      id = R.id.iv_pwd_visible_switcher_again;
      ImageView ivPwdVisibleSwitcherAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdVisibleSwitcherAgain == null) {
        break missingId;
      }

      id = R.id.iv_ssid_selector;
      ImageView ivSsidSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSsidSelector == null) {
        break missingId;
      }

      id = R.id.ll_saving_progress;
      LinearLayout llSavingProgress = ViewBindings.findChildViewById(rootView, id);
      if (llSavingProgress == null) {
        break missingId;
      }

      // This cast runs after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error. The cast for rootView below
      // then always succeeds.
      FrameLayout routerSettingRootLayout = (FrameLayout) rootView;

      return new SetwifiFragmentBinding((FrameLayout) rootView, etPassword, etPasswordAgain, etSsid,
          ivPwdVisibleSwitcher, ivPwdVisibleSwitcherAgain, ivSsidSelector, llSavingProgress,
          routerSettingRootLayout);
    }
    // id still holds the ID of the failed lookup, because no assignment follows a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
