/*
 * Connects ForgetPwdActivity's annotated fields to the views in its layout and routes clicks on
 * five views to its onViewClicked. The constructor looks up each view under the source root,
 * assigns it to the matching field and installs a debouncing click listener. unbind reverses this
 * by clearing the fields and listeners, and it may be called only once.
 */
package com.calmeto.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.login.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to reject a second call.
   */
  private ForgetPwdActivity target;

  /**
   * Each view field here keeps a clicked view so unbind can detach its listener; viewc3c holds the
   * return button, which has no field on the activity.
   */
  private View viewd6f;

  private View viewdef;

  private View viewd9b;

  private View viewd99;

  private View viewc3c;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the quoted text, so a missing view fails here rather than later as a null field.
    target.loginNotice = Utils.findRequiredViewAsType(source, R.id.tv_login_notice, "field 'loginNotice'", TextView.class);
    target.codeInfo = Utils.findRequiredViewAsType(source, R.id.et_code_info, "field 'codeInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewd6f = view;
    // DebouncingOnClickListener ignores a click that follows another before its debounce resets,
    // so a fast double tap on submit does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'verCode' and method 'onViewClicked'");
    target.verCode = Utils.castView(view, R.id.tv_verification_code, "field 'verCode'", TextView.class);
    viewdef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'phoneTitle' and method 'onViewClicked'");
    target.phoneTitle = Utils.castView(view, R.id.tv_login_phone, "field 'phoneTitle'", TextView.class);
    viewd9b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_email, "field 'emailTitle' and method 'onViewClicked'");
    target.emailTitle = Utils.castView(view, R.id.tv_login_email, "field 'emailTitle'", TextView.class);
    viewd99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linePhone = Utils.findRequiredView(source, R.id.view_line_phone, "field 'linePhone'");
    target.lineEmail = Utils.findRequiredView(source, R.id.view_line_email, "field 'lineEmail'");
    // The return button is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewc3c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind fails immediately instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginNotice = null;
    target.codeInfo = null;
    target.tvArea = null;
    target.verCode = null;
    target.lock = null;
    target.phoneTitle = null;
    target.emailTitle = null;
    target.linePhone = null;
    target.lineEmail = null;

    // Removing the listeners means the views no longer reach the activity through them after
    // unbind.
    viewd6f.setOnClickListener(null);
    viewd6f = null;
    viewdef.setOnClickListener(null);
    viewdef = null;
    viewd9b.setOnClickListener(null);
    viewd9b = null;
    viewd99.setOnClickListener(null);
    viewd99 = null;
    viewc3c.setOnClickListener(null);
    viewc3c = null;
  }
}
