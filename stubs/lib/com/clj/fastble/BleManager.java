// Stand-in for FastBle (com.clj.fastble), which no registry serves: the members this app calls.
// There is no Bluetooth radio here: scan, connect, MTU, notify and write go to the peripherals that
// were added with addPeripheral (the stand-in heaters), and every callback runs on the main looper,
// as FastBle's do. Connection state is kept by MAC address.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final long SCAN_TIME_MS = 10_000;
    private static final int MAX_MTU = 247;

    /** A device within reach of this phone; the stand-in's hook, not a FastBle member. */
    public interface Peripheral {
        String name();

        String mac();

        byte[] scanRecord();

        int rssi();

        /**
         * One write of the app to a characteristic, whole (FastBle's chunks joined again). Returns
         * the notifications the device sends back, one array each, or null when the device has no
         * such characteristic.
         */
        List<byte[]> write(String serviceUuid, String characteristicUuid, byte[] data);
    }

    private static final List<Peripheral> PERIPHERALS = new CopyOnWriteArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application application;
    private final Map<String, BleDevice> connected = new LinkedHashMap<>();
    private final Map<String, BleGattCallback> gattCallbacks = new LinkedHashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new LinkedHashMap<>();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private int splitWriteNum = 20;
    private long connectOverTime = 10_000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public static void addPeripheral(Peripheral peripheral) {
        PERIPHERALS.add(peripheral);
    }

    public static void removeAllPeripherals() {
        PERIPHERALS.clear();
    }

    public void init(Application app) {
        application = app;
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMs) {
        return this;
    }

    public BleManager setConnectOverTime(long ms) {
        connectOverTime = ms;
        return this;
    }

    public BleManager setOperateTimeout(int ms) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    public BluetoothManager getBluetoothManager() {
        return application == null ? null : (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public Object getMultipleBluetoothController() {
        return application == null ? null : connected;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /** Finds the peripherals in reach, each once, and ends after 10 s or at cancelScan(). */
    public void scan(BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            main.post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        scanCallback = callback;
        scanResults.clear();
        main.post(() -> callback.onScanStarted(true));
        long delay = 100;
        for (Peripheral p : PERIPHERALS) {
            BleDevice device = device(p);
            main.postDelayed(() -> {
                if (scanCallback != callback) {
                    return;
                }
                callback.onLeScan(device);
                scanResults.add(device);
                callback.onScanning(device);
            }, delay);
            delay += 100;
        }
        main.postDelayed(() -> finishScan(callback), SCAN_TIME_MS);
    }

    public void cancelScan() {
        if (scanCallback != null) {
            BleScanCallback callback = scanCallback;
            main.post(() -> finishScan(callback));
        }
    }

    private void finishScan(BleScanCallback callback) {
        if (scanCallback != callback) {
            return;
        }
        scanCallback = null;
        scanState = BleScanState.STATE_IDLE;
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        main.post(callback::onStartConnect);
        Peripheral p = peripheral(device);
        if (p == null) {
            main.postDelayed(() -> callback.onConnectFail(device, new BleException("Timeout Exception Occurred!")), connectOverTime);
            return null;
        }
        main.postDelayed(() -> {
            connected.put(device.getMac(), device);
            gattCallbacks.put(device.getMac(), callback);
            callback.onConnectSuccess(device, null, BluetoothGatt.GATT_SUCCESS);
        }, 100);
        return null;
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        if (!isConnected(device)) {
            main.post(() -> callback.onSetMTUFailure(new BleException("This device not connected!")));
            return;
        }
        main.post(() -> callback.onMtuChanged(Math.min(mtu, MAX_MTU)));
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        if (!isConnected(device)) {
            main.post(() -> callback.onNotifyFailure(new BleException("This device not connected!")));
            return;
        }
        notifyCallbacks.put(device.getMac() + "/" + notifyUuid.toLowerCase(), callback);
        main.post(callback::onNotifySuccess);
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String notifyUuid) {
        return device != null && notifyCallbacks.remove(device.getMac() + "/" + notifyUuid.toLowerCase()) != null;
    }

    /**
     * Sends data in chunks of the split size (onWriteSuccess once a chunk); the device answers
     * the whole write with its notifications, each one onCharacteristicChanged.
     */
    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Peripheral p = isConnected(device) ? peripheral(device) : null;
        if (p == null) {
            main.post(() -> callback.onWriteFailure(new BleException("This device not connected!")));
            return;
        }
        List<byte[]> replies = p.write(serviceUuid, writeUuid, data);
        if (replies == null) {
            main.post(() -> callback.onWriteFailure(new BleException("this characteristic not support write!")));
            return;
        }
        int total = Math.max(1, (data.length + splitWriteNum - 1) / splitWriteNum);
        for (int i = 0; i < total; i++) {
            byte[] chunk = Arrays.copyOfRange(data, i * splitWriteNum, Math.min(data.length, (i + 1) * splitWriteNum));
            int current = i + 1;
            main.post(() -> callback.onWriteSuccess(current, total, chunk));
        }
        long delay = 50;
        for (byte[] reply : replies) {
            main.postDelayed(() -> {
                for (Map.Entry<String, BleNotifyCallback> e : new ArrayList<>(notifyCallbacks.entrySet())) {
                    if (e.getKey().startsWith(device.getMac() + "/") && isConnected(device)) {
                        e.getValue().onCharacteristicChanged(reply);
                    }
                }
            }, delay);
            delay += 50;
        }
    }

    public boolean isConnected(BleDevice device) {
        return device != null && connected.containsKey(device.getMac());
    }

    public List<BleDevice> getAllConnectedDevice() {
        return new ArrayList<>(connected.values());
    }

    /** There is no GATT here; callers fall back to the default service UUIDs. */
    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return null;
    }

    public void disconnectAllDevice() {
        for (String mac : new ArrayList<>(connected.keySet())) {
            disconnect(mac, true);
        }
    }

    /** Forgets the links and the scan; the manager stays usable, as the app scans again after it. */
    public void destroy() {
        disconnectAllDevice();
        notifyCallbacks.clear();
        scanCallback = null;
        scanState = BleScanState.STATE_IDLE;
    }

    /** The device has gone (out of reach or switched off): the link drops as FastBle reports it. */
    public void lose(String mac) {
        disconnect(mac, false);
    }

    private void disconnect(String mac, boolean active) {
        BleDevice device = connected.remove(mac);
        BleGattCallback callback = gattCallbacks.remove(mac);
        notifyCallbacks.keySet().removeIf(k -> k.startsWith(mac + "/"));
        if (device != null && callback != null) {
            main.post(() -> callback.onDisConnected(active, device, null, 0));
        }
    }

    private static BleDevice device(Peripheral p) {
        return new BleDevice(p.name(), p.mac(), p.scanRecord(), p.rssi());
    }

    private static Peripheral peripheral(BleDevice device) {
        for (Peripheral p : PERIPHERALS) {
            if (device != null && p.mac().equals(device.getMac())) {
                return p;
            }
        }
        return null;
    }
}
