/*
 * Runs a sign-up screen that registers an account with either a phone number or an email address,
 * plus a verification code and a password. The current mode is kept only as the text of the
 * phoneOrEmail label: updateView sets it, and the rest of the class compares it against string
 * resources. When the account is typed in full, the screen sends request 184 to the presenter.
 * onDataBack then enables or greys the code and sign-up buttons based on the reply. A successful
 * code request (8 or 9) starts a self-disposing countdown, and a successful sign-up (105 or 106)
 * opens SignUpSuccessActivity and closes this screen.
 */
package com.calmeto.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.util.DialogUtil;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.login.R;
import com.calmeto.login.model.EmailCodeInfo;
import com.calmeto.login.model.PhoneCodeInfo;
import com.calmeto.login.model.SignUpModel;
import com.calmeto.login.util.PrivacySecondDialog;
import com.calmeto.login.util.RegularUtils;
import com.calmeto.login.util.Shutil;
import com.calmeto.login.util.SimpleUtil;
import com.calmeto.login.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Binds its views with ButterKnife ids and sends every network call as mPresenter.getData with a
 * numeric request code; each reply comes back through onDataBack under that same code.
 */
public class SignUpActivity extends BaseMvpActivity<SignUpModel> {
    @BindView(3575)
    TextView phoneOrEmail;
    @BindView(3032)
    EditText inputAccount;
    @BindView(3033)
    EditText code;
    @BindView(3528)
    TextView requestCode;
    @BindView(3034)
    EditText inputPwd;
    @BindView(2960)
    CheckBox pwdVisi;
    @BindView(3035)
    EditText inputPwdConfirm;
    @BindView(2961)
    CheckBox pwdVisiConfirm;
    @BindView(3541)
    TextView tvSignUp;
    @BindView(2958)
    CheckBox agreePolicy;
    @BindView(3544)
    TextView signUpViaPhone;
    @BindView(3591)
    View linePhone;
    @BindView(3543)
    TextView signUpViaEmail;
    @BindView(3590)
    View lineEmail;
    @BindView(3529)
    TextView requestEmailCode;
    @BindView(3439)
    TextView tvArea;
    /**
     * Countdown subscription for the phone-code button; it is non-null and not yet disposed while
     * that countdown runs.
     */
    private Disposable disposable;
    /**
     * Countdown subscription for the email-code button; updateView and onDestroy cancel it the
     * same way as the phone one.
     */
    private Disposable disposableEamil;
    private int curIndex=0;


