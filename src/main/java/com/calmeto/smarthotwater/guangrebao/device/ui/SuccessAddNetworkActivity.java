/*
 * Confirms that a device was added to the network and then closes the add-device flow. Callers
 * start it through one of the two startActivity helpers, which reset a shared-preference flag and
 * pack the device identifiers into the intent. setUpView picks the reminder texts. setUpData reads
 * the identifiers and, when pid and pn_code are both present, asks the presenter for load type 74,
 * whose reply returns in onDataBackWithLoadType. Either button posts an event, then finishes both
 * this screen and AddDeviceActivity.
 */
package com.calmeto.smarthotwater.guangrebao.device.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.model.SuccessDeviceModel;

import org.greenrobot.eventbus.EventBus;

public class SuccessAddNetworkActivity extends BaseMvpActivity<SuccessDeviceModel> {

    @BindView(R.id.txt_add_device_tips)
    TextView textAddDeviceTips;

    @BindView(R.id.txt_tips)
    TextView textTips;

    @BindView(R.id.tv_title_name)
    TextView title;

    private String pnCode;
    private String pId;
    private String projectName;

    private String deviceType;

    private boolean checkDevice;

    /**
     * Page number passed to the presenter request; nothing in this class changes it from 1.
     */
    public int page = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_success_add_network;
    }

    @Override
    public void setUpView() {
        // Both startActivity helpers set network_type to true, so a launch through them shows the
        // first pair of reminder strings. The else branch covers intents that lack the extra.
        boolean networkType = getIntent().getBooleanExtra("network_type", false);
        title.setVisibility(View.GONE);
        if (networkType) {
            textTips.setText(R.string.network_important_reminder);
            textAddDeviceTips.setText(R.string.network_reminder);
        } else {
            textTips.setText(R.string.network_important_reminder1);
            textAddDeviceTips.setText(R.string.network_reminder1);
        }
    }

    @Override
    public void setUpData() {
        pnCode = getIntent().getStringExtra("pn_code");
        pId = getIntent().getStringExtra("pid");
        projectName = getIntent().getStringExtra("projectName");
        deviceType = getIntent().getStringExtra("deviceType");
        checkDevice = getIntent().getBooleanExtra("checkDevice", false);

        // The request is skipped when either pid or pn_code is null or empty, so in that case no
        // reply and no toast arrive.
        if (!TextUtils.isEmpty(pId) && !TextUtils.isEmpty(pnCode))
            mPresenter.getDataWithLoadType(this, 74, 10086, page, pnCode, "-1", "-1", pId);

    }

    @Override
    public SuccessDeviceModel setModel() {
        return new SuccessDeviceModel();
    }

    @Override
    public void onDataBack(int reqCode, Object... obj) {
    }

    @Override
    public void onDataBackWithLoadType(int loadType, int param, Object... obj) {
        // Calling super first lets the base class handle every reply before this class checks its
        // own load type.
        super.onDataBackWithLoadType(loadType, param, obj);
        if (loadType == 74) {
            // Replies for load type 74 carry a V2BaseInfo in the first slot. A code of 0 shows
            // nothing; any other code shows the server message as a short toast.
            V2BaseInfo baseInfo = (V2BaseInfo) obj[0];
            if (baseInfo.code != 0) {
                ToastUtils.showShort(baseInfo.message);
            }
        }
    }

    @OnClick({R.id.check_device, R.id.iv_finish})
    public void onViewClick(View view) {
        // Both buttons run the same steps.
        switch (view.getId()) {
            case R.id.check_device:
                EventBus.getDefault().post("1013");
                // The Handler is created on the thread that handles the click, the main thread.
                // Both finish calls therefore run there, one second after the event is posted.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        AddDeviceActivity.mContext.finish();
                        SuccessAddNetworkActivity.this.finish();
                    }
                }, 1000);
                break;
            case R.id.iv_finish:
                EventBus.getDefault().post("1013");
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        AddDeviceActivity.mContext.finish();
                        SuccessAddNetworkActivity.this.finish();
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Also stores checkDevice in the intent. The five-argument overload below omits it, so
     * setUpData then reads false.
     */
    public static void startActivity(Context context, String pnCode, String pid, String deviceType, String projectName, boolean checkDevice) {
        SharedPrefrenceUtils.saveBoolean(context, SpConfig.IS_NOT_PROJECT, false);
        Intent intent = new Intent(context, SuccessAddNetworkActivity.class);
        intent.putExtra("pn_code", pnCode);
        intent.putExtra("pid", pid);
        intent.putExtra("projectName", projectName);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("checkDevice", checkDevice);
        intent.putExtra("network_type", true);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String pnCode, String pid, String deviceType, String projectName) {
        SharedPrefrenceUtils.saveBoolean(context, SpConfig.IS_NOT_PROJECT, false);
        Intent intent = new Intent(context, SuccessAddNetworkActivity.class);
        intent.putExtra("pn_code", pnCode);
        intent.putExtra("pid", pid);
        intent.putExtra("projectName", projectName);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("network_type", true);
        context.startActivity(intent);
    }

}
