/*
 * Hosts the Wi-Fi change handling and page navigation shared by the link activities. A
 * WifiBroadcastReceiver is registered in onCreate and unregistered in onDestroy, and it calls back
 * into onWifiChange, which subclasses override. When a subclass detects that the network changed,
 * it calls initConnectDialog to warn the user. The startActivity helpers launch a page and then
 * call the forward() hook.
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.calmeto.base.dialog.CommonDialog;
import com.calmeto.base.ui.BaseActivity;
import com.calmeto.base.util.EbLog;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.broadcastreceiver.WifiBroadcastReceiver;
import com.calmeto.wificonfig.Link.util.WiFiAdmin;

public abstract class AnimateBaseActivity extends BaseActivity implements WifiBroadcastReceiver.WifiChangeListener {
    private WifiBroadcastReceiver wifiStatusReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is given this activity as its WifiChangeListener, so overrides of
        // onWifiChange get SSID changes from creation until onDestroy unregisters it.
        wifiStatusReceiver = new WifiBroadcastReceiver(this);
        registerBroadCastReceiver();
    }

    private void registerBroadCastReceiver() {
        registerReceiver(wifiStatusReceiver, WiFiAdmin.getWifiIntentFilter());
    }
    private void unregisterBroadCastReceiver() {
        if (wifiStatusReceiver != null) {
            unregisterReceiver(wifiStatusReceiver);
        }
    }
    @Override
    public void onWifiChange(String ssid) {
    }

    /**
     * Precondition: act must be an Activity, because it is cast for finish() and isFinishing().
     * The dialog is created once and then reused. Confirming finishes act and sends the
     * "com.eb.link.action" broadcast, and either choice dismisses the dialog.
     */
    public void initConnectDialog(Context act){
        //wifi change
        if (act==null) return;
        if (mConnectDialog == null) {
            mConnectDialog = new CommonDialog(act, R.style.CommonDialog,
                    act.getString(R.string.link_wifi_connect_interrupt), false,
                    (dialog, confirm) -> {
                        if (confirm) {
                          ((Activity)act).finish();
                            sendBroadcast(new Intent("com.eb.link.action"));
                        }
                        mConnectDialog.dismiss();
                    }).setContentGravity(Gravity.LEFT);
        }
        EbLog.d(" wifi change  >> initConnectDialog" +act);
        // Showing a dialog for a finishing activity is skipped, and the isShowing check stops
        // repeated Wi-Fi events from stacking show calls.
        if (!((Activity)act).isFinishing() && !mConnectDialog.isShowing()) {
            mConnectDialog.show();
        }
    }
    public void back() {
        finish();
    }

    //页面跳转统一动画样式
    public void forward() {
    }

    /**
     * Extras are copied only when a bundle is given. forward() runs after the launch so the
     * transition hook applies; it is empty in this class.
     */
    @Override
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        forward();
    }

    @Override
    public void startActivityforResult(Class<?> clazz, Bundle bundle, int requsetCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requsetCode);
        forward();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window.
        // Unregistering last ends the onWifiChange callbacks.
        if (mConnectDialog != null && mConnectDialog.isShowing()) {
            mConnectDialog.dismiss();
        }
        super.onDestroy();
        CommonToast.calcelToast();
        unregisterBroadCastReceiver();
    }

    /**
     * Public so subclasses can dismiss it when the original network comes back, as
     * LinkDiagnosisActivity does.
     */
    public CommonDialog mConnectDialog;
}
