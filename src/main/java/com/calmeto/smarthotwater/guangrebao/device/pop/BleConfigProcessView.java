/*
 * Drives the network join from a popup. The constructor sends the join command and starts a
 * one-second tick, and the collector's answers arrive as String events on the main thread, the
 * same thread as the tick, so the counters need no locking. Whichever of tick, answer or close tap
 * reaches an end calls stop(), which cancels every pending tick and resend and leaves the bus, so
 * later answers and ticks no longer act.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmeto.ble.util.BleUtils;
import com.calmeto.smarthotwater.R;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Step 6 of the WiFi set-up in a popup: sends the join (AT+WFLKAP=ssid,AES,WPA2_PSK,password),
 * counts 3 % a second, asks the link state (AT+INTPARA48?) at 96 % and 99 %, then goes on to
 * "online" (1,0,0) or to the diagnosis. W003 (busy) is sent again every 2 s, five times at most.
 */
public class BleConfigProcessView extends LinearLayout {
    private final BleDevice bleDevice;
    private final String join;
    private final IntoWindowListener intoWindowListener;
    private final DiagnosisListener diagnosisListener;
    private final ReconnectListener reconnectListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView progressText;
    private final ProgressBar progressBar;
    private int progress;
    /**
     * Counts the join sends. W003 schedules a resend while this is 1 to 5, so there are at most
     * five resends, and the next W003 goes to the diagnosis.
     */
    private int retries = 1;
    /**
     * Set once any link-state answer arrives; it is passed as the last diagnosis flag and stays
     * false when the countdown runs out without one.
     */
    private boolean answered;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A dropped Bluetooth link ends the step at once and asks for a reconnect instead of a
            // diagnosis.
            if (!BleManager.getInstance().isConnected(bleDevice)) {
                stop();
                reconnectListener.reconnect();
                return;
            }
            // The check comes before the increment, so the tick after the one showing 99 % is the
            // timeout. The first tick at 0 s shows 3 %, 96 % comes at 31 s, 99 % at 32 s, and the
            // diagnosis with three false flags at 33 s.
            if (progress >= 99) {
                stop();
                diagnosisListener.intoDiagnosis(false, false, false, answered);
                return;
            }
            progress = Math.min(99, progress + 3);
            progressText.setText(progress + " %");
            progressBar.setProgress(progress);
            // The state question goes out only twice, about two seconds and one second before the
            // timeout.
            if (progress == 96 || progress == 99) {
                send("AT+INTPARA48?");
            }
            handler.postDelayed(this, 1000);
        }
    };

    public BleConfigProcessView(Activity context, BleDevice bleDevice, BluetoothAdapter bluetoothAdapter, String ssid, String password,
                                IntoWindowListener intoWindowListener, FailListener failListener, DiagnosisListener diagnosisListener,
                                ReconnectListener reconnectListener) {
        super(context);
        this.bleDevice = bleDevice;
        // Built once here and reused by every W003 resend.
        this.join = "AT+WFLKAP=" + ssid + ",AES,WPA2_PSK," + password;
        this.intoWindowListener = intoWindowListener;
        this.diagnosisListener = diagnosisListener;
        this.reconnectListener = reconnectListener;
        LayoutInflater.from(context).inflate(R.layout.pop_ble_config_process, this, true);
        progressText = findViewById(R.id.tv_networking_progress);
        progressBar = findViewById(R.id.pb_networking);
        // Closing stops the tick and the events first, then reports the failure with false.
        findViewById(R.id.img_close).setOnClickListener(v -> {
            stop();
            failListener.finish(false);
        });
        // Registered before the first send so that an early answer to the join reaches onEvent;
        // stop() is the only place that unregisters.
        EventBus.getDefault().register(this);
        // FastBle splits a long write into packets of this many bytes; the join command carries
        // the ssid and password and can be long.
        BleManager.getInstance().setSplitWriteNum(130);
        // post runs the first tick right after the constructor returns, so 3 % shows at once.
        handler.post(tick);
        send(join);
    }

    private void send(String command) {
        BleUtils.getInstance().sendDirective(bleDevice, command, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // W000 is ignored, and the tick keeps counting toward the state questions.
        if (message.contains("AT+WFLKAP:W000")) {
            return;
        }
        if (message.contains("AT+WFLKAP:W003")) {
            // A busy answer after five resends, or one that arrives once the countdown is full,
            // ends in the diagnosis with the answered flag as it stands.
            if (retries > 5 || progress >= 99) {
                stop();
                diagnosisListener.intoDiagnosis(false, false, false, answered);
            } else {
                // The resend waits 2 s. If the step ends meanwhile, stop() drops it, since it
                // removes all of the handler's callbacks.
                handler.postDelayed(() -> {
                    retries++;
                    send(join);
                }, 2000);
            }
            return;
        }
        if (message.contains("AT+INTPARA:48")) {
            answered = true;
            // Fields after the first comma: "AT+INTPARA:48,1,0,0" gives 1, 0, 0, so all three
            // checks pass and the online window opens, while "...,1,2,0" gives intoDiagnosis(true,
            // false, true, true). With no comma the whole message is read, and the first check
            // fails.
            String[] f = message.substring(message.indexOf(',') + 1).trim().split(",");
            boolean heater = f.length > 0 && "1".equals(f[0].trim());
            boolean router = f.length > 1 && "0".equals(f[1].trim());
            boolean cloud = f.length > 2 && "0".equals(f[2].trim());
            stop();
            if (heater && router && cloud) {
                intoWindowListener.intoWindow();
            } else {
                diagnosisListener.intoDiagnosis(heater, router, cloud, true);
            }
        }
    }

    /**
     * A second call does nothing more: the handler is already empty, and the isRegistered check
     * skips the unregister.
     */
    private void stop() {
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface IntoWindowListener {
        void intoWindow();
    }

    public interface FailListener {
        void finish(boolean b);
    }

    public interface DiagnosisListener {
        void intoDiagnosis(boolean isAddDevice, boolean isProxy, boolean isLogin, boolean isConnect);
    }

    public interface ReconnectListener {
        void reconnect();
    }
}
