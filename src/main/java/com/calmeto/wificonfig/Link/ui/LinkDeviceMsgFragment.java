/*
 * Shows a water heater's live readings on one tab and the collector module's own parameters on
 * another, and keeps both current by polling through the ModbusTCPService held by
 * LinkMainActivity. initData loads the protocol node list and configuration, indexes nodes by id
 * and works out each segment's register count. dataRunnable then sends one segment read per tick,
 * and the reply comes back with the segment index as its message code so handleForward2DeviceRsp2
 * can decode each node and notifyUI can fill the cards. The collector tab sends a
 * LinkGetDeviceDataReq for the keys in collectorList and fills a list from the JSON reply in
 * setHandleMsg. isDeviceMsgFlag records which tab is active and decides which of the two refresh
 * loops may run, while tab clicks, visibility changes and lifecycle callbacks start and cancel
 * them.
 */
package com.calmeto.wificonfig.Link.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.base.protocol.bean.AddressOffset;
import com.calmeto.base.protocol.bean.CollectorMsg;
import com.calmeto.base.protocol.bean.Configuration;
import com.calmeto.base.protocol.bean.EnumerationString;
import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.RangeEnumerationStrings;
import com.calmeto.base.protocol.bean.Segment;
import com.calmeto.base.protocol.bean.SystemVC;
import com.calmeto.base.ui.BaseFragment;
import com.calmeto.base.util.EbLog;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.custom.ClockView;
import com.calmeto.wificonfig.Link.misc.ELog;
import com.calmeto.wificonfig.Link.misc.Misc;
import com.calmeto.wificonfig.Link.modbus.Forward2DeviceRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkForward2DeviceReq;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkGetDeviceDataReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;
import com.calmeto.wificonfig.Link.ui.activity.ProgressSettingItemActivity;
import com.calmeto.wificonfig.Link.ui.adapter.DeviceSettingAdapter;
import com.calmeto.wificonfig.Link.util.ConstantData;
import com.calmeto.wificonfig.Link.util.Utils;
import com.calmeto.wificonfig.Link.util.WaterHeaterConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LinkDeviceMsgFragment extends BaseFragment {
    private static final String LOG_TAG = "LinkDeviceMsgFragment";
    private static final int RESULT_FAILED = -1;

    @BindView(R.id.iv_back)
    ImageView back;
    /**
     * Device tab page; changeLayout shows it for position 0 and hides layoutRight.
     */
    @BindView(com.calmeto.smarthotwater.R.id.scv_device_page_container)
    ScrollView layoutLeft;
    /**
     * Collector tab page holding deviceMsgListView; changeLayout shows it for position 1.
     */
    @BindView(com.calmeto.smarthotwater.R.id.rl_collector_page_container)
    RelativeLayout layoutRight;
    /**
     * Tab header for the device page; changeLayout turns it red when selected and black otherwise,
     * and does the reverse for coll2.
     */
    @BindView(com.calmeto.smarthotwater.R.id.tv_device_info_tab)
    TextView coll1;
    @BindView(com.calmeto.smarthotwater.R.id.tv_collector_info_tab)
    TextView coll2;
    @BindView(com.calmeto.smarthotwater.R.id.view_device_tab_indicator)
    View view1;
    @BindView(com.calmeto.smarthotwater.R.id.view_collector_tab_indicator)
    View view2;
    @BindView(com.calmeto.smarthotwater.R.id.collector_msg_listview)
    ListView deviceMsgListView = null;
    @BindView(com.calmeto.smarthotwater.R.id.tv_action)
    TextView tvAction;
    @BindView(com.calmeto.login.R.id.iv_help)
    ImageView ivHelp;
    @BindView(com.calmeto.smarthotwater.R.id.clock_view)
    ClockView clockView;

    @BindView(com.calmeto.smarthotwater.R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(com.calmeto.smarthotwater.R.id.tv_middle_1_title)
    TextView tvMiddle1Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_middle_1_content)
    TextView tvMiddle1Content;
    @BindView(com.calmeto.smarthotwater.R.id.tv_middle_2_title)
    TextView tvMiddle2Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_middle_2_content)
    TextView tvMiddle2Content;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_1_title)
    TextView tvCard1Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_1_content)
    TextView tvCard1Content;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_2_title)
    TextView tvCard2Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_2_content)
    TextView tvCard2Content;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_3_title)
    TextView tvCard3Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_3_content)
    TextView tvCard3Content;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_4_title)
    TextView tvCard4Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_4_content)
    TextView tvCard4Content;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_5_title)
    TextView tvCard5Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_5_content)
    TextView tvCard5Content;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_6_title)
    TextView tvCard6Title;
    @BindView(com.calmeto.smarthotwater.R.id.tv_card_6_content)
    TextView tvCard6Content;

    private Context context = null;
    private LayoutInflater inflater = null;
    private Configuration configuration = null;
    private List<ProRoot> protocolNodes = null;
    private CustomLoadingDialog dialog = null;
    private String protocolName = null;

    /**
     * Display names read from R.array.link_collector_param; the name at index i is paired with
     * collectorList[i] in initView.
     */
    private String[] collectorMsg = null;
    /**
     * One row per collector parameter, in collectorList order; setHandleMsg relies on that order
     * because it picks special parsing by list position k.
     */
    private List<CollectorMsg> collectorMsgList = new ArrayList<>();
    private DeviceSettingAdapter deviceSettingAdapter = null;
    /**
     * Mirrors the fragment's visibility from onHiddenChanged; switchLoading only shows the dialog
     * while it is true, and collectorMsgRunnable only fetches while it is true.
     */
    private boolean isPageShow;
    // refresh time
    private long refreshTime = 6000;

    /**
     * Success message code handed to DefaultResponseHandler for the collector query, so handler1
     * can tell that reply apart from RESULT_FAILED (-1).
     */
    private int RESULT_QUERY_COLLECTOR_MSG = 1011;
    private int RESULT_FORWARD2DEVICE = 0;

    /**
     * Parameter keys sent in the collector query and matched against the numeric JSON keys of the
     * reply; initView indexes this array by each name's position.
     */
    private byte[] collectorList = new byte[]{0x0001, 0x0002, 0x0005, 0x0006, 0x0007, 0x000B, 0x000C, 0x0030, 0x0003, 0x0004, 0x000E, 0x0022, 0x0029};

    /**
     * Read ranges built by initProtocol from the configuration's system-info segments followed by
     * its system-setting segments; getwaterinfo walks it round-robin and the reply's message code
     * indexes back into it.
     */
    private List<Segment> segmentList = new ArrayList<>();
    /**
     * Index of the segment most recently requested; getwaterinfo advances it before each request.
     */
    private int segmentIndex = 0;

    private List<ProRoot> segmentrootlist = new ArrayList<>();

    /**
     * Protocol nodes by id, filled in initProtocol; notifyUI looks up fixed ids here, and because
     * the map holds the same objects as protocolNodes, it sees the values handleForward2DeviceRsp2
     * stores on them.
     */
    private Map<String, ProRoot> idNodeMap = new HashMap<>();

    private ModbusTCPService service;

    /**
     * Receives the outcome of the collector query sent by getDeviceMsg; the success code hands the
     * message to setHandleMsg, and each failure branch hides the loading dialog before showing a
     * toast.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int msg = message.what;
            // collector msg
            if (msg == RESULT_QUERY_COLLECTOR_MSG){
                // Parsing, dialog dismissal and list refresh are all done in setHandleMsg.
                setHandleMsg(message);
            }else if (msg == RESULT_FAILED) {
                // For RESULT_FAILED, arg1 picks the tip: 2 gives the error-status text and 1 the
                // timeout text; any other arg1 leaves the tip empty.
                switchLoading(false);

                String mTip = "";
                // error status
                if (message.arg1 == 2) {
                    mTip = getString(R.string.link_collector_result_tip_error_status);

                    // time out
                } else if (message.arg1 == 1) {
                    mTip = getString(R.string.link_collector_result_tip_timeout);
                }
                // The toast is shown even when arg1 matched neither case, in which case its text
                // is empty.
                CommonToast.shortToast(context, mTip);
            }else if (msg == 3){
                switchLoading(false);
                CommonToast.shortToast(context, R.string.link_collector_result_tip_error_status);
            }
            // Returning false lets Handler.handleMessage run after the callback.
            return false;
        }
    });

    @Override
    public void initView() {
        // Keep the context first: the dialog, string array and adapter set up below all use it.
        context = getContext();

        tvAction.setText(getResources().getString(R.string.link_refresh));
        back.setVisibility(View.VISIBLE);
        dialog = new CustomLoadingDialog(context, getResources().getString(R.string.link_loading), R.drawable.frame);

        ivHelp.setVisibility(View.GONE);
        // collector message list
        collectorMsg =  context.getResources().getStringArray(R.array.link_collector_param);

        // Builds the collector rows by pairing each resource name with the key at the same index
        // of collectorList, so the string array and collectorList must stay in the same order.
        for (int i = 0;i < collectorMsg.length;i ++){
            CollectorMsg collectorMsg1 = new CollectorMsg();
            collectorMsg1.setName(collectorMsg[i]);
            collectorMsg1.setKey(collectorList[i]);
            collectorMsgList.add(collectorMsg1);
        }

        // The adapter shares collectorMsgList, so setHandleMsg only needs to update the rows'
        // values and call notifyDataSetChanged.
        deviceSettingAdapter = new DeviceSettingAdapter(context,collectorMsgList);
        deviceMsgListView.setAdapter(deviceSettingAdapter);

        // The clock starts at 0 until notifyUI has a water temperature reading.
        clockView.setCompleteDegree(0);

        // The refresh action stays hidden until the collector tab is chosen in changeLayout.
        tvAction.setVisibility(View.GONE);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual refresh only fetches while the collector tab is showing.
                if (!isDeviceMsgFlag){
                    getDeviceMsg();
                }
            }
        });

        coll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                changeLayout(0);
            }
        });

        coll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                changeLayout(1);
                // Switching to the collector tab fetches at once, and changeLayout has already
                // queued another fetch 3 seconds later.
                getDeviceMsg();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                requireActivity().finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.link_fragment_link_device_msg;
    }

    @Override
    public void initData(){
        // The protocol name is read from ProtocolUtils, which setHandleMsg may change before
        // calling initData again.
        protocolName = ProtocolUtils.protocolName;
        initProtocol(protocolName);
    }

    @Override
    public void initListener(){

    }

    private void initProtocol(String protocolName) {
        // Both configuration and node list are loaded for the same protocol name; if either is
        // null the method returns before anything is indexed or sized.
        this.configuration = ProtocolUtils.getProConfiguration(context,protocolName);

        this.protocolNodes = ProtocolUtils.getProtocol(context,protocolName);

        if (this.protocolNodes == null) {
            Log.e("init protocol", "get protocol nodes error:"+protocolName);
            return;
        }

        if (this.configuration == null) {
            Log.e("init protocol", "get configuration error:"+protocolName);
            return;
        }

        // Nodes without an id are skipped; a repeated id keeps the last node with that id.
        for(ProRoot node : this.protocolNodes){
            if(node.getId() != null) {
                this.idNodeMap.put(node.getId(), node);
            }
        }

        List<SystemVC> systemInfoVCList = configuration.getSystemInfoVC();
        List<SystemVC> systemSettingVCList = configuration.getSystemSettingVC();

        // Cleared first because initData can run again after the collector reports its protocol,
        // which would otherwise add every segment a second time.
        segmentList.clear();
        for (int i = 0; i < systemInfoVCList.size(); i++) {
            segmentList.addAll(systemInfoVCList.get(i).getSegments());
        }

        for (int i = 0; i < systemSettingVCList.size(); i++) {
            segmentList.addAll(systemSettingVCList.get(i).getSegments());
        }

        // compose msg to send
        if(segmentList == null || segmentList.isEmpty()) {
            Log.e("initProtocol", "can not found segments from " + protocolName);
            return;
        }

        // For each segment, finds the node whose address and function code match the segment
        // start, then adds up node lengths from there until the segment's address range is
        // covered; the sum becomes the segment's total length.
        for (int j = 0; j < segmentList.size(); j++) {
            Segment segment = segmentList.get(j);
            int startAddress = segment.getStartAddress();//起始地址
            String funNumber = segment.getFunNumber();//功能码
            int getDataTotalLength = 0;// 数据总长度
            int nodeIndex = 0;
            boolean found = false;
            for (int index = 0; index < protocolNodes.size(); index++) {
                ProRoot root = protocolNodes.get(index);
                // The segment's function code is a string, so the node's numeric code is turned
                // into a string before comparing.
                if ((root.getAddress() == startAddress) && funNumber.equals("" + root.getFunNumber())) {
                    nodeIndex = index;
                    found = true;
                    break;
                }
            }
            // no node matches the segment start: count from the first node at address 0
            if (!found) {
                // Counting restarts from the first node and address 0 when no node matches the
                // segment start.
                nodeIndex = 0;
                startAddress = 0;
            }

            // Steps by whole nodes, so the total can go past the segment length when a node
            // crosses its end; for example, start 10 and length 4 with nodes of length 2, 1 and 2
            // give index 10, 12, 13, 15 and a total of 5.
            for (int index = startAddress; index < segment.getLength() + startAddress; ) {
                ProRoot node = protocolNodes.get(nodeIndex);

                //获取数据的长度
                int length = node.getLength();

                //计算数据的总长度
                getDataTotalLength += length;

                index += length;

                nodeIndex++;
            }
            // This total, not getLength, is the register count that getwaterinfo asks for and that
            // handleForward2DeviceRsp2 checks the reply against.
            segment.setTotalLenth(getDataTotalLength);
        }
    }

    /**
     * fragment show or hide
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility decides which loop runs: when shown, the collector tab fetches now and again
        // after refreshTime, while the device tab restarts water-heater polling; when hidden, both
        // loops are cancelled.
        Log.i(LOG_TAG, "fragment hidden changed:" + hidden);
        // judge the fragment whether shown or not
        isPageShow = !hidden;
        if (!hidden) {
            // request msg
            if (!isDeviceMsgFlag) {
                getDeviceMsg();
                // collectorMsgRunnable does not post itself again, so this gives a single
                // follow-up fetch 6 seconds later.
                handler1.postDelayed(collectorMsgRunnable, refreshTime);
            }else {
                // dataRunnable posts itself again after every run, so one post here restarts
                // continuous polling.
                dataHandler.post(dataRunnable);
            }
        } else {
            // Both are removed so no request is sent while the page is hidden.
            handler1.removeCallbacks(collectorMsgRunnable);
            dataHandler.removeCallbacks(dataRunnable);
        }

    }

    @OnClick(com.calmeto.smarthotwater.R.id.tv_middle_1_title)
    public void onPresetTemperatureClicked(View view) {
        Intent intent = new Intent(getActivity(), ProgressSettingItemActivity.class);
        intent.putExtra(ProgressSettingItemActivity.EXTRA_MAIN_TITLE, tvMiddle1Title.getText().toString());
        String tempContent = tvMiddle1Content.getText().toString();
        int index;
        int temp = 0;
        // Takes the number before the ℃ sign as the current preset, e.g. "55℃" gives 55; "-" or
        // text without ℃ leaves 0.
        if(!"-".equals(tempContent) && ((index = tempContent.indexOf("℃")) != -1)) {
            temp = Misc.forceInt0(tempContent.substring(0, index));
        }
        intent.putExtra(ProgressSettingItemActivity.EXTRA_PREVIOUS_VAL, temp);

        // Polling stops while the setting screen is open; onActivityResult starts it again for
        // this request code.
        dataHandler.removeCallbacks(dataRunnable);
        // The literal 1001 must match REQUEST_CODE, which onActivityResult checks.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onResume() {
        //resume 之后show出来 重新判断是否显示
        if (back != null) {
            back.setVisibility(View.VISIBLE);
        }
        super.onResume();
        // Queues a collector fetch after refreshTime only when the collector tab is active and no
        // protocol name has been set yet.
        if (!isDeviceMsgFlag && TextUtils.isEmpty(ProtocolUtils.protocolName)){
            if (handler1 != null)
                if (collectorMsgRunnable != null)
                    handler1.postDelayed(collectorMsgRunnable, refreshTime);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending runnable and message on both handlers so no poll fires after the
        // fragment is gone.
        handler1.removeCallbacksAndMessages(null);
        dataHandler.removeCallbacksAndMessages(null);
    }

    /**
     * True while the device tab is active, false while the collector tab is; it starts true and
     * getDeviceMsg sets it to false.
     */
    private boolean isDeviceMsgFlag = true;

    /**
     * Position 0 selects the device tab and 1 the collector tab; besides swapping colours and
     * pages, it stops one refresh loop and starts the other, so only one kind of request is polled
     * at a time.
     */
    private void changeLayout(int position) {
        if (position == 0) {
            tvAction.setVisibility(View.GONE);
            isDeviceMsgFlag = true;
            coll1.setTextColor(getResources().getColor(R.color.red));
            coll2.setTextColor(getResources().getColor(R.color.black));
            view2.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_dark));
            view1.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_light));
            layoutRight.setVisibility(View.GONE);
            layoutLeft.setVisibility(View.VISIBLE);

            // Leaving the collector tab drops any queued collector fetch and starts water-heater
            // polling at once.
            handler1.removeCallbacks(collectorMsgRunnable);
            // Posting again when dataRunnable is already queued would leave two self-posting
            // loops, since removeCallbacks is not called first here.
            dataHandler.post(dataRunnable);
        } else {
            tvAction.setVisibility(View.VISIBLE);
            isDeviceMsgFlag = false;
            coll1.setTextColor(getResources().getColor(R.color.black));
            coll2.setTextColor(getResources().getColor(R.color.red));
            view2.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_light));
            view1.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_dark));
            layoutLeft.setVisibility(View.GONE);
            layoutRight.setVisibility(View.VISIBLE);

            // Water-heater polling stops and one collector fetch is queued 3 seconds later.
            dataHandler.removeCallbacks(dataRunnable);
            handler1.postDelayed(collectorMsgRunnable,3 * 1000);
        }
    }

    private void getDeviceMsg() {
        // Marks the collector tab as active even when the request below is not sent.
        isDeviceMsgFlag = false;
        // The service comes from the hosting LinkMainActivity and is cached; if the activity still
        // returns null, nothing is sent and no dialog is shown.
        if (null == service) service = ((LinkMainActivity) mActivity).getService();
        if (service != null) {
            switchLoading(true);

            LinkGetDeviceDataReq req = new LinkGetDeviceDataReq(collectorList);
            // A reply arrives on handler1 as RESULT_QUERY_COLLECTOR_MSG or RESULT_FAILED; if
            // writeFrame returns false, no reply is expected, so the dialog is closed and an error
            // is shown here.
            if (!service.writeFrame(req, new DefaultResponseHandler(RESULT_QUERY_COLLECTOR_MSG, RESULT_FAILED, handler1))) {
                switchLoading(false);
                CommonToast.shortToast(context, R.string.link_collector_result_tip_error_status);
            }
        }
    }

    private void switchLoading(boolean useLoading) {
        // Hiding always runs, while showing only happens when the page is visible, so a hidden
        // fragment never raises the dialog.
        if (!useLoading) Utils.dimissDialogSilently(dialog);

        else if (isPageShow) Utils.showDialogSilently(dialog);
    }

    private void setHandleMsg(Message message) {
        if (null != message && null != message.obj) {
            try {
                // The reply text holds a JSON object after the last "dat:" marker; only that tail
                // is parsed.
                String collectMsg = message.obj.toString();
                EbLog.d("collector msg :" + collectMsg);
                collectMsg = collectMsg.substring(collectMsg.lastIndexOf("dat:") + 4);
                JSONObject jsonObject = new JSONObject(collectMsg);
                // Each JSON key is a decimal parameter number that is compared with the numeric
                // key of every row; a row whose key matches takes the string value.
                Map map = ProtocolUtils.object2Map(jsonObject);
                Iterator iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    for (int k = 0; k < collectorMsgList.size(); k++) {
                        CollectorMsg msg = collectorMsgList.get(k);
                        if (msg.getKey() == Integer.parseInt(key)) {
                            String st = (String) map.get(key);
                            // handle device type
                            if (k == 0){
                                // The first row (index 0) is converted through Utils.getDeviceType
                                // before display.
                                st = Utils.getDeviceType(st);
                                // handle status
                            }else if (k == 7){
                                // The eighth row (index 7) is a comma-separated value; its third
                                // field picks a string from devConnStatusList, e.g. "x,y,1" shows
                                // link_collect2router, while a value of 2 or more keeps the raw
                                // text.
                                String[] status_str = st.split(",");
                                int p = Integer.parseInt(status_str[2]);
                                // Only indices inside devConnStatusList (0 or 1) are looked up.
                                if ((p < devConnStatusList.length))
                                    st = context.getResources().getString(devConnStatusList[p]);
                            }else if (k == 10){
                                //设备协议类型
                                st = st.split(",")[0];
                                // For the eleventh row (index 10) the shown value is cut to its
                                // first comma field, and the protocol is switched to
                                // ConstantData.PROTOCOL_TEST for both the global and this
                                // fragment.
                                ProtocolUtils.protocolName = ConstantData.PROTOCOL_TEST;
                                protocolName = ConstantData.PROTOCOL_TEST;
                                ProtocolUtils.isLoadProtocolSucc = true;
                                EbLog.e(" 设备协议：" + st);
                                // Reloads configuration, nodes and segment totals for the new
                                // protocol so the next water-heater poll uses them.
                                initData();
                            }
                            // Each matching row is updated in place; the adapter shows it after
                            // notifyDataSetChanged in the finally block.
                            msg.setVal(st);
                        }
                    }
                    EbLog.e("data test total length:" + collectorMsg.length);
                }
            } catch (Exception e) {
                // A parse failure keeps the values already written to earlier rows; the finally
                // block still refreshes the list.
                e.printStackTrace();
                switchLoading(false);
            }finally {
                // The dialog is dismissed and the list refreshed whether parsing worked or not.
                Utils.dimissDialogSilently(dialog);

                deviceSettingAdapter.notifyDataSetChanged();
            }
        } else {
            Utils.dimissDialogSilently(dialog);

            // A reply with no payload triggers an immediate new query, but only while the
            // collector tab is active.
            if (!isDeviceMsgFlag){
                getDeviceMsg();
            }
            EbLog.e("Message is null");
        }
    }

    /**
     * collector
     */
    Runnable collectorMsgRunnable = new Runnable() {
        @Override
        public void run() {
            // Fetches only while the page is visible and the collector tab is active, so a post
            // that fires after a tab switch or hide does nothing.
            if (isPageShow && !isDeviceMsgFlag){
                getDeviceMsg();
            }
        }
    };

    /**
     * Display strings for the status row, indexed by the third comma field in setHandleMsg.
     */
    private int[] devConnStatusList = { R.string.link_connect_wifi_connected, R.string.link_collect2router };

    private int[] wifiConnStatusList = {
            R.string.link_connect_wifi_connected,
            R.string.link_device_conn_none,
            R.string.link_device_conn_dhcp_failed
    };

    /**
     * send to device and receive callback handler
     */
    Handler forward2DeviceHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg == null) {
                EbLog.e(" linkParamMsgActivity handler back, msg is null");
                return false;
            }

            // RESULT_FAILED is only logged; there is no retry, because dataRunnable's next tick
            // sends the next segment anyway.
            if (msg.what == RESULT_FAILED) {
                ELog.debug("got a forward2device msg error, error code :%d", msg.arg1);
            } else {
                try {
                    // Any other code is the segment index that getwaterinfo gave
                    // DefaultResponseHandler, so msg.what says which segment this reply is for.
                    Forward2DeviceRsp rsp = (Forward2DeviceRsp) msg.obj;
                    byte[] dat = rsp.dat;


                    // A cast or decode error is caught here, so one bad reply does not stop the
                    // polling loop.
                    handleForward2DeviceRsp2(dat, msg.what);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return false;
        }
    });

    @Override
    public void onStop() {
        super.onStop();
        // Only the collector refresh is cancelled here; dataRunnable is removed when the fragment
        // is hidden or destroyed.
        if (handler1 != null){
            if (collectorMsgRunnable != null)
                handler1.removeCallbacks(collectorMsgRunnable);
        }
    }

    // water heater
    Handler dataHandler = new Handler();

    /**
     * Self-posting poll loop for the water heater: each run sends one segment request, then posts
     * itself again after refreshTime, giving one segment every 6 seconds.
     */
    Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            // Sent first, so the next run is still posted even when no configuration or service is
            // available.
            getwaterinfo();
            // Scheduled on dataHandler, which every stop path removes from.
            dataHandler.postDelayed(this, refreshTime);
        }
    };

    private void getwaterinfo() {
        // The configuration is loaded on demand if initProtocol has not set it; without it nothing
        // is sent.
        if (null == configuration) {
            configuration = ProtocolUtils.getProConfiguration(context, protocolName);
            if (null == configuration) {
                return;
            }
        }

        // The first configured device address is used as the target unit and becomes the first
        // byte of the request.
        int devAddr = Integer.parseInt(configuration.getDevAddrs()[0]);

        // Advanced before use and wrapped to 0, so with three segments the requests go 1, 2, 0, 1
        // and so on from the start.
        segmentIndex++;

        if (segmentIndex >= segmentList.size()) {
            segmentIndex = 0;
        }

        Segment tempSegment = segmentList.get(segmentIndex);

        int addr = tempSegment.getStartAddress();
        AddressOffset addrOffset = configuration.getAddressOffset();
        // The segment's logical start address is turned into the address sent on the wire using
        // the configuration's address offset.
        addr = ProtocolUtils.addressOffset(addr,addrOffset);
        int dataLength = tempSegment.getTotalLenth();

        // Eight-byte request: unit address, function code, start address high then low byte,
        // register count high then low byte, then the CRC over the first six bytes, high byte
        // first; for example, an address of 0x0102 becomes 0x01, 0x02.
        byte[] data = new byte[8];
        data[0] = (byte) devAddr;
        data[1] = (byte) Integer.parseInt(tempSegment.getFunNumber());
        data[2] = (byte) (addr >> 8);
        data[3] = (byte) (addr);
        data[4] = (byte) (dataLength >> 8);
        data[5] = (byte) (dataLength);
        // The CRC covers bytes 0 to 5, so it must be computed after all six header bytes are
        // filled in.
        int crc = ProtocolUtils.getCrc16(data,0,6);
        data[6] = (byte) (crc >> 8);
        data[7] = (byte) (crc & 0xff);

        // The raw frame is wrapped together with the unit address so the service can forward it to
        // the device.
        LinkForward2DeviceReq req = new LinkForward2DeviceReq(data, (byte) devAddr, data.length);

        if (null == this.service) this.service = ((LinkMainActivity) mActivity).getService();

        if (null != this.service) {
            // Passing segmentIndex as the success code is what lets forward2DeviceHandler find the
            // segment this reply belongs to.
            boolean writeResult = this.service.writeFrame(req, new DefaultResponseHandler(segmentIndex, RESULT_FAILED, forward2DeviceHandler));
            Log.e(LOG_TAG, "send request msg,result:" + writeResult);
        }
    }

    private void handleForward2DeviceRsp2(byte[] dat_param, int msgWhat) {
        // The raw reply is first reduced by ProtocolUtils.getByteDataDeal to the register data
        // that is compared and sliced below.
        byte[] dat = ProtocolUtils.getByteDataDeal(dat_param);

        // msgWhat is the segment index returned through DefaultResponseHandler, so this is the
        // same segment that getwaterinfo requested.
        Segment queryCmd = segmentList.get(msgWhat);
        int startAddress = queryCmd.getStartAddress();
        int endAddress = queryCmd.getStartAddress() + queryCmd.getTotalLenth();
        // Two bytes per register, e.g. a segment totalling 10 registers must give exactly 20 data
        // bytes; any other length is logged and the whole reply ignored.
        int totalLength = queryCmd.getTotalLenth() * 2;

        if (dat.length != totalLength) {
            ELog.debug("handle forward2device dat length error, segment dat length: %d, rsp dat length: %d", totalLength, dat.length);
            return;
        }

        String funNumber = queryCmd.getFunNumber();

        // Each node with the segment's function code that lies fully inside [start, start + total)
        // takes its own slice of the reply.
        for (ProRoot tempRoot : protocolNodes) {
            int address = tempRoot.getAddress();
            int length = tempRoot.getLength();
            length *= 2;

            if (funNumber.equals(String.valueOf(tempRoot.getFunNumber()))
                    && address >= startAddress && (address + tempRoot.getLength()) <= endAddress) {
                byte[] node_dat = new byte[length];
                // The slice begins two bytes per register after the segment start, e.g. start 100
                // and node address 103 with length 2 copy bytes 6 to 9.
                System.arraycopy(dat,(address - startAddress) * 2,node_dat,0,length);
                String val;
                try {
                    val = parseNodeDescVal(tempRoot, node_dat);
                } catch (Exception e) {
                    e.printStackTrace();
                    val = "--";
                }
                // The decoded text goes to the subtitle for display, and the raw bytes go to the
                // data field that notifyUI reads for warning flags; a decode error shows "--".
                tempRoot.setSubTitle(val);
                tempRoot.setData(node_dat);
            }
        }

        notifyUI();
    }

    private void notifyUI() {
        //clock
        ProRoot tmpRoot = idNodeMap.get("id_water_temperature");
        // The clock shows the water temperature as an integer via Misc.forceInt0, and 0 when no
        // value has arrived yet.
        String val = tmpRoot.getSubTitle();
        String units = tmpRoot.getUnits();
        if (val == null) clockView.setCompleteDegree(0);
        else clockView.setCompleteDegree(Misc.forceInt0(val));

        //preset temperature
        ProRoot tmpRoot1 = idNodeMap.get("id_preset_temperature");
        String val_1 = tmpRoot1.getSubTitle();
        String units_1 = tmpRoot1.getUnits();
        // Each card takes its title from the node in the current language and shows value plus
        // units, or "--" while the value is empty.
        tvMiddle1Title.setText(getTitle(tmpRoot1));
        setText(tvMiddle1Content, val_1, units_1, "--");

        ProRoot tmpRoot2 = idNodeMap.get("id_sn");
        String val_2 = tmpRoot2.getSubTitle();
        tvMiddle2Title.setText(getTitle(tmpRoot2));
        setText(tvMiddle2Content, val_2, "", "--");

        //PV Voltage
        ProRoot tmpRoot3 = idNodeMap.get("id_pv_voltage");
        String val_3 = tmpRoot3.getSubTitle();
        String units_3 = tmpRoot3.getUnits();
        tvCard1Title.setText(getTitle(tmpRoot3));
        setText(tvCard1Content, val_3, units_3, "--");

        //PV Power
        ProRoot tmpRoot4 = idNodeMap.get("id_pv_power");
        String val_4 = tmpRoot4.getSubTitle();
        String units_4 = tmpRoot4.getUnits();
        tvCard2Title.setText(getTitle(tmpRoot4));
        setText(tvCard2Content, val_4, units_4, "--");

        //today PV generation
        ProRoot tmpRoot5 = idNodeMap.get("id_day_generation");
        String val_5 = tmpRoot5.getSubTitle();
        String units_5 = tmpRoot5.getUnits();
        tvCard3Title.setText(getTitle(tmpRoot5));
        setText(tvCard3Content, val_5, units_5, "--");

        //device state
        ProRoot tmpRoot6 = idNodeMap.get("id_line_status");
        String val_6 = tmpRoot6.getSubTitle();
        String units_6 = tmpRoot6.getUnits();
        tvCard4Title.setText(getTitle(tmpRoot6));
        setText(tvCard4Content, val_6, units_6, "--");

        //device mode
        ProRoot tmpRoot7 = idNodeMap.get("id_work_mode");
        String val_7 = tmpRoot7.getSubTitle();
        String units_7 = tmpRoot7.getUnits();
        tvCard5Title.setText(getTitle(tmpRoot7));
        setText(tvCard5Content, val_7, units_7, "--");

        //warning if fault
        boolean fault = false;
        // Checks the warning nodes in order: the first whose data reads 1 puts its title on the
        // last card and ends the scan.
        List<String> allIdList = WaterHeaterConst.getWarningIdList();
        int normCount = 0;
        for (String id : allIdList) {
            ProRoot root = idNodeMap.get(id);
            byte[] data = root.getData();
            if (data == null) {
                continue;
            }
            // Nodes without data yet are skipped above and are not counted as normal.
            int sigVal = ProtocolUtils.byte2Int(data);

            // Values other than 0 and 1 count neither as normal nor as a fault.
            if (sigVal == 0) {
                normCount++;
            } else if (sigVal == 1) {
                fault = true;
                tvCard6Content.setText(getTitle(root));
                break;
            }
        }
        // A found fault keeps the title already set on the card.
        if (fault) {
            return;
        }
        // "Normal" needs every warning node to have data equal to 0; for example, four zeros and
        // one node with no data give 4 against 5, which shows R.string.not.
        if (allIdList.size() == normCount) {
            tvCard6Content.setText(R.string.normal);
        } else {
            tvCard6Content.setText(R.string.not);
        }

    }

    private void setText(TextView textView, String val, String units, String tip) {
        // Null or empty values show the placeholder, and the units are only added to real values.
        if (TextUtils.isEmpty(val)) {
            textView.setText(tip);
        } else {
            textView.setText(val + units);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from the preset setting screen restarts polling after 5 seconds, whatever
        // the result code.
        if (requestCode == REQUEST_CODE) {
            dataHandler.postDelayed(dataRunnable, 5000);
        }
    }

    private static final int REQUEST_CODE = 1001;

    private String getTitle(ProRoot node) {
        // The title follows the device language: the zh_cn text when Utils reports Chinese,
        // otherwise the base text.
        if (Utils.checkLanguageZh()) {
            return node.getTitle().getZh_cn();
        } else {
            return node.getTitle().getBase();
        }
    }

    private String parseNodeDescVal(ProRoot itemRoot, byte[] dat) throws Exception {
        // byteSort 1 swaps the bytes of each two-byte register in place, so the caller's node_dat
        // is changed too; with an odd length the last byte is left alone.
        int byteSort = itemRoot.getByteSort();
        if (byteSort == 1) {
            for (int i = 0; i < (dat.length - 1); i += 2) {
                try {
                    byte temp = dat[i + 1];
                    dat[i + 1] = dat[i];
                    dat[i] = temp;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // "-" is returned when no rule below applies, such as an unknown value type.
        String parseValStr = "-";

        RangeEnumerationStrings rangeStrings = itemRoot.getRangeEnumerationStrings();
        EnumerationString enumStr = itemRoot.getEnumerationStrings();
        String strITMes = itemRoot.getEnumerationStr();
        String spaceMark = itemRoot.getSpaceMark();
        // Order of decoding: range enumeration, then enumeration object, then enumeration string,
        // and only when none is set does the value type decide.
        if (rangeStrings != null) {
            parseValStr = ProtocolUtils.getRangValue(rangeStrings, dat);
        } else if (enumStr != null) {
            parseValStr = ProtocolUtils.getEnumerationStrings(context,protocolName,enumStr, dat);
        } else if (!TextUtils.isEmpty(strITMes)) {
            parseValStr = ProtocolUtils.getEnumerationStrings(context,protocolName,dat, strITMes);
        } else {
            int valType = itemRoot.getValueType();


            // Types 0 and 1 are integers times the scale, e.g. raw 235 with scale 0.1 gives about
            // 23.5 before decimalDeal applies the digit count; a scale of 0 shows the raw integer.
            if (valType == 0x00 || valType == 0x01) {
                double d = itemRoot.getScale();
                int digits = itemRoot.getDigits();
                int srcVal = ProtocolUtils.byte2Int(dat);
                String parseValue = "";

                try {
                    // A scale of exactly 0 is treated as no scaling, not as multiplying by zero.
                    if (d != 0) {
                        parseValue = String.valueOf((srcVal * d));
                    } else {
                        parseValue = parseValue + srcVal;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty parseValue reaches decimalDeal only if the conversion above failed.
                parseValStr = ProtocolUtils.decimalDeal(parseValue, digits);

            } else if (valType == 0x02) {
                parseValStr = ProtocolUtils.byteToString(dat);
            } else if (valType == 0x03) {

                // Type 3 is BCD; with bcdType -1 and a separator, the first two bytes are shown as
                // signed decimals, e.g. 12 and 30 with ":" give "12:30", and with fewer than two
                // bytes the result stays "-".
                if (itemRoot.getBcdType() == -1) {
                    if (null != spaceMark && spaceMark.length() > 0) {
                        if (dat.length >= 2) {
                            // Casting to int prints each byte as a signed decimal number, not as
                            // BCD digits.
                            parseValStr = (int) dat[0] + spaceMark + (int) dat[1];
                        }
                    } else {
                        parseValStr = ProtocolUtils.bcd2Str(dat);
                    }
                } else {
                    if (null != spaceMark && spaceMark.length() > 0) {

                        parseValStr = ProtocolUtils.bcd2Str(dat);

                        // A three-digit BCD string is left-padded so the split works, e.g. "930"
                        // becomes "0930" and, with ":", "09:30".
                        if (parseValStr.length() == 3) {
                            parseValStr = "0" + parseValStr;
                        }
                        parseValStr = parseValStr.substring(0, 2) + spaceMark + parseValStr.substring(2, 4);
                    } else {
                        try {
                            // Without a separator the BCD digits are parsed as an integer to drop
                            // leading zeros, e.g. "0042" becomes "42"; if parsing fails the raw
                            // digit string is kept.
                            parseValStr = String.valueOf(Integer.parseInt(ProtocolUtils.bcd2Str(dat)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            parseValStr = ProtocolUtils.bcd2Str(dat);
                        }
                    }
                }
            } else if (valType == 0x04) {
                parseValStr = ProtocolUtils.bytes2Hex(dat);
            } else if (valType == 0x05) {
                parseValStr = ProtocolUtils.bytes2Hex(dat);
                if (!TextUtils.isEmpty(parseValStr) && parseValStr.length() >= 2) {
                    // Type 5 is hex text with a decimal point before its last digit, e.g. "1234"
                    // becomes "123.4"; shorter strings are left as they are.
                    parseValStr = parseValStr.substring(0, parseValStr.length() - 1) + "." + parseValStr.substring(parseValStr.length() - 1);
                }
            } else if (valType == 0x07) {

                // Type 7 is formatted as a time by ProtocolUtils.MKByteToTime using the node's
                // separator.
                parseValStr = ProtocolUtils.MKByteToTime(dat, itemRoot.getSpaceMark());
            }
        }

        // Any other value type returns "-" unchanged.
        return parseValStr;
    }
}
