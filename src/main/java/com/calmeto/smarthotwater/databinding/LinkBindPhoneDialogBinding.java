/*
 * Holds typed references to the two buttons, two text views and one plain view of the
 * link_bind_phone_dialog layout, whose root is a RelativeLayout. Inflate loads the layout and
 * passes its root to bind, which looks up all five ids before constructing the binding and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkBindPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancebtn;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup; callers get no subclass
   * methods without a cast.
   */
  @NonNull
  public final View view;

  private LinkBindPhoneDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancebtn,
      @NonNull Button okbtn, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull View view) {
    this.rootView = rootView;
    this.cancebtn = cancebtn;
    this.okbtn = okbtn;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the parent is used only for
   * the root's layout parameters.
   */
  @NonNull
  public static LinkBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_bind_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkBindPhoneDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: if both cancebtn and okbtn were absent, the message names
      // cancebtn.
      id = R.id.cancebtn;
      Button cancebtn = ViewBindings.findChildViewById(rootView, id);
      if (cancebtn == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; the cast runs only after all five lookups succeed, so a
      // wrong root type shows up as a ClassCastException.
      return new LinkBindPhoneDialogBinding((RelativeLayout) rootView, cancebtn, okbtn, tv1, tv2,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
