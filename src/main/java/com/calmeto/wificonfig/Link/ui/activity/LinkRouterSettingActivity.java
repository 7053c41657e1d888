/*
 * Lets the user pick or type a router SSID and password and send them to a device through the
 * bound ModbusTCPService, then waits for that device to come back on the expected network. Binding
 * the service starts an automatic query: first the device version, then, depending on that
 * version, a list of nearby networks that is shown in a popup. Saving runs a chain of three writes
 * (SSID, password, then a final code-29 write), each sent from the reply handler of the one before
 * on mHandler. Query replies arrive on reqHandler instead. Static flags and the shared reqVerCount
 * counter track retries and whether messages may be shown.
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.calmeto.base.dialog.CommonDialog;
import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.util.EbLog;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.bean.WifiListBean;
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.custom.MessageDialogFragment;
import com.calmeto.wificonfig.Link.custom.RouterTipDialogFragment;
import com.calmeto.wificonfig.Link.custom.WifiListPopupWindow;
import com.calmeto.wificonfig.Link.modbus.SetCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkGetDeviceDataReq;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkSetCollectorReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class LinkRouterSettingActivity extends AnimateBaseActivity {

    private final static String TAG = "RouterSetting";

    /**
     * Message what codes that mHandler dispatches on for the three chained writes and their shared
     * failure path. RESULT_FAILED has value 3, the same literal that sendConnectRequest passes as
     * its failure code.
     */
    private final static int RESULT_SSID_SET = 0x00;
    private final static int RESULT_PWD_SET = 0x01;
    private final static int RESULT_REBOOT = 0x02;
    private final static int RESULT_FAILED = 0x03;


    private TextView mHeaderActionTv;
    private TextView mHeaderTitleTv;
    private ImageView mHeaderBackTv;
    private ImageView mHeaderHelpIv;


    private EditText mSSIDEt;
    private EditText mPwdEt;
    private EditText mPwdEtAgain;

    private ImageView mPwdVisibleSwitcherIv;
    private ImageView mPwdVisibleSwitcherIvAgain;

    private ModbusTCPService modbusTCPService;
    private ImageView mSSIDSelectorIv;
    private LinearLayout mSavingProgressView;
    /**
     * SSID handed over by the launching screen, with quotes trimmed. The reconnect timer polls the
     * service for this network, and onWifiChange compares every new network against it.
     */
    private String storedSSID;

    /**
     * Captured by configRouter and read later by sendConnectRequest and handleSSIDResult, so the
     * values sent stay fixed for the whole save chain even if the fields are edited meanwhile.
     */
    private String ssid;
    private String pwd;
    /**
     * Retry limit for query replies. reqVerCount goes 0 to 1 to 2, so a query is sent at most
     * three times before the handler gives up.
     */
    private final static int SEND_REQUEST_COUNT = 2;
    /**
     * One retry counter shared by the version query, the list query and the save chain. Each flow
     * resets it (resetSetting, configRouter) before starting, because a leftover count would cut
     * its retries short.
     */
    private int reqVerCount = 0;
    /**
     * Static, so it is shared by every instance of this screen. The value -1 means unknown and
     * makes queryWifiListFromCollector ask for the version first. Other values come from
     * Utils.checkCollectorVerLevel and choose the branch taken in queryWifiListFromCollector.
     */
    private static int deviceVersion = -1;
    private CommonDialog tipsDialog;
    FrameLayout rootLayout;
    /**
     * Message what codes for the two query replies handled by reqHandler. RESULT_FAILED is passed
     * next to them as the failure code.
     */
    private int RESULT_QUERY_COLLECTOR_MSG = 1011;
    private int RESULT_QUERY_WIFI_LIST = 1012;
    //WiFi列表解析成基类
    private List<WifiListBean> wifiList;
    /**
     * True while a version or list query has been written and its reply is still pending. The
     * selector and refresh handlers check it, so that they show the loading dialog instead of
     * sending a second request. It is static, like deviceVersion.
     */
    private static boolean requestWifiListFlag = false;
    private CustomLoadingDialog dialog;
    private final static int REQUEST_WIFI_LIST_TIME_OUT = 11000;

    /**
     * Set of characters accepted by the three key listeners below. DigitsKeyListener drops any
     * typed character outside this set, so the SSID and password fields only ever hold these
     * characters.
     */
    private String DIGITS = "!\"#$%&amp;'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
    /**
     * Filter for the SSID field. Its plain text input type is what TextView.setKeyListener copies
     * onto the field.
     */
    private DigitsKeyListener asciiDigitsKeyListener = new DigitsKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return DIGITS.toCharArray();
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT;
        }
    };

    /**
     * Same filter with a hidden-password input type. Both password fields use it while their text
     * is masked.
     */
    private DigitsKeyListener asciiDigitsPwdKeyListener = new DigitsKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return DIGITS.toCharArray();
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
    };

    /**
     * Same filter with a visible-password input type. switchPwdVisibleState swaps a field between
     * this listener and asciiDigitsPwdKeyListener.
     */
    private DigitsKeyListener asciiDigitsVisiblePwdKeyListener = new DigitsKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return DIGITS.toCharArray();
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
    };

    /**
     * Started by reconnect once the final write has succeeded. Its behaviour is set up in the
     * initializer further down.
     */
    private CountDownTimer mReconnectTimer;

    /**
     * A single 10 s window, started by sendConnectRequest, that covers all three writes. Only the
     * failure paths and a successful reboot reply cancel it, so a chain that stalls at any step
     * ends with the timeout message.
     */
    private CountDownTimer mResponseCountDownTimer;
    private WifiListPopupWindow wifiListPopupWindow;
    /**
     * True while the automatic query started on service connection is running. While it is set,
     * showToast, showLoading and showWifiListDialog stay silent. showErrorDialog clears it instead
     * of showing anything, which makes later messages visible again.
     */
    private static boolean initLoadingFlag;
    RouterTipDialogFragment routerTipDialogFragment;

    /**
     * Connection callbacks for the bind made in initView. Until onServiceConnected runs,
     * modbusTCPService stays null.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service returning its LocalBinder. initLoadingFlag is set
            // before the query, so every reply that follows is handled as a silent background
            // load.
            modbusTCPService = ((ModbusTCPService.LocalBinder) service).getService();
            if (modbusTCPService != null){
                initLoadingFlag = true;
                //连接成功后主动查询WiFi列表
                queryWifiListFromCollector();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Reads the expected SSID, binds the service and wires the views. Each key listener is
     * installed here, before the user can type.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Objects.requireNonNull throws if the activity starts without extras. The quote-trimmed
        // SSID extra becomes the network this screen expects the device to rejoin.
        Bundle bundle = getIntent().getExtras();
        Objects.requireNonNull(bundle);
        if (bundle != null){
            storedSSID = Utils.trimSSIDQuato(bundle.getString("com.calmeto.wificonfig.Link.ui.LinkConnectFragment.EXTRA_SSID"));
        }
        // BIND_AUTO_CREATE creates the service if it is not already running. The automatic query
        // begins only when the connection callback arrives.
        Intent intent = new Intent(this, ModbusTCPService.class);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);

        rootLayout = findViewById(com.calmeto.smarthotwater.R.id.router_setting_root_layout);
        mHeaderTitleTv = findViewById(com.calmeto.smarthotwater.R.id.tv_main_title);
        mHeaderActionTv = findViewById(com.calmeto.smarthotwater.R.id.tv_action);
        mHeaderBackTv = findViewById(R.id.iv_back);
        mHeaderHelpIv = findViewById(com.calmeto.login.R.id.iv_help);
        mSSIDEt = findViewById(com.calmeto.smarthotwater.R.id.et_ssid);
        mPwdEt = findViewById(com.calmeto.smarthotwater.R.id.et_password);
        mPwdEtAgain = findViewById(com.calmeto.smarthotwater.R.id.et_password_again);
        mSavingProgressView = findViewById(com.calmeto.smarthotwater.R.id.ll_saving_progress);
        mPwdVisibleSwitcherIv = findViewById(com.calmeto.smarthotwater.R.id.iv_pwd_visible_switcher);
        mPwdVisibleSwitcherIvAgain = findViewById(com.calmeto.smarthotwater.R.id.iv_pwd_visible_switcher_again);
        mSSIDSelectorIv = findViewById(com.calmeto.smarthotwater.R.id.iv_ssid_selector);

        // TextView.setKeyListener also takes the field's input type from the listener, so these
        // calls make both password fields masked from the start.
        mSSIDEt.setKeyListener(asciiDigitsKeyListener);
        mPwdEt.setKeyListener(asciiDigitsPwdKeyListener);
        mPwdEtAgain.setKeyListener(asciiDigitsPwdKeyListener);
    }

    @Override
    public void initData() {
        mHeaderActionTv.setVisibility(View.VISIBLE);
        mHeaderTitleTv.setVisibility(View.VISIBLE);
        mHeaderBackTv.setVisibility(View.VISIBLE);
        mHeaderHelpIv.setVisibility(View.GONE);
        mHeaderActionTv.setText(getString(R.string.link_collector_setting));
        mHeaderTitleTv.setText(getString(R.string.link_network_network_setting));
        mSavingProgressView.setVisibility(View.GONE);
        // A password input type can switch a field to a monospace typeface. The default typeface
        // is therefore restored here, and again after each visibility toggle.
        mPwdEt.setTypeface(Typeface.DEFAULT);
        mPwdEtAgain.setTypeface(Typeface.DEFAULT);
        // A single loading dialog that showLoading reuses. reqHandler and showErrorDialog dismiss
        // it.
        dialog = new CustomLoadingDialog(this, getResources().getString(R.string.link_loading), R.drawable.frame);
    }

    @Override
    public void initListener() {
        mPwdVisibleSwitcherIv.setOnClickListener(v -> switchPwdVisibleState(0));
        mPwdVisibleSwitcherIvAgain.setOnClickListener(v -> switchPwdVisibleState(1));
        mHeaderActionTv.setOnClickListener(v -> configRouter());
        // Queued list replies are removed before finishing, so reqHandler does not process them
        // for a screen that is closing.
        mHeaderBackTv.setOnClickListener(v -> {
            reqHandler.removeMessages(RESULT_QUERY_WIFI_LIST);
            finish();
        });
        // There are three cases. A cached list opens the popup without a new request. An automatic
        // load still in flight (both flags set) is made visible: clearing initLoadingFlag lets its
        // reply open the popup, and the loading dialog is shown. Otherwise the counters are reset
        // and the version/list query starts again with messages enabled.
        mSSIDSelectorIv.setOnClickListener(v -> {
            //刷新WIFI列表
             if (wifiList != null && wifiList.size() > 0) {//上一次读取WiFi列表
                showWifiListDialog(false);
            } else {//上一次读取失败，再次尝试
                if (initLoadingFlag && requestWifiListFlag) {
                    EbLog.e(String.format("query wifi list, initLoadingFlag:%s", initLoadingFlag));
                    initLoadingFlag = false;
                    showLoading();
                } else {//重复发一次请求
                    initLoadingFlag = false;
                    resetSetting();
                    queryWifiListFromCollector();
                }
            }
        });
    }

    /**
     * Forgets the version on each resume, so the next query reads it from the device again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        deviceVersion = -1;
    }

    /**
     * Writes request 0x05, whose reply reaches reqHandler as RESULT_QUERY_COLLECTOR_MSG. Nothing
     * happens while the service is unbound.
     */
    private void getDeviceVersion(){
        if (modbusTCPService != null){
            LinkGetDeviceDataReq linkGetDeviceDataReq = new LinkGetDeviceDataReq(new byte[]{0x05});
            boolean result = modbusTCPService.writeFrame(linkGetDeviceDataReq, new DefaultResponseHandler(RESULT_QUERY_COLLECTOR_MSG, RESULT_FAILED, reqHandler));
            EbLog.e(TAG, String.format("发送查询数采器版本，当前查询次数:%s, send result:%s", reqVerCount, result));
            // A false result means the frame was not written and no reply will come, so the
            // pending flag is cleared. On success the flag marks the reply as pending.
            if (!result) {
                requestWifiListFlag = false;
                showToast(R.string.link_collector_result_tip_error_status, false);
            } else {
                //显示等待框
                requestWifiListFlag = true;
                showLoading();
            }
        }
    }

    /**
     * Silent during the automatic load, so a background query on entry never shows a toast.
     */
    private void showToast(int strRes, boolean isShort){
        //主动去获取的，不需要提示
        if (initLoadingFlag) return;
        if (isShort) {
            CommonToast.shortToast(this, strRes);
        } else {
            CommonToast.longToast(this, strRes);
        }
    }

    /**
     * Also silent during the automatic load. runOnUiThread lets this be called from any thread.
     */
    private void showLoading(){
        //主动去获取的，不需要提示
        if (initLoadingFlag) return;
        runOnUiThread(() -> Utils.showDialogSilently(dialog));
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast: SSID length 1 to 30,
     * password and confirmation each 8 to 30 characters, then equality, then the version-specific
     * format check. For example, SSID "Home" with "12345678" typed twice passes the length checks,
     * while a password of "1234567" stops with the too-short message.
     */
    private void configRouter() {
        ssid = mSSIDEt.getText().toString().trim();
        pwd = mPwdEt.getText().toString().trim();
        String pwdAgain = mPwdEtAgain.getText().toString().trim();

        if (!TextUtils.isEmpty(ssid) && ssid.length() >= 1){
            if (ssid.length() > 30){
                CommonToast.longToast(this, R.string.link_network_ssid_set_tip_length_long_illegal);
                return;
            }
            // A confirmation shorter than 8 characters also produces the too-short message, even
            // when the first password is long enough.
            if (!TextUtils.isEmpty(pwd) && pwd.length() >= 8){
                if (!TextUtils.isEmpty(pwdAgain) && pwdAgain.length() >= 8){
                   if(pwd.length() > 30 || pwdAgain.length() > 30){
                       CommonToast.longToast(this, R.string.link_network_password_set_tip_length_long_illegal);
                       return;
                   }
                }else{
                    CommonToast.longToast(this, R.string.link_network_password_set_tip_length_short_illegal);
                    return;
                }
            }else{
                CommonToast.longToast(this, R.string.link_network_password_set_tip_length_short_illegal);
                return;
            }
        }else{
            CommonToast.longToast(this, R.string.link_network_ssid_set_tip_length_short_illegal);
            return;
        }
        // The comparison uses trimmed text, so spaces at either end are never sent to the device.
        if (!pwd.equals(pwdAgain)){
            CommonToast.longToast(this, R.string.link_password_tips);
            return;
        }

        EbLog.e("数采器固件版本：" + deviceVersion + ",区分");

        // Both values go through Utils.ssidFormatCheck with the current deviceVersion, which is
        // still -1 if the version was never read. Only results 0 and 6 let the save continue. The
        // SSID is checked first, so when both values fail, only the SSID message appears.
        int ssidResult = Utils.ssidFormatCheck(deviceVersion, ssid);
        int pwdResult =  Utils.ssidFormatCheck(deviceVersion, pwd);
        ssidCheckFormat(ssidResult, 0,false);
        if(ssidResult != 0 && ssidResult != 6){
            return;
        }
        ssidCheckFormat(pwdResult, 1,false);
        if(pwdResult != 0 && pwdResult!= 6){
            return;
        }

        // Reset so that handleFailed counts retries for this save attempt only.
        reqVerCount = 0;
        sendConnectRequest();
    }

    /**
     * Index 1 selects the confirmation field and its eye icon. Any other value selects the first
     * password field.
     */
    private void switchPwdVisibleState(int iewIndex){
        EditText editText = mPwdEt;
        ImageView imageView = mPwdVisibleSwitcherIv;
        if (iewIndex == 1){
            editText = mPwdEtAgain;
            imageView = mPwdVisibleSwitcherIvAgain;
        }
        // The field counts as visible only when its input type equals exactly
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, the value the visible listener sets.
        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            imageView.setImageResource(com.calmeto.smarthotwater.R.drawable.link_pwd_invisible);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The listener is set after setInputType because setInputType installs a default key
            // listener. Setting it again brings back the character filter.
            editText.setKeyListener(asciiDigitsPwdKeyListener);
        } else {
            imageView.setImageResource(com.calmeto.smarthotwater.R.drawable.link_pwd_visible);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setKeyListener(asciiDigitsVisiblePwdKeyListener);
        }
        // Keeps the cursor at the end of the text after the swap.
        editText.setSelection(editText.getText().length());
        editText.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Parses the list reply text into sorted beans. For example, "...dat:[Home,-40],[Lab,-70]}" is
     * cut to "[Home,-40],[Lab,-70]", split on "]," and stripped of brackets. That gives name
     * "Home" with level "-40", and name "Lab" with level "-70".
     */
    private static List<WifiListBean> getWifiListFromString(String str){
        if (str != null && str.length() > 0){
            try{
                // When "dat:" is missing, indexOf returns -1 and parsing starts at index 3. The
                // final character, expected to close the payload, is always dropped.
                str = str.substring(str.indexOf("dat:") + 4, str.length() - 1);
            }catch(Exception e){
                e.printStackTrace();
            }
            List<WifiListBean> resultList = new ArrayList<>();
            String[] array = null;
            try{
                array = str.split("],");
            }catch(Exception e){
                e.printStackTrace();
                return null;
            }
            // Each entry is split at its last comma, so a name that itself contains commas stays
            // whole. An entry with no comma throws in substring, is caught, and is skipped.
            for (String temp : array) {
                temp = temp.replace("[", "");
                temp = temp.replace("]", "");
                try{
                    WifiListBean bean = new WifiListBean();
                    bean.wifiName = temp.substring(0, temp.lastIndexOf(","));
                    bean.wifiLevel = temp.substring(temp.lastIndexOf(",") + 1);
                    resultList.add(bean);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // An empty result returns null, as does null or empty input, so callers only need to
            // test for null.
            if (resultList.size() > 0){
                Collections.sort(resultList);
                return resultList;
            }else{
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * Clears the shared retry count and the pending flag. It is called when a query flow ends and
     * before a fresh one starts.
     */
    private void resetSetting() {
        EbLog.d(TAG, "resetSetting重置参数");
        reqVerCount = 0;
        requestWifiListFlag = false;
    }

    /**
     * Chooses the next step from the cached version: -1 reads the version first (its reply calls
     * back here), 0 asks the user to type the network by hand, 2 asks for confirmation before
     * listing, and any other value requests the list at once.
     */
    private void queryWifiListFromCollector(){
        if (deviceVersion == -1){//还未获取数采器版本
            getDeviceVersion();
        }else if(deviceVersion == 0){
            showErrorDialog(R.string.link_query_wifi_list_ver_low_input_by_user, false);
        }else if (deviceVersion == 2){
            if (initLoadingFlag){//自动查询时不弹出提示
                initLoadingFlag = false;
                return;
            }
            // A new dialog is built only when none is showing, so repeated taps do not stack
            // dialogs.
            if (tipsDialog == null || !tipsDialog.isShowing()){
                tipsDialog = new CommonDialog(LinkRouterSettingActivity.this, R.style.CommonDialog, getString(R.string.link_query_wifi_list_succ_with_low_ver_tips), (dialog, confirm) -> {
                    if(confirm){
                        sendRequestOrder();
                    }
                    tipsDialog.dismiss();
                });
            }
            Utils.showDialogSilently(tipsDialog);
        }else{//设备版本满足，发送查询WiFi命令
            sendRequestOrder();
        }
    }

    /**
     * Writes request 0x31, whose reply reaches reqHandler as RESULT_QUERY_WIFI_LIST. Unlike
     * getDeviceVersion, a failed write leaves requestWifiListFlag unchanged.
     */
    private void sendRequestOrder() {
        EbLog.d(TAG, "   发送查询WiFi列表，当前查询次数：" + reqVerCount);
        //发送请求 获取扫描列表
        if (modbusTCPService != null){
            LinkGetDeviceDataReq linkGetDeviceDataReq = new LinkGetDeviceDataReq(new byte[]{0x31});
            boolean result = modbusTCPService.writeFrame(linkGetDeviceDataReq, new DefaultResponseHandler(RESULT_QUERY_WIFI_LIST, RESULT_FAILED, reqHandler));
            if (!result) {
                showToast(R.string.link_collector_result_tip_error_status, false);
            }else{
                requestWifiListFlag = true;
                showLoading();
            }
        }
    }

    /**
     * message.arg1 selects the text and whether to retry: 3 (busy) and 1 (timeout) retry, 2 (error
     * status) does not, and any other value shows an empty message. A retry restarts the whole
     * save chain from the SSID write. reqVerCount allows three retries (0 to 3); the fourth
     * failure shows the message and resets the count.
     */
    private void handleFailed(Message message){
        String toastTips;
        //超时与忙碌时重新发送
        boolean retry;
        switch (message.arg1){
            case 3:
                toastTips = getString(R.string.link_collector_result_tip_busy);
                retry = true;
                break;
            case 2:
                toastTips = getString(R.string.link_collector_result_tip_error_status);
                retry = false;
                break;
            case 1:
                toastTips = getString(R.string.link_collector_result_tip_timeout);
                retry = true;
                break;
            default:
                toastTips = "";
                retry = false;
                break;
        }
        // The timer and progress view are cleared even before a retry, because sendConnectRequest
        // starts them again.
        mResponseCountDownTimer.cancel();
        mSavingProgressView.setVisibility(View.GONE);
        setUIEnable();
        if(retry){
            if(reqVerCount < 3){
                reqVerCount ++;
                sendConnectRequest();
                return;
            }else{
                reqVerCount = 0;
            }
        }
        if (getSupportFragmentManager() != null) {
            MessageDialogFragment.newInstance(toastTips).show(getSupportFragmentManager(), getClass().getName());
        }
    }

    /**
     * Handles the reply to the third write. Status 0 hides the progress view and starts reconnect
     * monitoring with the controls still disabled. Any other status shows the failure message. If
     * arg1 is not 0, nothing happens here, and mResponseCountDownTimer ends the attempt.
     */
    private void handleRebootResult(Message message){
        Log.e(TAG, "reboot handleResult=" + message.toString());
        String toastTips;
        if(message.arg1 == 0){
            SetCollectorRsp rsp = (SetCollectorRsp) message.obj;
            if(rsp.status == 0){
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                reconnect();
            }else{
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                toastTips = getString(R.string.link_network_set_resp_tip_failed);
                if (getSupportFragmentManager() != null) {
                    MessageDialogFragment.newInstance(toastTips).show(getSupportFragmentManager(), getClass().getName());
                }
            }
        }
    }

    /**
     * The popup is created once, with the shared listener. Later calls hand it the new list only
     * when isRefresh is true; the selector tap that reuses a cached list passes false.
     */
    private void showWifiListDialog(boolean isRefresh) {
        //主动去获取的，不需要提示
        if (initLoadingFlag) return;
        if (wifiListPopupWindow == null) {
            wifiListPopupWindow = new WifiListPopupWindow(this, wifiList, listener);
        } else {//不是第一次弹出，需要刷新数据
            if (isRefresh){
                wifiListPopupWindow.setWiFiScanResult(wifiList);
                EbLog.d(TAG, "   showWifiListDialog  刷新列表数据");
            }
        }
        wifiListPopupWindow.setTouchable(true);
        wifiListPopupWindow.setFocusable(true);
        // Dims the activity window to alpha 0.3 while the popup is open. The dismiss listener,
        // replaced on every call, sets alpha back to 1 and clears the dim flag.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        wifiListPopupWindow.setOnDismissListener(() -> {
            params.alpha = 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        closeKeyboard(this);
        // The popup is shown only while the activity is not finishing, because it needs a live
        // window.
        if (!isFinishing()){
            wifiListPopupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            wifiListPopupWindow.showAsDropDown(rootLayout,100,100);
        }
    }

    private WifiListPopupWindow.WiFiListDialogListener listener =
            new WifiListPopupWindow.WiFiListDialogListener() {
                @Override
                public void onDialogPositiveClick(WifiListPopupWindow wifiListPopupWindow) {
                    // An empty selection leaves the SSID field unchanged. Otherwise the chosen
                    // name is copied in with the cursor at its end.
                    String ssid = wifiListPopupWindow.getSsid();
                    if (!TextUtils.isEmpty(ssid)) {
                        mSSIDEt.setText(ssid);
                        mSSIDEt.setSelection(ssid.length());
                    }
                }

                @Override
                public void onDialogDataRefreshClick() {
                    // A refresh tap while a query is pending only shows the loading dialog.
                    // Otherwise it starts a new list query directly, without reading the version
                    // again.
                    if (requestWifiListFlag){
                        showLoading();
                    }else{
                        resetSetting();
                        sendRequestOrder();
                    }
                }

                @Override
                public void onDialogNegativeClick(WifiListPopupWindow wifiListPopupWindow) {

                }
            };

    /**
     * Handles the replies to both queries. It dismisses the loading dialog first and returns false
     * on every path.
     */
    private Handler reqHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A null message only clears the pending flag.
            if (msg == null) {
                requestWifiListFlag = false;
                EbLog.d(TAG, " tips ,成功，msg为null：requestWifiListFlag：" + requestWifiListFlag);
                return false;
            }
            Utils.dimissDialogSilently(dialog);
            EbLog.e(TAG, String.format("router setting request call back , result:msg.what:%s,errCode:%s",msg.what,msg.arg1));
            // Version replies: arg1 1 counts as a timeout and is retried within
            // SEND_REQUEST_COUNT. After that the flow is reset and a timeout toast is shown.
            if(msg.what == RESULT_QUERY_COLLECTOR_MSG){
                if (msg.arg1 == 1) {//超时重试
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        EbLog.d(TAG, "   发送查询ver返回超时，发送次数：" + reqVerCount+",重新请求ver数据");
                        reqVerCount++;
                        getDeviceVersion();
                    } else {
                        resetSetting();
                        EbLog.d(TAG, "   发送查询ver返回超时，发送次数：" + reqVerCount);
                        showToast(R.string.link_collector_result_tip_timeout, true);
                    }
                    EbLog.d(TAG, " tips ,成功：requestWifiListFlag：" + requestWifiListFlag);
                    return false;
                }
                // The version is the text after the last colon, so a reply text "ver:12" gives
                // "12". With no colon, lastIndexOf returns -1, and the whole text is used.
                if (msg.obj != null){
                    String str = msg.obj.toString();
                    String version = null;
                    try{
                        version = str.substring(str.lastIndexOf(":") + 1).trim();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // A result of -1 stops the flow here. Any other value goes back through
                    // queryWifiListFromCollector, which now takes a version branch.
                    deviceVersion = Utils.checkCollectorVerLevel(version);
                    EbLog.e(TAG, String.format("tips ,成功：requestWifiListFlag=%s, deviceVersion=%s",requestWifiListFlag, deviceVersion));
                    //版本有问题时不再请求列表
                    if (deviceVersion != -1){
                        //立即发送查询WIFI
                        queryWifiListFromCollector();
                    } else {
                        resetSetting();
                    }
                } else{
                    //直接发一次请求
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        reqVerCount++;
                        getDeviceVersion();
                    }else{//多次请求都没有获取到版本
                        // Once the retries are used up without a reply object: if a query is still
                        // marked pending, the user is asked to type the network by hand; otherwise
                        // an error toast is shown.
                        if( requestWifiListFlag){//提示用户手动输入wifi名称和密码
                            requestWifiListFlag = false;
                            showErrorDialog(R.string.link_query_wifi_list_ver_low_input_by_user, false);
                        }else{
                            showToast(R.string.link_collector_result_tip_error_status, true);
                        }
                    }
                }
            }else if(msg.what == RESULT_QUERY_WIFI_LIST){
                // List replies use the same timeout retry as version replies. When the retries run
                // out, the dialog reporting that no networks were found is shown.
                if (msg.arg1 == 1) {//超时重试
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        reqVerCount++;
                        sendRequestOrder();
                    }else{
                        showErrorDialog(R.string.link_query_wifi_list_callback_empty,false);
                        resetSetting();
                    }
                    return false;
                }
                // A list reply replaces the cached list. During the automatic load, the toast and
                // popup are suppressed, so the list is only cached, and the next selector tap
                // shows it. Both outcomes end the flow and clear initLoadingFlag.
                if (msg.obj != null){
                    String wifiStr = msg.obj.toString();
                    if (wifiList != null){
                        wifiList.clear();
                    }
                    wifiList = getWifiListFromString(wifiStr);
                    if (wifiList == null){//返回了列表请求，但没有WiFi列表数据
                        EbLog.d(TAG, "刷新列表成功，列表为空");
                        showErrorDialog(R.string.link_query_wifi_list_callback_empty,false);
                    }else{
                        EbLog.d(TAG, "刷新列表成功，显示WiFi列表");
                        showToast(R.string.link_wifi_list_refresh_succ, true);
                        showWifiListDialog(true);
                    }
                    resetSetting();
                    initLoadingFlag = false;
                } else{
                    //直接发一次请求
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        EbLog.d(TAG, "未查询到列表数据，重新发起请求");
                        reqVerCount++;
                        sendRequestOrder();
                    }else{//返回了列表请求，但没有WiFi列表数据
                        EbLog.d(TAG, "未查询到列表数据，提示用户  未扫描到周边WiFi信号");
                        showErrorDialog(R.string.link_query_wifi_list_callback_empty,false);
                        resetSetting();
                    }
                }
            }else{
                // Handles any other what code, such as the failure code the requests pass. arg1 1
                // gives a timeout toast. Otherwise, a user-started query at version 2 gets the
                // manual-entry dialog, and other versions get a busy toast.
                Utils.dimissDialogSilently(dialog);
                requestWifiListFlag = false;
                if (msg.arg1 == 1){
                    showToast(R.string.link_collector_result_tip_timeout, true);
                    return false;
                } else if(!initLoadingFlag){//如果是自动请求的，不再提示
                    if(deviceVersion == 2){
                        showErrorDialog(R.string.link_query_wifi_list_ver_low_input_by_user,false);
                    }else{
                        showToast(R.string.link_collector_result_tip_busy, true);
                    }
                }
                EbLog.d(TAG, " tips ,failed***：requestWifiListFlag：" + requestWifiListFlag);
            }
            return false;
        }
    });

    {
        //连接过程的超时计时器
        mReconnectTimer = new CountDownTimer(40*1000, 1000) {
            // The timer runs 40 s and ticks each second, writing the seconds left into the tip
            // dialog. reconnect must have created routerTipDialogFragment before the timer starts.
            @Override
            public void onTick(long millisUntilFinished) {
                String timeString = millisUntilFinished/1000 + "s";
                routerTipDialogFragment.countdownTime(timeString);
                // Polling starts only once fewer than 25 s remain, about 15 s after reconnect
                // began. From the tick near 24 s onward, each tick asks
                // isCollectorStandby(storedSSID).
                if (millisUntilFinished < 25*1000){
                    if(modbusTCPService != null){
                        Log.e(TAG, "service not null next judge standby storedSSID=" + storedSSID);
                        if(modbusTCPService.isCollectorStandby(storedSSID)){
                            Log.e(TAG, "current init collecor success storedSSID=" + storedSSID);
                            // Cancelling first stops any later tick or onFinish. The dialog work
                            // is wrapped in a try block, so the activity finishes even if a UI
                            // step throws. The success message is added with
                            // commitAllowingStateLoss.
                            this.cancel();
                            try{
                                routerTipDialogFragment.dismissAllowingStateLoss();;
                                setUIEnable();
                                String toastTips = getString(R.string.link_network_set_resp_tip_success);
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                transaction.add(android.R.id.content, MessageDialogFragment.newInstance(toastTips)).addToBackStack(null).commitAllowingStateLoss();
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            finish();
                        }
                    }
                }
            }
            // After 40 s without standby, the tip dialog is closed and the screen finishes without
            // any message.
            @Override
            public void onFinish() {
                mSavingProgressView.setVisibility(View.GONE);
                try{
                    if (routerTipDialogFragment != null){
                        routerTipDialogFragment.dismiss();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                setUIEnable();
                finish();
            }
        };
    }

    {//发送路由SSID与密码的超时计时器

        // The tick callback is empty. onFinish ends the save attempt with the request-timeout
        // message, and commitAllowingStateLoss lets this message be added even after the activity
        // state has been saved.
        mResponseCountDownTimer = new CountDownTimer(10*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Re-enables the controls, because no reply arrived to end the attempt.
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                String toastTips = getString(R.string.link_network_set_resp_tip_request_timeout);
                if (getSupportFragmentManager() != null) {
                    getSupportFragmentManager().beginTransaction().add(MessageDialogFragment.newInstance(toastTips), getClass().getName()).commitAllowingStateLoss();
                }
            }
        };
    }

    /**
     * Dispatches the save-chain results by what code and ignores unknown codes. With the
     * no-argument constructor, the handler uses the looper of the thread that builds the activity.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case RESULT_SSID_SET:
                    handleSSIDResult(msg);
                    break;
                case RESULT_PWD_SET:
                    handlePwdResult(msg);
                    break;
                case RESULT_REBOOT:
                    handleRebootResult(msg);
                    break;
                case RESULT_FAILED:
                    handleFailed(msg);
                    break;

            }
        }
    };

    /**
     * 重新连接数采器wifi
     */
    private void reconnect() {
        // The tip dialog is created before the timer starts because every tick writes its
        // countdown into it.
        routerTipDialogFragment = RouterTipDialogFragment.newInstance(true);
        if (getSupportFragmentManager() != null) {
            routerTipDialogFragment.show(getSupportFragmentManager(), "routerTip");
        }
        mReconnectTimer.start();


    }

    /**
     * Reverses setUIDisable once a save attempt ends.
     */
    private void setUIEnable(){
        mSSIDEt.setEnabled(true);
        mPwdEt.setEnabled(true);
        mHeaderActionTv.setEnabled(true);
        mHeaderBackTv.setEnabled(true);
        mPwdVisibleSwitcherIv.setEnabled(true);
        mSSIDSelectorIv.setEnabled(true);
    }

    /**
     * Locks input while the save chain runs, including the back arrow, so the screen cannot be
     * left mid-sequence by that control.
     */
    private void setUIDisable(){
        mSSIDEt.setEnabled(false);
        mPwdEt.setEnabled(false);
        mHeaderActionTv.setEnabled(false);
        mHeaderBackTv.setEnabled(false);
        mPwdVisibleSwitcherIv.setEnabled(false);
        mSSIDSelectorIv.setEnabled(false);
    }

    /**
     * Handles the reply to the second write. On status 0 it sends code 29 with "1", whose reply
     * comes back as RESULT_REBOOT. If arg1 is not 0, or the service is null, nothing is sent, and
     * the response timer ends the attempt.
     */
    protected void handlePwdResult(Message msg){
        Log.e(TAG, "pwd handleResult=" + msg.toString());
        String toastTips;
        if(msg.arg1 == 0){
            SetCollectorRsp rsp = (SetCollectorRsp) msg.obj;
            if(rsp.status == 0){
                if(modbusTCPService != null){
                    // The request carries code 29 and the text "1"; it is the last step of the
                    // chain.
                    LinkSetCollectorReq req = new LinkSetCollectorReq((byte) 29, String.valueOf(1));
                    boolean result = modbusTCPService.writeFrame(req, new DefaultResponseHandler(RESULT_REBOOT, RESULT_FAILED, mHandler));
                    if(!result){
                        setUIEnable();
                        mResponseCountDownTimer.cancel();
                        mSavingProgressView.setVisibility(View.GONE);
                        toastTips = getString(R.string.link_collector_result_tip_error_status);
                        toastTip(toastTips);
                    }
                }
            }else{
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                toastTips = getString(R.string.link_network_set_resp_tip_failed);
                if (getSupportFragmentManager() != null) {
                    MessageDialogFragment.newInstance(toastTips).show(getSupportFragmentManager(), getClass().getName());
                }
            }
        }

    }

    /**
     * Handles the reply to the first write. On status 0 it sends the password with code 43, whose
     * reply comes back as RESULT_PWD_SET.
     */
    private void handleSSIDResult(Message msg) {
        Log.e(TAG, "ssid handleResult=" + msg.toString());
        String toastTips;
        if(msg.arg1 == 0){
            // The cast is guarded. A missing or unexpected reply object leaves status at -1, which
            // takes the failure branch.
            SetCollectorRsp rsp = null;
            try{
                rsp = (SetCollectorRsp) msg.obj;
            }catch(Exception e){
                e.printStackTrace();
            }
            byte status = -1;
            if(rsp!=null){
                status = rsp.status;
            }
            if(status == 0){
                if(modbusTCPService != null){
                    LinkSetCollectorReq req = new LinkSetCollectorReq((byte) 43, pwd);
                    boolean result = modbusTCPService.writeFrame(req, new DefaultResponseHandler(RESULT_PWD_SET, RESULT_FAILED, mHandler));
                    if(!result){
                        setUIEnable();
                        mResponseCountDownTimer.cancel();
                        mSavingProgressView.setVisibility(View.GONE);
                        toastTips = getString(R.string.link_collector_result_tip_error_status);
                        toastTip(toastTips);
                    }
                }
            }else{
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                toastTips = getString(R.string.link_network_set_resp_tip_failed);
                if (getSupportFragmentManager() != null) {
                    MessageDialogFragment.newInstance(toastTips).show(getSupportFragmentManager(), getClass().getName());
                }
            }
        }

    }

    /**
     * peekDecorView returns null before the window's decor exists, and then there is no keyboard
     * to hide.
     */
    public void hideInputKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Starts the save chain with code 41 and the SSID. If the write fails, it shows a toast and
     * returns with the controls still enabled. If the service is null, the write is skipped, but
     * the controls are still locked and the timer started, so the attempt ends with the timeout
     * message.
     */
    private void sendConnectRequest(){
        Log.e(TAG, String.format("ssid=%s", ssid));
        if(modbusTCPService != null){
            LinkSetCollectorReq req = new LinkSetCollectorReq((byte) 41, ssid);
            // The literal 3 equals RESULT_FAILED, so failures of this first write reach
            // handleFailed like those of the later steps.
            boolean result = modbusTCPService.writeFrame(req, new DefaultResponseHandler(RESULT_SSID_SET,3, mHandler));
            if(!result){
                String toastTips = getString(R.string.link_collector_result_tip_error_status);
                toastTip(toastTips);
                return;
            }
        }
        setUIDisable();
        mSavingProgressView.setVisibility(View.VISIBLE);
        mResponseCountDownTimer.start();
    }


    /**
     *
     * @param resultCode  检查的返回结果
     * @param fieldType   检查是密码还是 ssid 0 : ssid 1:pwd
     * @param onlyString 是否只返回错误提示文字
     * @return       错误提示文字
     */
    private String ssidCheckFormat(int resultCode, int fieldType,boolean onlyString) {
        // Maps result codes 1, 2, 3, 4 and 7 to field-specific messages; codes 4 and 7 share the
        // same texts. Any other code keeps strRes at 0, which gives no toast, or "" when
        // onlyString is true. The method returns null when onlyString is false or when the
        // resource lookup throws.
        int strRes = 0;
        switch (resultCode){
            case 1:
                if (fieldType == 0){

                    strRes = R.string.ssid_v2_first_format_error_name;
                }else{
                    strRes = R.string.ssid_v2_first_format_error_pwd;
                }
                break;
            case 2:
                if (fieldType == 0){
                    strRes = R.string.ssid_v2_format_error_name;
                }else{
                    strRes = R.string.ssid_v2_format_error_pwd;
                }
                break;
            case 3:
                if (fieldType == 0){
                    strRes = R.string.ssid_v3_format_error_name;
                }else{
                    strRes = R.string.ssid_v3_format_error_pwd;
                }
                break;
            case 4:
                if (fieldType == 0){
                    strRes = R.string.ssid_v1_format_error_name;
                }else{
                    strRes = R.string.ssid_v1_format_error_pwd;
                }
                break;
            case 7:
                if (fieldType == 0){
                    strRes = R.string.ssid_v1_format_error_name;
                }else{
                    strRes = R.string.ssid_v1_format_error_pwd;
                }
                break;
        }
        if (onlyString){
            try{
                return strRes == 0 ? "":getResources().getString(strRes);
            }catch(Resources.NotFoundException e){
                e.printStackTrace();
            }
        }else{
            try{
                if (strRes != 0){
                    CommonToast.longToast(this, getResources().getString(strRes));
                }
            }catch(Resources.NotFoundException e){
                e.printStackTrace();
            }
        }
        return null;
    }

    private void showErrorDialog(int resId, final boolean sendReq){
        // During the automatic load, the first error clears initLoadingFlag and shows nothing.
        // Messages that come after it are shown normally.
        if (initLoadingFlag) {
            initLoadingFlag = false;
            return;
        }
        Utils.dimissDialogSilently(dialog);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown if a tips dialog is already showing, so two errors never stack.
                if (tipsDialog != null && tipsDialog.isShowing()) return;
                try{
                    // The dialog is built with false, and its confirm button re-sends the list
                    // query only when sendReq is true.
                    tipsDialog = new CommonDialog(LinkRouterSettingActivity.this, R.style.CommonDialog, getString(resId), false, (dialog, confirm) -> {
                        if (confirm && sendReq){//后再次查找WiFi
                            sendRequestOrder();
                        }
                        tipsDialog.dismiss();
                    });
                    tipsDialog.show();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A plain short Toast. Unlike showToast, it is shown even during the automatic load.
     */
    private void toastTip(CharSequence tip){
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Drops queued list replies when the screen pauses. Version replies and save-chain messages on
     * mHandler are not removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        reqHandler.removeMessages(RESULT_QUERY_WIFI_LIST);
    }

    /**
     * 关闭键盘事件
     */
    public static void closeKeyboard(Activity activity) {
        // Static, so any activity can use it. A null activity is ignored, and the keyboard is
        // hidden through the decor view's window token.
        if (activity == null) { return; }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Cancelling both timers keeps their callbacks from touching views after destruction.
     * unbindService pairs with the bindService call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mReconnectTimer.cancel();
        mResponseCountDownTimer.cancel();
        unbindService(mServiceConnection);
    }

    /**
     * Handles a network change. If the new network matches storedSSID, the base class's connect
     * dialog is dismissed. Otherwise the list popup is closed and the connect dialog is shown
     * again. Without a stored SSID, the change is only logged.
     */
    @Override
    public void onWifiChange(String ssid) {
        if(storedSSID == null) {
            EbLog.e("get current ssid failed");
            return;
        }
        if(storedSSID.equals(ssid)){
            if (mConnectDialog != null && mConnectDialog.isShowing()) {
                mConnectDialog.dismiss();
            }
        }else{
            if (wifiListPopupWindow != null && wifiListPopupWindow.isShowing()){
                wifiListPopupWindow.dismiss();
            }
            EbLog.e("onWifiChange: the old ssid is:" + storedSSID +",current ssid :" + ssid);
            initConnectDialog(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.setwifi_fragment;
    }
}
