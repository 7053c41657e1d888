/*
 * Wraps the activity_request_logout_count layout so its toolbar, title views, cancel icon, tips
 * area and logout views can be used as typed fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child by id in a
 * fixed order and throws if any is absent. Every field is final and set once in the private
 * constructor, so a binding always refers to the views of the one tree it was bound to.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ActivityRequestLogoutCountBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * LinearLayoutCompat, so a root of another type fails with ClassCastException before any field
   * is set.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final LinearLayout logoutOnliner;

  @NonNull
  public final TextView requsetLogout;

  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHintCode;

  private ActivityRequestLogoutCountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llTips, @NonNull TextView logoutBtn,
      @NonNull LinearLayout logoutOnliner, @NonNull TextView requsetLogout,
      @NonNull ImageView titleFinish, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull TextView tvHintCode) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llTips = llTips;
    this.logoutBtn = logoutBtn;
    this.logoutOnliner = logoutOnliner;
    this.requsetLogout = requsetLogout;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvHintCode = tvHintCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestLogoutCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestLogoutCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false as the last argument lets the parent supply layout params while still
    // returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_request_logout_count, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Passing true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestLogoutCountBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    // Each step sets id before searching, so after a break id still names the view that was
    // missing. For example, if iv_cancel is found but ll_tips is not, the loop stops there and the
    // message names ll_tips.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.logout_onliner;
      LinearLayout logoutOnliner = ViewBindings.findChildViewById(rootView, id);
      if (logoutOnliner == null) {
        break missingId;
      }

      id = R.id.requset_logout;
      TextView requsetLogout = ViewBindings.findChildViewById(rootView, id);
      if (requsetLogout == null) {
        break missingId;
      }

      id = R.id.title_finish;
      ImageView titleFinish = ViewBindings.findChildViewById(rootView, id);
      if (titleFinish == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint_code;
      TextView tvHintCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCode == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new ActivityRequestLogoutCountBinding((LinearLayoutCompat) rootView, ivCancel,
          llTips, logoutBtn, logoutOnliner, requsetLogout, titleFinish, titleText, toolbar,
          tvHintCode);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
