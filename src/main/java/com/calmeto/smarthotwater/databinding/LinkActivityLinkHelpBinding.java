/*
 * Binds the link_activity_link_help layout: a ConstraintLayout root with an included header bar
 * and three text views. bind finds the header by id and wraps it with
 * WifiHeaderBarTitleBinding.bind, then finds the text views. It returns the holder or throws a
 * NullPointerException naming the first missing id. inflate creates the tree and defers to bind.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkActivityLinkHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under ll_header, not the view itself.
   */
  @NonNull
  public final WifiHeaderBarTitleBinding llHeader;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView tx2;

  private LinkActivityLinkHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull WifiHeaderBarTitleBinding llHeader, @NonNull TextView tvTip3, @NonNull TextView tx1,
      @NonNull TextView tx2) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.tvTip3 = tvTip3;
    this.tx1 = tx1;
    this.tx2 = tx2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkActivityLinkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkActivityLinkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_activity_link_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkActivityLinkHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_header;
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      // Runs before the text views are searched. Anything this call throws is not caught here and
      // does not reach the missingId message.
      WifiHeaderBarTitleBinding binding_llHeader = WifiHeaderBarTitleBinding.bind(llHeader);

      // The ids put underscores before digits (tv_tip_3, tx_1) while the fields drop them, so
      // R.id.tx_1 fills tx1.
      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tx_1;
      TextView tx1 = ViewBindings.findChildViewById(rootView, id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.tx_2;
      TextView tx2 = ViewBindings.findChildViewById(rootView, id);
      if (tx2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LinkActivityLinkHelpBinding((ConstraintLayout) rootView, binding_llHeader, tvTip3,
          tx1, tx2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
