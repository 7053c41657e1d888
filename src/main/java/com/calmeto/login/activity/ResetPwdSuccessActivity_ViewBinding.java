/*
 * Wires ResetPwdSuccessActivity's click handler to its layout. The constructor looks up tv_login
 * and iv_return under the given root and keeps each view. It attaches a debouncing listener to
 * each one that passes the clicked view to onViewClicked. unbind detaches both listeners and drops
 * the references.
 */
package com.calmeto.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.login.R;

public class ResetPwdSuccessActivity_ViewBinding implements Unbinder {
  private ResetPwdSuccessActivity target;

  private View loginView;

  private View returnView;

  public ResetPwdSuccessActivity_ViewBinding(ResetPwdSuccessActivity target) {
    // The window's decor view is used as the root, so the activity's content must already be set
    // or the required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdSuccessActivity_ViewBinding(final ResetPwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
