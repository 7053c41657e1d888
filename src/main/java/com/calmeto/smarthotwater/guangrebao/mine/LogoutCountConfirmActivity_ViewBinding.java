/*
 * Connects LogoutCountConfirmActivity's title, password field, visibility checkbox and logout
 * button to its fields. It sends clicks on the checkbox, the logout button and the title-finish
 * view to the activity's one onViewClicked(View) handler, and unbind undoes all of this exactly
 * once.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class LogoutCountConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it so that a second call is rejected.
   */
  private LogoutCountConfirmActivity target;

  private View pwdVisiView;

  private View logoutBtnView;

  private View titleFinishView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public LogoutCountConfirmActivity_ViewBinding(LogoutCountConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutCountConfirmActivity_ViewBinding(final LogoutCountConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPassword'", EditText.class);
    // A missing id throws here, and the message says which field or method needed it; the view is
    // kept in pwdVisiView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cb_pwd_visi, "field 'pwdVisi' and method 'onViewClicked'");
    target.pwdVisi = Utils.castView(view, R.id.cb_pwd_visi, "field 'pwdVisi'", CheckBox.class);
    pwdVisiView = view;
    // Debouncing collapses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.btn_logout, "field 'logoutBtn'", TextView.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    titleFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutCountConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mPassword = null;
    target.pwdVisi = null;
    target.logoutBtn = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    pwdVisiView.setOnClickListener(null);
    pwdVisiView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
  }
}
