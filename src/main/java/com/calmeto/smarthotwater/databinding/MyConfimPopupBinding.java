/*
 * Binds the my_confim_popup layout, whose root is a ShapeLinearLayout from the com.hjq.shape
 * library, to typed fields. These are an input field, title, content, cancel and confirm texts,
 * and two plain divider views. The inflate overloads create the tree and call bind. bind looks up
 * all seven children under the root and fails on the first absent one. Code that shows the popup
 * reaches these views only through the final fields of one binding per inflated popup.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class MyConfimPopupBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind checks only that this divider id exists.
   */
  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  private MyConfimPopupBinding(@NonNull ShapeLinearLayout rootView, @NonNull EditText etInput,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyConfimPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached popup root; whoever displays it supplies the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyConfimPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only affects layout params. Attaching stays with addView so root is the
    // ShapeLinearLayout itself.
    View root = inflater.inflate(R.layout.my_confim_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyConfimPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so on a break it points at the first missing child,
    // in order et_input, tv_cancel, tv_confirm, tv_content, tv_title, xpopup_divider1,
    // xpopup_divider2.
    missingId: {
      id = R.id.et_input;
      // The found view is cast to EditText by the generic lookup; a view of another class under
      // et_input fails with ClassCastException.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapeLinearLayout. A plain LinearLayout root
      // would fail here.
      return new MyConfimPopupBinding((ShapeLinearLayout) rootView, etInput, tvCancel, tvConfirm,
          tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // Resolves the failed id to its full resource name, for example
    // com.calmeto.smarthotwater:id/tv_confirm, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
