/*
 * Screen shown after registration, which receives the new account's name and password from the
 * launching intent. When the user taps the login button, it saves both values and requests a login
 * under flag 100, passing the password through Shutil.encryptToSHA. The result is delivered to
 * onDataBack with that flag. On success it stores the account, password, user id, token and secret
 * in shared preferences, turns on automatic login, opens the main screen by class name and closes
 * both this screen and the login screen. A failed login shows the server's message, and the back
 * key is ignored.
 */
package com.calmeto.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.login.R;
import com.calmeto.login.R2;
import com.calmeto.login.model.LoginModel;
import com.calmeto.login.model.LoginVo;
import com.calmeto.login.util.Shutil;
import com.calmeto.login.util.ToolUtil;
import com.calmeto.network.utils.SharedPrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *注册成功页面
 */
public class SignUpSuccessActivity extends BaseMvpActivity<LoginModel> {
    /**
     * Bound to the login button; its clicks reach onViewClicked through the view binding.
     */
    @BindView(R2.id.login_to)
    TextView login;
    private String userName;
    private String userPwd;

    @Override
    public int setLayout() {
        return R.layout.activity_signup_success;
    }

    @Override
    public void setUpView() {
        // Both values are null if the launching intent did not put these extras, and they are used
        // as they are when saving and when requesting login.
        userName = getIntent().getStringExtra("username");
        userPwd = getIntent().getStringExtra("pwd");
    }

    @Override
    public LoginModel setModel() {
        return new LoginModel();
    }

    @Override
    public void setUpData() {

    }

    @Override
    public void onDataBack(int flag, Object... objs) {
        switch (flag) {
            // Flag 62 moves to the main screen only when data is non-null, and it stores nothing
            // except the project flag; otherwise the screen stays.
            case 62:

                V2BaseInfo v2BaseInfoObj = (V2BaseInfo) objs[0];
                if (v2BaseInfoObj.data != null) {
                    try {
                        SharedPrefrenceUtils.saveBoolean(SignUpSuccessActivity.this, SpConfig.IS_NOT_PROJECT, true);

                        // The main activity is looked up by name at run time; if the class is
                        // absent, the exception is only printed and this screen stays open.
                        Class<?> clazz = Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
                        Intent intent = new Intent(SignUpSuccessActivity.this, clazz);
                        intent.setAction("my.android.intent.action.NewMain");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 100:
                V2BaseInfo v2BaseInfo = (V2BaseInfo) objs[0];
                // A code of 0 counts as success; any other code falls through to the toast below.
                if (v2BaseInfo.code == 0) {
                    SharedPrefrenceUtils.saveString(SignUpSuccessActivity.this, SpConfig.account, userName);
                    SharedPrefrenceUtils.saveString(SignUpSuccessActivity.this, SpConfig.password, userPwd);
                    List<String> userSP = SharedPrefrenceUtils.getStringList(SignUpSuccessActivity.this, SpConfig.USER_LIST_1);
                    List<String> passSP = SharedPrefrenceUtils.getStringList(SignUpSuccessActivity.this, SpConfig.PASS_LIST_1);
                    if (userSP == null) {
                        userSP = new ArrayList<>();
                    }
                    if (passSP == null) {
                        passSP = new ArrayList<>();
                    }
                    // The name and password are appended together, so the same index in both lists
                    // holds a matching pair. No existing entry for the name is looked up, so a
                    // repeated success adds a second copy.
                    userSP.add(userName);
                    passSP.add(userPwd);
                    SharedPrefrenceUtils.putStringList(SignUpSuccessActivity.this, SpConfig.USER_LIST_1, userSP);
                    SharedPrefrenceUtils.putStringList(SignUpSuccessActivity.this, SpConfig.PASS_LIST_1, passSP);
                    // data is cast to LoginVo here, so a success response that carries another
                    // type throws ClassCastException.
                    SharedPrefrenceUtils.putObject(SignUpSuccessActivity.this, SpConfig.USERID, ((LoginVo) v2BaseInfo.data).userId);
                    SharedPrefrenceUtils.putObject(SignUpSuccessActivity.this, SpConfig.TOKEN, ((LoginVo) v2BaseInfo.data).token);
                    SharedPrefrenceUtils.putObject(SignUpSuccessActivity.this, SpConfig.SECRET, ((LoginVo) v2BaseInfo.data).secret);
                    SharedPrefrenceUtils.saveBoolean(SignUpSuccessActivity.this, "ISAUTOLOGIN", true);  //保存自动登录状态
                    try {
                        SharedPrefrenceUtils.saveBoolean(SignUpSuccessActivity.this, SpConfig.IS_NOT_PROJECT, true);

                        Class<?> clazz = Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
                        Intent intent = new Intent(SignUpSuccessActivity.this, clazz);
                        intent.setAction("my.android.intent.action.NewMain");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                        finish();
                        V2LoginActivity.context.finish();        //结束登录界面，不可返回
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort(v2BaseInfo.message);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R2.id.login_to, R2.id.iv_return})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.login_to) {
            // A tap that ToolUtil.isFastClick(1000) reports as fast is dropped before anything is
            // saved or requested.
            if (ToolUtil.isFastClick(1000)) {
                return;
            }

            // Here the name goes under SpConfig.user, while a successful response stores it under
            // SpConfig.account. The plain password is what gets stored; only the request carries
            // the Shutil.encryptToSHA form.
            SharedPrefrenceUtils.saveString(SignUpSuccessActivity.this, SpConfig.user, userName);
            SharedPrefrenceUtils.saveString(SignUpSuccessActivity.this, SpConfig.password, userPwd);
            // Flag 100 is what onDataBack matches to handle this result; the last argument is
            // passed as null.
            mPresenter.getData(SignUpSuccessActivity.this, 100, userName, Shutil.encryptToSHA(userPwd), null);
        } else if (view.getId() == R.id.iv_return) {
            finish();
        }
    }

    /**
     * Leaving out the super call makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
