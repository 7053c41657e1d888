/*
 * Shows the name from the "ble_name" extra, or "--" when it is empty. Confirm, the close icon and
 * back press all end the Bluetooth session by disconnecting every device and destroying the
 * BleManager before the screen closes.
 */
package com.calmeto.ble.activity;

import android.view.View;

import com.clj.fastble.BleManager;
import com.calmeto.ble.R;
import com.calmeto.ble.databinding.ActivityBleSuccessBinding;
import com.calmeto.network.utils.EmptyUtil;

public class BleSuccessActivity extends BaseActivity<ActivityBleSuccessBinding> {

    @Override
    protected ActivityBleSuccessBinding getLayout() {
        return ActivityBleSuccessBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        String stringExtra = getIntent().getStringExtra("ble_name");
        binding.tvCurrentBle.setText(EmptyUtil.isEmpty(stringExtra) ? "--" : stringExtra);
        binding.tvConfirm.setOnClickListener(this::onViewClicked);
        binding.ivFinish.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            finishAllActivity();
        } else if (view.getId() == R.id.tv_confirm) {//确认
            finishAllActivity();
        }
    }

    /**
     * 断开所有连接、销毁蓝牙管理并关闭界面
     */

    private void finishAllActivity() {
        // Devices are disconnected before the manager is destroyed, so links are closed while the
        // manager still exists.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The teardown runs before the default back handling, so leaving by back ends the
        // Bluetooth session as well.
        finishAllActivity();
        super.onBackPressed();
    }
}
