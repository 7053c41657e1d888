/*
 * Gives typed access to the link_device_info_list_item layout: a RelativeLayout root holding a key
 * text view, a value text view, a separator view and an image view. Inflate loads the layout and
 * passes the root to bind, which resolves the four ids in order and constructs the binding only
 * once all are present. The first missing id ends the lookup and is reported by name in a
 * NullPointerException, so a binding never has a null field.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkDeviceInfoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceInfoListItemKey;

  @NonNull
  public final TextView deviceInfoListItemValue;

  /**
   * Declared as a plain View, so any widget carrying this id satisfies the lookup; use it through
   * View methods unless it is cast.
   */
  @NonNull
  public final View deviceInfoListSeperator;

  @NonNull
  public final ImageView ivListviewNext;

  private LinkDeviceInfoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceInfoListItemKey, @NonNull TextView deviceInfoListItemValue,
      @NonNull View deviceInfoListSeperator, @NonNull ImageView ivListviewNext) {
    this.rootView = rootView;
    this.deviceInfoListItemKey = deviceInfoListItemKey;
    this.deviceInfoListItemValue = deviceInfoListItemValue;
    this.deviceInfoListSeperator = deviceInfoListSeperator;
    this.ivListviewNext = ivListviewNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDeviceInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater, and it must be non-null when
   * attachToParent is true because addView is then called on it.
   */
  @NonNull
  public static LinkDeviceInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_device_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkDeviceInfoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is key, value, separator, image; for example, a root lacking both
      // device_info_list_seperator and iv_listview_next reports the separator id.
      id = R.id.device_info_list_item_key;
      TextView deviceInfoListItemKey = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoListItemKey == null) {
        break missingId;
      }

      id = R.id.device_info_list_item_value;
      TextView deviceInfoListItemValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoListItemValue == null) {
        break missingId;
      }

      id = R.id.device_info_list_seperator;
      View deviceInfoListSeperator = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoListSeperator == null) {
        break missingId;
      }

      id = R.id.iv_listview_next;
      ImageView ivListviewNext = ViewBindings.findChildViewById(rootView, id);
      if (ivListviewNext == null) {
        break missingId;
      }

      // rootView is cast without a check, so it must be the RelativeLayout itself, not a wrapper
      // that contains it.
      return new LinkDeviceInfoListItemBinding((RelativeLayout) rootView, deviceInfoListItemKey,
          deviceInfoListItemValue, deviceInfoListSeperator, ivListviewNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
