/*
 * Connects the sign-up screen's views to a SignUpActivity. The constructor looks up each view by
 * id in the given root and stores it in the activity's fields. It routes clicks on nine of these
 * views to the activity's single onViewClicked method. Those nine clickable views are also kept in
 * this object's own fields, so that unbind can later detach their listeners. unbind clears the
 * activity's view fields and every listener, and may run only once per instance. The lookups
 * happen in the constructor, so the layout must already be inside the source view when the binding
 * is created.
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

/**
 *SignUpActivity的绑定类，对应ViewBinding
 */
public class SignUpActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private SignUpActivity target;

    /**
     * Each clickable view is held here, apart from the activity's fields, because unbind nulls
     * those fields before it removes listeners, and the return and policy views have no activity
     * field at all.
     */
    private View signUpViaPhoneView;
    private View signUpViaEmailView;
    private View requestCodeView;
    private View requestEmailCodeView;
    private View pwdVisiView;
    private View pwdVisiConfirmView;
    private View signUpView;
    private View returnView;
    private View policyView;

    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description when the id is
        // absent, and castView throws the same kind of exception if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_sign_up_via_phone, "field 'signUpViaPhone' and method 'onViewClicked'");
        target.signUpViaPhone = Utils.castView(view, R.id.tv_sign_up_via_phone, "field 'signUpViaPhone'", TextView.class);
        signUpViaPhoneView = view;
        // ButterKnife's debouncing listener drops a click that lands while another debounced click
        // is still pending, then forwards the click to doClick. Every clickable view here calls
        // the same onViewClicked, which must tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_up_via_email, "field 'signUpViaEmail' and method 'onViewClicked'");
        target.signUpViaEmail = Utils.castView(view, R.id.tv_sign_up_via_email, "field 'signUpViaEmail'", TextView.class);
        signUpViaEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one call.
        target.inputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'inputAccount'", EditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'code'", EditText.class);
        target.inputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'inputPwd'", EditText.class);
        target.inputPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_input_pwd_confirm, "field 'inputPwdConfirm'", EditText.class);
        target.agreePolicy = Utils.findRequiredViewAsType(source, R.id.cb_agree_policy, "field 'agreePolicy'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_request_code, "field 'requestCode' and method 'onViewClicked'");
        target.requestCode = Utils.castView(view, R.id.tv_request_code, "field 'requestCode'", TextView.class);
        requestCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_request_email_code, "field 'requestEmailCode' and method 'onViewClicked'");
        target.requestEmailCode = Utils.castView(view, R.id.tv_request_email_code, "field 'requestEmailCode'", TextView.class);
        requestEmailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The divider lines are bound as plain View, so no cast is done and any view type with
        // that id is accepted.
        target.linePhone = Utils.findRequiredView(source, R.id.view_line_phone, "field 'linePhone'");
        target.lineEmail = Utils.findRequiredView(source, R.id.view_line_email, "field 'lineEmail'");
        // The visibility checkboxes use a click listener rather than a checked-change listener, so
        // only user taps reach onViewClicked, not setChecked calls made from code.
        view = Utils.findRequiredView(source, R.id.cb_pwd_visi, "field 'pwdVisi' and method 'onViewClicked'");
        target.pwdVisi = Utils.castView(view, R.id.cb_pwd_visi, "field 'pwdVisi'", CheckBox.class);
        pwdVisiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_pwd_visi_confirm, "field 'pwdVisiConfirm' and method 'onViewClicked'");
        target.pwdVisiConfirm = Utils.castView(view, R.id.cb_pwd_visi_confirm, "field 'pwdVisiConfirm'", CheckBox.class);
        pwdVisiConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneOrEmail = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'phoneOrEmail'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
        target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The return and policy views get only a listener and no activity field, so unbind only
        // detaches their listeners.
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
        policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field first, so a second unbind finds null
        // and throws instead of touching state that is already cleared.
        SignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's references lets the views be released along with the activity's
        // layout after unbinding.
        target.signUpViaPhone = null;
        target.signUpViaEmail = null;
        target.inputAccount = null;
        target.code = null;
        target.inputPwd = null;
        target.inputPwdConfirm = null;
        target.agreePolicy = null;
        target.requestCode = null;
        target.requestEmailCode = null;
        target.linePhone = null;
        target.lineEmail = null;
        target.pwdVisi = null;
        target.pwdVisiConfirm = null;
        target.phoneOrEmail = null;
        target.tvArea = null;
        target.tvSignUp = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds through the captured target.
        signUpViaPhoneView.setOnClickListener(null);
        signUpViaPhoneView = null;
        signUpViaEmailView.setOnClickListener(null);
        signUpViaEmailView = null;
        requestCodeView.setOnClickListener(null);
        requestCodeView = null;
        requestEmailCodeView.setOnClickListener(null);
        requestEmailCodeView = null;
        pwdVisiView.setOnClickListener(null);
        pwdVisiView = null;
        pwdVisiConfirmView.setOnClickListener(null);
        pwdVisiConfirmView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        returnView.setOnClickListener(null);
        returnView = null;
        policyView.setOnClickListener(null);
        policyView = null;
    }
}
