/*
 * Checks a user's email with a six-character emailed code, then either goes on to password reset
 * or logs in and routes into the app. setUpData reads the address and a function flag from the
 * intent, starts a 59-second resend countdown and requests a code. Typing six characters sends the
 * code for checking. Every server reply arrives in onDataBack keyed by request code, and the login
 * path chains 1002, 55, 62 and 61, with each reply choosing the next request or screen. The
 * disposable field holds the one running countdown, which setTimer replaces and onDestroy
 * disposes.
 */
package com.calmeto.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.login.R;
import com.calmeto.login.R2;
import com.calmeto.login.model.EmailCodeInfo;
import com.calmeto.login.model.GetParentId;
import com.calmeto.login.model.LoginIsHasInfo;
import com.calmeto.login.model.LoginVo;
import com.calmeto.login.model.RetrieveViaEmailModel;
import com.calmeto.login.model.VerifyEmailInfo;
import com.calmeto.network.utils.SharedPrefrenceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class RetrieveViaEmailActivity extends BaseMvpActivity<RetrieveViaEmailModel> {

    @BindView(R2.id.tv_title)
    TextView titleView;
    @BindView(R2.id.tv_current_email)
    TextView currentEmail;
    @BindView(R2.id.et_sms)
    EditText sms;
    @BindView(R2.id.tv_send_again)
    TextView sendAgain;
    @BindView(R2.id.tv_timer)
    TextView timerView;
    @BindView(R2.id.tv_after_time)
    TextView afterTime;
    @BindView(R2.id.tv_no_sms)
    TextView noSms;

    /**
     * Used only for the single delayed keyboard request in setUpView.
     */
    private Timer timer = new Timer();
    private String email;
    /**
     * 0 selects the forgot-password flow and 1 the email-login flow; a missing extra defaults to
     * 0.
     */
    private int retrieveFunction;
    /**
     * The current countdown subscription; null before the first setTimer and after onDestroy.
     */
    private Disposable disposable;


    @Override
    public int setLayout() {
        return R.layout.activity_retrieve_via_email;
    }

    @Override
    public void setUpView() {
        //输入法自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sms.setFocusable(true);
        sms.setFocusableInTouchMode(true);
        sms.requestFocus();
        // The keyboard request runs 300 ms later on the Timer's own thread, after focus has been
        // requested above.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(sms, 0);
            }
        }, 300);
    }

    @Override
    public void setUpData() {
        email = getIntent().getStringExtra("email");
        retrieveFunction = getIntent().getIntExtra("function", 0);
        // The countdown starts at once, before the code reply arrives; a successful reply to 8
        // restarts it from 59s.
        setTimer();
        // Without an email extra the address label stays unset and the resend click is ignored.
        if (email != null) {
            try {
                String newEmail = addEmailStar(email);
                currentEmail.setText(newEmail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (retrieveFunction == 0) {
            titleView.setText(getString(R.string.forget_user_pwd));
        } else {
            titleView.setText(getString(R.string.login_in_email));
        }
        //获取验证码
        mPresenter.getData(this, 8, email);
        //监听短信验证码等于6位时执行动作
        sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, so deleting a character and retyping back to six sends
                // the check again; a flag other than 0 or 1 sends nothing.
                if (s.toString().length() == 6) {
                    if (retrieveFunction == 0) {
                        //查询用户信息
                        mPresenter.getData(RetrieveViaEmailActivity.this, 104, email, sms.getText().toString());
                    } else if (retrieveFunction == 1) {
                        mPresenter.getData(RetrieveViaEmailActivity.this, 1002, email, sms.getText().toString());
                    }

                }
            }
        });

    }

    @Override
    public RetrieveViaEmailModel setModel() {
        return new RetrieveViaEmailModel();
    }

    @Override
    public void onDataBack(int requestCode, Object... result) {
        // Request codes: 8 asks for the code, 104 checks it for reset, 1002 logs in with it, and
        // 55, 62 and 61 follow the login; any code without a case is ignored.
        switch (requestCode) {
            //获取验证码
            case 8:
                EmailCodeInfo emailCodeInfo = (EmailCodeInfo) result[0];
                if (emailCodeInfo.code == 0) {
                    ToastUtils.showShort(getString(R.string.email_code_sent));
                    setTimer();
                } else {
                    // On failure, data carries the message text here, while the other replies use
                    // message.
                    ToastUtils.showShort(emailCodeInfo.data);
                }
                break;
            case 104: {
                VerifyEmailInfo verifyEmailInfo = (VerifyEmailInfo) result[0];
                if (verifyEmailInfo.code == 0) {
                    int userId = verifyEmailInfo.data;
                    // The typed code goes along with the email and the returned user id so the
                    // next screen can submit the reset; this activity stays on the stack.
                    Intent intent = new Intent(this, ResetPwdActivity.class);
                    intent.putExtra("email", email);
                    intent.putExtra("checkCode", sms.getText().toString());
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(verifyEmailInfo.message);
                }
                break;
            }
            case 1002:
                V2BaseInfo<LoginVo> emailLoginInfo = (V2BaseInfo<LoginVo>) result[0];
                if (emailLoginInfo.code == 0) {
                    // A success reply with no data stores nothing and ends the chain.
                    if (emailLoginInfo.data != null) {
                        // Credentials are saved before request 55 because that reply reads the
                        // user id back from preferences.
                        SharedPrefrenceUtils.saveString(RetrieveViaEmailActivity.this, SpConfig.user, emailLoginInfo.data.account);
                        SharedPrefrenceUtils.putObject(RetrieveViaEmailActivity.this, SpConfig.USERID, emailLoginInfo.data.userId);
                        SharedPrefrenceUtils.putObject(RetrieveViaEmailActivity.this, SpConfig.TOKEN, emailLoginInfo.data.token);
                        SharedPrefrenceUtils.putObject(RetrieveViaEmailActivity.this, SpConfig.SECRET, emailLoginInfo.data.secret);
                        mPresenter.getData(RetrieveViaEmailActivity.this, 55, emailLoginInfo.data.userId);
                    }
                } else {
                    ToastUtils.showShort(emailLoginInfo.message);
                }
                break;
            case 55:
                V2BaseInfo v2BaseInfo = (V2BaseInfo) result[0];
                String userId = (String) SharedPrefrenceUtils.getObject(this, SpConfig.USERID);
                // Success with non-null data opens the log-out result screen with the stored id;
                // any other reply falls through to request 62.
                if (v2BaseInfo.code == 0 && v2BaseInfo.data != null) {
                    try {
                        // The activity is loaded by name, so if the app does not contain it the
                        // exception is printed and no screen opens.
                        Class<Activity> clazz = (Class<Activity>) Class.forName("com.calmeto.smarthotwater.guangrebao.mine.LogOutResultActivity");
                        Intent intent = new Intent(this, clazz);
                        intent.putExtra("id", userId);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    mPresenter.getData(RetrieveViaEmailActivity.this, 62, userId);
                }
                break;
            case 62:
                V2BaseInfo<LoginIsHasInfo> resposnceIsHasInfoV2 = (V2BaseInfo<LoginIsHasInfo>) result[0];
                // A user with items fetches the parent list (61) and records IS_NOT_PROJECT as
                // false; otherwise it records true and opens the main screen directly.
                if (resposnceIsHasInfoV2.data != null && resposnceIsHasInfoV2.data.isHasItem) {
                    mPresenter.getData(RetrieveViaEmailActivity.this, 61);
                    SharedPrefrenceUtils.saveBoolean(RetrieveViaEmailActivity.this, SpConfig.IS_NOT_PROJECT, false);
                } else {
                    try {
                        SharedPrefrenceUtils.saveBoolean(RetrieveViaEmailActivity.this, SpConfig.IS_NOT_PROJECT, true);
                        Class<Activity> clazz = (Class<Activity>) Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
                        Intent intent = new Intent(this, clazz);
                        // Action and category are set alongside the explicit class; finish removes
                        // this screen from the back stack.
                        intent.setAction("my.android.intent.action.NewMain");
                        intent.addCategory("android.intent.category.DEFAULT");
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 61:
                V2BaseInfo<List<GetParentId>> v2BaseInfo1 = (V2BaseInfo<List<GetParentId>>) result[0];
                if (v2BaseInfo1.code == 0) {
                    List<GetParentId> parentId = v2BaseInfo1.data;
                    // Only the first entry's id is kept as parentId; an empty or null list on
                    // success leaves the user on this screen.
                    if (parentId != null && parentId.size() > 0) {
                        SharedPrefrenceUtils.saveString(this, "parentId", parentId.get(0).id);
                        try {
                            Class<Activity> clazz = (Class<Activity>) Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
                            Intent intent = new Intent(this, clazz);
                            intent.setAction("my.android.intent.action.NewMain");
                            intent.addCategory("android.intent.category.DEFAULT");
                            startActivity(intent);
                            finish();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.showShort(v2BaseInfo1.message);
                }
                break;
        }
    }

    /**
     * Restarts the resend countdown. If one is already running, it is disposed and the views are
     * put back into counting mode first; on the very first call the layout's own visibility
     * applies.
     */
    private void setTimer() {
        if (null != disposable) {

            disposable.dispose();

            disposable = null;
            timerView.setVisibility(View.VISIBLE);
            afterTime.setVisibility(View.VISIBLE);
            noSms.setVisibility(View.GONE);
            sendAgain.setVisibility(View.GONE);
        }
        // Ticks 0, 1, 2 and so on each second, the first at once; tick n shows 59 minus n seconds.
        // For example, tick 0 shows 59s, and tick 59 shows the resend text, disposes itself and
        // swaps the timer views for the resend ones, so a run lasts about 59 seconds.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)//间隔1秒发送一条数据
                .subscribeOn(Schedulers.newThread())//创建一个新线程
                .observeOn(AndroidSchedulers.mainThread())//在主线程中更新ui
                .subscribe(aLong -> {
                    timerView.setText(59 - aLong > 0 ?
                            59 - aLong + "s" : getString(R.string.request_code_again));
                    if (59 - aLong <= 0) {
                        disposable.dispose();
                        timerView.setVisibility(View.GONE);
                        afterTime.setVisibility(View.GONE);
                        noSms.setVisibility(View.VISIBLE);
                        sendAgain.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick({R2.id.tv_send_again, R2.id.iv_finish})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            finish();
        } else if (view.getId() == R.id.tv_send_again) {
            if (email != null) {
                // The countdown restarts before the request and again when the reply to 8
                // succeeds.
                setTimer();
                mPresenter.getData(this, 8, email);
            }
        }
    }

    /**
     * 将邮箱中间字符变为*
     */
    public static String addEmailStar(String s) {
        // Masks characters from index 3 up to just before '@': a 10-character name keeps its first
        // three characters and masks the other seven. With no '@', indexOf gives -1, and with '@'
        // at index 3 or lower, nothing is masked.
        int atIndex = s.indexOf("@");
        // 使用StringBuilder因为字符串不可变
        StringBuilder newString = new StringBuilder(s);

        // 从下标3开始遍历，到"@"之前
        for (int i = 3; i < atIndex; i++) {
            // 将当前字符替换为"*"
            newString.setCharAt(i, '*');
        }

        // 返回修改后的字符串
        return newString.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticking subscription so it no longer updates the views of a destroyed screen.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
