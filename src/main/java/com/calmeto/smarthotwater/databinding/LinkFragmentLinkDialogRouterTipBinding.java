/*
 * Binds the router tip dialog layout's two buttons and three text views to typed fields. Inflation
 * always goes through bind, which checks each required id in turn and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding never has a null
 * field.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkFragmentLinkDialogRouterTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvRebootTip;

  @NonNull
  public final TextView tvResultTip;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private LinkFragmentLinkDialogRouterTipBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReset, @NonNull Button btnRetry, @NonNull TextView tvCountDown,
      @NonNull TextView tvRebootTip, @NonNull TextView tvResultTip) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnRetry = btnRetry;
    this.tvCountDown = tvCountDown;
    this.tvRebootTip = tvRebootTip;
    this.tvResultTip = tvResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkFragmentLinkDialogRouterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkFragmentLinkDialogRouterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned root is this layout's own top view; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.link_fragment_link_dialog_router_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkFragmentLinkDialogRouterTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the failing lookup; if btn_reset and btn_retry exist but
    // tv_count_down does not, the exception names tv_count_down and the last two views are never
    // looked up.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_reboot_tip;
      TextView tvRebootTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRebootTip == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new LinkFragmentLinkDialogRouterTipBinding((LinearLayout) rootView, btnReset, btnRetry,
          tvCountDown, tvRebootTip, tvResultTip);
    }
    // Looks up the readable resource name for the id left by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
