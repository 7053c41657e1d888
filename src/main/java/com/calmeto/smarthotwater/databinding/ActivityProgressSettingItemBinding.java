/*
 * Wraps the root of layout activity_progress_setting_item, a LinearLayout, and refers to none of
 * its children, so the binding holds only the root and getRoot returns it.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smarthotwater.R;

public final class ActivityProgressSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityProgressSettingItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated LinearLayout itself. Attaching is
    // done through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_progress_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressSettingItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null test and the cast below are the only checks.
    // The cast throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityProgressSettingItemBinding((LinearLayout) rootView);
  }
}
