/*
 * Shows a settings screen for a device reached through a bound ModbusTCPService: it polls register
 * segments every six seconds to show a serial number and two PV calibration values, and lets the
 * user write new values or clear a total-power counter. initData loads the protocol nodes and
 * configuration, builds segmentList and idNodeMap from them, and binds the service; the first poll
 * is scheduled only once the service connects. Each poll reads the next segment in turn, and
 * forward2DeviceHandler decodes the reply into the shared ProRoot nodes before notifyUI redraws
 * three text views. Writes go through settingParam, which pauses polling, sends the frame after
 * five seconds and reports the outcome through settingHandler. onWifiChange shows a reconnect
 * dialog when the current SSID differs from the one passed in the starting intent.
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
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.base.protocol.bean.Configuration;
import com.calmeto.base.protocol.bean.EnumerationString;
import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.RangeEnumerationStrings;
import com.calmeto.base.protocol.bean.Segment;
import com.calmeto.base.protocol.bean.SystemVC;
import com.calmeto.base.util.EbLog;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.collector.RollbackResponseHandler;
import com.calmeto.wificonfig.Link.misc.ELog;
import com.calmeto.wificonfig.Link.misc.Misc;
import com.calmeto.wificonfig.Link.misc.Net;
import com.calmeto.wificonfig.Link.modbus.Forward2DeviceRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkForward2DeviceReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.util.Utils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Overrides the hooks of AnimateBaseActivity; initConnectDialog and mConnectDialog, used in
 * onWifiChange, are inherited from it.
 */
