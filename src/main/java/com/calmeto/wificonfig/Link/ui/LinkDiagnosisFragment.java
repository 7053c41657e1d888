/*
 * Queries a collector over the ModbusTCPService held by LinkMainActivity and shows the state of
 * three links: inverter to collector, collector to router, and router to server. reDiagnose and
 * reStartCollector each write a frame with a DefaultResponseHandler that reports back through
 * mHandler. The message code of each reply picks handleDiagnose, handleReboot or handleFailed. A
 * successful diagnose reply carries a comma-separated status string, which refreshUI turns into a
 * progress value, an error icon and an advice panel for each link. Failures with arg1 1 or 3
 * re-issue the same request, counted in reReqCount, before a toast is shown.
 */
package com.calmeto.wificonfig.Link.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmeto.base.ui.BaseFragment;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.modbus.ModBusHeader;
import com.calmeto.wificonfig.Link.modbus.QueryCollectorReq;
import com.calmeto.wificonfig.Link.modbus.QueryCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.SetCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkSetCollectorReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;

/**
 * The fragment must be hosted by LinkMainActivity, because the button handlers, reStartCollector
 * and reDiagnose all cast mActivity to it.
 */
@Deprecated
public class LinkDiagnosisFragment extends BaseFragment {

    private static final String TAG = "LinkDiagnosisFragment";
    private Button mRediagnoseBtn;
    private Button mNetworkSettingBtn;
    private Button mRestartDeviceBtn;

    /**
     * Each link has a progress bar, an error icon and an advice view. Progress 10 with the icon
     * hidden marks a link as up, and progress 5 with the icon shown marks it as down.
     */
    private ProgressBar mInverterCollectorPb;
    private ImageView mInverterCollectorErrorIv;

    private ProgressBar mCollectorRouterPb;
    private ImageView mCollectorRouterErrorIv;

    private ProgressBar mRouterServerPb;
    private ImageView mRouterServerErrorIv;
    private ImageView iv_help;

    private View mInverterCollectAdviseView;
    private View mCollectorRouterAdviseView;
    private View mRouterServerAdviseView;
    private TextView mMainTitleTv;
    private TextView mVersionTitleTv;
    private TextView mVersionVTitleTv;
    private ImageView mHeaderBackIv;

    @Override
    public void initView() {
        // Views are looked up through three R classes, so these ids must exist in
        // link_fragment_link_diagnosis, the layout from getLayoutId.
        mInverterCollectorPb = (ProgressBar)findView(getView(), R.id.pb_inverter_collector_status);
        mInverterCollectorErrorIv = (ImageView)findView(getView(), R.id.iv_inverter_collector_status_disconnected);
        mCollectorRouterPb = (ProgressBar)findView(getView(), R.id.pb_collector_router_status);
        mCollectorRouterErrorIv = (ImageView)findView(getView(), R.id.iv_collector_router_status_disconnected);
        mRouterServerPb = (ProgressBar)findView(getView(), R.id.pb_router_server_status);
        mRouterServerErrorIv = (ImageView)findView(getView(), R.id.iv_router_server_status_disconnected);
        iv_help = (ImageView) getView().findViewById(com.calmeto.login.R.id.iv_help);
        // The help icon comes from a shared header and is hidden on this screen.
        iv_help.setVisibility(View.GONE);
        mInverterCollectAdviseView = findView(getView(), R.id.ll_inverter_collector_connect_advise);
        mCollectorRouterAdviseView = findView(getView(), R.id.ll_collector_router_connect_advise);
        mRouterServerAdviseView = findView(getView(), R.id.ll_router_server_connect_advise);

        mRestartDeviceBtn = (Button)findView(getView(), R.id.btn_restart);
        mRediagnoseBtn = (Button)findView(getView(), R.id.btn_rediagnose);
        mNetworkSettingBtn = (Button)findView(getView(), R.id.btn_network_setting);
        mHeaderBackIv = (ImageView) findView(getView(), com.calmeto.ble.R.id.iv_back);
        mMainTitleTv = (TextView)findView(getView(), R.id.tv_main_title);
    }

