/*
 * Wires BleDiagnosisView to its layout by looking up nine views by id and storing them into the
 * target's fields. It also attaches debouncing click listeners to four of those views, and all
 * four call the target's OnViewClick, which picks the action by view id. References to these four
 * views are kept so that unbind can detach their listeners after clearing every field.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class BleDiagnosisView_ViewBinding implements Unbinder {
  private BleDiagnosisView target;

  private View reDiagnosisView;

  private View finishView;

  private View imgCloseView;

  private View reLinkView;

  /**
   * Uses the view itself as the search root, since it inflated its layout into itself.
   */
  public BleDiagnosisView_ViewBinding(BleDiagnosisView target) {
    this(target, target);
  }

  public BleDiagnosisView_ViewBinding(final BleDiagnosisView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain each of these.
    target.diagnosisResult = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_result, "field 'diagnosisResult'", TextView.class);
    target.deviceBtCollector = Utils.findRequiredViewAsType(source, R.id.iv_device_bt_collector, "field 'deviceBtCollector'", ImageView.class);
    target.collectorBtRouter = Utils.findRequiredViewAsType(source, R.id.iv_collector_bt_router, "field 'collectorBtRouter'", ImageView.class);
    target.routerBtCloud = Utils.findRequiredViewAsType(source, R.id.iv_router_bt_cloud, "field 'routerBtCloud'", ImageView.class);
    target.tvDiagnosisAdvice = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_advice, "field 'tvDiagnosisAdvice'", TextView.class);
    // tv_re_diagnosis is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_re_diagnosis, "field 'reDiagnosis' and method 'OnViewClick'");
    target.reDiagnosis = Utils.castView(view, R.id.tv_re_diagnosis, "field 'reDiagnosis'", TextView.class);
    reDiagnosisView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.mobileResult = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_mobile_result, "field 'mobileResult'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'stateLayout'", ConstraintLayout.class);
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.layout_mobile_state, "field 'mobileLayout'", ConstraintLayout.class);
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
    view = Utils.findRequiredView(source, R.id.tv_re_link, "method 'OnViewClick'");
    reLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  /**
   * Can run once only; a second call throws because target is already null. Removing the listeners
   * stops the views from reaching the target.
   */
  @Override
  public void unbind() {
    BleDiagnosisView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diagnosisResult = null;
    target.deviceBtCollector = null;
    target.collectorBtRouter = null;
    target.routerBtCloud = null;
    target.tvDiagnosisAdvice = null;
    target.reDiagnosis = null;
    target.mobileResult = null;
    target.stateLayout = null;
    target.mobileLayout = null;

    reDiagnosisView.setOnClickListener(null);
    reDiagnosisView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    reLinkView.setOnClickListener(null);
    reLinkView = null;
  }
}
