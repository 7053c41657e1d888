/*
 * Shows the phone's current Wi-Fi connection as an SSID, a signal icon and a status text, and
 * lists scanned networks from the WiFiAdmin owned by LinkMainActivity. A broadcast receiver keeps
 * the header in step with network-state changes. It is registered in initData and onResume and
 * unregistered in onPause and onDestroy, with mReceiverRegistered making each pair run only once.
 * Tapping a list entry compares its SSID with storedSSID, which must first be set through
 * setStoredSSID. A mismatch shows a toast and a match opens a password dialog.
 */
package com.calmeto.wificonfig.Link.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.base.ui.BaseFragment;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.ui.activity.LinkHelpActivity;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;
import com.calmeto.wificonfig.Link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 连接状态界面
 */
@Deprecated
public class LinkReconnectFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    protected static final String TAG = "LinkReconnectFragment";
    /**
     * This holds the SSID as WifiInfo reports it, which can include surrounding quotes.
     * trimSSIDQuato is applied only for display.
     */
    private String mCurrentSSID;
    private ListView mWiFiListView;
    private WiFiListAdapter mWiFiListAdapter;
    /**
     * 扫描的WIFI结果
     */
    private List<HashMap<String, String>> mWiFiScanResult = new ArrayList<HashMap<String, String>>();

    private TextView mHelpTv;
    private ImageView mHelpIv;
    private ImageView mBackIv;
    /**
     * SSID名称
     */
    private TextView mSSIDNameTv;
    /**
     * wifi是否处于连接状态
     */
    private TextView mWiFiLinkStatusTv;
    private ImageView mWifiLinkStatusIv;
    /**
     * wifiAdmin
     */
    private WiFiAdmin mWiFiAdmin;
    private Context context;
    /**
     * This stays null until setStoredSSID is called, and while it is null every list tap shows the
     * wrong-SSID toast.
     */
    private String storedSSID;
    private TextView mTipsTv;

    /**
     * This holds the last state seen by the receiver. It is written only inside onReceive.
     */
    private NetworkInfo.State mCurrentWifiState;

    /**
     * The flag guards against registering twice and against unregistering a receiver that is not
     * registered, which Context.unregisterReceiver rejects with an exception.
     */
    private boolean mReceiverRegistered;

    /**
     * This is indexed by WifiManager.calculateSignalLevel(rssi, 5), which returns 0 to 4, matching
     * the five entries.
     */
    private int[] mWifiLevelRes = new int[]{
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_0,
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_1,
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_2,
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_3,
            com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_4};

    /**
     * This is indexed by the parsed LEVEL value of a scan entry, so that value must be 0 to 4.
     */
    private int[] mWifiListLevelRes = new int[]{
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_0,
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_1,
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_2,
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_3,
            com.calmeto.smarthotwater.R.drawable.link_wifi_lock_4};

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.link_fragment_link_connect;
    }

    @Override
    public void initView() {
        mSSIDNameTv = (TextView) getView().findViewById(com.calmeto.smarthotwater.R.id.tv_ssid);
        mWiFiLinkStatusTv = (TextView) getView().findViewById(com.calmeto.smarthotwater.R.id.tv_wifi_link_status);
        mWifiLinkStatusIv = (ImageView) getView().findViewById(com.calmeto.smarthotwater.R.id.iv_wifi_link_status);
        mWiFiListView = (ListView) getView().findViewById(com.calmeto.smarthotwater.R.id.lv_wifi_list);
        mHelpTv = (TextView) getView().findViewById(com.calmeto.smarthotwater.R.id.tv_system_link_tip);
        mBackIv = (ImageView) getView().findViewById(com.calmeto.ble.R.id.iv_back);
        mTipsTv = (TextView) getView().findViewById(com.calmeto.smarthotwater.R.id.tv_tips);
        mHelpIv = (ImageView) getView().findViewById(com.calmeto.login.R.id.iv_help);
    }

    @Override
    public void initData() {
        context = getActivity();
        mWiFiAdmin = ((LinkMainActivity) getActivity()).getWifiAdmin();
        // onResume also registers the receiver, so the flag set here stops a second registration
        // whichever runs first.
        getActivity().registerReceiver(mWiFiStateChangedReceiver, WiFiAdmin.getWifiIntentFilter());
        mReceiverRegistered = true;
        mWiFiScanResult.clear();
        // The adapter keeps a reference to mWiFiScanResult itself, so clearing or filling that
        // list and then calling notifyDataSetChanged is how the rows change.
        mWiFiListAdapter = new WiFiListAdapter(mWiFiScanResult);
        mWiFiListView.setAdapter(mWiFiListAdapter);
        mBackIv.setVisibility(View.VISIBLE);
        mHelpIv.setVisibility(View.VISIBLE);
        mTipsTv.setText(getString(com.calmeto.ble.R.string.link_reconnect_fail_tip));

        WifiInfo wifiInfo = mWiFiAdmin.getCurrentInfo();
        // With no connection info, the header shows an unknown SSID, the connecting text and the
        // weakest signal icon.
        if (wifiInfo == null) {
            mSSIDNameTv.setText(getString(com.calmeto.ble.R.string.link_connect_ssid_unknown));
            mWiFiLinkStatusTv.setText(getString(com.calmeto.ble.R.string.link_connect_wifi_connecting));
            mWifiLinkStatusIv.setImageResource(com.calmeto.smarthotwater.R.drawable.link_wifi_rssi_middle_green_0);
        } else {
            String ssid = wifiInfo.getSSID();
            if (TextUtils.isEmpty(ssid)) {
                mSSIDNameTv.setText(getString(com.calmeto.ble.R.string.link_connect_ssid_unknown));
            } else {
                mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
            }
            int rssi = wifiInfo.getRssi();
            // Five buckets give levels 0 to 4. For example, an RSSI of -50 dBm gives level 4 and
            // -100 dBm gives level 0.
            int level = WifiManager.calculateSignalLevel(rssi, 5);
            mWifiLinkStatusIv.setImageResource(mWifiLevelRes[level]);
            mWiFiLinkStatusTv.setText(getString(com.calmeto.ble.R.string.link_connect_wifi_connected));
        }

        mHelpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action string opens the system Wi-Fi settings screen.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }
        });
        mWiFiListView.setOnItemClickListener(this);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkMainActivity) mActivity).selectTab(0);
            }
        });
        mHelpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpIntent = new Intent(mActivity, LinkHelpActivity.class);
                startActivity(helpIntent);
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The scan list is rebuilt each time the fragment becomes visible again.
        if (!hidden) {
            refreshWiFiList();
        }
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 刷新Wi-Fi列表
     */
    private void refreshWiFiList() {
        // getView is null before the view exists and after it is destroyed, and the refresh is
        // skipped in those cases.
        if (getView() != null) {
            mWiFiAdmin.openNetCard();
            mWiFiScanResult.clear();
            refershWifiList();
            mWiFiListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The scanned SSID is wrapped in quotes so it matches the quoted form that
        // equalsIgnoreQuato gives storedSSID. For example, a scan of Home becomes "Home" and
        // matches a stored Home.
        String ssid = "\"" + mWiFiScanResult.get(position).get("SSID") + "\"";

        if (!equalsIgnoreQuato(ssid, storedSSID)) {
            CommonToast.longToast(mActivity, getString(com.calmeto.ble.R.string.link_reconnect_wrong_ssid));
            return;
        }
        //弹出输入密码Dialog框
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setIcon(android.R.drawable.ic_dialog_info);//设置标题的图标
        builder.setTitle(getString(com.calmeto.ble.R.string.link_input_pwd));//设置标题
        final EditText editText = new EditText(mActivity);// 输入框

        // The dialog holds only this pre-filled text field and has no buttons, so it can be closed
        // only by cancelling.
        editText.setText("12345678");
        builder.setView(editText);

        builder.setCancelable(true);//可用返回键关闭对话框
        builder.create().show();

    }

    private class WiFiListAdapter extends BaseAdapter {

        private List<HashMap<String, String>> mDatas;

        public WiFiListAdapter(List<HashMap<String, String>> datas) {
            mDatas = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the ViewHolder stored in their tag, so the view lookups run only
            // when a row is first inflated.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(), com.calmeto.smarthotwater.R.layout.link_item_wifi_list_connect_fragment, null);
                viewHolder.inverterIv = (ImageView) convertView.findViewById(com.calmeto.smarthotwater.R.id.iv_inverter);
                viewHolder.ssidTv = (TextView) convertView.findViewById(com.calmeto.smarthotwater.R.id.tv_ssid);
                viewHolder.signalIv = (ImageView) convertView.findViewById(com.calmeto.smarthotwater.R.id.iv_signal);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.ssidTv.setText("" + mDatas.get(position).get("SSID"));                       // 设置名称
            String levelStr = mDatas.get(position).get("LEVEL");
            // A missing or non-numeric LEVEL throws here, and a value outside 0 to 4 overruns
            // mWifiListLevelRes.
            int level = Integer.parseInt(levelStr);
            viewHolder.signalIv.setImageResource(mWifiListLevelRes[level]);
            return convertView;
        }

        class ViewHolder {
            ImageView inverterIv;
            TextView ssidTv;
            ImageView signalIv;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause normally unregisters first, so this runs only if the receiver is still
        // registered at destroy time.
        if (mReceiverRegistered) {
            mActivity.unregisterReceiver(mWiFiStateChangedReceiver);
            mReceiverRegistered = false;
        }
    }

    private boolean equalsIgnoreQuato(String name, String name1) {
        if (name == null || name1 == null) return false;
        // Quotes are added only when a name neither starts nor ends with one, so a name quoted on
        // one side only is compared as it is. For example, "Home (opening quote only) against
        // "Home" is false, and a null on either side is false.
        if (!(name.startsWith("\"") || name.endsWith("\"")))
            name = "\"" + name + "\"";
        if (!(name1.startsWith("\"") || name1.endsWith("\"")))
            name1 = "\"" + name1 + "\"";
        return name.equals(name1);
    }

    /**
     * 接收wifi状态变化的广播
     */
    private BroadcastReceiver mWiFiStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than NETWORK_STATE_CHANGED_ACTION is ignored, as is a broadcast
            // without the NetworkInfo extra.
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable parcel = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (parcel == null) return;
                NetworkInfo networkInfo = (NetworkInfo) parcel;
                NetworkInfo.State wifiState = networkInfo.getState();
                //获取wifi连接状态
                mCurrentWifiState = wifiState;
                // On CONNECTED, the header is refreshed from a fresh WifiInfo. If that is null,
                // the previous status text stays.
                if (mCurrentWifiState == NetworkInfo.State.CONNECTED) {
                    WifiInfo wifiInfo = mWiFiAdmin.getCurrentInfo();
                    if (wifiInfo == null) return;
                    mCurrentSSID = wifiInfo.getSSID();
                    int rssi = wifiInfo.getRssi();
                    int level = WifiManager.calculateSignalLevel(rssi, 5);
                    mWifiLinkStatusIv.setImageResource(mWifiLevelRes[level]);
                    mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(mCurrentSSID));
                    mWiFiLinkStatusTv.setText(getString(com.calmeto.ble.R.string.link_connect_wifi_connected));

                    Log.e(TAG, String.format("current ssid=%s; stored ssid=%s", mCurrentSSID, storedSSID));

                } else if (mCurrentWifiState == NetworkInfo.State.CONNECTING) {
                    mWiFiLinkStatusTv.setText(getString(com.calmeto.ble.R.string.link_connect_wifi_connecting));
                } else if (mCurrentWifiState == NetworkInfo.State.DISCONNECTING) {
                    mWiFiLinkStatusTv.setText(getString(com.calmeto.ble.R.string.link_connect_wifi_disconnecting));
                } else {
                    mWiFiLinkStatusTv.setText(getString(com.calmeto.ble.R.string.link_connect_wifi_disconnected));
                }
            }
        }
    };

    /**
     * 刷新可连接WIFI列表
     */
    private void refershWifiList() {
        if (mWiFiScanResult.size() > 0) {
            mWiFiScanResult.clear();
        }
        // Each entry supplied by getWiFiScanResult is read by the adapter through its SSID and
        // LEVEL keys.
        mWiFiScanResult.addAll(mWiFiAdmin.getWiFiScanResult());
        mWiFiListAdapter.notifyDataSetChanged();
    }

    /**
     * This must be called before the user taps the list, because it sets the SSID every tap is
     * checked against.
     */
    public void setStoredSSID(String storedSSID) {
        this.storedSSID = storedSSID;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WiFiAdmin is fetched again from the host activity on each resume.
        mWiFiAdmin = ((LinkMainActivity) getActivity()).getWifiAdmin();
        if (!mReceiverRegistered) {
            getActivity().registerReceiver(mWiFiStateChangedReceiver, WiFiAdmin.getWifiIntentFilter());//注册广播
            mReceiverRegistered = true;
        }
        refershWifiList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means header updates arrive only while the fragment is resumed, until
        // onResume registers again.
        if (mReceiverRegistered) {
            mActivity.unregisterReceiver(mWiFiStateChangedReceiver);
            mReceiverRegistered = false;
        }
    }
}
