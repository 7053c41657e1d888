package com.calmeto.ble.activity;

import android.os.Bundle;

import com.calmeto.base.ui.BaseActivity;
import com.calmeto.ble.R;

/**
 * How to make the heater's Bluetooth module findable: a page of text and a back button.
 */
public class BleHelpPageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_help_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_finish).setOnClickListener(v -> finish());
    }
}
