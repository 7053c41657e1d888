/*
 * Holds the three views of layout activity_ble_success, each found once by id. Both inflate
 * overloads end in bind, which looks up iv_finish, tv_confirm and tv_current_ble in that order,
 * then either builds the binding or throws naming the first missing id.
 */
package com.calmeto.ble.databinding;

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
import com.calmeto.ble.R;

/** View binding for R.layout.activity_ble_success. */
public final class ActivityBleSuccessBinding implements ViewBinding {
  /**
   * The layout root given back by getRoot; it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentBle;

  /**
   * Reached only from bind, so all three views are known to be non-null.
   */
  private ActivityBleSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish, @NonNull TextView tvConfirm, @NonNull TextView tvCurrentBle) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.tvConfirm = tvConfirm;
    this.tvCurrentBle = tvCurrentBle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come from the layout alone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind receives the layout root; it is added to the parent
    // afterwards if asked.
    View root = inflater.inflate(R.layout.activity_ble_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // If both iv_finish and tv_confirm were missing, the error would name only iv_finish, since
    // that check comes first.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_ble;
      TextView tvCurrentBle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBle == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; the cast throws if the root is not a
      // LinearLayout.
      return new ActivityBleSuccessBinding((LinearLayout) rootView, ivFinish, tvConfirm, tvCurrentBle);
    }
    // The resource name, of the form package:id/name, makes the error point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
