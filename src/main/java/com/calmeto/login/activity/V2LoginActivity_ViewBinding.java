/*
 * Connects the login screen's views to the activity. The two-argument constructor looks up each
 * view by id under a source view and assigns typed fields on the activity. For the clickable views
 * it attaches a listener that forwards to the activity's single onViewClicked method, and it keeps
 * those views in this object's own fields. unbind reverses the work by nulling the activity fields
 * and detaching the listeners. It may run only once, because a second call throws.
 */
package com.calmeto.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.login.R;

public class V2LoginActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private V2LoginActivity target;

  /**
   * Raw views that received click listeners, kept so unbind can detach them; several of these have
   * no matching field on the activity.
   */
  private View pwdVisiView;
  private View tvForgetZhPwdView;
  private View tvForgetPwdView;
  private View tvWifiMonitoringView;
  private View tvLoginView;
  private View tvSignUpView;
  private View tvSetupNetToolView;
  private View llRememberPwdView;
  private View ivAppLogoView;
  private View llLanguageView;
  private View tvBleMonitoringView;

  /**
   * Searches the whole window by taking its decor view as the root, so it must run after the
   * activity's content view is set or the required lookups fail.
   */
  public V2LoginActivity_ViewBinding(V2LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V2LoginActivity_ViewBinding(final V2LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source; the
    // quoted text only names the field or method in that error message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'userName'", EditText.class);
    target.userPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'userPwd'", EditText.class);
    // For views that are both a field and a click target, the view is found once, then cast for
    // the field and also stored here for unbind.
    view = Utils.findRequiredView(source, R.id.cb_pwd_visi, "field 'pwdVisi' and method 'onViewClicked'");
    target.pwdVisi = Utils.castView(view, R.id.cb_pwd_visi, "field 'pwdVisi'", CheckBox.class);
    pwdVisiView = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until the main
    // thread re-enables it, so a rapid double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same handler, so the activity must branch on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.accountList = Utils.findRequiredViewAsType(source, R.id.iv_account_list, "field 'accountList'", ImageView.class);
    target.mUserLL = Utils.findRequiredViewAsType(source, R.id.liner_user_id, "field 'mUserLL'", LinearLayout.class);
    target.cbRememberPwdVisi = Utils.findRequiredViewAsType(source, R.id.cb_remember_pwd_visi, "field 'cbRememberPwdVisi'", CheckBox.class);
    target.tvRememberPwd = Utils.findRequiredViewAsType(source, R.id.tv_remember_pwd, "field 'tvRememberPwd'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_zh_pwd, "field 'tv_forget_zh_pwd' and method 'onViewClicked'");
    target.tv_forget_zh_pwd = Utils.castView(view, R.id.tv_forget_zh_pwd, "field 'tv_forget_zh_pwd'", TextView.class);
    tvForgetZhPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onViewClicked'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLanguage = Utils.findRequiredViewAsType(source, R.id.iv_language, "field 'ivLanguage'", ImageView.class);
    // From here on the views are click-only: no activity field holds them, and this binding keeps
    // them just so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_wifi_monitoring, "method 'onViewClicked'");
    tvWifiMonitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onViewClicked'");
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setup_net_tool, "method 'onViewClicked'");
    tvSetupNetToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remember_pwd, "method 'onViewClicked'");
    llRememberPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app_logo, "method 'onViewClicked'");
    ivAppLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    llLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ble_monitoring, "method 'onViewClicked'");
    tvBleMonitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a repeated call hits the null check and throws instead of
    // nulling fields twice.
    V2LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every injected field, so the activity must not touch these views after unbind.
    target.userName = null;
    target.userPwd = null;
    target.pwdVisi = null;
    target.accountList = null;
    target.mUserLL = null;
    target.cbRememberPwdVisi = null;
    target.tvRememberPwd = null;
    target.tvLanguage = null;
    target.tv_forget_zh_pwd = null;
    target.tv_forget_pwd = null;
    target.ivLanguage = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    pwdVisiView.setOnClickListener(null);
    pwdVisiView = null;
    tvForgetZhPwdView.setOnClickListener(null);
    tvForgetZhPwdView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvWifiMonitoringView.setOnClickListener(null);
    tvWifiMonitoringView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    tvSetupNetToolView.setOnClickListener(null);
    tvSetupNetToolView = null;
    llRememberPwdView.setOnClickListener(null);
    llRememberPwdView = null;
    ivAppLogoView.setOnClickListener(null);
    ivAppLogoView = null;
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
    tvBleMonitoringView.setOnClickListener(null);
    tvBleMonitoringView = null;
  }
}
