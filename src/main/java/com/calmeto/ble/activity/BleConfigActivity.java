/*
 * Collects the router name and password for a connected BLE device and passes them to
 * BleConfigActivity's next screen, BleConfigProcessActivity. initView fills the router field from
 * saved credentials when both are stored. Otherwise, when fine location is granted, it uses the
 * current Wi‑Fi SSID: through a network callback when isAndroid12 holds, or from BleUtils.getSSID
 * otherwise. A one-second poll started in setConnect closes the screen once the device drops or
 * Bluetooth is unavailable, and onDestroy stops both the poll and the network callback.
 * onViewClicked handles each button, and confirm validates the name, stores or clears the
 * credentials, then launches the process screen.
 */
package com.calmeto.ble.activity;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.base.util.ViewUtils;
import com.calmeto.ble.R;
import com.calmeto.ble.databinding.ActivityBleConfigBinding;
import com.calmeto.ble.util.BleUtils;
import com.calmeto.ble.util.RegularNewUtils;
import com.calmeto.local.utils.EbPermissionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * ble 配网页面
 */

public class BleConfigActivity extends BaseActivity<ActivityBleConfigBinding> {
    public static String TAG = BleConfigActivity.class.getSimpleName();
    /**
     * Handle of the one-second connection poll; it is disposed when the device drops and again in
     * onDestroy.
     */
    private Disposable mDisposable;
    private BleDevice bleDevice;
    private ActivityResultLauncher<Intent> launcher;
    private String name;
    private String pnCode;
    private String password;
    /**
     * True while the password is shown as plain text; the visibility checkbox flips it.
     */
    private boolean isVis;
    /*Android 12 网络*/
    private ConnectivityManager connectivityManager;
    /**
     * Created only when isAndroid12 holds, so it stays null otherwise; initView and onDestroy both
     * check for that.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Last SSID read by the network callback, with quotes and angle brackets removed.
     */
    private String SSID;
    /**
     * Matches any network with Wi‑Fi transport, so the callback hears about the Wi‑Fi connection
     * whatever its other capabilities.
     */
    NetworkRequest mRequest = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build();
    /**
     * Mirrors the save checkbox: on confirm, true stores the entered name and password and false
     * clears both.
     */
    private boolean saveInfo;

