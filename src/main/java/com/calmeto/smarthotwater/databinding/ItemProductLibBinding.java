/*
 * Wraps the item_product_lib layout: a ConstraintLayout root holding an icon and two text views,
 * with no model field. inflate creates the tree and passes it to bind. bind resolves the views by
 * id and either returns the holder or throws a NullPointerException carrying the resource name of
 * the first missing view.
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

public final class ItemProductLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductIcon;

  @NonNull
  public final TextView tvProductFirm;

  @NonNull
  public final TextView tvProductName;

  private ItemProductLibBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProductIcon, @NonNull TextView tvProductFirm,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.imgProductIcon = imgProductIcon;
    this.tvProductFirm = tvProductFirm;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. addView runs only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_product_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLibBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, firm, name. The first null breaks out with id still naming that view, and
    // later views are never searched.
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

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new ItemProductLibBinding((ConstraintLayout) rootView, imgProductIcon, tvProductFirm,
          tvProductName);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
