/*
 * Shows the phone's current Wi-Fi network and its status, plus a list of scanned networks the user
 * can pick to connect to. Scan data comes from the host LinkMainActivity's WiFiAdmin, and the
 * collector link goes through the host's ModbusTCPService. initView looks up the views; initData
 * wires the listeners and the adapter, then starts a runnable that repeats every
 * STATUS_REFRESH_TIME ms. Each run polls the service's collector status and rebuilds the list. A
 * broadcast receiver tracks Wi-Fi state, and when the phone newly becomes CONNECTED it
 * re-initialises the collector with the new addresses. The list, the adapter and item clicks all
 * share mWiFiScanResult, which is filled in place and read by click position.
 */
package com.calmeto.wificonfig.Link.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.AppOpsManagerCompat;

import com.calmeto.base.dialog.CommonDialog;
import com.calmeto.base.ui.BaseFragment;
import com.calmeto.base.util.EbLog;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.misc.Net;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.activity.DebugCommandActivity;
import com.calmeto.wificonfig.Link.ui.activity.LinkDiagnosisActivity;
import com.calmeto.wificonfig.Link.ui.activity.LinkHelpActivity;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;
import com.calmeto.wificonfig.Link.ui.activity.LinkRouterSettingActivity;
import com.calmeto.wificonfig.Link.util.Utils;
import com.calmeto.wificonfig.Link.util.WiFiAdmin;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Host activity must be a LinkMainActivity, since many paths cast mActivity or getActivity() to it
 * to reach the WiFiAdmin, the service and the stored password.
 */