    @Override
    protected ActivityBleConfigBinding getLayout() {
        return ActivityBleConfigBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Extras set by the launching screen; a null bleDevice makes the click handlers skip their
        // connection check.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        pnCode = getIntent().getStringExtra("ble_name");
        // Stored credentials take priority over the live SSID, but only when both name and
        // password are non-empty.
        name = SharedPrefrenceUtils.getBleString(this, "name");
        password = SharedPrefrenceUtils.getBleString(this, "password");

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (EbPermissionUtils.getInstance().isAndroid12()) {
            // FLAG_INCLUDE_LOCATION_INFO asks the platform to keep location-sensitive fields such
            // as the SSID in the WifiInfo passed to onCapabilitiesChanged.
            mNetworkCallback = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    final WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    // Capabilities can arrive before the SSID is known, so the unknown placeholder
                    // is skipped and the callback waits for a later change.
                    if (wifiInfo != null && !WifiManager.UNKNOWN_SSID.equals(wifiInfo.getSSID())) {
                        SSID = wifiInfo.getSSID();
                        // Strips the quotes and angle brackets Android puts around SSIDs, e.g.
                        // "\"HomeNet\"" becomes HomeNet.
                        final String replace = SSID.replace("\"", "");
                        SSID = replace.replace("<", "").replace(">", "");
                        Log.e("xx", "wifiInfo == " + SSID);
                        binding.etRouterInput.setText(SSID);
                        binding.etRouterInput.setSelection(ViewUtils.getContent(binding.etRouterInput).length());
                        // Unregisters after the first real SSID so later network changes do not
                        // overwrite what the user types; the catch in onDestroy covers the second
                        // unregister.
                        connectivityManager.unregisterNetworkCallback(mNetworkCallback);
                    }
                }
            };
        }
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
            binding.btnSave.setChecked(true);
            saveInfo = true;
            binding.etRouterInput.setText(name);
            binding.etRouterInput.setSelection(ViewUtils.getContent(binding.etRouterInput).length());
            binding.etPwdInput.setText(password);
            binding.etPwdInput.setSelection(ViewUtils.getContent(binding.etPwdInput).length());
        } else {
            // The SSID is read only when fine location is granted; without it the router field
            // stays empty for manual entry or the Wi‑Fi list.
            if (EbPermissionUtils.getInstance().verifyPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (EbPermissionUtils.getInstance().isAndroid12()) {
                    if (mNetworkCallback != null) {
                        // The callback fills the router field, so it runs on the main thread.
                        connectivityManager.registerNetworkCallback(mRequest, mNetworkCallback, new Handler(Looper.getMainLooper()));
                    }

                } else {
                    binding.etRouterInput.setText(BleUtils.getInstance().getSSID(this));
                    binding.etRouterInput.setSelection(ViewUtils.getContent(binding.etRouterInput).length());
                }
            }
        }

        // Registered in initView, before the activity starts, as the result API requires; a
        // non-empty wifi_name returned by BleWiFiListActivity replaces the router field.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getStringExtra("wifi_name"))) {
                        binding.etRouterInput.setText(result.getData().getStringExtra("wifi_name"));
                        binding.etRouterInput.setSelection(ViewUtils.getContent(binding.etRouterInput).length());
                    }
                });


        binding.etRouterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first pattern accepts any text without a backslash, ~, %, @, # or line
                // break, and the letter and digit patterns only match text it already accepts. So
                // the toast appears only for those characters: "Home@Net" warns, while "HomeNet"
                // and empty text do not. The typed text is never changed.
                if (Pattern.matches("^((?![\\\\~\\\\%\\\\@\\\\#]).)*$", ViewUtils.getContent(binding.etRouterInput))
                        || Pattern.matches("^[A-Za-z0-9]{1,30}$", ViewUtils.getContent(binding.etRouterInput))
                        || Pattern.matches("^[A-Za-z]{1,30}$", ViewUtils.getContent(binding.etRouterInput))
                        || Pattern.matches("^[0-9]{1,30}$", ViewUtils.getContent(binding.etRouterInput))
                        || TextUtils.isEmpty(s)) {
                } else {
                    ToastUtils.showShort(getString(R.string.wifi_error));
                }
            }
        });

        // Started here so the screen closes itself as soon as the device is no longer connected.
        setConnect();
        BleUtils.getInstance().notifyMessage(bleDevice, null);
        binding.btnSave.setOnClickListener(this::onViewClicked);
        binding.ivFinish.setOnClickListener(this::onViewClicked);
        binding.ivWifiList.setOnClickListener(this::onViewClicked);
        binding.tvConfirm.setOnClickListener(this::onViewClicked);
        binding.cbPwdVisi.setOnClickListener(this::onViewClicked);
        binding.tvNetworkDiagnosis.setOnClickListener(this::onViewClicked);


    }

    private void setConnect() {
        // Ticks every second on the io scheduler and checks on the main thread. A null
        // BluetoothManager is treated like a disconnected device, and both cases dispose the poll
        // before finishing so it does not fire again.
        mDisposable = Observable
                .interval(1, TimeUnit.SECONDS)//无限轮询查询设备是否连接
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (BleManager.getInstance().getBluetoothManager() != null) {
                        if (!BleManager.getInstance().isConnected(bleDevice)) {
                            if (mDisposable != null) {
                                mDisposable.dispose();
                            }
                            finish();
                        }
                    } else {
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        finish();
                    }
                });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_wifi_list) {//点击wifi列表
            // A known but disconnected device closes the screen instead of opening the list; a
            // null bleDevice skips this check.
            if (bleDevice != null && !BleManager.getInstance().isConnected(bleDevice)) {
                finish();
                return;
            }
            Intent intent = new Intent(this, BleWiFiListActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            // The list screen reports back through launcher, which fills the router field.
            launcher.launch(intent);
        } else if (view.getId() == R.id.tv_confirm) {//点击确定
            if (bleDevice != null && !BleManager.getInstance().isConnected(bleDevice)) {
                setConnect();
                finish();
                return;
            }

            if (TextUtils.isEmpty(binding.etRouterInput.getText()) || TextUtils.isEmpty(binding.etRouterInput.getText())) {
                ToastUtils.showShort(getString(R.string.error_empty_router_input));
                return;
            }


            // Same character rule as the text watcher, but here a failing name stops the confirm.
            if (Pattern.matches("^((?![\\\\~\\\\%\\\\@\\\\#]).)*$", ViewUtils.getContent(binding.etRouterInput))
                    || Pattern.matches("^[A-Za-z0-9]{1,30}$", ViewUtils.getContent(binding.etRouterInput))
                    || Pattern.matches("^[A-Za-z]{1,30}$", ViewUtils.getContent(binding.etRouterInput))
                    || Pattern.matches("^[0-9]{1,30}$", ViewUtils.getContent(binding.etRouterInput))) {

            } else {
                ToastUtils.showShort(getString(R.string.wifi_error));
                return;
            }

            // Text for which RegularNewUtils.isChz returns true is also rejected with the same
            // message.
            if (RegularNewUtils.isChz(ViewUtils.getContent(binding.etRouterInput))) {
                ToastUtils.showShort(getString(R.string.wifi_error));
                return;
            }

            // Credentials are written or cleared only on a confirm that passes validation, so
            // toggling the checkbox alone changes nothing in storage.
            if (saveInfo) {
                SharedPrefrenceUtils.saveBleString(BleConfigActivity.this, "name", ViewUtils.getContent(binding.etRouterInput));
                SharedPrefrenceUtils.saveBleString(BleConfigActivity.this, "password", ViewUtils.getContent(binding.etPwdInput));
            } else {
                SharedPrefrenceUtils.clearBle(BleConfigActivity.this, "name");
                SharedPrefrenceUtils.clearBle(BleConfigActivity.this, "password");
            }
            // The process screen receives the device, both inputs and pnCode, and this form
            // finishes so back does not return to it.
            Intent intent = new Intent(this, BleConfigProcessActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            intent.putExtra("routerInput", ViewUtils.getContent(binding.etRouterInput));
            intent.putExtra("pwdInput", ViewUtils.getContent(binding.etPwdInput));
            intent.putExtra("ble_name", pnCode);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.cb_pwd_visi) {//点击显示隐藏密码
            isVis = !isVis;
            if (isVis) {//显示密码
                // HideReturnsTransformationMethod shows the characters and the password method
                // masks them; the caret is moved back to the end after the swap.
                binding.etPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//隐藏密码
                binding.etPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.etPwdInput.setSelection(ViewUtils.getContent(binding.etPwdInput).length());
            binding.cbPwdVisi.setSelected(isVis);
        } else if (view.getId() == R.id.iv_finish) {//点击关闭
            finish();
        } else if (view.getId() == R.id.tv_network_diagnosis) {//点击网络诊断
            intoDiagnosisActivity();
        } else if (view.getId() == R.id.btn_save) {
            // saveInfo takes the checkbox state as it is after the click.
            saveInfo = binding.btnSave.isChecked();
            binding.btnSave.setChecked(binding.btnSave.isChecked());
        }
    }

    /**
     * 跳转到网络诊断界面
     */
    private void intoDiagnosisActivity() {
        // As with the Wi‑Fi list, a known but disconnected device closes the screen.
        if (bleDevice != null && !BleManager.getInstance().isConnected(bleDevice)) {
            finish();
            return;
        }
        // The diagnosis screen opens only when BleManager has a multiple-Bluetooth controller;
        // otherwise the click does nothing.
        if (BleManager.getInstance().getMultipleBluetoothController() != null) {
            Intent intent = new Intent(this, BleDiagnosisActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            // not_work is set only here; BleConfigProcessActivity opens the same screen without
            // it.
            intent.putExtra("not_work", true);
            intent.putExtra("ble_name", pnCode);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll so it no longer ticks after the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mNetworkCallback != null && connectivityManager != null) {
            // IllegalArgumentException arises when saved credentials or a missing location
            // permission skipped registration, or when the callback already removed itself.
            try {
                connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            } catch (IllegalArgumentException ignored) {
                // Not registered or already unregistered.
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Language index 1, which is also the default when unset, stacks the hint vertically and
        // centred; any other index lays it out in a row.
        if (com.calmeto.network.utils.SharedPrefrenceUtils.getInteger(this, SpConfig.LANGUAGE_INDEX, 1) == 1) {
            binding.llNetworkHint.setOrientation(LinearLayout.VERTICAL);
            binding.llNetworkHint.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            binding.llNetworkHint.setOrientation(LinearLayout.HORIZONTAL);
        }
    }
}
