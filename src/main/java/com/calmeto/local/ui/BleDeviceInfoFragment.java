/*
 * Shows live readings from a Bluetooth LE device. It scans for devices whose name or advertised
 * record passes a PN check, connects, raises the MTU, picks the GATT UUIDs and starts
 * notifications. After setUpData, a handler sends a read request for the first merged protocol
 * segment every 6 s and a fixed reset frame every 60 s. Replies arrive as byte[] EventBus events
 * and are split into per-node values using the protocol node table; notifyUI then reads those
 * nodes by id to fill the view. After a connection, a presenter chain of requests 1001, 1002 and
 * 1007 looks up the device and downloads its protocol file.
 */
package com.calmeto.local.ui;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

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
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.constants.UUIDInfo;
import com.calmeto.base.databean.BtParseInfo;
import com.calmeto.base.databean.CommonListDialogBean;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.dialog.BleListDialog;
import com.calmeto.base.dialog.CommonListDialog;
import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.base.protocol.WaterHeaterConst;
import com.calmeto.base.protocol.bean.Configuration;
import com.calmeto.base.protocol.bean.EnumerationString;
import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.RangeEnumerationStrings;
import com.calmeto.base.protocol.bean.Segment;
import com.calmeto.base.protocol.bean.SystemVC;
import com.calmeto.base.ui.CommonPresenter;
import com.calmeto.base.ui.ICommonView;
import com.calmeto.base.util.NetWorkApplication;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.local.R;
import com.calmeto.local.base.BaseFragment;
import com.calmeto.local.bean.AccessDeviceOneInfo;
import com.calmeto.local.bean.LocalMonitoringBean;
import com.calmeto.local.bean.ProtocolDownLoadInfo;
import com.calmeto.local.databinding.FragmentBleDeviceInfoBinding;
import com.calmeto.local.net.MonitoringScanModel;
import com.calmeto.local.utils.BLeDevinfoData;
import com.calmeto.local.utils.EbPermissionUtils;
import com.calmeto.local.utils.LM_BinaryConversionUtils;
import com.calmeto.local.utils.LM_ProtocolUtils;
import com.calmeto.local.utils.OtherUtils;
import com.calmeto.network.testlog.XLog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import misc.Misc;
import misc.Net;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for CommonPresenter: each getData request comes back through onSuccess,
 * onSuccessWithLoadType or onFailed, keyed by the interface flag that was passed in.
 */
