/*
 * Shows and edits a device's settings through the activity's ModbusTCPService: two temperatures,
 * two daily timers, three on/off switches, a clock sync and a collector restart. While the
 * fragment is visible, dataRunnable polls every refreshTime milliseconds, rotating through three
 * Modbus read frames. forward2DeviceHandler passes each reply to the protocol-driven segment
 * parser handleForward2DeviceRsp2 and then to onEvent, which fills the views according to the
 * reply length. Each edit builds a write frame in settingParam, pauses polling, sends after a
 * delay and reports through settingHandler, which restores a switch on failure or timeout. All
 * these paths share the protocol nodes and segments loaded in initData, the three switch flags and
 * the lazily fetched service.
 */
package com.calmeto.wificonfig.Link.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.dialog.BasisDialog;
import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.dialog.SetTempDialog;
import com.calmeto.base.dialog.TimePickerDialog;
import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.base.protocol.bean.Configuration;
import com.calmeto.base.protocol.bean.EnumerationString;
import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.RangeEnumerationStrings;
import com.calmeto.base.protocol.bean.Segment;
import com.calmeto.base.protocol.bean.SystemVC;
import com.calmeto.base.ui.BaseFragment;
import com.calmeto.base.util.DateUtil;
import com.calmeto.base.util.EbLog;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.network.testlog.XLog;
import com.calmeto.wificonfig.Link.bean.WifiInfoEvent;
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.collector.RollbackResponseHandler;
import com.calmeto.wificonfig.Link.misc.ELog;
import com.calmeto.wificonfig.Link.misc.Net;
import com.calmeto.wificonfig.Link.modbus.Forward2DeviceRsp;
import com.calmeto.wificonfig.Link.modbus.ResetCollectorReq;
import com.calmeto.wificonfig.Link.modbus.SetCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkForward2DeviceReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;
import com.calmeto.wificonfig.Link.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle order matters here: initView creates the loading dialog that every write shows,
 * initData loads the protocol tables that reply parsing indexes into, and onHiddenChanged starts
 * and stops polling.
 */
