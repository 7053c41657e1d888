/*
 * Screen for binding or replacing the account's phone number: the user enters a number, requests
 * an SMS code, types the code and confirms. Two text watchers keep the clear icons and the enabled
 * state and style of the code and confirm buttons in line with the fields. onViewClicked validates
 * input before asking the presenter for request 9 (send code) or 47 (submit number and code).
 * Replies come back through onDataBack keyed by the same numbers. A sent code starts a one-second
 * countdown held in disposable, which onDestroy disposes, and a successful submit returns result
 * code 6 and closes the screen.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.login.model.PhoneCodeInfo;
import com.calmeto.login.util.RegularUtils;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.mine.bean.ReplacePhoneInfo;
import com.calmeto.smarthotwater.guangrebao.mine.model.ReplacePhoneModel;
import com.calmeto.smarthotwater.guangrebao.mine.util.InputMethodUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 替换手机号
 */
public class ReplacePhoneNumActivity extends BaseMvpActivity<ReplacePhoneModel> {

    @BindView(R.id.tv_phone)
    EditText  phoneView;
    @BindView(R.id.check_code)
    EditText  checkCode;
    @BindView(R.id.code_btn)
    TextView  codeBtn;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.btn_confirm)
    TextView  confirmBtn;
    @BindView(R.id.title_text)
    TextView  titleText;

    /**
     * Subscription of the running resend countdown; it is replaced on each new countdown and
     * disposed in onDestroy so ticks stop touching views once the screen is gone.
     */
    private Disposable disposable;
    /**
     * Read from the intent extra "phoneType"; 0, which is also the default when the extra is
     * absent, titles the screen as binding a phone, and any other value as replacing one.
     */
    private int        phoneType;

    @Override
    public void setUpView() {
        phoneType = getIntent().getIntExtra("phoneType", 0);
        titleText.setText(phoneType == 0 ?  getString(R.string.bind_phone) : getString(R.string.replace_phone_num));
    }

    @Override
    public void setUpData() {
        phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty number hides the clear icon and greys out and disables the code button,
                // so no code can be requested without a number; any text re-enables it, and the
                // format is checked only on click.
                if (StringUtils.isEmpty(s.toString())) {
                    ivPhone.setVisibility(View.INVISIBLE);
                    codeBtn.setEnabled(false);
                    codeBtn.setTextColor(ContextCompat.getColor(ReplacePhoneNumActivity.this, R.color.color_80332C2B));
                    codeBtn.setBackground(ContextCompat.getDrawable(ReplacePhoneNumActivity.this, R.drawable.bg_btn_confirm_status));
                } else {
                    ivPhone.setVisibility(View.VISIBLE);
                    codeBtn.setEnabled(true);
                    codeBtn.setTextColor(ContextCompat.getColor(ReplacePhoneNumActivity.this, R.color.color_332C2B));
                    codeBtn.setBackground(ContextCompat.getDrawable(ReplacePhoneNumActivity.this, R.drawable.bg_login_out_status));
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
                // Re-evaluated on each code edit: the confirm button is enabled only when the
                // phone field and the code are both non-empty at that moment.
                ivCode.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                if (StringUtils.isEmpty(phoneView.getText().toString()) || StringUtils.isEmpty(s.toString())) {
                    confirmBtn.setEnabled(false);
                    confirmBtn.setTextColor(ContextCompat.getColor(ReplacePhoneNumActivity.this, R.color.color_80332C2B));
                    confirmBtn.setBackground(getDrawable(R.drawable.bg_btn_confirm_status));
                } else {
                    confirmBtn.setEnabled(true);
                    confirmBtn.setTextColor(ContextCompat.getColor(ReplacePhoneNumActivity.this, R.color.color_332C2B));
                    confirmBtn.setBackground(getDrawable(R.drawable.bg_login_out_status));
                }
            }
        });
    }

    @Override
    public ReplacePhoneModel setModel() {
        return new ReplacePhoneModel();
    }

    @Override
    public void onDataBack(int i, Object... objects) {
        // Dispatches on the request number passed to mPresenter.getData in onViewClicked; other
        // numbers are ignored.
        switch (i) {
            case 9:
                PhoneCodeInfo phoneCodeInfo = (PhoneCodeInfo) objects[0];
                // Code 0 means the SMS was sent, so show a toast and start the resend countdown;
                // otherwise the server text in data is shown and the button stays usable.
                if (phoneCodeInfo.code == 0) {
                    ToastUtils.showShort(getString(R.string.sms_send));
                    startTime();
                } else {
                    ToastUtils.showShort(phoneCodeInfo.data);
                }
                break;
            case 47:
                ReplacePhoneInfo info = (ReplacePhoneInfo) objects[0];
                // On success the keyboard is closed before finishing, and result code 6 tells the
                // caller the number changed; on failure only the message is shown and the screen
                // stays open.
                if (info.code == 0) {
                    InputMethodUtils.closeKeyboard(ReplacePhoneNumActivity.this);
                    setResult(6);
                    finish();
                } else {
                    ToastUtils.showShort(info.message);
                }
                break;
        }
    }

    /**
     * 验证码重新获取倒计时
     */
    private void startTime() {
        // Cancel a countdown that is still running so two timers never drive the button at once.
        if (disposable != null) {
            disposable.dispose();
        }
        // Ticks start immediately (delay 0) and then come every second, counting aLong from 0;
        // they are observed on the main thread because they update views.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    codeBtn.setBackground(getDrawable(R.drawable.bg_btn_confirm_status));
                    // Remaining seconds are 59 - aLong: tick 0 shows "59s" and disables the
                    // button, and tick 58 shows "1s". Tick 59 reaches 0, shows the re-request
                    // text, re-enables the button, stops the timer and restores the active
                    // background.
                    codeBtn.setText((59 - aLong) > 0 ? ((59 - aLong) + "s") : getString(R.string.re_request));
                    codeBtn.setEnabled((59 - aLong) <= 0);
                    if (59 - aLong <= 0) {
                        disposable.dispose();
                        codeBtn.setBackground(getDrawable(R.drawable.bg_login_out_status));
                    }
                });
    }

    @OnClick({R.id.iv_phone, R.id.title_finish, R.id.iv_code, R.id.btn_confirm, R.id.code_btn})
    public void onViewClicked(View view) {
        // Clear icons empty their field, which fires the text watchers above and resets the
        // buttons' state.
        switch (view.getId()) {
            case R.id.iv_phone:
                phoneView.setText("");
                break;
            case R.id.title_finish:
                finish();
                break;
            case R.id.iv_code:
                checkCode.setText("");
                break;
            case R.id.btn_confirm:
                // Checks run in order: non-empty number, valid format via RegularUtils.isPhone,
                // then non-empty code. Only then is request 47 sent, with the code first and the
                // number second.
                if (TextUtils.isEmpty(phoneView.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.request_phone_num));
                } else if (RegularUtils.isPhone(phoneView.getText().toString())){
                    if (!TextUtils.isEmpty(getContent(checkCode))) {
                        mPresenter.getData(ReplacePhoneNumActivity.this, 47, getContent(checkCode), getContent(phoneView));
                    } else {
                        ToastUtils.showShort(getString(R.string.request_code));
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.phone_format_error));
                }
                break;
            case R.id.code_btn:
                // Request 9 is sent only after the number is non-empty and passes
                // RegularUtils.isPhone; the countdown starts only when the reply reports success.
                if (!TextUtils.isEmpty(phoneView.getText().toString())) {
                    if (RegularUtils.isPhone(phoneView.getText().toString())) {
                        mPresenter.getData(ReplacePhoneNumActivity.this, 9, phoneView.getText().toString());
                    } else {
                        ToastUtils.showShort(getString(R.string.phone_format_error));
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.request_phone_num));
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler against this activity's content
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dispose only a countdown that is still running, since it may already have stopped itself
        // at zero.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_replace_phone_num;
    }
}
