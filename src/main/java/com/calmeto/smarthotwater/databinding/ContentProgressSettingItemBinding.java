/*
 * Binds the content_progress_setting_item layout: a SeekBar with min and max labels, a
 * TextSwitcher indicator and an apply button, all held as typed fields. It can wrap an existing
 * view through bind, or inflate the layout first, optionally adding it to a parent. bind resolves
 * all five children in a fixed order and throws, naming the first one not found.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ContentProgressSettingItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApply;

  /**
   * Only the SeekBar itself is exposed. Its range and listener are left to the code that uses this
   * binding.
   */
  @NonNull
  public final SeekBar seekBarSettingRange;

  /**
   * Bound as the TextSwitcher container. The text views it switches between are not separate
   * fields here.
   */
  @NonNull
  public final TextSwitcher tsIndicatorText;

  @NonNull
  public final TextView tvMaxProgress;

  @NonNull
  public final TextView tvMinProgress;

  private ContentProgressSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApply, @NonNull SeekBar seekBarSettingRange,
      @NonNull TextSwitcher tsIndicatorText, @NonNull TextView tvMaxProgress,
      @NonNull TextView tvMinProgress) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.seekBarSettingRange = seekBarSettingRange;
    this.tsIndicatorText = tsIndicatorText;
    this.tvMaxProgress = tvMaxProgress;
    this.tvMinProgress = tvMinProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProgressSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProgressSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the parent, if any, only supplies layout params and the item root is
    // returned.
    View root = inflater.inflate(R.layout.content_progress_setting_item, parent, false);
    if (attachToParent) {
      // Adds the item to the parent by hand. A true flag with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProgressSettingItemBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break carries the missing view's id to the error path. For
    // example, if btn_apply is found but seekBar_setting_range is not, the message names
    // seekBar_setting_range.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.seekBar_setting_range;
      SeekBar seekBarSettingRange = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSettingRange == null) {
        break missingId;
      }

      id = R.id.ts_indicator_text;
      TextSwitcher tsIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (tsIndicatorText == null) {
        break missingId;
      }

      id = R.id.tv_max_progress;
      TextView tvMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxProgress == null) {
        break missingId;
      }

      id = R.id.tv_min_progress;
      TextView tvMinProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMinProgress == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new ContentProgressSettingItemBinding((ConstraintLayout) rootView, btnApply,
          seekBarSettingRange, tsIndicatorText, tvMaxProgress, tvMinProgress);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
