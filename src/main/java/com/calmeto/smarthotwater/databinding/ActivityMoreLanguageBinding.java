/*
 * Gives typed access to the language-choice layout: a RecyclerView plus a toolbar holding a finish
 * icon and a title. Both inflate overloads end in bind, which looks up the four required ids in
 * order and throws a NullPointerException naming the first one missing. Only when all four are
 * found does it call the private constructor. After that the fields are never rebound.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ActivityMoreLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlLanguage;

  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMoreLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlLanguage, @NonNull ImageView titleFinish, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rlLanguage = rlLanguage;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; the optional addView below does it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The assignment to id must come before each lookup: if rl_language is present but
      // title_finish is absent, id is still title_finish at the break and the message names it.
      id = R.id.rl_language;
      RecyclerView rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.title_finish;
      ImageView titleFinish = ViewBindings.findChildViewById(rootView, id);
      if (titleFinish == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; reaching this line means every lookup
      // above returned a view.
      return new ActivityMoreLanguageBinding((LinearLayout) rootView, rlLanguage, titleFinish,
          titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
