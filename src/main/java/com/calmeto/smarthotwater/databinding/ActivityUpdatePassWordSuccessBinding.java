/*
 * Binds the activity_update_pass_word_success layout, exposing its toolbar, title views, the yes
 * text and the yes icon as typed fields. inflate builds the tree and passes it to bind. bind
 * checks each of the five children in order and constructs the binding only if all are found;
 * otherwise it throws, naming the first missing id.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ActivityUpdatePassWordSuccessBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view passed in to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * yes and yesIcon are bound from the ids yes and yes_icon, as a TextView and an ImageView
   * respectively.
   */
  @NonNull
  public final TextView yes;

  @NonNull
  public final ImageView yesIcon;

  private ActivityUpdatePassWordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView titleFinish, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull TextView yes, @NonNull ImageView yesIcon) {
    this.rootView = rootView;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.yes = yes;
    this.yesIcon = yesIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePassWordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePassWordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is returned directly and can be added
    // below if requested.
    View root = inflater.inflate(R.layout.activity_update_pass_word_success, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePassWordSuccessBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    // id is updated before each search, so breaking out leaves it on the view that was not found,
    // which the code after the block reports.
    missingId: {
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

      // A null here stops binding even though the three toolbar views were already found. No
      // partial binding is ever returned.
      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      id = R.id.yes_icon;
      ImageView yesIcon = ViewBindings.findChildViewById(rootView, id);
      if (yesIcon == null) {
        break missingId;
      }

      // Built only when all five lookups succeed.
      return new ActivityUpdatePassWordSuccessBinding((ConstraintLayout) rootView, titleFinish,
          titleText, toolbar, yes, yesIcon);
    }
    // Looks up the resource name of the missing id and throws NullPointerException with it in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
