/*
 * Binds the link_fragment_dialog_wifi_list layout, a RelativeLayout root with two buttons and a
 * ListView. Inflate loads the layout and calls bind, which checks btn_confirm, btn_refresh and
 * lv_wifi in that order. It constructs the binding only when all three are present, and the first
 * absent id is named in a NullPointerException.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkFragmentDialogWifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRefresh;

  /**
   * Only the reference is stored; this binding places no adapter or items on the list.
   */
  @NonNull
  public final ListView lvWifi;

  private LinkFragmentDialogWifiListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnRefresh, @NonNull ListView lvWifi) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRefresh = btnRefresh;
    this.lvWifi = lvWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkFragmentDialogWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkFragmentDialogWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the RelativeLayout that bind expects; addView then
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.link_fragment_dialog_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkFragmentDialogWifiListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If btn_confirm and lv_wifi were both missing, the break at this first check means the
      // error names btn_confirm.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lv_wifi;
      ListView lvWifi = ViewBindings.findChildViewById(rootView, id);
      if (lvWifi == null) {
        break missingId;
      }

      // rootView is cast without a check, so passing any root other than this layout's
      // RelativeLayout throws a ClassCastException after the three lookups.
      return new LinkFragmentDialogWifiListBinding((RelativeLayout) rootView, btnConfirm, btnRefresh,
          lvWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
