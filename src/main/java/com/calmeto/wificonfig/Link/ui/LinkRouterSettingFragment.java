/*
 * Lets the user pick or type a Wi-Fi name and password and writes them to a collector through the
 * Modbus TCP service held by LinkMainActivity, then waits for the collector to come back. Two
 * chains run through it. The first is a list query: a version frame, then a list frame, with
 * replies, retries and 11 s timeouts handled by reqHandler. The second is a save sequence: name,
 * password, then a final frame, with replies going to mHandler under a 10 s overall timer and a 40
 * s reconnect wait after it. Static flags for the in-flight query, the automatic first load and
 * the collector version level are shared by every instance, and reqVerCount counts retries for
 * both chains. Showing the fragment resets this state and may start the first load; hiding it
 * stops the save timer.
 */
package com.calmeto.wificonfig.Link.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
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

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calmeto.base.dialog.CommonDialog;
import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.ui.BaseFragment;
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
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;
import com.calmeto.wificonfig.Link.util.Utils;
import com.calmeto.wificonfig.Link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every service call and tab switch casts mActivity to LinkMainActivity, so the fragment only
 * works inside that activity. mActivity, mAttached and the getLayoutId/initView/initData hooks
 * come from BaseFragment.
 */
@Deprecated
public class LinkRouterSettingFragment extends BaseFragment {

    private static final String TAG = "RouterSetting";
    /**
     * Last parsed scan list, sorted. It stays null until a list reply parses to at least one
     * entry, and is set back to null when a reply parses to none. While it holds entries, the
     * selector button opens the popup from it instead of querying.
     */
    private List<WifiListBean> wifiList;
    private Context context;
    FrameLayout rootLayout;
    private TextView mHeaderTitleTv;
    private TextView mHeaderActionTv;
    private EditText mSSIDEt;
    private EditText mPwdEt;
    private EditText mPwdEtAgain;
    private ImageView iv_help;
    private LinearLayout mSavingProgressView;
    /**
     * Supplies the scan results and performs the join during the reconnect wait.
     */
    private WiFiAdmin mWifiAdmin;
    /**
     * Set once the reconnect wait has asked mWifiAdmin to join the stored network; cleared when
     * the wait ends and whenever the fragment is shown or hidden.
     */
    private boolean mReconnected;
    private ImageView mHeaderBackTv;
    private ImageView mPwdVisibleSwitcherIv;
    private ImageView mPwdVisibleSwitcherIvAgain;
    private ImageView mSSIDSelectorIv;
    /**
     * Loading dialog used by the list query chain. It is shown through showLoading and dismissed
     * when reqHandler handles any non-null reply and when a timeout fires.
     */
    private CustomLoadingDialog dialog;
    /**
     * Message what codes for replies routed to reqHandler: the version reply and the list reply.
     * Any other what reaching reqHandler falls into its failure branch.
     */
    private int RESULT_QUERY_COLLECTOR_MSG = 1011;
    private int RESULT_QUERY_WIFI_LIST = 1012;
    /**
     * Retry limit shared by the version and list queries. Retries happen while reqVerCount is
     * below it, so from a reset count of 0 a query is sent at most three times: the first send, a
     * retry at 0 → 1, a retry at 1 → 2, and then the give-up branch.
     */
    private static final int SEND_REQUEST_COUNT = 2;
    /**
     * Milliseconds the Timer waits after a query before treating the collector as silent.
     */
    private static final int REQUEST_WIFI_LIST_TIME_OUT = 11000;

    /**
     * Countdown dialog shown during the reconnect wait; created in reconnect and read by every
     * tick of mReconnectTimer.
     */
    RouterTipDialogFragment routerTipDialogFragment;
    /**
     * Allowed characters for the name and both password fields; DigitsKeyListener rejects any
     * typed character not in this string.
     */
    private String DIGITS = "!\"#$%&amp;'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
    /**
     * Trimmed name and password captured by configRouter. sendConnectRequest and handleSSIDResult
     * read them later, so resends reuse the same values even if the fields change.
     */
    private String ssid;
    private String pwd;
    /**
     * Network to rejoin after the collector restarts, taken from LinkMainActivity when the
     * fragment is shown; storedSSID carries surrounding double quotes.
     */
    private String storedSSID;
    private String storedPwd;
    /**
     * Created on first display and reused; later displays pass a fresh list only when refreshing.
     */
    private WifiListPopupWindow wifiListPopupWindow;
    /**
     * Holds the timeout Timer for the pending query. It is null after cancelTimer, and that is how
     * a fired timeout task tells it is stale.
     */
    private Timer timeOutTimer = new Timer();
    /**
     * Keeps tip dialogs to one at a time: showErrorDialog returns early while this one is showing.
     */
    private CommonDialog tipsDialog;