    @Override
    public int setLayout() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void setUpView() {
        agreePolicy.setChecked(false);
        if (!LanguageUtil.checkLanguageZh()){
            updateView(ConvertUtils.dp2px(20), false, 50);
        }else {
            updateView(ConvertUtils.dp2px(8), true, 11);
        }
        inputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any space is removed as soon as it appears: "a  b" splits into "a", "" and "b",
                // which join back to "ab".
                if (charSequence.toString().contains(" ")) {
                    String[] tempArr = charSequence.toString().split(" ");
                    StringBuilder temp = new StringBuilder();
                    for(int j = 0; j < tempArr.length; j++) {
                        temp.append(tempArr[j]);
                    }
                    // setText fires this watcher again, but the new text has no space, so the
                    // recursion stops after one extra pass.
                    inputAccount.setText(temp.toString());
                    // i is where the change began, so the cursor goes back to where the space was
                    // typed, e.g. position 2 after typing a space at the end of "ab".
                    inputAccount.setSelection(i);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Phone mode is detected by comparing the label text, so the label must be set
                // before the account field changes.
                if (phoneOrEmail.getText().toString().equals(getString(R.string.phone_number))) {
                    // Only the length is checked here: exactly 11 characters after trimming,
                    // matching the filter updateView sets for phone mode; RegularUtils.isPhone
                    // runs only when a code is requested.
                    boolean isPhone = editable.toString().trim().length() == 11;
                    if (isPhone) {
                        // The phone goes in the third argument and the email slot is empty;
                        // onDataBack case 184 decides from the reply whether the buttons turn on.
                        mPresenter.getData(SignUpActivity.this, 184, "",inputAccount.getText().toString());
                    } else {
                        // Any other length greys the sign-up and phone-code buttons, so shortening
                        // a number that was already valid disables them again.
                        tvSignUp.setEnabled(false);
                        requestCode.setEnabled(false);
                        tvSignUp.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_btn_confirm_status));
                        requestCode.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_btn_confirm_status));
                        tvSignUp.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.color_80332C2B));
                        requestCode.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.color_80332C2B));
                    }
                } else {
                    String e=editable.toString().trim().replace(" ","");
                    if (Patterns.EMAIL_ADDRESS.matcher(e).matches()) {
                        mPresenter.getData(SignUpActivity.this, 184, inputAccount.getText().toString(), "");
                    } else {
                        // An address that does not match greys the sign-up and email-code buttons
                        // until a later validation succeeds.
                        tvSignUp.setSelected(false);
                        tvSignUp.setEnabled(false);
                        requestEmailCode.setSelected(false);
                        requestEmailCode.setEnabled(false);
                        requestEmailCode.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_btn_confirm_status));
                        tvSignUp.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_btn_confirm_status));
                        tvSignUp.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.color_80332C2B));
                        requestEmailCode.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.color_80332C2B));
                    }
                }
            }
        });
        setTextChanged(inputPwd);
        setTextChanged(inputPwdConfirm);
    }

    @Override
    public SignUpModel setModel() {
        return new SignUpModel();
    }

    @Override
    public void onDataBack(int reqCode, Object... params) {
        switch (reqCode) {
            case 9://获取手机验证码
                PhoneCodeInfo phoneCodeInfo = (PhoneCodeInfo) params[0];
                // A code of 0 means the code was sent: the user sees a toast and the countdown
                // starts; otherwise the data text of the reply is shown.
                if (phoneCodeInfo.code == 0) {
                    ToastUtils.showShort(getString(R.string.phone_code_sent));
                    setTimer();
                } else {
                    ToastUtils.showShort(phoneCodeInfo.data);
                }
                break;
            case 8://获取邮箱验证码
                EmailCodeInfo emailCodeInfo = (EmailCodeInfo) params[0];
                if (emailCodeInfo.code == 0) {
                    ToastUtils.showShort(getString(R.string.email_code_sent));
                    setTimerEmail();
                } else {
                    ToastUtils.showShort(emailCodeInfo.data);
                }
                break;
            case 105://手机号注册
            case 106://邮箱注册 params0:账号(手机号或者邮箱) params1:验证码 params2:密码
                // Phone and email sign-up replies are handled the same way.
                V2BaseInfo v2BaseInfo = (V2BaseInfo) params[0];
                if (v2BaseInfo.code == 0) {
                    Intent intent = new Intent(SignUpActivity.this, SignUpSuccessActivity.class);
                    // The success screen gets the account and the password field's content, not
                    // the Shutil.encryptToSHA value that was sent with the request.
                    intent.putExtra("username", getContent(inputAccount));
                    intent.putExtra("pwd", getContent(inputPwd));
                    startActivity(intent);
                    finish();
                } else {
                    // Blank message fields are filled with loading_fail, so the toast never shows
                    // empty text; Chinese uses errorMessage and other languages use message.
                    final String loadFail = getString(R.string.loading_fail);
                    if (v2BaseInfo != null) {
                        if (TextUtils.isEmpty(v2BaseInfo.errorMessage)) {
                            v2BaseInfo.errorMessage = loadFail;
                        }
                        if (TextUtils.isEmpty(v2BaseInfo.message)) {
                            v2BaseInfo.message = loadFail;
                        }
                        ToastUtils.showShort(LanguageUtil.checkLanguageZh() ? v2BaseInfo.errorMessage : v2BaseInfo.message);
                    } else {
                        ToastUtils.showShort(loadFail);
                    }
                }
                break;
            case 184://账号验证  params1:邮箱 params2:手机号
                V2BaseInfo validate = (V2BaseInfo) params[0];
                // A code of 0 means the account passed validation; all three buttons take the same
                // result, including the code button hidden in the current mode.
                tvSignUp.setEnabled(validate.code == 0);
                requestCode.setEnabled(validate.code == 0);
                requestEmailCode.setEnabled(validate.code == 0);
                tvSignUp.setBackground(validate.code == 0 ? ContextCompat.getDrawable(SignUpActivity.this, R.drawable.login_via_shape) : ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_btn_confirm_status));
                tvSignUp.setTextColor(validate.code == 0 ? ContextCompat.getColor(SignUpActivity.this, R.color.color_332C2B) : ContextCompat.getColor(SignUpActivity.this, R.color.color_80332C2B));
                requestCode.setBackground(validate.code == 0 ? ContextCompat.getDrawable(SignUpActivity.this, R.drawable.login_via_shape) : ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_btn_confirm_status));
                requestCode.setTextColor(validate.code == 0 ? ContextCompat.getColor(SignUpActivity.this, R.color.color_332C2B) : ContextCompat.getColor(SignUpActivity.this, R.color.color_80332C2B));
                requestEmailCode.setBackground(validate.code == 0 ? ContextCompat.getDrawable(SignUpActivity.this, R.drawable.login_via_shape) : ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_btn_confirm_status));
                requestEmailCode.setTextColor(validate.code == 0 ? ContextCompat.getColor(SignUpActivity.this, R.color.color_332C2B) : ContextCompat.getColor(SignUpActivity.this, R.color.color_80332C2B));
                // On failure the server text is shown in the language-matched field, the same way
                // as the sign-up failure toast.
                if (validate.code != 0){
                    ToastUtils.showShort(LanguageUtil.checkLanguageZh() ? validate.errorMessage : validate.message);
                }
                break;
        }
    }


    @Override
    public void setUpData() {

    }

    @OnClick({3132, 3544, 3543, 3515, 2960, 2961, 3528, 3529, 3541})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        } else if (view.getId() == R.id.tv_sign_up_via_phone) {
            // Switching tabs resets the whole form through updateView, including any running
            // countdown.
            updateView(ConvertUtils.dp2px(8), true, 11);
        } else if (view.getId() == R.id.tv_sign_up_via_email) {
            updateView(ConvertUtils.dp2px(20), false, 50);
        } else if (view.getId() == R.id.cb_pwd_visi) {
            // Checked shows the password as plain characters; unchecked masks it again.
            if (pwdVisi.isChecked()) {
                inputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                inputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor to the end, because changing the transformation can move it
            // elsewhere.
            inputPwd.setSelection(inputPwd.getText().length());
        } else if (view.getId() == R.id.cb_pwd_visi_confirm) {
            if (pwdVisiConfirm.isChecked()) {
                inputPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                inputPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            inputPwdConfirm.setSelection(inputPwdConfirm.getText().length());
        } else if (view.getId() == R.id.tv_request_code) {
            // The mode comes from the label: email mode sends request 8 and phone mode sends
            // request 9, but only after the field is non-empty and passes RegularUtils; otherwise
            // a toast explains the problem.
            if (phoneOrEmail.getText().toString().equals(getString(R.string.mailbox))) {//邮箱号
                if (TextUtils.isEmpty(inputAccount.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.empty_email_address));
                } else if (RegularUtils.checkEmail(inputAccount.getText().toString())) {
                    mPresenter.getData(this, 8, inputAccount.getText().toString());
                } else {
                    ToastUtils.showShort(getString(R.string.wrong_email_address));
                }
            } else {
                if (TextUtils.isEmpty(inputAccount.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.empty_phone_number));
                } else if (RegularUtils.isPhone(inputAccount.getText().toString())) {
                    mPresenter.getData(this, 9, inputAccount.getText().toString());
                } else {
                    ToastUtils.showShort(getString(R.string.wrong_phone_number));
                }
            }
        } else if (view.getId() == R.id.tv_request_email_code) {//邮箱验证码
            if (phoneOrEmail.getText().toString().equals(getString(R.string.mailbox))) {//邮箱号
                if (TextUtils.isEmpty(inputAccount.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.empty_email_address));
                } else if (RegularUtils.checkEmail(inputAccount.getText().toString())) {
                    mPresenter.getData(this, 8, inputAccount.getText().toString());
                } else {
                    ToastUtils.showShort(getString(R.string.wrong_email_address));
                }
            } else {
                if (TextUtils.isEmpty(inputAccount.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.empty_phone_number));
                } else if (RegularUtils.isPhone(inputAccount.getText().toString())) {
                    mPresenter.getData(this, 9, inputAccount.getText().toString());
                } else {
                    ToastUtils.showShort(getString(R.string.wrong_phone_number));
                }
            }
        } else if (view.getId() == R.id.tv_policy) {
            // Chinese-language users get the policy page through showPolicyDetail with a fixed
            // address; others get showPolicyDetailActivity.
            if (LanguageUtil.checkLanguageZh()){
                SimpleUtil.showPolicyDetail(SignUpActivity.this, "https://app.policy-host.example/bin/PrivacyPolicy/Solar_Heater/Solar_Heater_Privacy_Policy_zh_CN.html");
            }else {
                SimpleUtil.showPolicyDetailActivity(SignUpActivity.this,true);
            }
        } else if (view.getId() == R.id.tv_sign_up) {//注册
            // The checks run in order and stop at the first one that fails: code, password,
            // confirmation, length, content rule, then match.
            if (TextUtils.isEmpty(getContent(code))) {
                ToastUtils.showShort(getString(R.string.sign_up_03));
                return;
            }
            if (TextUtils.isEmpty(getContent(inputPwd))) {
                ToastUtils.showShort(getString(R.string.sign_up_04));
                return;
            }
            if (TextUtils.isEmpty(getContent(inputPwdConfirm))) {
                ToastUtils.showShort(getString(R.string.sign_up_05));
                return;
            }
            // The length must be 6 to 16 inclusive: "abc12" (5 characters) and any 17-character
            // password are both rejected.
            if (getContent(inputPwd).length()<6||getContent(inputPwd).length()>16){
                ToastUtils.showShort(getString(R.string.pwd_too_simple));
                return;
            }
            if (!StringUtil.isContainAll(getContent(inputPwd))) {
                ToastUtils.showShort(getString(R.string.pwd_number_letter));
                return;
            }
            // The two fields are compared only after the password itself has passed the earlier
            // checks.
            if (!getContent(inputPwd).equals(getContent(inputPwdConfirm))) {
                ToastUtils.showShort(getString(R.string.different_pwd_input));
                return;
            }
            // With the policy box ticked, the request goes out directly; otherwise a dialog asks
            // first.
            if (agreePolicy.isChecked()) {
                if (getString(R.string.mailbox).equals(getContent(phoneOrEmail))) {//邮箱号 params0:账号(手机号或者邮箱) params1:验证码 params2:密码
                    // The password goes through Shutil.encryptToSHA before sending; the account
                    // and code go as entered. Request 106 is email sign-up.
                    mPresenter.getData(SignUpActivity.this, 106, getContent(inputAccount), getContent(code), Shutil.encryptToSHA(getContent(inputPwd)));
                } else if (getString(R.string.phone_number).equals(getContent(phoneOrEmail))) {
                    mPresenter.getData(SignUpActivity.this, 105, getContent(inputAccount), getContent(code), Shutil.encryptToSHA(getContent(inputPwd)));
                }
            } else {
                // The dialog's positive button sends the same request as above without ticking the
                // box, and the negative button does nothing.
                DialogUtil.showDialog(new PrivacySecondDialog(SignUpActivity.this, getString(R.string.notice), new PrivacySecondDialog.SecondPrivacyOnClickListener() {
                    @Override
                    public void positiveClickedListener() {
                        if (getString(R.string.mailbox).equals(getContent(phoneOrEmail))) {//邮箱号 params0:账号(手机号或者邮箱) params1:验证码 params2:密码
                            mPresenter.getData(SignUpActivity.this, 106, getContent(inputAccount), getContent(code), Shutil.encryptToSHA(getContent(inputPwd)));
                        } else if (getString(R.string.phone_number).equals(getContent(phoneOrEmail))) {
                            mPresenter.getData(SignUpActivity.this, 105, getContent(inputAccount), getContent(code), Shutil.encryptToSHA(getContent(inputPwd)));
                        }
                    }

                    @Override
                    public void negativeClickListener() {
                    }

                    @Override
                    public void privacyClickListener() {
                        // The policy link inside the dialog always opens showPolicyDetailActivity,
                        // whatever the language.
                        SimpleUtil.showPolicyDetailActivity(SignUpActivity.this,true);
                    }
                }));
            }
        }
    }

    /**
     * Switches the form between phone and email mode: it changes the label, which code button is
     * visible, the account input type, hint and length filter, the tab styles and the area view,
     * then clears every field.
     */
    private void updateView(int marginStart, boolean isPhone, int inputLength) {
        phoneOrEmail.setText(isPhone ? getString(R.string.phone_number) : getString(R.string.mailbox));
        requestCode.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        requestEmailCode.setVisibility(isPhone ? View.GONE : View.VISIBLE);
        // A running countdown is cancelled and its button text reset, so a half-finished timer
        // never carries over into the other mode.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            requestCode.setText(getString(R.string.get_sms_code));
        }
        if (disposableEamil != null && !disposableEamil.isDisposed()) {
            disposableEamil.dispose();
            requestEmailCode.setText(getString(R.string.get_sms_code));
        }
        inputAccount.setInputType(isPhone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Clearing the account fires the account watcher, which reads the label already set above
        // and greys the buttons for the empty input.
        inputAccount.setText("");
        inputAccount.setHint(isPhone ? R.string.phone_number : R.string.hint_email_address);
        code.setText("");
        code.setHint(R.string.hint_code);
        inputPwd.setText("");
        inputPwdConfirm.setText("");
        // The filter caps both typed and pasted input: 11 characters for phone, 50 for email.
        InputFilter[] filters = {new InputFilter.LengthFilter(inputLength)};
        inputAccount.setFilters(filters);
        signUpViaPhone.setTextSize(isPhone ? 18 : 16);
        signUpViaPhone.setTextColor(isPhone ? ContextCompat.getColor(this, R.color.color_332C2B) : ContextCompat.getColor(this, R.color.color_8B8B8C));
        linePhone.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        signUpViaEmail.setTextSize(isPhone ? 16 : 18);
        signUpViaEmail.setTextColor(isPhone ? ContextCompat.getColor(this, R.color.color_8B8B8C) : ContextCompat.getColor(this, R.color.color_332C2B));
        lineEmail.setVisibility(isPhone ? View.GONE : View.VISIBLE);
        tvArea.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        // The cast needs inputAccount to have ConstraintLayout parameters; the passed margin
        // becomes its left margin, with 13dp on top.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) inputAccount.getLayoutParams();
        layoutParams.setMargins(marginStart, ConvertUtils.dp2px(13), 0, 0);
        inputAccount.setLayoutParams(layoutParams);
    }

    /**
     * Attaches the same space-stripping watcher used for the account field, without any
     * validation.
     */
    private void setTextChanged(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // "a b" becomes "ab", and the cursor goes back to where the space was typed; the
                // second pass finds no space and stops.
                if (charSequence.toString().contains(" ")) {
                    String[] tempArr = charSequence.toString().split(" ");
                    StringBuilder temp = new StringBuilder();
                    for(int j = 0; j < tempArr.length; j++) {
                        temp.append(tempArr[j]);
                    }
                    editText.setText(temp.toString());
                    editText.setSelection(i);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * interval(0, 1, SECONDS) emits 0 at once and then one value per second, so the label reads
     * 59s, 58s … 1s, and at tick 59, about 59 seconds in, it shows request_code_again and
     * re-enables the button.
     */
    private void setTimer() {
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The grey background is set again on every tick, so the button looks inactive
                    // for the whole countdown.
                    requestCode.setBackground(getDrawable(R.drawable.login_via_shape_grey));
                    requestCode.setText(59 - aLong > 0 ? 59 - aLong + "s" : getString(R.string.request_code_again));
                    requestCode.setEnabled(59 - aLong <= 0);
                    if (59 - aLong <= 0) {
                        // Disposing stops the ticks; without it, each later tick would set the
                        // grey background again over the restored one.
                        disposable.dispose();
                        requestCode.setBackground(getDrawable(R.drawable.login_via_shape));
                    }
                });
    }

    /**
     * Same countdown as setTimer, but for the email-code button and its own disposable.
     */
    private void setTimerEmail() {
        disposableEamil = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    requestEmailCode.setBackground(getDrawable(R.drawable.login_via_shape_grey));
                    requestEmailCode.setText(59 - aLong > 0 ? 59 - aLong + "s" : getString(R.string.request_code_again));
                    requestEmailCode.setEnabled(59 - aLong <= 0);
                    if (59 - aLong <= 0) {
                        // The email countdown disposes itself at tick 59, just as the phone
                        // countdown does.
                        disposableEamil.dispose();
                        requestEmailCode.setBackground(getDrawable(R.drawable.login_via_shape));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both countdowns are cancelled, so no tick reaches the views after the activity is
        // destroyed; null marks them as stopped.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (disposableEamil != null) {
            disposableEamil.dispose();
            disposableEamil = null;
        }
    }
}
