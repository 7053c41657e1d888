/*
 * Lets the user pick a temperature on a seek bar and sends it to a device as a register-write
 * frame through ModbusTCPService. initData reads the title and the previous value from the intent,
 * maps the value onto the seek bar (temperature = 30 + progress) and binds the service; the
 * binding callback stores the service for later use. Pressing apply builds the frame in
 * settingParam, shows a loading dialog and, after a 5 second delay, hands the frame to the service
 * with a RollbackResponseHandler that is given settingHandler. settingHandler then closes the
 * dialog and shows a success, failure or timeout toast depending on the message it receives.
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.collector.RollbackResponseHandler;
import com.calmeto.wificonfig.Link.misc.ELog;
import com.calmeto.wificonfig.Link.modbus.Forward2DeviceRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkForward2DeviceReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.util.Utils;

public class ProgressSettingItemActivity extends AnimateBaseActivity {

    private static final String LOG_TAG =  "ProgressSettingItemActivity";

    /**
     * Passed to RollbackResponseHandler as the failure code; settingHandler treats a message whose
     * what equals this value as a failed write.
     */
    private static final int RESULT_FAILED = 2;

    /**
     * Keys that callers put in the starting intent: the title as a string and the previous
     * temperature as an int.
     */
    public static final String EXTRA_MAIN_TITLE = LOG_TAG + "_EXTRA_MAIN_TITLE";
    public static final String EXTRA_PREVIOUS_VAL = LOG_TAG+"_EXTRA_PREVIOUS_VAL";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.calmeto.smarthotwater.R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(com.calmeto.login.R.id.iv_help)
    ImageView ivHelp;
    @BindView(com.calmeto.smarthotwater.R.id.tv_action)
    TextView tvAction;
    @BindView(com.calmeto.smarthotwater.R.id.seekBar_setting_range)
    SeekBar seekBarSettingRange;
    @BindView(com.calmeto.smarthotwater.R.id.btn_apply)
    Button btnApply;
    @BindView(com.calmeto.smarthotwater.R.id.ts_indicator_text)
    TextSwitcher tsIndicatorText;

    /**
     * Shown while a write is pending. It is created in initView, so settingParam must not run
     * before initView.
     */
    private CustomLoadingDialog loadingDialog;

    /**
     * Null until onServiceConnected runs; the delayed write checks it and shows a toast instead of
     * sending.
     */
    private ModbusTCPService service;

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.activity_progress_setting_item;
    }

    /**
     * With no intent, the title is the app name and the start value is 30. With an intent, a
     * missing title extra yields null, and a missing value arrives as 0 and is turned into 30
     * below.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = getString(R.string.app_name);
        int previousVal = 30;
        if(intent!=null){
            title = intent.getStringExtra(EXTRA_MAIN_TITLE);
            previousVal = intent.getIntExtra(EXTRA_PREVIOUS_VAL ,0);
        }
        setResult(Activity.RESULT_OK);
        seekBarSettingRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is an offset from 30: progress 0 shows 30℃ and progress 25 shows 55℃.
                // The top of the range comes from the seek bar's max in the layout.
                final String val = 30 + i + "℃";
                tsIndicatorText.setText(val);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Zero is getIntExtra's default for an absent extra, so it is replaced by the 30 base.
        // Example: a previousVal of 45 gives progress 15.
        if(previousVal==0){
            previousVal = 30;
        }
        tsIndicatorText.setText(previousVal+"℃");
        seekBarSettingRange.setProgress(previousVal - 30);
        tvMainTitle.setText(title);
        Intent servIntent = new Intent(this, ModbusTCPService.class);
        // This bindService is matched by the unbindService in onDestroy; BIND_AUTO_CREATE creates
        // the service if it is not already running.
        bindService(servIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivHelp.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);

        // TextSwitcher.setText draws on views built by this factory, so the factory must be set
        // before initData's setText calls.
        tsIndicatorText.setFactory(() -> {
            TextView t = new TextView(ProgressSettingItemActivity.this);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(ProgressSettingItemActivity.this.getResources().getColor(R.color.white_normal));
            return t;
        });

        loadingDialog = new CustomLoadingDialog(this, getResources().getString(R.string.link_setting_param_order_progressing), R.drawable.frame);
    }

    @Override
    public void initListener() {

    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This cast works only for a binder returned by the in-process ModbusTCPService.
            ModbusTCPService.LocalBinder binder = (ModbusTCPService.LocalBinder) service;
            ProgressSettingItemActivity.this.service = binder.getService();
        }
    };

    /**
     * Builds the frame in this layout: byte 0 is 0x01, byte 1 is 0x10, bytes 2–3 hold the register
     * address big-endian, bytes 4–5 the register count (data bytes / 2), byte 6 the data byte
     * count, then the data, then a CRC-16 over everything before it, high byte first. lenAndData
     * must have an even length for the register count to be exact. Example, for addr 0x1d and data
     * {0, 55}: an 11-byte frame 01 10 00 1D 00 01 02 00 37 followed by two CRC bytes.
     */
    private void settingParam(final int viewFocus, final int addr, final byte[] lenAndData, final RollbackResponseHandler.RollbackMsg rollbackMsg) {
        int ln = 7 + lenAndData.length + 2;//7 + data + 2crc
        final byte[] rspFrame = new byte[ln];
        int lnNoCrc = ln - 2;
        rspFrame[0] = 0x01;
        rspFrame[1] = 0x10;
        rspFrame[2] = (byte) (addr >> 8);
        rspFrame[3] = (byte) addr;
        rspFrame[4] = (byte) ((lenAndData.length / 2) >> 8);
        rspFrame[5] = (byte) (lenAndData.length / 2);
        rspFrame[6] = (byte) lenAndData.length;

        System.arraycopy(lenAndData, 0, rspFrame, 7, lenAndData.length);

        short crc = ProtocolUtils.getCrc16(rspFrame, 0, lnNoCrc);
        rspFrame[lnNoCrc] = (byte) (crc >> 8);
        rspFrame[lnNoCrc + 1] = (byte) crc;

        // The dialog appears before the delay, so it stays up for the 5 seconds before the write
        // is attempted.
        Utils.showDialogSilently(loadingDialog);
        // The send runs on settingHandler's thread after 5 seconds; onDestroy removes it if the
        // activity closes first.
        settingHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                int ln = rspFrame.length;

                LinkForward2DeviceReq req = new LinkForward2DeviceReq(rspFrame, (byte) 0x01, ln);
                if (service == null) {
                    Utils.dimissDialogSilently(loadingDialog);
                    CommonToast.longToast(ProgressSettingItemActivity.this, "服务正在初始化，请稍后再试");
                    return;
                }
                // If writeFrame returns false, the frame was not sent, so the dialog is closed and
                // an error-status toast is shown. On true, the dialog stays up until
                // settingHandler receives a result.
                if (!service.writeFrame(req,
                        new RollbackResponseHandler(viewFocus, RESULT_FAILED, rollbackMsg,
                                settingHandler))) {
                    Utils.dimissDialogSilently(loadingDialog);
                    CommonToast.longToast(ProgressSettingItemActivity.this, getString(R.string.link_collector_result_tip_error_status));
                } else {
                    Utils.showDialogSilently(loadingDialog);
                }
            }
        }, 5 * 1000L);
    }

    /**
     * Any Forward2DeviceRsp counts as success; the response bytes are not inspected.
     */
    private void handleSettingParam(byte[] resultData, int viewId) {
        Utils.dimissDialogSilently(loadingDialog);
        CommonToast.longToast(this, getString(R.string.link_setting_param_order_success));
    }
    /**
     * Receives the outcome of a write. msg.what carries either RESULT_FAILED or the view id passed
     * as viewFocus. A failure closes the dialog with a failure toast, a Forward2DeviceRsp object
     * means success, and any other object is reported as a timeout.
     */
    Handler settingHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            int viewId = msg.what;
            RollbackResponseHandler.RollbackMsg rbMsg = msg.getData().getParcelable("KEY_ROLLBACK_MSG");

            if (viewId == RESULT_FAILED) {
                Utils.dimissDialogSilently(loadingDialog);
                CommonToast.longToast(ProgressSettingItemActivity.this, getString(R.string.link_setting_param_failed));
                return true;
            }

            try {
                if (msg.obj instanceof Forward2DeviceRsp) {
                    byte[] resultData = ((Forward2DeviceRsp) msg.obj).dat;
                    handleSettingParam(resultData, viewId);
                } else {
                    ELog.debug("got a forward2device msg not expected: %s", msg.obj);
                    Utils.dimissDialogSilently(loadingDialog);
                    CommonToast.longToast(ProgressSettingItemActivity.this, getString(R.string.link_setting_param_timeout));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    });

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(com.calmeto.smarthotwater.R.id.btn_apply)
    public void onBtnApplyClicked() {
        // Example: progress 25 sends 55 as the data bytes {0, 55}. Only the low byte of the
        // temperature is sent, and the high data byte is always zero.
        int iNewTemp = 30 + seekBarSettingRange.getProgress();
        RollbackResponseHandler.RollbackMsg rbMsg = new RollbackResponseHandler.RollbackMsg();
        rbMsg.viewId = com.calmeto.smarthotwater.R.id.btn_apply;
        settingParam(com.calmeto.smarthotwater.R.id.btn_apply, 0x1d, new byte[]{0, (byte) (iNewTemp)}, rbMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages drops a pending delayed write and any queued result,
        // so none of them run after the activity is destroyed.
        settingHandler.removeCallbacksAndMessages(null);
        unbindService(mServiceConnection);
    }
}
