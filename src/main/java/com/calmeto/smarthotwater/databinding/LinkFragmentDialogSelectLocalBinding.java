/*
 * Binds the link_fragment_dialog_select_local layout: a LinearLayout root with a ListView and a
 * text view. bind, reached directly or through either inflate overload, finds the list and then
 * the text view under the root. It constructs the binding only when both are found and otherwise
 * throws a NullPointerException with the first missing id's name. getRoot returns the same
 * LinearLayout that was passed to bind.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkFragmentDialogSelectLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the ListView reference is held; this binding sets no adapter or items on it.
   */
  @NonNull
  public final ListView fragmentDialogSelectListview;

  @NonNull
  public final TextView fragmentDialogSelectTextviewParamname;

  private LinkFragmentDialogSelectLocalBinding(@NonNull LinearLayout rootView,
      @NonNull ListView fragmentDialogSelectListview,
      @NonNull TextView fragmentDialogSelectTextviewParamname) {
    this.rootView = rootView;
    this.fragmentDialogSelectListview = fragmentDialogSelectListview;
    this.fragmentDialogSelectTextviewParamname = fragmentDialogSelectTextviewParamname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkFragmentDialogSelectLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkFragmentDialogSelectLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; the addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.link_fragment_dialog_select_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkFragmentDialogSelectLocalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The list id is checked first, so a root missing both ids reports
      // fragment_dialog_select_listview.
      id = R.id.fragment_dialog_select_listview;
      ListView fragmentDialogSelectListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogSelectListview == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_select_textview_paramname;
      TextView fragmentDialogSelectTextviewParamname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogSelectTextviewParamname == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new LinkFragmentDialogSelectLocalBinding((LinearLayout) rootView,
          fragmentDialogSelectListview, fragmentDialogSelectTextviewParamname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
