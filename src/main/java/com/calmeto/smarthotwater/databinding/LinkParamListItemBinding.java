/*
 * Binds the parameter list row layout, whose root is a RelativeLayout, to seven typed child
 * references. These are an arrow image, an inner LinearLayout, three text views for the param
 * description, name and value, and two plain views named editflag and line. inflate creates the
 * row and passes its root to bind. bind looks up each child by id in declaration order and returns
 * a holder only when all seven are present. The holder keeps final references, so code that fills
 * the row reads and writes these views through one binding per inflated row.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LinkParamListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView paramListItemImageviewToright;

  @NonNull
  public final LinearLayout paramListItemLinearlayout;

  @NonNull
  public final TextView paramListItemTextviewParamdescription;

  @NonNull
  public final TextView paramListItemTextviewParamname;

  @NonNull
  public final TextView paramListItemTextviewParamvalue;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup; callers can rely on
   * only View methods.
   */
  @NonNull
  public final View paramListItemViewEditflag;

  /**
   * Also a plain View: bind checks only that the id exists, not its widget class.
   */
  @NonNull
  public final View paramListItemViewLine;

  private LinkParamListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView paramListItemImageviewToright,
      @NonNull LinearLayout paramListItemLinearlayout,
      @NonNull TextView paramListItemTextviewParamdescription,
      @NonNull TextView paramListItemTextviewParamname,
      @NonNull TextView paramListItemTextviewParamvalue, @NonNull View paramListItemViewEditflag,
      @NonNull View paramListItemViewLine) {
    this.rootView = rootView;
    this.paramListItemImageviewToright = paramListItemImageviewToright;
    this.paramListItemLinearlayout = paramListItemLinearlayout;
    this.paramListItemTextviewParamdescription = paramListItemTextviewParamdescription;
    this.paramListItemTextviewParamname = paramListItemTextviewParamname;
    this.paramListItemTextviewParamvalue = paramListItemTextviewParamvalue;
    this.paramListItemViewEditflag = paramListItemViewEditflag;
    this.paramListItemViewLine = paramListItemViewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkParamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, giving a detached row with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkParamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. Attaching is left to addView so bind
    // always receives the row's RelativeLayout root.
    View root = inflater.inflate(R.layout.link_param_list_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkParamListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so the error path after the block reports exactly which
    // child was absent.
    missingId: {
      id = R.id.param_list_item_imageview_toright;
      // findChildViewById is generic in its return type. If the view with this id is not an
      // ImageView, the assignment throws ClassCastException instead of returning null.
      ImageView paramListItemImageviewToright = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemImageviewToright == null) {
        break missingId;
      }

      id = R.id.param_list_item_linearlayout;
      // A view with this id must be a LinearLayout; the lookup result is cast to the declared
      // type.
      LinearLayout paramListItemLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemLinearlayout == null) {
        break missingId;
      }

      id = R.id.param_list_item_textview_paramdescription;
      TextView paramListItemTextviewParamdescription = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemTextviewParamdescription == null) {
        break missingId;
      }

      id = R.id.param_list_item_textview_paramname;
      TextView paramListItemTextviewParamname = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemTextviewParamname == null) {
        break missingId;
      }

      id = R.id.param_list_item_textview_paramvalue;
      TextView paramListItemTextviewParamvalue = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemTextviewParamvalue == null) {
        break missingId;
      }

      // For the two plain View fields, only presence matters, since any View type is accepted.
      id = R.id.param_list_item_view_editflag;
      View paramListItemViewEditflag = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemViewEditflag == null) {
        break missingId;
      }

      id = R.id.param_list_item_view_line;
      View paramListItemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemViewLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new LinkParamListItemBinding((RelativeLayout) rootView, paramListItemImageviewToright,
          paramListItemLinearlayout, paramListItemTextviewParamdescription,
          paramListItemTextviewParamname, paramListItemTextviewParamvalue,
          paramListItemViewEditflag, paramListItemViewLine);
    }
    // getResourceName turns the failing id into a readable name such as
    // com.calmeto.smarthotwater:id/param_list_item_view_line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
