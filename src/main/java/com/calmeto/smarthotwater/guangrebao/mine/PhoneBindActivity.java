/*
 * Shows whether a phone number is bound, using the parcelable "userData" extra, and opens
 * ReplacePhoneNumActivity to bind or change the number. initView picks the texts and sets
 * phoneType to 1 when a phone number is present, otherwise to 0. The click handler passes
 * phoneType in the launch intent. The launcher registered in initView also closes this screen when
 * the launched activity returns result code 0x6.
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

public class PhoneBindActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.phone_bindIcon)
    ImageView phoneBindIcon;
    @BindView(R.id.tv_phoneNum)
    TextView youPhoneNum;
    @BindView(R.id.bind_phone)
    TextView bindPhone;
    @BindView(R.id.replace_phone_num)
    TextView replacePhoneNum;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * 0 when no phone is bound, 1 when one is; it is set only in initView.
     */
    private int phoneType;

    private MineInfo userData;

    public PhoneBindActivity() {
        phoneType = 0;
    }

    @Override
    public void initView(Bundle bundle) {
        userData = getIntent().getParcelableExtra("userData");
        if (userData != null && !TextUtils.isEmpty(userData.userPhone)) {
            String phoneNum = " " + userData.userPhone;
            // Masks the middle digits, and the leading space makes index 0 a blank: " 12345678901"
            // becomes " 123****8901". The number needs at least seven characters for substring(8)
            // to be in range.
            String clearPhoneNum = phoneNum.substring(0, 4) + "****" + phoneNum.substring(8);
            youPhoneNum.setText(getString(R.string.you_phone_num) + clearPhoneNum);
            replacePhoneNum.setText(getString(R.string.replace_phone_text));
            bindPhone.setText(getString(R.string.bind_email_re));
            phoneType = 1;
        } else {
            phoneType = 0;
            youPhoneNum.setText(getString(R.string.no_bind_phone));
            replacePhoneNum.setText(getString(R.string.bind_phone_request));
            bindPhone.setText(getString(R.string.bind_email_now));
        }
        // Must be registered before onViewClicked can launch with it; the field stays null until
        // initView runs.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result -> {
            if (result.getResultCode() == 0x6){
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.title_finish, R.id.bind_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                this.finish();
                break;
            case R.id.bind_phone:
                Intent intent = new Intent(this, ReplacePhoneNumActivity.class);
                intent.putExtra("phoneType",phoneType);
                intentActivityResultLauncher.launch(intent);
                break;
        }
    }
}
