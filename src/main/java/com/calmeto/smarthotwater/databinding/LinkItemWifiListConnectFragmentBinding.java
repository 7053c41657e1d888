/*
 * Binds the connect-fragment Wi-Fi list row to typed fields for its ivInverter image, ivSignal
 * image and tvSsid text. inflate builds the row from its layout and passes the root to bind, which
 * must find all three children before it constructs the binding. getRoot returns the LinearLayout
 * the row was inflated from. The references are final, so one binding stays tied to one inflated
 * row for its whole life.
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

public final class LinkItemWifiListConnectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInverter;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final TextView tvSsid;

  private LinkItemWifiListConnectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInverter, @NonNull ImageView ivSignal, @NonNull TextView tvSsid) {
    this.rootView = rootView;
    this.ivInverter = ivInverter;
    this.ivSignal = ivSignal;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkItemWifiListConnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false makes a detached row with default layout params; the caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkItemWifiListConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root pointing at the row itself, which is what bind expects. Attaching,
    // if requested, happens only through addView.
    View root = inflater.inflate(R.layout.link_item_wifi_list_connect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkItemWifiListConnectFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups stop at the first null. If both iv_signal and tv_ssid are absent, the exception
      // names iv_signal, because it is checked first.
      id = R.id.iv_inverter;
      ImageView ivInverter = ViewBindings.findChildViewById(rootView, id);
      if (ivInverter == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      // The constructor is reached only after all three lookups succeed, which is what the
      // @NonNull fields rely on.
      return new LinkItemWifiListConnectFragmentBinding((LinearLayout) rootView, ivInverter,
          ivSignal, tvSsid);
    }
    // The thrown NullPointerException carries the full resource name of the missing id, not its
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
