/*
 * Holds references to the icon and three text views of the item_product layout, whose root must be
 * a ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind finds
 * each child by id and returns the holder, or throws naming the first id it could not find.
 * Callers read the public fields and use getRoot as the item view.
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

public final class ItemProductBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductIcon;

  @NonNull
  public final TextView tvProductFirm;

  @NonNull
  public final TextView tvProductModel;

  @NonNull
  public final TextView tvProductName;

  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProductIcon, @NonNull TextView tvProductFirm,
      @NonNull TextView tvProductModel, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.imgProductIcon = imgProductIcon;
    this.tvProductFirm = tvProductFirm;
    this.tvProductModel = tvProductModel;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards lets the parent supply layout params.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a null result the break leaves id holding that view's
    // id. If both the icon and the name are missing, only the icon's id is reported.
    missingId: {
      id = R.id.img_product_icon;
      ImageView imgProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgProductIcon == null) {
        break missingId;
      }

      id = R.id.tv_product_firm;
      TextView tvProductFirm = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFirm == null) {
        break missingId;
      }

      id = R.id.tv_product_model;
      TextView tvProductModel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductModel == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemProductBinding((ConstraintLayout) rootView, imgProductIcon, tvProductFirm,
          tvProductModel, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
