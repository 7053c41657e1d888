/*
 * Connects an UpdatePassWordActivity to its inflated layout. The constructor looks up three
 * password inputs and three visibility checkboxes by id and stores them in the activity's fields.
 * It then attaches debounced click listeners to the three checkboxes, the title close button and
 * the confirm button, and every one of them forwards to the single onViewClicked handler, which
 * must tell them apart by view id. The five clickable views are kept here so unbind can detach
 * their listeners later, and unbind may run only once.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class UpdatePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private UpdatePassWordActivity target;

  private View pwdVisiView;

  private View newPwdVisiView;

  private View pwdConfirmVisiView;

  private View titleFinishView;

  private View confirmView;

  public UpdatePassWordActivity_ViewBinding(UpdatePassWordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePassWordActivity_ViewBinding(final UpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the quoted
    // text names the field in that error message.
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'inputPwd'", EditText.class);
    target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd, "field 'inputNewPassword'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd_confirm, "field 'confirmPassword'", EditText.class);
    // One lookup serves both purposes: the same view is cast into the pwdVisi field and also kept
    // in pwdVisiView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.cb_pwd_visi, "field 'pwdVisi' and method 'onViewClicked'");
    target.pwdVisi = Utils.castView(view, R.id.cb_pwd_visi, "field 'pwdVisi'", CheckBox.class);
    pwdVisiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_new_pwd_visi, "field 'newPwdVisi' and method 'onViewClicked'");
    target.newPwdVisi = Utils.castView(view, R.id.cb_new_pwd_visi, "field 'newPwdVisi'", CheckBox.class);
    newPwdVisiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pwd_confirm_visi, "field 'pwdConfirmVisi' and method 'onViewClicked'");
    target.pwdConfirmVisi = Utils.castView(view, R.id.cb_pwd_confirm_visi, "field 'pwdConfirmVisi'", CheckBox.class);
    pwdConfirmVisiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close and confirm views are only listened to; the activity has no field for them, so
    // they are found with findRequiredView and never cast.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    titleFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePassWordActivity target = this.target;
    // A second unbind throws, because this.target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPwd = null;
    target.inputNewPassword = null;
    target.confirmPassword = null;
    target.pwdVisi = null;
    target.newPwdVisi = null;
    target.pwdConfirmVisi = null;

    // Listeners are removed before the references are dropped, so these views stop holding the
    // activity through the anonymous listeners that capture target.
    pwdVisiView.setOnClickListener(null);
    pwdVisiView = null;
    newPwdVisiView.setOnClickListener(null);
    newPwdVisiView = null;
    pwdConfirmVisiView.setOnClickListener(null);
    pwdConfirmVisiView = null;
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
