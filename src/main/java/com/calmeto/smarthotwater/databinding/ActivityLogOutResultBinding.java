/*
 * Collects the views of the activity_log_out_result layout into final fields: a ConstraintLayout
 * root, a Toolbar with title_finish and title_text, a result image with result and tip text, and
 * the btn_withdrawal_applications and finish_login text views. The inflate overloads inflate the
 * layout and pass the root to bind, which looks up the eight children in a fixed order and throws
 * NullPointerException for the first one missing, so a returned binding has every field set.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ActivityLogOutResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdrawalApplications;

  @NonNull
  public final TextView finishLogin;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTip;

  private ActivityLogOutResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnWithdrawalApplications, @NonNull TextView finishLogin,
      @NonNull ImageView ivResult, @NonNull ImageView titleFinish, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull TextView tvResult, @NonNull TextView tvResultTip) {
    this.rootView = rootView;
    this.btnWithdrawalApplications = btnWithdrawalApplications;
    this.finishLogin = finishLogin;
    this.ivResult = ivResult;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvResult = tvResult;
    this.tvResultTip = tvResultTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOutResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so its return value is this layout's root, which bind
    // needs; attaching is done by addView when requested, and fails with a null parent.
    View root = inflater.inflate(R.layout.activity_log_out_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOutResultBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so whichever break fires, id identifies the view that was
    // not found.
    missingId: {
      id = R.id.btn_withdrawal_applications;
      TextView btnWithdrawalApplications = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawalApplications == null) {
        break missingId;
      }

      id = R.id.finish_login;
      TextView finishLogin = ViewBindings.findChildViewById(rootView, id);
      if (finishLogin == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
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

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLogOutResultBinding((ConstraintLayout) rootView,
          btnWithdrawalApplications, finishLogin, ivResult, titleFinish, titleText, toolbar,
          tvResult, tvResultTip);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // com.calmeto.smarthotwater:id/tv_result_tip for the message; it throws
    // Resources.NotFoundException instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
