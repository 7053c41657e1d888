/*
 * Singleton wrapper around FastBle's BleManager for one BLE session. It configures the manager,
 * writes string commands to a device and subscribes to its notifications. Each notified packet is
 * rebroadcast on the default EventBus twice: once as decoded text and once as the raw bytes. It
 * also reads the current Wi-Fi SSID and tears down scanning and connections. setScanRule
 * initializes the manager before applying settings, and cancelLink ends with destroy, so it
 * belongs at the end of a session.
 */
package com.calmeto.ble.util;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.ble.listener.WriteListener;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 传说中的工具类
 */
public class BleUtils {

    private static String TAG = "BleUtils";

    /**
     * Holder idiom: the JVM builds the instance only when getInstance first touches this class,
     * and class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final BleUtils instance = new BleUtils();
    }

    public static final BleUtils getInstance() {
        return BleUtils.SingletonHolder.instance;
    }

    /**
     * These three UUIDs are per-instance and reachable through the accessors below. write and
     * notify address ConstantsUrl's UUIDs, not these fields.
     */
    public UUID SERVICE_UUID = UUID.fromString("53300000-0023-4BD4-BBD5-A6920E4C5653");
    public UUID SERVICE_UUID_IN = UUID.fromString("53300001-0023-4BD4-BBD5-A6920E4C5653");
    public UUID SERVICE_UUID_OUT = UUID.fromString("53300005-0023-4BD4-BBD5-A6920E4C5653");

    /*
     * @function 初始化
     * */
    public void init(Application application) {
        BleManager.getInstance().init(application);
    }

    /*
     * @function 扫描规则等设置
     * */
    public void setScanRule(Application application, int val, long intervalVal) {
        // init runs first so the manager exists before it is configured. val is the reconnect
        // count and intervalVal the gap between reconnects; connect and operate timeouts are 6000
        // ms and 3000 ms.
        init(application);
        BleManager.getInstance().enableLog(true)
                .setReConnectCount(val, intervalVal)
                .setConnectOverTime(6000)
                .setOperateTimeout(3000);
    }

    /*
     * @function 给设备发送指令
     * */
    public void sendDirective(BleDevice bleDevice, String send_directive, WriteListener listener) {
        // The command string becomes bytes in the platform default charset. The listener hears
        // only about failure; success is just logged.
        BleManager.getInstance().write(
                bleDevice,
                ConstantsUrl.SERVICE_UUID,
                ConstantsUrl.WRITE_UUID,
                send_directive.getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 发送数据到设备成功");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.i(TAG, "onWriteFailure: 发送数据到设备失败");
                        // With a null listener a failed write is only logged.
                        if (listener != null)
                            listener.writeFailure();
                    }
                });
    }

    /*
     * @function 通知设备   我要打开你了
     * */
    public void notifyMessage(BleDevice bleDevice, WriteListener listener) {
        // Enables notifications on NOTIFY_UUID. The listener's notifySuccess marks the point from
        // which incoming packets arrive; a failure is only logged and does not reach the listener.
        BleManager.getInstance().notify(
                bleDevice,
                ConstantsUrl.SERVICE_UUID,
                ConstantsUrl.NOTIFY_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.e(TAG, "onNotifySuccess: 打开成功");

                        // 通知监听者打开成功
                        if (listener != null)
                            listener.notifySuccess();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.e(TAG, "onNotifyFailure: 打开失败");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // 接收到原始数据
                        String addMsg = BinaryConversionUtils.byte2hex(data);
                        // 原始数据翻译
                        String str = BinaryConversionUtils.decode(addMsg);

                        Log.e(TAG, "opeNotify: decode == " + str);
                        // 给自己发送消息
                        EventBus.getDefault().post(str);
                        EventBus.getDefault().post(data);
                    }
                });
    }

    /**
     * @function 获取到用户连接的wifi名称
     */
    public String getSSID(Context context) {
        // Returns an empty string when there is no Wi-Fi service, no connection info, or an SSID
        // not wrapped in double quotes. For example, a raw value of "Lab" with its quotes (5
        // chars) yields Lab, while a raw value of just two quote characters fails the length
        // check.
        String ssid = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return ssid;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return ssid;
        }
        String rawSsid = wifiInfo.getSSID();
        // 只接受带引号的ssid, 其余情况返回空字符串
        if (rawSsid.length() > 2 && rawSsid.charAt(0) == '"' && rawSsid.charAt(rawSsid.length() - 1) == '"') {
            ssid = rawSsid.substring(1, rawSsid.length() - 1);
        }
        return ssid;
    }


    /*
     * @function 关闭掉蓝牙连接
     * */
    public void cancelLink() {
        // Scanning is cancelled only if it is active. Then every connected device is disconnected,
        // and only after that is the manager destroyed.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        //获取所有连接成功的设备并对所有设备进行断开
        BleManager.getInstance().disconnectAllDevice();
        //销毁蓝牙连接
        BleManager.getInstance().destroy();
    }

    public UUID getSERVICE_UUID_IN() {
        return SERVICE_UUID_IN;
    }

    public void setSERVICE_UUID_IN(UUID SERVICE_UUID_IN) {
        this.SERVICE_UUID_IN = SERVICE_UUID_IN;
    }

    public UUID getSERVICE_UUID_OUT() {
        return SERVICE_UUID_OUT;
    }

    public void setSERVICE_UUID_OUT(UUID SERVICE_UUID_OUT) {
        this.SERVICE_UUID_OUT = SERVICE_UUID_OUT;
    }
}
