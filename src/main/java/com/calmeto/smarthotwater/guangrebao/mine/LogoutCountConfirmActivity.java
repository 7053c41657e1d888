/*
 * Asks for the password before an account cancellation goes ahead. A confirm tap with a non-empty
 * password sends request 56 with the id extra and a SHA hash of the password through the
 * LogOutModel presenter. onDataBack finishes with result 11 on code 0 and otherwise shows the
 * server's message. The check box switches the password field between masked and plain text.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.login.util.Shutil;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.mine.model.LogOutModel;

import butterknife.BindView;

/**
 * Confirms an account cancellation with the password; on success answers result 11
 * (FligConstant.LogoutRegist) to the request screen.
 */
public class LogoutCountConfirmActivity extends BaseMvpActivity<LogOutModel> {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_pwd)
    EditText mPassword;
    @BindView(R.id.cb_pwd_visi)
    CheckBox pwdVisi;
    @BindView(R.id.btn_logout)
    TextView logoutBtn;

    @Override
    public int setLayout() {
        return R.layout.activity_logout_count_confirm;
    }

    @Override
    public void setUpView() {
        titleText.setText(R.string.account_cancellation_application);
    }

    @Override
    public void setUpData() {
    }

    @Override
    public LogOutModel setModel() {
        return new LogOutModel();
    }

    @Override
    public void onDataBack(int type, Object... data) {
        // Only type 56 answers are handled; others are ignored.
        if (type == 56) {
            V2BaseInfo info = (V2BaseInfo) data[0];
            if (info.code == 0) {
                setResult(11);
                finish();
            } else {
                ToastUtils.showShort(info.message);
            }
        }
    }

    /**
     * Dispatches on the tapped view's id; taps on any other id do nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_finish) {
            finish();
        } else if (id == R.id.cb_pwd_visi) {
            // Checked shows the password as typed through HideReturnsTransformationMethod;
            // unchecked masks it again.
            mPassword.setTransformationMethod(pwdVisi.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end after the switch, so typing carries on after the last
            // character.
            mPassword.setSelection(getContent(mPassword).length());
        } else if (id == R.id.btn_logout) {
            // An empty field only shows a toast; nothing is sent.
            if (TextUtils.isEmpty(getContent(mPassword))) {
                ToastUtils.showShort(getString(R.string.sign_up_04));
                return;
            }
            // The password goes out as the result of Shutil.encryptToSHA, not as typed, together
            // with the account id extra.
            mPresenter.getData(this, 56, getIntent().getStringExtra("id"), Shutil.encryptToSHA(getContent(mPassword)));
        }
    }
}
