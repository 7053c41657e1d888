/*
 * Runs a bound service that owns one TCP listener on port 8899, one worker thread and the current
 * Collector they share. After a client calls initCollector, accepted sockets are handed to that
 * collector and the worker calls its doWork about every 10 ms. writeFrame and the status methods
 * read the same volatile field without locking. onDestroy stops the loop, then the listener, then
 * the collector.
 */
package com.calmeto.wificonfig.Link.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.calmeto.base.util.EbLog;
import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.collector.Collector;
import com.calmeto.wificonfig.Link.modbus.ModBusMsg;
import com.calmeto.wificonfig.Link.net.TCPServer;

import java.io.IOException;
import java.net.Socket;

public class ModbusTCPService extends Service {
    private static final String TAG = "ModbusTCPService";

    // Volatile: the worker thread polls it until initCollector sets it on the main thread.
    private volatile Collector collector;
    /**
     * Cleared by onDestroy to end the worker loop; volatile so the worker thread sees the change.
     */
    public volatile boolean isRunning;
    private Thread mWorkThread;
    private IBinder mBinder = new LocalBinder();
    private TCPServer tcpServer;
    /**
     * Serializes replacing and releasing the collector between initCollector and onDestroy.
     */
    private Object mLock = new Object();
    private Handler mWorkHandler;
    private String ssidStr;
    private String ipStr;
    private String serverIpStr;

    private static int CHANNEL_ID = 1210;
    private static String CHANNEL_STR = CHANNEL_ID + "";

    /**
     * Lets clients bound in the same process call the service's methods directly.
     */
    public class LocalBinder extends Binder {
        public ModbusTCPService getService() {
            return ModbusTCPService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Any previous collector is released first; a release failure is only logged, and the old one
     * is still discarded before the new one is created and returned.
     */
    public Collector initCollector(String ip, String addr, String ssid) {
        synchronized (mLock) {
            if (collector != null) {
                try {
                    collector.release();
                } catch (IOException e) {
                    Log.e(TAG, String.format("release collector failed"), e);
                } finally {
                    collector = null;
                }
            }
            collector = new Collector(ip, addr, ssid);
            return collector;
        }
    }

    /**
     * 发送数据帧
     */
    public boolean writeFrame(ModBusMsg req, Collector.ResponseHandler ackHandler) {
        // Returns false without sending when there is no collector or it is not connected;
        // otherwise returns the collector's own result.
        if (collector == null || !collector.isConnected()) {
            return false;
        }
        return collector.writeFrame(req, ackHandler);
    }

    public boolean isCollectorStandby(String ipAddr) {
        if (collector == null) {
            return false;
        } else {
            return collector.isConnected(ipAddr);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // Only from API 26 does the service go foreground with a high-importance channel; on older
        // versions it runs as a plain service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_STR, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_STR).setSmallIcon(R.mipmap.ic_launcher).build();
            startForeground(1, notification);
        }
        isRunning = true;
        tcpServer = new TCPServer(8899) {
            @Override
            public void onServerStop() {
            }
            @Override
            public void onConnectFailed() {
            }

            @Override
            public void onSocketAccepted(Socket socket) {
                // Read once into a local so the null check and setSocket act on the same collector
                // even if initCollector swaps it; a socket accepted while none exists is not kept.
                Collector current = collector;
                if (current != null) {
                    current.setSocket(socket);
                }
                EbLog.e("tcpServer socket accepted");
            }
        };
        tcpServer.start();
        mWorkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Android requires a Looper on a thread before a Handler can be created there.
                Looper.prepare();
                while (isRunning) {
                    // With no collector yet, the loop repeats at once without the 10 ms pause.
                    if (collector == null) {
                        continue;
                    }
                    try {
                        collector.doWork();
                    } catch (Exception e) {
                        Log.e(TAG, "collector doWork running exception", e);
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Log.e(TAG, "serivce destroyed and interrupt the thread", e);
                        if (tcpServer != null) {
                            try {
                                tcpServer.stop();
                            } catch (IOException err) {
                                Log.e(TAG, "tcpServer close failed", err);
                            }
                        }
                        break;
                    }
                }
            }
        });
        mWorkThread.start();
    }

    // -1 without collector or in state 1, 0 in state 3, -2 in state 0, otherwise 1
    public int isCollectorConnection() {
        if (collector != null) {
            int state = collector.getCurrentState();
            if (state == 3) {
                return 0;
            }
            if (state == 0) {
                return -2;
            }
            if (state == 1) {
                return -1;
            }
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isRunning is cleared before the interrupt so the worker exits whether it is sleeping or
        // between checks.
        isRunning = false;
        mWorkThread.interrupt();
        if (tcpServer != null) {
            try {
                tcpServer.stop();
            } catch (IOException e) {
                Log.e(TAG, "tcpServer close failed", e);
            }
        }
        synchronized (mLock) {
            if (collector != null) {
                try {
                    collector.release();
                } catch (IOException e) {
                    Log.e(TAG, "release collector failed", e);
                } finally {
                    collector = null;
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, passing a null
        // intent.
        return START_STICKY;
    }
}
