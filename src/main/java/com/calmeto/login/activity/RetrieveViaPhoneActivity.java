/*
 * Shows a screen where the user types an SMS code sent to a phone number passed in the intent,
 * either to reset a password or to log in. Setup reads the intent extras, masks the number, starts
 * a 60-second resend countdown and asks the presenter for a code. Typing the sixth character
 * submits the code. Every presenter reply arrives in onDataBack keyed by request code, and the
 * login path chains them: 1001 stores the credentials and requests 55, which either opens a
 * log-out result screen or requests 62, which may request 61 before opening the main screen. The
 * countdown Disposable and the keyboard Timer are both released in onDestroy.
 */
package com.calmeto.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.login.R;
import com.calmeto.login.R2;
import com.calmeto.login.model.GetParentId;
import com.calmeto.login.model.LoginIsHasInfo;
import com.calmeto.login.model.LoginVo;
import com.calmeto.login.model.RetrieveViaPhoneModel;
import com.calmeto.login.model.V2CheckIdViaPhone;
import com.calmeto.login.model.V2SmsInfo;
import com.calmeto.network.utils.SharedPrefrenceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class RetrieveViaPhoneActivity extends BaseMvpActivity<RetrieveViaPhoneModel> {

    @BindView(R2.id.tv_title)
    TextView titleView;
    @BindView(R2.id.tv_current_phone)
    TextView currentPhone;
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
     * Number from the "phone" extra, which may be null; the masked label then stays unset and
     * resend does nothing, but the request in setUpData still passes it as is.
     */
    private String phone;
    /**
     * Handle of the running countdown. When the count ends it is disposed but left non-null, which
     * is what lets setTimer restore the countdown views on the next start.
     */
    private Disposable disposable;
    private String countryCode;
    /**
     * Copied from the "function" extra, default 0: 0 selects the password-reset flow and 1 the
     * code login; any other value sets the login title but never submits a code.
     */
    private int retrieveFunction;
    /**
     * Value sent with each code request (101): 4 for reset, 1 otherwise, set in setUpData before
     * the first request.
     */
    private int function = 4;
    /**
     * Used once to delay the keyboard; cancelled in onDestroy so a pending task is discarded.
     */
    private Timer timer = new Timer();

    @Override
    public int setLayout() {
        return R.layout.activity_retrieve_via_phone;
    }

    @Override
    public void setUpView() {
        /*设置内容输入框获取焦点*/
        sms.setFocusable(true);
        sms.setFocusableInTouchMode(true);
        sms.requestFocus();
        /*延迟300m 弹起小键盘*/
        timer.schedule(new TimerTask() {
            public void run() {
                //弹起小键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(sms, 0);
            }
        }, 300);
    }

    @Override
    public void setUpData() {
        phone = getIntent().getStringExtra("phone");
        retrieveFunction = getIntent().getIntExtra("function", 0);
        // Starts the countdown at once, before the code request below returns; a successful 101
        // reply restarts it from 59.
        setTimer();
        if (phone != null) {
            // Numbers shorter than 11 characters are shown unmasked, since addPhoneStar reads up
            // to index 11.
            String star = phone.length() >= 11 ? addPhoneStar(phone) : phone;
            currentPhone.setText(star);
        }
        // Country code depends only on checkLanguageZh: "86" when it returns true, "1" otherwise.
        countryCode = LanguageUtil.checkLanguageZh() ? "86" : "1";

        if (retrieveFunction == 0) {
            function = 4;
            titleView.setText(getString(R.string.forget_user_pwd));
        } else {
            function = 1;
            titleView.setText(getString(R.string.login_in_phone));
        }
        // Arguments here are phone, country code, function; the submit calls below pass phone,
        // entered code, country code instead.
        mPresenter.getData(this, 101, phone, countryCode, function);
        sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submits only when the text is exactly six characters long, so any edit that
                // leaves six characters sends again, while a seventh character or a deletion sends
                // nothing.
                if (s.toString().length() == 6) {
                    if (retrieveFunction == 0) {
                        mPresenter.getData(RetrieveViaPhoneActivity.this, 102, phone, sms.getText().toString(), countryCode);
                    } else if (retrieveFunction == 1) {
                        mPresenter.getData(RetrieveViaPhoneActivity.this, 1001, phone, sms.getText().toString(), countryCode);
                    }
                }
            }
        });

    }

    @Override
    public RetrieveViaPhoneModel setModel() {
        return new RetrieveViaPhoneModel();
    }


    @Override
    public void onDataBack(int requestCode, Object... objects) {
        switch (requestCode) {
            case 101:
                // On failure the toast text comes from data rather than message.
                V2SmsInfo v2SmsInfo = (V2SmsInfo) objects[0];
                if (v2SmsInfo.code == 0) {
                    ToastUtils.showShort(getString(R.string.phone_code_sent));
                    setTimer();
                } else {
                    ToastUtils.showShort(v2SmsInfo.data);
                }
                break;
            case 102:
                V2CheckIdViaPhone v2CheckIdViaPhone = (V2CheckIdViaPhone) objects[0];
                if (v2CheckIdViaPhone.code == 0) {
                    // Forwards the returned user id with the phone and entered code as extras to
                    // the reset screen; this screen is not finished.
                    int data = v2CheckIdViaPhone.data;
                    Intent intent = new Intent(this, ResetPwdActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("checkCode", sms.getText().toString());
                    intent.putExtra("userId", data);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(v2CheckIdViaPhone.message);
                }
                break;
            case 62:
                V2BaseInfo v2BaseInfo3 = (V2BaseInfo) objects[0];
                // Reached from 55 when it did not succeed. isHasItem true leads to request 61 with
                // IS_NOT_PROJECT false, while null data or false stores true and opens the main
                // screen directly.
                if ((null != v2BaseInfo3.data) && (((LoginIsHasInfo) v2BaseInfo3.data).isHasItem)) {
                    mPresenter.getData(this, 61);
                    SharedPrefrenceUtils.saveBoolean(this, SpConfig.IS_NOT_PROJECT, false);
                } else {
                    try {
                        SharedPrefrenceUtils.saveBoolean(this, SpConfig.IS_NOT_PROJECT, true);
                        Class<?> mainClass;
                        // The main screen is looked up by class name at run time; if it is absent
                        // the stack trace is printed and this screen stays open.
                        mainClass = Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
                        Intent intent = new Intent(this, mainClass);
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
                V2BaseInfo v2BaseInfo2 = (V2BaseInfo) objects[0];
                if (v2BaseInfo2.code == 0) {
                    // Only the first entry's id is stored as parentId; a null or empty list
                    // returns without navigating or showing a message.
                    if (v2BaseInfo2.data != null && ((List<GetParentId>) v2BaseInfo2.data).size() > 0) {
                        SharedPrefrenceUtils.saveString(this, "parentId", ((List<GetParentId>) v2BaseInfo2.data).get(0).id);
                    } else {
                        return;
                    }
                    try {
                        Class<?> mainClass;
                        mainClass = Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
                        Intent intent = new Intent(this, mainClass);
                        intent.setAction("my.android.intent.action.NewMain");
                        intent.addCategory("android.intent.category.DEFAULT");
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort(v2BaseInfo2.message);
                }
                break;
            case 55:
                V2BaseInfo v2BaseInfo = (V2BaseInfo) objects[0];
                // Reads the user id that the 1001 branch saved under SpConfig.USERID.
                String userId = (String) SharedPrefrenceUtils.getObject(this, SpConfig.USERID);
                // Success with data opens the log-out result screen without finishing this one;
                // any other reply continues the chain with request 62.
                if (v2BaseInfo.code == 0 && v2BaseInfo.data != null) {
                    try {
                        Class<?> logOutClass = Class.forName("com.calmeto.smarthotwater.guangrebao.mine.LogOutResultActivity");
                        Intent intent2 = new Intent(this, logOutClass);
                        intent2.putExtra("id", userId);
                        startActivity(intent2);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    mPresenter.getData(this, 62, userId);
                }
                break;
            case 1001:
                V2BaseInfo v2BaseInfo1 = (V2BaseInfo) objects[0];
                if (v2BaseInfo1.code == 0) {
                    if (v2BaseInfo1.data != null) {
                        // Saves account, user id, token and secret before chaining request 55 with
                        // the same user id; null data on success ends the chain silently.
                        SharedPrefrenceUtils.saveString(this, SpConfig.user, ((LoginVo) v2BaseInfo1.data).account);
                        SharedPrefrenceUtils.putObject(this, SpConfig.USERID, ((LoginVo) v2BaseInfo1.data).userId);
                        SharedPrefrenceUtils.putObject(this, SpConfig.TOKEN, ((LoginVo) v2BaseInfo1.data).token);
                        SharedPrefrenceUtils.putObject(this, SpConfig.SECRET, ((LoginVo) v2BaseInfo1.data).secret);
                        mPresenter.getData(this, 55, ((LoginVo) v2BaseInfo1.data).userId);
                    } else {
                        return;
                    }
                } else {
                    ToastUtils.showShort(v2BaseInfo1.message);
                }
                break;
        }


    }


    @OnClick({R2.id.tv_send_again, R2.id.iv_finish})
    public void onViewClicked(View view) {
        // Resend restarts the countdown before asking for a new code, and is ignored when no phone
        // was given.
        if (view.getId() == R.id.tv_send_again) {
            if (phone != null) {
                setTimer();
                mPresenter.getData(this, 101, phone, countryCode, function);
            }
        } else if (view.getId() == R.id.iv_finish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the keyboard timer and the countdown so neither touches views after the activity
        // is destroyed.
        timer.cancel();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Keeps the first three characters and characters 7 to 10 and puts four asterisks between, so
     * "13812345678" becomes "138****5678"; input needs at least 11 characters and anything past
     * the eleventh is dropped.
     */
    public static String addPhoneStar(String phoneNumber) {
        String replacePhone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        return replacePhone;
    }

    private void setTimer() {
        // Views are reset only when an earlier countdown exists; on the first call they keep their
        // layout state.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
            timerView.setVisibility(View.VISIBLE);
            afterTime.setVisibility(View.VISIBLE);
            noSms.setVisibility(View.GONE);
            sendAgain.setVisibility(View.GONE);
        }
        // interval emits 0 at once, then 1, 2 and so on each second on a new thread, and the
        // subscriber runs on the main thread.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Shows 60 - 1 - tick seconds: tick 0 gives "59s", tick 58 gives "1s", and
                    // tick 59 gives 0, which shows the request-again text instead.
                    timerView.setText(60 - 1 - aLong > 0 ? 60 - 1 - aLong + "s" : getString(R.string.request_code_again));
                    if (60 - 1 - aLong <= 0) {

                        // At tick 59 the count stops and the resend controls replace the countdown
                        // views.
                        disposable.dispose();
                        timerView.setVisibility(View.GONE);
                        afterTime.setVisibility(View.GONE);
                        noSms.setVisibility(View.VISIBLE);
                        sendAgain.setVisibility(View.VISIBLE);
                    }
                });
    }

}