public class LinkSettingPlusActivity extends AnimateBaseActivity {
    @BindView(com.calmeto.smarthotwater.R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(com.calmeto.smarthotwater.R.id.rl_sn_container)
    RelativeLayout rlSnContainer;
    @BindView(com.calmeto.ble.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.calmeto.login.R.id.iv_help)
    ImageView ivHelp;
    @BindView(com.calmeto.smarthotwater.R.id.iv_sn_next)
    ImageView ivSnNext;
    @BindView(com.calmeto.smarthotwater.R.id.tv_sn_title)
    TextView tvSnTitle;
    @BindView(com.calmeto.smarthotwater.R.id.tv_sn)
    TextView tvSn;
    @BindView(com.calmeto.smarthotwater.R.id.rl_pv_voltage_calibration_container)
    RelativeLayout rlPvVoltageCalibrationContainer;
    @BindView(com.calmeto.smarthotwater.R.id.iv_pv_voltage_calibration_next)
    ImageView ivPvVoltageCalibrationNext;
    @BindView(com.calmeto.smarthotwater.R.id.tv_pv_voltage_calibration_title)
    TextView tvPvVoltageCalibrationTitle;
    @BindView(com.calmeto.smarthotwater.R.id.tv_pv_voltage_calibration)
    TextView tvPvVoltageCalibration;
    @BindView(com.calmeto.smarthotwater.R.id.rl_pv_current_calibration_container)
    RelativeLayout rlPvCurrentCalibrationContainer;
    @BindView(com.calmeto.smarthotwater.R.id.iv_pv_current_calibration_next)
    ImageView ivPvCurrentCalibrationNext;
    @BindView(com.calmeto.smarthotwater.R.id.tv_pv_current_calibration_title)
    TextView tvPvCurrentCalibrationTitle;
    @BindView(com.calmeto.smarthotwater.R.id.tv_pv_current_calibration)
    TextView tvPvCurrentCalibration;
    private CustomLoadingDialog loadingDialog;

    private static final String LOG_TAG = LinkSettingPlusActivity.class.getSimpleName();
    /**
     * Failure code given to both response handlers, which compare msg.what with it; it cannot
     * collide with a segment index because those are never negative.
     */
    private static final int RESULT_FAILED = -1;
    private ModbusTCPService service;
    /**
     * Passed to setWidth on every dialog built in this class.
     */
    private static final float CIRCLE_DIALOG_WIDTH = 0.7f;

    /**
     * Every Segment of the system-info views followed by every Segment of the system-setting
     * views; a segment's position here is the tag that maps a poll reply back to it.
     */
    private List<Segment> segmentList = new ArrayList<>();

    /**
     * Position of the last polled segment; getwaterinfo increments it before use, so with two or
     * more segments the first poll reads index 1.
     */
    private int segmentIndex = 0;
    private String protocolName = null;
    /**
     * Holds the same ProRoot objects as protocolNodes, keyed by id, so values decoded into the
     * list are visible to notifyUI through this map; a later node with a repeated id replaces the
     * earlier one.
     */
    private Map<String, ProRoot> idNodeMap = new HashMap<>();
    private Configuration configuration = null;
    private List<ProRoot> protocolNodes;
    @BindView(com.calmeto.smarthotwater.R.id.rl_clear_total_power_container)
    RelativeLayout rlClearTotalPowerContainer;
    @BindView(com.calmeto.smarthotwater.R.id.iv_clear_total_power_next)
    ImageView ivClearTotalPowerNext;
    @BindView(com.calmeto.smarthotwater.R.id.tv_clear_total_power_title)
    TextView tvClearTotalPowerTitle;
    @BindView(com.calmeto.smarthotwater.R.id.tv_clear_total_power)
    TextView tvClearTotalPower;
    @BindView(com.calmeto.smarthotwater.R.id.tv_action)
    TextView tvAction;

    @Override
    public void initView(Bundle savedInstanceState) {
        ivHelp.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // One dialog shared by all writes; settingParam shows it, and settingHandler or a failed
        // send dismisses it.
        loadingDialog = new CustomLoadingDialog(this, getResources().getString(R.string.link_setting_param_order_progressing), R.drawable.frame);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Nothing in this class changes the result afterwards, so the caller sees RESULT_OK
        // however the screen is left.
        setResult(RESULT_OK);
        tvMainTitle.setText(getText(R.string.link_setting_plus));

        // The protocol name is read from a static field of ProtocolUtils, so it has to be set
        // before this activity starts.
        protocolName = ProtocolUtils.protocolName;

        initProtocol(protocolName);

        Bundle extras = this.getIntent().getExtras();
        // A missing extras bundle throws here. The SSID extra is stored with its quotes trimmed so
        // onWifiChange can compare it directly.
        Objects.requireNonNull(extras);
        Bundle b = extras;
        if (b != null)
            storedSSID = Utils.trimSSIDQuato(b.getString("com.calmeto.wificonfig.Link.ui.LinkConnectFragment.EXTRA_SSID"));
        // Polling is not started here but in onServiceConnected, because every request is sent
        // through the bound service.
        bindService(new Intent(this, ModbusTCPService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.link_activity_link_setting_plus;
    }

    /**
     * Returns early, leaving segmentList empty, if either the node list or the configuration
     * cannot be loaded. Otherwise it indexes nodes by id, gathers the segments and stores in each
     * one how many registers its read request has to cover.
     */
    private void initProtocol(String protocolName) {
        configuration = ProtocolUtils.getProConfiguration(this, protocolName);
        protocolNodes = ProtocolUtils.getProtocol(this, protocolName);
        if (protocolNodes == null) {
            Log.e("init protocol", "get protocol nodes error:" + protocolName);
            return;
        }

        if (configuration == null) {
            Log.e("init protocol", "get configuration error:" + protocolName);
            return;
        }

        for (ProRoot node : protocolNodes) {
            if (node.getId() != null)
                idNodeMap.put(node.getId(), node);
        }

        List<SystemVC> systemInfoVC = configuration.getSystemInfoVC();
        List<SystemVC> systemSettingVC = configuration.getSystemSettingVC();

        // Info segments are added before setting segments, which fixes the index each segment is
        // polled and tagged with.
        for (int i = 0; i < systemInfoVC.size(); i++) {
            segmentList.addAll(systemInfoVC.get(i).getSegments());
        }

        for (int i = 0; i < systemSettingVC.size(); i++) {
            segmentList.addAll(systemSettingVC.get(i).getSegments());
        }

        if (segmentList == null || segmentList.isEmpty()) {
            Log.e("initProtocol", "can not found segments from " + protocolName);
            return;
        }

        // totalLength can exceed the segment's own length, because whole nodes are counted; the
        // segment's start address is left unchanged.
        for (int i = 0; i < segmentList.size(); i++) {
            Segment segment = segmentList.get(i);
            int startAddress = segment.getStartAddress();
            String segFunNumber = segment.getFunNumber();
            int totalLength = 0;

            // start from the node matching the segment start, or from the first node if none matches
            int pStartAddress = 0;
            int pTotalLen = 0;
            // The first node whose address and function number both match the segment start is
            // used; pTotalLen holds that node's list index, not a length.
            for (int j = 0; j < protocolNodes.size(); j++) {
                ProRoot proot = protocolNodes.get(j);
                if (proot.getAddress() == startAddress && segFunNumber.equals(proot.getFunNumber() + "")) {
                    pStartAddress = startAddress;
                    pTotalLen = j;
                    break;
                }
            }
            ProRoot proot;
            // Walks consecutive nodes from that index and adds their register lengths until the
            // sum reaches the segment length, so a node crossing the end counts whole: a length of
            // 3 over nodes of lengths 2 and 2 gives 4. Nodes are taken in list order, so the sum
            // matches the registers only when they are listed by ascending address without gaps.
            for (int j = pStartAddress; j < segment.getLength() + pStartAddress; j += proot.getLength()) {
                proot = protocolNodes.get(pTotalLen);
                pTotalLen ++;
                totalLength += proot.getLength();
            }
            segment.setTotalLenth(totalLength);
        }
    }

    @OnClick(2131362169)
    public void onIvBackClicked() {
        finish();
    }

    /**
     * Accepts exactly 16 uppercase letters or digits; an invalid entry shows the format hint and
     * returns false without writing anything.
     */
    @OnClick(2131362494)
    public void onRlSnContainerClicked() {
        new CircleDialog.Builder()
                .setInputHeight(-2)
                .setWidth(CIRCLE_DIALOG_WIDTH)
                .setInputHint(getString(R.string.link_sn_format_tip))
                .setInputShowKeyboard(true)
                .setTitle(tvSnTitle.getText().toString())
                .setPositiveInput(getString(R.string.link_confirm), (text, button) -> {
                    if (text == null || text.length() != 16 ||
                            !Pattern.compile("[0-9A-Z]{16}").matcher(text).matches()) {
                        CommonToast.longToast(this, getString(R.string.link_sn_format_tip));
                        return false;
                    }
                    RollbackResponseHandler.RollbackMsg rollbackMsg = new RollbackResponseHandler.RollbackMsg();
                    rollbackMsg.viewId = com.calmeto.smarthotwater.R.id.rl_sn_container;
                    // Sixteen ASCII characters give 16 bytes, written as 8 registers starting at
                    // register 4.
                    settingParam(com.calmeto.smarthotwater.R.id.rl_sn_container, 4, text.getBytes(), rollbackMsg);
                    return true;
                })
                .setNegative(getString(R.string.cancel), null)
                .show(getSupportFragmentManager());
    }

    @OnClick(2131362493)
    public void onRlPvVoltageCalibrationContainerClicked() {
        new CircleDialog.Builder()
                .setInputHeight(-2)
                .configInput(params -> params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setWidth(CIRCLE_DIALOG_WIDTH)
                .setInputHint(getString(R.string.link_pv_voltage_calibration_format_tip))
                .setInputShowKeyboard(true)
                .setTitle(tvPvVoltageCalibrationTitle.getText().toString())
                .setPositiveInput(getString(R.string.link_confirm), (text, button) -> {
                    // Because && binds tighter than ||, the three decimal checks together reject
                    // more than one fractional digit, while a -1 result from forceFloat_1 or a
                    // value above 6553.5 is rejected on its own; 6553.5 in tenths is 65535, the
                    // 16-bit maximum.
                    float num = Misc.forceFloat_1(text);
                    if (text == null || num == -1 || num > 6553.5f || text.contains(".")
                            && text.split("\\.").length == 2
                            && text.split("\\.")[1].length() > 1
                    ) {
                        CommonToast.longToast(this, getString(R.string.link_pv_voltage_calibration_format_tip));
                        return false;
                    }
                    // Sent in tenths as one register, truncated to int: 123.4 becomes 1234. orgs
                    // takes elements 1 and then 0 of the converted int's bytes.
                    int t = (int) (num * 10);
                    byte[] orgs = new byte[2];
                    byte[] int2byte = Net.int2byte(Net.h2l_int(t));
                    orgs[0] = int2byte[1];
                    orgs[1] = int2byte[0];

                    RollbackResponseHandler.RollbackMsg rollbackMsg = new RollbackResponseHandler.RollbackMsg();
                    rollbackMsg.viewId = com.calmeto.smarthotwater.R.id.rl_pv_voltage_calibration_container;
                    settingParam(com.calmeto.smarthotwater.R.id.rl_pv_voltage_calibration_container, 24, orgs, rollbackMsg);
                    return true;
                })
                .setNegative(getString(R.string.cancel), null)
                .show(getSupportFragmentManager());
    }

    @OnClick(2131362492)
    public void onRlPvCurrentCalibrationContainerClicked() {
        new CircleDialog.Builder()
                .setInputHeight(-2)
                .configInput(params -> params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setWidth(CIRCLE_DIALOG_WIDTH)
                .setInputHint(getString(R.string.link_pv_current_calibration_format_tip))
                .setInputShowKeyboard(true)
                .setTitle(tvPvCurrentCalibrationTitle.getText().toString())
                .setPositiveInput(getString(R.string.link_confirm), (text, button) -> {
                    float num = Misc.forceFloat_1(text);
                    // Same grouping as the voltage check, but with up to two fractional digits and
                    // a limit of 655.35, which is 65535 in hundredths.
                    if (text == null || num == -1 || num > 655.35f || text.contains(".") &&
                            text.split("\\.").length == 2 &&
                            text.split("\\.")[1].length() > 2) {
                        CommonToast.longToast(this, getString(R.string.link_pv_current_calibration_format_tip));

                        return false;
                    }
                    // Sent in hundredths to register 25: 12.34 becomes 1234.
                    int t = (int) (num * 100);
                    byte[] orgs = new byte[2];
                    byte[] int2byte = Net.int2byte(Net.h2l_int(t));
                    orgs[0] = int2byte[1];
                    orgs[1] = int2byte[0];

                    RollbackResponseHandler.RollbackMsg rollbackMsg = new RollbackResponseHandler.RollbackMsg();
                    rollbackMsg.viewId = com.calmeto.smarthotwater.R.id.rl_pv_current_calibration_container;
                    settingParam(com.calmeto.smarthotwater.R.id.rl_pv_current_calibration_container, 25, orgs, rollbackMsg);
                    return true;
                })
                .setNegative(getString(R.string.cancel), null)
                .show(getSupportFragmentManager());
    }

    /**
     * onServiceConnected stores the service and schedules the first poll after refreshTime.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the connection with the service disconnects unexpectedly
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LinkSettingPlusActivity.this.service = ((ModbusTCPService.LocalBinder) service).getService();
            forward2DeviceHandler.postDelayed(dataRunnable, refreshTime);
        }

    };

    /**
     * Receives the outcome of a write sent by settingParam. A RESULT_FAILED message shows the
     * failure toast, a reply that is not a Forward2DeviceRsp is reported as a timeout, and a
     * proper reply goes on to handleSettingParam; exceptions there are only printed.
     */
    Handler settingHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            int respType = msg.what;
            if (RESULT_FAILED == respType) {
                Utils.dimissDialogSilently(loadingDialog);
                CommonToast.longToast(LinkSettingPlusActivity.this, getString(R.string.link_setting_param_failed));
                return true;
            }
            try {
                final byte[] data;
                if (msg.obj instanceof Forward2DeviceRsp) {
                    Forward2DeviceRsp rsp = (Forward2DeviceRsp) msg.obj;
                    data = rsp.dat;
                } else {
                    ELog.debug("got a forward2device msg not expected: %s", msg.obj);
                    Utils.dimissDialogSilently(loadingDialog);
                    CommonToast.longToast(LinkSettingPlusActivity.this, getString(R.string.link_setting_param_timeout));
                    return false;
                }
                handleSettingParam(data, respType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    });

    /**
     * Treats any reply as success; the response bytes and type are not inspected.
     */
    private void handleSettingParam(byte[] data, int respType) {
        Utils.dimissDialogSilently(loadingDialog);

        CommonToast.longToast(this, getString(R.string.link_setting_param_order_success));
    }

    /**
     * Receives poll replies, whose msg.what is the segment index the request was tagged with.
     * Failures and unexpected objects are only logged, and polling goes on regardless, because
     * dataRunnable reposts itself without waiting for replies. Exceptions from decoding, including
     * a missing node in notifyUI, are caught and printed.
     */
    Handler forward2DeviceHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                EbLog.e(" linkParamMsgActivity handler back, msg is null");
                return false;
            }
            int respType = msg.what;
            if (RESULT_FAILED == respType) {
                ELog.debug("got a forward2device msg error, error code :%d", msg.arg1);
                return true;
            }
            try {
                final byte[] data;
                if (msg.obj instanceof Forward2DeviceRsp) {
                    Forward2DeviceRsp rsp = (Forward2DeviceRsp) msg.obj;
                    data = rsp.dat;
                } else {
                    ELog.debug("got a forward2device msg not expected: %s", msg.obj);
                    return true;
                }
                handleForward2DeviceRsp2(data, respType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

    });
    /**
     * Delay in milliseconds between polls; it is also the delay before the first poll and before
     * polling resumes after a write.
     */
    private long refreshTime = 6000;

    /**
     * Sends one poll and reposts itself, so one segment is read every refreshTime; removing it
     * from forward2DeviceHandler stops the cycle.
     */
    Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            getwaterinfo();
            forward2DeviceHandler.postDelayed(this, refreshTime);
        }
    };

    /**
     * respType is used as the segmentList index. The bytes from getByteDataDeal have to number
     * exactly two per register of totalLenth, or the reply is dropped; end is the first register
     * past the segment.
     */
    private void handleForward2DeviceRsp2(byte[] data, int respType) {
        byte[] byteDataDeal = ProtocolUtils.getByteDataDeal(data);
        Segment segment = segmentList.get(respType);
        int segmentAddr = segment.getStartAddress();
        int end = segmentAddr + segment.getTotalLenth();

        int l = segment.getTotalLenth() * 2;
        if (byteDataDeal.length != l) {
            ELog.debug("handle forward2device dat length error, segment dat length: %d, rsp dat length: %d", l, byteDataDeal.length);
            return;
        }

        String segmentFun = segment.getFunNumber();
        // Scans all protocol nodes and keeps only those with the segment's function number whose
        // registers lie wholly within segmentAddr up to end; each is sliced out at its register
        // offset times two. For a segment at 10 with total length 4 (8 bytes), a node at 12 of
        // length 1 takes bytes 4 and 5.
        for (ProRoot node : protocolNodes) {
            int nodeAddr = node.getAddress();
            int nodeLen = node.getLength() * 2;


            if (!segmentFun.equals(String.valueOf(node.getFunNumber())) ||
                    nodeAddr < segmentAddr || nodeAddr + node.getLength() > end) {
                continue;
            }

            byte[] nodeDat = new byte[nodeLen];
            System.arraycopy(byteDataDeal, (nodeAddr - segmentAddr) * 2, nodeDat, 0, nodeLen);

            // If decoding throws, "--" is kept as the subtitle.
            String d = "--";

            try {
                d = parseNodeDescVal(node, nodeDat);
            } catch (Exception e) {
                e.printStackTrace();
            }
            node.setSubTitle(d);
            // parseNodeDescVal swaps bytes in place, so for nodes with byte sort 1 the stored data
            // is in swapped order.
            node.setData(nodeDat);
            System.out.println(node.getTitle().getZh_cn() + " ---> " + node.getSubTitle());
        }

        notifyUI();
    }

    /**
     * Uses the first decoder present, in this order: range enumeration, enumeration object,
     * enumeration string, then valueType. A value type not handled below returns "-".
     */
    private String parseNodeDescVal(ProRoot node, byte[] dat) throws Exception {
        // 字节序转换
        if (node.getByteSort() == 1) { // 当为小端时，需要把要读的字节交换
            // Swaps each pair in the caller's array itself; an odd trailing byte stays where it
            // is.
            for (int i = 0; i < dat.length - 1; i = i + 2) {
                try {
                    byte temp = dat[i + 1];
                    dat[i + 1] = dat[i];
                    dat[i] = temp;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String subTitle = "-";
        RangeEnumerationStrings rangeEnumerationStrings = node.getRangeEnumerationStrings();
        EnumerationString enumerationStrings = node.getEnumerationStrings();
        String enumerationStr = node.getEnumerationStr();
        String sepMark = node.getSpaceMark();

        if (rangeEnumerationStrings != null) {
            subTitle = ProtocolUtils.getRangValue(rangeEnumerationStrings, dat);
        } else if (enumerationStrings != null) {
            subTitle = ProtocolUtils.getEnumerationStrings(this, protocolName, enumerationStrings, dat);
        } else if (!TextUtils.isEmpty(enumerationStr)) {
            subTitle = ProtocolUtils.getEnumerationStrings(this, protocolName, dat, enumerationStr);
        } else {
            int valueType = node.getValueType();
            switch (valueType) {
                case 0://无符号数值
                case 1://有符号数值
                    // A scale of 0 means no scaling; otherwise a raw 1234 with scale 0.1 is
                    // multiplied to about 123.4, and decimalDeal then formats it to the node's
                    // number of digits.
                    double scale = node.getScale();
                    int digit = node.getDigits();
                    int byte2Int = ProtocolUtils.byte2Int(dat);
                    String scaledValue = "";
                    try {
                        if (scale != 0) {
                            scaledValue = String.valueOf(byte2Int * scale);
                        } else {
                            scaledValue = scaledValue + byte2Int;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    subTitle = ProtocolUtils.decimalDeal(scaledValue, digit);
                    break;
                case 2: // ascii 按字符串转换
                    subTitle = ProtocolUtils.byteToString(dat);
                    break;
                case 3: // bcd码
                    // With bcdType -1 and a separator, the first two bytes are printed as signed
                    // decimal numbers, so 12 and 30 with ":" give "12:30"; with fewer than two
                    // bytes the result stays "-".
                    if (node.getBcdType() == -1) {
                        if (sepMark != null && sepMark.length() > 0) {
                            if (dat.length >= 2) {
                                subTitle = ((int) dat[0]) + sepMark + ((int) dat[1]);
                            }
                        } else {
                            subTitle = ProtocolUtils.bcd2Str(dat);
                        }
                    } else {
                        if (sepMark != null && sepMark.length() > 0) {
                            // Expects at least three BCD digits: "930" is padded to "0930" and
                            // split into "09" and "30"; a shorter string throws, and the caller
                            // then shows "--".
                            String resolveBcdValue = ProtocolUtils.bcd2Str(dat);
                            // 3位数字时前补0为4位
                            if (resolveBcdValue.length() == 3) {
                                resolveBcdValue = "0" + resolveBcdValue;
                            }
                            subTitle = resolveBcdValue.substring(0, 2) + sepMark + resolveBcdValue.substring(2, 4);
                        } else {
                            try {
                                // parseInt drops leading zeros, so "0042" shows as "42"; text that
                                // is not a number falls back to the raw BCD string.
                                int parseInt = Integer.parseInt(ProtocolUtils.bcd2Str(dat));
                                subTitle = String.valueOf(parseInt);
                            } catch (Exception e) {
                                e.printStackTrace();
                                subTitle = ProtocolUtils.bcd2Str(dat);
                            }

                        }
                    }
                    break;
                case 4: // 16进制
                    subTitle = ProtocolUtils.bytes2Hex(dat);
                    break;
                case 5: // 16进制值，最后一位前插入小数点
                    // Inserts a point before the last hex digit, so "0123" becomes "012.3".
                    subTitle = ProtocolUtils.bytes2Hex(dat);
                    if (!TextUtils.isEmpty(subTitle) && subTitle.length() >= 2) {
                        subTitle = subTitle.substring(0, subTitle.length() - 1) + "." + subTitle.substring(subTitle.length() - 1);
                    }
                    break;
                case 7: // MK设备时间读取
                    subTitle = ProtocolUtils.MKByteToTime(dat, node.getSpaceMark());
                    break;
                case 11://热水器时间读取
                    subTitle = ProtocolUtils.parseDateHotWater(dat);
                    break;
                default:
                    break;
            }
        }
        return subTitle;
    }

    /**
     * Runs after every segment reply, so each view shows whatever subtitle its node last received.
     * The three ids have to exist in the protocol; a missing one throws NullPointerException,
     * which the handler catches, and the remaining views are then skipped.
     */
    private void notifyUI() {
        ProRoot sn = idNodeMap.get("id_sn");
        setText(tvSn, sn.getSubTitle(), sn.getUnits(), "--");

        ProRoot pvVoltageOffset = idNodeMap.get("id_pv_voltage_offset");
        setText(tvPvVoltageCalibration, pvVoltageOffset.getSubTitle(), pvVoltageOffset.getUnits(), "--");

        ProRoot pvCurrentOffset = idNodeMap.get("id_pv_current_offset");
        setText(tvPvCurrentCalibration, pvCurrentOffset.getSubTitle(), pvCurrentOffset.getUnits(), "--");
    }


    /**
     * Null or empty text shows defaultText; otherwise the unit is appended with no space.
     */
    private void setText(TextView textView, String text, String unit, String defaultText) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(defaultText);
        } else {
            textView.setText(text + unit);
        }
    }

    /**
     * Reloads the configuration if it is missing, and returns without sending if it still cannot
     * be loaded.
     */
    private void getwaterinfo() {
        if (configuration == null) {
            configuration = ProtocolUtils.getProConfiguration(this, protocolName);
        }

        if (configuration == null)
            return;

        // The first configured device address is used as the unit id; parseInt throws on a
        // non-numeric entry.
        int addr = Integer.parseInt(configuration.getDevAddrs()[0]);
        // Polls segments in turn: with three segments the index runs 1, 2, 0, 1 and so on.
        segmentIndex++;
        if (segmentIndex >= segmentList.size()) {
            segmentIndex = 0;
        }
        Segment segment = segmentList.get(segmentIndex);
        byte[] data = new byte[8];

        int startAddress = segment.getStartAddress();
        // Only the address in the frame is offset; the segment keeps its unshifted start, which
        // handleForward2DeviceRsp2 compares with node addresses.
        startAddress = ProtocolUtils.addressOffset(startAddress, configuration.getAddressOffset());
        int totalLenth = segment.getTotalLenth();//要读取的长度

        // Read frame: unit id, function code, start address and register count (high byte first),
        // then a CRC over the first six bytes, stored high byte first.
        data[0] = (byte) addr;//设备id
        data[1] = (byte) Integer.parseInt(segment.getFunNumber());//功能码
        data[2] = (byte) (startAddress >> 8);//起始地址高字节
        data[3] = (byte) startAddress;//起始地址低字节
        data[4] = (byte) (totalLenth >> 8);//数据长度高字节
        data[5] = (byte) totalLenth;//数据长度低字节
        short crc16 = ProtocolUtils.getCrc16(data, 0, data.length - 2);
        data[6] = (byte) (crc16 >> 8);//CRC高字节
        data[7] = (byte) crc16;//CRC低字节
        final byte[] element = new byte[8];
        System.arraycopy(data, 0, element, 0, 8);
        // segmentIndex is passed with forward2DeviceHandler to the response handler;
        // handleForward2DeviceRsp2 reads msg.what as the segmentList index, matching the value
        // given here.
        LinkForward2DeviceReq req = new LinkForward2DeviceReq(element, (byte) addr, element.length);
        if (service != null) {
            boolean ret = service.writeFrame(req, new DefaultResponseHandler(segmentIndex, RESULT_FAILED, forward2DeviceHandler));
            EbLog.e(LOG_TAG, "send request msg,result:" + ret);
        }
    }

    /**
     * Builds a function 0x10 frame for unit 1 containing the register address, the register count
     * dat.length / 2, the byte count, the data and a CRC over everything before it. dat should
     * have an even length; a 2-byte value gives an 11-byte frame and a 16-character serial number
     * a 25-byte frame. The unit id is fixed here, whereas getwaterinfo reads it from the
     * configuration.
     */
    private void settingParam(int viewId, int address, byte[] dat, RollbackResponseHandler.RollbackMsg rollbackMsg) {
        byte[] data = new byte[2/*addr fun*/ + 2/*reg start addr*/ + 2/*reg count*/ + 1/*dat count*/ + dat.length + 2/*crc*/];
        data[0] = (byte) 1;
        data[1] = (byte) 0x10;
        data[2] = (byte) (address >> 8);
        data[3] = (byte) address;
        data[4] = (byte) ((dat.length / 2) >> 8);
        data[5] = (byte) ((dat.length / 2));
        data[6] = (byte) dat.length;
        System.arraycopy(dat, 0, data, 7, dat.length);
        short crc16 = ProtocolUtils.getCrc16(data, 0, data.length - 2);
        data[data.length - 2] = (byte) (crc16 >> 8);
        data[data.length - 1] = (byte) crc16;
        int addr = 1;

        // Polling stops before the dialog appears and is rescheduled only inside the delayed task,
        // after the write has been handed to the service, so no new poll starts during the 5000 ms
        // wait.
        forward2DeviceHandler.removeCallbacks(dataRunnable);
        Utils.showDialogSilently(loadingDialog);
        settingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The frame is copied into a fresh array for the request. A false return from
                // writeFrame is shown as an error at once; otherwise the reply arrives through
                // settingHandler.
                final byte[] element = new byte[data.length];
                System.arraycopy(data, 0, element, 0, element.length);
                LinkForward2DeviceReq req = new LinkForward2DeviceReq(element, (byte) addr, element.length);
                if (service != null) {
                    boolean b = service.writeFrame(req, new RollbackResponseHandler(viewId, RESULT_FAILED, rollbackMsg, settingHandler));
                    if (!b) {
                        Utils.dimissDialogSilently(loadingDialog);
                        CommonToast.longToast(LinkSettingPlusActivity.this, getString(R.string.link_collector_result_tip_error_status));
                    } else {
                        Utils.showDialogSilently(loadingDialog);
                    }
                    forward2DeviceHandler.postDelayed(dataRunnable, refreshTime);
                }
            }
        }, 5000);
    }

    /**
     * Both handlers drop all pending runnables and messages, so no poll or delayed write runs
     * after destruction; the service is then unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingHandler.removeCallbacksAndMessages(null);
        forward2DeviceHandler.removeCallbacksAndMessages(null);
        unbindService(mServiceConnection);
    }

    /**
     * SSID from the starting intent with its quotes trimmed; null when the extra was absent.
     */
    private String storedSSID;

    /**
     * sn_pattern matches an SSID made of an uppercase letter followed by 13 or 17 uppercase
     * letters or digits. With no stored SSID, such an SSID is only logged and any other one opens
     * the connect dialog; with a stored SSID, a match closes the dialog and a mismatch opens it.
     */
    @Override
    public void onWifiChange(String ssid) {
        boolean sn_pattern = Pattern.compile("(^[A-Z][0-9A-Z]{13}$)|(^[A-Z][0-9A-Z]{17}$)")
                .matcher(Utils.trimSSIDQuato(ssid))
                .matches();

        if (storedSSID == null && sn_pattern) {
            EbLog.e("get current ssid failed");
            return;
        }

        if (storedSSID == null) {
            initConnectDialog(this);

            return;
        }

        // storedSSID was trimmed when stored, so ssid is trimmed the same way before comparing.
        if (storedSSID.equals(Utils.trimSSIDQuato(ssid))) {
            if (mConnectDialog != null && mConnectDialog.isShowing())
                mConnectDialog.dismiss();
            return;
        }

        EbLog.e("onWifiChange: the old ssid is:" + storedSSID + ",current ssid :" + ssid);
        initConnectDialog(this);
    }

    /**
     * After confirmation, writes the single register value 0x0001 at address 0x2b through
     * settingParam.
     */
    @OnClick(2131362481)
    public void onClearTotalPowerClicked() {
        new CircleDialog.Builder()
                .setWidth(CIRCLE_DIALOG_WIDTH)
                .setTitle(tvClearTotalPowerTitle.getText().toString())
                .setSubTitle(getString(R.string.clear_total_power_confirm))
                .configSubTitle(params -> params.gravity = Gravity.START)
                .setPositive(getString(R.string.link_confirm), view -> {
                    byte[] orgs = new byte[2];
                    orgs[0] = 0x00;
                    orgs[1] = 0x01;

                    RollbackResponseHandler.RollbackMsg rollbackMsg = new RollbackResponseHandler.RollbackMsg();
                    rollbackMsg.viewId = com.calmeto.smarthotwater.R.id.rl_pv_current_calibration_container;
                    settingParam(com.calmeto.smarthotwater.R.id.rl_pv_current_calibration_container, 0x2b, orgs, rollbackMsg);
                })
                .setNegative(getString(R.string.cancel), null)
                .show(getSupportFragmentManager());
    }
}
