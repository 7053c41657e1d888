/*
 * Shows a water-heater device's settings and a collector's restart/reset actions, driven by a
 * protocol description of register nodes and segments. initData loads the nodes and segments and
 * sizes each segment. dataRunnable then polls one segment per tick through ModbusTCPService, and
 * forward2DeviceHandler decodes each reply into node subtitles and data that notifyUI copies into
 * text fields and switches. A switch, timer or time-sync edit builds a Modbus function-16 write
 * frame, sends it after a 5 s delay, and settingHandler reports the result and restores the switch
 * on failure. Polling is paused while a write is pending, a child screen is open, the fragment is
 * hidden or the collector tab is shown.
 */
package com.calmeto.wificonfig.Link.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.dialog.CustomLoadingDialog;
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
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.collector.RollbackResponseHandler;
import com.calmeto.wificonfig.Link.custom.DateTimePickerDialog;
import com.calmeto.wificonfig.Link.misc.ELog;
import com.calmeto.wificonfig.Link.misc.Misc;
import com.calmeto.wificonfig.Link.modbus.Forward2DeviceRsp;
import com.calmeto.wificonfig.Link.modbus.SetCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkForward2DeviceReq;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkSetCollectorReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;
import com.calmeto.wificonfig.Link.ui.activity.LinkSettingPlusActivity;
import com.calmeto.wificonfig.Link.ui.activity.ProgressSettingItemActivity;
import com.calmeto.wificonfig.Link.ui.adapter.ProAdapter;
import com.calmeto.wificonfig.Link.util.Utils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkSettingFragment extends BaseFragment implements TimePickerDialog.OnTimeSetListener, DateTimePickerDialog.OnDateTimeSetListener {

    /**
     * Tag for the log line that records whether a poll request was queued.
     */
    private static final String LOG_TAG = "LinkSettingFragment";

    /**
     * Request code shared by the preset-temperature screen and the extra-settings screen;
     * onActivityResult restarts polling for either.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * The what value every response handler here treats as failure; it is passed to
     * DefaultResponseHandler and RollbackResponseHandler as their failure code.
     */
    private static final int RESULT_FAILED = -1;

    /**
     * The collector confirm dialog built by showDialog; collectorResultHandler dismisses it
     * whenever a collector result message arrives.
     */
    private Dialog dialog;
    private ProAdapter adapter = null;

    /**
     * ButterKnife fills these view fields from the layout; they are null until binding has run,
     * which is why onResume null-checks ivBack.
     */
    @BindView(com.calmeto.smarthotwater.R.id.rl_device_page_container)
    RelativeLayout rlDevicePageContainer;
    @BindView(com.calmeto.smarthotwater.R.id.rl_collector_page_container)
    LinearLayout rlCollectorPageContainer;
    @BindView(com.calmeto.smarthotwater.R.id.tv_device_setting_tab)
    TextView tvDeviceSettingTab;
    @BindView(com.calmeto.smarthotwater.R.id.tv_collector_setting_tab)
    TextView tvCollectorSettingTab;
    @BindView(com.calmeto.smarthotwater.R.id.iv_preset_water_temperature_next)
    ImageView ivPresetWaterTemperatureNext;
    @BindView(com.calmeto.smarthotwater.R.id.tv_title_preset_water_temperature)
    TextView tvTitlePresetWaterTemperature;
    @BindView(com.calmeto.smarthotwater.R.id.rl_preset_water_temperature_container)
    RelativeLayout rlPresetWaterTemperatureContainer;
    @BindView(com.calmeto.smarthotwater.R.id.tv_preset_water_temperature_content)
    TextView tvPresetWaterTemperatureContent;
    @BindView(com.calmeto.smarthotwater.R.id.rl_time_sync_container)
    RelativeLayout rlTimeSyncContainer;
    /**
     * Both pickers are built in initView with this fragment as listener; the int passed to show()
     * comes back as the what argument of onTimeSet.
     */
    private TimePickerDialog timePickerDialog;
    private DateTimePickerDialog dateTimePickerDialog;

    /**
     * Shown while a write frame is pending and dismissed by settingHandler or by the send-failure
     * path in settingParam.
     */
    private CustomLoadingDialog loadingDialog;

    /**
     * One polling tick: request the next segment, then re-post itself refreshTime ms later.
     * removeCallbacks(dataRunnable) is how every pause stops the loop, and each resume posts it
     * again with a delay.
     */
    Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            getwaterinfo();
            forward2DeviceHandler.postDelayed(this,refreshTime);
        }
    };
    @BindView(com.calmeto.smarthotwater.R.id.tv_time_sync_title)
    TextView tvTimeSyncTitle;
    @BindView(com.calmeto.smarthotwater.R.id.tv_time_sync)
    TextView tvTimeSync;
    @BindView(com.calmeto.smarthotwater.R.id.iv_time_sync_next)
    ImageView ivTimeSyncNext;
    @BindView(com.calmeto.smarthotwater.R.id.rl_timing1_container)
    RelativeLayout rlTiming1Container;
    @BindView(com.calmeto.smarthotwater.R.id.tv_timing1_title)
    TextView tvTiming1Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_timing1)
    TextView tvTiming1;
    @BindView(com.calmeto.smarthotwater.R.id.rl_timing2_container)
    RelativeLayout rlTiming2Container;
    @BindView(com.calmeto.smarthotwater.R.id.tv_timing2_title)
    TextView tvTiming2Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_timing2)
    TextView tvTiming2;
    @BindView(com.calmeto.smarthotwater.R.id.rl_heat_manually_container)
    RelativeLayout rlHeatManuallyContainer;
    @BindView(com.calmeto.smarthotwater.R.id.tv_heat_manually_title)
    TextView tvHeatManuallyTitle;
    @BindView(com.calmeto.smarthotwater.R.id.sw_heat_manually)
    Switch swHeatManually;
    @BindView(com.calmeto.smarthotwater.R.id.rl_heat_preservation_container)
    RelativeLayout rlHeatPreservationContainer;
    @BindView(com.calmeto.smarthotwater.R.id.tv_heat_preservation_title)
    TextView tvHeatPreservationTitle;
    @BindView(com.calmeto.smarthotwater.R.id.sw_heat_preservation)
    Switch swHeatPreservation;
    @BindView(com.calmeto.smarthotwater.R.id.tv_heat_timing_title)
    TextView tvHeatTimingTitle;
    @BindView(com.calmeto.smarthotwater.R.id.sw_heat_timing)
    Switch swHeatTiming;
    @BindView(com.calmeto.smarthotwater.R.id.rl_heat_timing_container)
    RelativeLayout rlHeatTimingContainer;
    @BindView(com.calmeto.smarthotwater.R.id.tv_heat_auto_title)
    TextView tvHeatAutoTitle;
    @BindView(com.calmeto.smarthotwater.R.id.sw_heat_auto)
    Switch swHeatAuto;
    @BindView(com.calmeto.smarthotwater.R.id.rl_heat_auto_container)
    RelativeLayout rlHeatAutoContainer;
    @BindView(com.calmeto.smarthotwater.R.id.tv_add_water_manually_title)
    TextView tvAddWaterManuallyTitle;
    @BindView(com.calmeto.smarthotwater.R.id.sw_add_water_manually)
    Switch swAddWaterManually;
    @BindView(com.calmeto.smarthotwater.R.id.rl_add_water_manually_container)
    RelativeLayout rlAddWaterManuallyContainer;

    /**
     * Copied from ProtocolUtils.protocolName in initData and reused for configuration lookups and
     * for enumeration-string decoding.
     */
    String protocolName = null;
    private List<SystemVC> list = new ArrayList<>();
    private Context context;

    /**
     * Loaded on first use from R.array.system_setting_resp and indexed by SetCollectorRsp.status.
     */
    private String[] systemSettingResp = null;
    /**
     * Milliseconds between polling ticks, and also the delay before polling resumes after a write
     * is sent.
     */
    private long refreshTime = 2000L;
    @BindView(com.calmeto.smarthotwater.R.id.view1)
    View view1;
    @BindView(com.calmeto.smarthotwater.R.id.view2)
    View view2;
    @BindView(com.calmeto.smarthotwater.R.id.tv_action)
    TextView tvSettingPlus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.calmeto.login.R.id.iv_help)
    ImageView ivHelp;
    @BindView(com.calmeto.smarthotwater.R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(com.calmeto.smarthotwater.R.id.rl_collector_reset_item)
    RelativeLayout rlCollectorResetItem;
    @BindView(com.calmeto.smarthotwater.R.id.rl_collector_restart_item)
    RelativeLayout rlCollectorRestartItem;

    /**
     * The what value DefaultResponseHandler uses for a successful collector reply;
     * collectorResultHandler routes it to setHandleMsg.
     */
    private int RESULT_QUERY_COLLECTOR_MSG = 1011;

    /**
     * Lowercase hex MD5 digest that the digest of the typed password must equal before the
     * extra-settings screen opens.
     */
    private static final String PWD_SETTING_PLUS = "4c479580bcab26fc14e94d6e7e372c17";
    private static final float CIRCLE_DIALOG_WIDTH = 0.7f;
    /**
     * 0 for restart and 1 for reset, per the click handlers. It picks the dialog message and is
     * sent as setFunIndex + 1 in text form, so reset sends "2".
     */
    private int setFunIndex = 0;
    /**
     * Function code passed to LinkSetCollectorReq for both collector actions.
     */
    private byte setFunCode = 0x1d;// set system config
    /**
     * Set by changeLayout: true while the device tab is shown, false on the collector tab.
     */
    private boolean isDeviceMsgFlag = true;
    private String[] dialogMsg = null;
    /**
     * Protocol nodes in file order; initProtocol assumes the nodes that follow a segment's start
     * node are the consecutive registers of that segment.
     */
    private List<ProRoot> protocolNodes;
    /**
     * System-info segments first, then system-setting segments. A segment's position in this list
     * is sent as the success what of its poll and used to find it again in the response.
     */
    private List<Segment> segmentList = new ArrayList<>();
    /**
     * Pre-incremented before each poll, so the first poll uses segment 1 (or 0 when there is only
     * one segment).
     */
    private int segmentIndex = 0;
    /**
     * Only nodes with a non-null id are stored; with duplicate ids the later node wins. notifyUI
     * reads fixed ids from here.
     */
    private Map<String, ProRoot> idNodeMap = new HashMap<>(); // id--node 映射
    /**
     * Fetched lazily from the hosting LinkMainActivity the first time a frame must be written.
     */
    private ModbusTCPService service;
    private Configuration configuration = null;

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.link_fragment_link_set;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Kept for handler callbacks and protocol lookups that run after initView.
        context = getContext();
        loadingDialog = new CustomLoadingDialog(context, getResources().getString(R.string.link_setting_param_order_progressing), R.drawable.frame);

        ivBack.setVisibility(View.VISIBLE);
        ivHelp.setVisibility(View.GONE);

        // Passing this makes the fragment receive onTimeSet from both pickers.
        timePickerDialog = new TimePickerDialog(getContext(), this);
        dateTimePickerDialog = new DateTimePickerDialog(getContext(), this);
        tvSettingPlus.setText(R.string.link_collector_setting);
    }

    /**
     * Shows def when val is null or empty, otherwise val followed by unit; for example "55" with
     * unit "℃" shows "55℃".
     */
    private void setText(TextView textView, String val, String unit, String def) {
        if (TextUtils.isEmpty(val)) {
            textView.setText(def);
        } else {
            textView.setText(val + unit);
        }
    }

    /**
     * A node that has not yet received data disables the switch. Otherwise the switch is checked
     * only when the decoded value is exactly 1, and any other value unchecks it. Nothing here
     * re-enables a disabled switch.
     */
    private void node2Switch(ProRoot node, Switch sw) {
        byte[] data = node.getData();
        if (data == null) {
            sw.setEnabled(false);
        } else {
            sw.setChecked(ProtocolUtils.byte2Int(data) == 1);
        }
    }

    @Override
    public void initData() {
        // The protocol must be loaded before any polling, because getwaterinfo and the response
        // handler index into segmentList.
        protocolName = ProtocolUtils.protocolName;
        initProtocol(protocolName);
    }

    /**
     * Loads the configuration and node list, indexes nodes by id, gathers all segments and stores
     * each segment's total register span. If either lookup returns null it logs and returns early,
     * leaving segmentList empty.
     */
    private void initProtocol(String name) {
        configuration = ProtocolUtils.getProConfiguration(context, name);
        protocolNodes = ProtocolUtils.getProtocol(context, name);
        if (protocolNodes == null) {
            Log.e("init protocol", "get protocol nodes error:" + name);
            return;
        } else if (configuration == null) {
            Log.e("init protocol", "get configuration error:" + name);
            return;
        }

        // 创建 idNodeMap 映射
        for (ProRoot node : protocolNodes) {
            if (node.getId() != null) {
                idNodeMap.put(node.getId(), node);
            }
        }

        List<SystemVC> systemInfoVC = configuration.getSystemInfoVC();// 系统信息
        List<SystemVC> systemSettingVC = configuration.getSystemSettingVC();

        // 系统信息和系统设置 的segments 加入segmentList管理

        for (int i = 0; i < systemInfoVC.size(); i++) {
            segmentList.addAll(systemInfoVC.get(i).getSegments());
        }

        for (int i = 0; i < systemSettingVC.size(); i++) {
            segmentList.addAll(systemSettingVC.get(i).getSegments());
        }

        // segmentList is never null here, so only the empty check decides the branch.
        if (segmentList != null && !segmentList.isEmpty()) {
            //计算设置框每个segment的Length
            for (int i = 0; i < segmentList.size(); i++) {
                Segment segment = segmentList.get(i);
                int start = segment.getStartAddress();
                String funNumber = segment.getFunNumber();

                // Finds the first node whose address and function number match the segment start.
                // If none matches, the last iteration resets index and start to 0, so the sum
                // below starts from node 0. A match on the last node breaks before that reset.
                int index = 0;
                for (int q = 0; q < protocolNodes.size(); q++) {
                    ProRoot node = protocolNodes.get(q);
                    if (node.getAddress() == start && (funNumber.equals("" + node.getFunNumber()))) {
                        index = q;
                        break;
                    }

                    if (q == protocolNodes.size() - 1) {
                        index = 0;
                        start = 0;
                    }
                }

                // The loop walks register addresses by each node's length and sums node lengths
                // until the segment's declared register count is covered. Example: start 0x20,
                // length 4, node lengths 1, 2, 2 give q = 0x20, 0x21, 0x23, then 0x25 stops; the
                // total is 5, because the last node runs past the declared end. The nodes after
                // index must cover the span, or get() runs off the list.
                int length = 0;
                int j = index;
                ProRoot node;
                for (int q = start; q < start + segment.getLength(); q += node.getLength()) {
                    node = protocolNodes.get(j++);
                    length += node.getLength();
                }
                // Stored in registers; the poll reads this many registers, and a valid reply must
                // carry twice as many bytes.
                segment.setTotalLenth(length);
            }
        } else {
            Log.e("initProtocol", "can not found segments from " + name);
        }

    }

    /**
     * dataIndex is the segment position sent with the poll. Every node of that segment's function
     * number that lies fully inside [start, end) in register units gets its slice of the reply
     * decoded and stored.
     */
    private void handleForward2DeviceRsp2(byte[] data, int dataIndex) {
        // 将串口返回的数据转Byte形式
        byte[] dat = ProtocolUtils.getByteDataDeal(data);
        // 从segmentList 中取索引为dataIndex的段，该段的起始地址length都从该段取值
        Segment segment = segmentList.get(dataIndex);
        int start = segment.getStartAddress();
        int end = segment.getStartAddress() + segment.getTotalLenth();

        // 数据字节长度是寄存器数量的2倍
        int dataLen = segment.getTotalLenth() * 2;

        // The reply must hold exactly two bytes per register (a total span of 5 means 10 bytes).
        // Any other length drops the whole reply without refreshing the UI.
        if (dat.length != dataLen) {
            ELog.debug("handle forward2device dat length error, segment dat length: %d, rsp dat length: %d", dataLen, dat.length);
            return;
        }

        String funNumber = segment.getFunNumber();
        // 遍历协议中的所有node,将每个node的length值乘2得到每个node的实际字节长度
        List<ProRoot> keyIndex = protocolNodes;// 协议节点列表
        for (int i = 0; i < keyIndex.size(); i++) {
            ProRoot proRoot = keyIndex.get(i);
            int address = proRoot.getAddress();
            int length = proRoot.getLength() * 2;
            //如果 funNumber = node.getFunNumber() 并且node 地址 在该段地址之间(address>=start && address+length<=end)
            if (funNumber.equals("" + proRoot.getFunNumber()) && address >= start && address + proRoot.getLength() <= end) {
                byte[] node_rsp = new byte[length];
                // 起始地址是从segment的起始地址开始，也就是Address为start的对应node_rsp的起始位置为0，Address为start+1的对应node_rsp的下一个元素，以此类推
                //function的起始地址 与 Address的值 的差可以得到length对应地址从哪里开始，一直取到node的length
                System.arraycopy(dat, (address - start) * 2, node_rsp, 0, length);

                String desc = "--";
                // A decoding exception leaves the subtitle as "--", but the raw slice is still
                // stored, so a switch can still follow it.
                try {
                    desc = parseNodeDescVal(proRoot, node_rsp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                proRoot.setSubTitle(desc);
                // parseNodeDescVal may already have byte-swapped node_rsp in place, so the stored
                // data is in swapped order for nodes with byteSort 1.
                proRoot.setData(node_rsp);

                // Writes the node's zh_cn title and decoded value to standard output.
                System.out.println(proRoot.getTitle().getZh_cn() + " ---> " + proRoot.getSubTitle());
            }
        }

        // Called once per reply, so the fields update as each of their segments arrives.
        notifyUI();
    }

    /**
     * Turns a node's raw bytes into display text. Range enumerations win, then enumeration
     * objects, then enumeration strings, then the numeric valueType. A value type without a case
     * here returns "-". The byte swap changes the caller's array.
     */
    private String parseNodeDescVal(ProRoot node, byte[] data) throws Exception {
        // 交换每两个字节的顺序
        if (node.getByteSort() == 1) {
            // Swaps each byte pair, so 12 34 56 becomes 34 12 56; an odd trailing byte stays in
            // place.
            for (int i = 0; i + 1 < data.length; i += 2) {
                try {
                    byte temp = data[i + 1];
                    data[i + 1] = data[i];
                    data[i] = temp;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        String descVal = "-"; // 默认值

        RangeEnumerationStrings rangeEnumerationStrings = node.getRangeEnumerationStrings();
        EnumerationString enumerationStrings = node.getEnumerationStrings();
        String enumerationStr = node.getEnumerationStr();
        String spaceMark = node.getSpaceMark();
        if (rangeEnumerationStrings != null) {
            descVal = ProtocolUtils.getRangValue(rangeEnumerationStrings, data);
        } else if (enumerationStrings != null) {
            descVal = ProtocolUtils.getEnumerationStrings(context, protocolName, enumerationStrings, data);
        } else if (!TextUtils.isEmpty(enumerationStr)) {
            descVal = ProtocolUtils.getEnumerationStrings(context, protocolName, data, enumerationStr);
        } else {
            switch (node.getValueType()) {
                case 0:
                case 1:
                    double scale = node.getScale();
                    int digits = node.getDigits();
                    int dataVal = ProtocolUtils.byte2Int(data);
                    String res = "";
                    try {
                        // A scale of 0 means the raw integer is shown as is. Example: raw 523 with
                        // scale 0.1 gives the double text 52.300000000000004, which decimalDeal
                        // then formats with the node's digits.
                        res = scale != 0 ? String.valueOf(dataVal * scale) : res + dataVal;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    descVal = ProtocolUtils.decimalDeal(res, digits);
                    break;
                case 2: // String
                    descVal = ProtocolUtils.byteToString(data);
                    break;
                case 3: // BCD
                {
                    // With bcdType -1 and a separator, the first two bytes are joined as signed
                    // decimals, so {8, 30} with ":" gives "8:30". Fewer than two bytes keeps "-".
                    if (node.getBcdType() == -1) {
                        if (spaceMark != null && spaceMark.length() > 0) {
                            if (data.length >= 2) {
                                descVal = ((int) data[0]) + spaceMark + ((int) data[1]);
                            }
                        } else {
                            descVal = ProtocolUtils.bcd2Str(data);
                        }
                    } else {
                        if (spaceMark != null && spaceMark.length() > 0) {
                            // A 3-digit BCD string is padded to 4 before splitting, so "830"
                            // becomes "08:30" with ":". A string still shorter than 4 makes
                            // substring throw, and the caller then shows "--".
                            String bcd = ProtocolUtils.bcd2Str(data);
                            if (bcd.length() == 3) {
                                bcd = "0" + bcd;
                            }
                            descVal = bcd.substring(0, 2) + spaceMark + bcd.substring(2, 4);
                        } else {
                            // Parsing and reprinting removes leading zeros, so "0055" becomes
                            // "55"; text that does not parse is kept as is.
                            descVal = ProtocolUtils.bcd2Str(data);
                            try {
                                int val = Integer.parseInt(descVal);
                                descVal = String.valueOf(val);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                break;
                case 4: // HEX
                    descVal = ProtocolUtils.bytes2Hex(data);
                    break;
                // Puts a decimal point before the last hex digit, so "0123" becomes "012.3".
                case 5: // HEX，末位前插入小数点
                    descVal = ProtocolUtils.bytes2Hex(data);
                    if (!TextUtils.isEmpty(descVal) && descVal.length() >= 2) {
                        descVal = descVal.substring(0, descVal.length() - 1) + "." + descVal.substring(descVal.length() - 1);
                    }
                    break;
                case 7: // 时间：00:00
                    descVal = ProtocolUtils.MKByteToTime(data, node.getSpaceMark());
                    break;
                case 11: // 日期
                    descVal = ProtocolUtils.parseDateHotWater(data);
                    break;
                case 15:
                    // Two bytes are printed as decimals and padded to two digits, so {7, 5} with
                    // ":" gives "07:05"; any other length shows "00:00".
                    if (data.length == 2) {
                        String val1 = String.valueOf(data[0]);
                        String val2 = String.valueOf(data[1]);
                        if (val1.length() == 1) {
                            val1 = "0" + val1;
                        }

                        if (val2.length() == 1) {
                            val2 = "0" + val2;
                        }
                        descVal = val1 + spaceMark + val2;
                    } else {
                        descVal = "00:00";
                    }
                    break;
            }
        }

        return descVal;
    }

    /**
     * Each fixed id must exist in idNodeMap. A missing one makes get return null and the call
     * throws, which the poll handler's catch swallows, so later fields are not refreshed. Text
     * fields fall back to "--" until their node has a subtitle.
     */
    private void notifyUI() {
        ProRoot proRoot;

        // 预置水温
        proRoot = idNodeMap.get("id_preset_temperature");
        setText(tvPresetWaterTemperatureContent, proRoot.getSubTitle(), proRoot.getUnits(), "--");
        // 人工加水
        proRoot = idNodeMap.get("id_add_water_manually");
        node2Switch(proRoot, swAddWaterManually);
        // 人工加热
        proRoot = idNodeMap.get("id_heating_manually");
        node2Switch(proRoot, swHeatManually);
        // 保温
        proRoot = idNodeMap.get("id_preserving_temperature");
        node2Switch(proRoot, swHeatPreservation);
        // 自动加热
        proRoot = idNodeMap.get("id_heating_auto");
        node2Switch(proRoot, swHeatAuto);
        // 时间同步
        proRoot = idNodeMap.get("id_time_sync");
        setText(tvTimeSync, proRoot.getSubTitle(), "", "--");
        // 定时
        proRoot = idNodeMap.get("id_heating_timing");
        node2Switch(proRoot, swHeatTiming);
        proRoot = idNodeMap.get("id_timing1");
        setText(tvTiming1, proRoot.getSubTitle(), proRoot.getUnits(), "--");
        proRoot = idNodeMap.get("id_timing2");
        setText(tvTiming2, proRoot.getSubTitle(), proRoot.getUnits(), "--");
    }

    /**
     * Any Forward2DeviceRsp reaching settingHandler counts as success; dat and what are not
     * inspected.
     */
    private void handleSettingParam(byte[] dat, final int what) {
        Utils.dimissDialogSilently(loadingDialog);
        CommonToast.longToast(getContext(), getString(R.string.link_setting_param_order_success));
    }

    /**
     * Receives the results of write frames sent by settingParam through RollbackResponseHandler.
     * It also carries the delayed send Runnable, which Handler runs directly without calling this
     * callback.
     */
    Handler settingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            final int what = msg.what;
            Bundle bundle = msg.getData();
            // The RollbackMsg travels in the message bundle and is read before the failure check,
            // so both the failure path and the unexpected-object path can restore the switch.
            RollbackResponseHandler.RollbackMsg rollbackMsg = bundle.getParcelable("KEY_ROLLBACK_MSG");
            if (what == RESULT_FAILED) {
                Utils.dimissDialogSilently(loadingDialog);
                CommonToast.longToast(getContext(), getString(R.string.link_setting_param_failed));
                rollbackSwitchState(rollbackMsg);
                return true;
            }

            try {
                if (msg.obj instanceof Forward2DeviceRsp) {
                    byte[] dat = ((Forward2DeviceRsp) msg.obj).dat;
                    handleSettingParam(dat, what);
                } else {
                    ELog.debug("got a forward2device msg not expected: %s", msg.obj);
                    Utils.dimissDialogSilently(loadingDialog);
                    CommonToast.longToast(getContext(), getString(R.string.link_setting_param_timeout));
                    rollbackSwitchState(rollbackMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    });

    /**
     * Receives poll replies whose what is the segment position; it also hosts dataRunnable.
     * Segment positions start at 0, so they never equal RESULT_FAILED.
     */
    Handler forward2DeviceHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                EbLog.e(" linkParamMsgActivity handler back, msg is null");
                return false;
            }
            final int what = msg.what;

            // A failed poll is only logged; the fields keep their last values, and polling
            // continues because dataRunnable re-posts itself on its own.
            if (what == RESULT_FAILED) {
                ELog.debug("got a forward2device msg error, error code :%d", msg.arg1);
                return true;
            }

            try {
                if (msg.obj instanceof Forward2DeviceRsp) {
                    byte[] dat = ((Forward2DeviceRsp) msg.obj).dat;
                    handleForward2DeviceRsp2(dat, what);
                } else {
                    ELog.debug("got a forward2device msg not expected: %s", msg.obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    });

    /**
     * Status 2 and status 1 pick their tip strings; any other failure status shows an empty toast.
     * The confirm dialog is dismissed for every message.
     */
    private Handler collectorResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            if (what == RESULT_QUERY_COLLECTOR_MSG) {
                setHandleMsg(msg);
            } else if (what == RESULT_FAILED) {
                int status = msg.arg1;
                String tip = "";
                if (status == 2) {
                    tip = getString(R.string.link_collector_result_tip_error_status);
                } else if (status == 1) {
                    tip = getString(R.string.link_collector_result_tip_timeout);
                }
                CommonToast.shortToast(context, tip);
            }
            // 对应的dialog 取消
            Utils.dimissDialogSilently(dialog);
            return false;
        }
    });

    /**
     * Shows the reply text whose position matches the reply status. A status outside the array
     * throws, which is caught and logged.
     */
    private void setHandleMsg(Message msg) {
        if (null == msg || msg.obj == null) {
            EbLog.e("Message is null");
            return;
        }
        if (systemSettingResp == null) {
            systemSettingResp = context.getResources().getStringArray(R.array.system_setting_resp);
        }
        try {
            SetCollectorRsp rsp = (SetCollectorRsp) msg.obj;
            if (rsp == null) {
                return;
            }
            CommonToast.shortToast(context, systemSettingResp[rsp.status]);
        } catch (Exception e) {
            EbLog.e("result >>>:" + msg.obj);
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The view can be unbound when this runs, hence the null check.
        if (ivBack != null) {
            ivBack.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Type 0 shows the device page and starts polling after 5 s. Any other value shows the
     * collector page and stops polling.
     */
    private void changeLayout(int type) {
        if (type == 0) {
            this.isDeviceMsgFlag = true;
            tvDeviceSettingTab.setTextColor(getResources().getColor(R.color.red));
            tvCollectorSettingTab.setTextColor(getResources().getColor(R.color.black));
            view1.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_light));
            view2.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_dark));
            rlDevicePageContainer.setVisibility(View.VISIBLE);
            rlCollectorPageContainer.setVisibility(View.GONE);

            // 发送forward 请求
            forward2DeviceHandler.removeCallbacks(dataRunnable);
            forward2DeviceHandler.postDelayed(dataRunnable, 5000);
        } else {
            tvDeviceSettingTab.setTextColor(getResources().getColor(R.color.black));
            tvCollectorSettingTab.setTextColor(getResources().getColor(R.color.red));
            view1.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_light));
            rlCollectorPageContainer.setVisibility(View.VISIBLE);
            rlDevicePageContainer.setVisibility(View.GONE);

            this.isDeviceMsgFlag = false;

            // 清理请求到 handler 中
            forward2DeviceHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds the confirm dialog for the chosen collector action. Confirming sends code 0x1d with
     * the action number, and the reply goes to collectorResultHandler. If no service is available,
     * nothing is sent and no tip is shown.
     */
    private void showDialog() {
        if (dialogMsg == null) {
            dialogMsg = getResources().getStringArray(R.array.system_setting);
        }


        dialog = new AlertDialog.Builder(getContext()).setCancelable(true)
                .setTitle(R.string.link_config_system_setting_title).setMessage(dialogMsg[setFunIndex])
                .setPositiveButton(R.string.sure, (dialogInterface, which) -> {
                    if (null == service) {
                        // Assumes the host activity is LinkMainActivity.
                        service = ((LinkMainActivity) mActivity).getService();
                    }
                    if (service != null) {
                        LinkSetCollectorReq req = new LinkSetCollectorReq(setFunCode, (setFunIndex + 1) + "");
                        boolean ok = service.writeFrame(req, new DefaultResponseHandler(RESULT_QUERY_COLLECTOR_MSG, RESULT_FAILED, collectorResultHandler));
                        if (!ok) {
                            CommonToast.shortToast(context, R.string.link_collector_result_tip_error_status);
                        }
                    }
                }).setNegativeButton(R.string.cancel, (dialogInterface, which) -> {
                    dialogInterface.cancel();
                }).create();
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears all three handlers so delayed sends, polling ticks and late replies do not reach this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        collectorResultHandler.removeCallbacksAndMessages(null);
        forward2DeviceHandler.removeCallbacksAndMessages(null);
        settingHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        requireActivity().finish();
    }

    @OnClick(com.calmeto.smarthotwater.R.id.rl_collector_restart_item)
    public void onCollectorRestartItemClicked() {
        // Index 0 selects the restart message and sends "1".
        setFunIndex = 0;
        showDialog();
    }

    @OnClick(com.calmeto.smarthotwater.R.id.rl_collector_reset_item)
    public void onCollectorResetItemClicked() {
        // Index 1 selects the reset message and sends "2".
        setFunIndex = 1;
        showDialog();
    }

    @OnClick(com.calmeto.smarthotwater.R.id.tv_device_setting_tab)
    public void onTvDeviceSettingTabClicked() {
        changeLayout(0);
    }

    @OnClick(com.calmeto.smarthotwater.R.id.tv_collector_setting_tab)
    public void onTvCollectorSettingTabClicked() {
        changeLayout(1);
    }

    /**
     * Opens the slider screen seeded with the current value. The number before "℃" is parsed, so
     * "55℃" gives 55, and text without "℃" such as "--" gives 0.
     */
    @OnClick(com.calmeto.smarthotwater.R.id.rl_preset_water_temperature_container)
    public void onRlPresetWaterTemperatureContainerClicked() {
        Intent intent = new Intent(getActivity(), ProgressSettingItemActivity.class);
        intent.putExtra(ProgressSettingItemActivity.EXTRA_MAIN_TITLE, tvTitlePresetWaterTemperature.getText().toString());
        String content = tvPresetWaterTemperatureContent.getText().toString();
        int previousVal = 0;
        if (!"-".equals(content)) {
            int index = content.indexOf("℃");
            if (index != -1) {
                // example:25℃
                previousVal = Misc.forceInt0(content.substring(0, index));
            }
        }
        intent.putExtra(ProgressSettingItemActivity.EXTRA_PREVIOUS_VAL, previousVal);

        // 先停止获取设备数据的循环请求，待进入子页面
        forward2DeviceHandler.removeCallbacks(dataRunnable);

        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Polling restarts 5 s after either child screen returns, whatever the result code.
        if (requestCode == REQUEST_CODE) {
            forward2DeviceHandler.postDelayed(dataRunnable, 5000);
        }
    }

    /**
     * Asks to write the phone's current time to register 0x15 as year - 2000, month, day, hour,
     * minute, 0. The prompt prints the fields without zero padding.
     */
    @OnClick(com.calmeto.smarthotwater.R.id.rl_time_sync_container)
    public void onRlTimeSyncContainerClicked() {
        Date curDate = new Date(System.currentTimeMillis());
        final int year = DateUtil.yearInt(curDate);
        final int month = DateUtil.monthInt(curDate);
        final int day = DateUtil.dayInt(curDate);
        final int hour = DateUtil.hourInt(curDate);
        final int minute = DateUtil.minuteInt(curDate);

        StringBuilder meg = new StringBuilder(getResources().getString(R.string.synchronised_time));
        meg.append("\n");
        meg.append(year).append("-").append(month).append("-").append(day)
                .append(" ").append(hour).append(":").append(minute)
                .append("?");

        new CircleDialog.Builder()
                .configText((params) -> {
                    params.text = meg.toString();
                })
                .setWidth(CIRCLE_DIALOG_WIDTH)
                .setTitle(getString(R.string.sync_time))
                .setPositive(getString(R.string.link_confirm), (view) -> {
                    RollbackResponseHandler.RollbackMsg msg = new RollbackResponseHandler.RollbackMsg();
                    // The view id here is the dialog button's id, which rollbackSwitchState does
                    // not handle, so a failed sync changes no switch.
                    msg.viewId = view.getId();
                    settingParam(view.getId(), 0x15, new byte[]{(byte) (year - 2000), (byte) month, (byte) day, (byte) hour, (byte) minute, 0x00}, msg);
                })
                .setNegative(getString(R.string.cancel), null)
                .show(getFragmentManager());
    }

    /**
     * The container id passed to show() returns as what in onTimeSet and picks register 0x1e.
     */
    @OnClick(com.calmeto.smarthotwater.R.id.rl_timing1_container)
    public void onRlTiming1ContainerClicked() {
        timePickerDialog.setTvTitle(tvTiming1Title.getText().toString());
        timePickerDialog.show(com.calmeto.smarthotwater.R.id.rl_timing1_container);
    }

    @OnClick(com.calmeto.smarthotwater.R.id.rl_timing2_container)
    public void onRlTiming2ContainerClicked() {
        // Same as timing 1, but the returned container id picks register 0x1f.
        timePickerDialog.setTitle(tvTiming2Title.getText());
        timePickerDialog.show(com.calmeto.smarthotwater.R.id.rl_timing2_container);
    }

    // 定时开关
    @OnClick(com.calmeto.smarthotwater.R.id.sw_heat_timing)
    public void onSwHeatingTimingClicked() {
        // The click arrives after the switch has toggled, so isChecked is the requested state and
        // its inverse is kept for rollback.
        boolean isChecked = swHeatTiming.isChecked();
        boolean preValue = !isChecked;
        int value = isChecked ? 1 : 0;// 原则是和当前的开关状态保持一致

        RollbackResponseHandler.RollbackMsg msg = new RollbackResponseHandler.RollbackMsg();
        msg.viewId = com.calmeto.smarthotwater.R.id.sw_heat_timing;
        msg.previousState = preValue;
        // Writes one register, high byte 0 and low byte 0 or 1, at address 0x20.
        settingParam(com.calmeto.smarthotwater.R.id.sw_heat_timing, 0x20, new byte[]{(byte) 0, (byte) value}, msg);
    }

    private void rollbackHeatingTiming(boolean preValue) {
        swHeatTiming.setChecked(preValue);
    }

    // 人工加水
    @OnClick(com.calmeto.smarthotwater.R.id.sw_add_water_manually)
    public void onSwAddWaterManuallyClicked() {
        boolean isChecked = swAddWaterManually.isChecked();
        boolean preValue = !isChecked;
        int value = isChecked ? 1 : 0;// 原则是和当前的开关状态保持一致

        RollbackResponseHandler.RollbackMsg msg = new RollbackResponseHandler.RollbackMsg();
        msg.viewId = com.calmeto.smarthotwater.R.id.sw_add_water_manually;
        msg.previousState = preValue;
        settingParam(com.calmeto.smarthotwater.R.id.sw_add_water_manually, 0x24, new byte[]{(byte) 0, (byte) value}, msg);
    }

    private void rollbackAddWaterManually(boolean preValue) {
        swAddWaterManually.setChecked(preValue);
    }

    // 自动加热
    @OnClick(com.calmeto.smarthotwater.R.id.sw_heat_auto)
    public void onSwHeatAutoClicked() {
        // Writes 0x22. Rollback goes by msg.viewId, which is set to sw_heat_auto.
        boolean preValue = !swHeatAuto.isChecked();
        RollbackResponseHandler.RollbackMsg msg = new RollbackResponseHandler.RollbackMsg();
        msg.viewId = com.calmeto.smarthotwater.R.id.sw_heat_auto;
        msg.previousState = preValue;
        settingParam(com.calmeto.smarthotwater.R.id.sw_heat_timing, 0x22, new byte[]{(byte) 0, (byte) (swHeatAuto.isChecked() ? 1 : 0)}, msg);
    }

    private void rollbackHeatAuto(boolean preValue) {
        swHeatAuto.setChecked(preValue);
    }

    // 人工加热
    @OnClick(com.calmeto.smarthotwater.R.id.sw_heat_manually)
    public void onSwHeatManuallyClicked() {
        boolean preValue = !swHeatManually.isChecked();
        RollbackResponseHandler.RollbackMsg msg = new RollbackResponseHandler.RollbackMsg();
        msg.viewId = com.calmeto.smarthotwater.R.id.sw_heat_manually;
        msg.previousState = preValue;
        // Writes register 0x21 with the switch's new state.
        settingParam(com.calmeto.smarthotwater.R.id.sw_heat_manually, 0x21, new byte[]{(byte) 0, (byte) (swHeatManually.isChecked() ? 1 : 0)}, msg);
    }

    private void rollbackHeatManually(boolean preValue) {
        swHeatManually.setChecked(preValue);
    }

    // 保温
    @OnClick(com.calmeto.smarthotwater.R.id.sw_heat_preservation)
    public void onSwHeatPreservation() {
        boolean preValue = !swHeatPreservation.isChecked();
        RollbackResponseHandler.RollbackMsg msg = new RollbackResponseHandler.RollbackMsg();
        msg.viewId = com.calmeto.smarthotwater.R.id.sw_heat_preservation;
        msg.previousState = preValue;
        // Writes register 0x23 with the switch's new state.
        settingParam(com.calmeto.smarthotwater.R.id.sw_heat_preservation, 0x23, new byte[]{(byte) 0, (byte) (swHeatPreservation.isChecked() ? 1 : 0)}, msg);
    }

    private void rollbackHeatPreservation(boolean preValue) {
        swHeatPreservation.setChecked(preValue);
    }


    /**
     * Restores the switch named in rollbackMsg to its previous state. Any other view id, such as
     * the timing containers or the sync button, changes nothing.
     */
    private void rollbackSwitchState(RollbackResponseHandler.RollbackMsg rollbackMsg) {
        int viewId = rollbackMsg.viewId;
        boolean preValue = rollbackMsg.previousState;
        switch (viewId) {
            case com.calmeto.smarthotwater.R.id.sw_heat_timing:
                rollbackHeatingTiming(preValue);
                break;
            case com.calmeto.smarthotwater.R.id.sw_add_water_manually:
                rollbackAddWaterManually(preValue);
                break;
            case com.calmeto.smarthotwater.R.id.sw_heat_auto:
                rollbackHeatAuto(preValue);
                break;
            case com.calmeto.smarthotwater.R.id.sw_heat_manually:
                rollbackHeatManually(preValue);
                break;
            case com.calmeto.smarthotwater.R.id.sw_heat_preservation:
                rollbackHeatPreservation(preValue);
                break;
        }
    }

    @OnClick(com.calmeto.smarthotwater.R.id.tv_action)
    public void onBtnSettingPlusClicked() {
        // allowEnterSetting is a static flag on LinkMainActivity; once set, later taps skip the
        // password prompt.
        if (LinkMainActivity.allowEnterSetting) {
            // 先停止获取设备数据的循环请求，待进入子页面
            forward2DeviceHandler.removeCallbacks(dataRunnable);
            LinkMainActivity.allowEnterSetting = true;
            startActivityForResult(new Intent(mActivity, LinkSettingPlusActivity.class), REQUEST_CODE);
        } else {
            showVerificationDialog();
        }
    }

    /**
     * 配置 +
     */
    public void showVerificationDialog() {
        // Asks for a password, hashes it and compares the digest with PWD_SETTING_PLUS. A wrong
        // password shows a tip and returns false.
        new CircleDialog.Builder()
                .setInputHeight(-2)
                .configInput((params) -> {
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD; // 密码
                })
                .setWidth(CIRCLE_DIALOG_WIDTH)
                .setInputHint(getString(R.string.link_input_pwd))
                .setInputShowKeyboard(true)
                .setTitle(getString(R.string.link_network_password))
                .setPositiveInput(getString(R.string.link_confirm), (text, v) -> {
                    // The text is hashed from its getBytes() form with the platform default
                    // charset.
                    if (text != null && PWD_SETTING_PLUS.equals(Misc.md5StrLowerCase(text.getBytes()))) {
                        // 先停止获取设备数据的循环请求，待进入子页面
                        forward2DeviceHandler.removeCallbacks(dataRunnable);
                        // Setting the flag lets later visits open the screen directly.
                        LinkMainActivity.allowEnterSetting = true;
                        startActivityForResult(new Intent(mActivity, LinkSettingPlusActivity.class), REQUEST_CODE);
                        return true;
                    }
                    CommonToast.shortToast(getContext(), R.string.link_setting_plus_pwd_incorrect);
                    return false;
                })
                .setNegative(getString(R.string.cancel), null)
                .show(getFragmentManager());
    }

    /**
     * Builds and queues an 8-byte Modbus read for the next segment in round-robin order.
     * segmentList must be non-empty, or get() throws.
     */
    private void getwaterinfo() {
        if (configuration == null) {
            configuration = ProtocolUtils.getProConfiguration(context, protocolName);
        }

        if (configuration == null) {
            return;
        }

        // The device address comes from the first entry of the configuration's device addresses.
        int devAddr = Integer.parseInt(configuration.getDevAddrs()[0]);

        // With 3 segments, the polled positions run 1, 2, 0, 1, and so on.
        if (++segmentIndex >= this.segmentList.size()) {
            segmentIndex = 0;
        }

        Segment segment = segmentList.get(segmentIndex);

        // 构造Get请求，取出寄存器中的数据
        byte[] req = new byte[8];
        int address = segment.getStartAddress(); // 取segment的整体起始地址
        // The configured offset is applied only to the address on the wire; reply mapping uses the
        // segment's unadjusted start address.
        int addressOffset = ProtocolUtils.addressOffset(address, configuration.getAddressOffset());// 偏移量
        int length = segment.getTotalLenth();// 取出segment的整体length

        // 1 设备addr
        // 2 命令字
        // 3/4 addr
        // 5/6 length
        // 7/8 crc16
        req[0] = (byte) devAddr;
        req[1] = (byte) Integer.parseInt(segment.getFunNumber());
        req[2] = (byte) (addressOffset >> 8);
        req[3] = (byte) addressOffset;
        req[4] = (byte) (length >> 8);
        req[5] = (byte) length;
        // The CRC covers the first 6 bytes and is stored high byte first in the last two bytes.
        short crc = ProtocolUtils.getCrc16(req, 0, req.length - 2);
        req[6] = (byte) (crc >> 8);
        req[7] = (byte) crc;

        LinkForward2DeviceReq forward2DeviceReq = new LinkForward2DeviceReq(req, (byte) devAddr, req.length);
        if (null == service) {
            service = ((LinkMainActivity) mActivity).getService();
        }
        if (service != null) {
            // The segment position is passed as the success what, so the reply names its segment.
            // Its value is captured at this call, so later increments do not affect this reply.
            boolean result = service.writeFrame(forward2DeviceReq, new DefaultResponseHandler(segmentIndex, RESULT_FAILED, forward2DeviceHandler));
            EbLog.e(LOG_TAG, "send request msg,result:" + result);
        }

    }

    /**
     * 写功能命令，设置
     *
     * @param address 寄存器起始地址
     * @param data    写入数据
     */
    private void settingParam(final int id, int address, byte[] data, final RollbackResponseHandler.RollbackMsg msg) {
        // 1 设备addr
        // 2 命令字
        // 3/4 addr
        // 5/6 length
        // 7 bytes 长度
        // N data
        // crc16

        // 7 个头部字节
        int fullLen = 7 + data.length + 2;
        // Frame layout: device address 1, function 16, register address, register count, byte
        // count, data, then the CRC. Example: switch data {0, 1} at 0x20 gives 01 10 00 20 00 01
        // 02 00 01 plus two CRC bytes, 11 bytes in all.
        final byte[] dat = new byte[fullLen];

        // Writes always target device address 1, while polls use the configured device address.
        dat[0] = 0x01;
        dat[1] = 0x10; // 功能号16
        // modbus 高位字节在前
        dat[2] = (byte) (address >> 8);
        dat[3] = (byte) address;

        // Register count is bytes / 2; the callers here pass 2 bytes (one register) or 6 bytes
        // (three registers).
        int length = data.length / 2;
        // modbus 高位字节在前
        dat[4] = (byte) (length >> 8);
        dat[5] = (byte) length;

        // data byte length
        dat[6] = (byte) (data.length);

        // data
        System.arraycopy(data, 0, dat, 7, data.length);

        // The CRC covers every byte before the CRC and is stored high byte first.
        short crc16 = ProtocolUtils.getCrc16(dat, 0, dat.length - 2);
        dat[dat.length - 2] = (byte) (crc16 >> 8);
        dat[dat.length - 1] = (byte) crc16;

        // 先停止数据的循环请求，在指令发送后再恢复
        forward2DeviceHandler.removeCallbacks(dataRunnable);

        // 显示对话框
        Utils.showDialogSilently(loadingDialog);

        // 延时 5s 后发送指令
        settingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int len = dat.length;
                LinkForward2DeviceReq req = new LinkForward2DeviceReq(dat, (byte) 1, len);
                if (null == service) {
                    service = ((LinkMainActivity) mActivity).getService();
                }
                if (service != null) {
                    // RollbackResponseHandler carries the view id and rollback data, and its
                    // result is delivered to settingHandler.
                    boolean ok = service.writeFrame(req, new RollbackResponseHandler(id, RESULT_FAILED, msg, settingHandler));
                    // A frame that could not be queued is treated like a failed reply: the loading
                    // dialog is dismissed, a tip is shown and the switch is restored.
                    if (!ok) {
                        Utils.dimissDialogSilently(loadingDialog);
                        CommonToast.longToast(getContext(), getString(R.string.link_collector_result_tip_error_status));
                        rollbackSwitchState(msg);
                    } else {
                        // 显示对话框
                        Utils.showDialogSilently(loadingDialog);
                    }
                    // Polling resumes inside the service branch whether or not the frame was
                    // queued.
                    forward2DeviceHandler.postDelayed(dataRunnable, refreshTime);
                }
            }
        }, 5000L);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses polling; showing again resumes it after 5 s.
        if (hidden) {
            forward2DeviceHandler.removeCallbacks(dataRunnable);
        } else {
            forward2DeviceHandler.postDelayed(dataRunnable, 5000);
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute, int what) {
        RollbackResponseHandler.RollbackMsg msg = new RollbackResponseHandler.RollbackMsg();
        msg.viewId = what;
        switch (what) {
            case com.calmeto.smarthotwater.R.id.rl_timing1_container:
                settingParam(what, 0x1e, new byte[]{(byte) hourOfDay, (byte) minute}, msg);
                break;
            case com.calmeto.smarthotwater.R.id.rl_timing2_container:
                settingParam(what, 0x1f, new byte[]{(byte) hourOfDay, (byte) minute}, msg);
                break;
        }
    }

    @Override
    public void onTimeSet(DatePicker view, int year, int month, int dayOfMonth, TimePicker timePicker, int hourOfDay, int minute, int what) {
        RollbackResponseHandler.RollbackMsg msg = new RollbackResponseHandler.RollbackMsg();
        msg.viewId = what;
        settingParam(what, 0x15, new byte[]{(byte) (year - 2000), (byte) (month + 1), (byte) dayOfMonth, (byte) hourOfDay, (byte) minute, 0x00}, msg);
    }
}
