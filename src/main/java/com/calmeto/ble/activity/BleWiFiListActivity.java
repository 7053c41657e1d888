/*
 * Asks the connected device for its Wi-Fi list with "AT+INTPARA49?" at start and on refresh. The
 * bracketed reply is parsed in onEvent into names kept in a list that the RecyclerView adapter
 * shares. Tapping a row returns that name to the caller under "wifi_name" with result code 9898
 * and closes the screen. As in the diagnosis screen, a one-second poll closes the screen once the
 * device is no longer connected, and onDispose stops the poll, closes the loading dialog and
 * unregisters from EventBus.
 */
package com.calmeto.ble.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.ble.R;
import com.calmeto.ble.adapter.WiFiListAdapter;
import com.calmeto.ble.databinding.ActivityBleWifiListBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleWiFiListActivity extends BaseActivity<ActivityBleWifiListBinding> {

    public static final String TAG = "WiFiListActivity";

    private BleDevice bleDevice;
    private Disposable mDisposable;
    private WiFiListAdapter wiFiListAdapter;
    /**
     * The same list object is handed to the adapter, so it is only changed in place with clear and
     * add, followed by notifyDataSetChanged.
     */
    private List<String> WifiName = new ArrayList<>();

    @Override
    protected ActivityBleWifiListBinding getLayout() {
        return ActivityBleWifiListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        bleDevice = getIntent().getParcelableExtra("bleDevice");

        binding.rvRouter.setLayoutManager(new LinearLayoutManager(this));

        wiFiListAdapter = new WiFiListAdapter(WifiName);
        binding.rvRouter.setAdapter(wiFiListAdapter);

        wiFiListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check skips taps whose position no longer exists after the list was
            // cleared by a new reply or a refresh.
            if (WifiName.size() > 0 && WifiName.size() > position) {
                String s1 = WifiName.get(position);
                wiFiListAdapter.danSelect(view.findViewById(R.id.iv_green_nike));
                // The selected name is returned to the starting activity with result code 9898
                // before the screen closes.
                setResult(9898, new Intent().putExtra("wifi_name", s1));
                finish();
            }
        });
        setConnect();//每秒检查一次连接状态，断开则关闭界面
        // The request is sent before EventBus registration; the reply can only be handled once
        // register has run.
        sendDirective("AT+INTPARA49?");//WIFI列表

        EventBus.getDefault().register(this);

        binding.finish.setOnClickListener(this::onViewClicked);
        binding.tvRefresh.setOnClickListener(this::onViewClicked);
    }

    private void setConnect() {
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    BleManager bleManager = BleManager.getInstance();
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
     * 发送指令
     */
    private void sendDirective(String cmd) {
        // Here the loading dialog is shown inside sendDirective, so both the first request and
        // refresh show it.
        loading.setLoadingText(getString(R.string.loading_loading)).show();
        BleManager.getInstance().write(bleDevice, ConstantsUrl.SERVICE_UUID, ConstantsUrl.WRITE_UUID, cmd.getBytes(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.i(TAG, "onWriteSuccess: 发送数据到设备成功");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.i(TAG, "onWriteFailure: 发送数据到设备失败");
                if (loading != null) {
                    loading.close();
                }
            }
        });
    }

    /**
     * Every String event first empties the list and closes the loading dialog, so a message that
     * is not a 49 reply leaves the empty-data layout showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        //------------------------------------------------------------------------------------------------------------------------
        //------------------------------------WiFi列表---------------------------------------------------------------------------
        //------------------------------------------------------------------------------------------------------------------------
        if (WifiName.size() != 0) {
            WifiName.clear();
        }
        if (loading != null) {
            loading.close();
        }
        boolean b = message.contains("AT+INTPARA:49") && message.contains("[");
        if (b) {
            int start = message.indexOf("[");
            // The "[" check above guarantees start is found; end is -1 only when no "]" exists,
            // which shows the empty layout.
            int end = message.lastIndexOf("]");
            if (start == -1 || end == -1) {
                binding.rvRouter.setVisibility(View.GONE);
                binding.clNoDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            String substring = message.substring(start + 1, end);
            Log.i(TAG, "setUpView: substring=" + substring);
            // For "AT+INTPARA:49,[A,1],[B,2]" the text between the outer brackets is "A,1],[B,2",
            // which splits into "A,1" and "B,2"; the first comma field of each entry gives the
            // names A and B, and empty names are skipped.
            String[] split = substring.split("],\\[");
            for (int i = 0; i < split.length; i++) {
                Log.i(TAG, "setUpView: 总段切割=" + split[i]);
                Log.i(TAG, "onReadSuccess: wifi名称=" + split[i].split(",")[0]);
                String wifiName = split[i].split(",")[0];
                if (!StringUtils.isEmpty(wifiName)) {
                    WifiName.add(wifiName);
                }
            }
            binding.rvRouter.setVisibility(View.VISIBLE);
            binding.clNoDataLayout.setVisibility(View.GONE);
            wiFiListAdapter.notifyDataSetChanged();
        } else {
            binding.rvRouter.setVisibility(View.GONE);
            binding.clNoDataLayout.setVisibility(View.VISIBLE);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDispose();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onDispose();
    }

    /**
     * Unregistering here means that once the poll closes the screen, later replies no longer reach
     * onEvent.
     */
    private void onDispose() {
        if (loading != null) {
            loading.close();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.finish) {//关闭
            finish();
        } else if (view.getId() == R.id.tv_refresh) {
            // Refresh empties the list before the request is sent, so stale names are not shown
            // while the reply is pending.
            if (WifiName.size() != 0) {
                // The old list is dropped before re-requesting, and the adapter is notified at
                // once.
                WifiName.clear();
                wiFiListAdapter.notifyDataSetChanged();
            }
            sendDirective("AT+INTPARA49?");//WIFI列表
        }
    }
}
