/*
 * Lets the user choose a new password after verification, taking the check code and user id from
 * the launching intent. setUpView attaches watchers that strip spaces from both fields and enable
 * the confirm button only while both hold at least six characters. On confirm the input is checked
 * in a fixed order, and the hashed password is sent through the presenter under flag 103.
 * onDataBack then either opens ResetPwdSuccessActivity or shows the message from the response.
 */
package com.calmeto.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.login.R;
import com.calmeto.login.R2;
import com.calmeto.login.model.ResetPwdModel;
import com.calmeto.login.util.Shutil;
import com.calmeto.login.util.StringUtil;

public class ResetPwdActivity extends BaseMvpActivity<ResetPwdModel> {
    @BindView(R2.id.tv_confirm)
    TextView confirm;
    @BindView(R2.id.et_pwd)
    EditText inputPwd;
    @BindView(R2.id.et_pwd_again)
    EditText inputPwdConfirm;
    @BindView(R2.id.cb_pwd_visi)
    CheckBox pwdVisi;
    @BindView(R2.id.cb_pwd_again_visi)
    CheckBox pwdAgainVisi;

    private String checkCode;
    private String phone;
    /**
     * Sent as a decimal string with the request; it is 0 when the extra is absent.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        checkCode = getIntent().getStringExtra("checkCode");
        userId = getIntent().getIntExtra("userId", 0);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void setUpView() {
        // Registered in both directions so that typing in either field re-checks the pair; the
        // first argument is the watched field, the second is the other field.
        setBackgroundChanged(inputPwd, inputPwdConfirm);
        setBackgroundChanged(inputPwdConfirm, inputPwd);
        setTextChanged(inputPwd);
        setTextChanged(inputPwdConfirm);
    }

    @Override
    public void setUpData() {

    }

    @Override
    public ResetPwdModel setModel() {
        return new ResetPwdModel();
    }

    @Override
    public void onDataBack(int flag, Object... result) {
        // Only flag 103, the same flag the confirm request uses, is handled here; any other flag
        // is ignored.
        switch (flag) {
            // reset password response
            case 103:
                V2BaseInfo baseInfo = (V2BaseInfo) result[0];
                // Code 0 means success; any other code shows the message carried in the response.
                if (baseInfo.code == 0) {
                    Intent it = new Intent(this, ResetPwdSuccessActivity.class);
                    startActivity(it);
                } else {
                    ToastUtils.showShort(baseInfo.message);
                }
                break;
        }
    }

    @OnClick({R2.id.tv_confirm, R2.id.cb_pwd_visi, R2.id.cb_pwd_again_visi, R2.id.iv_finish})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            finish();
        } else if (view.getId() == R.id.cb_pwd_visi) {
            // Checked shows the password as plain text and unchecked masks it; the cursor is then
            // placed after the last character.
            if (pwdVisi.isChecked()) {
                inputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                inputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            inputPwd.setSelection(getContent(inputPwd).length());
        } else if (view.getId() == R.id.cb_pwd_again_visi) {
            if (pwdAgainVisi.isChecked()) {
                inputPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                inputPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            inputPwdConfirm.setSelection(getContent(inputPwdConfirm).length());
        } else if (view.getId() == R.id.tv_confirm) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
            // The checks run in this order and only the first one that fails is reported. For
            // example, a 5-character password with a matching confirmation reports the length
            // rule, not a mismatch.
            if (TextUtils.isEmpty(getContent(inputPwd))) {
                CommonToast.shortToast(this, getString(R.string.sign_up_04));
            } else if (TextUtils.isEmpty(getContent(inputPwdConfirm))) {
                CommonToast.shortToast(this, getString(R.string.sign_up_05));
            } else if (getContent(inputPwd).length() < 6 || getContent(inputPwd).length() > 16) {
                CommonToast.shortToast(this, getString(R.string.pwd_too_simple));
            } else if (!StringUtil.isContainAll(getContent(inputPwd))) {
                CommonToast.shortToast(this, getString(R.string.pwd_number_letter));
            } else if (!getContent(inputPwd).equals(getContent(inputPwdConfirm))) {
                CommonToast.shortToast(this, getString(R.string.different_pwd_input));
            } else {
                // Only the hash of the password is sent, together with the check code and the user
                // id as a string.
                mPresenter.getData(this, 103, Shutil.encryptToSHA(getContent(inputPwd)), checkCode, String.valueOf(userId));
            }
        }
    }

    // strips any spaces typed into the field
    private void setTextChanged(EditText editText) {
        // The setText call below fires this watcher again; that pass finds no space and stops.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, text "ab" with a space typed at the end gives s as "ab " and start
                // as 2. split drops the trailing empty piece, the field becomes "ab", and the
                // cursor returns to 2. As long as the text before the edit held no spaces, start
                // never exceeds the new length.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    editText.setText(str1);
                    editText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Switches confirm between its enabled and disabled styles from the length of editText1, the
     * watched field, and of editText2. For example, 6 and 5 characters leave it disabled until the
     * second field reaches 6.
     */
    private void setBackgroundChanged(EditText editText1, EditText editText2) {
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 6 && editText2.getText().toString().length() >= 6) {
                    confirm.setSelected(true);
                    confirm.setEnabled(true);
                    confirm.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.color_332C2B));
                } else {
                    confirm.setSelected(false);
                    confirm.setEnabled(false);
                    confirm.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.color_80332C2B));
                }
            }
        });
    }
}