public class LinkDeviceSettingFragment extends BaseFragment {
    @BindView(R.id.iv_sd)
    ImageView ivSd;
    @BindView(R.id.iv_ds)
    ImageView ivDs;
    @BindView(R.id.iv_close_sd)
    ImageView ivCloseSd;
    /**
     * Local copies of the three switches: isSd follows node id_heating_manually, isDs follows
     * id_heating_timing and isCloseSd follows id_heating_auto. A click flips the flag before its
     * write is sent, rollbackSwitchState undoes that flip, and node2Switch overwrites the flag
     * from device data.
     */
    private boolean isSd = false, isDs = false, isCloseSd = false;
    /**
     * Copied from ProtocolUtils in initData; parseNodeDescVal and getwaterinfo also use it for
     * enumeration lookups and for reloading the configuration.
     */
    private String protocolName = null;
    private final String LOG_TAG = "LinkDeviceSettingFragment";
    private Configuration configuration = null;
    /**
     * Filled by initProtocol with the configuration's info segments first and its setting segments
     * after them, so the index a reply carries selects from that combined order.
     */
    private List<Segment> segmentList = new ArrayList<>();
    /**
     * initProtocol walks consecutive entries of this list to size each segment, so the nodes of
     * one segment must sit next to each other here.
     */
    private List<ProRoot> protocolNodes;
    /**
     * Passed as the success code of every poll request, so replies reach forward2DeviceHandler
     * with this value as message.what and index segmentList; it stays 0 unless getwaterinfo sets
     * it to 1.
     */
    private int segmentIndex = 0;
    /**
     * Maps node id to node; it is rebuilt after each parsed segment, and notifyUI reads the
     * displayed values from it.
     */
    private Map<String, ProRoot> idNodeMap = new HashMap<>();
    /**
     * Used as the register address for the tank-temperature write and as the first argument of the
     * restart request; 29 is also 0x1D, the first register of the six-register poll.
     */
    private byte setFunCode = (byte) 29;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(com.calmeto.smarthotwater.R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_gf_temp)
    TextView tvGfTemp;
    @BindView(R.id.tv_sd_temp)
    TextView tvSdTemp;
    @BindView(R.id.tv_time_one)
    TextView tvTimeOne;
    @BindView(R.id.tv_time_two)
    TextView tvTimeTwo;
    /**
     * Created in initView; settingParam shows it, and settingHandler or a rejected write dismisses
     * it.
     */
    private CustomLoadingDialog loadingDialog;
    /**
     * Receives the outcome of parameter writes; message.what is compared with RESULT_FAILED, and
     * every other value goes to the default branch.
     */
    Handler settingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int viewId = message.what;
            Bundle data = message.getData();
            // Read before the switch because both the failure branch and the timeout branch hand
            // it to rollbackSwitchState.
            RollbackResponseHandler.RollbackMsg rollbackMsg = data.getParcelable("KEY_ROLLBACK_MSG");
            switch (viewId) {
                case RESULT_FAILED:
                    Utils.dimissDialogSilently(loadingDialog);
                    CommonToast.longToast(getContext(), getString(R.string.link_setting_param_failed));
                    rollbackSwitchState(rollbackMsg);
                    return true;
                default:
                    try {
                        // Only a Forward2DeviceRsp counts as a device answer; any other payload is
                        // handled as a timeout, which closes the dialog and restores the switch.
                        if (message.obj instanceof Forward2DeviceRsp) {
                            byte[] datas = ((Forward2DeviceRsp) message.obj).dat;
                            handleSettingParam(datas, viewId);
                        } else {
                            ELog.debug("", message.obj);
                            Utils.dimissDialogSilently(loadingDialog);
                            CommonToast.longToast(getContext(), getString(R.string.link_setting_param_timeout));
                            rollbackSwitchState(rollbackMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // Returning false lets the Handler's own handleMessage run, which does nothing for
            // this plain Handler; the failure branch returns true instead.
            return false;
        }
    });
    /**
     * Receives poll replies and also runs the repeating dataRunnable posts, so
     * removeCallbacks(dataRunnable) on this handler is what stops polling.
     */
    Handler forward2DeviceHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message == null) {
                EbLog.e(" linkParamMsgActivity handler back, msg is null");
                return false;
            }
            int id = message.what;
            switch (id) {
                case RESULT_FAILED:
                    int errcode = message.arg1;
                    // A reply or failure after the fragment was first shown moves isFirst from
                    // "02" to "03".
                    if (!TextUtils.isEmpty(isFirst) && isFirst.equals("02")) {
                        isFirst = "03";
                    }
                    ELog.debug("got a forward2device msg error, error code :%d", errcode);
                    break;
                default:
                    try {
                        if (message.obj instanceof Forward2DeviceRsp) {
                            if (!TextUtils.isEmpty(isFirst) && isFirst.equals("02")) {
                                isFirst = "03";
                            }
                            byte[] datas = ((Forward2DeviceRsp) message.obj).dat;
                            // Both calls are inside one try block, so an exception in the segment
                            // parser also skips onEvent for that reply.
                            handleForward2DeviceRsp2(datas, id);
                            onEvent(datas);
                        } else {
                            ELog.debug("", message.obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
            // Returning true marks the message as consumed, so the Handler's own handleMessage is
            // not called.
            return true;
        }
    });

    public LinkDeviceSettingFragment() {
    }

    /**
     * Starts as "01", becomes "02" the first time the fragment is shown, and becomes "03" once a
     * poll reply or failure arrives; only the two handlers above and onHiddenChanged touch it.
     */
    private String isFirst = "01";

    @Override
    public void initView() {
        // The dialog has to exist before any write, because settingParam shows it without a null
        // check.
        loadingDialog = new CustomLoadingDialog(mContext, getResources().getString(R.string.link_setting_param_order_progressing), R.drawable.frame);

    }


    @Override
    public void initData() {
        //初始化协议
        EventBus.getDefault().register(this);
        // EventBus registration here is paired with the unregister in onDestroy; protocolName must
        // be set before initProtocol reads the tables.
        protocolName = ProtocolUtils.protocolName;
        initProtocol(protocolName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiInfo(WifiInfoEvent event) {
        // When a different network name arrives, the views still show the old device's values, so
        // they are cleared first; an empty name still clears them but leaves the old label in
        // place.
        if (isAdded() || isResumed()) {
            String wifiName = tvWifiName.getText().toString();
            if (!wifiName.equals(event.getWifiName())) {
                resetUi();
            }
            if (!TextUtils.isEmpty(event.getWifiName())) {
                tvWifiName.setText(event.getWifiName());
            }
        }
    }

    /**
     * Puts every value label back to "--" and closes all three switches with their flags set to
     * false, so the next tap on a switch sends 1.
     */
    private void resetUi() {
        tvTdData.setText("--");
        tvTdTime.setText("--");
        isCloseSd = false;
        ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
        setText(tvGfTemp, "--", "", "--");
        setText(tvSdTemp, "--", "", "--");
        //回水时间定时1
        setText(tvTimeOne, "--", null, "--");
        //回水时间定时2
        setText(tvTimeTwo, "--", null, "--");
        //定时循环
        isDs = false;
        ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
        //手动循环状态
        isSd = false;
        ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_close_sd, R.id.iv_ds, R.id.iv_sd, R.id.ll_pv_temp, R.id.ll_sd_temp, R.id.ll_timer_one, R.id.ll_timer_two, R.id.ll_restart, R.id.ll_tb_time})
    public void onClickListener(View view) {
        // These values are captured when the row is tapped, so the time-sync dialog shows and
        // sends the tap time, not the moment the user confirms.
        Date nowDate = new Date(System.currentTimeMillis());
        String date = DateUtil.parseDateyyyyMMddHHmmssms3(nowDate);
        String date2 = DateUtil.parseDateyyyy_MM_dd(nowDate);
        String date3 = DateUtil.parseDateHHmmss(nowDate);
        int finalYear = DateUtil.yearInt(nowDate);
        int finalMonth = DateUtil.monthInt(nowDate);
        int through = DateUtil.dayInt(nowDate);
        int hour = DateUtil.hourInt(nowDate);
        int minutes = DateUtil.minuteInt(nowDate);
        int seconds = DateUtil.secondInt(nowDate);
        //区分手动和自动循环
        switch (view.getId()) {
            //快速设置定时
            case R.id.ll_timer_one:
                // The picked hour and minute become the two data bytes of a single-register write
                // to register 30; for example 7:30 is sent as {7, 30}.
                mTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {
                        RollbackResponseHandler.RollbackMsg rollbackMsg = new RollbackResponseHandler.RollbackMsg();
                        rollbackMsg.viewId = R.id.ll_timer_one;

                        byte[] bytes = new byte[2];
                        bytes[0] = (byte) hourOfDay;
                        bytes[1] = (byte) minute;
                        // This is not a switch, so on failure rollbackSwitchState finds no
                        // matching case and changes nothing.
                        settingParam(false, R.id.ll_timer_one, 30, bytes, rollbackMsg);
                    }
                });
                mTimePickerDialog.setTvTitle(getResources().getString(R.string.time_one_title));
                mTimePickerDialog.show(R.id.ll_timer_one);
                break;
            case R.id.ll_timer_two:
                mTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {
                        RollbackResponseHandler.RollbackMsg rollbackMsg = new RollbackResponseHandler.RollbackMsg();
                        rollbackMsg.viewId = R.id.ll_timer_two;
                        // Same layout as timer one, written to register 31, the register after
                        // timer one in the six-register poll.
                        byte[] bytes = new byte[2];
                        bytes[0] = (byte) hourOfDay;
                        bytes[1] = (byte) minute;
                        //发送数据
                        settingParam(false, R.id.ll_timer_two, 31, bytes, rollbackMsg);
                    }
                });
                mTimePickerDialog.setTvTitle(getResources().getString(R.string.time_two_title));
                mTimePickerDialog.show(R.id.ll_timer_two);
                break;
            //关闭自动循环
            case R.id.iv_close_sd:

                RollbackResponseHandler.RollbackMsg rollbackMsg = new RollbackResponseHandler.RollbackMsg();
                rollbackMsg.viewId = R.id.iv_close_sd;
                // The flag and icon change before sending, so the user gets immediate feedback;
                // previousState records the new value and rollbackSwitchState inverts it to get
                // back the pre-tap state.
                isCloseSd = !isCloseSd;
                setImageSrc(ivCloseSd, isCloseSd);
                rollbackMsg.previousState = isCloseSd;
                //发送数据
                settingParam(false, com.calmeto.smarthotwater.R.id.sw_heat_timing, 34, new byte[]{0, (byte) (isCloseSd ? 1 : 0)}, rollbackMsg);
                break;
            //开启定时循环
            case R.id.iv_ds:

                RollbackResponseHandler.RollbackMsg rollbackMsg1 = new RollbackResponseHandler.RollbackMsg();
                rollbackMsg1.viewId = R.id.iv_ds;
                // Same flip-then-send pattern, targeting register 32, which maps to bytes 6-7 of
                // the six-register poll.
                isDs = !isDs;
                setImageSrc(ivDs, isDs);
                rollbackMsg1.previousState = isDs;
                //发送数据
                settingParam(false, com.calmeto.smarthotwater.R.id.sw_heat_timing, 32, new byte[]{0, (byte) (isDs ? 1 : 0)}, rollbackMsg1);
                break;
            //开启手动循环
            case R.id.iv_sd:

