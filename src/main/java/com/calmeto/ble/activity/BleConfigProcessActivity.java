/*
 * Sends the router name and password to the BLE device and shows progress while the device joins
 * Wi‑Fi. initView reads the extras, then starts a one-second connection poll. It also starts a
 * progress ticker that writes the join command, and registers for EventBus String events that
 * carry the device's replies. The ticker adds 3 each second up to 99, and the main-thread handler
 * sends a status query at 96 and at 99. onEvent resends the join on a W003 reply, parses the
 * status reply to choose the success or diagnosis screen, and sends any other non-W000 reply to
 * diagnosis; onDispose stops both timers.
 */
package com.calmeto.ble.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.ble.R;
import com.calmeto.ble.databinding.ActivityBleConfigProcessBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ble 发送数据 进度更改 界面
 */

public class BleConfigProcessActivity extends BaseActivity<ActivityBleConfigProcessBinding> {
    public static String TAG = BleConfigProcessActivity.class.getSimpleName();
    private Disposable mDisposable;
    private BleDevice bleDevice;
    /**
     * Single thread driving the progress ticker; once shut down it takes no new tasks, which is
     * why setService checks isShutdown first.
     */
    private ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
    private String routerInput = "";
    private String pwdInput = "";
    private String pnCode = "";
    /**
     * Percentage shown on screen, raised by 3 on the ticker thread and read by mHandler.
     */
    private int progress = 0;
    /**
     * Join attempts so far, counting the first; onEvent stops resending once it passes 5.
     */
    private int number = 1;

