/*
 * Wraps the debug-command layout so callers reach its two buttons, two text fields and nested
 * header binding through final fields. Both inflate overloads build
 * R.layout.debug_command_activity and pass the root to bind. bind resolves each child by id and
 * only then calls the private constructor. bind can also be used on a view inflated elsewhere, but
 * that root must be a ConstraintLayout.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

/**
 * Provide some useful methods for data binding getting view.
 */
public final class DebugCommandActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearDataBtn;

  @NonNull
  public final EditText commandEt;

  @NonNull
  public final EditText commandResponseEt;

  /**
   * Held as a nested binding rather than a plain View, so the header's own children are reached
   * through this field.
   */
  @NonNull
  public final LinkHeaderBarTitleBinding debugTitle;

  @NonNull
  public final Button sendCommandBtn;

  private DebugCommandActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearDataBtn, @NonNull EditText commandEt,
      @NonNull EditText commandResponseEt, @NonNull LinkHeaderBarTitleBinding debugTitle,
      @NonNull Button sendCommandBtn) {
    this.rootView = rootView;
    this.clearDataBtn = clearDataBtn;
    this.commandEt = commandEt;
    this.commandResponseEt = commandResponseEt;
    this.debugTitle = debugTitle;
    this.sendCommandBtn = sendCommandBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugCommandActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugCommandActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can derive layout parameters; passing false
    // makes inflate return the new root itself rather than the parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.debug_command_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugCommandActivityBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clear_data_btn;
      Button clearDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearDataBtn == null) {
        break missingId;
      }

      id = R.id.command_et;
      EditText commandEt = ViewBindings.findChildViewById(rootView, id);
      if (commandEt == null) {
        break missingId;
      }

      id = R.id.command_response_et;
      EditText commandResponseEt = ViewBindings.findChildViewById(rootView, id);
      if (commandResponseEt == null) {
        break missingId;
      }

      id = R.id.debug_title;
      View debugTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }
      // The found header view is wrapped in its own binding type, which is what debugTitle
      // exposes.
      LinkHeaderBarTitleBinding binding_debugTitle = LinkHeaderBarTitleBinding.bind(debugTitle);

      id = R.id.send_command_btn;
      Button sendCommandBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCommandBtn == null) {
        break missingId;
      }

      return new DebugCommandActivityBinding((ConstraintLayout) rootView, clearDataBtn, commandEt,
          commandResponseEt, binding_debugTitle, sendCommandBtn);
    }
    // Reached only through a break, so id still holds the last id tried; if command_et is absent,
    // getResourceName turns R.id.command_et into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
