/*
 * Shows the phone's current Wi-Fi SSID and a link-status line while setting up the collector, and
 * posts the same two strings as a WifiInfoEvent on EventBus each time it refreshes them. Status
 * comes from three places: a broadcast receiver for network state changes, a Runnable that the
 * Handler reposts every five seconds to poll the ModbusTCPService collector status, and direct
 * refreshes from onHiddenChanged and initService. When the network moves into CONNECTED, the
 * receiver gets the local and server IPs from WiFiAdmin. It then calls initCollector on the
 * activity's service, but only while the fragment is attached and visible. initData creates the
 * Handler, registers the receiver, sets the first texts and starts polling; onDestroy unregisters
 * the receiver and cancels every pending callback.
 */
package com.calmeto.wificonfig.Link.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.base.ui.BaseFragment;
import com.calmeto.base.util.EbLog;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.ble.R;
import com.calmeto.network.testlog.XLog;
import com.calmeto.wificonfig.Link.bean.WifiInfoEvent;
import com.calmeto.wificonfig.Link.misc.Net;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.activity.LinkHelpActivity;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;
import com.calmeto.wificonfig.Link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LinkNewConnectFragment extends BaseFragment {

    private final static String LOG_TAG = "LinkNewConnectFragment";
    private static final int REQUEST_GPS_SETTING = 101;
    protected static final String TAG = "ClientConnectFragment";
    private TextView mSSIDNameTv;
    private TextView mWiFiLinkStatusTv;
    private ImageView mBackIv;
    private ImageView mHelpIv;
    private TextView mTvConnectWifi;
    public final static String EXTRA_SSID = "com.calmeto.wificonfig.Link.ui.LinkConnectFragment.EXTRA_SSID";
    public final static String PARAM_SSID = "param_ssid";
    private List<HashMap<String, String>> mWiFiScanResult = new ArrayList<HashMap<String, String>>();
    private String mCurrentSSID;
    private boolean isChecked = false;
    private WiFiAdmin mWiFiAdmin;
    private NetworkInfo.State mCurrentWifiState;
    /**
     * Last code returned by service.isCollectorConnection(), written by each poll; it stays -1
     * until the first poll that finds a service.
     */
    private int collectorStatus = -1;
    /**
     * Updated by onHiddenChanged. While true, both the receiver and initService skip
     * initCollector, so a hidden page never starts a collector session.
     */
    private boolean isPageHidden;
    /**
     * Delay in milliseconds (5 * 1000 = 5000), used both for the first poll and for each time the
     * polling Runnable reposts itself.
     */
    private int STATUS_REFRESH_TIME = 5 * 1000;
    private Handler handler;
    /**
     * Starts as UNKNOWN, so the first CONNECTED broadcast counts as a transition and can start the
     * collector; it is overwritten after every broadcast that carries network info.
     */
    private NetworkInfo.State previousState = NetworkInfo.State.UNKNOWN;
    /**
     * Filled lazily by the polling Runnable from LinkMainActivity.getService(); the receiver uses
     * its own local lookup instead of this field.
     */
    private ModbusTCPService service;
    /**
     * Both initData and onResume register the receiver, and this flag keeps the second call from
     * registering it twice.
     */
    private boolean mReceiverRegistered;
    /**
     * Returns the SSID as last stored by the receiver or initService, in the form
     * WifiInfo.getSSID() gives it, which on Android may include surrounding quotes; it is null
     * until one of them stores a value.
     */
    public String getCurrentSSID() {
        return mCurrentSSID;
    }

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.link_new_fragment_link_connect;
    }

    @Override
    public void initListener() {
        // Both listeners dereference views found in initView, so initListener must run after
        // initView or these calls throw.
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkMainActivity)mActivity).back();
            }
        });
        mHelpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LinkHelpActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initView() {
        // Views are looked up through getView(), so this only works once the fragment's view has
        // been created.
        mSSIDNameTv = getView().findViewById(com.calmeto.smarthotwater.R.id.tv_ssid);

        mBackIv = getView().findViewById(com.calmeto.smarthotwater.R.id.iv_left_back);
        mHelpIv = getView().findViewById(com.calmeto.login.R.id.iv_help);
        mTvConnectWifi = (TextView)getView().findViewById(com.calmeto.smarthotwater.R.id.tv_connect_wifi);
        mWiFiLinkStatusTv = getView().findViewById(com.calmeto.smarthotwater.R.id.tv_wifi_link_status);
    }




    /**
     * Builds the hint text from a string resource and makes a fixed-length run of it clickable,
     * bold and dark; tapping that run opens the system Wi-Fi settings screen.
     */
    private void setSystemSettingStyle(){
        final SpannableStringBuilder style = new SpannableStringBuilder();
        final String content = mContext.getString(R.string.link_wifi_list_to_system);
        //设置文字
        style.append(content);

        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the platform link colour but drops the underline; the colour span added
                // below then sets the final colour of the run.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false); //去掉下划线
            }
        };
        String style_txt = mContext.getString(R.string.link_conn_system_style_txt);
        if (LanguageUtil.checkLanguageZh()){
            int start = 0;
            int end = 0;
            try{
                // Chinese layout: the run starts right after style_txt and covers 4 characters.
                // For example, if style_txt is found at index 10 and is 3 characters long, the
                // span covers 13 to 17.
                start = content.indexOf(style_txt) + style_txt.length();
                end = start + 4;
            }catch (Exception e){
                e.printStackTrace();
            }

            style.setSpan(clickableSpan,start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvConnectWifi.setText(style);
            //设置部分文字颜色
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#332C2B"));
            style.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //配置给TextView
            mTvConnectWifi.setMovementMethod(LinkMovementMethod.getInstance());
            mTvConnectWifi.setText(style);
        }else{
            int start = 0;
            int end = 0;
            try{
                // Other languages: the run starts one character past the end of style_txt and
                // covers 16 characters. For example, index 20 and length 5 give a span from 26 to
                // 42.
                start = content.indexOf(style_txt) + style_txt.length()+1;
                end = start + 16;
            }catch (Exception e){
                e.printStackTrace();
            }

            style.setSpan(clickableSpan,start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvConnectWifi.setText(style);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#332C2B"));
            style.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //配置给TextView
            mTvConnectWifi.setMovementMethod(LinkMovementMethod.getInstance());

        }
        // Sets the finished builder with all of its spans; in the non-Chinese branch this is the
        // only setText call made after the colour and bold spans are added.
        mTvConnectWifi.setText(style);

    }

    /**
     * 实现 广播接收器的功能， 收到 wifi的 变化方法
     */
    private BroadcastReceiver mWiFiStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {

                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    EbLog.e("wifi state >> :" + state);
                    // Only a move into CONNECTED reads addresses and may start the collector.
                    // Repeated CONNECTED broadcasts fall through to the next branch, which only
                    // resets the status text, so the collector is not initialised again on the
                    // same connection.
                    if (state == NetworkInfo.State.CONNECTED && previousState != NetworkInfo.State.CONNECTED) {
                        WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
                        if (currentInfo != null) {
                            int serverIpAddress;
                            int ipAddress;
                            String currentSSID = mCurrentSSID;
                            mCurrentSSID = currentInfo.getSSID();
                            ipAddress =currentInfo.getIpAddress();
                            // Both the device address and the server address are turned into
                            // strings with the Net helper before they are handed to initCollector.
                            String newIPString = Net.ip2StrReverseOrder(ipAddress);
                            serverIpAddress = mWiFiAdmin.getServerIpAddress();
                            String serverIpString = Net.ip2StrReverseOrder(serverIpAddress);
                            // Clears the activity's static collectorVersion on every new
                            // connection.
                            LinkMainActivity.collectorVersion =null;
                            EbLog.e("本机IP地址:"+ipAddress+"   str:"+newIPString+"---serviceIp:"+serverIpAddress+">>>str:"+serverIpString);
                            ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                            // The service comes from the activity at broadcast time. If it is
                            // null, detached or hidden, the collector is not started here;
                            // initService can start it later.
                            if (mAttached && service != null && !isPageHidden) {
                                service.initCollector(mCurrentSSID, newIPString, serverIpString);
                            }
                            //获取wifi连接的强度值,0~---4
                            int level = WifiManager.calculateSignalLevel(currentInfo.getRssi(), 4);
                            //获取当前连接wifi的名称
                            WifiManager wifi_service = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiinfo = wifi_service.getConnectionInfo();
                            //得到连接的wifi名称
                            String wifiName = wifiinfo.getSSID();
                            String connect_wifi_name = wifiName.replace("\"","");
                            XLog.d("getConnectWifiSsid", "connect_wifi_name：" + connect_wifi_name);
                            XLog.d("getConnectWifiSsid", "SSID：" + connect_wifi_name);
                            XLog.d("d", "wifi名称" + mCurrentSSID + "截取后的" + mWiFiAdmin.trimSSIDQuato(mCurrentSSID));
                            // mCurrentSSID keeps the raw SSID, while the view shows the value
                            // after trimSSIDQuato.
                            mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(mCurrentSSID));
                            mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));
                        }
                    } else if (state == NetworkInfo.State.CONNECTED) {
                        mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));
                    } else if (state == NetworkInfo.State.CONNECTING) {
                        mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));
                    }else if (state == NetworkInfo.State.DISCONNECTING) {
                        mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_disconnecting));
                    } else {
                        mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_disconnected));
                    }
                    // Posted after every handled broadcast, reading the texts back from the views,
                    // so subscribers receive exactly what is on screen.
                    EventBus.getDefault().post(new WifiInfoEvent(mSSIDNameTv.getText().toString(),mWiFiLinkStatusTv.getText().toString()));
                    previousState = state;
                }
            }
        }
    };



    /**
     * Each run refreshes the SSID views, fetches the service if it is missing, turns the collector
     * status into a status string and then reposts itself, so it repeats every 5 seconds until
     * onDestroy clears the Handler.
     */
    Runnable initProtoRunnable = new Runnable() {
        public void run() {
            refreshWiFiList();
            if (service == null){
                service = ((LinkMainActivity)mActivity).getService();
            }
            if (service != null){
                collectorStatus = service.isCollectorConnection(); /* 数采状态 1, 已连接; -1/-2 未连接到数采; 0:已准备好了 */
                int messageRs = -1;
                // For example, -2 shows disconnected, and -1, 0 or 1 show connected. Any other
                // value leaves messageRs at -1, so the text from refreshWiFiList stays.
                switch (collectorStatus) {
                    case -2:
                        messageRs = R.string.link_connect_wifi_disconnected;
                        break;
                    case -1:
                    case 0:
                    case 1:
                        messageRs = R.string.link_connect_wifi_connected;
                        break;
                }
                // The string is resolved only when a context exists and is set only when an
                // Activity is still attached, and the view update is posted to the UI thread.
                if (messageRs != -1 && mContext != null) {
                    final String msg = mContext.getResources().getString(messageRs);

                    Activity activity = getActivity();
                    if (activity != null){
                        activity.runOnUiThread(() ->{
                            mWiFiLinkStatusTv.setText(msg);
                        });

                    }
                }
                EbLog.e("postdelay, the current status（-1，未连接到数采，0：已就绪，1：已连接）: "+collectorStatus);
            }else{
                // The service may not be ready yet; the lookup is retried here and on the next
                // run.
                service = ((LinkMainActivity)mActivity).getService();
                EbLog.e("service为空");
            }
            // The repost happens whether or not a service was found, so polling keeps going until
            // the callbacks are removed.
            handler.postDelayed(this, STATUS_REFRESH_TIME);

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Gets the WiFiAdmin again on each resume; requireActivity throws if the fragment is not
        // attached.
        mWiFiAdmin = ((LinkMainActivity) requireActivity()).getWifiAdmin();
        registerWifiReceiver();
    }

    private void registerWifiReceiver() {
        if (!mReceiverRegistered) {
            getActivity().registerReceiver(mWiFiStateChangedReceiver, WiFiAdmin.getWifiIntentFilter());
            mReceiverRegistered = true;
        }
    }




    @Override
    public void initData() {
        mWiFiAdmin = ((LinkMainActivity)getActivity()).getWifiAdmin();
        // The polling Runnable and onDestroy both use this Handler, so initData must run before
        // either of them.
        handler = new Handler();
        // The receiver is registered once, here or in onResume, and unregistered in onDestroy.
        registerWifiReceiver();

        mWiFiScanResult.clear();
        WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
        // With no connection info, the SSID reads unknown and the status reads connecting;
        // otherwise the status reads connected.
        if (currentInfo == null) {
            mSSIDNameTv.setText(getString(R.string.link_connect_ssid_unknown));
            mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));

        } else {
            String ssid = currentInfo.getSSID();
            if (TextUtils.isEmpty(ssid)){
                mSSIDNameTv.setText(getString(R.string.link_connect_ssid_unknown));
            }else{
                mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
            }
            int level = currentInfo.getRssi();
            mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));

        }
        // The first poll runs 5 seconds after initData, not at once.
        handler.postDelayed(initProtoRunnable, STATUS_REFRESH_TIME);
        setSystemSettingStyle();
        // Sends the first texts so subscribers have a value before any broadcast or poll arrives.
        EventBus.getDefault().post(new WifiInfoEvent(mSSIDNameTv.getText().toString(),mWiFiLinkStatusTv.getText().toString()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(LOG_TAG, "fragment hidden changed:" + hidden);
        isPageHidden = hidden;
        // When the page is shown again, the views are refreshed at once instead of waiting for the
        // next poll.
        if(!hidden){
            refreshWiFiList();
        }
    }

    /**
     * Does nothing while detached. A null WifiInfo shows unknown and connecting, and an empty SSID
     * shows unknown. If trimSSIDQuato returns an empty string for a non-empty SSID, the status
     * reads connecting; otherwise it reads connected. Each call ends by posting the displayed
     * texts.
     */
    public void refreshWiFiList(){
        if (!mAttached){
            return;
        }
        WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
        if (currentInfo == null) {
            mSSIDNameTv.setText(getString(R.string.link_connect_ssid_unknown));
            mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));

        } else {
            String ssid = currentInfo.getSSID();
            if (TextUtils.isEmpty(ssid)){
                mSSIDNameTv.setText(getString(R.string.link_connect_ssid_unknown));
            }else{
                if (TextUtils.isEmpty(mWiFiAdmin.trimSSIDQuato(ssid))){
                    mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
                    mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));

                }else{
                    mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
                    mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));
                }
            }

        }
        EventBus.getDefault().post(new WifiInfoEvent(mSSIDNameTv.getText().toString(),mWiFiLinkStatusTv.getText().toString()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing callbacks with a null token cancels the pending polling Runnable, which stops
        // the five-second loop.
        mActivity.unregisterReceiver(mWiFiStateChangedReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes a service from the caller and returns early, without touching the views, when there is
     * no connection info. When attached, it stores the raw SSID and refreshes the views; it then
     * starts the collector under the same attached and visible conditions as the receiver.
     */
    public void initService(ModbusTCPService service) {
        String ssidStr, newIPString, serverIpString;
        int currentIp;
        WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
        if (currentInfo == null) {
            Log.d(TAG, "current no wifi connected");
            return;
        }
        currentIp = currentInfo.getIpAddress();
        newIPString = Net.ip2StrReverseOrder(currentIp);
        serverIpString = Net.ip2StrReverseOrder(mWiFiAdmin.getServerIpAddress());
        ssidStr = currentInfo.getSSID();
        if (mAttached) {
            mCurrentSSID = ssidStr;
            refreshWiFiList();
        }
        if (mAttached && service != null && !isPageHidden) {
            EbLog.e("service WiFi信息：ssidStr:"+ssidStr+",newIPString:"+newIPString+",serverIpString:"+serverIpString+",》》》》》LinkConnectFragment状态："+isPageHidden);
            service.initCollector(ssidStr, newIPString, serverIpString);
        }
    }


}
