/*
 * Shows the password-reset success screen and sends the user back to login from any exit. The
 * login text, the return icon and the system back key each run the same steps: close every
 * activity AppManager tracks, then start V2LoginActivity with CLEAR_TOP. The view and data hooks
 * do nothing, and LoginModel is created only because the base class needs a model.
 */
package com.calmeto.login.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.util.AppManager;
import com.calmeto.login.R;
import com.calmeto.login.R2;
import com.calmeto.login.model.LoginModel;

public class ResetPwdSuccessActivity extends BaseMvpActivity<LoginModel> {

    @Override
    public int setLayout() {
        return R.layout.activity_reset_pwd_success;
    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpData() {

    }

    @Override
    public LoginModel setModel() {
        return new LoginModel();
    }

    @Override
    public void onDataBack(int requestCode, Object... result) {

    }

    @OnClick({R2.id.tv_login, R2.id.iv_return})
    public void onViewClicked(View view) {
        // Both IDs take identical paths, so a change to the exit flow must be made in both
        // branches and in onBackPressed.
        if(view.getId()==R.id.tv_login){
            AppManager.getInstance().removeAllActivity();
            Intent intent = new Intent(this, V2LoginActivity.class);
            // 设置Intent的Flags，假设V2LoginActivity不存在则创建一个新的，并清除栈中其他Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if(view.getId()==R.id.iv_return){
            AppManager.getInstance().removeAllActivity();
            Intent intent = new Intent(this, V2LoginActivity.class);
            // 设置Intent的Flags，假设V2LoginActivity不存在则创建一个新的，并清除栈中其他Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish is replaced by this jump to
        // login.
        AppManager.getInstance().removeAllActivity();
        Intent intent = new Intent(this, V2LoginActivity.class);
        // 设置Intent的Flags，假设V2LoginActivity不存在则创建一个新的，并清除栈中其他Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
