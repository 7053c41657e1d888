/*
 * Binds the Wi-Fi list row layout to typed fields, so callers reach its SSID text, Sec text, radio
 * button and signal image without doing their own lookups. Either inflate overload builds the view
 * tree from the row layout and hands the root to bind. bind finds the four children and wraps them
 * together with the root. Callers that already hold an inflated row can call bind directly. Every
 * field is set once in the constructor and never changes, and a missing child makes bind throw
 * rather than return a partial binding.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkItemLinkWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SSIDText;

  @NonNull
  public final TextView SecText;

  @NonNull
  public final RadioButton SelectButton;

  @NonNull
  public final ImageView SignalImage;

  private LinkItemLinkWifiListBinding(@NonNull LinearLayout rootView, @NonNull TextView SSIDText,
      @NonNull TextView SecText, @NonNull RadioButton SelectButton,
      @NonNull ImageView SignalImage) {
    this.rootView = rootView;
    this.SSIDText = SSIDText;
    this.SecText = SecText;
    this.SelectButton = SelectButton;
    this.SignalImage = SignalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkItemLinkWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkItemLinkWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout params, and addView below does any attaching, so bind still receives the
    // row's own root and not the parent.
    View root = inflater.inflate(R.layout.link_item_link_wifi_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkItemLinkWifiListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. On a break, id still holds the first missing
    // view's id, so the error names that view.
    missingId: {
      id = R.id.SSID_Text;
      TextView SSIDText = ViewBindings.findChildViewById(rootView, id);
      if (SSIDText == null) {
        break missingId;
      }

      id = R.id.Sec_Text;
      TextView SecText = ViewBindings.findChildViewById(rootView, id);
      if (SecText == null) {
        break missingId;
      }

      id = R.id.Select_Button;
      RadioButton SelectButton = ViewBindings.findChildViewById(rootView, id);
      if (SelectButton == null) {
        break missingId;
      }

      id = R.id.Signal_Image;
      ImageView SignalImage = ViewBindings.findChildViewById(rootView, id);
      if (SignalImage == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new LinkItemLinkWifiListBinding((LinearLayout) rootView, SSIDText, SecText,
          SelectButton, SignalImage);
    }
    // getResourceName returns a package:type/entry string. For example, it gives
    // com.calmeto.smarthotwater:id/Sec_Text when Sec_Text is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
