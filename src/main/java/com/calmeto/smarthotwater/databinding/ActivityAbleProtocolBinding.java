/*
 * Gives typed, non-null references to the views of the activity_able_protocol layout, including
 * the included title bar wrapped in its own LayoutTitleBinding. Both inflate overloads end in
 * bind, which looks up each child by ID in a fixed order and throws on the first one absent, so an
 * instance exists only when every view was found.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.ble.databinding.LayoutTitleBinding;
import com.calmeto.smarthotwater.R;

public final class ActivityAbleProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvProtocol;

  /**
   * A nested binding rather than a View; bind wraps the included title layout's root with
   * LayoutTitleBinding.bind.
   */
  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final View viewFrontTitle;

  private ActivityAbleProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull RecyclerView rvProtocol,
      @NonNull LayoutTitleBinding titleBar, @NonNull View viewFrontTitle) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.rvProtocol = rvProtocol;
    this.titleBar = titleBar;
    this.viewFrontTitle = viewFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbleProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbleProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent afterwards so bind receives the layout's own root;
    // with attachToParent true, a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_able_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbleProtocolBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so leaving this block by break leaves id holding the first
    // missing view's ID for the message below.
    missingId: {
      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rv_protocol;
      RecyclerView rvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rvProtocol == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = R.id.view_front_title;
      View viewFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFrontTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new ActivityAbleProtocolBinding((ConstraintLayout) rootView, llNoData, rvProtocol,
          binding_titleBar, viewFrontTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
