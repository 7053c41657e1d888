/*
 * Shows whether the user has a bound email and starts the bind or replace flow. initView reads the
 * MineInfo extra, fills the three texts from it and sets emailType to 0 or 1. It also registers a
 * result launcher. A tap on bind_email passes emailType to ReplaceEmailNumActivity through that
 * launcher, and a result code of 8 closes this screen.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.ui.BaseActivity;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.mine.bean.MineInfo;

/**
 * 邮箱绑定界面
 */

public class EmailBindActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.email_bindIcon)
    ImageView emailBindIcon;
    @BindView(R.id.tv_emailNum)
    TextView youEmailNum;
    @BindView(R.id.replace_email_num)
    TextView replaceEmailNum;
    @BindView(R.id.bind_email)
    TextView bindEmail;

    private MineInfo userData;
    /**
     * Set only in initView and read when bind_email is tapped.
     */
    private int emailType = 0;//0代表是绑定邮箱   1代表是更换邮箱

    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_bind;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        userData = getIntent().getParcelableExtra("userData");

        // A missing userData extra and an empty userEmail both count as no bound email, which
        // gives emailType 0.
        if (userData != null && !TextUtils.isEmpty(userData.userEmail)) {
            youEmailNum.setText(getString(R.string.you_email_num) + " " + userData.userEmail);
            replaceEmailNum.setText(getString(R.string.replace_email_text));
            bindEmail.setText(getString(R.string.bind_email_re));
            emailType = 1;
        } else {
            youEmailNum.setText(getString(R.string.no_bind_email));
            bindEmail.setText(getString(R.string.bind_email_now));
            replaceEmailNum.setText(getString(R.string.bind_request_email));
            emailType = 0;
        }

        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // has to stay registered in an early setup step like this one, before any click can call
        // launch.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 8) {//修改邮箱成功后关闭当前页面
                finish();
            }
        });

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.title_finish,  R.id.bind_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.title_finish:
                finish();
                break;

            case R.id.bind_email:
                Intent intent = new Intent(EmailBindActivity.this, ReplaceEmailNumActivity.class);
                // The target screen receives 0 for a first binding and 1 for a replacement.
                intent.putExtra("emailType",emailType);
                launcher.launch(intent);
                break;
        }
    }

}
