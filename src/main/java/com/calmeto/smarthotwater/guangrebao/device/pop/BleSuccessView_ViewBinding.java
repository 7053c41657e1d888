/*
 * Attaches debouncing click listeners to BleSuccessView's confirm, finish and close views, all
 * calling OnViewClick. It keeps those views so unbind can detach them, and binds no fields of the
 * target.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class BleSuccessView_ViewBinding implements Unbinder {
  private BleSuccessView target;

  private View confirmView;

  private View finishView;

  private View imgCloseView;

  public BleSuccessView_ViewBinding(BleSuccessView target) {
    this(target, target);
  }

  public BleSuccessView_ViewBinding(final BleSuccessView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'OnViewClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'OnViewClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  /**
   * Throws on a second call, since the first call cleared target.
   */
  @Override
  public void unbind() {
    BleSuccessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
