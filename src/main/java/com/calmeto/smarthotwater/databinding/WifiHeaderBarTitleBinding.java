/*
 * Binds the wifi_header_bar_title layout, a ConstraintLayout root with two ImageViews and one
 * TextView. bind checks all three ids before constructing the binding and throws at the first one
 * missing.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

/**
 * Unlike the two fragment bindings, the root here is a ConstraintLayout, so getRoot and the cast
 * in bind use that type.
 */
public final class WifiHeaderBarTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView tvTitle;

  private WifiHeaderBarTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHelp,
      @NonNull ImageView ivLeftBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.ivLeftBack = ivLeftBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiHeaderBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is inflated detached and then
   * added by addView.
   */
  @NonNull
  public static WifiHeaderBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_header_bar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast is applied only after ivHelp, ivLeftBack and
   * tvTitle have all been found.
   */
  @NonNull
  public static WifiHeaderBarTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WifiHeaderBarTitleBinding((ConstraintLayout) rootView, ivHelp, ivLeftBack, tvTitle);
    }
    // Reached only by a break, with id set to the last id tried; for example, a missing
    // iv_left_back gives a message ending in id/iv_left_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
