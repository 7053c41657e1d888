/*
 * Binds the me_fragment layout, which exposes only its ConstraintLayout root. inflate builds the
 * tree and passes it to bind, which looks up no children and only wraps the root.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smarthotwater.R;

public final class MeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MeFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is left to addView, so bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is bind's only failure path besides the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout's root to be a ConstraintLayout, or a ClassCastException is thrown.
    return new MeFragmentBinding((ConstraintLayout) rootView);
  }
}
