/*
 * Gives typed access to the phone-binding layout: two text rows for the phone label and number, an
 * icon, two action texts and a toolbar with finish and title. Either inflate overload builds the
 * tree and passes it to bind. bind finds all eight required ids in a fixed order and throws a
 * NullPointerException naming the first absent one. If all are found, it calls the private
 * constructor. References are taken once and the object never refreshes them.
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

public final class ActivityPhoneBindBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast means the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindPhone;

  @NonNull
  public final ImageView phoneBindIcon;

  @NonNull
  public final TextView replacePhoneNum;

  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityPhoneBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindPhone, @NonNull ImageView phoneBindIcon,
      @NonNull TextView replacePhoneNum, @NonNull ImageView titleFinish,
      @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.bindPhone = bindPhone;
    this.phoneBindIcon = phoneBindIcon;
    this.replacePhoneNum = replacePhoneNum;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvPhone = tvPhone;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, which is why attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is reassigned before every lookup so it names the failing one at a break: with the
      // first seven present and tv_phoneNum absent, the message names tv_phoneNum; if tv_phone is
      // also missing, tv_phone is reported instead, because it is checked first.
      id = R.id.bind_phone;
      TextView bindPhone = ViewBindings.findChildViewById(rootView, id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.phone_bindIcon;
      ImageView phoneBindIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindIcon == null) {
        break missingId;
      }

      id = R.id.replace_phone_num;
      TextView replacePhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (replacePhoneNum == null) {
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

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phoneNum;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root of another type than
      // ConstraintLayout throws ClassCastException here.
      return new ActivityPhoneBindBinding((ConstraintLayout) rootView, bindPhone, phoneBindIcon,
          replacePhoneNum, titleFinish, titleText, toolbar, tvPhone, tvPhoneNum);
    }
    // Runs only after a break, turning the last stored id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
