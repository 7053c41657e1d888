/*
 * Gives typed access to the views of the logout-confirm layout. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up each required child by id; if one is absent it
 * throws a NullPointerException naming it, and otherwise it passes all the views to the private
 * constructor. The object keeps final references taken at bind time and never looks the views up
 * again.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ActivityLogoutCountConfirmBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts whatever view it receives to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final CheckBox cbPwdVisi;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout linerUserPwd;

  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null
   * once it exists.
   */
  private ActivityLogoutCountConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLogout, @NonNull CheckBox cbPwdVisi, @NonNull EditText etPwd,
      @NonNull LinearLayout linerUserPwd, @NonNull ImageView titleFinish,
      @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cbPwdVisi = cbPwdVisi;
    this.etPwd = etPwd;
    this.linerUserPwd = linerUserPwd;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutCountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to take layout parameters from, and the result
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutCountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below still lets the parent supply layout
    // parameters; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout_count_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutCountConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each lookup stores its id first, so after a break id still holds the one not found: with
      // btn_logout and cb_pwd_visi present but et_pwd absent, the message names et_pwd and the
      // later ids are never checked.
      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cb_pwd_visi;
      CheckBox cbPwdVisi = ViewBindings.findChildViewById(rootView, id);
      if (cbPwdVisi == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.liner_user_pwd;
      LinearLayout linerUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (linerUserPwd == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityLogoutCountConfirmBinding((LinearLayout) rootView, btnLogout, cbPwdVisi,
          etPwd, linerUserPwd, titleFinish, titleText, toolbar, viewLine);
    }
    // The label and this local can both be called missingId because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
