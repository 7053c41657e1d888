/*
 * Shows live readings from one device and refreshes them on timers while the fragment is visible.
 * initData loads the protocol once: it maps node ids to nodes and builds segmentList with each
 * segment's total register count. When the fragment is shown, dataRunnable and resetRunnable
 * repeat on dataHandler and hand 8-byte frames to ModbusTCPService. Replies come back through
 * forward2DeviceHandler, where msg.what carries either a segment index or RESULT_FAILED.
 * handleForward2DeviceRsp2 slices the payload per node, parseNodeDescVal formats each value, and
 * notifyUI writes fixed node ids into the views. WifiInfoEvent posts clear the readings whenever
 * the network name changes.
 */
package com.calmeto.wificonfig.Link.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.databean.CommonListDialogBean;
import com.calmeto.base.dialog.CommonListDialog;
import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.base.protocol.bean.Configuration;
import com.calmeto.base.protocol.bean.EnumerationString;
import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.RangeEnumerationStrings;
import com.calmeto.base.protocol.bean.Segment;
import com.calmeto.base.protocol.bean.SystemVC;
import com.calmeto.base.ui.BaseFragment;
import com.calmeto.base.util.NetWorkApplication;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.ble.R;
import com.calmeto.network.testlog.XLog;
import com.calmeto.wificonfig.Link.bean.WifiInfoEvent;
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.misc.ELog;
import com.calmeto.wificonfig.Link.misc.Misc;
import com.calmeto.wificonfig.Link.misc.Net;
import com.calmeto.wificonfig.Link.modbus.Forward2DeviceRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkForward2DeviceReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;
import com.calmeto.wificonfig.Link.util.WaterHeaterConst;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkDeviceInfoFragment extends BaseFragment {
    private static final String LOG_TAG = "LinkDeviceInfoFragment";
    /**
     * Failure tag given to DefaultResponseHandler; forward2DeviceHandler compares msg.what against
     * it to tell failed requests from segment indexes, which are never negative.
     */
    private static final int RESULT_FAILED = -1;
    @BindView(R.id.tv_generation)
    TextView tvGeneration;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_power_status)
    TextView tvPowerStatus;
    @BindView(R.id.tv_work_mode)
    TextView tvWorkMode;
    @BindView(R.id.ll_alarm)
    LinearLayoutCompat llAlarm;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    /**
     * True only while the last notifyUI found an alarm; it decides whether tapping the alarm row
     * opens the list dialog.
     */
    private boolean isShowAlarm;
    /**
     * Cleared and refilled by notifyUI on every parsed reply, then handed to CommonListDialog as
     * its rows.
     */
    private ArrayList<CommonListDialogBean> alarmList = new ArrayList<>();
    @BindView(com.calmeto.smarthotwater.R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(com.calmeto.smarthotwater.R.id.tv_wifi_status)
    TextView tvWifiStatus;
    private String protocolName = null;
    /**
     * Ordered node list; the segment length pass walks it by position, so nodes that follow one
     * another here must also follow one another in address.
     */
    private List<ProRoot> protocolNodes;
    //当前协议配置结构体
    private Configuration configuration = null;
    //协议解析数据结构
    private Map<String, ProRoot> idNodeMap = new HashMap<>();
    /**
     * Info segments first, then setting segments, in configuration order; only filled by
     * initProtocol.
     */
    private List<Segment> segmentList = new ArrayList<>();
    /**
     * Passed to DefaultResponseHandler and read back as msg.what, so it selects which segment a
     * reply is parsed against.
     */
    private int segmentIndex = 0;
    /**
     * Fetched lazily from LinkMainActivity on the first send, because the activity may not have it
     * ready when the fragment is created.
     */
    private ModbusTCPService service;
    Handler dataHandler = new Handler();
    /**
     * Milliseconds between read requests while the fragment is visible.
     */
    private long refreshTime = 6000;
    private CustomLoadingDialog loadDialog;
    /**
     * In this file the value only moves 01 to 02 on show and 02 to 03 on the first reply or
     * failure; no display depends on it.
     */
    private String isFirst = "01";//01：第一次进入页面  02：刷新页面  03：收到设备回复

    @Override
    public void initView() {
        // Placeholder serial line until the first reply arrives.
        tvNumber.setText(getResources().getString(R.string.link_device_sn) + "--");
        loadDialog = new CustomLoadingDialog(mContext, getResources().getString(R.string.link_loading), R.drawable.frame);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ll_alarm})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_alarm:
                // Taps do nothing unless the last refresh found an alarm.
                if (isShowAlarm) {
                    CommonListDialog commonListDialog = new CommonListDialog(mContext, getString(R.string.device_number), alarmList);
                    commonListDialog.show();
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiInfo(WifiInfoEvent event) {
        // Skips events that arrive while the fragment has no attached views, since the bound
        // TextViews would not be usable.
        if ((isAdded() || isResumed())) {
            String wifiName;
            // A null or empty name becomes "" so the comparison below works against the view text.
            if (TextUtils.isEmpty(event.getWifiName())) {
                wifiName = "";
            } else {
                wifiName = event.getWifiName();
            }
            XLog.d("d", wifiName + "当前ui" + tvWifiName.getText().toString());
            // A new network means the readings belong to another device, so they are cleared. An
            // empty name also clears them when the view still shows a name, yet that old name
            // stays because the update below is skipped.
            if (!tvWifiName.getText().toString().equals(wifiName)) {
                resetUi();
            }
            if (!TextUtils.isEmpty(event.getWifiName())) {
                tvWifiName.setText(event.getWifiName());
                tvWifiStatus.setText(event.getWifiStatus());
            }
        }
    }

    /**
     * Passes "--" as the result so setText falls back to its default text in every view.
     */
    private void resetUi() {
        tvNumber.setText(getResources().getString(R.string.link_device_sn) + "--");
        setText(tvTemperature, "--", null, "--");
        setText(tvVoltage, "--", null, "--");
        setText(tvPower, "--", null, "--");
        setText(tvGeneration, "--", null, "--");
        setText(tvPowerStatus, "--", null, "--");
        setText(tvWorkMode, "--", null, "--");
        tvAlarm.setText("--");
    }

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.wifi_device_info_fragment;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; onWifiInfo only receives events after this.
        EventBus.getDefault().register(this);
        // Protocol name is read from a static field set elsewhere, so it must be assigned before
        // this fragment's data is initialised.
        protocolName = ProtocolUtils.protocolName;
        initProtocol(protocolName);
    }

    /**
     * Fills idNodeMap and segmentList and sets each segment's total length. An early return leaves
     * both empty, and later sends then depend on segmentList not being empty.
     */
    private void initProtocol(String protocol) {
        //获得当前协议的配置结构体
        configuration = ProtocolUtils.getProConfiguration(mContext, protocol);
        protocolNodes = ProtocolUtils.getProtocol(mContext, protocol);
        if (protocolNodes == null) {
            return;
        }

        if (configuration == null) {
            return;
        }
        //将设备字段信息解析并组装
        for (ProRoot node : protocolNodes) {
            if (node.getId() != null) {
                idNodeMap.put(node.getId(), node);
            }
        }
        //协议规定的数据区段
        List<SystemVC> systemInfoVCs = configuration.getSystemInfoVC();
        List<SystemVC> systemSettingVC = configuration.getSystemSettingVC();
        // Both system lists are used without a null check, so the configuration must supply them.
        for (int i = 0; i < systemInfoVCs.size(); i++) {
            SystemVC vc = systemInfoVCs.get(i);
            segmentList.addAll(vc.getSegments());
        }
        for (int i = 0; i < systemSettingVC.size(); i++) {
            SystemVC vc = systemSettingVC.get(i);
            segmentList.addAll(vc.getSegments());
        }
        if (null == segmentList || segmentList.isEmpty()) {
            return;
        }
        //设置区段内数据总长度
        for (int i = 0; i < segmentList.size(); i++) {
            Segment segment = segmentList.get(i);
            int start = segment.getStartAddress();
            String segFunNum = segment.getFunNumber();
            int index = 0;
            // Looks for the node whose address and function number match the segment start. A
            // match breaks out; any miss resets start and index to 0, so with no match the walk
            // below starts at node 0 and address 0.
            for (int m = 0; m < protocolNodes.size(); m++) {
                ProRoot pro = protocolNodes.get(m);
                int address = pro.getAddress();
                // The node's function number is turned into a string because the segment stores it
                // as text.
                String funNumber = "" + pro.getFunNumber();
                if (address == segment.getStartAddress() && segFunNum.equals(funNumber)) {
                    start = address;
                    index = m;
                    break;
                } else {
                    start = 0;
                    index = 0;
                }
            }
            int totalLenth = 0;
            // Adds whole node lengths until the segment length is covered. Example: start 100,
            // length 5, nodes at 100, 102 and 104 of length 2 each give t = 100, 102, 104, a total
            // of 6. A node that crosses the end is counted in full, and the nodes after the match
            // must cover the segment.
            for (int t = start; t < segment.getLength() + start; ) {
                ProRoot pro = protocolNodes.get(index);
                int len = pro.getLength();
                totalLenth = totalLenth + len;
                index++;
                t += len;
            }
            // This total is the register count in the read request and, doubled, the byte length a
            // reply must have.
            segment.setTotalLenth(totalLenth);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(LOG_TAG, "fragment hidden changed:" + hidden);
        // Both loops start at once when shown and are removed when hidden, so nothing is sent
        // while another fragment is in front.
        if (!hidden) {
            if (isFirst.equals("01")) {
                isFirst = "02";
            }
            dataHandler.post(dataRunnable);
            dataHandler.post(resetRunnable);
        } else {
            dataHandler.removeCallbacks(dataRunnable);
            dataHandler.removeCallbacks(resetRunnable);
        }
    }

    /**
     * Sends the fixed frame and reposts itself every 60000 ms until removed.
     */
    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            resetDev();
            dataHandler.postDelayed(this, 1 * 60 * 1000);//间隔1分钟;
        }
    };

    /**
     * 发送设备重置命令
     */
    private void resetDev() {
        // Fixed frame whose last two bytes stay zero; unlike the read request, no CRC is computed
        // for it.
        byte[] data = new byte[8];
        data[0] = (byte) 0x01;
        data[1] = (byte) 0x06;
        data[2] = 0;
        data[3] = (byte) 4;
        data[4] = 0;
        data[5] = 0;
        data[6] = 0;
        data[7] = 0;
        XLog.d("d", "设备重置发送" + Net.byte2HexStrSpace(data));
        // Device address 1 is used here whatever the configuration lists.
        LinkForward2DeviceReq linkForward2DeviceReq = new LinkForward2DeviceReq(data, (byte) 1, data.length);
        if (service == null) {
            service = ((LinkMainActivity) mActivity).getService();
        }
        if (service != null) {
            // Uses the same segment tag and failure code as the read request, so its reply goes
            // through forward2DeviceHandler and is length-checked against the current segment.
            service.writeFrame(linkForward2DeviceReq, new DefaultResponseHandler(segmentIndex, RESULT_FAILED, forward2DeviceHandler));
        }
    }

    /**
     * Sends one read request, then reposts itself after refreshTime.
     */
    Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            getwaterinfo();
            dataHandler.postDelayed(this, refreshTime);
        }
    };

    /**
     * Builds the read request: device address, function number, start address high/low, register
     * count high/low, then CRC. Example: address 1, function 3, start 0x0064, total 6 gives 01 03
     * 00 64 00 06 followed by the two CRC bytes.
     */
    private void getwaterinfo() {
        // Retries the configuration load in case initProtocol could not load it; segmentList is
        // not rebuilt here.
        if (configuration == null) {
            configuration = ProtocolUtils.getProConfiguration(mContext, protocolName);
        }

        if (configuration == null) {
            return;
        }
        // Only the first configured address is used; a non-numeric entry throws
        // NumberFormatException.
        int devAddr = Integer.parseInt(configuration.getDevAddrs()[0]);
        segmentIndex++;
        if (segmentIndex >= segmentList.size()) {
            segmentIndex = 0;
        }
        // Overrides the increment and wrap above, so every request reads segment 0.
        segmentIndex = 0;
        Segment segment = segmentList.get(segmentIndex);
        int start = segment.getStartAddress();
        // 根据地址偏移量，调整所需的读取指令地址
        start = ProtocolUtils.addressOffset(start, configuration.getAddressOffset());
        byte[] data = new byte[8];
        int lenth = segment.getTotalLenth();
        int funNum = Integer.parseInt(segment.getFunNumber());
        data[0] = (byte) devAddr;
        data[1] = (byte) funNum;
        // Splits the 16-bit value into high then low byte; the casts keep only the low 8 bits of
        // each shift.
        data[2] = (byte) (start >> 8);
        data[3] = (byte) start;
        data[4] = (byte) (lenth >> 8);
        data[5] = (byte) lenth;
        // CRC covers the first six bytes and is stored high byte first.
        int crc = ProtocolUtils.getCrc16(data, 0, data.length - 2);
        data[6] = (byte) (crc >> 8);
        data[7] = (byte) crc;

        XLog.d("d", Net.byte2HexStrSpace(data));

        LinkForward2DeviceReq linkForward2DeviceReq = new LinkForward2DeviceReq(data, (byte) devAddr, data.length);
        if (service == null) {
            service = ((LinkMainActivity) mActivity).getService();
        }
        if (service != null) {
            service.writeFrame(linkForward2DeviceReq, new DefaultResponseHandler(segmentIndex, RESULT_FAILED, forward2DeviceHandler));
        }
    }


    /**
     * Receives results from DefaultResponseHandler: arg1 holds an error code on failure, obj holds
     * the Forward2DeviceRsp on success.
     */
    Handler forward2DeviceHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return false;
            }
            int segmentIndex = msg.what;
            if (segmentIndex == RESULT_FAILED) {
                int errorCode = msg.arg1;
                if (!TextUtils.isEmpty(isFirst) && "02".equals(isFirst)) {
                    isFirst = "03";
                }
                ELog.debug("got a forward2device msg error, error code :%d", errorCode);
            } else {
                // Parsing and notifyUI run inside this try, so a malformed reply or a missing node
                // id is logged and the loops keep going.
                try {
                    byte[] dat = ((Forward2DeviceRsp) msg.obj).dat;
                    if (!TextUtils.isEmpty(isFirst) && "02".equals(isFirst)) {
                        isFirst = "03";
                    }
                    handleForward2DeviceRsp2(dat, segmentIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Returning false also lets the Handler run its own handleMessage, as Handler.Callback
            // defines.
            return false;
        }
    });

    /**
     * Expects two payload bytes per register of the segment.
     */
    private void handleForward2DeviceRsp2(byte dat[], int segmentIndex) {
        byte[] upDataBuff = ProtocolUtils.getByteDataDeal(dat);
        Segment handleSegment = segmentList.get(segmentIndex);
        int handleStartAddr = handleSegment.getStartAddress();
        int handleEndAddr = handleSegment.getStartAddress() + handleSegment.getTotalLenth();//实际区段末尾地址
        int handleByteLen = handleSegment.getTotalLenth() * 2;//信息回复长度
        // A reply of the wrong length is dropped and the views keep their previous values.
        if (upDataBuff.length != handleByteLen) {
            ELog.debug("handle forward2device dat length error, segment dat length: %d, rsp dat length: %d",
                    handleByteLen,
                    upDataBuff.length);
            return;
        }

        String funNum = handleSegment.getFunNumber();
        for (ProRoot pro : protocolNodes) {
            int currentAddr = pro.getAddress();
            int currentLen = pro.getLength() * 2;
            // Takes only nodes with the segment's function number that fit wholly inside [start,
            // end). Example: start 100, total 6, end 106; a node at 104 of length 2 ends at 106
            // and is kept, copying 4 bytes from offset (104-100)*2 = 8.
            if (!funNum.equals(String.valueOf(pro.getFunNumber())) || !(currentAddr >= handleStartAddr && (pro.getLength() + currentAddr) <= handleEndAddr)) {
                continue;
            }
            byte[] currentData = new byte[currentLen];
            int pos = (currentAddr - handleStartAddr) * 2;
            System.arraycopy(upDataBuff, pos, currentData, 0, currentLen);
            // If parsing throws, the node keeps "--", which setText later shows as the
            // placeholder.
            String subTitle = "--";
            try {
                subTitle = parseNodeDescVal(pro, currentData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pro.setSubTitle(subTitle);
            // parseNodeDescVal may swap bytes in this same array, so the stored data is in the
            // swapped order.
            pro.setData(currentData);
        }
        // Rebuilt from the same node objects, so lookups in notifyUI see the new subtitles and
        // data.
        idNodeMap.clear();
        for (ProRoot protocolNode : protocolNodes) {
            if (protocolNode.getId() != null) {
                idNodeMap.put(protocolNode.getId(), protocolNode);
            }
        }
        notifyUI();
    }

    /**
     * Picks the first formatter that applies: range enumeration, enumeration object, enumeration
     * string, then the value type.
     */
    private String parseNodeDescVal(ProRoot pro, byte[] currentData) throws Exception {
        String subDataBuf = null;
        int byteSort = pro.getByteSort();
        // Example: bytes A B C D become B A D C; with an odd length the last byte stays put.
        if (byteSort == 1) {//两两交换字节顺序
            for (int k = 0; k < currentData.length - 1; k += 2) {
                try {
                    byte tmp = currentData[k + 1];
                    currentData[k + 1] = currentData[k];
                    currentData[k] = tmp;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        RangeEnumerationStrings rangeEnumerationStrings = pro.getRangeEnumerationStrings();
        EnumerationString enumerationString = pro.getEnumerationStrings();
        String enumerationStr = pro.getEnumerationStr();
        String spaceMark = pro.getSpaceMark();
        if (rangeEnumerationStrings != null) {
            subDataBuf = ProtocolUtils.getRangValue(rangeEnumerationStrings, currentData);
        } else if (enumerationString != null) {
            subDataBuf = ProtocolUtils.getEnumerationStrings(mContext, protocolName, enumerationString, currentData);
        } else if (!TextUtils.isEmpty(enumerationStr)) {
            subDataBuf = ProtocolUtils.getEnumerationStrings(mContext, protocolName, currentData, enumerationStr);
        } else {
            // Returned for value types with no case below, such as 6.
            subDataBuf = "-";
            int valueType = pro.getValueType();
            switch (valueType) {
                case 0://short (有符号整数)
                case 1://unsignedshort（无符号整数）
                    double scl = pro.getScale();
                    int dig = pro.getDigits();
                    int value = ProtocolUtils.byte2Int(currentData);
                    String vS = "";
                    try {
                        // The scaled value goes through double, so the string may carry a long
                        // fraction before decimalDeal applies the digit count; a scale of 0 means
                        // the raw integer.
                        vS = scl != 0 ? String.valueOf(value * scl) : ("" + value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    subDataBuf = ProtocolUtils.decimalDeal(vS, dig);
                    break;
                case 2://bitfield(as字符串输出)
                    subDataBuf = ProtocolUtils.byteToString(currentData);
                    break;
                case 3://BCD
                    // A null BCD type would throw on unboxing; the caller catches that and shows
                    // "--".
                    Integer type = pro.getBcdType();
                    if (type.intValue() == -1) {
                        if (spaceMark != null && spaceMark.length() > 0) {//有SpaceMark时拆分显示
                            if (currentData.length >= 2) {
                                // Uses the signed byte values, e.g. 0x0C and 0x1E with ":" give
                                // "12:30"; bytes from 0x80 up print as negatives.
                                subDataBuf = ((int) currentData[0]) + spaceMark + ((int) currentData[1]);
                            }
                        } else {
                            subDataBuf = ProtocolUtils.bcd2Str(currentData);
                        }
                    } else {
                        if (spaceMark != null && spaceMark.length() > 0) {//有SpaceMark时拆分显示
                            String tempCurrentValue = ProtocolUtils.bcd2Str(currentData);
                            // Pads a three-character result so the two substrings work, e.g. "930"
                            // becomes "0930" and then "09:30"; shorter results throw and end as
                            // "--".
                            if (tempCurrentValue.length() == 3) {
                                tempCurrentValue = "0" + tempCurrentValue;
                            }
                            subDataBuf = tempCurrentValue.substring(0, 2) + spaceMark + tempCurrentValue.substring(2, 4);
                        } else {
                            try {
                                // Parsing removes leading zeros, e.g. "0042" shows as "42"; if
                                // parsing fails the raw BCD string is kept.
                                int value2 = Integer.parseInt(ProtocolUtils.bcd2Str(currentData));
                                subDataBuf = String.valueOf(value2);
                            } catch (Exception e) {
                                e.printStackTrace();
                                subDataBuf = ProtocolUtils.bcd2Str(currentData);
                            }
                        }
                    }
                    break;
                case 4://Hex
                    subDataBuf = ProtocolUtils.bytes2Hex(currentData);
                    break;
                case 5://Hex字符串，最后一位作为小数位
                    // Example: hex "1234" becomes "123.4", taking the last hex digit as the single
                    // decimal place.
                    subDataBuf = ProtocolUtils.bytes2Hex(currentData);
                    if (!TextUtils.isEmpty(subDataBuf) && subDataBuf.length() >= 2) {
                        String dataNum = subDataBuf.substring(0, subDataBuf.length() - 1);//除最后一位外的部分
                        String format = subDataBuf.substring(subDataBuf.length() - 1);//最后一位
                        subDataBuf = dataNum + "." + format;
                    }
                    break;
                case 7://时间
                    // Last case, so no break is needed.
                    subDataBuf = ProtocolUtils.MKByteToTime(currentData, pro.getSpaceMark());
            }
        }

        return subDataBuf;
    }

    /**
     * Each fixed id must exist in idNodeMap; a missing one throws NullPointerException, which the
     * handler's try catches, leaving the remaining views unchanged.
     */
    private void notifyUI() {
        ProRoot p1 = idNodeMap.get("id_water_temperature");
        String subTitle1 = p1.getSubTitle();
        String units = p1.getUnits();
        if (subTitle1 == null) {
            tvTemperature.setText("--");
        } else tvTemperature.setText(String.valueOf(Misc.forceInt0(subTitle1)));
        ProRoot p2 = idNodeMap.get("id_sn");
        String subTitle = p2.getSubTitle();
        // After the serial label, the line shows the current text of tvWifiName.
        tvNumber.setText(getResources().getString(R.string.link_device_sn) + tvWifiName.getText().toString());
        ProRoot p3 = idNodeMap.get("id_pv_voltage");
        String subTitle2 = p3.getSubTitle();
        // Numeric voltages are cut to two decimals without rounding, e.g. "12.3456" becomes
        // "12.34" and "12" becomes "12.00".
        if (NUMBER_PATTERN.matcher(subTitle2).matches()) {
            BigDecimal bd = new BigDecimal(subTitle2);
            bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
            subTitle2 = bd.toPlainString();
        }
        units = p3.getUnits();
        setText(tvVoltage, subTitle2, units, "--");
        ProRoot p4 = idNodeMap.get("id_pv_power");
        String subTitle3 = p4.getSubTitle();
        units = p4.getUnits();
        setText(tvPower, subTitle3, units, "--");
        ProRoot p5 = idNodeMap.get("id_day_generation");
        String subTitle4 = p5.getSubTitle();
        units = p5.getUnits();
        // Numeric generation is halved and shown with two decimals, e.g. "7.5" becomes "3.75";
        // other text is shown unchanged.
        if (!TextUtils.isEmpty(subTitle4) && NUMBER_PATTERN.matcher(subTitle4).matches()) {
            try {
                float fWatt = Float.parseFloat(subTitle4);
                String value = String.format("%.2f", fWatt / 2);
                units = p5.getUnits();
                setText(tvGeneration, value, units, "--");
            } catch (Exception ex) {
                setText(tvGeneration, "0", units, "--");
            }
        } else {
            setText(tvGeneration, subTitle4, units, "--");
        }

        ProRoot p6 = idNodeMap.get("id_line_status");
        String subTitle5 = p6.getSubTitle();
        units = p6.getUnits();
        setText(tvPowerStatus, subTitle5, units, "--");
        ProRoot p7 = idNodeMap.get("id_work_mode");
        String subTitle6 = p7.getSubTitle();
        units = p7.getUnits();
        setText(tvWorkMode, subTitle6, units, "--");
        // Scans the warning ids in order. Nodes not yet read have null data and are skipped, and
        // so is any value other than 1. The first node equal to 1 is recorded and the loop stops,
        // so at most one alarm is listed.
        alarmList.clear();
        List<String> idAlarmList = WaterHeaterConst.getWarningIdList();
        StringBuilder sb = new StringBuilder();
        boolean haveAlarm = false;
        for (String s : idAlarmList) {
            ProRoot pro = idNodeMap.get(s);
            byte[] data = pro.getData();

            if (null == data) {
                continue;
            }

            int rsp = ProtocolUtils.byte2Int(data);


            if (rsp == 0) {
                continue;
            } else {
                if (rsp == 1) {
                    if (sb.toString().length() == 0) {
                        sb.append(getTitle(pro));
                        haveAlarm = true;
                    } else {
                        sb.append(",");
                        sb.append(getTitle(pro));
                    }
                    alarmList.add(new CommonListDialogBean(getTitle(pro), "", false));
                    break;
                }

            }
        }
        // With no alarm the row shows "--" and tapping it does nothing.
        if (!haveAlarm) {
            tvAlarm.setText("--");
            isShowAlarm = false;
        } else {
            tvAlarm.setText(sb.toString());
            isShowAlarm = haveAlarm;
        }

    }

    // 判断一个字符串是否都为数字
    private final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");

    /**
     * Language index 0 picks the zh_cn title; any other value, including the default 1, picks the
     * base title.
     */
    private String getTitle(ProRoot pro) {
        int index = SharedPrefrenceUtils.getInteger(NetWorkApplication.getInstance().getApplicationContext(), SpConfig.LANGUAGE_INDEX, 1);
        if (index == 0) {
            return pro.getTitle().getZh_cn();
        } else {
            return pro.getTitle().getBase();
        }
    }

    /**
     * 结果为空或为"--"时显示默认文本，否则显示结果加单位
     */
    private void setText(TextView textView, String result, String unit, String defaultStr) {
        // Example: "12.34" with unit "V" shows "12.34V"; a null unit shows only the value, and
        // null, "" or "--" show defaultStr.
        if (TextUtils.isEmpty(result) || "--".equals(result)) {
            textView.setText(defaultStr);
        } else {
            textView.setText(result + "" + ((unit == null) ? "" : unit));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both repeating runnables along with any other pending posts on dataHandler, so no
        // frames are sent after destruction.
        dataHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
