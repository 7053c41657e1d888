/*
 * Binds the view_datetime_picker layout: a ConstraintLayout root with a DatePicker, a TimePicker,
 * a Guideline, three TextViews and two plain Views, each required. Inflation always ends in bind,
 * which looks the eight children up one by one. bind stops at the first absent child and throws
 * naming it; otherwise it builds the binding through the private constructor. The root is cast to
 * ConstraintLayout only after every lookup has succeeded.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ViewDatetimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datepicker;

  /**
   * Guideline is a View subclass, so it is found by ID like the other children and must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final Guideline horizontalHalfGuideline;

  @NonNull
  public final TimePicker timepicker;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleTime;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewIndicatorDate;

  @NonNull
  public final View viewIndicatorTime;

  /**
   * Private; instances come only from bind, which supplies non-null values for every parameter.
   */
  private ViewDatetimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker datepicker, @NonNull Guideline horizontalHalfGuideline,
      @NonNull TimePicker timepicker, @NonNull TextView tvDatetime, @NonNull TextView tvTitleDate,
      @NonNull TextView tvTitleTime, @NonNull View viewIndicatorDate,
      @NonNull View viewIndicatorTime) {
    this.rootView = rootView;
    this.datepicker = datepicker;
    this.horizontalHalfGuideline = horizontalHalfGuideline;
    this.timepicker = timepicker;
    this.tvDatetime = tvDatetime;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleTime = tvTitleTime;
    this.viewIndicatorDate = viewIndicatorDate;
    this.viewIndicatorTime = viewIndicatorTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatetimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent's layout
    // params for the root, while the flag alone decides attaching. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_datetime_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatetimePickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Children are checked in the order datepicker, horizontal_half_guideline, timepicker, the
      // three text views, then the two indicators. For example, with timepicker and
      // view_indicator_time both missing, timepicker is reported.
      id = R.id.datepicker;
      DatePicker datepicker = ViewBindings.findChildViewById(rootView, id);
      if (datepicker == null) {
        break missingId;
      }

      id = R.id.horizontal_half_guideline;
      Guideline horizontalHalfGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalHalfGuideline == null) {
        break missingId;
      }

      id = R.id.timepicker;
      TimePicker timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.view_indicator_date;
      View viewIndicatorDate = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorDate == null) {
        break missingId;
      }

      id = R.id.view_indicator_time;
      View viewIndicatorTime = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eight
      // children were already found.
      return new ViewDatetimePickerBinding((ConstraintLayout) rootView, datepicker,
          horizontalHalfGuideline, timepicker, tvDatetime, tvTitleDate, tvTitleTime,
          viewIndicatorDate, viewIndicatorTime);
    }
    // The message joins the fixed prefix with the resource name, for example ending in
    // id/tv_datetime when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
