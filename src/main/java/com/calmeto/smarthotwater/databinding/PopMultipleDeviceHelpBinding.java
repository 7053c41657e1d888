/*
 * Binds the pop_multiple_device_help layout, whose root is a ConstraintLayout, to its one required
 * child, the TextView tvMailAddress. Either inflate overload ends in bind, which returns a binding
 * only if that child is found. If the child is missing, bind throws with the resource name of its
 * ID.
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

public final class PopMultipleDeviceHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMailAddress;

  private PopMultipleDeviceHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMailAddress) {
    this.rootView = rootView;
    this.tvMailAddress = tvMailAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMultipleDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMultipleDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means the root is attached at most once. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_multiple_device_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMultipleDeviceHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_mail_address;
      TextView tvMailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMailAddress == null) {
        break missingId;
      }

      // Even when the child was found, this cast throws ClassCastException if the bound root is
      // not a ConstraintLayout.
      return new PopMultipleDeviceHelpBinding((ConstraintLayout) rootView, tvMailAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only tv_mail_address can lead here, so the message always names that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
