/*
 * Hosts the router name and password form that the app shows while a Bluetooth LE device is
 * connected, and hands the entered credentials to the caller through IntoWindowListener. On
 * creation it fills the router field from a stored name and password pair, from the Wi-Fi name it
 * was given, or from the phone's current Wi-Fi. On Android 12 and later that last value arrives
 * later through a network callback. A once-per-second poll ends the form through FinishListener
 * when the device disconnects. Each button that hands control to another listener stops that poll
 * first, so the poll cannot call finish afterwards.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.base.util.ViewUtils;
import com.calmeto.local.utils.EbPermissionUtils;
import com.calmeto.login.util.RegularNewUtils;
import com.calmeto.smarthotwater.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class BleConfigView extends ConstraintLayout {
    @BindView(R.id.et_router_input)
    EditText routerInput;
    @BindView(R.id.et_pwd_input)
    EditText pwdInput;
    @BindView(R.id.cb_pwd_visi)
    CheckBox pwdVisi;
    @BindView(R.id.btn_save)
    CheckBox save;
    @BindView(R.id.ll_network_hint)
    LinearLayout ll_network_hint;
    private FinishListener finishListener;
    private WiFiListener wiFiListener;
    private IntoWindowListener intoWindowListener;
    private AddDeviceListener deviceListener;
    private DiagnosisListener diagnosisListener;
    public Context mContext;
    private Disposable mDisposable;
    private BleDevice bleDevice;
    private String wifiName;
    private ConnectivityManager connectivityManager;
    public static String TAG = "BleConfigActivity";
    private String SSID;
    /**
     * Limits the network callback to networks that use Wi-Fi transport.
     */
    NetworkRequest mRequest = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build();
    ConnectivityManager.NetworkCallback mNetworkCallback;
    //是否存到本地的name password
    private boolean saveInfo;
    private String name;
    private String password;

    /**
     * The listeners are stored before initView runs, because initView starts the disconnect poll
     * at once and the poll reads finishListener.
     */
    public BleConfigView(Context mContext,
                         BleDevice bleDevice,
                         String wifiName,
                         FinishListener finishListener,
                         IntoWindowListener intoWindowListener,
                         WiFiListener wiFiListener,
                         AddDeviceListener deviceListener,
                         DiagnosisListener diagnosisListener) {
        super(mContext);
        this.bleDevice = bleDevice;
        this.mContext = mContext;
        this.wifiName = wifiName;
        this.finishListener = finishListener;
        this.intoWindowListener = intoWindowListener;
        this.wiFiListener = wiFiListener;
        this.deviceListener = deviceListener;
        this.diagnosisListener = diagnosisListener;
        initView(mContext);
    }

    /**
     * Returns true on API level 30 (R) and above, and false below it.
     */
    public boolean isAndroid11() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return false;
    }

    private void initView(Context context) {
        // The callback is only built on Android 12 and later, so mNetworkCallback stays null on
        // older versions. Null is what onDetachedFromWindow checks before it unregisters.
        if(EbPermissionUtils.getInstance().isAndroid12()){
            //带位置信息的回调 才能拿到wifi名称
            mNetworkCallback = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    // With FLAG_INCLUDE_LOCATION_INFO set, the transport info of a Wi-Fi network
                    // is a WifiInfo that carries the real SSID rather than the placeholder.
                    WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    //此处拿到的是网络名称
                    if (wifiInfo != null && !WifiManager.UNKNOWN_SSID.equals(wifiInfo.getSSID())) {
                        // Strips quotes and angle brackets, so "\"Home\"" becomes Home. Values
                        // equal to WifiManager.UNKNOWN_SSID are skipped and the callback waits for
                        // a later update.
                        SSID = wifiInfo.getSSID().replace("\"", "").replace("<", "").replace(">", "");
                        Log.e("xx","wifiInfo == "+SSID);
                        //赋值给 UI
                        routerInput.setText(SSID);
                        routerInput.setSelection(ViewUtils.getContent(routerInput).length());
                        // Unregisters after the first usable name, so a later capability change
                        // cannot overwrite what the user has typed.
                        connectivityManager.unregisterNetworkCallback(mNetworkCallback);
                    }
                }
            };
        }
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.pop_ble_config, this));
        name = SharedPrefrenceUtils.getString(mContext, "name");
        password = SharedPrefrenceUtils.getString(mContext, "password");
        // Must be assigned before the callback is registered below, and before the callback fires,
        // because the callback calls unregister on it.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Priority order: the stored pair is used only when no wifiName was passed in, then the
        // passed wifiName, then the phone's current network. Only the stored-pair case ticks the
        // save box and sets saveInfo.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password) && TextUtils.isEmpty(wifiName)) {
            //name和password都存在说明之前存过的  回显到界面上
            save.setChecked(true);//默认选中
            saveInfo = true;//保存 存在本地的意思
            routerInput.setText(name);
            routerInput.setSelection(ViewUtils.getContent(routerInput).length());
            pwdInput.setText(password);
            pwdInput.setSelection(ViewUtils.getContent(pwdInput).length());
        } else if (!TextUtils.isEmpty(wifiName)) {
            //传入的wifi名称 回显
            routerInput.setText(wifiName);
        } else {
            // Reading the current Wi-Fi name needs fine location permission; without it the router
            // field stays empty. Below Android 12 the name is read at once through getSSID. On
            // Android 12 and later it is filled later by the callback, which is registered on the
            // main looper because it writes to the EditText.
            if (EbPermissionUtils.getInstance().verifyPermissions(mContext, "android.permission.ACCESS_FINE_LOCATION")) {
                //回显网络名称
                if (!EbPermissionUtils.getInstance().isAndroid12()) {
                    //android12是异步获取的 所以需要区分写
                    routerInput.setText(getSSID());
                    routerInput.setSelection(ViewUtils.getContent(routerInput).length());
                } else {
                    //android12
                    // The callback fills the router field, so it runs on the main thread.
                    connectivityManager.registerNetworkCallback(mRequest, mNetworkCallback, new Handler(Looper.getMainLooper()));
                }
            }
        }
        //输入的wifi名称不符合规则时提示
        routerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows a warning only when the text is non-empty and fails all four patterns. For
            // example, "home#1" contains # and is not plain letters or digits, so it triggers the
            // warning. This is only a warning; the same check in onClick is what blocks
            // submission.
            @Override
            public void afterTextChanged(Editable s) {
                // 格式错误
                if (!Pattern.matches("^((?![\\\\~\\\\%\\\\@\\\\#]).)*$", ViewUtils.getContent(routerInput)) &&
                        //正则匹配 字母和数字
                        !Pattern.matches("^[A-Za-z0-9]{1,30}$", ViewUtils.getContent(routerInput)) &&
                        //正则匹配 纯字母
                        !Pattern.matches("^[A-Za-z]{1,30}$", ViewUtils.getContent(routerInput)) &&
                        //正则匹配 纯数字
                        !Pattern.matches("^[0-9]{1,30}$", ViewUtils.getContent(routerInput)) && !TextUtils.isEmpty(s)) {
                    ToastUtils.showShort(mContext.getString(R.string.wifi_error));
                }
            }
        });
        // The language index defaults to 1 when none is stored. Index 1 stacks the hint vertically
        // and any other index lays it out horizontally.
        int languageIndex_Api = com.calmeto.network.utils.SharedPrefrenceUtils.getInteger(getContext(), SpConfig.LANGUAGE_INDEX, Integer.valueOf(1));//获取本地存储的 语言 index
        if (languageIndex_Api == 1) {
            ll_network_hint.setOrientation(LinearLayout.VERTICAL);
        } else {
            ll_network_hint.setOrientation(LinearLayout.HORIZONTAL);
        }

        // Starts the disconnect poll last, after the views are bound.
        setConnect();
    }

    /**
     * 获得当前已连接的网络的名称
     */
    public String getSSID() {
        // Returns the SSID without its surrounding quotes, so "\"Home\"" gives Home. An unquoted
        // value, a value of two characters or fewer, or a missing WifiManager or WifiInfo gives
        // "".
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo winfo = wm.getConnectionInfo();
            if (winfo != null) {
                String s = winfo.getSSID();
                if (s.length() > 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
                    return s.substring(1, s.length() - 1);
                }
            }
        }
        return "";
    }

    /**
     * The poll lives until onDispose is called. It keeps running while finishListener is null,
     * because it only disposes itself when it is about to call finish.
     */
    private void setConnect() {
        // 每秒检查蓝牙连接状态
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())               //生产在IO线程
                .observeOn(AndroidSchedulers.mainThread())  //消费在UI线程
                .subscribe(aLong -> {
                    // 连接状态
                    if (BleManager.getInstance().getBluetoothManager() != null) {
                        // When BleManager has no BluetoothManager, the form is treated the same as
                        // a lost connection.
                        if (!BleManager.getInstance().isConnected(bleDevice)) {
                            if (finishListener != null) {
                                // Disposing before finish stops the next tick from calling finish
                                // a second time.
                                onDispose();
                                finishListener.finish();
                            }
                        }
                    }else{
                        if (finishListener != null) {
                            onDispose();
                            finishListener.finish();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_wifi_list, R.id.tv_temporary_unmatched_net, R.id.tv_confirm, R.id.cb_pwd_visi, R.id.finish, R.id.tv_network_diagnosis, R.id.btn_save})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_wifi_list) {
            // The Wi-Fi list only opens while the device is still connected; otherwise the tap is
            // ignored and the poll keeps running.
            if (bleDevice == null || !BleManager.getInstance().isConnected(bleDevice)) {
                return;
            }
            if (wiFiListener != null) {
                onDispose();
                wiFiListener.intoWiFi();
            }
        } else if (view.getId() == R.id.tv_temporary_unmatched_net) {
            if (deviceListener != null) {
                onDispose();
                deviceListener.addDevice();
            }
        } else if (view.getId() == R.id.tv_confirm) {
            // Checks run in this order: connection, password length, empty fields, name patterns,
            // isChz. The first check that fails shows a toast and returns. Nothing is saved and
            // intoWindow is not called.
            if (!BleManager.getInstance().isConnected(bleDevice)) {
                ToastUtils.showShort(mContext.getString(R.string.link_failed));
                if (finishListener != null) {
                    onDispose();
                    finishListener.finish();
                }
                return;//连接断开
            }
            // A password shorter than 8 characters is rejected here, for example "abc". An empty
            // password skips this check and is rejected by the empty check below.
            if (!TextUtils.isEmpty(pwdInput.getText())) {
                if (pwdInput.getText().toString().length() < 8) {
                    ToastUtils.showShort(mContext.getString(R.string.password_must_least_8_maximum_64_bits));
                    return;
                }
            }
            if (TextUtils.isEmpty(routerInput.getText()) || TextUtils.isEmpty(pwdInput.getText())) {
                ToastUtils.showShort(mContext.getString(R.string.error_empty_router_input));
                return;
            }
            // The name is rejected only when it fails all four patterns. For example, "a@b" is
            // rejected and "Home_5G" passes.
            if (!Pattern.matches("^((?![\\\\~\\\\%\\\\@\\\\#]).)*$", ViewUtils.getContent(routerInput)) &&
                    //正则匹配 字母和数字
                    !Pattern.matches("^[A-Za-z0-9]{1,30}$", ViewUtils.getContent(routerInput)) &&
                    //正则匹配 纯字母
                    !Pattern.matches("^[A-Za-z]{1,30}$", ViewUtils.getContent(routerInput)) &&
                    //正则匹配 纯数字
                    !Pattern.matches("^[0-9]{1,30}$", ViewUtils.getContent(routerInput))) {
                //格式错误
                ToastUtils.showShort(mContext.getString(R.string.wiFi_name_not_comply_rules));
                return;
            }
            if (RegularNewUtils.isChz(ViewUtils.getContent(routerInput))) {
                ToastUtils.showShort(mContext.getString(R.string.wiFi_name_not_comply_rules));
                return;
            }
            // Saving happens only after every check has passed. When the box is unchecked, any
            // earlier stored pair is removed.
            if (saveInfo) {
                //存到本地
                SharedPrefrenceUtils.saveString(mContext, "name", ViewUtils.getContent(routerInput));
                SharedPrefrenceUtils.saveString(mContext, "password", ViewUtils.getContent(pwdInput));
            } else {
                //清空
                SharedPrefrenceUtils.clear(mContext, "name");
                SharedPrefrenceUtils.clear(mContext, "password");
            }
            //回调输入的wifi名称和密码
            intoWindowListener.intoWindow(
                    ViewUtils.getContent(routerInput),
                    ViewUtils.getContent(pwdInput));
        } else if (view.getId() == R.id.cb_pwd_visi) {
            //显示隐藏密码
            if (pwdVisi.isChecked()) {
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            //光标移到末尾
            pwdInput.setSelection(ViewUtils.getContent(pwdInput).length());
        } else if (view.getId() == R.id.finish) {
            if (finishListener != null) {
                onDispose();
                finishListener.finish();
            }
        } else if (view.getId() == R.id.tv_network_diagnosis) {
            if (diagnosisListener != null) {
                onDispose();
                diagnosisListener.intoDiagnosis();
            }
        } else if (view.getId() == R.id.btn_save) {
            // saveInfo follows the box's new checked state after the click. The call below sets
            // the same value again and does not change it.
            saveInfo = save.isChecked();
            save.setChecked(save.isChecked());
        }
    }

    /**
     * Safe to call more than once, because disposing an already disposed Disposable does nothing.
     */
    private void onDispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering throws IllegalArgumentException when the callback was never registered
        // (for example, when the stored pair or wifiName filled the field) or when it already
        // unregistered itself after reading the SSID.
        if (mNetworkCallback != null && connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            } catch (IllegalArgumentException ignored) {
                // Not registered or already unregistered.
            }
        }
    }

    public interface FinishListener {
        void finish();
    }

    public interface WiFiListener {
        void intoWiFi();
    }

    /**
     * Receives the router name and password exactly as they read in the form once every check in
     * onClick has passed.
     */
    public interface IntoWindowListener {
        void intoWindow(String ssid, String password);
    }

    public interface AddDeviceListener {
        void addDevice();
    }

    public interface DiagnosisListener {
        void intoDiagnosis();
    }
}
