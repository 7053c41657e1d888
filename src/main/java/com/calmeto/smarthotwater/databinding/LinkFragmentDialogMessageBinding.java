/*
 * Binds the link_fragment_dialog_message layout, a LinearLayout root with one button and one
 * message text view. The inflate overloads load the layout and delegate to bind, which looks up
 * the button and then the text view. It builds the binding only when both exist and otherwise
 * throws a NullPointerException naming the first missing id.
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

public final class LinkFragmentDialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentDialogMessageButtonOk;

  @NonNull
  public final TextView fragmentDialogMessageTextviewMsg;

  private LinkFragmentDialogMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentDialogMessageButtonOk,
      @NonNull TextView fragmentDialogMessageTextviewMsg) {
    this.rootView = rootView;
    this.fragmentDialogMessageButtonOk = fragmentDialogMessageButtonOk;
    this.fragmentDialogMessageTextviewMsg = fragmentDialogMessageTextviewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkFragmentDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls inflate with attachToRoot false so the returned view is the layout root; the manual
   * addView afterwards requires a non-null parent.
   */
  @NonNull
  public static LinkFragmentDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_fragment_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkFragmentDialogMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is checked before the text view, so if both are absent the error names
      // fragment_dialog_message_button_ok.
      id = R.id.fragment_dialog_message_button_ok;
      Button fragmentDialogMessageButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogMessageButtonOk == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_message_textview_msg;
      TextView fragmentDialogMessageTextviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogMessageTextviewMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast here once both children are found.
      return new LinkFragmentDialogMessageBinding((LinearLayout) rootView,
          fragmentDialogMessageButtonOk, fragmentDialogMessageTextviewMsg);
    }
    // id holds the value from the step that broke out, so the message shows the resource name of
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
