/*
 * Wraps the item_protocol layout, a RelativeLayout root with one text view. bind finds that view
 * by id and returns the holder, and both inflate overloads end in bind.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ItemProtocolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView protocolName;

  /**
   * Only bind calls this constructor, after the text view has been found.
   */
  private ItemProtocolBinding(@NonNull RelativeLayout rootView, @NonNull TextView protocolName) {
    this.rootView = rootView;
    this.protocolName = protocolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent afterwards, and
    // parent must then not be null.
    View root = inflater.inflate(R.layout.item_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.protocol_name;
      TextView protocolName = ViewBindings.findChildViewById(rootView, id);
      if (protocolName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemProtocolBinding((RelativeLayout) rootView, protocolName);
    }
    // Reached only when protocol_name is not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