public class LinkConnectFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * SSID 名字
     */
    public static final String PARAM_SSID = "param_ssid";
    /**
     * Intent extra key under which the router-setting and diagnosis screens receive mCurrentSSID.
     */
    public static final String EXTRA_SSID = "com.calmeto.wificonfig.Link.ui.LinkConnectFragment.EXTRA_SSID";

    /**
     * Set in initData and used as the context for the GPS dialog and the permission toasts.
     */
    private Context context;

    /**
     * Returns the raw SSID from WifiInfo as last stored by the receiver or initService; it is null
     * until one of them runs, and unlike the on-screen label it is not passed through
     * trimSSIDQuato.
     */
    public String getCurrentSSID() {
        return mCurrentSSID;
    }

    /**
     * 屏幕上显示SSID名字
     */
    private TextView mSSIDNameTv;

    private TextView refreshWifiTv;
    /**
     * 显示WiFi链接状态
     */
    private TextView mWiFiLinkStatusTv;

    /**
     * WiFi列表
     */
    private ListView mWiFiListView;

    /**
     * WiFi列表控制
     */
    private RelativeLayout wifilist_lay;

    /**
     * 当前手机上的WiFi列表为空时的反馈视图
     */
    private TextView mNoWifiEmptyView;

    /**
     * The help row opens the system Wi-Fi settings, while the help icon opens LinkHelpActivity.
     */
    private RelativeLayout mHelpTv;
    private ImageView mHelpIv;

    private ImageView mBackIv;

    /**
     * Both buttons start their activity with mCurrentSSID under EXTRA_SSID; a long press on the
     * router button opens the debug screen instead.
     */
    private Button mDiagnoseBtn;
    private Button mRouterSettingBtn;

    /**
     * select_btn shows the wifilist_lay overlay and mHideListBtn hides it again; choosing an item
     * also hides it.
     */
    private Button mHideListBtn;
    private Button select_btn;

    /**
     * Set in initView; the polling runnable uses it to resolve status strings and skips the label
     * update while it is null.
     */
    private Context mContext;
    /**
     * 显示系统WiFi列表，点击跳转到系统的WiFi设置活动
     */
    private TextView mSystemWiFiListTv;

    /**
     * Written by the receiver on a fresh connection and by initService; read when launching the
     * router-setting and diagnosis screens.
     */
    private String mCurrentSSID;

    protected static final String TAG = "ClientConnectFragment";

    /**
     * WiFi管理类，进行WiFi操作
     */
    private WiFiAdmin mWiFiAdmin;
    private NetworkInfo.State mCurrentWifiState;

    /**
     * WiFi列表数据
     */
    private List<HashMap<String, String>> mWiFiScanResult = new ArrayList<HashMap<String, String>>();

    /**
     * WiFi列表适配器
     */
    private WiFiListAdapter mWiFiListAdapter;

    /**
     * Set once the user declines the GPS prompt or the location permission. Later refreshes then skip the permission and GPS
     * check and go straight to rebuilding the list, so the prompt is not raised again every tick.
     */
    boolean isChecked = false;

    /**
     * Kept so that refreshes arriving every tick reuse the check on isShowing and never stack a
     * second GPS prompt.
     */
    private CommonDialog gpsDialog = null;
    /**
     * Bound to this fragment in initView, so initView must have run before refreshWiFiList reaches
     * checkGPSPermission.
     */
    private RxPermissions rxPermissions = null;

    /**
     * Polling period in milliseconds for initProtoRunnable: the first run is 2000 ms after
     * initData, then one every 2000 ms.
     */
    private int STATUS_REFRESH_TIME = 2000;

    private final static int REQUEST_GPS_SETTING = 101;

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.link_fragment_link_connect;
    }

    @Override
    public void initView() {
        // Assigned here because initProtoRunnable reads mContext before it updates the status
        // label.
        mContext = getActivity();

        rxPermissions = new RxPermissions(this);

        // Every lookup goes through getView(), so this must run after the fragment's view exists.
        mSSIDNameTv = getView().findViewById(com.calmeto.smarthotwater.R.id.tv_ssid);
        mWiFiLinkStatusTv = getView().findViewById(com.calmeto.smarthotwater.R.id.tv_wifi_link_status);
        mWiFiListView = getView().findViewById(com.calmeto.smarthotwater.R.id.lv_wifi_list);
        mHelpTv = getView().findViewById(com.calmeto.smarthotwater.R.id.mHelpTv);
        mSystemWiFiListTv = getView().findViewById(com.calmeto.smarthotwater.R.id.tv_system_link_tip);
        mBackIv = getView().findViewById(com.calmeto.smarthotwater.R.id.iv_left_back);
        mHelpIv = getView().findViewById(com.calmeto.login.R.id.iv_help);
        mDiagnoseBtn = getView().findViewById(com.calmeto.smarthotwater.R.id.btn_link_diagnose);
        mRouterSettingBtn = getView().findViewById(com.calmeto.smarthotwater.R.id.btn_router_setting);
        select_btn = getView().findViewById(com.calmeto.smarthotwater.R.id.select_btn);
        wifilist_lay = getView().findViewById(com.calmeto.smarthotwater.R.id.wifilist_lay);
        mHideListBtn = getView().findViewById(com.calmeto.smarthotwater.R.id.btn_hide_list);
        mNoWifiEmptyView = getView().findViewById(com.calmeto.smarthotwater.R.id.tv_no_wifi);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetched on each resume from the host activity, so later calls use whatever WiFiAdmin
        // the host currently holds.
        mWiFiAdmin = ((LinkMainActivity) requireActivity()).getWifiAdmin();
        //注册监听Wi-Fi链接状态
        getActivity().registerReceiver(mWiFiStateChangedReceiver, WiFiAdmin.getWifiIntentFilter());
    }

    /**
     * 检查GPS
     */
    private void checkGPSPermission() throws Exception {
        // Returns without requesting anything when detached, so no dialog or toast is raised on a
        // detached fragment.
        if (!mAttached) return;
        // requestEach emits one result per permission, so this subscriber can run twice per call:
        // once for fine location and once for coarse.
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Activity activity = getActivity();
                        if (activity == null) return;
                        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                        // Prompts only when permission is granted and the GPS provider is off; if
                        // no LocationManager is available the else branch loads the list directly.
                        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            Log.w(TAG, "check GPS provider ===============> " + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
                            Log.w(TAG, "gps dialog  ===============> " + (gpsDialog == null ? "null" : gpsDialog.isShowing()));
                            // Builds a new dialog only if none exists or the old one was
                            // dismissed; otherwise a 2 s refresh would open a new prompt every
                            // time.
                            if (gpsDialog == null || !gpsDialog.isShowing()) {
                                gpsDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.link_permission_gprs_not_open), new CommonDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        Utils.dimissDialogSilently(dialog);
                                        // Confirm opens the system location settings; cancel sets
                                        // isChecked, so later refreshes skip this check and load
                                        // the list without GPS.
                                        if (confirm) {//设置
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        } else {
                                            isChecked = true;
                                        }
                                    }
                                });
                                gpsDialog.show();
                            }
                        } else {
                            // GPS is on: close any prompt left from an earlier tick, then fill the
                            // list.
                            Utils.dimissDialogSilently(gpsDialog);
                            checkWifiList();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        CommonToast.longToast(context, R.string.link_permission_location);
                        // Either denial path sets isChecked, so the request and toast happen once
                        // rather than on every poll.
                        isChecked = true;
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        CommonToast.longToast(context, R.string.link_permission_location_no_open);
                        isChecked = true;
                    }
                });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        context = getActivity();
        mWiFiAdmin = ((LinkMainActivity) getActivity()).getWifiAdmin();
        // The handler is created here, used by the runnable to reschedule itself, and cleared in
        // onDestroy; code that posts before initData would find it null.
        handler = new Handler();
        //注册监听Wi-Fi链接状态
        getActivity().registerReceiver(mWiFiStateChangedReceiver, WiFiAdmin.getWifiIntentFilter());

        //初始化WiFi列表
        mWiFiScanResult.clear();
        // The adapter keeps this same list instance, so checkWifiList clears and refills it in
        // place and only needs notifyDataSetChanged; assigning a new list would leave the adapter
        // showing the old one.
        mWiFiListAdapter = new WiFiListAdapter(mWiFiScanResult);
        mWiFiListView.setAdapter(mWiFiListAdapter);
        //显示左上角返回箭头
        mBackIv.setVisibility(View.VISIBLE);
        mHelpIv.setVisibility(View.VISIBLE);
        //当前链接的Wi-Fi设置为连接状态
        WifiInfo wifiInfo = mWiFiAdmin.getCurrentInfo();
        // No WifiInfo is shown as an unknown SSID with the "connecting" status; an empty SSID
        // shows as unknown but keeps the "connected" status.
        if (wifiInfo == null) {
            mSSIDNameTv.setText(getString(R.string.link_connect_ssid_unknown));
            mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));
        } else {
            String ssid = wifiInfo.getSSID();
            if (TextUtils.isEmpty(ssid)) {
                mSSIDNameTv.setText(getString(R.string.link_connect_ssid_unknown));
            } else {
                mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
            }
            WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
            mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));
        }
        mHelpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        mSystemWiFiListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        mWiFiListView.setOnItemClickListener(this);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinkMainActivity) mActivity).back();
            }
        });
        mHelpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LinkHelpActivity.class);
                startActivity(intent);
            }
        });

        // Returning true consumes the long press, so the normal click that opens router settings
        // does not also fire.
        mRouterSettingBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(getActivity(), DebugCommandActivity.class));
                return true;
            }
        });
        //跳转到路由器配置活动
        mRouterSettingBtn.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, LinkRouterSettingActivity.class);
            intent.putExtra(LinkConnectFragment.EXTRA_SSID, mCurrentSSID);
            startActivity(intent);
        });
        //网络连接诊断
        mDiagnoseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LinkDiagnosisActivity.class);
                intent.putExtra(LinkConnectFragment.EXTRA_SSID, mCurrentSSID);
                startActivity(intent);
            }
        });
        // Shows the overlay that holds the scanned network list.
        select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifilist_lay.setVisibility(View.VISIBLE);
            }
        });
        mHideListBtn.setOnClickListener(view -> wifilist_lay.setVisibility(View.GONE));
        // An empty listener still makes the overlay clickable, so taps on its background are
        // consumed there instead of falling through to the views underneath.
        wifilist_lay.setOnClickListener(view -> {
        });
        // Starts the polling loop; the runnable re-posts itself after each run.
        handler.postDelayed(initProtoRunnable, STATUS_REFRESH_TIME);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(LOG_TAG, "fragment hidden changed:" + hidden);
        // isPageHidden stops the receiver and initService from calling initCollector while the
        // fragment is hidden.
        isPageHidden = hidden;
        if (!hidden) {
            // Refreshes immediately on becoming visible instead of waiting up to one poll
            // interval.
            refreshWiFiList();
        }
    }

    private static final String LOG_TAG = "LinkConnectFragment";


    /**
     * Wi-Fi链接状态监听广播接收器
     */
    private BroadcastReceiver mWiFiStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // Broadcasts without network info are ignored, so previousState is left unchanged.
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();

                    EbLog.e("wifi state >> :" + state);

                    // Re-initialises only on a transition into CONNECTED. For example, CONNECTING
                    // then CONNECTED triggers initCollector, but a second CONNECTED broadcast only
                    // resets the label.
                    if (state == NetworkInfo.State.CONNECTED && previousState != NetworkInfo.State.CONNECTED) {
                        WifiInfo wifiInfo = mWiFiAdmin.getCurrentInfo();
                        if (wifiInfo != null) {
                            String oldSSID = mCurrentSSID;
                            mCurrentSSID = wifiInfo.getSSID();
                            String newSSID = mCurrentSSID;
                            int newIPAddress = wifiInfo.getIpAddress();
                            // The local address and the server address from WiFiAdmin are both
                            // formatted with Net.ip2StrReverseOrder before they go to
                            // initCollector.
                            String newIPString = Net.ip2StrReverseOrder(newIPAddress);
                            int serverIpAddress = mWiFiAdmin.getServerIpAddress();
                            String serverIpString = Net.ip2StrReverseOrder(serverIpAddress);
                            // The static collector version held on LinkMainActivity is cleared on
                            // each new connection, whether or not initCollector runs below.
                            LinkMainActivity.collectorVersion = null;
                            EbLog.e("本机IP地址:" + newIPAddress + "   str:" + newIPString + "---serviceIp:" + serverIpAddress + ">>>str:" + serverIpString);
                            /*
                             * 不管TCP有没有断开重连都需要更新网关地址和初始化TCP
                             */
                            ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                            // Skipped when detached, when the host has no service yet, or when the
                            // page is hidden; the SSID and labels below are still updated.
                            if (mAttached && service != null && !isPageHidden) {
                                service.initCollector(newSSID, newIPString, serverIpString);
                            }

                            WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
                            mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(mCurrentSSID));
                            mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));
                        }
                    } else if (state == NetworkInfo.State.CONNECTED) {
                        mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));
                    } else if (state == NetworkInfo.State.CONNECTING) {
                        mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));
                    } else if (state == NetworkInfo.State.DISCONNECTING) {
                        mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_disconnecting));
                    } else {
                        mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_disconnected));
                    }
                    // Recorded after every broadcast that carries network info. It starts as
                    // UNKNOWN, so the first CONNECTED broadcast after registration counts as a
                    // transition.
                    previousState = state;
                }
            }
        }
    };
    private NetworkInfo.State previousState = NetworkInfo.State.UNKNOWN;

    /**
     * Holds the result of the most recent connect attempt; it is overwritten by the password
     * dialog's retry.
     */
    private boolean isConnectedToCollector = false;

    /**
     * WiFi列表项点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The first attempt passes null, which connectToCollector replaces with its built-in
        // default password; the password dialog appears only if that attempt returns false.
        isConnectedToCollector = connectToCollector(position, null);
        wifilist_lay.setVisibility(View.GONE);

        if (!isConnectedToCollector) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog.setIcon(android.R.drawable.ic_dialog_info);
            alertDialog.setTitle(getString(R.string.link_input_pwd));
            // Prefilled with the same default. A confirmed entry is trimmed and tried once, and a
            // second failure raises no further prompt.
            final EditText et = new EditText(mActivity);
            et.setText("12345678");
            alertDialog.setView(et);
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                isConnectedToCollector = connectToCollector(position, et.getText().toString().trim());
            });
            alertDialog.create().show();
        }
    }

    /**
     * Stores the password and the chosen scan entry on the host activity before connecting, then
     * returns WiFiAdmin.connectEnhanced's result. Any exception, including an index lookup on a
     * list refilled since the click, is logged and gives false.
     */
    private boolean connectToCollector(int position, String pwd) {
        if (null == pwd) {
            pwd = "12345678";
        }
        boolean result = false;

        try {
            // The password and entry are stored on the host only while attached, but the connect
            // attempt below runs either way.
            if (mAttached) {
                ((LinkMainActivity) mActivity).storePwd(pwd);
                ((LinkMainActivity) mActivity).storeWifiResult(mWiFiScanResult.get(position));
            }
            result = mWiFiAdmin.connectEnhanced(mWiFiScanResult.get(position), pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EbLog.e("udp 蓝牙连接》》》" + result);

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and removes all pending posts, which ends the self-rescheduling
        // poll loop.
        mActivity.unregisterReceiver(mWiFiStateChangedReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 定时刷新数采器连接状态和WiFi列表
     */
    Runnable initProtoRunnable = new Runnable() {
        @Override
        public void run() {
            // Fetches the service lazily from the host, since it may not be bound when the loop
            // starts.
            if (service == null) {
                service = ((LinkMainActivity) mActivity).getService();
            }
            if (service != null) {
                collectorStatus = service.isCollectorConnection();
                int connectStatusStringId = -1;
                // Maps collector status to a label: -1 and 1 show "connected", -2 shows
                // "disconnected", 0 shows the "connect" string; any other value leaves
                // connectStatusStringId at -1 and the label unchanged.
                switch (collectorStatus) {
                    case -1:
                    case 1:
                        connectStatusStringId = R.string.link_connect_wifi_connected;
                        break;
                    case -2:
                        connectStatusStringId = R.string.link_connect_wifi_disconnected;
                        break;
                    case 0:
                        connectStatusStringId = R.string.link_connect_wifi_connect;
                        break;
                }
                if (connectStatusStringId != -1 && mContext != null) {
                    String finalConnectStatusString = mContext.getResources().getString(connectStatusStringId);
                    Activity activity = getActivity();
                    if (activity != null) {
                        // Skipped when the fragment has no activity, so setText never runs after
                        // detachment.
                        activity.runOnUiThread(() -> mWiFiLinkStatusTv.setText(finalConnectStatusString));
                    }
                }
                EbLog.e("postdelay, the current status（-1，未连接到数采器，0：已就绪，1：已连接）: " + collectorStatus);
            } else {
                service = ((LinkMainActivity) mActivity).getService();
                EbLog.e("service为空");
            }
            //刷新页面wifi连接数据显示
            refreshWiFiList();
            // Re-posts itself every STATUS_REFRESH_TIME ms; only onDestroy's
            // removeCallbacksAndMessages ends the loop.
            handler.postDelayed(this, STATUS_REFRESH_TIME);
        }
    };
    private boolean isPageHidden;

    /**
     * Cached by the polling runnable once the host returns a non-null service.
     */
    private ModbusTCPService service;

    /**
     * Reads the current connection and, while attached, stores its SSID and refreshes the screen.
     * Then, like the receiver's connect path, it starts the collector with the formatted local and
     * server addresses unless the page is hidden or no service was passed.
     */
    public void initService(ModbusTCPService service) {
        WifiInfo wifiInfo = mWiFiAdmin.getCurrentInfo();
        if (null == wifiInfo) {
            Log.d("ClientConnectFragment", "current no wifi connected");
        } else {
            int addressInt = wifiInfo.getIpAddress();
            String newIPString = Net.ip2StrReverseOrder(addressInt);
            String serverIpString = Net.ip2StrReverseOrder(mWiFiAdmin.getServerIpAddress());
            String newSSID = wifiInfo.getSSID();

            if (mAttached) {
                mCurrentSSID = newSSID;
                refreshWiFiList();
            }
            if (mAttached && service != null && !isPageHidden) {
                EbLog.e("service WiFi信息：ssidStr:" + newSSID + ",newIPString:" + newIPString + ",serverIpString:" + serverIpString + ",》》》》》LinkConnectFragment状态：" + isPageHidden);
                service.initCollector(newSSID, newIPString, serverIpString);
            }
        }
    }


    /**
     * Wi-Fi列表适配器
     *
     */
    private class WiFiListAdapter extends BaseAdapter {

        public WiFiListAdapter(List<HashMap<String, String>> data) {
            mDatas = data;
        }

        private List<HashMap<String, String>> mDatas;

        @Override
        public int getCount() {
            // A null list counts as empty rather than throwing.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id; onItemClick indexes mWiFiScanResult by position too.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;

            // A new row is inflated only when there is no view to recycle; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(LinkConnectFragment.this.getActivity(), com.calmeto.smarthotwater.R.layout.link_item_wifi_list_connect_fragment, null);
                vh.inverterIv = convertView.findViewById(com.calmeto.smarthotwater.R.id.iv_inverter);
                vh.ssidTv = convertView.findViewById(com.calmeto.smarthotwater.R.id.tv_ssid);
                vh.signalIv = convertView.findViewById(com.calmeto.smarthotwater.R.id.iv_signal);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // String.valueOf shows a missing "SSID" entry as the text "null" instead of failing.
            vh.ssidTv.setText(String.valueOf(mDatas.get(position).get("SSID")));
            // LEVEL must parse as an integer from 0 to 4, because it indexes the five-entry lock
            // icon array directly.
            int signal = Integer.parseInt(mDatas.get(position).get("LEVEL"));

            vh.signalIv.setImageResource(mWifiListLevelRes[signal]);

            return convertView;
        }

        class ViewHolder {
            ImageView inverterIv;
            TextView ssidTv;
            ImageView signalIv;
        }
    }

    /**
     * 不同WiFi信号强度分别对应的资源
     */
    private int[] mWifiLevelRes = {
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_0,
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_1,
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_2,
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_3,
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_4
    };

    /**
     * Lock icons by signal level for list rows, indexed by each entry's LEVEL value.
     */
    private int[] mWifiListLevelRes = {
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_0,
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_1,
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_2,
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_3,
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_4
    };

    private Dialog permissionDialog;

    /**
     * 刷新WiFi链接状态
     */
    public void refreshWiFiList() {
        // Does nothing when detached, so the poll loop and onHiddenChanged can call it at any
        // time.
        if (!mAttached) return;
        //显示当前连接上的WiFi的SSID
        WifiInfo wifiInfo = mWiFiAdmin.getCurrentInfo();
        if (null == wifiInfo) {
            mSSIDNameTv.setText(getString(R.string.link_connect_ssid_unknown));
            mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));
        } else {
            String ssid = wifiInfo.getSSID();
            if (TextUtils.isEmpty(ssid)) {
                mSSIDNameTv.setText(getString(R.string.link_connect_ssid_unknown));
            } else {
                mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
            }
        }

        // On API 23 and above the list loads only after the location permission and GPS check
        // succeed, unless isChecked was set by a decline; older versions load it directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isChecked) {
                try {
                    checkGPSPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Guards against a destroyed view before touching the list widgets.
                if (getView() != null) {
                    checkWifiList();
                }
            }

        } else {
            checkWifiList();
        }
    }

    private void checkWifiList() {
        List<HashMap<String, String>> list = mWiFiAdmin.getWiFiScanResult();
        // Clears and refills the shared list in place, so the adapter and item clicks see the new
        // scan results.
        if (mWiFiScanResult != null) {
            if (mWiFiScanResult.size() > 0) {
                mWiFiScanResult.clear();
            }
            mWiFiScanResult.addAll(list);
        }
        mWiFiListAdapter.notifyDataSetChanged();
        // Swaps the list for the empty-state text when the scan has no results.
        if (mWiFiScanResult.size() > 0) {
            //显示系统WiFi列表
            mWiFiListView.setVisibility(View.VISIBLE);
            mNoWifiEmptyView.setVisibility(View.GONE);
        } else {
            mWiFiListView.setVisibility(View.GONE);
            mNoWifiEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each permission to its app-op and treats a permission with no op as allowed. It returns
     * true as soon as any one mode is MODE_ALLOWED: with fine location denied and coarse allowed
     * the result is true, and with no permissions passed it is false.
     */
    public static boolean hasOpsPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            int mode = op != null ? AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName()) : AppOpsManagerCompat.MODE_ALLOWED;

            if (mode == AppOpsManagerCompat.MODE_ALLOWED) {
                return true;
            }
        }
        return false;
    }

    private Handler handler;
    /**
     * Last status read from the service; it starts at -1 and is overwritten on each poll while a
     * service is available.
     */
    private int collectorStatus = -1;
}
