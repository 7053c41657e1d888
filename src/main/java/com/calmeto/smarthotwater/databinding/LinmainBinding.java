/*
 * Binds the linmain layout to typed fields: a FrameLayout named fragment, three radio buttons, a
 * radio group and a plain view, under a RelativeLayout root. The inflate overloads produce the
 * tree and call bind. bind requires each of the six ids to resolve somewhere under the root before
 * it builds the holder. Holding these references once lets callers work with the radio buttons and
 * the FrameLayout without repeated findViewById calls.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinmainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed FrameLayout, so whatever view carries the fragment id must be a FrameLayout
   * or bind fails with a cast error.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final View view;

  private LinmainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragment,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioGroup radiogroup, @NonNull View view) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radiogroup = radiogroup;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinmainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with default layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never done by the inflater here. This keeps root as the layout's own
    // RelativeLayout, which bind casts below.
    View root = inflater.inflate(R.layout.linmain, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinmainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in order: fragment, radio1, radio2, radio3, radiogroup, view. The first one
      // missing ends the block and is the one reported.
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // Each radio button is found by its own id under the root. bind does not check that it sits
      // inside radiogroup.
      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so only the presence of the view id is checked.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new LinmainBinding((RelativeLayout) rootView, fragment, radio1, radio2, radio3,
          radiogroup, view);
    }
    // Converts the last id tried into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
