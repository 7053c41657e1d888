/*
 * Scans for BLE devices whose name or advertisement carries a PN code, lists them, connects to the
 * one the user taps and then opens a follow-up screen chosen by the "isLocalModeOrBle" extra. Data
 * flows from startScan into bleDevices, a list the adapter shares, then through an item click to
 * connect, and on to the MTU callback. That callback stores selectBleDevice, points the shared
 * ConstantsUrl UUIDs at the device and branches on the mode. In mode 0 the presenter requests
 * chain 1001 (logged in only), then 1002, then 1007, and intoLocalMode starts the next screen by
 * class name with the collected parameters. The fields carry state between these callbacks, so
 * pnCode and mDeviceName must be set before connect runs.
 */
package com.calmeto.ble.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UUIDInfo;
import com.calmeto.base.databean.BtParseInfo;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.ble.R;
import com.calmeto.ble.R2;
import com.calmeto.ble.adapter.BleDeviceAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceStorageList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
import com.calmeto.ble.util.BleUtils;
import com.calmeto.local.bean.AccessDeviceOneInfo;
import com.calmeto.local.bean.LocalMonitoringBean;
import com.calmeto.local.bean.ProtocolDownLoadInfo;
import com.calmeto.local.net.MonitoringScanModel;
import com.calmeto.local.utils.EbPermissionUtils;
import com.calmeto.local.utils.OtherUtils;
import com.calmeto.network.utils.EmptyUtil;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BleChooseActivity extends BaseMvpActivity<MonitoringScanModel> {
    @BindView(R2.id.iv_help)
    ImageView ivHelp;
    @BindView(R2.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R2.id.iv_radar)
    ImageView ivRadar;
    @BindView(R2.id.ll_ble_tips)
    LinearLayout llBleTips;
    @BindView(R2.id.tv_device_tips)
    TextView tvDeviceTips;
    @BindView(R2.id.tv_ble_device)
    TextView tvBleDevice;
    @BindView(R2.id.rv_scan_devices)
    RecyclerView rvScanDevices;
    @BindView(R2.id.iv_ble_not_find)
    ImageView ivBleNotFind;
    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R2.id.cl_linked_layout)
    ConstraintLayout clLinkedLayout;
    @BindView(R2.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R2.id.tv_PN_Address_detail)
    TextView tvPNAddressDetail;
    /**
     * Obtained once in setUpData. The radar click path calls isEnabled on it without a null check,
     * while toRefresh and the result callback check first.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The same list object is handed to BleDeviceAdapter, so clearing or adding here changes what
     * the adapter shows once it is notified. It is also passed whole to the local-mode screen.
     */
    private ArrayList<BtParseInfo> bleDevices = new ArrayList<>();
    private BleDeviceAdapter bleDeviceAdapter;
    private String mDeviceName; //点击设备名称
    private String mBaudrate; //波特率
    /**
     * Zero means no protocol is known yet, which makes toClickConnected fetch by PN first. It is
     * overwritten by the launcher result and by the 1001 and 1002 responses, and sent to request
     * 1007.
     */
    private int mDevCode; //协议版本
    private int mDevAddr; //启始值
    private String pnCode;
    private LoadingDialog loadingDialog; //加载弹窗
    /**
     * The shown code handles 0 (presenter fetch chain), 1 (BleConfigActivity), 2 (intoDTU) and 3
     * (rescan in onResume). Any other value connects but opens nothing.
     */
    private int isLocalModeOrBle;
    private boolean isSmartTdp,isLogin;
    private String snCode;
    private String mProtocolName;
    private ArrayList<ProtocolDownLoadInfo.QueryKanbanField> mKanbanList = new ArrayList<>();
    private ArrayList<ProtocolDownLoadInfo.Packet> mTypeList = new ArrayList<>();
    private int mBizType;
    private String mTypeName;
    private String mFirmwareVersion;
    /**
     * Assigned only after a connection's MTU change succeeds, or again when a connected entry is
     * tapped. While it is null, taps on the linked panel do nothing.
     */
    private BleDevice selectBleDevice = null;
    private ActivityResultLauncher<Intent> launcher;
    private ActivityResultLauncher<Intent> enableBluetooth;
    private ActivityResultLauncher<Intent> enableGps;
    /**
     * Cleared at the end of the first scan so that onResume does not rescan while the first scan
     * is still running.
     */
    private boolean isFirst = true;

    @Override
    public int setLayout() {
        return R.layout.activity_localmode_choose;
    }

    @Override
    public void setUpView() {
        Intent intent = getIntent();
        isLocalModeOrBle = intent.getIntExtra("isLocalModeOrBle", 0); //0为PV,1为蓝牙配网
        isLogin = intent.getBooleanExtra("isLogin", false);
        ivHelp.setVisibility(View.VISIBLE);
        tvTitleName.setText(getString(R.string.ble_scan));

        // The two numbers are passed straight into BleUtils; the rule it builds governs every scan
        // that startScan starts.
        BleUtils.getInstance().setScanRule(getApplication(), 1, 3000);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setShowTime(1000); //设置dialog的显示时间，关闭请用loadingDialog.close();
    }

    @Override
    public void setUpData() {
        setDefaultData();
        tvBleDevice.setText(String.format(getString(R.string.ble_device), 0));
        // A null result leaves bluetoothAdapter null, and the permission helpers receive it as it
        // is.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        //蓝牙返回处理
        enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A user who declines to enable Bluetooth gets no scan. On acceptance the permission
            // check runs again, with startScan as the follow-up, instead of scanning at once.
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled()) {
                        EbPermissionUtils.getInstance().setPermissions(BleChooseActivity.this, bluetoothAdapter, enableBluetooth, this::startScan);
                    } 
                }
            }
        });

        // AndroidX requires launchers to be registered before the activity reaches STARTED, so
        // both registrations belong in setup and not in a click handler.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    DeviceStorageList.DeviceStorage deviceStorage = result.getData().getParcelableExtra("deviceStorage");
                    ProtocolInfo.RecordsBean protocolInfo = result.getData().getParcelableExtra("ProtocolInfo");
                    if (deviceStorage != null) {
                        // When both extras arrive, protocolInfo is read second, so its devcode
                        // wins over the storage protocol.
                        mDevCode = deviceStorage.getProtocol();
                    }
                    if (protocolInfo != null) {
                        mDevCode = protocolInfo.devcode;
                    }
                    intoLocalMode();
                }
            }
        });

        // The first permission prompt; once permissions are granted and Bluetooth is on, the
        // helper calls back into startScan.
        EbPermissionUtils.getInstance().setFirstPermissionPrompt(BleChooseActivity.this, bluetoothAdapter, enableBluetooth, this::startScan);
    }

    @OnClick({R2.id.iv_finish, R2.id.iv_help, R2.id.tv_refresh, R2.id.iv_radar, R2.id.cl_linked_layout, R2.id.ble_help})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            finish();
            // Any pending link is cancelled after finish is requested, so leaving the screen does
            // not leave a connection attempt running.
            BleUtils.getInstance().cancelLink();
        } else if (view.getId() == R.id.iv_help) {
            startActivity(new Intent(this, BleHelpPageActivity.class));
        } else if (view.getId() == R.id.ble_help) {
            startActivity(new Intent(this, BleHelpPageActivity.class));
        } else if (view.getId() == R.id.tv_refresh) {
            toRefresh();
        } else if (view.getId() == R.id.iv_radar) {
            // Android 12 and later need the BLUETOOTH_SCAN, BLUETOOTH_CONNECT and
            // BLUETOOTH_ADVERTISE runtime permissions. Earlier releases need fine location before
            // BLE scans return results.
            if (EbPermissionUtils.getInstance().isAndroid12()) {
                // Only with all three permissions granted does the radar scan at once; a missing
                // one sends the user to the permission request with startScan as the follow-up.
                if (EbPermissionUtils.getInstance().verifyPermissions(this, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)) {
                    if (bluetoothAdapter.isEnabled()) {
                        startScan();
                    } else {
                        // 要请求打开蓝牙
                        EbPermissionUtils.getInstance().initBluetooth(this, bluetoothAdapter, enableBluetooth, this::startScan);
                    }
                } else {
                    //请求一次权限
                    EbPermissionUtils.getInstance().setPermissions(this, bluetoothAdapter, enableBluetooth, this::startScan);
                }
            } else { //12以下
                // Before Android 12, fine location alone is checked.
                if (EbPermissionUtils.getInstance().verifyPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (bluetoothAdapter.isEnabled()) {
                        startScan();
                    } else {
                        // 要请求打开蓝牙
                        EbPermissionUtils.getInstance().initBluetooth(this, bluetoothAdapter, enableBluetooth, this::startScan);
                    }
                } else {
                    EbPermissionUtils.getInstance().setPermissions(this, bluetoothAdapter, enableBluetooth, this::startScan);
                }
            }

        } else if (view.getId() == R.id.cl_linked_layout) {//如果点击时已连接-那么选中的值就是当前连接的蓝牙
            // Tapping the linked panel re-points the UUIDs first, because another device's
            // connection may have changed the shared ConstantsUrl values.
            if (selectBleDevice != null) {
                initBleDeviceUUID(selectBleDevice);
                // A still-connected device goes straight to the mode branch. A dropped one
                // reconnects, and the MTU callback then makes the same decision.
                if (BleManager.getInstance().isConnected(selectBleDevice)) { //点击再进去获取一次值
                    toClickConnected();
                } else {
                    // The dialog stays up until connect reports failure or an MTU result;
                    // setShowTime only sets a display length.
                    loadingDialog.setLoadingText(getString(R.string.loading_linking)).show();
                    connect(selectBleDevice);
                }
            }
        }
    }

    /**
     * Also called from onResume in mode 3, so it must work with a list that is already empty.
     */
    public void toRefresh() {
        // The adapter is only notified when there was something to remove.
        if (!bleDevices.isEmpty()) {
            bleDevices.clear();
            tvBleDevice.setText(String.format(getString(R.string.ble_device), 0));
            bleDeviceAdapter.setList(bleDevices);
            bleDeviceAdapter.notifyDataSetChanged();
        }
        ivRadar.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.GONE);
        // An existing link is cancelled before the new scan, so the linked panel and the list
        // start fresh.
        BleUtils.getInstance().cancelLink();
        // With no adapter nothing happens: the radar shows but no scan starts.
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                startScan();
            } else {
                // 要请求打开蓝牙
                EbPermissionUtils.getInstance().initBluetooth(BleChooseActivity.this, bluetoothAdapter, enableBluetooth, this::startScan);
            }
        }
    }

    @Override
    public MonitoringScanModel setModel() {
        return new MonitoringScanModel();
    }


    private void toClickConnected() {
        // Mode 0 decides what to fetch from mDevCode: with no code yet, or the code shown as
        // "02FF", it looks the device up by PN; otherwise it downloads the protocol for the known
        // code.
        if (isLocalModeOrBle == 0) {
            // mDevCode 0 happens when no launcher result or server response has set it.
            if (mDevCode == 0 || "02FF".equals(OtherUtils.integerToHexString(mDevCode))) {
                if(isLogin){
                    mPresenter.getData(this, 1001, pnCode); //获取解析数据
                }else {
                    mPresenter.getData(this, 1002, pnCode); //获取解析数据
                }

            } else {
                // Skips 1001 and 1002 and goes straight to the protocol download, which keeps the
                // baud rate and address from the earlier response.
                mPresenter.getData(this, 1007, mDevCode);
            }
        } else if (isLocalModeOrBle == 1) {
            // Mode 1 passes the device and its PN, under the key "ble_name", to the configuration
            // screen.
            mPresenter.cancelLoadingView();
            Intent intent = new Intent(BleChooseActivity.this, BleConfigActivity.class);
            intent.putExtra("bleDevice", selectBleDevice);
            intent.putExtra("ble_name", pnCode);
            startActivity(intent);
        } else if (isLocalModeOrBle == 2) {
            // Mode 2 opens the DTU screen by class name.
            intoDTU();
        }
    }

    /**
     * 初始化默认的设备列表
     */
    private void setDefaultData() {
        rvScanDevices.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the bleDevices field itself, not a copy, which is why later
        // code only needs notifyDataSetChanged.
        bleDeviceAdapter = new BleDeviceAdapter(this, bleDevices);
        rvScanDevices.setAdapter(bleDeviceAdapter);
        // A tap either re-enters a device that is already connected or starts a new connection.
        // The name and PN are saved before connecting because onMtuChanged reads them.
        bleDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectBleDevice != null) {
                // Reference equality: the tapped entry must hold the very BleDevice object that
                // connected, and that device must still be connected.
                if (selectBleDevice == bleDevices.get(position).getBleDevice() && BleManager.getInstance().isConnected(selectBleDevice)) { //点击再进去获取一次值
                    mDeviceName = bleDevices.get(position).getLocalName();
                    pnCode = bleDevices.get(position).getLocalPN();
                    selectBleDevice = bleDevices.get(position).getBleDevice();
                    initBleDeviceUUID(selectBleDevice); //再次初始化UUID
                    // Mode 0 goes through toClickConnected so it gets the mDevCode check; modes 1
                    // and 2 repeat that method's other branches inline.
                    if(isLocalModeOrBle==0){
                        toClickConnected();
                    }else if(isLocalModeOrBle==1){
                        mPresenter.cancelLoadingView();
                        Intent intent = new Intent(BleChooseActivity.this, BleConfigActivity.class);
                        intent.putExtra("bleDevice", selectBleDevice);
                        intent.putExtra("ble_name", pnCode);
                        startActivity(intent);
                    }else if(isLocalModeOrBle==2){
                        intoDTU();
                    }
                    return;
                }
            }
            // The linked panel is updated before the empty check, so it reflects the current list
            // even if nothing is connected.
            bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);
            if (EmptyUtil.isEmpty(bleDevices)) {
                return;
            }
            // Set now because the MTU callback shows these values in the linked panel and uses
            // pnCode for the fetch chain.
            mDeviceName = bleDevices.get(position).getLocalName();
            pnCode = bleDevices.get(position).getLocalPN();
            // Only one device is kept connected: any existing link is dropped before the new one
            // starts.
            if (!BleManager.getInstance().getAllConnectedDevice().isEmpty()) { //判断是否有已连接的设备
                BleManager.getInstance().disconnectAllDevice(); //断绝连接-可以先断开，然后再连接
                loadingDialog.setLoadingText(getString(R.string.loading_linking)).show();
                // The connect waits 2000 ms after disconnectAllDevice. The Handler is made on the
                // main thread during the click, so the delayed connect also runs there. The
                // position is read again when it fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect(bleDevices.get(position).getBleDevice());
                    }
                }, 2000);
            } else {
                loadingDialog.setLoadingText(getString(R.string.loading_linking)).show();
                connect(bleDevices.get(position).getBleDevice());
            }
        });

    }

    @Override
    public void onDataBack(int requestCode, Object... data) {
        // Runs only when the user is logged in. Its response fills the device fields and then
        // starts request 1002 for the same PN.
        if (requestCode == 1001) {//ps login
            try {
                // A wrong response type or a null field throws here or below; the catch shows the
                // token-expired toast.
                V2BaseInfo<AccessDeviceOneInfo> baseInfo = (V2BaseInfo<AccessDeviceOneInfo>) data[0];
                if (baseInfo.code == 0) {
                    if (baseInfo.data == null) {
                        ToastUtils.showShort(getString(R.string.device_not_protocol));
                        return;
                    }
                    // The SN is taken from the first address status entry, if any; otherwise
                    // snCode keeps its earlier value.
                    if(baseInfo.data.devAddressStatus!=null && baseInfo.data.devAddressStatus.size()!=0){
                        snCode = baseInfo.data.devAddressStatus.get(0).sn;
                    }
                    mBaudrate = baseInfo.data.baudrate;
                    mDevCode = baseInfo.data.devcode;
                    mDevAddr = baseInfo.data.startAddress;
                    mBizType = baseInfo.data.bizType;
                    mTypeName = baseInfo.data.typeName;
                    mFirmwareVersion = baseInfo.data.firmwareVersion;
                    // 767 is hex 2FF, the same value toClickConnected checks as "02FF"; the chain
                    // stops here with a not-supported toast.
                    if (767 == mDevCode) {
                        ToastUtils.showShort(getString(R.string.protocol_not_supported));
                    } else {
                        // Every field read above is overwritten again by the 1002 response, except
                        // snCode.
                        mPresenter.getData(this, 1002, pnCode);
                    }
                } else {
                    ToastUtils.showShort(baseInfo.message);
                }
            } catch (Exception e) {
                // Any exception in this branch, whatever its cause, is reported to the user as an
                // expired token.
                ToastUtils.showShort(getString(R.string.token_expired));
                e.printStackTrace();
            }
        } else if (requestCode == 1002) {
            try {
                V2BaseInfo<LocalMonitoringBean> baseInfo = (V2BaseInfo<LocalMonitoringBean>) data[0];
                if (baseInfo.code == 0) {
                    if (baseInfo.data == null) {
                        ToastUtils.showShort(getString(R.string.device_not_protocol));
                        return;
                    }
                    mBaudrate = baseInfo.data.baudrate;
                    mDevCode = baseInfo.data.devcode;
                    // The server's PN replaces the PN taken from the scan, and that value is then
                    // passed to the next screen.
                    pnCode = baseInfo.data.pn;
                    mDevAddr = baseInfo.data.startAddress;
                    mBizType = baseInfo.data.bizType;
                    mTypeName = baseInfo.data.typeName;
                    mFirmwareVersion = baseInfo.data.firmwareVersion;
                    // Stops the chain for the same 767 code before any protocol download.
                    if (767 == mDevCode) {
                        ToastUtils.showShort(getString(R.string.protocol_not_supported));
                    } else {
                        // The loading dialog covers the download. Every 1007 result closes it, and
                        // onFailed closes it too.
                        loadingDialog.setLoadingText(getString(R.string.loading_down)).show();
                        mPresenter.getData(this, 1007, mDevCode);
                    }
                } else {
                    ToastUtils.showShort(baseInfo.message);
                }
            } catch (Exception e) {
                ToastUtils.showShort(getString(R.string.token_expired));
                e.printStackTrace();
            }
        } else if (requestCode == 1007) {
            // Unlike 1001 and 1002, this branch has no try/catch, so a wrong response type is not
            // caught here.
            V2BaseInfo<ProtocolDownLoadInfo> baseInfo = (V2BaseInfo<ProtocolDownLoadInfo>) data[0];
            if (baseInfo.code == 0) {
                // A null data object counts the same as an empty or undecodable payload.
                byte[] mProtocolDec = baseInfo.data == null ? null : OtherUtils.base64dec(baseInfo.data.data);
                // With no protocol bytes the next screen would have no file to open, so the method
                // stops after closing the dialog.
                if (ArrayUtils.isEmpty(mProtocolDec)) {
                    ToastUtils.showShort(getString(R.string.device_not_protocol));
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                    return;
                }
                // The decoded bytes are written as "<name>.xml"; only the file name is sent on,
                // under "fileName".
                OtherUtils.createFileWithByte(this, mProtocolDec, baseInfo.data.name + ".xml");
                mProtocolName = baseInfo.data.name + ".xml";
                // The kanban list is replaced only when the response has entries; otherwise the
                // previous contents are sent on again.
                if (baseInfo.data.kanbanFieldList != null && !baseInfo.data.kanbanFieldList.isEmpty()) {
                    mKanbanList.clear();
                    mKanbanList.addAll(OtherUtils.setImportantParameterListData(baseInfo.data.kanbanFieldList));
                }

                // The same rule applies to the packet list: an empty response list keeps the old
                // entries.
                if (baseInfo.data.list != null && !baseInfo.data.list.isEmpty()) {
                    mTypeList.clear();
                    mTypeList.addAll(OtherUtils.setPacketParameterListData(this, baseInfo.data.list));
                }
                // Navigation happens before the dialog closes; the close below still runs
                // afterwards.
                intoLocalMode();
            } else {
                ToastUtils.showShort(baseInfo.message);
            }
            // Reached for both success and an error code, so the dialog never outlives a 1007
            // response.
            if (loadingDialog != null) {
                loadingDialog.close();
            }
        }
    }

    @Override
    public void onFailed(int requestCode, Throwable throwable) {
        // The timeout toast appears only for the two lookups by PN; a failed 1007 closes the
        // dialog silently before the base class handles it.
        if (requestCode == 1002 || requestCode == 1001) {
            ToastUtils.showShort(getString(R.string.network_time_out_tips));
        }
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onFailed(requestCode, throwable);
    }

    /**
     * 去扫描蓝牙
     */
    private void startScan() {
        // The radar spins for the length of the scan; onScanFinished clears the animation and
        // hides the radar.
        OtherUtils.setAnimation(ivRadar, 1000);
        // Results reach bleDevices one by one in onScanning, but the adapter is only told in
        // onScanFinished, so the list updates all at once.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                //如果二次搜索，先将原蓝牙列表清除
                if (success) { //准备开始搜索，如果搜索不为空
                    // The list is cleared only when the scan actually started, so a failed start
                    // keeps the previous results on screen.
                    if (!bleDevices.isEmpty()) {
                        bleDevices.clear();
                        tvBleDevice.setText(String.format(getString(R.string.ble_device), 0));
                        bleDeviceAdapter.setList(bleDevices);
                        bleDeviceAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Devices that advertise no name are skipped.
                if (!TextUtils.isEmpty(bleDevice.getName())) {
                    Log.e("onScanning", "onScanning = " + bleDevice.getName());
                    // Two accepted forms: the advertised name is itself a PN, so it becomes both
                    // name and PN, or the raw scan record is parsed and must yield a PN.
                    if (OtherUtils.isPnCode(bleDevice.getName())) { //如果名称就是PN号，直接封装ble对象
                        BtParseInfo btParseInfo = new BtParseInfo();
                        btParseInfo.setLocalName(bleDevice.getName());
                        btParseInfo.setLocalPN(bleDevice.getName());
                        btParseInfo.setBleDevice(bleDevice);
                        bleDevices.add(btParseInfo);
                    } else {
                        try {
                            BtParseInfo btParseInfo = new BtParseInfo(bleDevice.getScanRecord());
                            btParseInfo.setBleDevice(bleDevice);
                            // Parsed devices without a valid PN are dropped, so the list holds
                            // only devices that have a PN.
                            if (OtherUtils.isPnCode(btParseInfo.getLocalPN())) { //盒子配网使用-需要开放
                                bleDevices.add(btParseInfo);
                            }
                        } catch (Exception e) {
                            // A scan record that fails to parse drops only that device; scanning
                            // goes on.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The callback can arrive after the views are gone; without this guard the code
                // below would throw.
                if (ivRadar == null || tvRefresh == null) {
                    return;
                }
                // From here on, onResume may rescan.
                isFirst =false;
                ivRadar.clearAnimation();
                ivRadar.setVisibility(View.GONE);
                tvRefresh.setVisibility(View.VISIBLE);
                // Either an empty scan result or no device with a PN shows the not-found tips. For
                // example, five nameless devices give a result list of five but an empty
                // bleDevices.
                if (scanResultList.isEmpty() || bleDevices.isEmpty()) {
                    tvDeviceTips.setText(getString(R.string.device_not_found));
                    llBleTips.setVisibility(View.VISIBLE);
                    ivBleNotFind.setVisibility(View.VISIBLE);
                } else {
                    // The count shown is the number of list entries, not the number of raw scan
                    // results.
                    tvBleDevice.setText(String.format(getString(R.string.ble_device), bleDevices.size()));
                    bleDeviceAdapter.notifyDataSetChanged();
                    llBleTips.setVisibility(View.GONE);
                    ivBleNotFind.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 去连接蓝牙
     */
    private void connect(BleDevice device) {
        // The connection result is reported only through the callbacks below; the caller has
        // already shown the loading dialog.
        LogUtils.e("bleDevice=" + device.getName());
        // The callbacks below run in order: connect, then MTU, then navigation. Nothing moves on
        // until the MTU change succeeds.
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // The linked panel is only reset when no device is connected at all.
                ToastUtils.showShort(getString(R.string.link_failed));
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
                if (BleManager.getInstance().getAllConnectedDevice().isEmpty()) {
                    bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The MTU is raised to 247 before any navigation; the two MTU callbacks decide
                // between failure and going on.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        // Only the toast and the dialog close happen here; the connection itself
                        // is left as it is.
                        ToastUtils.showShort(getString(R.string.link_failed));
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                        // The only place a fresh connection becomes the selected device.
                        selectBleDevice = bleDevice;
                        tvDeviceName.setText(mDeviceName);
                        tvPNAddressDetail.setText(pnCode);
                        bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);
                        bleDeviceAdapter.setList(bleDevices);
                        bleDeviceAdapter.notifyDataSetChanged();
                        // The UUIDs are set now, so the screen opened next talks to this device's
                        // services.
                        initBleDeviceUUID(selectBleDevice);
                        // Unlike toClickConnected, mode 0 here always starts the PN lookup,
                        // whatever mDevCode holds.
                        if (isLocalModeOrBle == 0) { //拉取到协议再进入

                            if(isLogin){
                                mPresenter.getData(BleChooseActivity.this, 1001, pnCode); //获取解析数据
                            }else {
                                mPresenter.getData(BleChooseActivity.this, 1002, pnCode); //获取解析数据
                            }

                        } else if (isLocalModeOrBle==1) {
                            // Mode 1 passes the callback's device object, which was just stored in
                            // selectBleDevice as well.
                            mPresenter.cancelLoadingView();
                            Intent intent = new Intent(BleChooseActivity.this, BleConfigActivity.class);
                            intent.putExtra("bleDevice", bleDevice);
                            intent.putExtra("ble_name", pnCode);
                            startActivity(intent);
                        }else if (isLocalModeOrBle==2) {
                            intoDTU();
                        }

                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // After a disconnect, the panel and list are refreshed only once no device is
                // connected.
                if (BleManager.getInstance().getAllConnectedDevice().isEmpty()) {
                    bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);
                    bleDeviceAdapter.setList(bleDevices);
                    bleDeviceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void intoLocalMode() {

        // Cancels the presenter's loading view before leaving, whether or not the class below
        // resolves.
        mPresenter.cancelLoadingView();

        try {
            // Looked up by name so this module needs no compile-time link to that screen. If the
            // class is absent, the exception is only printed and nothing opens.
            Class demo = Class.forName("com.calmeto.local.ui.BleMainActivity"); //反射跳转
            Intent intent = new Intent(this, demo);
            intent.putExtra("bleDevice", selectBleDevice);
            intent.putExtra("fileName", mProtocolName);
            intent.putExtra("isLogin", isLogin);
            // The whole scan list goes along with the chosen device, as BtParseInfo parcelables.
            intent.putParcelableArrayListExtra("bleList", bleDevices);
            intent.putExtra("mDevCode", mDevCode);
            intent.putExtra("mDevAddr", mDevAddr);
            intent.putExtra("mBaudrate", mBaudrate);
            intent.putExtra("snCode", snCode);//snCode
            intent.putExtra("pnCode", pnCode);//pnCode
            intent.putExtra("mDeviceName", mDeviceName);
            intent.putExtra("isLogin", isLogin);
            // Type and brand are always sent empty from this screen.
            intent.putExtra("mDeviceType", "");
            intent.putExtra("mDeviceBrand", "");
            intent.putExtra("mKanbanList", mKanbanList);
            intent.putExtra("mTypeList", mTypeList);
            intent.putExtra("mTypeName", mTypeName);
            intent.putExtra("firmwareVersion", mFirmwareVersion);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void intoDTU() {
        // Mirrors intoLocalMode: the loading view is cancelled first, then the class is looked up
        // by name.
        mPresenter.cancelLoadingView();
        try {
            // A missing class is only printed, so the user stays on this screen.
            Class demo = Class.forName("com.calmeto.smartvalue.Able.DtuSettingActivity"); //反射跳转
            Intent intent = new Intent(this, demo);
            intent.putExtra("bleDevice", selectBleDevice);
            intent.putExtra("PN", pnCode);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Points the shared ConstantsUrl service, write and notify UUIDs at the connected device's
     * GATT layout. A mesh provisioning or proxy service decides all three values and ends the
     * search; any other service sets the default layout. If there is no GATT for the device, the
     * exception is caught and the previous UUIDs stay in place.
     */
    public void initBleDeviceUUID(BleDevice bleDevice) {
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            List<BluetoothGattService> services = gatt.getServices();
            for (BluetoothGattService service : services) {
                // UUID.toString gives lowercase hex, so it is uppercased to match the case labels.
                String UUID = service.getUuid().toString().toUpperCase();
                switch (UUID) {
                    case "00001827-0000-1000-8000-00805F9B34FB":
                        ConstantsUrl.SERVICE_UUID = UUIDInfo.SERVICE_PROVISION.toString();
                        ConstantsUrl.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PB_IN.toString();
                        ConstantsUrl.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PB_OUT.toString();
                        // Returning here stops later services from overwriting these values with
                        // the default ones.
                        return;
                    case "00001828-0000-1000-8000-00805F9B34FB":
                        ConstantsUrl.SERVICE_UUID = UUIDInfo.SERVICE_PROXY.toString();
                        ConstantsUrl.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PROXY_IN.toString();
                        ConstantsUrl.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PROXY_OUT.toString();
                        return;
                    // The default does not end the loop, so a matching service later in the list
                    // still wins. For example, services [A, 1828] end with the proxy values, and
                    // [A, B] end with the default values.
                    default:
                        ConstantsUrl.SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
                        ConstantsUrl.WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";
                        ConstantsUrl.NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first scan has finished, resuming changes nothing.
        if (!isFirst) {
            // Only mode 3 rescans on return. Other modes keep the list and the connection as they
            // were.
            if(isLocalModeOrBle == 3){
                toRefresh();
                bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen cancels any pending link; this repeats the cancel done by the finish
        // button.
        BleUtils.getInstance().cancelLink();
    }
}
