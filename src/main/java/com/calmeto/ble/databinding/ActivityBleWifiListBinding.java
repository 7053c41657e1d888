/*
 * Holds the views of layout activity_ble_wifi_list: a no-data panel, a close image, the router
 * list and a refresh text. Both inflate overloads end in bind, which finds the four child views in
 * field order and then either builds the binding or throws naming the first id it could not find.
 * The root must be a LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calmeto.ble.R;

/** View binding for R.layout.activity_ble_wifi_list. */
public final class ActivityBleWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id cl_no_data_layout; the layout must declare a ConstraintLayout there.
   */
  @NonNull
  public final ConstraintLayout clNoDataLayout;

  /**
   * Found under id finish.
   */
  @NonNull
  public final ImageView finish;

  /**
   * Found under id rv_router; this binding gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvRouter;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private ActivityBleWifiListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clNoDataLayout, @NonNull ImageView finish, @NonNull RecyclerView rvRouter, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.clNoDataLayout = clNoDataLayout;
    this.finish = finish;
    this.rvRouter = rvRouter;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleWifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root and not the parent, which bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ble_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleWifiListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The first failed lookup leaves the block with its id still set; later views are not checked
    // at all.
    missingId: {
      id = R.id.cl_no_data_layout;
      ConstraintLayout clNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (clNoDataLayout == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.rv_router;
      RecyclerView rvRouter = ViewBindings.findChildViewById(rootView, id);
      if (rvRouter == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws if the root is not a
      // LinearLayout.
      return new ActivityBleWifiListBinding((LinearLayout) rootView, clNoDataLayout, finish, rvRouter, tvRefresh);
    }
    // The int id becomes its package:id/name form, so a missing rv_router, for example, is named
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
