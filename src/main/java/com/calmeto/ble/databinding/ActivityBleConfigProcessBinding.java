/*
 * Holds the views of layout activity_ble_config_process, which has a progress bar and three text
 * areas, each found once by id. Both inflate overloads end in bind, which finds the four child
 * views in a fixed order and then either builds the binding or throws an error naming the first
 * missing id.
 */
package com.calmeto.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calmeto.ble.R;

/** View binding for R.layout.activity_ble_config_process. */
public final class ActivityBleConfigProcessBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbNetworking;

  @NonNull
  public final TextView tvNetworking;

  /**
   * Typed as a plain View, so any view class under tv_networking_loading is accepted without a
   * failed cast.
   */
  @NonNull
  public final View tvNetworkingLoading;

  @NonNull
  public final TextView tvNetworkingProgress;

  /**
   * Reached only from bind, after every view was found, so every field is non-null.
   */
  private ActivityBleConfigProcessBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbNetworking, @NonNull TextView tvNetworking, @NonNull View tvNetworkingLoading, @NonNull TextView tvNetworkingProgress) {
    this.rootView = rootView;
    this.pbNetworking = pbNetworking;
    this.tvNetworking = tvNetworking;
    this.tvNetworkingLoading = tvNetworkingLoading;
    this.tvNetworkingProgress = tvNetworkingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleConfigProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleConfigProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, which bind needs, and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_ble_config_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleConfigProcessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The first lookup that returns null leaves the block and keeps its id, so only that first
    // missing view is reported.
    missingId: {
      id = R.id.pb_networking;
      ProgressBar pbNetworking = ViewBindings.findChildViewById(rootView, id);
      if (pbNetworking == null) {
        break missingId;
      }

      id = R.id.tv_networking;
      TextView tvNetworking = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworking == null) {
        break missingId;
      }

      id = R.id.tv_networking_loading;
      View tvNetworkingLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkingLoading == null) {
        break missingId;
      }

      id = R.id.tv_networking_progress;
      TextView tvNetworkingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkingProgress == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast throws if the root is not a
      // LinearLayout.
      return new ActivityBleConfigProcessBinding((LinearLayout) rootView, pbNetworking, tvNetworking, tvNetworkingLoading, tvNetworkingProgress);
    }
    // The error uses the resource name, for example one ending in :id/pb_networking, rather than
    // the bare int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
