/*
 * Gives typed access to a tab layout, a plain view and a pager in the new main layout. The inflate
 * overloads build the tree and pass it to bind, which resolves the three ids in order. A missing
 * id stops the lookups and raises a NullPointerException with its resource name. Otherwise the
 * views go to the private constructor.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.base.view.EGViewPager;
import com.calmeto.smarthotwater.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Declared as plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public final EGViewPager viewPager;

  private ActivityNewMainBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tablayout,
      @NonNull View view, @NonNull EGViewPager viewPager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, since addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Order of lookups decides which id is reported: with tablayout missing, the error names it
      // even if view and viewPager are also absent.
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      EGViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityNewMainBinding((ConstraintLayout) rootView, tablayout, view, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
