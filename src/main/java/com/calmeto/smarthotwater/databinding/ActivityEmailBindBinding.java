/*
 * Maps the activity_email_bind layout to typed fields: a ConstraintLayout root, an AppCompat
 * Toolbar, the title_finish image and title_text label, an icon and three e-mail text views. bind
 * resolves the seven child views in declaration order and throws NullPointerException with the
 * missing view's resource name as soon as one is absent; both inflate overloads inflate the layout
 * and then call bind.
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

public final class ActivityEmailBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindEmail;

  @NonNull
  public final ImageView emailBindIcon;

  @NonNull
  public final TextView replaceEmailNum;

  /**
   * Found by ID at any depth below the root, since findChildViewById searches each child's whole
   * subtree.
   */
  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmailNum;

  private ActivityEmailBindBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindEmail,
      @NonNull ImageView emailBindIcon, @NonNull TextView replaceEmailNum,
      @NonNull ImageView titleFinish, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmailNum) {
    this.rootView = rootView;
    this.bindEmail = bindEmail;
    this.emailBindIcon = emailBindIcon;
    this.replaceEmailNum = replaceEmailNum;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvEmailNum = tvEmailNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the result to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView after inflation, which keeps the returned
    // root equal to this layout's root; a null parent with true throws.
    View root = inflater.inflate(R.layout.activity_email_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBindBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before looking, so break carries the first missing ID out of the block to
    // the error path.
    missingId: {
      id = R.id.bind_email;
      TextView bindEmail = ViewBindings.findChildViewById(rootView, id);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.email_bindIcon;
      ImageView emailBindIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailBindIcon == null) {
        break missingId;
      }

      id = R.id.replace_email_num;
      TextView replaceEmailNum = ViewBindings.findChildViewById(rootView, id);
      if (replaceEmailNum == null) {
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

      id = R.id.tv_emailNum;
      TextView tvEmailNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNum == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; a layout with another root type throws
      // ClassCastException.
      return new ActivityEmailBindBinding((ConstraintLayout) rootView, bindEmail, emailBindIcon,
          replaceEmailNum, titleFinish, titleText, toolbar, tvEmailNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