    //当前回调的标识  回调，放到回调结果msg中
    private static boolean requestWifiListFlag = false;
    //已经进入界面，首次加载的判断  标识
    private static boolean initLoadingFlag = false;

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.setwifi_fragment;
    }

    @Override
    public void initView() {
        // The views come from the layout returned by getLayoutId, so this must run after the
        // fragment's view exists; getView() is null before that.
        context = getActivity();
        rootLayout = getView().findViewById(com.calmeto.smarthotwater.R.id.router_setting_root_layout);
        mHeaderTitleTv = getView().findViewById(com.calmeto.smarthotwater.R.id.tv_main_title);
        mHeaderActionTv = getView().findViewById(com.calmeto.smarthotwater.R.id.tv_action);
        mHeaderBackTv = getView().findViewById(R.id.iv_back);
        mSSIDEt = getView().findViewById(com.calmeto.smarthotwater.R.id.et_ssid);
        mPwdEt = getView().findViewById(com.calmeto.smarthotwater.R.id.et_password);
        mPwdEtAgain = getView().findViewById(com.calmeto.smarthotwater.R.id.et_password_again);
        iv_help = getView().findViewById(com.calmeto.login.R.id.iv_help);
        iv_help.setVisibility(View.GONE);
        mSavingProgressView = getView().findViewById(com.calmeto.smarthotwater.R.id.ll_saving_progress);
        mPwdVisibleSwitcherIv = getView().findViewById(com.calmeto.smarthotwater.R.id.iv_pwd_visible_switcher);
        mPwdVisibleSwitcherIvAgain = getView().findViewById(com.calmeto.smarthotwater.R.id.iv_pwd_visible_switcher_again);
        mSSIDSelectorIv = getView().findViewById(com.calmeto.smarthotwater.R.id.iv_ssid_selector);
        mSSIDEt.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
        mPwdEt.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
        mPwdEtAgain.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The header shows the action button that starts configRouter and a back button that
        // returns to tab 0. Both password fields start masked.
        mHeaderActionTv.setVisibility(View.VISIBLE);
        mHeaderTitleTv.setVisibility(View.VISIBLE);
        mHeaderBackTv.setVisibility(View.VISIBLE);
        mHeaderActionTv.setText(getString(R.string.link_collector_setting));
        mHeaderTitleTv.setText(getString(R.string.link_network_network_setting));
        mSavingProgressView.setVisibility(View.GONE);
        mPwdEt.setTypeface(Typeface.DEFAULT);
        mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPwdEtAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog = new CustomLoadingDialog(context, getResources().getString(R.string.link_loading), R.drawable.frame);
        mPwdVisibleSwitcherIv.setOnClickListener((view) -> switchPwdVisibleState(0));
        mPwdVisibleSwitcherIvAgain.setOnClickListener((view) -> switchPwdVisibleState(1));
        mHeaderActionTv.setOnClickListener(view -> configRouter());
        // Leaving drops any queued list reply, so it is not handled after switching to tab 0.
        // Version replies and a pending timeout are not removed here.
        mHeaderBackTv.setOnClickListener((view -> {
            reqHandler.removeMessages(RESULT_QUERY_WIFI_LIST);
            ((LinkMainActivity) mActivity).selectTab(0);
        }));
        mSSIDSelectorIv.setOnClickListener((view -> {
            // A cached list opens the popup as it is, without a new query. With no list, a
            // non-clickable button means setLoadListEnable(false) marked a query as in flight, so
            // only the loading dialog is shown again. Otherwise the counters are reset and a new
            // query starts, with initLoadingFlag cleared so its toasts and dialogs are not
            // suppressed.
            if (wifiList != null && wifiList.size() > 0) {
                showWifiListDialog(false);
            } else {
                if (!mSSIDSelectorIv.isClickable()) {
                    EbLog.d(TAG, "点击   获取   WiFi列表   ");
                    EbLog.d(TAG, "不可点击");
                    Utils.showDialogSilently(dialog);
                } else {
                    initLoadingFlag = false;
                    resetSetting();
                    queryWifiListFromCollector();
                }

            }
        }));
        mWifiAdmin = new WiFiAdmin(mActivity, "ALL");
        mReconnected = false;
    }

    /**
     * java.util.Timer cannot schedule again once cancelled, so a fresh instance is made before
     * every schedule. cancelTimer alone leaves no timer to schedule on.
     */
    private void initTimer() {
        EbLog.d(TAG, "初始化Timer定时器");
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
            timeOutTimer = null;
        }
        timeOutTimer = new Timer();
    }

    /**
     * Stops the pending timeout and sets the field to null. A task already handed to reqHandler
     * then fails the identity check in timeOutDelay and returns.
     */
    private void cancelTimer() {
        if (timeOutTimer != null) {
            try {
                timeOutTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeOutTimer = null;
        }
    }

    /**
     * Sends the version query, a read frame carrying the single byte 5, and routes its reply to
     * reqHandler as RESULT_QUERY_COLLECTOR_MSG. Nothing happens while hidden or when the activity
     * has no service, so no loading dialog or timeout is set up in those cases.
     */
    private void getDeviceVersion() {
        if (isHidden) {
            return;
        }
        EbLog.d(TAG, "   发送查询数采器版本，当前查询次数：" + reqVerCount);
        ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
        if (service != null) {
            boolean sent = service.writeFrame(new LinkGetDeviceDataReq(new byte[]{5}), new DefaultResponseHandler(RESULT_QUERY_COLLECTOR_MSG,
                    3, reqHandler));
            timeOutRecord(sent, true);
        }
    }

    /**
     * Shared follow-up after either query is written. On a sent frame it locks the selector, marks
     * requestWifiListFlag, and arms the 11 s timeout only while initLoadingFlag is set; queries
     * started by a tap rely on the arg1 timeout replies handled by reqHandler. On a failed write
     * it drops the loading dialog. During the automatic first load it then just clears
     * initLoadingFlag; otherwise it resets the retry count and shows the error-status toast.
     */
    private void timeOutRecord(boolean sent, boolean isRequestVersion) {
        showLoading();
        if (sent) {
            setLoadListEnable(false);
            EbLog.d(TAG, "tips ,发起查询，requestWifiListFlag：" + requestWifiListFlag);
            requestWifiListFlag = true;
            if (initLoadingFlag) {
                timeOutDelay(isRequestVersion);
            }
        } else {
            Utils.dimissDialogSilently(dialog);
            if (initLoadingFlag) {
                //显示自带的动画直接结束
                initLoadingFlag = false;
            } else {
                //提示用户连接失败
                reqVerCount = 0;
                showToast(R.string.link_collector_result_tip_error_status, false);
            }
        }
    }

    /**
     * The task runs on the Timer's own thread and posts its work to reqHandler, so that work runs
     * on the main thread. After each 11 s silence it retries
     * while reqVerCount < 2, then gives up with a manual-entry dialog. isRequestVersion picks
     * whether the version query or the list query is resent, and it is also passed on as whether
     * that dialog's confirm resends the list query.
     */
    private void timeOutDelay(boolean isRequestVersion) {
        initTimer();
        // The task captures the Timer it was scheduled on. If initTimer, cancelTimer or
        // resetSetting replaced or cleared the field in the meantime, the posted work sees a
        // different value and does nothing.
        final Timer timer = timeOutTimer;
        timeOutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                reqHandler.post(() -> {
                    if (timer != timeOutTimer) {
                        return;
                    }
                    Utils.dimissDialogSilently(dialog);
                    // A reply that already arrived has cleared requestWifiListFlag, so a late
                    // timeout only closes the loading dialog.
                    if (!requestWifiListFlag) {
                        return;
                    }
                    requestWifiListFlag = false;
                    EbLog.d(TAG, " tips ,查询超时，重置requestWifiListFlag：" + requestWifiListFlag);
                    // Each retry goes through getDeviceVersion or sendRequestOrder, whose
                    // timeOutRecord arms a new timeout while initLoadingFlag is still set. After
                    // the limit, showErrorDialog returns without a dialog if initLoadingFlag has
                    // not been cleared.
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        reqVerCount++;
                        cancelTimer();
                        if (isRequestVersion) {
                            getDeviceVersion();//重新获取版本信息
                        } else {
                            sendRequestOrder();
                        }
                    } else {
                        resetSetting();
                        setLoadListEnable(true);
                        showErrorDialog(R.string.get_wifi_list_failed_enter_router_name, isRequestVersion);
                    }
                });
            }
        }, REQUEST_WIFI_LIST_TIME_OUT);
    }

    /**
     * A true shot gives a short toast and false a long one. Toasts are suppressed while hidden and
     * during the automatic first load.
     */
    private void showToast(@StringRes int id, boolean shot) {
        if (!isHidden && !initLoadingFlag) {
            if (shot) {
                CommonToast.shortToast(context, id);
            } else {
                CommonToast.longToast(context, id);
            }
        }
    }

    /**
     * Goes through runOnUiThread, which runs at once when already on the UI thread. It is skipped
     * while hidden, during the first load, or when detached from an activity.
     */
    private void showLoading() {
        if (!isHidden && !initLoadingFlag) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> Utils.showDialogSilently(dialog));
            }
        }
    }

    /**
     * Chooses the next step from the level that Utils.checkCollectorVerLevel stored in
     * deviceVersion. -1 means no version yet, so the version query runs first and its reply may
     * chain into the list query. 0 shows the manual-entry dialog. 2 asks for confirmation before
     * sending the list query, or just ends the first load silently. Any other level, 1 included,
     * sends the list query directly.
     */
    private void queryWifiListFromCollector() {
        if (deviceVersion == -1) {
            getDeviceVersion();
        } else if (deviceVersion == 0) {//设备版本小于2.0.0.0
            showErrorDialog(R.string.link_query_wifi_list_ver_low_input_by_user, false);
        } else if (deviceVersion == 2) {//2.1.4.0以下  大于2.0.0.0
            if (initLoadingFlag) {
                initLoadingFlag = false;
            } else {
                tipsDialog = new CommonDialog(context, R.style.CommonDialog, context.getString(R.string.link_query_wifi_list_succ_with_low_ver_tips), (dialog, confirm) -> {
                    if (confirm) {
                        sendRequestOrder();
                    }
                    tipsDialog.dismiss();
                });
                tipsDialog.show();
            }
        } else {//发送查询指令  //2.1.4.0以上(包含2.1.4.0)
            sendRequestOrder();
        }
    }

    /**
     * Sends the list query, a read frame with byte 0x31, handing RESULT_QUERY_WIFI_LIST and
     * RESULT_FAILED to the response handler; a what of RESULT_FAILED lands in reqHandler's final
     * branch. It is skipped while hidden or when there is no service.
     */
    private void sendRequestOrder() {
        //发送查询指令
        if (isHidden) {
            return;
        }
        EbLog.d(TAG, "   发送查询WiFi列表，当前查询次数：" + reqVerCount);
        ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
        if (service != null) {
            byte[] readBytes = new byte[]{(byte) 0x31};
            LinkGetDeviceDataReq req = new LinkGetDeviceDataReq(readBytes);
            showLoading();
            boolean sent = service.writeFrame(req, new DefaultResponseHandler(RESULT_QUERY_WIFI_LIST, RESULT_FAILED, reqHandler));
            timeOutRecord(sent, false);
        }
    }


    /**
     * Shows the scan-list popup and dims the activity window to alpha 0.3 until the popup is
     * dismissed. isFresh pushes the current wifiList into an existing popup; without it, a reused
     * popup keeps what it last showed. It returns at once while hidden or during the first load,
     * which is why the automatic first load only caches the list.
     */
    private void showWifiListDialog(boolean isFresh) {
        if (isHidden || initLoadingFlag) {
            return;
        }
        if (wifiListPopupWindow == null) {
            wifiListPopupWindow = new WifiListPopupWindow(context, this.wifiList, this.listener);
        } else if (isFresh) {
            wifiListPopupWindow.setWiFiScanResult(wifiList);
            EbLog.d(TAG, "   showWifiListDialog  刷新列表数据");
        }
        wifiListPopupWindow.setTouchable(true);
        wifiListPopupWindow.setFocusable(true);

        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.3f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }

        // Restores full opacity and clears the dim flag set above.
        wifiListPopupWindow.setOnDismissListener(() -> {
            if (activity != null) {
                WindowManager.LayoutParams lp2 = activity.getWindow().getAttributes();
                lp2.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp2);
            }

        });
        closeKeyboard(getActivity());
        wifiListPopupWindow.showAtLocation(rootLayout,
                Gravity.CENTER, 0, 0);
        wifiListPopupWindow.showAsDropDown(rootLayout, 100, 100);

    }


    /**
     * Popup callbacks. A confirmed pick copies a non-empty name into the SSID field. Refresh
     * re-shows loading for a query already in flight, or else restarts the list query directly,
     * skipping the version check.
     */
    private WifiListPopupWindow.WiFiListDialogListener listener = new WifiListPopupWindow.WiFiListDialogListener() {

        @Override
        public void onDialogPositiveClick(WifiListPopupWindow dialog) {
            String ssid = dialog.getSsid();
            if (!TextUtils.isEmpty(ssid)) {
                mSSIDEt.setText(ssid);
            }
        }

        @Override
        public void onDialogNegativeClick(WifiListPopupWindow dialog) {
        }

        @Override
        public void onDialogDataRefreshClick() {
            if (requestWifiListFlag) {
                showLoading();
            } else {
                resetSetting();
                sendRequestOrder();
            }
        }
    };

    //解析获取数据
    private static List<WifiListBean> getWifiListFromString(String result) {
        // Parses text holding dat: followed by [name,level] entries and one trailing character.
        // Example: "dat:[Home,-40],[Lab,-70]}" is cut after dat: and before its last character to
        // "[Home,-40],[Lab,-70]". Splitting on "]," and stripping brackets gives "Home,-40" and
        // "Lab,-70", so the names are Home and Lab and the levels -40 and -70. It returns null for
        // null or empty input, or when no entry parses.
        if (result != null && result.length() > 0) {
            try {
                // Without dat:, indexOf gives -1 and the cut starts at index 3; if the cut throws,
                // parsing continues on the whole string.
                int i = result.indexOf("dat:");
                //截取第一个dat:之后的内容，去掉最后一个字符（substring方法是前闭后开区间）
                result = result.substring(i + 4, result.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<WifiListBean> wifiList = new ArrayList<>();
            String[] wifiStr;
            try {
                wifiStr = result.split("],");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            for (String ss : wifiStr) {
                // Brackets are removed everywhere in the entry, so a name containing [ or ] loses
                // them.
                ss = ss.replace("[", "");
                ss = ss.replace("]", "");
                try {
                    WifiListBean bean = new WifiListBean();
                    // Splitting at the last comma keeps any commas inside the name. An entry with
                    // no comma makes substring throw and is skipped.
                    bean.wifiName = ss.substring(0, ss.lastIndexOf(","));
                    bean.wifiLevel = ss.substring(ss.lastIndexOf(",") + 1);
                    wifiList.add(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (wifiList.size() > 0) {
                // Uses WifiListBean's natural ordering.
                Collections.sort(wifiList);
                return wifiList;
            }
        }
        return null;
    }


    //当前查询WiFi列表次数
    private int reqVerCount = 0;
    /**
     * Raw version text from the last version reply. It is also copied to
     * LinkMainActivity.collectorVersion, so a later show can skip the version query.
     */
    private String collectorVer = null;
    //设备版本  默认为-1
    private static int deviceVersion = -1;
    //是否处于隐藏状态
    private boolean isHidden;

    /**
     * Receives both query replies. It is built with a Callback and no Looper, so it runs on the
     * looper of the thread that constructed the fragment, and the work timeouts post to it runs
     * there too. A null message is treated as completion: it clears the in-flight flag, stops the
     * timeout and unlocks the selector.
     */
    private Handler reqHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                requestWifiListFlag = false;
                cancelTimer();
                setLoadListEnable(true);
                EbLog.d(TAG, " tips ,成功，msg为null：requestWifiListFlag：" + requestWifiListFlag);
                return false;
            }

            Utils.dimissDialogSilently(dialog);

            EbLog.e(TAG, "router setting request call back , result:" + "msg:" + msg.toString());
            if (msg.what == RESULT_QUERY_COLLECTOR_MSG) {//查询版本
                // arg1 1 is the timeout reply. The version query is resent until the retry limit;
                // after that the selector is unlocked, the counters reset and the timeout toast
                // shown.
                if (msg.arg1 == 1) {  // 超时
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        EbLog.d(TAG, "   发送查询ver返回超时，发送次数：" + reqVerCount + ",重新请求ver数据");
                        reqVerCount++;
                        cancelTimer();
                        getDeviceVersion();
                    } else {
                        setLoadListEnable(true);
                        resetSetting();
                        EbLog.d(TAG, "   发送查询ver返回超时，发送次数：" + reqVerCount);
                        showToast(R.string.link_collector_result_tip_timeout, true);
                    }
                    EbLog.d(TAG, " tips ,成功：requestWifiListFlag：" + requestWifiListFlag);
                    return false;
                }
                // A version text is stored and turned into a level, and only levels above 2 go
                // straight on to the list query. For lower levels the selector is unlocked, and
                // the next tap goes through queryWifiListFromCollector's level branches.
                if (msg.obj != null) {
                    collectorVer = msg.obj.toString();
                    LinkMainActivity.collectorVersion = collectorVer;//保存设备版本
                    deviceVersion = Utils.checkCollectorVerLevel(collectorVer);
                    cancelTimer();
                    EbLog.d(TAG, " tips ,成功：requestWifiListFlag：" + requestWifiListFlag);
                    if (deviceVersion > 2) {
                        sendRequestOrder();
                    } else {
                        setLoadListEnable(true);
                    }
                } else {//返回值为空，重新获取
                    // An empty version reply is retried like a timeout. After the limit, a query
                    // still marked in flight ends with the manual-entry dialog, otherwise with the
                    // error-status toast.
                    EbLog.d(TAG, "   发送查询ver返回数据为空，发送次数：" + reqVerCount);
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        reqVerCount++;
                        cancelTimer();
                        getDeviceVersion();
                    } else {
                        setLoadListEnable(true);
                        if (requestWifiListFlag) {
                            requestWifiListFlag = false;
                            //显示手动输入弹窗
                            showErrorDialog(R.string.link_query_wifi_list_ver_low_input_by_user, false);
                        } else {
                            showToast(R.string.link_collector_result_tip_error_status, true);
                        }
                    }
                }
            } else if (msg.what == RESULT_QUERY_WIFI_LIST) {
                // The list query follows the same retry rule; after the limit the empty-list
                // dialog is shown and the counters are reset.
                if (msg.arg1 == 1) {  // 超时
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        reqVerCount++;
                        EbLog.d(TAG, " 查询WiFi列表为空，重新发起请求");
                        cancelTimer();
                        sendRequestOrder();
                    } else {
                        EbLog.d(TAG, " 查询WiFi列表为空，重新发起请求，提示用户");
                        setLoadListEnable(true);
                        showErrorDialog(R.string.link_query_wifi_list_callback_empty, false);
                        resetSetting();
                    }
                    return false;
                }
                if (msg.obj != null) {
                    String result = msg.obj.toString();
                    if (wifiList != null) {
                        wifiList.clear();
                    }
                    wifiList = getWifiListFromString(result);

                    setLoadListEnable(true);
                    // The toast and popup come before initLoadingFlag is cleared, so during the
                    // automatic first load both are suppressed and the list is only cached; the
                    // next tap on the selector opens it. For a tap-started query the popup is
                    // refreshed with the new list.
                    if (wifiList == null) {
                        EbLog.d(TAG, "刷新列表成功，列表为空");
                        showErrorDialog(R.string.link_query_wifi_list_callback_empty, false);
                    } else {
                        EbLog.d(TAG, "刷新列表成功，显示WiFi列表");
                        showToast(R.string.link_wifi_list_refresh_succ, true);
                        showWifiListDialog(true);
                    }
                    resetSetting();
                    initLoadingFlag = false;
                } else {
                    if (reqVerCount < SEND_REQUEST_COUNT) {
                        EbLog.d(TAG, "未查询到列表数据，重新发起请求");
                        reqVerCount++;
                        cancelTimer();
                        sendRequestOrder();
                    } else {
                        EbLog.d(TAG, "未查询到列表数据，提示用户  未扫描到周边WiFi信号");
                        setLoadListEnable(true);
                        showErrorDialog(R.string.link_query_wifi_list_callback_empty, false);
                        resetSetting();
                    }
                }
            } else {//失败或超时
                // Any other what, such as RESULT_FAILED, ends the query. Outside the first load,
                // level-2 collectors get the manual-entry dialog, and in every case the selector
                // is unlocked.
                if (!initLoadingFlag) {
                    if (deviceVersion == 2) {
                        showErrorDialog(R.string.link_query_wifi_list_ver_low_input_by_user, false);
                    }
                }
                setLoadListEnable(true);
                EbLog.d(TAG, " tips ,failed***：requestWifiListFlag：" + requestWifiListFlag);
            }
            return false;
        }
    });

    /**
     * Returns both query chains to a fresh start: retry count 0, nothing in flight, timeout
     * cancelled.
     */
    private void resetSetting() {
        EbLog.d(TAG, "resetSetting重置参数");
        reqVerCount = 0;
        requestWifiListFlag = false;
        cancelTimer();
    }

    /**
     * The button's clickable state doubles as the in-flight marker that the selector listener
     * reads; locking also shows the loading dialog.
     */
    private void setLoadListEnable(boolean enable) {
        EbLog.d(TAG, " 设置获取列表是否可点击》》》》  " + enable);
        mSSIDSelectorIv.setClickable(enable);
        if (!enable) {
            showLoading();
        }
    }

    /**
     * What codes for mHandler, one per step of the save sequence plus a failure code.
     * RESULT_FAILED is also handed to the list query's response handler.
     */
    private static final int RESULT_SSID_SET = 0;
    private static final int RESULT_PWD_SET = 1;
    private static final int RESULT_REBOOT = 2;
    private static final int RESULT_FAILED = 3;
    /**
     * Overall limit for the save sequence: 10 s, one tick per second, with nothing done on ticks.
     * It is started by sendConnectRequest and cancelled by the branches that end the sequence. On
     * expiry the inputs are unlocked and the request-timeout message appears.
     */
    private CountDownTimer mResponseCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            mSavingProgressView.setVisibility(View.GONE);
            setUIEnable();
            String body = getString(R.string.link_network_set_resp_tip_request_timeout);
            if (getFragmentManager() != null) {
                MessageDialogFragment.newInstance(body)
                        .show(getFragmentManager(), getClass().getName());
            }
        }
    };

    /**
     * Receives save-sequence replies on the constructing thread's looper and dispatches them by
     * step; replies that arrive while detached are dropped.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!mAttached) {
                return;
            }
            switch (msg.what) {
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
     * Maps arg1 to a message: 3 busy, 2 error status, 1 timeout, anything else an empty body. Busy
     * and timeout resend the whole sequence from the SSID frame while reqVerCount is below 3. From
     * 0, resends happen at counts 0, 1 and 2, and the dialog appears on the fourth failure with
     * the count reset. Error status shows the dialog at once. reqVerCount is the same counter the
     * list query uses.
     */
    private void handleFailed(Message msg) {
        String body;
        boolean needReconnect = true;
        if (msg.arg1 == 3) {
            body = getString(R.string.link_collector_result_tip_busy);
            needReconnect = false;
        } else if (msg.arg1 == 2) {
            body = getString(R.string.link_collector_result_tip_error_status);
        } else if (msg.arg1 == 1) {
            body = getString(R.string.link_collector_result_tip_timeout);
            needReconnect = false;
        } else {
            body = "";
        }
        mResponseCountDownTimer.cancel();
        mSavingProgressView.setVisibility(View.GONE);
        setUIEnable();
        // 繁忙或超时时重新发送，最多重试3次
        if (!needReconnect) {
            if (reqVerCount < 3) {
                reqVerCount++;
                sendConnectRequest();
                return;
            } else {
                reqVerCount = 0;
            }
        }
        if (getFragmentManager() != null) {
            MessageDialogFragment.newInstance(body)
                    .show(getFragmentManager(), getClass().getName());
        }
    }

    /**
     * Last step; only arg1 0 is handled. Status 0 stops the overall timer and starts the reconnect
     * wait instead of unlocking the inputs; any other status shows the failure message.
     */
    private void handleRebootResult(Message msg) {
        Log.e(TAG, "reboot handleResult=" + msg.toString());
        if (msg.arg1 == 0) {
            SetCollectorRsp rsp = (SetCollectorRsp) msg.obj;
            if (rsp.status == 0) {
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                reconnect();
            } else {
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                String body = getString(R.string.link_network_set_resp_tip_failed);
                if (getFragmentManager() != null) {
                    MessageDialogFragment.newInstance(body)
                            .show(getFragmentManager(), getClass().getName());
                }
            }
        }
    }

    /**
     * Waits up to 40 s for the collector to come back. Each tick shows the seconds left; for
     * example, 39000 ms left gives "39s". Once under 25 s remain, about 15 s in, each tick calls
     * service.isCollectorStandby with the stored SSID. On true it stops, shows the success message
     * over android.R.id.content and returns to tab 0.
     */
    private CountDownTimer mReconnectTimer = new CountDownTimer(40 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            if (!mAttached) {
                return;
            }
            routerTipDialogFragment.countdownTime((l / 1000) + "s");
            if (l < 25 * 1000) {
                ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                if (service != null) {
                    Log.e(TAG, "service not null next judge standby storedSSID=" + storedSSID);
                    if (service.isCollectorStandby(storedSSID)){
                        Log.e(TAG, "current init collecor success storedSSID=" +storedSSID);
                        cancel();
                        try {
                            routerTipDialogFragment.dismissAllowingStateLoss();
                            setUIEnable();
                            // commitAllowingStateLoss keeps a tick that arrives after the activity
                            // saved its state from throwing.
                            FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            ft.add(android.R.id.content, MessageDialogFragment.newInstance(getString(R.string.link_network_set_resp_tip_success)))
                                    .addToBackStack(null).commitAllowingStateLoss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        ((LinkMainActivity) mActivity).selectTab(0);
                    }
                }
                // mReconnected makes the join attempt happen at most once per wait. The match
                // compares each scanned SSID, quoted, with the stored name, over a copy
                // of the scan list.
                if (!mReconnected) {
                    List<HashMap> list = new ArrayList<>(mWifiAdmin.getWiFiScanResult());
                    for (HashMap map : list) {
                        String ssid = (String) map.get("SSID");
                        Log.e(TAG, String.format("stored ssid = %s;each ssid=%s", storedSSID, ssid));
                        if (storedSSID != null && storedSSID.equals("\"" + ssid + "\"")) {
                            Log.e(TAG, String.format("contains success ...stored ssid = %s;each ssid=%s",  storedSSID,ssid));
                            if (mWifiAdmin == null) {
                                mWifiAdmin = new WiFiAdmin(mActivity, "ALL");
                            }
                            mWifiAdmin.connectEnhanced(map, storedPwd);
                            mReconnected = true;
                            break;
                        }
                    }
                }


            }
        }

        // End of the wait: clears the join marker, hides progress, dismisses the countdown and
        // unlocks the inputs, with no message.
        @Override
        public void onFinish() {
            if (!mAttached) {
                return;
            }
            mReconnected = false;
            mSavingProgressView.setVisibility(View.GONE);
            try {
                if (routerTipDialogFragment != null) {
                    routerTipDialogFragment.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setUIEnable();
        }
    };

    /**
     * Shows the countdown dialog when a fragment manager is available and starts the 40 s wait
     * either way.
     */
    private void reconnect() {
        routerTipDialogFragment = RouterTipDialogFragment.newInstance(true);
        if (getFragmentManager() != null) {
            routerTipDialogFragment.show(getFragmentManager(), "routerTip");
        }
        mReconnectTimer.start();
    }

    /**
     * Unlocks the controls that setUIDisable locks for the save sequence.
     */
    private void setUIEnable() {
        mSSIDEt.setEnabled(true);
        mPwdEt.setEnabled(true);
        mHeaderActionTv.setEnabled(true);
        mHeaderBackTv.setEnabled(true);
        mPwdVisibleSwitcherIv.setEnabled(true);
        mSSIDSelectorIv.setEnabled(true);
    }

    private void setUIDisable() {
        mSSIDEt.setEnabled(false);
        mPwdEt.setEnabled(false);
        mHeaderActionTv.setEnabled(false);
        mHeaderBackTv.setEnabled(false);
        mPwdVisibleSwitcherIv.setEnabled(false);
        mSSIDSelectorIv.setEnabled(false);
    }

    /**
     * Only arg1 == 0 is handled. On status 0 the frame built with 29 and "1" follows and its reply
     * goes to RESULT_REBOOT. If the send fails, loading stops and the inputs are re-enabled.
     */
    protected void handlePwdResult(Message msg) {
        Log.e(TAG, "pwd handleResult=" + msg.toString());
        if (msg.arg1 == 0) {
            SetCollectorRsp rsp = (SetCollectorRsp) msg.obj;
            if (rsp.status == 0) {
                ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                if (service != null) {
                    boolean sent = service.writeFrame(new LinkSetCollectorReq((byte) 29, String.valueOf(1)), new DefaultResponseHandler(RESULT_REBOOT, RESULT_FAILED, mHandler));
                    if (!sent) {
                        setUIEnable();
                        mResponseCountDownTimer.cancel();
                        mSavingProgressView.setVisibility(View.GONE);
                        toastTip(getString(R.string.link_collector_result_tip_error_status));
                    }
                }
            } else {
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                String body = getString(R.string.link_network_set_resp_tip_failed);
                if (getFragmentManager() != null) {
                    MessageDialogFragment.newInstance(body)
                            .show(getFragmentManager(), getClass().getName());
                }
            }
        }
    }

    /**
     * First reply of the save sequence. An obj that is missing or not a SetCollectorRsp gives
     * status -1 and the failure message. Status 0 writes frame 43 with the password, whose reply
     * comes back as RESULT_PWD_SET. A failed write unlocks the inputs, stops the overall timer and
     * shows a toast.
     */
    private void handleSSIDResult(Message msg) {
        Log.e(TAG, "ssid handleResult=" + msg.toString());
        if (msg.arg1 == 0) {
            SetCollectorRsp rsp = null;
            try {
                rsp = (SetCollectorRsp) msg.obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte status = rsp != null ? rsp.status : -1;
            if (status == 0) {
                ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                if (service != null) {
                    boolean sent = service.writeFrame(new LinkSetCollectorReq((byte) 43, pwd), new DefaultResponseHandler(RESULT_PWD_SET, RESULT_FAILED, mHandler));
                    if (!sent) {
                        setUIEnable();
                        mResponseCountDownTimer.cancel();
                        mSavingProgressView.setVisibility(View.GONE);
                        toastTip(getString(R.string.link_collector_result_tip_error_status));
                    }
                }
            } else {
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                String body = getString(R.string.link_network_set_resp_tip_failed);
                if (getFragmentManager() != null) {
                    MessageDialogFragment.newInstance(body)
                            .show(getFragmentManager(), getClass().getName());
                }
            }
        }
    }

    /**
     * peekDecorView returns null before the window has a decor view, in which case nothing is
     * hidden.
     */
    public void hideInputKeyboard() {
        if (!mAttached) {
            return;
        }

        View view = this.requireActivity().getWindow().peekDecorView();

        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Showing resets the fields and per-visit state and re-derives the level from
     * LinkMainActivity.collectorVersion. If no version is cached, or a version is cached but no
     * list, the first load starts with initLoadingFlag set, which silences its loading dialog,
     * toasts and error dialogs. Hiding stops the save timer and unlocks the inputs and header.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
        if (!hidden) {
            mReconnected = false;
            mSSIDEt.setText("");
            mPwdEt.setText("");
            mPwdEtAgain.setText("");
            deviceVersion = -1;
            reqVerCount = 0;
            String collectorVer = LinkMainActivity.collectorVersion;
            if (!TextUtils.isEmpty(collectorVer)) {
                this.collectorVer = collectorVer;
                deviceVersion = Utils.checkCollectorVerLevel(collectorVer);
                if (wifiList == null || wifiList.size() <= 0) {//第一次进入时显示加载动画  手动点击获取列表时不显示
                    initLoadingFlag = true;
                    queryWifiListFromCollector();
                }
            } else {//第一次进入时显示加载动画  手动点击获取列表时不显示
                initLoadingFlag = true;
                queryWifiListFromCollector();
            }
            HashMap storedWifiResult = ((LinkMainActivity) mActivity).getStoredWifiResult();
            if (storedWifiResult != null) {
                // The stored SSID is wrapped in double quotes; the reconnect checks compare
                // against this quoted form. The password is the one the collector's network was
                // joined with.
                storedSSID = "\"" + (String) storedWifiResult.get("SSID") + "\"";
                storedPwd = ((LinkMainActivity) mActivity).getStoredPwd();
            }

        } else {
            mReconnected = false;
            mResponseCountDownTimer.cancel();
            mSavingProgressView.setVisibility(View.GONE);
            mSSIDEt.setEnabled(true);
            mPwdEt.setEnabled(true);
            mHeaderActionTv.setEnabled(true);
            mHeaderBackTv.setEnabled(true);
            hideInputKeyboard();
        }
    }


    /**
     * id 0 toggles the main field and 1 the confirmation field. The check compares the whole input
     * type with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, exactly what the else branch sets, so the
     * two states alternate. After each change the cursor is put back at the end and the default
     * typeface is reapplied.
     */
    private void switchPwdVisibleState(int id) {
        EditText pwdView = mPwdEt;
        ImageView imageView = mPwdVisibleSwitcherIv;
        if (id == 1) {
            pwdView = mPwdEtAgain;
            imageView = mPwdVisibleSwitcherIvAgain;
        }
        if (pwdView.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            imageView.setImageResource(com.calmeto.smarthotwater.R.drawable.link_pwd_invisible);
            pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            imageView.setImageResource(com.calmeto.smarthotwater.R.drawable.link_pwd_visible);
            pwdView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        pwdView.setSelection(pwdView.getText().length());
        pwdView.setTypeface(Typeface.DEFAULT);
    }

    /**
     * ssid 1-30; 最长30个字符
     * pwd 8-30; 最短8位，最长30个字符
     */
    private void configRouter() {
        if (!mAttached) {
            return;
        }


        ssid = mSSIDEt.getText().toString().trim();
        pwd = mPwdEt.getText().toString().trim();
        String pwdAgain = mPwdEtAgain.getText().toString().trim();

        if (TextUtils.isEmpty(ssid) || ssid.length() < 1) {
            CommonToast.longToast(mActivity, R.string.link_network_ssid_set_tip_length_short_illegal);
            return;
        }
        if (ssid.length() > 30) {
            CommonToast.longToast(mActivity, R.string.link_network_ssid_set_tip_length_long_illegal);
            return;
        }

        // Both password fields must be 8 to 30 characters after trimming, and they must match.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 8
                || TextUtils.isEmpty(pwdAgain) || pwdAgain.length() < 8) {
            CommonToast.longToast(mActivity, R.string.link_network_password_set_tip_length_short_illegal);
            return;
        }

        if (pwd.length() > 30 || pwdAgain.length() > 30) {
            CommonToast.longToast(mActivity, R.string.link_network_password_set_tip_length_long_illegal);
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            CommonToast.longToast(mActivity, R.string.link_password_tips);
            return;
        }
        EbLog.e("数采器固件版本：" + deviceVersion + ",区分");
        // The same checker runs on the name and the password at the collector's level, and codes 0
        // and 6 pass. ssidCheckFormat shows a toast for codes 1 to 4 and 7; any other nonzero code
        // apart from 6 stops without a toast. The name is checked first, so a bad password is only
        // reported once the name passes.
        int ssidFormatCheck = Utils.ssidFormatCheck(deviceVersion, ssid);
        int pwdFormatCheck = Utils.ssidFormatCheck(deviceVersion, pwd);
        ssidCheckFormat(ssidFormatCheck, 0, false);

        if (ssidFormatCheck != 0 && ssidFormatCheck != 6) {
            return;
        }
        ssidCheckFormat(pwdFormatCheck, 1, false);
        if (pwdFormatCheck != 0 && pwdFormatCheck != 6) {
            return;
        }
        // Resets the shared retry counter so handleFailed allows its full three resends.
        reqVerCount = 0;
        sendConnectRequest();
    }
    /**
     * Starts the save sequence with frame 41 carrying the SSID; its reply comes back as
     * RESULT_SSID_SET. A failed write only shows a toast. With no service nothing is written, but
     * the inputs are still locked and the 10 s timer started, so the request-timeout message
     * follows.
     */
    private void sendConnectRequest() {
        Log.e(TAG, String.format("ssid=%s", ssid));
        ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
        if (service != null) {
            boolean sent = service.writeFrame(new LinkSetCollectorReq((byte) 41, ssid), new DefaultResponseHandler(RESULT_SSID_SET, RESULT_FAILED, mHandler));
            if (!sent) {
                toastTip(getString(R.string.link_collector_result_tip_error_status));
                return;
            }
        }
        setUIDisable();
        mSavingProgressView.setVisibility(View.VISIBLE);
        mResponseCountDownTimer.start();
    }
    //自测版本名称规则使用
    private void testRouterSetting() {
        // Runs every sample name through the checker at levels 0, 2, 3 and 4. It prints the level
        // text, the name and the resulting message to standard output; verText is indexed by
        // level.
        int[] deviceVersions = {0, 1, 2, 3, 4};
        String[] names = {"!abcdef", "&abcdef", ",abcdef", "=abcdef", "?abcdef", "测abcdef", "abc#def", "abc$def", "_abcdef", "abc_def", "ab^cdef", "abc*@def", "abcd!ef", "abcd=ef", "abcdef", "abcd?ef", "abc,def", ",abc,def", "abcde&sdf", ""};
        String[] verText = {"低于2.0.0.0", "低于2.0.0.0", "高于2.0.0.0，低于2.1.4.0", "高于2.0.0.0，低于2.1.4.0", "高于2.1.4.0，无字符限制"};
        String ssid;
        for (int deviceVersion : deviceVersions) {
            if (deviceVersion == 1) {//跳过版本1
                continue;
            }
            for (String name : names) {//版本名称规则校验测试
                int ssidFormatCheck = Utils.ssidFormatCheck(deviceVersion, name);

                switch (deviceVersion) {
                    case 0:
                        ssid = "版本:" + verText[deviceVersion] + "---name: " + name + "   ---result: " + ssidCheckFormat(ssidFormatCheck, 0, true);
                        break;
                    case 1:

                        ssid = "版本:" + verText[deviceVersion] + "---name: " + name + "   ---result: " + ssidCheckFormat(ssidFormatCheck, 0, true);
                        break;
                    case 2:
                        ssid = "版本:" + verText[deviceVersion] + "---name: " + name + "   ---result: " + ssidCheckFormat(ssidFormatCheck, 0, true);
                        break;
                    case 3:
                        ssid = "版本:" + verText[deviceVersion] + "---name: " + name + "   ---result: " + ssidCheckFormat(ssidFormatCheck, 0, true);
                        break;
                    case 4:
                        ssid = "版本:" + verText[deviceVersion] + "---name: " + name + "   ---result: " + ssidCheckFormat(ssidFormatCheck, 0, true);
                        break;
                    default:
                        ssid = "版本:" + verText[deviceVersion] + "---name: " + name + "   ---result: " + ssidCheckFormat(ssidFormatCheck, 0, true);
                        break;
                }
                System.out.println(ssid);
            }
        }
    }

    /**
     * Maps a checker code to a message. isName 0 selects the name text and any other value the
     * password text; codes 4 and 7 share one message, and other codes have none. In test mode it
     * returns the text, an empty string for no message, or null if the resource is missing;
     * otherwise it shows the message as a toast and returns null.
     */
    private String ssidCheckFormat(int formatResult, int isName, boolean isTestBean) {
        int res;
        switch (formatResult) {
            case 1:
                if (isName == 0) {
                    res = R.string.ssid_v2_first_format_error_name;
                } else {
                    res = R.string.ssid_v2_first_format_error_pwd;
                }
                break;
            case 2:
                if (isName == 0) {
                    res = R.string.ssid_v2_format_error_name;
                } else {
                    res = R.string.ssid_v2_format_error_pwd;
                }
                break;
            case 3:
                if (isName == 0) {
                    res = R.string.ssid_v3_format_error_name;
                } else {
                    res = R.string.ssid_v3_format_error_pwd;
                }
                break;
            case 4:
            case 7:
                if (isName == 0) {
                    res = R.string.ssid_v1_format_error_name;
                } else {
                    res = R.string.ssid_v1_format_error_pwd;
                }
                break;
            default:
                res = 0;
        }
        if (isTestBean) {
            String tips;
            try {
                tips = res != 0 ? getResources().getString(res) : "";
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                return null;
            }
            return tips;
        } else {
            if (res != 0) {
                try {
                    String formatString = getResources().getString(res);
                    CommonToast.longToast(getContext(), formatString);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }


    //弹出提示框
    private void showErrorDialog(int tipStr, boolean isSendRequestOrder) {
        // Shows a single tip dialog on the UI thread. It is skipped while hidden, during the first
        // load, or while one is already showing. Confirming resends the list query only when
        // isSendRequestOrder is true, and either button dismisses the dialog.
        EbLog.d(TAG, "fragment showErrorDialog  status:" + isHidden);
        if (isHidden || initLoadingFlag) {
            return;
        }
        Utils.dimissDialogSilently(dialog);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tipsDialog != null && tipsDialog.isShowing()) {
                        return;
                    }
                    try {
                        tipsDialog = new CommonDialog(context, R.style.CommonDialog, context.getString(tipStr), false, (dialog, confirm) -> {
                            if (confirm && isSendRequestOrder) {
                                sendRequestOrder();
                            }
                            tipsDialog.dismiss();
                        });
                        tipsDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Short toast through mActivity; dropped when detached.
     */
    private void toastTip(CharSequence tip) {
        if (!mAttached) {
            return;
        }
        Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Queued list replies are dropped on pause. Version replies, the timeout Timer and the save
     * and reconnect timers are not touched here.
     */
    @Override
    public void onPause() {
        super.onPause();
        reqHandler.removeMessages(RESULT_QUERY_WIFI_LIST);
    }

    /**
     * Hides the keyboard using the decor view's window token. It is static so any activity can be
     * passed, and a null activity is ignored.
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


}
