/*
 * Runs a three-stage network check on a collector over the Modbus TCP service and shows each stage
 * as connected or failed. Binding the service in initData leads to onServiceConnected, which
 * starts the first diagnosis. Requests report back through mHandler. Its handleDiagnose,
 * handleReboot and handleFailed branches update the views, show toasts, or resend the request. A
 * busy or timeout failure is retried up to three times, using a counter shared by the diagnose and
 * restart paths. The SSID passed in the "param_ssid" extra is compared with later Wi-Fi changes to
 * show or clear the interruption dialog.
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.util.EbLog;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.modbus.ModBusHeader;
import com.calmeto.wificonfig.Link.modbus.QueryCollectorReq;
import com.calmeto.wificonfig.Link.modbus.QueryCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.SetCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkSetCollectorReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.util.Utils;

public class LinkDiagnosisActivity extends AnimateBaseActivity {
    private static final String TAG = "LinkDiagnosisActivity";
    /**
     * What codes given to DefaultResponseHandler. Diagnose uses 1 and 2, restart uses 0 and 3, so
     * handleFailed can tell which request to resend.
     */
    private static final int RESULT_REBOOT = 0;
    private static final int RESULT_DIAGNOSE = 1;
    private static final int RESULT_FAILED = 2;
    private static final int RESULT_REBOOT_FAILED = 3;
    private TextView mMainTitleTv;
    private ImageView mHeaderBackIv;
    private TextView mHeaderActionTv;
    private ProgressBar mInverterCollectorPb;
    private ImageView mInverterCollectorErrorIv;
    private View mCollectorRouterAdviseView;
    private ProgressBar mCollectorRouterPb;
    private ImageView mCollectorRouterErrorIv;
    private View mInverterCollectAdviseView;
    private ProgressBar mRouterServerPb;
    private ImageView mRouterServerErrorIv;
    private View mRouterServerAdviseView;

    private Button mRediagnoseBtn;
    private Button mRestartDeviceBtn;
    private Button mNetworkSettingBtn;

    private CustomLoadingDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.link_fragment_link_diagnosis;
    }

    @Override
    public void initView( Bundle savedInstanceState) {
        mInverterCollectorPb = (ProgressBar) findViewById(R.id.pb_inverter_collector_status);
        mInverterCollectorErrorIv = (ImageView) findViewById(R.id.iv_inverter_collector_status_disconnected);

        mCollectorRouterPb = (ProgressBar) findViewById(R.id.pb_collector_router_status);
        mCollectorRouterErrorIv = (ImageView) findViewById(R.id.iv_collector_router_status_disconnected);

        mRouterServerPb = (ProgressBar) findViewById(R.id.pb_router_server_status);
        mRouterServerErrorIv = (ImageView) findViewById(R.id.iv_router_server_status_disconnected);

        mInverterCollectAdviseView = findViewById(R.id.ll_inverter_collector_connect_advise);
        mCollectorRouterAdviseView = findViewById(R.id.ll_collector_router_connect_advise);
        mRouterServerAdviseView = findViewById(R.id.ll_router_server_connect_advise);

        mRestartDeviceBtn = (Button) findViewById(R.id.btn_restart);
        mRediagnoseBtn = (Button) findViewById(R.id.btn_rediagnose);
        mNetworkSettingBtn = (Button) findViewById(R.id.btn_network_setting);

        mHeaderActionTv = (TextView) findViewById(R.id.tv_action);
        mHeaderBackIv = (ImageView) findViewById(com.calmeto.ble.R.id.iv_back);
        mMainTitleTv = (TextView) findViewById(R.id.tv_main_title);
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            // When the extra is missing, currentSsid stays null and onWifiChange ignores every
            // network change.
            if (bundle!=null)
                currentSsid = bundle.getString("param_ssid");
        }
    }

    @Override
    public void initData() {
        dialog = new CustomLoadingDialog(mContext, getResources().getString(com.calmeto.ble.R.string.link_loading),
                com.calmeto.ble.R.drawable.frame);

        mRediagnoseBtn.setText(getString(com.calmeto.ble.R.string.link_diagnose));
        initUI();
        mMainTitleTv.setVisibility(View.VISIBLE);
        mHeaderBackIv.setVisibility(View.VISIBLE);
        mMainTitleTv.setText(getString(com.calmeto.ble.R.string.app_name));

        Intent serviceIntent = new Intent(this, ModbusTCPService.class);
        // No request is sent here. Diagnosis starts once the binding completes in
        // mServiceConnection.
        bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initListener() {
        mRediagnoseBtn.setOnClickListener(v -> {
            // A manual re-diagnosis resets the retry budget. The restart button does not, so
            // restart retries use whatever count is left.
            reReqCount = 0;
            reDiagnose();
        });
        mRestartDeviceBtn.setOnClickListener(v -> reStartCollector());

        mHeaderBackIv.setOnClickListener( v -> back());

        mNetworkSettingBtn.setOnClickListener(v ->
                finish()
        );
    }

    /**
     * Marks all three stages as failed (error icon shown, progress 5) with the advice hidden,
     * until refreshUI fills in a result.
     */
    private void initUI() {

        mInverterCollectorErrorIv.setVisibility(View.VISIBLE);
        mInverterCollectorPb.setProgress(5);
        mInverterCollectAdviseView.setVisibility(View.GONE);

        mCollectorRouterErrorIv.setVisibility(View.VISIBLE);
        mCollectorRouterPb.setProgress(5);
        mCollectorRouterAdviseView.setVisibility(View.GONE);

        mRouterServerErrorIv.setVisibility(View.VISIBLE);
        mRouterServerPb.setProgress(5);
        mRouterServerAdviseView.setVisibility(View.GONE);
    }
    public void reDiagnose() {
        // Does nothing until the service is bound.
        if (mModbusTCPService != null) {
            mRediagnoseBtn.setText(getString(com.calmeto.ble.R.string.link_network_rediagnose));
            Utils.showDialogSilently(dialog);
            QueryCollectorReq req = new QueryCollectorReq();
            req.header = new ModBusHeader();
            req.header.tid = 1;
            req.header.devaddr = -1;
            req.header.devcode = 1;
            req.pars = new byte[]{0x30};

            // A false return means the frame was not sent, so the loading dialog is closed here
            // because no callback will arrive.
            if (!mModbusTCPService.writeFrame(req, new DefaultResponseHandler(RESULT_DIAGNOSE, RESULT_FAILED, mHandler))) {
                Utils.dimissDialogSilently(dialog);
                toastTip(getString(com.calmeto.ble.R.string.link_collector_result_tip_error_status));
            }
        }
    }


    private void reStartCollector() {
        // Unlike reDiagnose, this never sets the retry counter itself.
        if (mModbusTCPService != null) {
            // 29: restart collector command
            LinkSetCollectorReq req = new LinkSetCollectorReq((byte) 29, String.valueOf(1));
            // This path shows no loading dialog. The outcome arrives as RESULT_REBOOT or
            // RESULT_REBOOT_FAILED.
            if (!mModbusTCPService.writeFrame(req, new DefaultResponseHandler(RESULT_REBOOT, RESULT_REBOOT_FAILED, mHandler))) {
                toastTip(getString(com.calmeto.ble.R.string.link_collector_result_tip_error_status));
            }
        }
    }

    private ModbusTCPService mModbusTCPService;

    private void toastTip(CharSequence toastMsg) {
        CommonToast.longToast(mContext, toastMsg.toString());
    }

    /**
     * Counts automatic resends after busy or timeout failures. handleFailed resets it to 0 once
     * the limit is reached.
     */
    private int reReqCount = 0;
    private String currentSsid =null;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            // msg.what selects the handler branch; any other code is only logged.
            if (msg.what == RESULT_REBOOT) {
                handleReboot(msg);
            } else if (msg.what == RESULT_DIAGNOSE) {
                handleDiagnose(msg);
            } else if (msg.what == RESULT_FAILED || msg.what == RESULT_REBOOT_FAILED) {
                handleFailed(msg);
            } else {
                EbLog.d("diagnosis msg:" + msg.toString());
            }
        }
    };


    /**
     * Only busy (3) and timeout (1) resend. With the counter at 0 it goes to 1, 2 and 3 over three
     * failures. The fourth failure resets it to 0 and shows the toast. A bad response (2) toasts
     * at once. Any other code logs and shows an empty tip.
     */
    private void handleFailed( Message msg) {
        int errcode = msg.arg1;
        Utils.dimissDialogSilently(dialog);
        String tip = "";
        boolean reqCollector = false;
        if (errcode == 3) {
            // busy
            tip = getString(com.calmeto.ble.R.string.link_collector_result_tip_busy);
            reqCollector = true;
        } else if (errcode == 2) {
            // bad response
            tip = getString(com.calmeto.ble.R.string.link_collector_result_tip_error_status);
        } else if (errcode == 1) {
            // timeout
            tip = getString(com.calmeto.ble.R.string.link_collector_result_tip_timeout);
            reqCollector = true;
        } else {
            EbLog.e("wifi diagnosis failed errcode： " + errcode);
        }

        if (reqCollector) {
            if (reReqCount < 3) {
                reReqCount++;
                // The resend repeats the request that failed: restart after RESULT_REBOOT_FAILED,
                // otherwise diagnose.
                if (msg.what == RESULT_REBOOT_FAILED) {
                    reStartCollector();
                } else {
                    reDiagnose();
                }
                // Returning skips the toast, so the user sees a message only after the final
                // failed attempt.
                return;
            }
            reReqCount = 0;
        }
        toastTip(tip);
    }

    private void handleDiagnose( Message msg) {
        int errcode = msg.arg1;
        // A nonzero arg1 is only logged, and the loading dialog stays open in that case.
        if (errcode == 0) {
            Utils.dimissDialogSilently(dialog);
            QueryCollectorRsp forward10Rsp = (QueryCollectorRsp) msg.obj;
            int code = forward10Rsp.code;
            // Inside a delivered response, code 0 means the collector sent a diagnosis list; any
            // other code shows the generic failure tip.
            if (code == 0) {
                String diagnosisList = forward10Rsp.dat;
                toastTip(getString(com.calmeto.ble.R.string.link_collector_result_tip_success_diagnose));
                //更新UI 显示诊断结果
                refreshUI(diagnosisList);
            } else {
                toastTip(getString(com.calmeto.ble.R.string.link_network_set_resp_tip_failed));
            }
        } else {
            // failed
            EbLog.e("wifi diagnosis handleDiagnose： " + errcode);
        }
    }

    private void handleReboot( Message msg) {
        int errcode = msg.arg1;
        // Only a zero arg1 is handled; status 0 in SetCollectorRsp shows the reboot-success tip.
        if (errcode == 0) {
            Utils.dimissDialogSilently(dialog);
            SetCollectorRsp setCollectorRsp = (SetCollectorRsp) msg.obj;
            int code = setCollectorRsp.status;
            if (code == 0) {
                toastTip(getString(com.calmeto.ble.R.string.link_collector_result_tip_success_reboot));
            } else {
                toastTip(getString(com.calmeto.ble.R.string.link_network_set_resp_tip_failed));
            }
        }
    }

    //更新UI 显示诊断结果
    private void refreshUI(String diagnosisList) {
        Log.d(TAG,""+diagnosisList);
        if (TextUtils.isEmpty(diagnosisList)) {
            return;
        }
        String[] resEntity = diagnosisList.split(",");
        int inverterConnect = -1;
        int collectorWifiConnect = -1;
        int routerNetworkConnect = -1;
        try {
            inverterConnect = Integer.parseInt(resEntity[0]);
            collectorWifiConnect = Integer.parseInt(resEntity[1]);
            routerNetworkConnect = Integer.parseInt(resEntity[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The first stage counts as connected when its value is above 0, while the next two count
        // as connected only when equal to 0.
        if (inverterConnect > 0) {
            mInverterCollectorErrorIv.setVisibility(View.INVISIBLE);
            mInverterCollectorPb.setProgress(10);
            mInverterCollectAdviseView.setVisibility(View.GONE);
        } else {
            mInverterCollectorErrorIv.setVisibility(View.VISIBLE);
            mInverterCollectorPb.setProgress(5);
            mInverterCollectAdviseView.setVisibility(View.VISIBLE);
        }

        if (collectorWifiConnect == 0) {
            mCollectorRouterErrorIv.setVisibility(View.INVISIBLE);
            mCollectorRouterPb.setProgress(10);
            mCollectorRouterAdviseView.setVisibility(View.GONE);
        } else {
            mCollectorRouterErrorIv.setVisibility(View.VISIBLE);
            mCollectorRouterPb.setProgress(5);
            mCollectorRouterAdviseView.setVisibility(View.VISIBLE);
        }

        if (routerNetworkConnect == 0) {
            mRouterServerErrorIv.setVisibility(View.INVISIBLE);
            mRouterServerPb.setProgress(10);
            mRouterServerAdviseView.setVisibility(View.GONE);
        } else {
            mRouterServerErrorIv.setVisibility(View.VISIBLE);
            mRouterServerPb.setProgress(5);
            mRouterServerAdviseView.setVisibility(View.VISIBLE);
        }

    }



    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService in initData. The service is not stopped here, unlike in
        // DebugCommandActivity.
        unbindService(mServiceConnection);
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected( ComponentName name,  IBinder service) {
            mModbusTCPService = ((ModbusTCPService.LocalBinder) service).getService();
            // Each new connection starts a diagnosis, and the loading dialog opens inside
            // reDiagnose.
            reDiagnose();
        }

        @Override
        public void onServiceDisconnected( ComponentName name) {
        }
    };

    @Override
    public void onWifiChange(String ssid) {
        // Without the starting SSID there is nothing to compare against, so the change is only
        // logged.
        if(currentSsid==null){
            EbLog.e("get current ssid failed");
            return;
        }
        // Getting back onto the starting network closes any interruption dialog already shown.
        if(currentSsid.equals(ssid)){
            if (mConnectDialog != null && mConnectDialog.isShowing()) {
                mConnectDialog.dismiss();
            }
            return;
        }
        EbLog.e("onWifiChange: "+"the old ssid is:"+currentSsid+",current ssid :"+ssid);
        initConnectDialog(mContext);
    }
}