public class BleDeviceInfoFragment extends BaseFragment<FragmentBleDeviceInfoBinding> implements View.OnClickListener, ICommonView {
    private LoadingDialog mLoadingDialog;
    private MonitoringScanModel mModel;
    private CommonPresenter mPresenter;
    /**
     * Rebuilt by notifyUI on every parsed reply and shown in a list dialog; the dialog opens only
     * while isShowAlarm is true.
     */
    private ArrayList<CommonListDialogBean> alarmList = new ArrayList<>();
    private String[] alarmArray;
    private String mProtocolName;
    private BluetoothAdapter bluetoothAdapter;
    private ActivityResultLauncher<Intent> enableBluetooth;
    private BleDevice bleDevice;
    private String pnCode;
    private boolean isLogin;
    private boolean isShowAlarm;
    private int mDevCode;//协议版本号
    private String mDeviceName;//设备名称
    private String snCode;
    private String fileName;
    private String protocolName = null;   // 协议名字
    private Configuration configuration = null;  // 全局协议
    /**
     * A later node with a duplicate id replaces an earlier one, because put overwrites the key.
     */
    private Map<String, ProRoot> idNodeMap = new HashMap<>();  // 全局id节点Map
    private List<ProRoot> protocolNodes;   // 全局协议节点
    /**
     * Holds the systemInfoVC segments followed by the systemSettingVC segments; initProtocol gives
     * each one its totalLenth before any request is built.
     */
    private List<Segment> segmentList = new ArrayList<>();
    /**
     * Comes from the "fileList" argument and must be non-null, because the scan callbacks clear it
     * and add to it without checking.
     */
    private ArrayList<BtParseInfo> bleDeviceList;
    /**
     * Starts at -1 before the first request; getDevWaterinfo sets it and onEvent parses each reply
     * against the same value.
     */
    private int segmentIndex = -1;
    /**
     * Matches an optional minus sign, digits and an optional fraction: "12.5" and "-3" match, ".5"
     * and "1e3" do not.
     */
    private final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");
    /**
     * Read from the "pnCode" argument; setUpData calls length() on it, so a null value throws
     * there.
     */
    private String mpnCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones written by newInstance; when no arguments are set, every field
        // keeps its default.
        if (getArguments() != null) {
            bleDevice = getArguments().getParcelable("bleDevice");
            fileName = getArguments().getString("fileName");
            // The list is stored under the key "fileList", not under a key named after the field.
            bleDeviceList = getArguments().getParcelableArrayList("fileList");
            isLogin = getArguments().getBoolean("isLogin", false);
            mDevCode = getArguments().getInt("mDevCode", 0);
            mpnCode = getArguments().getString("pnCode");
        }
    }


    @Override
    public FragmentBleDeviceInfoBinding setLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentBleDeviceInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setUpView() {
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setLoadingText(getResources().getString(R.string.link_loading));
    }

    @Override
    public void setUpData() {
        // Only the header label is shortened: a 25-character code shows its first 20 characters
        // plus "...", while tvNumber below still shows the full mpnCode.
        String pnCodeA = mpnCode;
        if (pnCodeA.length() > 20) {
            pnCodeA = pnCodeA.substring(0, 20) + "...";
        }
        binding.tvName.setText(pnCodeA);
        binding.tvNumber.setText(TextUtils.isEmpty(pnCodeA) ? getString(R.string.link_device_sn) + "--" : getString(R.string.link_device_sn) + mpnCode);
        alarmArray = getResources().getStringArray(R.array.device_alarm);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The launcher is registered here so that onClick can pass it to EbPermissionUtils. The
        // result callback continues to the permission step and the scan only when the user
        // accepted and the adapter now reports enabled.
        enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                            EbPermissionUtils.getInstance().setPermissions(getActivity(), bluetoothAdapter, enableBluetooth, this::startScanBle);
                        }
                    }
                });
        protocolName = ProtocolUtils.protocolName;
        // Builds segmentList and idNodeMap before the polling runnables below start, so the first
        // getDevWaterinfo run can build a frame at once.
        initProtocol(protocolName);

        // Both runnables run immediately and then reschedule themselves on dataHandler. They stop
        // only when onDestroyView removes their callbacks.
        dataHandler.post(dataRunnable);
        dataHandler.post(resetRunnable);

        mModel = new MonitoringScanModel();
        mPresenter = new CommonPresenter<>(this, mModel);

    }


    /**
     * Loads the configuration and the node list for the named protocol. Either one being null
     * leaves segmentList empty, which makes getDevWaterinfo retry this method on its next run.
     */
    private void initProtocol(String protocol) {
        configuration = ProtocolUtils.getProConfiguration(getContext(), protocol);
        protocolNodes = ProtocolUtils.getProtocol(getContext(), protocol);
        if (protocolNodes == null) return;
        if (configuration == null) return;

        for (ProRoot node : protocolNodes) {
            if (node.getId() != null) idNodeMap.put(node.getId(), node);
        }

        // 分段合并
        List<SystemVC> systemInfoVC = configuration.getSystemInfoVC();
        List<SystemVC> systemSettingVC = configuration.getSystemSettingVC();
        // Info segments come before setting segments, so index 0 of segmentList is always the
        // first info segment when one exists.
        for (int i = 0; i < systemInfoVC.size(); i++) {
            segmentList.addAll(systemInfoVC.get(i).getSegments());
        }
        for (int i = 0; i < systemSettingVC.size(); i++) {
            segmentList.addAll(systemSettingVC.get(i).getSegments());
        }

        if (segmentList == null || segmentList.isEmpty()) return;
        // 给每个数据段设置总长度
        for (int i = 0; i < segmentList.size(); i++) {
            Segment segment = segmentList.get(i);
            int startAddress = segment.getStartAddress();
            String funNumber = segment.getFunNumber();
            int totalLenth = 0;
            int nodeIndex = -1;
            for (int n = 0, nodesize = protocolNodes.size(); n < nodesize; n++) {
                ProRoot root = protocolNodes.get(n);
                // The start node must match both the address and the function number; funNumber is
                // a String here, so the node's number is compared as text.
                if (root.getAddress() == startAddress && funNumber.equals("" + root.getFunNumber())) {
                    nodeIndex = n;
                    break;
                }
            }
            // 未找到起始节点时从第一个节点、地址0开始累计
            if (nodeIndex == -1) {
                startAddress = 0;
                nodeIndex = 0;
            }
            // Walks consecutive nodes from the start node, adding their lengths until the covered
            // range reaches the segment length. For example, a segment starting at 10 with length
            // 4 and nodes at 10 (length 2), 12 (length 1) and 13 (length 2) gives addr 10→12→13→15
            // and a total of 5. The last node can therefore overshoot the segment length. The node
            // list must contain enough nodes after the start node, or get() runs past its end.
            for (int addr = startAddress; addr < (startAddress + segment.getLength()); ) {
                ProRoot root = protocolNodes.get(nodeIndex++);
                totalLenth += root.getLength();
                addr += root.getLength();
            }
            segment.setTotalLenth(totalLenth);
        }
    }

    @Override
    public void initEvent() {
        binding.tvName.setOnClickListener(this);
        binding.ivOpen.setOnClickListener(this);
        binding.llAlarm.setOnClickListener(this);
        // Back closes the whole host activity, not only this fragment.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    //重置
    private void resetDev() {
        // Sends a fixed 8-byte frame as it stands, with no CRC computed at runtime; resetRunnable
        // calls it every 60 s.
        byte[] cmd1 = new byte[]{0x01, 0x06, 0x00, 0x04, 0x00, 0x00, 0x00, 0x00};
        XLog.d("d", "设备重置发送" + Net.byte2HexStrSpace(cmd1));
        LM_ProtocolUtils.getInstance().sendDeviceData(requireActivity(), bleDevice, cmd1);
    }

    /**
     * 发送设备数据
     */
    private void getDevWaterinfo() {
        // Moves the isFirst marker from "01" to "02" on the first send; onEvent then moves "02" to
        // "03" when a reply arrives.
        if (isFirst.equals("01")) isFirst = "02";
        if (segmentList.isEmpty()) initProtocol(protocolName);
        if (configuration == null || segmentList.isEmpty()) return;

        // Uses only the first configured device address, parsed as a decimal integer; a
        // non-numeric entry throws NumberFormatException on the handler thread.
        int devAddr = Integer.parseInt(configuration.getDevAddrs()[0]);
        if (++segmentIndex >= segmentList.size() || segmentIndex < 0) segmentIndex = 0;
        segmentIndex = 0;
        // segmentIndex always ends at 0 here, so each request reads the first merged segment, and
        // handleForward2DeviceRsp parses the reply against that same index.
        Segment segment = segmentList.get(segmentIndex);
        int addressOffset = ProtocolUtils.addressOffset(segment.getStartAddress(), configuration.getAddressOffset());
        int length = segment.getTotalLenth();

        // Frame layout: device address, function number, 16-bit start address high byte first,
        // 16-bit length high byte first, then a CRC16 over the first six bytes, high byte first.
        // For example, offset 0x0100 and length 12 give bytes 01 00 00 0C at positions 2–5.
        byte[] cmd1 = new byte[8];
        cmd1[0] = (byte) devAddr;
        cmd1[1] = (byte) Integer.parseInt(segment.getFunNumber());
        cmd1[2] = (byte) (addressOffset >> 8);
        cmd1[3] = (byte) addressOffset;
        cmd1[4] = (byte) (length >> 8);
        cmd1[5] = (byte) (length);
        short crc16Result = ProtocolUtils.getCrc16(cmd1, 0, 6);
        cmd1[6] = (byte) (crc16Result >> 8);
        cmd1[7] = (byte) crc16Result;
        XLog.d("TAG", "设备信息蓝牙发送数据 ---> " + Net.byte2HexStrSpace(cmd1));
        LM_ProtocolUtils.getInstance().sendDeviceData(requireActivity(), bleDevice, cmd1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_open || id == R.id.tv_name) {
            // When no adapter was cached, this tap only fetches it; the user must tap again to
            // reach the enabled check and the scan.
            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            } else if (bluetoothAdapter.isEnabled()) {
                startScanBle();
            } else {
                // The adapter is off: EbPermissionUtils receives the launcher and startScanBle as
                // the callback to run once Bluetooth is available.
                EbPermissionUtils.getInstance().initBluetooth(getActivity(), bluetoothAdapter, enableBluetooth, this::startScanBle);
            }
        } else if (id == R.id.ll_alarm) {
            if (!isShowAlarm) return;
            new CommonListDialog(requireContext(), getString(R.string.all_alm), alarmList).show();
        }
    }

    private void startScanBle() {
        // The loading dialog stays up for the whole scan and is closed only in onScanFinished.
        mLoadingDialog.setLoadingText(getResources().getString(R.string.link_loading)).show();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // The shared list is emptied at the start of each successful scan, so the dialog
                // lists only devices from this scan plus the current device that showBleDialog
                // adds.
                if (success && !bleDeviceList.isEmpty()) {
                    bleDeviceList.clear();
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {
                // Devices without a name are skipped completely, even when their scan record would
                // contain a PN.
                if (!TextUtils.isEmpty(result.getName())) {
                    // A name that already passes the PN check is used as both the display name and
                    // the PN. Otherwise the PN is parsed from the raw scan record, and the device
                    // is kept only when that parsed PN passes. Parse failures are logged and the
                    // device is dropped.
                    if (OtherUtils.isPnCode(result.getName())) {
                        BtParseInfo btParseInfo = new BtParseInfo();
                        btParseInfo.setLocalName(result.getName());
                        btParseInfo.setLocalPN(result.getName());
                        btParseInfo.setBleDevice(result);
                        bleDeviceList.add(btParseInfo);
                    } else {
                        try {
                            BtParseInfo btParseInfo = new BtParseInfo(result.getScanRecord());
                            btParseInfo.setBleDevice(result);
                            if (OtherUtils.isPnCode(btParseInfo.getLocalPN())) {
                                bleDeviceList.add(btParseInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                mLoadingDialog.close();
                // The toast appears when nothing was seen at all or when no seen device passed the
                // PN filter.
                if (scanResultList.isEmpty() || bleDeviceList.isEmpty()) {
                    CommonToast.shortToast(getContext(), getString(R.string.device_not_found));
                } else {
                    showBleDialog();
                }
            }
        });
    }

    //蓝牙列表
    private void showBleDialog() {
        int position = Integer.MAX_VALUE;
        BtParseInfo btParseInfo = null;
        for (int i = 0; i < bleDeviceList.size(); i++) {
            // Matching compares device names with equals, so the held device must have a non-null
            // name. If several entries match, the last one wins.
            if (bleDevice != null) {
                if (BleManager.getInstance().getBluetoothManager() != null && bleDevice.getName().equals(bleDeviceList.get(i).getBleDevice().getName())) {
                    btParseInfo = bleDeviceList.get(i);
                    bleDevice = bleDeviceList.get(i).getBleDevice();
                    position = i;
                }
            }
        }
        if (position != Integer.MAX_VALUE) {
            bleDeviceList.remove(position);
            if (btParseInfo != null) {
                bleDeviceList.add(0, btParseInfo);
            }
        } else if (bleDevice != null) {
            BtParseInfo info = new BtParseInfo();
            info.setLocalName(bleDevice.getName());
            info.setLocalPN(bleDevice.getName());
            info.setBleDevice(bleDevice);
            bleDeviceList.add(0, info);
        }
        new BleListDialog(getActivity(), getString(R.string.dev_list), bleDeviceList, new BleListDialog.OnEditNameListener() {
            @Override
            public void onClick(Dialog dialog, BtParseInfo bean, int position) {
                connect(bean);
            }
        }).show();
    }

    private void connect(BtParseInfo bean) {
        // A new connection is made when nothing is held, when the chosen entry wraps a different
        // BleDevice object (compared by reference, not by address), or when the held device is not
        // connected.
        if (bleDevice == null || bleDevice != bean.getBleDevice() || !BleManager.getInstance().isConnected(bleDevice)) {
            // An empty list means the dialog had nothing to pick from, so the tap is ignored.
            if (bleDeviceList == null || bleDeviceList.size() == 0) return;
            mDeviceName = bean.getLocalName();
            pnCode = bean.getLocalPN();
            bleDevice = bean.getBleDevice();
            // 先断开已连接的设备再连接
            if (!BleManager.getInstance().getAllConnectedDevice().isEmpty()) {
                BleManager.getInstance().disconnectAllDevice();
                mLoadingDialog.setLoadingText(getString(R.string.loading_linking)).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectBle(bean.getBleDevice());
                    }
                }, 2000);
            } else {
                mLoadingDialog.setLoadingText(getString(R.string.loading_linking)).show();
                connectBle(bean.getBleDevice());
            }
        } else if (BleManager.getInstance().isConnected(bleDevice)) {
            mDeviceName = bean.getLocalPN();
            binding.tvName.setText(bean.getLocalPN());
            binding.tvNumber.setText(TextUtils.isEmpty(bean.getLocalPN()) ? getString(R.string.link_device_sn) + "--" : getString(R.string.link_device_sn) + mDeviceName);
            pnCode = bean.getLocalPN();
            bleDevice = bean.getBleDevice();
            initBleDeviceUUID(bleDevice);
            toClickConnected();
        }
    }

    /**
     * Connects through BleManager. Only after the MTU request succeeds does the device become the
     * fragment's current device, get published to BLeDevinfoData and trigger the presenter lookup.
     * A failed connect or a failed MTU request only shows a toast and closes the dialog.
     */
    private void connectBle(BleDevice device) {
        LogUtils.e("bleDevice=" + device.getName());
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                ToastUtils.showShort(getString(R.string.link_failed));
                if (mLoadingDialog != null) mLoadingDialog.close();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Requests an MTU of 247 before any protocol traffic. The rest of the setup runs
                // in onMtuChanged, so a refused MTU leaves the fragment on its previous device.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        ToastUtils.showShort(getString(R.string.link_failed));
                        if (mLoadingDialog != null) mLoadingDialog.close();
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        if (mLoadingDialog != null) mLoadingDialog.close();
                        // The callback parameter shadows the field, so the outer field is set
                        // explicitly through BleDeviceInfoFragment.this.
                        BleDeviceInfoFragment.this.bleDevice = bleDevice;
                        binding.tvName.setText(pnCode);
                        binding.tvNumber.setText(TextUtils.isEmpty(pnCode) ? getString(R.string.link_device_sn) + "--" : getString(R.string.link_device_sn) + pnCode);
                        BLeDevinfoData.getInstance().setLocalPN(pnCode);
                        BLeDevinfoData.getInstance().setBleDevice(bleDevice);
                        // Posts the string "1019" on the default EventBus so other subscribers
                        // learn that a device was connected.
                        EventBus.getDefault().post("1019");
                        initBleDeviceUUID(bleDevice);
                        // A logged-in user starts at request 1001 (device lookup by PN); otherwise
                        // the chain starts at 1002. Both requests use pnCode from the chosen scan
                        // entry.
                        if (isLogin) {
                            mLoadingDialog.show();
                            mPresenter.getData(getActivity(), 1001, pnCode);
                        } else {
                            mLoadingDialog.show();
                            mPresenter.getData(getActivity(), 1002, pnCode);
                        }
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                BleManager.getInstance().getAllConnectedDevice().isEmpty();
            }
        });
    }


    /**
     * Writes the chosen UUIDs into static fields of ConstantsUrl, which other code reads too.
     * stopNotify in onDestroyView uses whatever values were set here last. A null gatt for the
     * device throws inside the try and is only logged.
     */
    public void initBleDeviceUUID(BleDevice device) {
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(device);
        try {
            // A mesh provisioning or proxy service decides the shared UUID constants and ends the
            // search; any other service sets them to the default set. Exceptions here are
            // swallowed, and notifications are still started below.
            services:
            for (BluetoothGattService bluetoothGattService : bluetoothGatt.getServices()) {
                switch (bluetoothGattService.getUuid().toString().toUpperCase()) {
                    case "00001827-0000-1000-8000-00805F9B34FB":
                        ConstantsUrl.SERVICE_UUID = UUIDInfo.SERVICE_PROVISION.toString();
                        ConstantsUrl.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PB_IN.toString();
                        ConstantsUrl.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PB_OUT.toString();
                        break services;
                    case "00001828-0000-1000-8000-00805F9B34FB":
                        ConstantsUrl.SERVICE_UUID = UUIDInfo.SERVICE_PROXY.toString();
                        ConstantsUrl.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PROXY_IN.toString();
                        ConstantsUrl.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PROXY_OUT.toString();
                        break services;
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
        LM_ProtocolUtils.getInstance().startNotify(getActivity(), device, "9600");
    }


    /**
     * Builds the fragment with its arguments; the list goes in under "fileList", and onCreate
     * reads the same keys back.
     */
    public static BleDeviceInfoFragment newInstance(BleDevice bleDevice, String fileName, boolean isLogin, int mDevCode, ArrayList<BtParseInfo> bleDeviceList, String pnCode) {
        BleDeviceInfoFragment fragment = new BleDeviceInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bleDevice", bleDevice);
        bundle.putString("fileName", fileName);
        bundle.putBoolean("isLogin", isLogin);
        bundle.putInt("mDevCode", mDevCode);
        bundle.putParcelableArrayList("fileList", bleDeviceList);
        bundle.putString("pnCode", pnCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscriber is registered only while the fragment is resumed, so device replies that
        // arrive while it is paused are not parsed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only packets whose first byte is 0x31 are handled. Packets longer
     * than 11 bytes lose their first 8 bytes and the rest is parsed as segment data; for example,
     * a 20-byte packet passes 12 bytes on. Shorter packets only advance the isFirst marker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(byte[] bytes) {
        String payload = Net.byte2HexStrSpace(bytes);
        if (!payload.startsWith("31")) return;
        // The result of decode is not used here.
        LM_BinaryConversionUtils.decode(payload);
        if (bytes.length > 11) {
            if (!TextUtils.isEmpty(isFirst) && "02".equals(isFirst)) {
                isFirst = "03";
            }
            byte[] temp = new byte[bytes.length - 8];
            System.arraycopy(bytes, 8, temp, 0, temp.length);
            handleForward2DeviceRsp(temp, segmentIndex);
        } else {
            if (!TextUtils.isEmpty(isFirst) && "02".equals(isFirst)) {
                isFirst = "03";
            }
        }

    }

    /**
     * Created when the fragment is constructed, so it is bound to the looper of the thread that
     * built the fragment, normally the main thread.
     */
    Handler dataHandler = new Handler();  //实例化Handler对象
    /**
     * The interval in milliseconds between two data requests posted by dataRunnable.
     */
    private long refreshTime = 6000;
    /**
     * Tracks the first request and reply: "01" before any request, "02" after the first send, "03"
     * once a reply has arrived.
     */
    private String isFirst = "01";
    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            resetDev();
            // Re-posts itself every 60000 ms, independent of the 6 s data poll.
            dataHandler.postDelayed(this, 60000);
        }
    };
    Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            getDevWaterinfo();
            dataHandler.postDelayed(this, refreshTime);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dataHandler != null) {
            dataHandler.removeCallbacks(dataRunnable);
            dataHandler.removeCallbacks(resetRunnable);
            // removeCallbacksAndMessages(null) also clears anything else posted to this handler,
            // such as a late re-post.
            dataHandler.removeCallbacksAndMessages(null);
        }
        // Stops notifications using the static UUIDs chosen by initBleDeviceUUID.
        BleManager.getInstance().stopNotify(bleDevice, ConstantsUrl.SERVICE_UUID, ConstantsUrl.NOTIFY_UUID);
    }

    /**
     * Cuts the reply into the node values of the segment. Each length unit is 2 bytes, so a
     * segment starting at 100 with totalLenth 10 spans 100–110 and expects 20 bytes. A node at 103
     * with length 2 then copies 4 bytes from byte offset 6. Replies of any other length are
     * ignored without updating the UI.
     */
    private void handleForward2DeviceRsp(byte[] payload, int segIndex) {
        // 拿到设备响应的数据
        byte[] bytes = ProtocolUtils.getByteDataDeal(payload);
        Segment segment = segmentList.get(segIndex);
        int pointerStart = segment.getStartAddress();                          // 获取到段 起始地址
        int pointerEnd = segment.getStartAddress() + segment.getTotalLenth();  // 结束地址
        int dataLenth = segment.getTotalLenth() * 2;
        if (bytes.length != dataLenth) return;                                // 校验响应长度
        String funNumber = segment.getFunNumber();
        for (ProRoot node : protocolNodes) {
            int startAddress = node.getAddress();
            int nodeDatalenth = node.getLength() * 2;
            // A node is filled only when its function number matches the segment's and it lies
            // completely inside the segment range.
            if (funNumber.equals(String.valueOf(node.getFunNumber())) && startAddress >= pointerStart && startAddress + node.getLength() <= pointerEnd) {
                // 取出节点响应的数据
                byte[] data = new byte[nodeDatalenth];
                System.arraycopy(bytes, (startAddress - pointerStart) * 2, data, 0, nodeDatalenth);
                String SubTitle;
                // A parse failure stores "--" as the subtitle, and setText later shows that as the
                // default text; the raw bytes are still stored on the node.
                try {
                    SubTitle = parseNodeDescVal(node, data);
                } catch (Exception e) {
                    SubTitle = "--";
                    e.printStackTrace();
                }
                node.setSubTitle(SubTitle);
                node.setData(data);
            }
        }

        // 单独从整个返回数据获取某一个或多个数据
        idNodeMap.clear();
        for (ProRoot node : protocolNodes) {
            if (node.getId() != null) idNodeMap.put(node.getId(), node);
        }
        notifyUI();
    }

    /**
     * 解析数据
     */

    private String parseNodeDescVal(ProRoot node, byte[] data) throws Exception {
        // For byte order 1, each byte pair is swapped in place. The caller stores this same array
        // on the node, so node data is kept swapped. With an odd length, the last byte is left as
        // it is.
        if (node.getByteSort() == 1) {
            for (int k = 0; k < data.length - 1; k += 2) {
                try {
                    byte temp = data[k + 1];
                    data[k + 1] = data[k];
                    data[k] = temp;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        String valueDate = "-";
        isShowlog(node.getAddress());
        RangeEnumerationStrings rangeEnumerationStrings = node.getRangeEnumerationStrings();
        EnumerationString enumerationStrings = node.getEnumerationStrings();
        String enumerationStr = node.getEnumerationStr();
        double scale = node.getScale();
        int digits = node.getDigits();
        int valueType = node.getValueType();
        String spaceMark = node.getSpaceMark();
        if (rangeEnumerationStrings != null) {
            isShowlog(node.getAddress());
            valueDate = ProtocolUtils.getRangValue(rangeEnumerationStrings, data);

        } else if (enumerationStrings != null) {
            valueDate = ProtocolUtils.getEnumerationStrings(getContext(), protocolName, enumerationStrings, data);
            isShowlog(node.getAddress());
        } else if (!TextUtils.isEmpty(enumerationStr)) {

            valueDate = ProtocolUtils.getEnumerationStrings(getContext(), protocolName, data, enumerationStr);
            isShowlog(node.getAddress());
        } else {
            switch (valueType) {
                case 0: //  byte 型
                case 1: {   //  short 型
                    int intData = ProtocolUtils.byte2Int(data);
                    String value = "";
                    try {
                        // A scale of 0 means no scaling. For example, a raw value of 253 with
                        // scale 0.1 becomes "25.3" (subject to double rounding) before decimalDeal
                        // applies the node's digit count.
                        if (scale != 0) {
                            value = String.valueOf(intData * scale);
                        } else {
                            value += intData;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    valueDate = ProtocolUtils.decimalDeal(value, digits);
                }
                break;

                case 2: { //  字符串型
                    valueDate = ProtocolUtils.byteToString(data);
                }
                break;

                case 3: { //  bcd型
                    // With bcdType -1 and a separator, the two raw byte values are joined as
                    // signed decimals: 0x0C and 0x1E with ":" give "12:30". The BCD digits are not
                    // decoded in this case.
                    if (node.getBcdType() == -1) {
                        if(spaceMark != null && spaceMark.length() > 0) {
                            if (data.length >= 2) valueDate = data[0] + spaceMark + data[1];
                        } else {
                            valueDate = ProtocolUtils.bcd2Str(data);
                        }
                    } else {
                        if(spaceMark != null && spaceMark.length() > 0) {
                            String bcdStr = ProtocolUtils.bcd2Str(data);
                            // A 3-digit BCD string is padded to 4 before it is split 2+2, so "930"
                            // becomes "09:30". A decoded string shorter than 3 characters would
                            // make substring throw, and the caller then shows "--".
                            if (bcdStr.length() == 3) bcdStr = "0" + bcdStr;
                            valueDate = bcdStr.substring(0, 2) + spaceMark + bcdStr.substring(2, 4);
                        } else {
                            try {
                                // Parsing as an int drops leading zeros ("0125" becomes "125"); if
                                // parsing fails, the plain BCD string is kept.
                                valueDate = String.valueOf(Integer.parseInt(ProtocolUtils.bcd2Str(data)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                valueDate = ProtocolUtils.bcd2Str(data);
                            }
                        }
                    }
                }
                break;
                case 4: { // hex 型
                    valueDate = ProtocolUtils.bytes2Hex(data);
                }
                break;

                case 5: { // hex 小数点型
                    valueDate = ProtocolUtils.bytes2Hex(data);
                    if (!TextUtils.isEmpty(valueDate) && valueDate.length() >= 2) {
                        // Inserts a decimal point before the last hex digit, so "01F4" becomes
                        // "01F.4".
                        valueDate = valueDate.substring(0, valueDate.length() - 1) + "." + valueDate.substring(valueDate.length() - 1);
                    }
                }
                break;
            case 7: { // hour:minute  12:59
                valueDate = ProtocolUtils.MKByteToTime(data, node.getSpaceMark());
            }
            break;
        }
        }
        return valueDate;
    }

    /**
     * Returns true only for addresses 26, 27, 28 and 35.
     */
    private boolean isShowlog(int address) {
        switch (address) {
            case 26:
            case 27:
            case 28:
            case 35:
                return true;
            default:
                return false;
        }
    }


    /**
     * Fills the view from nodes looked up by fixed ids. Each of these ids must exist in the loaded
     * protocol; a missing id returns null, and the call that follows throws.
     */
    private void notifyUI() {
        //设备状态
        ProRoot idddddddd = idNodeMap.get("id_water_temperature");                                     //水温
        String tech_sub_title = idddddddd.getSubTitle();
        String units = idddddddd.getUnits();
        if (tech_sub_title == null) {
            binding.tvTemperature.setText("--");
        } else {
            binding.tvTemperature.setText(String.valueOf(Misc.forceInt0(tech_sub_title)));
        }

        String tech_sub_title1 = idNodeMap.get("id_sn").getSubTitle();
        //pv电压
        ProRoot pv1 = idNodeMap.get("id_pv_voltage");                                   //pv电压
        String tech_sub_title2 = pv1.getSubTitle();  //pv电压
        // Numeric voltages are cut, not rounded, to two decimals, toward zero: "12.3456" becomes
        // "12.34" and "-3.999" becomes "-3.99".
        if (tech_sub_title2 != null && NUMBER_PATTERN.matcher(tech_sub_title2).matches()) {
            tech_sub_title2 = new BigDecimal(tech_sub_title2).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
        }
        String units2 = pv1.getUnits();
        setText(binding.tvVoltage, tech_sub_title2, units2, "--");

        //pv功率
        ProRoot pv2 = idNodeMap.get("id_pv_power");                                   //pv功率
        String tech_sub_title3 = pv2.getSubTitle();  //pv功率
        String units3 = pv2.getUnits();
        setText(binding.tvPower, tech_sub_title3, units3, "--");

        //发电量
        ProRoot djglId = idNodeMap.get("id_day_generation");                                   //发电量
        String tech_sub_title4 = djglId.getSubTitle();  //发电量
        XLog.d("d", "发电量" + tech_sub_title4);
        // Starts with the PV power units and switches to the node's own units only when the value
        // is numeric.
        String units4 = units3;
        if (!TextUtils.isEmpty(tech_sub_title4) && NUMBER_PATTERN.matcher(tech_sub_title4).matches()) {
            try {
                // A numeric value is halved and shown with two decimals: "7" becomes "3.50".
                // String.format uses the default locale, so the decimal separator follows it.
                tech_sub_title4 = String.format("%.2f", Double.parseDouble(tech_sub_title4)/2);
                units4 = djglId.getUnits();
                setText(binding.tvGeneration, tech_sub_title4, units4, "--");
            } catch (Exception e) {
                setText(binding.tvGeneration, "0", units4, "--");
            }
        } else {
            setText(binding.tvGeneration, tech_sub_title4, units4, "--");

        }

        //状态
        ProRoot djztId = idNodeMap.get("id_line_status");
        String tech_sub_title5 = djztId.getSubTitle();
        String units5 = djztId.getUnits();
        setText(binding.tvPowerStatus, tech_sub_title5, units5, "--");

        //工作模式
        ProRoot djzsId = idNodeMap.get("id_work_mode");
        String tech_sub_title6 = djzsId.getSubTitle();  //工作模式
        String units6 = djzsId.getUnits();
        setText(binding.tvWorkMode, tech_sub_title6, units6, "--");

        //警告信息
        alarmList.clear();
        List<String> warningIdList = WaterHeaterConst.getWarningIdList();  //获取警告提示节点
        boolean warningExist = false;
        int index = 0;
        StringBuilder builder = new StringBuilder();
        // Stops at the first warning node whose data reads as 1, so at most one title is shown.
        // index then counts the ids checked before it, and equals the list size only when no
        // warning was set. A listed id missing from idNodeMap makes node.getData() throw.
        for (String id : warningIdList) {
            ProRoot node = idNodeMap.get(id);
            byte[] data = node.getData();
            if (data != null) {
                int byte2Int = ProtocolUtils.byte2Int(data);
                if (byte2Int == 1) {
                    if (builder.toString().length() == 0) {
                        builder.append(getTitle(node));
                    } else {
                        builder.append(",");
                        builder.append(getTitle(node));
                    }
                    alarmList.add(new CommonListDialogBean(getTitle(node), "", false));
                    warningExist = true;
                    break;
                }
            }
            index += 1;

        }
        XLog.d("d", builder.toString() + "====" + index);
        XLog.d("d", alarmList);
        if (warningIdList.size() == index) {
            binding.tvAlarm.setText("--");
        } else {
            binding.tvAlarm.setText(builder.toString());
        }
        // Enables the alarm list dialog in onClick only when this pass found a warning.
        isShowAlarm = warningExist;

    }

    private String getTitle(ProRoot node) {
        // Language index 0 picks the Chinese title; any other index, including the default 1,
        // picks the base title.
        Integer i = (Integer) SharedPrefrenceUtils.getInteger(NetWorkApplication.getInstance().getApplicationContext(), SpConfig.LANGUAGE_INDEX, 1);
        String title;
        if (i == 0) {
            //中文
            title = node.getTitle().getZh_cn();
        } else {
            //国际化
            title = node.getTitle().getBase();
        }

        return title;
    }

    /**
     * An empty value or the literal "--" shows the fallback; otherwise units are appended
     * directly, or nothing when units is null.
     */
    private void setText(TextView textView, String value, String units, String defalut) {
        if (TextUtils.isEmpty(value) || "--".equals(value))
            textView.setText(defalut);
        else
            textView.setText(value + "" + (units == null ? "" : units));
    }


    @Override
    public void onSuccess(int interfaceFlag, Object[] params) {
        mPresenter.cancelLoadingView();
        if (mLoadingDialog != null) mLoadingDialog.close();
        switch (interfaceFlag) {
            case 1001:
                try {
                    V2BaseInfo<AccessDeviceOneInfo> readInfo = (V2BaseInfo<AccessDeviceOneInfo>) params[0];
                    if (readInfo.code == 0) {
                        if (readInfo.data == null) {
                            ToastUtils.showLong(getString(R.string.device_not_protocol));
                            return;
                        }
                        if (readInfo.data.devAddressStatus != null && readInfo.data.devAddressStatus.size() != 0) {
                            // The SN is taken from the first address-status entry only, when one
                            // exists.
                            snCode = readInfo.data.devAddressStatus.get(0).sn;
                        }
                        mDevCode = readInfo.data.devcode;
                        pnCode = readInfo.data.pn;
                        //连接设备
                        if (767 == mDevCode) {  //767
                            //协议不支持
                            ToastUtils.showLong(getString(R.string.protocol_not_supported));
                        } else {
                            //调用后分获取协议
                            mPresenter.getData(getActivity(), 1002, pnCode);
                        }
                    } else {
                        //协议不存在
                        ToastUtils.showLong(getString(R.string.device_not_protocol));
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getString(R.string.link_failed));
                    e.printStackTrace();
                }
                break;
            case 1002:
                try {
                    // Uses the devcode and pn from this reply, replacing the values from 1001 or
                    // from the arguments, before the protocol download.
                    V2BaseInfo<LocalMonitoringBean> readInfo = (V2BaseInfo<LocalMonitoringBean>) params[0];
                    if (readInfo.code == 0) {
                        if (readInfo.data == null) {
                            ToastUtils.showLong(getString(R.string.device_not_protocol));
                            return;
                        }
                        mDevCode = readInfo.data.devcode;
                        pnCode = readInfo.data.pn;
                        //连接设备
                        if (767 == mDevCode) {  //767
                            //协议不支持
                            ToastUtils.showLong(getString(R.string.protocol_not_supported));
                        } else {
                            //调用后分获取协议
                            mLoadingDialog.setLoadingText(getString(R.string.loading_down)).show();
                            mPresenter.getData(getActivity(), 1007, mDevCode);
                        }
                    } else {
                        //协议不存在
                        ToastUtils.showLong(getString(R.string.device_not_protocol));
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getString(R.string.link_failed));
                    e.printStackTrace();
                }
                break;
            case 1007://获取协议
                V2BaseInfo<ProtocolDownLoadInfo> readInfo = (V2BaseInfo<ProtocolDownLoadInfo>) params[0];
                if (readInfo.code != 0) {
                    ToastUtils.showShort(getString(R.string.device_not_protocol));
                } else {
                    // The data is Base64-decoded twice, once for the emptiness check and once for
                    // the write. A non-empty result is written to a file named after the protocol
                    // with an ".xml" suffix, and that file name is kept in mProtocolName.
                    if (ArrayUtils.isEmpty(OtherUtils.base64dec(readInfo.data.data))) {
                        //协议不存在
                        ToastUtils.showShort(getString(R.string.device_not_protocol));
                        return;
                    } else {
                        OtherUtils.createFileWithByte(getActivity(), OtherUtils.base64dec(readInfo.data.data), readInfo.data.name + ".xml");
                        mProtocolName = readInfo.data.name + ".xml";
                        mPresenter.cancelLoadingView();
                        CommonToast.shortToast(getActivity(), getString(R.string.link_success));
                    }
                }
                if (mLoadingDialog != null) mLoadingDialog.close();
                break;
        }
    }

    @Override
    public void onSuccessWithLoadType(int interfaceFlag, int loadType, Object[] params) {
        // Only the presenter's indicator is cleared here; mLoadingDialog stays as it is.
        mPresenter.cancelLoadingView();
    }

    @Override
    public void onFailed(int interfaceFlag, Throwable ex) {
        // Any failed request clears both indicators and shows nothing else.
        mPresenter.cancelLoadingView();
        if (mLoadingDialog != null) mLoadingDialog.close();
    }


    /**
     * Decides where the protocol lookup starts for an already connected device. A device code of 0
     * (unknown) or 0x02FF (767, the code the chain rejects) goes back to a PN lookup through 1001
     * or 1002, depending on login. Any other code goes straight to the 1007 download.
     */
    private void toClickConnected() {
        if (mDevCode == 0 || "02FF".equals(OtherUtils.integerToHexString(mDevCode))) {
            //判断是否登录 -> 是否调用pn接口
            if (isLogin) {
                mLoadingDialog.setLoadingText(getString(R.string.loading_linking)).show();
                //获取协议
                mPresenter.getData(getActivity(), 1001, pnCode);
            } else {
                mLoadingDialog.setLoadingText(getString(R.string.loading_linking)).show();
                //调用后分获取协议
                mPresenter.getData(getActivity(), 1002, pnCode);
            }
        } else {
            //获取协议
            mLoadingDialog.show();
            mPresenter.getData(getActivity(), 1007, mDevCode);
        }
    }
}
