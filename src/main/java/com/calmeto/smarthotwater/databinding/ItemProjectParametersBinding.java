/*
 * Holds the image and text views of the item_project_parameters layout under a LinearLayout root.
 * inflate builds the tree and calls bind, which finds both children by id and returns the holder
 * or throws naming the first missing id.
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

public final class ItemProjectParametersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProject;

  @NonNull
  public final TextView tvProject;

  private ItemProjectParametersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProject, @NonNull TextView tvProject) {
    this.rootView = rootView;
    this.ivProject = ivProject;
    this.tvProject = tvProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the later addView; the inflater itself never attaches, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_project_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectParametersBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and reaches the throw with id set to the view
    // that was not found. For example, if only the text view is absent, the message names
    // tv_project.
    missingId: {
      id = R.id.iv_project;
      ImageView ivProject = ViewBindings.findChildViewById(rootView, id);
      if (ivProject == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      return new ItemProjectParametersBinding((LinearLayout) rootView, ivProject, tvProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