    private View findView(View rootView, int viewId) {
        return rootView.findViewById(viewId);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        mRediagnoseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting reReqCount lets a manual rediagnose get its full three automatic
                // retries again.
                mRediagnoseBtn.setText(getString(com.calmeto.ble.R.string.link_network_rediagnose));
                reReqCount = 0;
                reDiagnose();
            }
        });
        mRestartDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A restart does not reset reReqCount, so restart retries continue from whatever
                // count the last failure left.
                reStartCollector();
            }
        });
        mNetworkSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkMainActivity)mActivity).selectTab(0);
            }
        });
        mHeaderBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkMainActivity)mActivity).selectTab(0);
            }
        });
    }

    /**
     * 解析以逗号分隔的三段连接状态：逆变器-采集器、采集器-路由器、路由器-服务器
     */
    private void refreshUI(String dat) {
        // Replies come in through mHandler and may arrive after the fragment is detached, so views
        // are touched only while mAttached is set.
        if(!mAttached){
            return;
        }
        Log.d(TAG, ""+dat);
        // A null or empty string leaves every view as it was.
        if (!TextUtils.isEmpty(dat)) {

//            字符串转换为数组
            int inverterCollectorStatus = -1;//逆变器-采集器状态
            int collectorRouterStatus = -1;//采集器-路由器状态
            int routerServerStatus = -1;//  路由器-服务器状态
            // If the string has fewer than three parts or a part is not an integer, the exception
            // is swallowed and every status not yet parsed stays -1. For example, "1,x" leaves
            // collector-router and router-server at -1.
            try {
                String[] statusArr = dat.split(",");
                inverterCollectorStatus = Integer.parseInt(statusArr[0]);
                collectorRouterStatus = Integer.parseInt(statusArr[1]);
                routerServerStatus = Integer.parseInt(statusArr[2]);

            } catch (Exception e) {
                e.printStackTrace();
            }

//          检测逆变器-采集器的连接状态
            if (inverterCollectorStatus > 0) {
                mInverterCollectorErrorIv.setVisibility(View.INVISIBLE);
                mInverterCollectorPb.setProgress(10);
                mInverterCollectAdviseView.setVisibility(View.GONE);
            } else{
                mInverterCollectorErrorIv.setVisibility(View.VISIBLE);
                mInverterCollectorPb.setProgress(5);
                mInverterCollectAdviseView.setVisibility(View.VISIBLE);
            }

//            检测采集器-路由器的连接状态
            if (collectorRouterStatus == 0) {
                mCollectorRouterErrorIv.setVisibility(View.INVISIBLE);
                mCollectorRouterPb.setProgress(10);
                mCollectorRouterAdviseView.setVisibility(View.GONE);
            } else {
                mCollectorRouterErrorIv.setVisibility(View.VISIBLE);
                mCollectorRouterPb.setProgress(5);
                mCollectorRouterAdviseView.setVisibility(View.VISIBLE);
            }

//            检测路由器-服务器的连接状态
            if (routerServerStatus == 0) {
                mRouterServerErrorIv.setVisibility(View.INVISIBLE);
                mRouterServerPb.setProgress(10);
                mRouterServerAdviseView.setVisibility(View.GONE);
            } else {
                mRouterServerErrorIv.setVisibility(View.VISIBLE);
                mRouterServerPb.setProgress(5);
                mRouterServerAdviseView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the button label and the three rows go back to
        // their start state before any new request is made.
        if (!hidden){
            mRediagnoseBtn.setText(getString(com.calmeto.ble.R.string.link_diagnose));
            initUI();
        }
    }

    /**
     * All three links show as down with progress 5, but the advice panels stay hidden. They appear
     * only after refreshUI receives a real status.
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

    /**
     * These are the message codes passed to DefaultResponseHandler and dispatched in mHandler.
     * RESULT_FAILED and RESULT_REBOOT_FAILED share handleFailed, which uses msg.what to pick which
     * request to repeat.
     */
    private static final int RESULT_REBOOT = 0;
    private static final int RESULT_DIAGNOSE = 1;
    private static final int RESULT_FAILED = 2;
    private static final int RESULT_REBOOT_FAILED = 3;
    /**
     * This counter is shared by diagnose and reboot retries and is reset after a third retry has
     * also failed.
     */
    private int reReqCount = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * handleMessage updates views there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes other than the four constants are ignored.
            int type = msg.what;
            if (type == RESULT_REBOOT) {
                handleReboot(msg);
            } else if (type == RESULT_DIAGNOSE) {
                handleDiagnose(msg);
            } else if (type == RESULT_FAILED || type == RESULT_REBOOT_FAILED) {
                handleFailed(msg);
            }
        }

    };

    // 超时和忙碌时最多自动重新诊断三次
    private void handleFailed(Message msg) {
        String tip = "";
        boolean needRegister = false;
        // arg1 1 (timeout tip) and 3 (busy tip) allow a retry, while arg1 2 (error-status tip) is
        // shown at once. Any other arg1 leaves tip empty and toasts an empty string.
        switch (msg.arg1) {
            case 1: {
                tip = getString(com.calmeto.ble.R.string.link_collector_result_tip_timeout);
                needRegister = true;
            }
            break;
            case 2: {
                tip = getString(com.calmeto.ble.R.string.link_collector_result_tip_error_status);
            }
            break;
            case 3: {
                tip = getString(com.calmeto.ble.R.string.link_collector_result_tip_busy);
                needRegister = true;
            }
            break;
        }

        if(needRegister) {
            // With a count of 0, failures raise it to 1, 2 and then 3, each re-issuing the
            // request. The fourth failure resets it to 0 and falls through to the toast, so at
            // most three automatic retries happen per sequence.
            if (reReqCount < 3) {
                reReqCount++;
                if (msg.what == RESULT_REBOOT_FAILED) {
                    reStartCollector();
                } else {
                    reDiagnose();
                }
                return;
            } else {
                reReqCount = 0;
            }
        }
        toastTip(tip);
    }

    private void reStartCollector(){
        // If the service is null, nothing is sent and no toast is shown.
        ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
        if (service != null) {
            // A successful reply comes back as RESULT_REBOOT and a failure as
            // RESULT_REBOOT_FAILED. A false return from writeFrame is reported at once with the
            // error-status tip, without retry.
            if(!service.writeFrame(new LinkSetCollectorReq((byte) 29, String.valueOf(1)), new DefaultResponseHandler(RESULT_REBOOT, RESULT_REBOOT_FAILED, mHandler)))
                toastTip(getString(com.calmeto.ble.R.string.link_collector_result_tip_error_status));
        }
    }

    private void toastTip(CharSequence tip) {
        // Toasts are skipped once the fragment is detached, because mActivity is needed as the
        // context.
        if(!mAttached) return;
        CommonToast.longToast(mActivity, tip.toString());
    }

    private void handleDiagnose(Message msg) {
        // Only arg1 0 is handled, and msg.obj is then expected to be a QueryCollectorRsp. Any
        // other arg1 is ignored.
        switch (msg.arg1) {
            case 0:
                QueryCollectorRsp rsp = (QueryCollectorRsp) msg.obj;
                // A code of 0 shows the success tip before refreshUI draws the link states from
                // rsp.dat.
                if( rsp.code ==0) {
                    String dat = rsp.dat;
                    toastTip(getString(com.calmeto.ble.R.string.link_collector_result_tip_success_diagnose));
                    refreshUI(dat);
                } else {
                    toastTip(getString(com.calmeto.ble.R.string.link_network_set_resp_tip_failed));
                }
                break;
        }
    }
    private void handleReboot(Message msg) {
        switch (msg.arg1) {
            case 0:{
                // msg.obj is expected to be a SetCollectorRsp, and a status of 0 counts as a
                // successful reboot.
                SetCollectorRsp rsp = (SetCollectorRsp) msg.obj;
                if (rsp.status == 0){
                    toastTip(getString(com.calmeto.ble.R.string.link_collector_result_tip_success_reboot));
                } else {
                    toastTip(getString(com.calmeto.ble.R.string.link_network_set_resp_tip_failed));
                }
            }
            break;
        }
    }

    public void reDiagnose(){
        // If the service is null, nothing is sent and no toast is shown.
        ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
        if (service != null) {
            QueryCollectorReq req = new QueryCollectorReq();
            req.header = new ModBusHeader();
            // The request uses a fixed header and a single parameter byte. A reply is routed back
            // as RESULT_DIAGNOSE, and a failure as RESULT_FAILED.
            req.header.tid = 1;
            req.header.devaddr = -1;
            req.header.devcode = 1;

            req.pars = new byte[]{48};

            // A false return from writeFrame shows the error-status tip at once and does not count
            // toward reReqCount.
            if(!service.writeFrame(req, new DefaultResponseHandler(RESULT_DIAGNOSE, RESULT_FAILED, mHandler)))
                toastTip(getString(com.calmeto.ble.R.string.link_collector_result_tip_error_status));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.link_fragment_link_diagnosis;
    }

}
