/*
 * Binds the views of the activity_edit_pn_code layout to typed fields: a confirm TextView, the PN
 * code EditText, a help image, a hint text, a plain View and the title bar as a nested
 * LayoutTitleBinding. Callers either inflate the layout through the two inflate overloads or pass
 * an existing root to bind; either way bind resolves all six children or throws, so fields are
 * never null afterwards.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.ble.databinding.LayoutTitleBinding;
import com.calmeto.smarthotwater.R;

public final class ActivityEditPnCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etPnCode;

  @NonNull
  public final ImageView imgPnCodeHelp;

  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView tvPnCodeHint;

  @NonNull
  public final View viewFrontTitle;

  private ActivityEditPnCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText etPnCode, @NonNull ImageView imgPnCodeHelp,
      @NonNull LayoutTitleBinding titleBar, @NonNull TextView tvPnCodeHint,
      @NonNull View viewFrontTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPnCode = etPnCode;
    this.imgPnCodeHelp = imgPnCodeHelp;
    this.titleBar = titleBar;
    this.tvPnCodeHint = tvPnCodeHint;
    this.viewFrontTitle = viewFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPnCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPnCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, then adds the root itself, so bind is given this layout's
    // root; a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_edit_pn_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPnCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each assigns id first, so a break exits with id naming the
    // first view that is missing.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_pn_code;
      EditText etPnCode = ViewBindings.findChildViewById(rootView, id);
      if (etPnCode == null) {
        break missingId;
      }

      id = R.id.img_pn_code_help;
      ImageView imgPnCodeHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgPnCodeHelp == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title layout is bound by LayoutTitleBinding.bind, and that nested binding,
      // not the raw View, is what gets stored.
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = R.id.tv_pn_code_hint;
      TextView tvPnCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPnCodeHint == null) {
        break missingId;
      }

      id = R.id.view_front_title;
      View viewFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFrontTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise this cast throws ClassCastException.
      return new ActivityEditPnCodeBinding((ConstraintLayout) rootView, btnConfirm, etPnCode,
          imgPnCodeHelp, binding_titleBar, tvPnCodeHint, viewFrontTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