    @Override
    protected ActivityBleConfigProcessBinding getLayout() {
        return ActivityBleConfigProcessBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        routerInput = getIntent().getStringExtra("routerInput");
        pwdInput = getIntent().getStringExtra("pwdInput");
        pnCode = getIntent().getStringExtra("ble_name");

        setConnect();
        setService();

        // Device replies reach onEvent only after this registration; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }


    private void setConnect() {
        // Same one-second poll as the form: a null BluetoothManager or a dropped device stops both
        // timers through onDispose and closes the screen.
        mDisposable = Observable
                .interval(1, TimeUnit.SECONDS)//无限轮询查询设备是否连接
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (BleManager.getInstance().getBluetoothManager() != null) {
                        if (!BleManager.getInstance().isConnected(bleDevice)) {
                            onDispose();
                            finish();
                        }
                    } else {
                        onDispose();
                        finish();
                    }
                });
    }

    public void setService() {

        if (!service.isShutdown()) {
            // Starts at once with a one-second period: successive ticks give 3, 6 and so on,
            // reaching 96 on the 32nd tick and 99 on the 33rd, where the ticker shuts itself down.
            service.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    progress = progress + 3;
                    mHandler.sendEmptyMessage(0);
                    if (progress >= 99) {
                        service.shutdown();
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
        // The join command goes out once here, just after the ticker starts; later resends come
        // from onEvent on W003 replies.
        sendDirective("AT+WFLKAP=" + routerInput + ",AES,WPA2_PSK," + pwdInput);


    }

    /**
     * Built during construction on the main thread, so messages sent from the ticker thread are
     * handled on the main looper, where the views can be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                binding.tvNetworkingProgress.setText(progress + " %");
                binding.pbNetworking.setProgress(progress);
                // Progress moves in steps of 3 from 0, so it lands exactly on 96 and 99 and the
                // status query is sent twice.
                if (progress == 96) {
                    sendDirective("AT+INTPARA48?");
                } else if (progress == 99) {
                    sendDirective("AT+INTPARA48?");
                }
            }
        }
    };

    private void sendDirective(String directive) {
        // the Wi-Fi join command carries the router password, so it is not logged in full
        Log.e(TAG, "wirte: == " + (directive.startsWith("AT+WFLKAP=") ? "AT+WFLKAP=***" : directive));

        // BleManager splits writes longer than 130 bytes into packets of that size, so long names
        // and passwords go out in several packets.
        BleManager.getInstance().setSplitWriteNum(130);
        // Encoded with the platform default charset.
        final byte[] bytes = directive.getBytes();
        BleManager.getInstance().write(
                bleDevice,
                ConstantsUrl.SERVICE_UUID,
                ConstantsUrl.WRITE_UUID,
                bytes,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        Log.e(TAG, "onWriteSuccess: 发送数据到设备成功");
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        Log.e(TAG, "onWriteFailure: 发送数据到设备失败");
                        // Failures before the ticker reaches 99 are only logged; at 99 or later
                        // the run ends in diagnosis.
                        if (progress >= 99) {
                            onDispose();
                            intoDiagnosisActivity(false, false, false, false);
                        }
                    }

                });
    }

    /**
     * Any String posted on the default EventBus arrives here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        runOnUiThread(() -> {
            Log.e(TAG, "onCharacteristicChanged: " + msg);
        });

        runOnUiThread(() -> {
            Log.w(TAG, "onReadSuccess: " + msg);
        });

        // A W000 reply is ignored and the screen keeps waiting.
        if (msg.contains("AT+WFLKAP:W000")) {
            return;
        } else if (msg.contains("AT+WFLKAP:W003")) {
            // Gives up once the ticker reaches 99 or after the fifth resend: number starts at 1
            // and rises in each delayed resend, so a W003 seen when number is 6 ends in diagnosis.
            if (progress >= 99 || number > 5) {
                if (!service.isShutdown()) {
                    service.shutdown();
                }
                intoDiagnosisActivity(false, false, false, false);
                onDispose();
            } else {
                // Waits 2 seconds, then resends the same join command.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        number++;
                        sendDirective("AT+WFLKAP=" + routerInput + ",AES,WPA2_PSK," + pwdInput);
                    }
                }, 2000);
            }

        } else if (msg.contains("AT+INTPARA:48")) {

            String content = null;

            try {
                // Drops everything up to the first comma, leaving the status fields.
                content = msg.substring(msg.indexOf(",") + 1).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (!service.isShutdown()) {
                service.shutdown();
            }
            //计数器去页面跳转
            binding.tvNetworking.setText(getString(R.string.network_success));
            binding.tvNetworking.setTextColor(Color.parseColor("#5B8FF9"));
            binding.tvNetworkingLoading.setVisibility(View.GONE);

            //返回本地连接 云连接 云连接 AT+INTPARA:48,<F0>,<F1>,<F2>,<F3><CR>

            String trim = content.substring(0, content.indexOf(",")).trim();
            String trim1 = content.substring(content.indexOf(",") + 1).trim();
            String trim2 = trim1.substring(0, trim1.indexOf(",")).trim();
            String trim3 = trim1.substring(trim1.indexOf(",") + 1).trim();
            onDispose();
            Log.e(TAG, "剪切 : trim=" + trim + "   trim1=" + trim1 + "   trim2=" + trim2 + "   trim3=" + trim3);

            // For "AT+INTPARA:48,1,0,0", content is "1,0,0", trim is "1", trim1 "0,0", trim2 "0"
            // and trim3 "0", so all three flags hold and the success screen opens.
            boolean isOne = "1".equals(trim);
            boolean isTwo = "0".equals(trim2);
            boolean isThree = "0".equals(trim3);

            if (isOne && isTwo && isThree) {
                intoSuccessActivity();
            } else {
                // Otherwise the three flags go to the diagnosis screen as isOne, isTwo and
                // isThree.
                intoDiagnosisActivity(isOne, isTwo, isThree, false);
            }


        } else {
            // Any other reply ends the run in diagnosis.
            intoDiagnosisActivity(false, false, false, false);
            onDispose();
        }
    }

    /**
     * 跳转到配网成功界面
     */
    private void intoSuccessActivity() {
        Intent intent = new Intent(this, BleSuccessActivity.class);
        intent.putExtra("ble_name", pnCode);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到诊断页面
     *
     * @param isOne
     * @param isTwo
     * @param isThree
     */
    private void intoDiagnosisActivity(boolean isOne, boolean isTwo, boolean isThree, boolean mobileFail) {
        // With the device disconnected and mobileFail false, as in every call in this class,
        // nothing opens and the connection poll closes the screen instead.
        if (!BleManager.getInstance().isConnected(bleDevice)) {
            if (!mobileFail) {
                return;
            }
        }
        Intent intent = new Intent(this, BleDiagnosisActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("isOne", isOne);
        intent.putExtra("isTwo", isTwo);
        intent.putExtra("isThree", isThree);
        intent.putExtra("mobileFail", mobileFail);
        intent.putExtra("ble_name", pnCode);
        startActivity(intent);
        finish();

    }

    /**
     * Both checks make repeated calls harmless, as happens across onEvent, the poll and onDestroy.
     */
    private void onDispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (!service.isShutdown()) {
            service.shutdown();
        }
    }

    /**
     * Left empty, so the back key does nothing while configuration runs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        onDispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
