/*
 * Runs a Bluetooth network diagnosis for the device passed in the intent and shows the state of
 * three links: device to collector, collector to router, and router to cloud. initView reads the
 * starting flags and starts a one-second poll that closes the screen once the device is no longer
 * connected. onResume picks one of three paths: it queries the device with "AT+INTPARA48?", shows
 * the phone-failure layout, or draws the flags it received. Replies arrive as EventBus String
 * events in onEvent, which either opens BleSuccessActivity or redraws the links. onDispose, called
 * from the poll, back press and destroy, stops the poll and closes the loading dialog.
 */
package com.calmeto.ble.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.ble.R;
import com.calmeto.ble.databinding.ActivityBleDiagnosisBinding;
import com.calmeto.network.utils.EmptyUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleDiagnosisActivity extends BaseActivity<ActivityBleDiagnosisBinding> {

    private static final String TAG = "BleDiagnosisActivity";

    /**
     * Device whose connection the poll watches and to which every command is written; it is also
     * passed on to BleConfigActivity on re-link.
     */
    private BleDevice bleDevice;

    /**
     * Display name read from the "ble_name" extra, shown here and forwarded to the success screen
     * under the same key.
     */
    private String pnCode;

    private boolean isOne = false;//设备和数采是否连接
    private boolean isTwo = false;//数采和路由器是否连接
    private boolean isThree = false;//路由器和云平台是否连接
    private boolean notWork = false;//是否要检查状态 默认不检查
    private boolean mobileFail = false;//手机是否异常
    /**
     * Subscription of the one-second connection poll, cancelled by onDispose.
     */
    private Disposable mDisposable;

    @Override
    protected ActivityBleDiagnosisBinding getLayout() {
        return ActivityBleDiagnosisBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Missing extras fall back to false, so an intent with only "bleDevice" draws all three
        // links as failed.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        isOne = getIntent().getBooleanExtra("isOne", false);
        isTwo = getIntent().getBooleanExtra("isTwo", false);
        isThree = getIntent().getBooleanExtra("isThree", false);
        pnCode = getIntent().getStringExtra("ble_name");
        notWork = getIntent().getBooleanExtra("not_work", false);
        mobileFail = getIntent().getBooleanExtra("mobileFail", false);
        binding.tvCurrentBle.setText(EmptyUtil.isEmpty(pnCode) ? "--" : pnCode);
        //每秒检查一次连接状态，断开则关闭界面
        setConnect();

        // Registration must happen before any query is sent, since device replies only reach
        // onEvent through EventBus.
        EventBus.getDefault().register(this);
        binding.tvReLink.setOnClickListener(this::onViewClicked);
        binding.tvReDiagnosis.setOnClickListener(this::onViewClicked);
        binding.ivFinish.setOnClickListener(this::onViewClicked);
        binding.tvCustomerService.setOnClickListener(this::onViewClicked);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so with not_work set the query is
        // resent each time.
        if (notWork) {//需要检查状态时立即发送诊断指令
            checkWifiBle();
        } else if (mobileFail) {//手机异常
            binding.llDefaultDiagnosis.setVisibility(View.GONE);
            binding.llMobileDevice.setVisibility(View.VISIBLE);
            binding.tvBleTitle.setText(getString(R.string.network_fail_title));
            binding.tvDiagnosisResult.setText(getString(R.string.mobile_phone_disconnect));
            // String.format is called without arguments, so the resource text is used as it
            // stands.
            String advice = String.format(this.getResources().getString(R.string.diagnosis_collector_router5));
            binding.tvDiagnosisAdvice.setText(advice);
        } else {
            binding.llDefaultDiagnosis.setVisibility(View.VISIBLE);
            binding.llMobileDevice.setVisibility(View.GONE);
            setView(isOne, isTwo, isThree);
        }
    }

    /**
     * 设置状态
     */
    private void setView(boolean deviceBtCollector, boolean collectorBtRouter, boolean routerBtCloud) {
        if (!deviceBtCollector) {//设备->数采
            binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.zero_by_zero));
        } else {
            binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.five_by_five));
        }

        if (!collectorBtRouter) {//数采->路由器
            binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.zero_by_zero));
        } else {
            binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.five_by_five));
        }

        if (!routerBtCloud) {//路由器->云平台
            binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.zero_by_zero));
        } else {
            binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.five_by_five));
        }

        if (deviceBtCollector || !collectorBtRouter || !routerBtCloud) {
            binding.tvBleTitle.setText(getString(R.string.network_fail_title));

            // Collector-to-router down while router-to-cloud is up points at the collector-router
            // link; up and down the other way points at the router-to-cloud link; any other
            // failing mix falls to the router-not-on-wifi text.
            if (!collectorBtRouter && routerBtCloud) {
                binding.tvDiagnosisResult.setText(getString(R.string.collector_bt_router));

                String advice = String.format(this.getResources().getString(R.string.diagnosis_collector_router1));
                binding.tvDiagnosisAdvice.setText(advice);
            } else if (collectorBtRouter && !routerBtCloud) {
                binding.tvDiagnosisResult.setText(getString(R.string.router_bt_cloud));
                String advice = String.format(this.getResources().getString(R.string.diagnosis_collector_router2));
                binding.tvDiagnosisAdvice.setText(advice);
            } else {
                binding.tvDiagnosisResult.setText(getString(R.string.router_not_wifi));
                String advice = String.format(this.getResources().getString(R.string.diagnosis_collector_router1));
                binding.tvDiagnosisAdvice.setText(advice);
            }
        } else {
            binding.tvBleTitle.setText(getString(R.string.network_success_title));
            binding.tvDiagnosisResult.setText(getString(R.string.device_bt_collector));
            toSetRestartClick(getString(R.string.diagnosis_collector_router4));
        }
    }

    /**
     * 检查设备连接状态
     */

    private void setConnect() {
        // The first tick fires one second after subscribing; ticks are observed on the main
        // thread, so finish() runs on the UI thread, and onDispose cancels the interval so later
        // ticks cannot call finish again.
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    BleManager bleManager = BleManager.getInstance();
                    // A null Bluetooth manager is treated like a lost connection and also closes
                    // the screen.
                    if (bleManager.getBluetoothManager() != null) {
                        if (!bleManager.isConnected(bleDevice)) {
                            //断开连接
                            onDispose();
                            finish();
                        }
                    } else {
                        onDispose();
                        finish();
                    }
                });
    }

    /**
     * 设置诊断建议文本
     */

    private void toSetRestartClick(String text) {
        // The builder carries no spans, so the advice text shows as plain text.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        binding.tvDiagnosisAdvice.setText(builder);
    }

    /**
     * 发送指令
     */
    private void sendDirective(String cmd) {
        // The command string is sent as raw bytes to the SERVICE_UUID / WRITE_UUID characteristic;
        // the device's answer does not come back here but later as an EventBus String in onEvent.
        BleManager.getInstance().write(bleDevice, ConstantsUrl.SERVICE_UUID, ConstantsUrl.WRITE_UUID, cmd.getBytes(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.e(TAG, "onWriteSuccess: 发送数据到设备成功");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.e(TAG, "onWriteFailure: 发送数据到设备失败");
                // A failed write closes the loading dialog, but the screen stays open and the
                // connection poll keeps running.
                if (loading != null) {
                    loading.close();
                }
            }
        });
    }

    /**
     * Every String event closes the loading dialog, including messages that are not a 48 reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        Log.e(TAG, "onCharacteristicChanged: decode=" + message);
        if (loading != null) {
            loading.close();
        }
        // The reply is read as a tag followed by three comma-separated fields, e.g.
        // "AT+INTPARA:48,1,0,0" gives trim "1,0,0", trim1 "1", trim3 "0", trim4 "0", so all three
        // checks pass; at least three commas are needed or the later substring calls throw.
        if (message.contains("AT+INTPARA:48")) {//查询状态
            String trim = null;
            try {
                trim = message.substring(message.indexOf(",") + 1).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String trim1 = trim.substring(0, trim.indexOf(",")).trim();
            String trim2 = trim.substring(trim.indexOf(",") + 1).trim();
            String trim3 = trim2.substring(0, trim2.indexOf(",")).trim();
            String trim4 = trim2.substring(trim2.indexOf(",") + 1).trim();
            Log.e(TAG, "剪切 : trim=" + trim1 + "   trim1=" + trim2 + "   trim2=" + trim3 + "   trim3=" + trim4);
            // The first field counts as up when it is "1", while the second and third count as up
            // when they are "0"; for "…,1,2,0" only the collector-router check fails and
            // setView(true, false, true) is drawn.
            boolean isOk1 = "1".equals(trim1);//状态
            boolean isOk2 = "0".equals(trim3);//状态
            boolean isOk3 = "0".equals(trim4);//状态
            if (isOk1 && isOk2 && isOk3) {
                intoSuccessActivity();
            } else {
                setView(isOk1, isOk2, isOk3);
            }

        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            finish();
        } else if (view.getId() == R.id.tv_re_link) {//重新连接
            // Re-link hands the same device to BleConfigActivity and closes this screen, so going
            // back does not return here.
            Intent intent = new Intent(this, BleConfigActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.tv_re_diagnosis) {//重新诊断
            checkWifiBle();
        } else if (view.getId() == R.id.tv_customer_service) {//联系客服
        }
    }

    /**
     * 重启 点击暂无效果
     */
    private class RestartClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            restartDeviceInstruction();
        }
    }

    /**
     * 跳转到成功界面
     */
    private void intoSuccessActivity() {
        // BleSuccessActivity reads the name from "ble_name" and shows "--" when it is empty.
        Intent intent = new Intent(this, BleSuccessActivity.class);
        intent.putExtra("ble_name", pnCode);
        startActivity(intent);
        finish();
    }

    /**
     * 发送蓝牙诊断的指令
     */
    public void checkWifiBle() {
        // The loading dialog shown here is closed either by the next EventBus reply or by a failed
        // write.
        loading.setLoadingText(getString(R.string.loading_diagnosis)).show();
        sendDirective("AT+INTPARA48?");
    }

    /**
     * 发送重启数采的指令
     */
    public void restartDeviceInstruction() {
        loading.setLoadingText(getString(R.string.loading_restart)).show();
        sendDirective("AT+INTPARA=29,1");
    }

    /**
     * 释放池
     */

    private void onDispose() {
        // The null check matters because onDispose can be reached from several paths; it runs from
        // the poll, from back press and again from onDestroy.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (loading != null) {
            loading.close();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back press and onDestroy both run onDispose and unregister, so both paths run on a
        // normal back exit.
        onDispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDispose();
        EventBus.getDefault().unregister(this);
    }
}