                RollbackResponseHandler.RollbackMsg rollbackMsg2 = new RollbackResponseHandler.RollbackMsg();
                rollbackMsg2.viewId = R.id.iv_sd;
                // Same flip-then-send pattern, targeting register 33, which maps to bytes 8-9 of
                // the six-register poll.
                isSd = !isSd;
                setImageSrc(ivSd, isSd);
                rollbackMsg2.previousState = isSd;
                //发送数据
                settingParam(false, com.calmeto.smarthotwater.R.id.sw_heat_manually, 33, new byte[]{0, (byte) (isSd ? 1 : 0)}, rollbackMsg2);

                break;
            //重启
            case R.id.ll_restart:
                BasisDialog.Builder mBuilder = new BasisDialog.Builder(mContext).setMainContent(getResources().getString(R.string.restart_device)).setConfirmClickListener(new BasisDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The service is fetched from the host activity on first use, which
                        // requires the host to be a LinkMainActivity.
                        if (null == service) {
                            service = ((LinkMainActivity) mActivity).getService();
                        }
                        if (null != service) {
                            ResetCollectorReq pa2 = new ResetCollectorReq(setFunCode, "1");
                            // The reply goes to handler1 with what 1011 on success and
                            // RESULT_FAILED on failure, not to the poll or setting handlers.
                            boolean rst = service.writeFrame(pa2, new DefaultResponseHandler(RESULT_QUERY_COLLECTOR_MSG, RESULT_FAILED, handler1));
                            // writeFrame returning false means the request was not sent, so the
                            // user gets the error-status toast and no success toast is scheduled.
                            if (!rst) {
                                CommonToast.shortToast(mContext, R.string.link_collector_result_tip_error_status);
                                return;
                            }
                            // The success toast appears 2 seconds after a successful send, whether
                            // or not the collector has replied by then.
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CommonToast.shortToast(mContext, R.string.link_collector_result_tip_success_reboot);
                                }
                            }, 2000);
                        }
                    }
                });
                BasisDialog mBasisDialog = mBuilder.create();
                mBasisDialog.show();
                break;
            //上水温控
            case R.id.ll_sd_temp:
                // The current label seeds the dialog: a number above 80 starts it at 80, a number
                // below 30 starts it at 30, and text that does not parse, such as the "--"
                // placeholder, starts it at 50.
                String sd_temp = tvSdTemp.getText().toString();
                int sd_temp2 = 50;
                try {
                    if (sd_temp.contains("")) {
                        if (Integer.parseInt(sd_temp.substring(0, sd_temp.lastIndexOf(""))) > 80) {
                            sd_temp2 = 80;
                        } else if (Integer.parseInt(sd_temp.substring(0, sd_temp.lastIndexOf(""))) < 30) {
                            sd_temp2 = 30;
                        } else {
                            sd_temp2 = Integer.parseInt(sd_temp.substring(0, sd_temp.lastIndexOf("")));
                        }
                    }
                } catch (NumberFormatException e) {
                    //非数字时使用默认温度
                    sd_temp2 = 50;
                }
                SetTempDialog sDialog2 = new SetTempDialog(mContext, getResources().getString(R.string.city_max_temp), sd_temp2, new SetTempDialog.OnEditNameListener() {
                    @Override
                    public void onClick(Dialog dialog, int delayTime) {
                        RollbackResponseHandler.RollbackMsg rollbackMsg3 = new RollbackResponseHandler.RollbackMsg();
                        rollbackMsg3.viewId = R.id.ll_sd_temp;
                        // The chosen value is written to register 46 as {0, value}; 46 is also
                        // 0x2E, the register read by the one-register poll.
                        settingParam(false, R.id.ll_sd_temp, 46, new byte[]{0, (byte) delayTime}, rollbackMsg3);
                    }
                });
                sDialog2.show();
                break;
            //设置水箱温控
            case R.id.ll_pv_temp:
                // The same 30 to 80 clamp and fallback of 50 as the water-temperature row, this
                // time seeded from the tank-temperature label.
                String gf_temp = tvGfTemp.getText().toString();
                int sdtemp = 50;
                try {
                    if (gf_temp.contains("")) {
                        if (Integer.parseInt(gf_temp.substring(0, gf_temp.lastIndexOf(""))) > 80) {
                            sdtemp = 80;
                        } else if (Integer.parseInt(gf_temp.substring(0, gf_temp.lastIndexOf(""))) < 30) {
                            sdtemp = 30;
                        } else {
                            sdtemp = Integer.parseInt(gf_temp.substring(0, gf_temp.lastIndexOf("")));
                        }
                    }
                } catch (NumberFormatException e) {
                    //非数字时使用默认温度
                    sdtemp = 50;
                }
                SetTempDialog sDialog1 = new SetTempDialog(mContext, getResources().getString(R.string.max_water_temp), sdtemp, new SetTempDialog.OnEditNameListener() {
                    @Override
                    public void onClick(Dialog dialog, int delayTime) {
                        RollbackResponseHandler.RollbackMsg rollbackMsg3 = new RollbackResponseHandler.RollbackMsg();
                        rollbackMsg3.viewId = R.id.ll_pv_temp;
                        // Written to register setFunCode (29), the first register of the
                        // six-register poll, whose bytes 0-1 handleForward1 shows in this label.
                        settingParam(false, R.id.ll_pv_temp, setFunCode, new byte[]{0, (byte) delayTime}, rollbackMsg3);
                    }
                });
                sDialog1.show();
                break;

            //同步时间
            case R.id.ll_tb_time:
                BasisDialog.Builder builder = new BasisDialog.Builder(mContext).setTitle(
                        getResources().getString(R.string.sync_time))
                        .setMainContent(getResources().getString(R.string.synchronised_time)).setSecondContentText(date + "?")
                        .setConfirmClickListener(new BasisDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick(View view) {
                                RollbackResponseHandler.RollbackMsg rollbackMsg3 = new RollbackResponseHandler.RollbackMsg();
                                rollbackMsg3.viewId = R.id.ll_tb_time;
                                // The year is sent as an offset from 2000 so it fits in one byte;
                                // the six bytes form a multiple-register write of three registers
                                // at 21, the same block the three-register poll reads.
                                settingParam(true, R.id.ll_tb_time, 21, new byte[]{(byte) (finalYear - 2000), (byte) finalMonth, (byte) through, (byte) hour, (byte) minutes, (byte) seconds}, rollbackMsg3);
                            }
                        });
                BasisDialog dialog = builder.create();
                dialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Empty text and the "--" placeholder both show defaultStr; otherwise a non-null tag such as a
     * unit is appended directly after the text.
     */
    private void setText(TextView textView, String text, String tag, String defaultStr) {
        if (TextUtils.isEmpty(text) || "--".equals(text)) {
            textView.setText(defaultStr);
        } else {
            textView.setText(text + "" + (tag == null ? "" : tag));
        }
    }

    /**
     * Turns a node's raw bytes into a switch icon and updates whichever of the three flags matches
     * the node id; ids other than the three known ones only change the icon.
     */
    private void node2Switch(ProRoot node, ImageView ivSwitch) {
        String nodeId = node.getId();
        byte[] data = node.getData();
        // A node that has no data yet counts as off, so the flag and the icon never keep a state
        // the device has not confirmed.
        if (data == null) {
            if (nodeId.equals("id_heating_manually")) {
                isSd = false;
            }

            if (nodeId.equals("id_heating_auto")) {
                isCloseSd = false;
            }

            if (nodeId.equals("id_heating_timing")) {
                isDs = false;
            }
            ivSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
            return;
        }
        int i = ProtocolUtils.byte2Int(data);
        // Only a decoded value of exactly 1 means on; any other value, including 2 or -1, shows
        // the closed icon.
        ivSwitch.setImageDrawable(i == 1 ? getResources().getDrawable(R.mipmap.open_icon) : getResources().getDrawable(R.mipmap.close_icon));
        if (nodeId.equals("id_heating_manually")) {
            isSd = i == 1 ? true : false;
        }

        if (nodeId.equals("id_heating_auto")) {
            isCloseSd = i == 1 ? true : false;
        }

        if (nodeId.equals("id_heating_timing")) {
            isDs = i == 1 ? true : false;
        }
    }

    @BindView(R.id.tv_td_time)
    TextView tvTdTime;
    @BindView(R.id.tv_td_data)
    TextView tvTdData;

    /**
     * Loads the protocol's configuration and node list, indexes the nodes by id, and gives every
     * segment its total register length, which later validates reply sizes.
     */
    private void initProtocol(String protocolName) {
        configuration = ProtocolUtils.getProConfiguration(mContext, protocolName);
        protocolNodes = ProtocolUtils.getProtocol(mContext, protocolName);
        // If either table is missing, nothing else here runs, so segmentList and idNodeMap stay
        // empty.
        if (protocolNodes == null) {
            Log.e("init protocol", "get protocol nodes error:" + protocolName);
            return;
        }
        if (configuration == null) {
            Log.e("init protocol", "get configuration error:" + protocolName);
            return;
        }
        for (ProRoot node : protocolNodes) {
            if (node.getId() != null) {
                idNodeMap.put(node.getId(), node);
            }
        }
        // Info segments are added before setting segments, which fixes the index each segment has
        // in segmentList.
        List<SystemVC> systemSettingVC = configuration.getSystemSettingVC();
        List<SystemVC> systemVCS = configuration.getSystemInfoVC();
        for (int i = 0; i < systemVCS.size(); i++) {
            segmentList.addAll(systemVCS.get(i).getSegments());
        }
        for (int i = 0; i < systemSettingVC.size(); i++) {
            segmentList.addAll(systemSettingVC.get(i).getSegments());
        }

        if (segmentList == null || segmentList.isEmpty()) {
            Log.e("initProtocol", "can not found segments from " + protocolName);
            return;
        }
        for (int i = 0; i < segmentList.size(); i++) {
            Segment seg = segmentList.get(i);
            int startAddr = seg.getStartAddress();
            int index = 0;
            int totalLength = 0;
            String funCode = seg.getFunNumber();
            // Finds the first node whose address equals the segment start and whose function
            // number has the same text; if none matches, index stays 0 and the walk starts at the
            // first node.
            for (int j = 0; j < protocolNodes.size(); j++) {
                ProRoot n = protocolNodes.get(j);
                if (n.getAddress() == startAddr && funCode.equals("" + n.getFunNumber())) {
                    index = j;
                    break;
                }
            }
            // Adds up node lengths until the address passes the segment's last register. For
            // example, a segment at 29 of length 6 made of one-register nodes totals 6, while a
            // segment of length 3 covered by two-register nodes totals 4, because the last node
            // runs past the end.
            while (startAddr <= (seg.getStartAddress() + seg.getLength() - 1)) {
                ProRoot node = protocolNodes.get(index++);
                totalLength += node.getLength();
                startAddr += node.getLength();
            }
            seg.setTotalLenth(totalLength);
        }
    }

    /**
     * Picks a decoder from the reply length: 17, 7 and 11 bytes fit Modbus read replies carrying
     * 6, 1 and 3 registers with a 3-byte header and a 2-byte CRC, which are the three frames
     * getwaterinfo2 sends. Any other length is ignored here.
     */
    public void onEvent(byte[] wifiData) {
        XLog.d("TAG", "" + Net.byte2HexStrSpace(wifiData));
        XLog.d("TAG", "wifi响应数据infoData ---> " + Net.byte2HexStrSpace(wifiData));
        XLog.d("TAG", "wifi响应数据长度 ---> " + wifiData.length);
        if (wifiData.length == 17) {
            byte[] data1 = ProtocolUtils.getByteDataDeal(wifiData);
            handleForward1(data1);
        }

        if (wifiData.length == 7) {
            byte[] data2 = ProtocolUtils.getByteDataDeal(wifiData);
            handleForward2(data2);
        }

        if (wifiData.length == 11) {
            byte[] data3 = ProtocolUtils.getByteDataDeal(wifiData);
            handleForward3(data3);
        }
    }

    /**
     * Decodes the six registers read from 29 as six 2-byte pairs, in the same order the writes
     * use: tank temperature, timer one, timer two, then the id_heating_timing, id_heating_manually
     * and id_heating_auto switches. It expects at least 12 bytes.
     */
    private synchronized void handleForward1(byte[] datas) {
        if (datas == null) {
            return;
        }
        byte[] needData1 = new byte[2];
        needData1[0] = datas[0];
        needData1[1] = datas[1];
        int ss = ProtocolUtils.byte2Int(needData1);
        XLog.d("", "" + ss);
        String temp = "";
        try {
            temp = ss + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero decimal places, so the label shows a whole number.
        temp = ProtocolUtils.decimalDeal(temp, 0);
        setText(tvGfTemp, temp, "", "--");
        byte[] needData2 = new byte[2];
        needData2[0] = datas[2];
        needData2[1] = datas[3];
        // String.valueOf on a byte gives its signed decimal value, and single characters get a
        // leading zero; for example {9, 5} becomes "09:05".
        String hh = String.valueOf(needData2[0]);
        String mm = String.valueOf(needData2[1]);
        String str = (hh.length() == 1 ? "0" + hh : hh) + ":" + (mm.length() == 1 ? "0" + mm : mm);
        XLog.d("", "" + str);
        if (TextUtils.isEmpty(str)) {
            tvTimeOne.setText("--");
        } else if (str.length() > 5) {
            setText(tvTimeOne, str.substring(str.length() - 5), "", "--");
        } else {
            setText(tvTimeOne, str, "", "--");
        }
        byte[] needData3 = new byte[2];
        needData3[0] = datas[4];
        needData3[1] = datas[5];
        String hh2 = String.valueOf(needData3[0]);
        String mm2 = String.valueOf(needData3[1]);
        String str2 = (hh2.length() == 1 ? "0" + hh2 : hh2) + ":" + (mm2.length() == 1 ? "0" + mm2 : mm2);
        XLog.d("", "" + str2);
        setText(tvTimeTwo, str2, "", "--");

        byte[] needData4 = new byte[2];
        needData4[0] = datas[6];
        needData4[1] = datas[7];
        XLog.d("", needData4);
        // Each switch pair is wrapped in a ProRoot tagged with the matching node id so that
        // node2Switch updates the right flag as well as the icon.
        ProRoot proRoot = new ProRoot();
        proRoot.setId("id_heating_timing");
        proRoot.setData2(needData4);
        node2Switch(proRoot, ivDs);

        byte[] needData5 = new byte[2];
        needData5[0] = datas[8];
        needData5[1] = datas[9];
        ProRoot proRoot5 = new ProRoot();
        proRoot5.setId("id_heating_manually");
        proRoot5.setData2(needData5);
        node2Switch(proRoot5, ivSd);

        byte[] needData6 = new byte[2];
        needData6[0] = datas[10];
        needData6[1] = datas[11];
        ProRoot proRoot6 = new ProRoot();
        proRoot6.setId("id_heating_auto");
        proRoot6.setData2(needData6);

        node2Switch(proRoot6, ivCloseSd);
    }

    /**
     * Decodes the single register read from 46 as a whole number and shows it as the water
     * temperature.
     */
    private void handleForward2(byte[] datas) {
        if (datas == null) {
            return;
        }
        int sd = ProtocolUtils.byte2Int(datas);
        String temp = "";
        try {
            temp = sd + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        temp = ProtocolUtils.decimalDeal(temp, 0);
        XLog.d("", "" + temp);
        setText(tvSdTemp, temp, "", "--");
    }

    /**
     * Formats the three registers read from 21 with parseDateHotWater and splits the text into
     * date and time labels.
     */
    private void handleForward3(byte[] datas) {
        if (datas == null) {
            return;
        }
        String str = ProtocolUtils.parseDateHotWater(datas);
        if (TextUtils.isEmpty(str) || str.equals("--")) {
            str = "--";
        }
        XLog.d("", "" + str);
        // The first ten characters go to the date label, and everything from index 10 onward,
        // trimmed, goes to the time label; for a "yyyy-MM-dd HH:mm:ss" string that gives
        // "yyyy-MM-dd" and "HH:mm:ss". Shorter strings leave the label at "--".
        if (str.length() > 9) {
            tvTdData.setText(str.substring(0, 10));
        } else {
            tvTdData.setText("--");
        }

        if (str.length() > 12) {
            tvTdTime.setText(str.substring(10).trim());
        } else {
            tvTdTime.setText("--");
        }
    }

    /**
     * Generic decoder driven by the protocol tables: segIndex comes from message.what, which is
     * the segmentIndex used when the request was sent.
     */
    private void handleForward2DeviceRsp2(byte[] data, int segIndex) {
        data = ProtocolUtils.getByteDataDeal(data);
        Segment seg = segmentList.get(segIndex);
        int startAddress = seg.getStartAddress();
        int endAddress = seg.getStartAddress() + seg.getTotalLenth();
        // Each register is two bytes, so a reply whose size differs from twice the segment's total
        // length is dropped without touching any node.
        if (data.length != seg.getTotalLenth() * 2) {
            ELog.debug("", seg.getTotalLenth() * 2, data.length);
            return;
        }
        String fcnum = seg.getFunNumber();
        for (ProRoot n : protocolNodes) {
            int addr = n.getAddress();
            int length = n.getLength() * 2;
            if (fcnum.equals(n.getFunNumber() + "")) {
                // Only nodes with the segment's function number that lie wholly inside [start,
                // start + total length) are filled; the end address is exclusive.
                if (addr >= startAddress && (n.getLength() + addr) <= endAddress) {
                    byte[] nodeVal = new byte[length];
                    // A node's bytes start two bytes per register after the segment start; for
                    // example, a node at 31 in a segment starting at 29 reads bytes 4 and 5.
                    System.arraycopy(data, (addr - startAddress) * 2, nodeVal, 0, nodeVal.length);
                    String descVal = "--";
                    try {
                        descVal = parseNodeDescVal(n, nodeVal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On a parse exception the subtitle becomes "--" while the raw bytes are still
                    // stored.
                    n.setSubTitle(descVal);
                    n.setData(nodeVal);
                    System.out.println(n.getTitle().getZh_cn() + " ---> " + n.getSubTitle());
                }
            }
        }

        // The map is rebuilt from the updated node list before notifyUI reads values by id.
        idNodeMap.clear();
        for (ProRoot node : protocolNodes) {
            if (node.getId() != null) {
                idNodeMap.put(node.getId(), node);
            }
        }
        notifyUI();
    }

    /**
     * Every view is refreshed from the node map, so all the ids read here must exist in the loaded
     * protocol for the refresh to finish.
     */
    private void notifyUI() {
        //设置水箱温控
        ProRoot mGfTemp = idNodeMap.get("id_preset_temperature");
        setText(tvGfTemp, mGfTemp.getSubTitle(), mGfTemp.getUnits(), "--");
        //上水温控
        ProRoot mSdTemp = idNodeMap.get("id_max_water_temperature");
        setText(tvSdTemp, mSdTemp.getSubTitle(), mSdTemp.getUnits(), "--");
        //手动循环状态
        node2Switch(idNodeMap.get("id_heating_manually"), ivSd);
        //自动循环
        node2Switch(idNodeMap.get("id_heating_auto"), ivCloseSd);
        //定时循环
        node2Switch(idNodeMap.get("id_heating_timing"), ivDs);
        //同步时间
        ProRoot mTdData = idNodeMap.get("id_time_sync");
        // Same date/time split as handleForward3: the first ten characters are the date and the
        // rest from index 10, trimmed, is the time.
        String str = (TextUtils.isEmpty(mTdData.getSubTitle()) || mTdData.getSubTitle().equals("--")) ? "--" : mTdData.getSubTitle();
        if (str.length() > 9) {
            tvTdData.setText(str.substring(0, 10));
        } else {
            tvTdData.setText("--");
        }
        if (str.length() > 12) {
            tvTdTime.setText(str.substring(10).trim());
        } else {
            tvTdTime.setText("--");
        }
        //回水时间定时1
        ProRoot mTimerOne = idNodeMap.get("id_timing1");
        if (TextUtils.isEmpty(mTimerOne.getSubTitle())) {
            tvTimeOne.setText("--");
        } else if (mTimerOne.getSubTitle().length() > 5) {
            setText(tvTimeOne, mTimerOne.getSubTitle().substring(mTimerOne.getSubTitle().length() - 5), mTimerOne.getUnits(), "--");
        } else {
            setText(tvTimeOne, mTimerOne.getSubTitle(), mTimerOne.getUnits(), "--");
        }
        //回水时间定时2
        ProRoot mTimerTwo = idNodeMap.get("id_timing2");
        setText(tvTimeTwo, mTimerTwo.getSubTitle(), mTimerTwo.getUnits(), "--");
    }

    /**
     * Turns a node's raw bytes into display text. Range enumerations win over plain enumerations,
     * which win over a named bit enumeration; only when none of these is set does valueType pick
     * the format. Exceptions thrown here reach the caller, which falls back to "--".
     */
    private String parseNodeDescVal(ProRoot pNode, byte[] pNodeVal) throws Exception {
        String descVal = "-";
        // A byte order of 1 swaps each pair in place, so the caller stores the swapped array with
        // setData as well.
        if (pNode.getByteSort() == 1) {
            for (int j = 0; j < pNodeVal.length - 1; j += 2) {
                byte temp = pNodeVal[j + 1];
                pNodeVal[j + 1] = pNodeVal[j];
                pNodeVal[j] = temp;
            }
        }

        RangeEnumerationStrings res = pNode.getRangeEnumerationStrings();
        EnumerationString es = pNode.getEnumerationStrings();
        String bitEnumVarName = pNode.getEnumerationStr();
        String markChar = pNode.getSpaceMark();
        if (res != null) {
            descVal = ProtocolUtils.getRangValue(res, pNodeVal);
        } else if (es != null) {
            descVal = ProtocolUtils.getEnumerationStrings(mContext, protocolName, es, pNodeVal);
        } else if (!TextUtils.isEmpty(bitEnumVarName)) {
            descVal = ProtocolUtils.getEnumerationStrings(mContext, protocolName, pNodeVal, bitEnumVarName);
        } else {
            int valueType = pNode.getValueType();
            switch (valueType) {
                case 0:
                case 1:
                    //计算公式
                    double scale = pNode.getScale();
                    int digits = pNode.getDigits();
                    int i = ProtocolUtils.byte2Int(pNodeVal);
                    String ss = "";
                    try {
                        // Scale multiplies the raw integer unless it is 0, in which case the raw
                        // value is used; for example raw 101 with scale 0.5 gives "50.5", which is
                        // then rounded to the node's digit count.
                        ss = scale != 0 ? scale * i + "" : i + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    descVal = ProtocolUtils.decimalDeal(ss, digits);
                    break;
                case 15:
                    //时间 小时
                    String hh = "00";
                    String mm = "00";
                    // Two-byte values are shown as signed decimal hour and minute, zero-padded and
                    // joined by the node's space mark; other lengths show "00:00".
                    if (pNodeVal.length == 2) {
                        hh = String.valueOf(pNodeVal[0]);
                        mm = String.valueOf(pNodeVal[1]);
                        hh = hh.length() == 1 ? "0" + hh : hh;
                        mm = mm.length() == 1 ? "0" + mm : mm;
                        //循环时间传入空格处理方式
                        String markChar1 = pNode.getSpaceMark();
                        descVal = hh + markChar1 + mm;
                    } else {
                        descVal = hh + ":" + mm;
                    }
                    break;
                case 11:
                    //时间日期所占的字节
                    descVal = ProtocolUtils.parseDateHotWater(pNodeVal);
                    break;
                case 7:
                    //循环时间传入空格处理方式
                    String markChar2 = pNode.getSpaceMark();
                    descVal = ProtocolUtils.MKByteToTime(pNodeVal, markChar2);
                    break;
                case 3:
                    //bcd编码

                    int bcdType = pNode.getBcdType();
                    // A bcdType of -1 is the standard form; every other value uses the
                    // programmable form below.
                    if (bcdType == -1) {
                        //标准形式
                        if (markChar == null || markChar.length() <= 0) {
                            descVal = ProtocolUtils.bcd2Str(pNodeVal);
                        } else {
                            if (pNodeVal.length >= 2) {
                                // With a mark and at least two bytes, the first two bytes are
                                // printed as signed decimals rather than BCD digits; with fewer
                                // bytes the result stays "-".
                                descVal = pNodeVal[0] + markChar + pNodeVal[1];
                            }
                        }

                    } else {
                        //可编程模式
                        if (markChar != null && markChar.length() > 0) {
                            String hmTime = ProtocolUtils.bcd2Str(pNodeVal);
                            // A three-digit BCD string is zero-padded before the mark is inserted
                            // after the second digit; for example "730" with ":" becomes "07:30".
                            if (hmTime.length() == 3) {
                                hmTime = "0" + hmTime;
                            }
                            hmTime = hmTime.substring(0, 2) + markChar + hmTime.substring(2, 4);
                            descVal = hmTime;
                        } else {
                            try {
                                // Parsing as an integer removes leading zeros, so "0045" shows as
                                // "45"; if parsing fails, the raw BCD string is kept.
                                int dg = Integer.parseInt(ProtocolUtils.bcd2Str(pNodeVal));
                                descVal = String.valueOf(dg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                descVal = ProtocolUtils.bcd2Str(pNodeVal);
                            }
                        }
                    }
                    break;
                case 2:
                    //字符串
                    descVal = ProtocolUtils.byteToString(pNodeVal);
                    break;
                case 4:
                    //十六进制
                    descVal = ProtocolUtils.bytes2Hex(pNodeVal);
                    break;
                case 5:
                    descVal = ProtocolUtils.bytes2Hex(pNodeVal);
                    //添加小数点
                    if (!TextUtils.isEmpty(descVal)) {
                        if (descVal.length() >= 2) {
                            // A decimal point goes before the last hex digit; for example "0123"
                            // becomes "012.3".
                            descVal = descVal.substring(0, descVal.length() - 1) + "." + descVal.substring(descVal.length() - 1);
                        }
                    }
                    break;
            }
        }

        // A valueType with no matching case keeps the initial "-".
        return descVal;
    }


    /**
     * Passed to every response handler as the failure code, and tested first in each handler
     * callback.
     */
    private static final int RESULT_FAILED = 2;


    /**
     * Any device answer counts as success: the reply bytes and the view id are not inspected.
     */
    private void handleSettingParam(byte[] datas, int viewId) {

        Utils.dimissDialogSilently(loadingDialog);
        CommonToast.longToast(getContext(), getString(R.string.link_setting_param_order_success));
    }

    /**
     * Success code for the restart request, so handler1 can tell its reply apart from
     * RESULT_FAILED.
     */
    private int RESULT_QUERY_COLLECTOR_MSG = 1011;
    /**
     * Fetched lazily from the host LinkMainActivity the first time any request is sent.
     */
    private ModbusTCPService service;

    private void setHandleMsg(Message msg) {
        if (msg != null && msg.obj != null) {
            String response = "";
            // The response strings are loaded on first use and cached in systemSettingResp.
            if (systemSettingResp == null) {
                systemSettingResp = mContext.getResources().getStringArray(R.array.system_setting_resp);
            }
            try {
                SetCollectorRsp result = (SetCollectorRsp) msg.obj;
                if (result == null) {
                    return;
                }
                // The reply status indexes the response string array; a status outside the array
                // throws, and the catch below logs the payload without showing a toast.
                response = systemSettingResp[result.status];
                CommonToast.shortToast(mContext, response);
            } catch (Exception e) {
                EbLog.e("result >>>:" + msg.obj);
                e.printStackTrace();
            }
            return;
        }
        EbLog.e("Message is null");
    }

    /**
     * Handles only the restart request: what 1011 shows the collector's status text, and
     * RESULT_FAILED shows an error chosen from arg1.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int id = message.what;

            if (id == RESULT_QUERY_COLLECTOR_MSG) {
                setHandleMsg(message);
            } else if (id == RESULT_FAILED) {
                String errmesage = "";
                int errcode = message.arg1;
                // arg1 2 means an error status and 1 means a timeout; any other code shows an
                // empty toast.
                if (errcode == 2) {
                    errmesage = getString(R.string.link_collector_result_tip_error_status);
                } else if (errcode == 1) {
                    errmesage = getString(R.string.link_collector_result_tip_timeout);
                }
                CommonToast.shortToast(mContext, errmesage);
            }
            return false;
        }
    });

    private String[] systemSettingResp = null;
    private TimePickerDialog mTimePickerDialog;

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.wifi_device_setting_fragment;
    }

    /**
     * Pending polls, delayed writes and queued replies are cleared before the views go away, and
     * the EventBus subscription from initData is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler1.removeCallbacksAndMessages(null);
        forward2DeviceHandler.removeCallbacksAndMessages(null);
        settingHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * previousState holds the value set by the tap, so inverting it restores the state from before
     * the tap; for example, isSd false, then a tap sets it true, then a failure sets it back to
     * false. Ids other than the three switches are ignored.
     */
    private void rollbackSwitchState(RollbackResponseHandler.RollbackMsg rollbackMsg) {
        int previousState1 = rollbackMsg.viewId;
        switch (previousState1) {
            case R.id.iv_sd:
                isSd = !rollbackMsg.previousState;
                setImageSrc(ivSd, isSd);
                break;
            case R.id.iv_ds:
                isDs = !rollbackMsg.previousState;
                setImageSrc(ivDs, isDs);
                break;
            case R.id.iv_close_sd:
                isCloseSd = !rollbackMsg.previousState;
                setImageSrc(ivCloseSd, isCloseSd);
                break;
        }
    }

    /**
     * Only updates the icon; callers keep the matching flag in step themselves.
     */
    private void setImageSrc(ImageView imageView, boolean isSwitchOne) {
        imageView.setImageDrawable(isSwitchOne ? getResources().getDrawable(R.mipmap.open_icon) : getResources().getDrawable(R.mipmap.close_icon));
    }

    /**
     * Builds a read request from the configuration instead of fixed bytes: device address,
     * function number, offset start address and total length of segment 1, followed by the CRC.
     */
    private void getwaterinfo() {
        if (configuration == null) {
            configuration = ProtocolUtils.getProConfiguration(mContext, protocolName);
        }
        if (configuration == null) {
            return;
        }
        String[] devAddrString = configuration.getDevAddrs();
        int devAddr = Integer.parseInt(devAddrString[0]);
        XLog.d("", "Configuration" + devAddr);
        // Setting segmentIndex to 1 also changes the success code of later getwaterinfo2 requests,
        // so their replies are then parsed against segment 1.
        segmentIndex = 1;
        Segment seg = segmentList.get(segmentIndex);
        byte[] bytes = new byte[8];

        // The start address and register count are written big-endian in bytes 2-5, and the CRC
        // over the first six bytes follows as high byte then low byte.
        int startAddr = ProtocolUtils.addressOffset(seg.getStartAddress(), configuration.getAddressOffset());
        int length = seg.getTotalLenth();
        bytes[0] = (byte) devAddr;
        bytes[1] = (byte) Integer.parseInt(seg.getFunNumber());
        bytes[2] = (byte) (startAddr >> 8);
        bytes[3] = (byte) startAddr;
        bytes[4] = (byte) (length >> 8);
        bytes[5] = (byte) length;
        short crc = ProtocolUtils.getCrc16(bytes, 0, 6);
        bytes[6] = (byte) (crc >> 8);
        bytes[7] = (byte) crc;
        LinkForward2DeviceReq req = new LinkForward2DeviceReq(bytes, (byte) devAddr, bytes.length);
        if (null == service) {
            service = ((LinkMainActivity) mActivity).getService();
        }
        if (null != service) {
            EbLog.e(LOG_TAG, "send request msg,result:" + service.writeFrame(req, new DefaultResponseHandler(segmentIndex, RESULT_FAILED, forward2DeviceHandler)));
        }
    }

    /**
     * The poll period in milliseconds; also the delay before polling resumes after a write.
     */
    private long refreshTime = 3000;
    /**
     * Reposts itself on forward2DeviceHandler after every run, so it keeps polling until
     * removeCallbacks on that handler stops it.
     */
    Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            getwaterinfo2();
            forward2DeviceHandler.postDelayed(this, refreshTime);
        }
    };

    /**
     * Chooses which of the three poll frames goes out next; it cycles 0, 1, 2.
     */
    private int index = 0;

    /**
     * Each call sends exactly one fixed read to device 1, so one full round of the three frames
     * takes three periods, about 9 seconds at 3000 ms.
     */
    private void getwaterinfo2() {
        if (index >= 3) {
            index = 0;
        }
        byte[] frame1 = new byte[8];
        // Reads 6 registers from 0x1D (29 to 34); the 17-byte reply is decoded by handleForward1.
        frame1[0] = (byte) (0x01);
        frame1[1] = (byte) (0x03);
        frame1[2] = (byte) (0x00);
        frame1[3] = (byte) (0x1D);
        frame1[4] = (byte) (0x00);
        frame1[5] = (byte) (0x06);
        short crc1 = ProtocolUtils.getCrc16(frame1, 0, 6);
        frame1[6] = (byte) (crc1 >> 8);
        frame1[7] = (byte) crc1;

        byte[] frame2 = new byte[8];
        // Reads 1 register at 0x2E (46); the 7-byte reply is decoded by handleForward2.
        frame2[0] = (byte) (0x01);
        frame2[1] = (byte) (0x03);
        frame2[2] = (byte) (0x00);
        frame2[3] = (byte) (0x2E);
        frame2[4] = (byte) (0x00);
        frame2[5] = (byte) (0x01);
        short crc2 = ProtocolUtils.getCrc16(frame2, 0, 6);
        frame2[6] = (byte) (crc2 >> 8);
        frame2[7] = (byte) crc2;

        byte[] frame3 = new byte[8];
        // Reads 3 registers from 0x15 (21 to 23); the 11-byte reply is decoded by handleForward3.
        frame3[0] = (byte) (0x01);
        frame3[1] = (byte) (0x03);
        frame3[2] = (byte) (0x00);
        frame3[3] = (byte) (0x15);
        frame3[4] = (byte) (0x00);
        frame3[5] = (byte) (0x03);
        short crc3 = ProtocolUtils.getCrc16(frame3, 0, 6);
        frame3[6] = (byte) (crc3 >> 8);
        frame3[7] = (byte) crc3;

        byte[] frame4 = new byte[8];

        if (index == 0) {
            frame4 = frame1;
        } else if (index == 1) {
            frame4 = frame2;
        } else if (index == 2) {
            frame4 = frame3;
        }

        XLog.d("TAG", "" + Net.byte2HexStrSpace(frame4));
        LinkForward2DeviceReq req = new LinkForward2DeviceReq(frame4, (byte) (0x01), frame4.length);

        XLog.d("TAG", "wifi监控发送数据154 ---> " + Net.byte2HexStrSpace(req.bytes()));
        if (null == service) {
            service = ((LinkMainActivity) mActivity).getService();
        }
        if (null != service) {
            // The reply comes back under segmentIndex, so handleForward2DeviceRsp2 also tries to
            // parse it against that segment before onEvent decodes it by length.
            EbLog.e(LOG_TAG, "send request msg,result:" + service.writeFrame(req, new DefaultResponseHandler(segmentIndex, RESULT_FAILED, forward2DeviceHandler)));
        }
        index += 1;
    }


    /**
     * Builds a Modbus write frame for device 1 in which settingFuncCode is the register address.
     * The single form uses function 0x06 and expects settingParam to hold exactly one register (2
     * bytes); the multiple form uses function 0x10 with a register count and a byte count.
     */
    private void settingParam(boolean mutipleSettings, int viewId, int settingFuncCode, byte[] settingParam, RollbackResponseHandler.RollbackMsg rollbackMsg) {
        byte[] all;

        if (mutipleSettings) {
            // Header, data and CRC: 7 + data + 2 bytes; the six-byte time sync becomes 15 bytes
            // with a register count of 3 and a byte count of 6.
            all = new byte[7 + 2 + settingParam.length];
            int all_size = all.length;
            all[0] = (byte) 0x01;
            all[1] = (byte) 0x10;
            all[2] = (byte) (settingFuncCode >> 8);
            all[3] = (byte) settingFuncCode;
            all[4] = (byte) ((settingParam.length / 2) >> 8);
            all[5] = (byte) (settingParam.length / 2);
            all[6] = (byte) settingParam.length;
            System.arraycopy(settingParam, 0, all, 7, settingParam.length);
            short crc = ProtocolUtils.getCrc16(all, 0, all_size - 2);
            all[all.length - 2] = (byte) (crc >> 8);
            all[all.length - 1] = (byte) crc;
        } else {
            // Function, address, two data bytes and CRC: 4 + 2 + 2 = 8 bytes for a single
            // register.
            all = new byte[4 + 2 + settingParam.length];
            int all_size = all.length;
            all[0] = (byte) 0x01;
            all[1] = (byte) 0x06;
            all[2] = (byte) (settingFuncCode >> 8);
            all[3] = (byte) settingFuncCode;
            System.arraycopy(settingParam, 0, all, 4, settingParam.length);
            short crc = ProtocolUtils.getCrc16(all, 0, all_size - 2);
            all[all.length - 2] = (byte) (crc >> 8);
            all[all.length - 1] = (byte) crc;
        }
        final byte[] dat = all;
        // Polling stops first so a poll reply cannot redraw the switch the user just tapped before
        // the write lands.
        forward2DeviceHandler.removeCallbacks(dataRunnable);
        Utils.showDialogSilently(loadingDialog);
        // The write is sent 5 seconds later on settingHandler, while the loading dialog is
        // showing.
        settingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinkForward2DeviceReq req = new LinkForward2DeviceReq(dat, (byte) (0x01), dat.length);
                if (null == service) {
                    service = ((LinkMainActivity) mActivity).getService();
                }
                if (null != service) {
                    // A false return means the frame was not sent, so the dialog closes and the
                    // switch goes back at once instead of waiting for a response.
                    if (!service.writeFrame(req, new RollbackResponseHandler(viewId, RESULT_FAILED, rollbackMsg, settingHandler))) {
                        Utils.dimissDialogSilently(loadingDialog);
                        CommonToast.longToast(getContext(), getString(R.string.link_collector_result_tip_error_status));
                        rollbackSwitchState(rollbackMsg);
                    } else {
                        Utils.showDialogSilently(loadingDialog);
                    }
                    // Polling resumes one period after the send, so the view later reflects what
                    // the device actually holds.
                    forward2DeviceHandler.postDelayed(dataRunnable, refreshTime);
                }
            }
        }, 5000);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Polling runs only while the fragment is visible; showing it again restarts polling after
        // 5 seconds.
        if (hidden) {
            forward2DeviceHandler.removeCallbacks(dataRunnable);
        } else {
            if (isFirst.equals("01")) {
                isFirst = "02";
            }
            forward2DeviceHandler.postDelayed(dataRunnable, 5000);
        }
    }
}
