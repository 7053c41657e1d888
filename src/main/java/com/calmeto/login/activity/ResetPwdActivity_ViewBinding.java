/*
 * Binds ResetPwdActivity's confirm button, both password fields and both visibility checkboxes
 * from its layout, and forwards clicks on four views to onViewClicked. The constructor stores each
 * clicked view so unbind can detach its listener after clearing the activity's fields. A second
 * unbind throws.
 */
package com.calmeto.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.login.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated call is detected.
   */
  private ResetPwdActivity target;

  private View viewd7d;

  private View viewb90;

  private View viewb8f;

  private View viewc2f;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if tv_confirm is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.tv_confirm, "field 'confirm'", TextView.class);
    viewd7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'inputPwd'", EditText.class);
    target.inputPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'inputPwdConfirm'", EditText.class);
    // The checkboxes get click listeners rather than checked-change listeners. A CheckBox toggles
    // before calling its click listener, so onViewClicked reads the new isChecked value.
    view = Utils.findRequiredView(source, R.id.cb_pwd_visi, "field 'pwdVisi' and method 'onViewClicked'");
    target.pwdVisi = Utils.castView(view, R.id.cb_pwd_visi, "field 'pwdVisi'", CheckBox.class);
    viewb90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pwd_again_visi, "field 'pwdAgainVisi' and method 'onViewClicked'");
    target.pwdAgainVisi = Utils.castView(view, R.id.cb_pwd_again_visi, "field 'pwdAgainVisi'", CheckBox.class);
    viewb8f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_finish is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewc2f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.inputPwd = null;
    target.inputPwdConfirm = null;
    target.pwdVisi = null;
    target.pwdAgainVisi = null;

    // Removing the listeners drops the references back to the activity that the debouncing
    // listeners hold.
    viewd7d.setOnClickListener(null);
    viewd7d = null;
    viewb90.setOnClickListener(null);
    viewb90 = null;
    viewb8f.setOnClickListener(null);
    viewb8f = null;
    viewc2f.setOnClickListener(null);
    viewc2f = null;
  }
}
