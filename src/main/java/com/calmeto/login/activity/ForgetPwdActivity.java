/*
 * Lets the user start password recovery by entering either a phone number or an email address,
 * switching modes with the phone and email tabs. setUpView takes the starting mode from the "way"
 * intent extra. retrieve restyles the one shared input field, the tabs and the hint for that mode.
 * Pressing the verification-code view checks the field for the current mode and opens
 * RetrieveViaPhoneActivity or RetrieveViaEmailActivity with the entered value. retrieveWay holds
 * the mode between these calls and has to match the mode last passed to retrieve.
 */
package com.calmeto.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.login.R;
import com.calmeto.login.R2;
import com.calmeto.login.model.ForgetPwdModel;
import com.calmeto.login.util.ChangedTextWatcher;
import com.calmeto.login.util.RegularUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdModel> {

    /**
     * Set on each phone-mode submit of a non-empty field, before the format check, to the entry
     * with every space removed.
     */
    private String phoneNumber;
    // 0 = retrieve via phone, 1 = retrieve via email
    private int retrieveWay;
    /**
     * One Timer is shared by every retrieve call, so each call adds another delayed keyboard task
     * to its single background thread.
     */
    private Timer timer = new Timer();

    @BindView(R2.id.iv_lock)
    ImageView lock;
    @BindView(R2.id.tv_login_phone)
    TextView phoneTitle;
    @BindView(R2.id.tv_login_email)
    TextView emailTitle;

    @BindView(R2.id.et_code_info)
    EditText codeInfo;
    @BindView(R2.id.tv_verification_code)
    TextView verCode;
    @BindView(R2.id.view_line_phone)
    View linePhone;
    @BindView(R2.id.view_line_email)
    View lineEmail;
    @BindView(R2.id.tv_login_notice)
    TextView loginNotice;
    @BindView(R2.id.tv_area)
    TextView tvArea;

    /**
     * The watcher currently attached to codeInfo, kept so retrieve can detach it before adding the
     * one for the new mode; only one stays attached.
     */
    private ChangedTextWatcher watcher;

    @Override
    public int setLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void setUpView() {
        retrieveWay = getIntent().getIntExtra("way", 0);
        // A way of 1 selects email with a 50-character cap; every other value is passed through
        // unchanged with a 13-character cap.
        retrieve(retrieveWay, codeInfo, retrieveWay == 1 ? 50 : 13);
    }

    @Override
    public void setUpData() {

    }


    @Override
    public ForgetPwdModel setModel() {
        return new ForgetPwdModel();
    }

    @Override
    public void onDataBack(int flag, Object... result) {

    }

    /**
     * Reconfigures the shared field and the tab headers for one mode, then focuses the field and
     * schedules the soft keyboard. A way of 1 takes the email styling and anything else the phone
     * styling; every caller here passes codeInfo as food.
     */
    private void retrieve(int way, EditText food, int maxPwdLen) {
        // Without this, switching tabs would leave the watchers of both modes reacting to the same
        // text.
        if (watcher != null) {
            codeInfo.removeTextChangedListener(watcher);
            watcher = null;
        }
        // Only phone mode changes the left margin, to 25 dp converted to pixels for the screen
        // density.
        if (way == 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) codeInfo.getLayoutParams();
            marginLayoutParams.leftMargin = ConvertUtils.dp2px(25);
            codeInfo.setLayoutParams(marginLayoutParams);
        }
        watcher = new ChangedTextWatcher(ForgetPwdActivity.this, way, codeInfo, verCode);
        codeInfo.addTextChangedListener(watcher);
        loginNotice.setText(way == 1 ? getString(R.string.email_address) : getString(R.string.phone_number));
        food.setInputType(way == 1 ? 32 : 2);
        // Clearing after the new watcher is attached means that watcher receives the change to
        // empty text.
        codeInfo.setText("");
        lock.setImageResource(way == 1 ? R.mipmap.icon_login_email : R.mipmap.icon_login_phone);
        phoneTitle.setTextSize(way == 1 ? 16.0f : 18.0f);
        phoneTitle.setTextColor(way == 1 ? ContextCompat.getColor(this, R.color.color_8B8B8C) : ContextCompat.getColor(this, R.color.color_332C2B));
        linePhone.setVisibility(way == 1 ? View.GONE : View.VISIBLE);
        emailTitle.setTextSize(way == 1 ? 18.0f : 16.0f);
        emailTitle.setTextColor(way == 1 ? ContextCompat.getColor(this, R.color.color_332C2B) : ContextCompat.getColor(this, R.color.color_8B8B8C));
        lineEmail.setVisibility(way == 1 ? View.VISIBLE : View.GONE);
        // The new filter array replaces any earlier filters, so switching modes swaps 13 and 50
        // rather than stacking them. In phone mode spaces count toward the 13, because they are
        // removed only on submit.
        food.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPwdLen)});
        food.setFocusable(true);
        food.setFocusableInTouchMode(true);
        food.requestFocus();
        // Runs once, 300 ms later, on the Timer's own thread, asking the input method to show the
        // keyboard for the field.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(food, 0);
            }
        }, 300);
    }

    /**
     * Each branch tests a different id, so at most one of these separate if statements runs per
     * click.
     */
    @OnClick({R2.id.iv_return, R2.id.tv_verification_code, R2.id.tv_login_phone, R2.id.tv_login_email, R2.id.tv_area})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
        if (view.getId() == R.id.tv_login_phone) {
            retrieveWay = 0;
            retrieve(0, codeInfo, 13);
        }
        if (view.getId() == R.id.tv_login_email) {
            retrieveWay = 1;
            retrieve(1, codeInfo, 50);
        }
        // Submit: checks the field according to retrieveWay and, when the check passes, opens the
        // next step with a function extra of 0.
        if (view.getId() == R.id.tv_verification_code) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
            if (retrieveWay == 1) {
                if (TextUtils.isEmpty(codeInfo.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.hint_input_email));
                } else {
                    if (RegularUtils.isEmail(codeInfo.getText().toString())) {
                        Intent it = new Intent(this, RetrieveViaEmailActivity.class);
                        it.putExtra("email", codeInfo.getText().toString());
                        it.putExtra("function", 0);
                        startActivity(it);
                    } else {
                        ToastUtils.showShort(getString(R.string.wrong_email_address));
                    }
                }
            } else {
                if (TextUtils.isEmpty(codeInfo.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.hint_input_phone));
                } else {
                    // Spaces are stripped before both the format check and the extra, so an entry
                    // typed in spaced digit groups is checked and sent as one unbroken run of
                    // digits.
                    phoneNumber = codeInfo.getText().toString().replace(" ", "");
                    if (RegularUtils.isPhone(phoneNumber)) {
                        Intent it = new Intent(this, RetrieveViaPhoneActivity.class);
                        it.putExtra("phone", phoneNumber);
                        it.putExtra("function", 0);
                        startActivity(it);
                    } else {
                        ToastUtils.showShort(getString(R.string.pls_check_phone_format));
                    }
                }
            }
        }
        // The area view only shows a tip toast and does not change any state.
        if(view.getId()==R.id.tv_area){
            ToastUtils.showShort(getString(R.string.area_code_tips));
        }
    }

}
