/*
 * Password change screen: the user enters the current password, a new one and its confirmation.
 * Each field has a checkbox that toggles plain or masked display, and setTextChanged strips spaces
 * from all three fields as they are typed. The confirm click validates the input and sends request
 * 44 with the user's id from the "userData" extra. onDataBack opens UpdatePassWordSuccessActivity
 * on success, and this screen closes when that one returns.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.util.ViewUtils;
import com.calmeto.login.util.StringUtil;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.mine.bean.MineInfo;
import com.calmeto.smarthotwater.guangrebao.mine.model.UpdatePasswordModel;

/**
 * 修改密码
 */
public class UpdatePassWordActivity extends BaseMvpActivity<UpdatePasswordModel> {

    @BindView(R.id.cb_pwd_visi)
    CheckBox pwdVisi;
    @BindView(R.id.cb_new_pwd_visi)
    CheckBox newPwdVisi;
    @BindView(R.id.cb_pwd_confirm_visi)
    CheckBox pwdConfirmVisi;
    @BindView(R.id.et_input_pwd)
    EditText inputPwd;
    @BindView(R.id.et_input_new_pwd)
    EditText inputNewPassword;
    @BindView(R.id.et_input_new_pwd_confirm)
    EditText confirmPassword;

    /**
     * Parcelable read from the intent; its id is required when the change is submitted.
     */
    private MineInfo                    userData;
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public void setUpView() {
        userData = getIntent().getParcelableExtra("userData");
    }

    @Override
    public void setUpData() {
        // Any result from the success screen, including a plain back press, closes this screen
        // too.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> finish());
        // The same space-stripping watcher is attached to all three fields.
        setTextChanged(inputPwd);
        setTextChanged(inputNewPassword);
        setTextChanged(confirmPassword);
    }

    @Override
    public UpdatePasswordModel setModel() {
        return new UpdatePasswordModel();
    }

    @Override
    public void onDataBack(int i, Object... objects) {
        // Only request 44 is handled. On failure errorMessage is preferred over message, and when
        // both are empty no toast is shown.
        if (i == 44) {
            V2BaseInfo masterUpgradeInfo = (V2BaseInfo) objects[0];
            if (masterUpgradeInfo.code == 0) {
                launcher.launch(new Intent(this, UpdatePassWordSuccessActivity.class));
            } else {
                if (!TextUtils.isEmpty(masterUpgradeInfo.errorMessage)) {
                    ToastUtils.showShort(masterUpgradeInfo.errorMessage);
                } else if (!TextUtils.isEmpty(masterUpgradeInfo.message)) {
                    ToastUtils.showShort(masterUpgradeInfo.message);
                }
            }
        }
    }

    @OnClick({R.id.cb_pwd_visi, R.id.cb_new_pwd_visi, R.id.cb_pwd_confirm_visi, R.id.title_finish, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_pwd_visi:
                if (pwdVisi.isChecked()) {
                    // A checked box shows the text plainly, and an unchecked one masks it.
                    inputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                inputPwd.setSelection(ViewUtils.getContent(inputPwd).length());
                break;
            case R.id.cb_new_pwd_visi:
                if (newPwdVisi.isChecked()) {
                    inputNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                inputNewPassword.setSelection(ViewUtils.getContent(inputNewPassword).length());
                break;
            case R.id.cb_pwd_confirm_visi:
                if (pwdConfirmVisi.isChecked()) {
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                confirmPassword.setSelection(ViewUtils.getContent(confirmPassword).length());
                break;
            case R.id.title_finish:
                finish();
                break;
            case R.id.tv_confirm:
                // Hides the soft keyboard, if it is shown, before any validation message.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }

                // Checks run in order and stop at the first failure: each field non-empty, new
                // password length 6 to 16, StringUtil.isContainAll, then new equal to
                // confirmation. For example, a five-character new password gets pwd_too_simple
                // even if the confirmation differs.
                if (TextUtils.isEmpty(getContent(inputPwd))) {
                    ToastUtils.showShort(getString(R.string.sign_up_06));
                } else if (TextUtils.isEmpty(getContent(inputNewPassword))) {
                    ToastUtils.showShort(getString(R.string.sign_up_04));
                } else if (TextUtils.isEmpty(getContent(confirmPassword))) {
                    ToastUtils.showShort(getString(R.string.sign_up_05));
                } else if (getContent(inputNewPassword).length() < 6 || getContent(inputNewPassword).length() > 16) { //不符合6-16位的密码
                    ToastUtils.showShort(getString(R.string.pwd_too_simple));
                } else { //符合6-16位的密码
                    if (StringUtil.isContainAll(getContent(inputNewPassword))) {
                        if (getContent(inputNewPassword).equals(getContent(confirmPassword))) {
                            // The confirmation is sent as the new password; at this point it
                            // equals the new-password field.
                            mPresenter.getData(UpdatePassWordActivity.this, 44,  userData.id, getContent(inputPwd), getContent(confirmPassword));
                        } else {
                            ToastUtils.showShort(getString(R.string.different_pwd_input));
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.pwd_number_letter));
                    }
                }
                break;
        }
    }

    /**
     * Attaches a watcher that keeps the given field free of spaces.
     */
    private void setTextChanged(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed or pasted space is removed by splitting on spaces, joining the pieces
                // and writing the text back. setText fires this watcher again, but the rewritten
                // text has no spaces, so it does not loop. The cursor goes to start, where the
                // edit began: typing a space after "abc" leaves "abc" with the cursor at 3.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++) {
                        str2 += str[i];
                    }
                    editText.setText(str2);

                    editText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_update_pass_word;
    }
}
