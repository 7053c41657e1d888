/*
 * Holds the views of layout layout_title: two images and a title text, each found once by id. Both
 * inflate overloads end in bind, which looks up iv_finish, iv_help and tv_title_name in that
 * order, then either builds the binding or throws naming the first missing id.
 */
package com.calmeto.ble.databinding;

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
import com.calmeto.ble.R;

/** View binding for R.layout.layout_title. */
public final class LayoutTitleBinding implements ViewBinding {
  /**
   * The layout root given back by getRoot; it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so only bind creates instances, and only after all three views were found.
   */
  private LayoutTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish, @NonNull ImageView ivHelp, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivHelp = ivHelp;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets the layout root; with attachToParent true, it is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Checks run in field order, so a missing iv_finish is reported even if iv_help is also
    // missing.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast throws if the root is not a LinearLayout.
      return new LayoutTitleBinding((LinearLayout) rootView, ivFinish, ivHelp, tvTitleName);
    }
    // Gives the id in package:id/name form, so the message names the layout entry and not an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
