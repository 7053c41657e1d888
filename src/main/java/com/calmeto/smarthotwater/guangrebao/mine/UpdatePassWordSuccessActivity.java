/*
 * Shows the confirmation screen after a password change. The close button only finishes this
 * screen. The confirm button removes six stored preference entries, including the token and saved
 * password, and finishes every open activity. It then starts V2LoginActivity, so the user has to
 * sign in again.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.ui.BaseActivity;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.login.activity.V2LoginActivity;
import com.calmeto.smarthotwater.R;

public class UpdatePassWordSuccessActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected int getLayoutId() {
        // This layout must contain title_text, title_finish and yes, since the generated binding
        // looks them up as required views and throws if one is missing.
        return R.layout.activity_update_pass_word_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleText.setText(getString(R.string.modify_password));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.title_finish, R.id.yes})
    public void onViewClicked(View view) {
        // Both ids reach this one handler through the generated binding; any other id falls
        // through to default and does nothing.
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.yes:
                // Clear the stored session and credentials, then return to the login screen
                SharedPrefrenceUtils.clear(this, SpConfig.IS_NOT_PROJECT);
                SharedPrefrenceUtils.clear(this, SpConfig.USERID);
                SharedPrefrenceUtils.clear(this, SpConfig.TOKEN);
                SharedPrefrenceUtils.clear(this, SpConfig.SECRET);
                SharedPrefrenceUtils.clear(this, SpConfig.account);
                SharedPrefrenceUtils.clear(this, SpConfig.password);
                // Closes all open activities first, so the login screen that starts next has no
                // earlier screens behind it in the stack.
                ActivityUtils.finishAllActivities(true);
                Intent intent = new Intent(this, V2LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
