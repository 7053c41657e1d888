/*
 * Binds the setwatertemp layout, a RelativeLayout root holding a SeekBar and a TextView, to typed
 * fields. The inflate overloads inflate the layout and hand it to bind, which looks up seekbar and
 * then simptemp_tv. The binding is built only when both exist; otherwise the first one absent is
 * named in the thrown NullPointerException.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class SetwatertempBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView simptempTv;

  private SetwatertempBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar seekbar,
      @NonNull TextView simptempTv) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.simptempTv = simptempTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetwatertempBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and attaches nothing, leaving the caller to
    // place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetwatertempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setwatertemp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetwatertempBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // seekbar is checked before simptemp_tv, so if both are missing the error reports seekbar.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.simptemp_tv;
      TextView simptempTv = ViewBindings.findChildViewById(rootView, id);
      if (simptempTv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups pass; another root type throws
      // ClassCastException here.
      return new SetwatertempBinding((RelativeLayout) rootView, seekbar, simptempTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
