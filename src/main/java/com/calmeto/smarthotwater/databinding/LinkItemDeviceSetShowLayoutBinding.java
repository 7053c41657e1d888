/*
 * Binds the link_item_device_set_show_layout layout, whose root is a RelativeLayout, to typed
 * references for ivImg, tvMsgName, tvMsgValue and a plain view. inflate builds the tree and passes
 * its root to bind. bind checks those ids in order and throws a NullPointerException naming the
 * first one absent, so each instance holds four non-null children and the root returned by
 * getRoot.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkItemDeviceSetShowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsgName;

  @NonNull
  public final TextView tvMsgValue;

  /**
   * Typed as plain View, so any widget under the id view is accepted.
   */
  @NonNull
  public final View view;

  private LinkItemDeviceSetShowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImg, @NonNull TextView tvMsgName, @NonNull TextView tvMsgValue,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvMsgName = tvMsgName;
    this.tvMsgValue = tvMsgValue;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkItemDeviceSetShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkItemDeviceSetShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the item's own root; with a parent given,
    // its layout parameters still apply.
    View root = inflater.inflate(R.layout.link_item_device_set_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkItemDeviceSetShowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: if tv_msg_value is absent, ivImg and tvMsgName are found, id is left at
    // R.id.tv_msg_value, the block is exited, and the exception message names that id.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_msg_name;
      TextView tvMsgName = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgName == null) {
        break missingId;
      }

      id = R.id.tv_msg_value;
      TextView tvMsgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, the type getRoot returns.
      return new LinkItemDeviceSetShowLayoutBinding((RelativeLayout) rootView, ivImg, tvMsgName,
          tvMsgValue, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
