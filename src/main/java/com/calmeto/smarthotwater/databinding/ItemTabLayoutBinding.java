/*
 * Holds the icon and label of the item_tab_layout layout under a LinearLayout root. inflate
 * creates the views and calls bind. bind looks up tab_iv and textview by id and returns the
 * holder, or throws naming whichever id it failed to find first.
 */
package com.calmeto.smarthotwater.databinding;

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

import com.calmeto.smarthotwater.R;

public final class ItemTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both public view fields are final and set once by the private constructor, so a holder never
   * changes which views it points at.
   */
  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final TextView textview;

  private ItemTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIv,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.tabIv = tabIv;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_iv is looked up first. If it is missing, the textview lookup never runs and the
      // message names tab_iv.
      id = R.id.tab_iv;
      ImageView tabIv = ViewBindings.findChildViewById(rootView, id);
      if (tabIv == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemTabLayoutBinding((LinearLayout) rootView, tabIv, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
