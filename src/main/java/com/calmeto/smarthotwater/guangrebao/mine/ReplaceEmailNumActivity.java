/*
 * Lets the user bind or replace an email address: they request a verification code, then submit
 * the code with the address. setUpView reads "emailType" from the intent to pick the title.
 * setUpData attaches watchers that enable the code and confirm buttons only when their inputs have
 * text. onViewClicked checks the input before asking the presenter for request 8 (send code) or
 * request 48 (bind). Results come back through onDataBack, which either starts a countdown after a
 * code is sent or returns result 0x8 and finishes after a successful bind. The disposable field
 * holds the running countdown, which is disposed on restart and in onDestroy.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.login.model.EmailCodeInfo;
import com.calmeto.login.util.RegularUtils;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.mine.bean.ReplaceEmailInfo;
import com.calmeto.smarthotwater.guangrebao.mine.model.ReplaceEmailModel;
import com.calmeto.smarthotwater.guangrebao.mine.util.InputMethodUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ReplaceEmailNumActivity extends BaseMvpActivity<ReplaceEmailModel> {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.check_code)
    EditText checkCode;
    @BindView(R.id.code_btn)
    TextView codeBtn;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.btn_confirm)
    TextView confirmBtn;
    @BindView(R.id.tv_email)
    EditText EmailView;
    /**
     * The active countdown subscription, or null before the first code is sent.
     */
    private Disposable disposable;
    private int emailType;

    @Override
    public void setUpView() {
        // 0 selects the bind title and any other value selects the replace title; only the title
        // depends on this value.
        emailType = getIntent().getIntExtra("emailType", 0);
        titleText.setText(emailType == 0 ?getString(R.string.bind_email) : getString(R.string.replace_email));
        // Text outside Chinese uses a smaller size in both input fields.
        if (!LanguageUtil.checkLanguageZh()) {
            checkCode.setTextSize(14);
            EmailView.setTextSize(14);
        }
    }

    @Override
    public void setUpData() {
        EmailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty email hides the clear icon and disables the code button with the dimmed
                // colour and background; any text enables it again. The address format is checked
                // only on click.
                if (StringUtils.isEmpty(s.toString())) {
                    ivEmail.setVisibility(View.INVISIBLE);
                    codeBtn.setEnabled(false);
                    codeBtn.setTextColor(ContextCompat.getColor(ReplaceEmailNumActivity.this, R.color.color_80332C2B));
                    codeBtn.setBackground(ContextCompat.getDrawable(ReplaceEmailNumActivity.this, R.drawable.bg_btn_confirm_status));
                } else {
                    ivEmail.setVisibility(View.VISIBLE);
                    codeBtn.setEnabled(true);
                    codeBtn.setTextColor(ContextCompat.getColor(ReplaceEmailNumActivity.this, R.color.color_332C2B));
                    codeBtn.setBackground(ContextCompat.getDrawable(ReplaceEmailNumActivity.this, R.drawable.bg_login_out_status));
                }
            }
        });
        checkCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivCode.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                // Confirm is enabled only when both fields have text. This runs only when the code
                // field changes, which is why the click handler checks the email again.
                if (!StringUtils.isEmpty(EmailView.getText().toString())
                        && !StringUtils.isEmpty(s.toString())) {
                    confirmBtn.setEnabled(true);
                    confirmBtn.setTextColor(ContextCompat.getColor(ReplaceEmailNumActivity.this, R.color.color_332C2B));
                    confirmBtn.setBackground(getDrawable(R.drawable.bg_login_out_status));
                } else {
                    confirmBtn.setEnabled(false);
                    confirmBtn.setTextColor(ContextCompat.getColor(ReplaceEmailNumActivity.this, R.color.color_80332C2B));
                    confirmBtn.setBackground(getDrawable(R.drawable.bg_btn_confirm_status));
                }
            }
        });
    }

    @Override
    public ReplaceEmailModel setModel() {
        return new ReplaceEmailModel();
    }

    @Override
    public void onDataBack(int distinguish, Object... objects) {
        switch (distinguish) {
            // A code of 0 means the email was sent; otherwise the data text is shown and no
            // countdown starts.
            case 8: //获取验证码
                EmailCodeInfo emailCodeInfo = (EmailCodeInfo) objects[0];
                if (emailCodeInfo.code == 0) {
                    ToastUtils.showShort(getString(R.string.email_send));
                    startTime();
                } else {
                    ToastUtils.showShort(emailCodeInfo.data);
                }
                break;
            case 48: //绑定邮箱
                ReplaceEmailInfo replaceEmailInfo = (ReplaceEmailInfo) objects[0];
                // On success the keyboard is closed before finishing, and result 0x8 is returned
                // to the launching screen.
                if (replaceEmailInfo.code == 0) {
                    InputMethodUtils.closeKeyboard(this);
                    setResult(0x8);
                    finish();
                } else {
                    ToastUtils.showShort(replaceEmailInfo.message);
                }
        }
    }

    private void startTime() {
        // Disposing the previous countdown keeps two timers from writing to codeBtn at the same
        // time.
        if (disposable != null) {
            disposable.dispose();
        }
        // Emits 0 at once and then once a second; ticks are observed on the main thread because
        // they change views.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    codeBtn.setBackground(getDrawable(R.drawable.bg_btn_confirm_status));
                    // At aLong = 0 the button reads "59s" and stays disabled. At aLong = 59 the
                    // remainder is 0, so the button shows the re-request text and is enabled
                    // again, and the subscription disposes itself about 59 seconds after the code
                    // was sent.
                    codeBtn.setText(59 - aLong > 0 ? (59 - aLong) + "s" : getString(R.string.re_request));
                    codeBtn.setEnabled(59 - aLong > 0 ? false : true);
                    if (59 - aLong <= 0) {
                        disposable.dispose();
                        codeBtn.setBackground(getDrawable(R.drawable.bg_login_out_status));
                    }
                });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_replace_email_num;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick changes views after the activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_finish, R.id.code_btn, R.id.iv_email, R.id.iv_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.code_btn:
                // An empty or badly formed address is rejected with a toast before any request is
                // made.
                if (TextUtils.isEmpty(getContent(EmailView))) {
                    ToastUtils.showShort(getString(R.string.please_enter_email_address));
                    return;
                }
                if (RegularUtils.isEmail(getContent(EmailView))) {
                    mPresenter.getData(this, 8, getContent(EmailView));
                } else {
                    ToastUtils.showShort(getString(R.string.email_format_error));
                    return;
                }
                break;
            case R.id.iv_email:
                EmailView.setText("");
                break;
            case R.id.iv_code:
                checkCode.setText("");
                break;
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(EmailView.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.please_enter_email_address));
                    return;
                }
                if (RegularUtils.isEmail(EmailView.getText().toString())) {
                    if (!TextUtils.isEmpty(getContent(checkCode))) {
                        // Checked in order: email present, email format, then code present.
                        // Request 48 receives the code first and the email second.
                        mPresenter.getData(this, 48, getContent(checkCode), getContent(EmailView));
                    } else {
                        ToastUtils.showShort(getString(R.string.request_code));
                        return;
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.email_format_error));
                    return;
                }
                break;
        }
    }
}
