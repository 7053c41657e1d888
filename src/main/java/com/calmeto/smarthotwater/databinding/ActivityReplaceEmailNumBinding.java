/*
 * Gives typed final fields for the ConstraintLayout root and fourteen required children of layout
 * activity_replace_email_num. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks each child up by ID in a fixed order. It either passes all of them to the private
 * constructor or throws a NullPointerException that names the first ID not found. Callers then
 * reach the views through the public fields and the root through getRoot; nothing else is stored.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

/**
 * All fields are final and assigned once, and the constructor is private, so bind is the only
 * place an instance is made.
 */
public final class ActivityReplaceEmailNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText checkCode;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView countryPhoneText;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final View linePhone;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText tvEmail;

  @NonNull
  public final TextView tvHintCode;

  /**
   * This constructor takes the views in the order bind found them and only stores them; bind has
   * already ruled out null for each one.
   */
  private ActivityReplaceEmailNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText checkCode, @NonNull TextView codeBtn,
      @NonNull TextView countryCodeText, @NonNull TextView countryPhoneText,
      @NonNull ImageView ivCode, @NonNull ImageView ivEmail, @NonNull View linePhone,
      @NonNull LinearLayout llPhone, @NonNull ImageView titleFinish, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull EditText tvEmail, @NonNull TextView tvHintCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkCode = checkCode;
    this.codeBtn = codeBtn;
    this.countryCodeText = countryCodeText;
    this.countryPhoneText = countryPhoneText;
    this.ivCode = ivCode;
    this.ivEmail = ivEmail;
    this.linePhone = linePhone;
    this.llPhone = llPhone;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvHintCode = tvHintCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; the caller must add the returned root
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityReplaceEmailNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceEmailNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs. The
    // parent only lends layout params, and the addView below, which requires a non-null parent,
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_replace_email_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceEmailNumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id always holds the ID of the current lookup. A failed lookup breaks out of this block with
    // id still set, and the throw after the block reports it.
    missingId: {
      id = R.id.btn_confirm;
      // The declared type sets what the found view must be. The generic result is cast on
      // assignment, so a view of another class under this ID throws ClassCastException, not the
      // missing-view error.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.check_code;
      EditText checkCode = ViewBindings.findChildViewById(rootView, id);
      if (checkCode == null) {
        break missingId;
      }

      id = R.id.code_btn;
      TextView codeBtn = ViewBindings.findChildViewById(rootView, id);
      if (codeBtn == null) {
        break missingId;
      }

      id = R.id.country_code_text;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.country_phone_text;
      TextView countryPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (countryPhoneText == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.line_phone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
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
      // This Toolbar is the androidx.appcompat class from the imports, so the view under this ID
      // must be that class or a subclass for the cast to pass.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      EditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_hint_code;
      TextView tvHintCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCode == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new ActivityReplaceEmailNumBinding((ConstraintLayout) rootView, btnConfirm, checkCode,
          codeBtn, countryCodeText, countryPhoneText, ivCode, ivEmail, linePhone, llPhone,
          titleFinish, titleText, toolbar, tvEmail, tvHintCode);
    }
    // Example: with iv_email and tv_email both missing, iv_email is tried seventh and breaks
    // first, so the message names only iv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
