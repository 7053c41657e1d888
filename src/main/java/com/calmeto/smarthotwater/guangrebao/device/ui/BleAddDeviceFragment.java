/*
 * Finds nearby Bluetooth LE devices whose name or scan record carries a PN code, asks the server
 * which PNs can be added (request 171) and lists those. Tapping a row loads the collector's data
 * (84), which starts the project list (196) and either product resolution (1012) or a product
 * selection screen. The user picks the sub-devices to add, and a project if needed. For
 * "Wi-Fi"/"WFBLE" devices the fragment then connects over BLE, sets the MTU and queries
 * "AT+INTPARA48?", and onEvent parses the reply to add the device or open the config, Wi-Fi list,
 * process, diagnosis and success popups. The chosen-device fields, the project fields and
 * pnDevices are shared by all these steps, and each per-PN status is saved under "pn_list".
 */
package com.calmeto.smarthotwater.guangrebao.device.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpFragment;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.base.databean.BtParseInfo;
import com.calmeto.ble.util.BleUtils;
import com.calmeto.ble.util.RegularNewUtils;
import com.calmeto.local.utils.EbPermissionUtils;
import com.calmeto.local.utils.OtherUtils;
import com.calmeto.network.utils.EmptyUtil;
import com.calmeto.smarthotwater.HotApplication;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.SharedPreferencesUtils;
import com.calmeto.smarthotwater.guangrebao.device.DeviceUtils;
import com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.AddDeviceToProjectItemData;
import com.calmeto.smarthotwater.guangrebao.device.bean.AdditionalInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.DiscoveryDeviceBean;
import com.calmeto.smarthotwater.guangrebao.device.bean.NetWorkFailInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProjectInfoDetailsBasicInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProjectListInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProtocolIndustryList;
import com.calmeto.smarthotwater.guangrebao.device.model.AddDeviceModel;
import com.calmeto.smarthotwater.guangrebao.device.pop.AddDeviceListener;
import com.calmeto.smarthotwater.guangrebao.device.pop.BleCommunicationsAnomalyView;
import com.calmeto.smarthotwater.guangrebao.device.pop.BleConfigProcessView;
import com.calmeto.smarthotwater.guangrebao.device.pop.BleConfigView;
import com.calmeto.smarthotwater.guangrebao.device.pop.BleDiagnosisView;
import com.calmeto.smarthotwater.guangrebao.device.pop.BleSuccessView;
import com.calmeto.smarthotwater.guangrebao.device.pop.BleWiFiListView;
import com.calmeto.smarthotwater.guangrebao.device.pop.CustomPopupWindow;
import com.calmeto.smarthotwater.guangrebao.device.pop.PopViewListener;
import com.calmeto.smarthotwater.guangrebao.device.pop.SelectProjectListener;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.BleDeviceAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceStorageList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.OperationType;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
import com.calmeto.smarthotwater.guangrebao.device.selector.ui.ProductLibSelectionActivity;
import com.calmeto.smarthotwater.guangrebao.device.selector.ui.ProductSelectionActivity;
import com.calmeto.smarthotwater.guangrebao.mine.bean.MineInfo;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each request code passed to mPresenter.getData here (3, 68, 84, 171, 196, 1012) has a matching
 * case in onDataBack. Codes 80, 179 and 186 are not requested in this class; they are handled as
 * add results, and mPresenter is passed into DeviceUtils.addDevices.
 */
public class BleAddDeviceFragment extends BaseMvpFragment<AddDeviceModel> {
    @BindView(R.id.rv_scan_device)
    RecyclerView scanDevices;
    @BindView(R.id.img_radar)
    ImageView radar;
    @BindView(R.id.tv_refresh)
    TextView refresh;
    @BindView(R.id.layout_ble_tips)
    LinearLayout bleTips;
    @BindView(R.id.img_ble_not_find)
    ImageView bleNotFind;
    @BindView(R.id.tv_add_device_tips)
    TextView deviceTips;
    @BindView(R.id.complete_device)
    TextView completeDevice;
    /**
     * Read from the "addDevice" argument. When it is true and mProjectId is non-empty, every
     * finished scan requests the project details (68), which fill mAInfo and mTimeZone.
     */
    private boolean addDevice;
    /**
     * The rows shown in the list. They are only the scanned entries whose PN the server returned
     * in response 171. The adapter is built on this same list object, so it is changed in place
     * and then notified.
     */
    private ArrayList<BtParseInfo> bleDeviceList = new ArrayList<>();
    /**
     * Every scanned device with a valid PN, in the order it was found. It is cleared when a scan
     * starts successfully, and its PNs are what request 171 sends.
     */
    private List<BtParseInfo> bleDevices = new ArrayList<>();
    BluetoothAdapter bluetoothAdapter;
    private BleDeviceAdapter bleDeviceAdapter;
    /**
     * PN of the tapped row. It is the key for entries in pnDevices and the stored "pn_list", and
     * it is sent with every add.
     */
    String pnCode;
    /**
     * Status entries, one NetWorkFailInfo per PN. Before a new entry is appended, upDataList
     * rebuilds this list from the stored "pn_list" without the current PN. The list is saved back
     * after a successful add, or right away in the diagnosis failure branches.
     */
    ArrayList<NetWorkFailInfo> pnDevices = new ArrayList<>();
    private PopupWindow wifiWindow;
    private PopupWindow configWindow;
    private PopupWindow configProcessWindow;
    private PopupWindow diagnosisWindow;
    private PopupWindow successWindow;
    private PopupWindow disconnectWindow;
    /**
     * Device behind the tapped row. bleConnect, sendDirective and the popups use it.
     */
    BleDevice bleDevice;
    /**
     * Receives the result of the product selection screens. The result extras deciding
     * protocolCode and productId are "deviceStorage", "ProtocolInfo", "protocol" and "productId".
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Set either by the single product found in response 1012 or by a result that has non-zero
     * "protocol" and "productId". The BLE-path adds read this field.
     */
    private int productId;
    /**
     * Built from the project details (68). While it is non-null the project picker is skipped,
     * even when projectListData has several entries.
     */
    AdditionalInfo mAInfo;
    /**
     * 协议id
     */
    int protocolCode;
    /**
     * The AccessDeviceOneInfo from response 84. It supplies devcode and transmissionMode and is
     * passed to every add.
     */
    AccessDeviceOneInfo collectorInfo;
    /**
     * Time zone used for adds. It comes from user info (3), project details (68) or the project
     * the user picked.
     */
    int mTimeZone;
    /**
     * Set from the "projectId" argument, then replaced by the id of any project picked in the
     * project selector.
     */
    String mProjectId;
    /**
     * 业务类型
     */
    int mBusinessId;
    /**
     * 项目类型
     */
    int mItemBusinessId;
    int mItemTypeId;
    /**
     * 传输方式
     */
    String mTransmissionMode = "";
    boolean checkProject ; // true  有多个项目  false  只有一个项目

    /**
     * True while a reconnect started from the process popup is in progress. Then a connect failure
     * shows the anomaly popup instead of a toast, and the failure handler sets it back to false.
     */
    private boolean reconnect;
    /**
     * Row index of the last tap. The delayed reconnect reads bleDeviceList at this index.
     */
    private int selectPosition;
    /**
     * Loading dialog shown while connecting. Connect, MTU and disconnect callbacks close it.
     */
    LoadingDialog dialog;
    private ActivityResultLauncher<Intent> enableBluetooth;
    private ActivityResultLauncher<Intent> enableGps;
    /**
     * 入口
     */
    String mEntranceModel = "";
    private boolean isShowPopWindow = false;
    /**
     * Sub-devices from devAddressStatus whose hasDev is false. They are offered in the
     * multi-device window, and each tap fills the list again.
     */
    private ArrayList<AccessDeviceOneInfo.AccessDeviceBean> dataList = new ArrayList<>();
    /**
     * The sub-devices the user chose in the multi-device window. The deferred adds from onEvent
     * and the popups use them.
     */
    ArrayList<AccessDeviceOneInfo.AccessDeviceBean> multiDeviceInfos = new ArrayList<>();
    /**
     * Projects from response 196. When it has more than one entry and mAInfo is null, the user
     * must pick a project before adding.
     */
    List<AddDeviceToProjectItemData> projectListData = new ArrayList<>();
    /**
     * Cleared when any sub-device lacks hasDev. If it stays true, case 84 only shows a toast and
     * stops.
     */
    private boolean isAllDevice = true;
    private boolean isNotify = false;

    /**
     * The argument keys "projectId" and "addDevice" are the ones onCreate reads back.
     */
    public static BleAddDeviceFragment newInstance(String projectId, boolean addDevice) {
        BleAddDeviceFragment fragment = new BleAddDeviceFragment();
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putBoolean("addDevice", addDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was made without arguments, mProjectId stays null and addDevice false,
        // so each scan requests user info (3) instead of project details.
        if (getArguments() != null) {
            mProjectId = getArguments().getString("projectId");
            addDevice = getArguments().getBoolean("addDevice");
            Log.e("OkHttp", "BleAddDeviceFragment" + getArguments());
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_ble_add_device;
    }

    @Override
    public AddDeviceModel setModel() {
        return new AddDeviceModel();
    }

    @Override
    public void setUpView() {
        // Sets the shared scan rule before any scan can start.
        BleUtils.getInstance().setScanRule(HotApplication.getFrameApplication(), 5, 1000);
        // Clears the bean store from SharedPreferencesUtils on entry. It is also cleared on
        // refresh, on a failed add and in onDestroy. upDataList reads "pn_list" from this store.
        SharedPreferencesUtils.clearBeanData(requireContext());
        dialog = new LoadingDialog(requireActivity());
        // Back presses cannot dismiss the dialog while a connection is being set up.
        dialog.setInterceptBack(true);
        dialog.setShowTime(1000);
        // registerForActivityResult must run before the fragment is started, so both launchers are
        // registered during setup rather than on click.
        enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //权限通过
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Only after the user has turned Bluetooth on does the permission flow run again,
                // and it then starts the scan.
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    EbPermissionUtils.getInstance().setPermissions(requireActivity(), bluetoothAdapter, enableBluetooth, this::startScan);
                }
            }

        });
        // Obtained before the first permission prompt, which receives it together with the
        // enable-Bluetooth launcher.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Asks for the permissions on the first visit. When they are granted, startScan runs as
        // the callback.
        EbPermissionUtils.getInstance().setFirstPermissionPrompt(requireActivity(), bluetoothAdapter, enableBluetooth,
                this::startScan);
    }

    @Override
    public void setUpData() {
        // EventBus throws if an object registers twice, so registration is checked first.
        // bleConnect's disconnect handler relies on the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bleDeviceAdapter = new BleDeviceAdapter(requireActivity(), bleDeviceList);
        scanDevices.setLayoutManager(new LinearLayoutManager(requireActivity()));
        scanDevices.setAdapter(bleDeviceAdapter);
        bleDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Skips clicks whose position is no longer in the list, for example after a new 171
            // response cleared it.
            if (bleDeviceList.size() > position) {
                selectPosition = position;
                pnCode = bleDeviceList.get(position).getLocalPN();
                bleDevice = bleDeviceList.get(position).getBleDevice();
                // Sends request 84 with the tapped PN. Case 84 in onDataBack continues the flow.
                mPresenter.getData(requireContext(), 84, pnCode);
            }
        });
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // A result with OK but no data does nothing.
                if (result.getData() == null) {
                    return;
                }
                // Precedence: the deviceStorage protocol is read first, and a ProtocolInfo devcode
                // replaces it. A "protocol"/"productId" pair replaces both, but only when both are
                // non-zero. Example: devcode 12 with protocol 0 and productId 5 leaves
                // protocolCode 12 and productId unchanged.
                DeviceStorageList.DeviceStorage deviceStorage = result.getData().getParcelableExtra("deviceStorage");
                ProtocolInfo.RecordsBean recordsBean = result.getData().getParcelableExtra("ProtocolInfo");
                int protocole = result.getData().getIntExtra("protocol", 0);
                int pId = result.getData().getIntExtra("productId", 0);
                if (deviceStorage != null) {
                    protocolCode = deviceStorage.getProtocol();
                }
                if (recordsBean != null) {
                    protocolCode = recordsBean.devcode;
                }
                if (protocole != 0 && pId != 0) {
                    protocolCode = protocole;
                    productId = pId;
                }

                // Shows the sub-devices missing from the collector (dataList). The listener gets
                // the chosen subset.
                DeviceUtils.setMultipleDeviceWindow(requireActivity(), dataList, new AddDeviceListener() {
                    @Override
                    public void addDevice(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> accessDeviceBeans) {
                        // A new selection replaces the previous one instead of adding to it.
                        if (multiDeviceInfos.size() != 0) {
                            multiDeviceInfos.clear();
                        }
                        multiDeviceInfos.addAll(accessDeviceBeans);
                        // The project is chosen by the user only when there are several projects
                        // and no project details were loaded. Otherwise mProjectId, or the zeros
                        // passed below, are used.
                        if (projectListData.size() > 1 && mAInfo == null) {
                            DeviceUtils.selectProject(requireActivity(), projectListData, new SelectProjectListener() {
                                @Override
                                public void selectProject(String projectId, int businessId, int itemBusinessId, int itemTypeId, int timeZone) {
                                    mProjectId = projectId;
                                    mBusinessId = businessId;
                                    mItemBusinessId = itemBusinessId;
                                    mItemTypeId = itemTypeId;
                                    //如果是wifi直连
                                    if (!TextUtils.isEmpty(mTransmissionMode) && "Wi-Fi".equals(mTransmissionMode) || "WFBLE".equals(mTransmissionMode)) {
                                        if (bleDevice != null) {
                                           // The BLE route adds later, from onEvent, which reads
                                           // checkProject and mTimeZone. So they are stored here
                                           // rather than passed along.
                                           checkProject = true;
                                            mTimeZone = timeZone;
                                            // If Bluetooth is off, no connection is tried and no
                                            // add happens.
                                            if (bluetoothAdapter.isEnabled()) {
                                                dialog.setLoadingText(getString(com.calmeto.smarthotwater.R.string.loading_linking)).show();
                                                bleConnect(bleDevice);
                                            }
                                        }
                                    } else {
                                        // upDataList first drops the stored entry for this PN, so
                                        // the new state-3 entry is the only one for pnCode.
                                        upDataList();
                                        NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                                        netWorkFailInfo.pnCode = pnCode;
                                        netWorkFailInfo.state = 3;
                                        pnDevices.add(netWorkFailInfo);
                                        // Passes the pId from this result, which is 0 when the
                                        // extra was missing, and not the productId field.
                                        DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode,
                                                pId, timeZone, pnCode, businessId, itemBusinessId, itemTypeId,
                                                mProjectId, true, mEntranceModel, accessDeviceBeans);
                                    }
                                }

                                @Override
                                public void close() {

                                }
                            });
                        } else {
                            // With no project picker, the multi-device window that DeviceUtils
                            // keeps in a static field is closed here.
                            if (DeviceUtils.popupWindow != null) {
                                DeviceUtils.popupWindow.dismiss();
                            }
                            if (!TextUtils.isEmpty(mTransmissionMode) && "Wi-Fi".equals(mTransmissionMode) || "WFBLE".equals(mTransmissionMode)) {
                                if (bleDevice != null) {
                                    checkProject = false;
                                    if (bluetoothAdapter.isEnabled()) {
                                        dialog.setLoadingText(getString(com.calmeto.smarthotwater.R.string.loading_linking)).show();
                                        bleConnect(bleDevice);
                                    }
                                }
                            } else {
                                upDataList();
                                NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                                netWorkFailInfo.pnCode = pnCode;
                                netWorkFailInfo.state = 3;
                                pnDevices.add(netWorkFailInfo);
                                // Without a chosen project, the three business ids are sent as 0
                                // and the checkProject flag as false.
                                DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode,
                                        pId, mTimeZone, pnCode, 0, 0, 0,
                                        mProjectId, false, mEntranceModel, accessDeviceBeans);
                            }
                        }
                    }

                    @Override
                    public void close() {

                    }
                }, null);
            }
        });
    }

    @Override
    public void onDataBack(int requestCode, Object... values) {
        // Values arrive as Object, and each case casts values[0] to the response type it expects.
        switch (requestCode) {
            case 3:
                V2BaseInfo v2BaseInfo = (V2BaseInfo) values[0];
                if (v2BaseInfo.code == 0) {
                    // The user's time zone comes as a string and is parsed to an int. It is used
                    // when no project supplies one.
                    mTimeZone = Integer.valueOf(((MineInfo) v2BaseInfo.data).timeZone);
                } else {
                    if (v2BaseInfo.message != null) {
                        ToastUtils.showShort(v2BaseInfo.message);
                    }
                }
                break;
            case 171:
                // A new 171 response replaces the whole list of rows.
                if (bleDeviceList.size() != 0) {
                    bleDeviceList.clear();
                }
                // Stops a scan still running, so bleDevices does not change while it is matched
                // below.
                if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                    BleManager.getInstance().cancelScan();
                }
                DiscoveryDeviceBean discoveryDeviceBean = (DiscoveryDeviceBean) values[0];

                if (discoveryDeviceBean.getCode() == 0) {
                    if (discoveryDeviceBean.getData() == null || discoveryDeviceBean.getData().isEmpty()) {
                        ToastUtils.showShort(getString(R.string.device_not_found));
                        deviceTips.setText(requireActivity().getString(R.string.device_not_found));
                        bleTips.setVisibility(View.VISIBLE);
                        bleNotFind.setVisibility(View.VISIBLE);
                        scanDevices.setVisibility(View.GONE);
                    } else {
                        deviceTips.setText(requireActivity().getString(R.string.is_china_187));
                        bleTips.setVisibility(View.GONE);
                        bleNotFind.setVisibility(View.GONE);
                        scanDevices.setVisibility(View.VISIBLE);
                        // For each PN the server returned, in server order, every scanned entry
                        // with that PN is added. Example: server [B, A] and scan [A, B, A] give
                        // rows B, A, A.
                        for (int i = 0; i < discoveryDeviceBean.getData().size(); i++) {
                            for (int j = 0; j < bleDevices.size(); j++) {
                                if (discoveryDeviceBean.getData().get(i).equals(bleDevices.get(j).getLocalPN())) {
                                    bleDeviceList.add(bleDevices.get(j));
                                }
                            }
                        }
                        bleDeviceAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (!TextUtils.isEmpty(discoveryDeviceBean.getErrorMessage())) {
                        ToastUtils.showShort(discoveryDeviceBean.getErrorMessage());
                    }
                }
                break;
            // Response to the tap (84). It resets dataList, drops any earlier BLE link and keeps
            // the collector data.
            case 84:
                V2BaseInfo v2Base = (V2BaseInfo) values[0];
                if (v2Base.code == 0) {
                    if (v2Base.data == null) {
                        return;
                    }
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                    // Any BLE link from an earlier selection is cut before the new device is
                    // handled.
                    BleUtils.getInstance().cancelLink();
                    mTransmissionMode = ((AccessDeviceOneInfo) v2Base.data).transmissionMode;
                    collectorInfo = ((AccessDeviceOneInfo) v2Base.data);
                    // A null or empty devAddressStatus ends the case silently, with no toast and
                    // no next step.
                    if (((AccessDeviceOneInfo) v2Base.data).devAddressStatus != null && ((AccessDeviceOneInfo) v2Base.data).devAddressStatus.size() != 0) {
                        isAllDevice = true;
                        for (int i = 0; i < ((AccessDeviceOneInfo) v2Base.data).devAddressStatus.size(); i++) {
                            if (!((AccessDeviceOneInfo) v2Base.data).devAddressStatus.get(i).hasDev) {
                                isAllDevice = false;
                                dataList.add(((AccessDeviceOneInfo) v2Base.data).devAddressStatus.get(i));
                            }
                        }
                        // isAllDevice is set back to true for each selected device and after a
                        // successful add (codes 80, 179, 186).
                        if (isAllDevice) {
                            ToastUtils.showShort(getString(R.string.add_device_success_again_scan));
                            return;
                        }
                        // Requests the project list for the collector's bizType and itemTypeId
                        // (196). This runs at the same time as the product lookup below.
                        mPresenter.getData(requireActivity(), 196, ((AccessDeviceOneInfo) v2Base.data).bizType, null, ((AccessDeviceOneInfo) v2Base.data).itemTypeId);
                        // A known devcode goes to the product lookup (1012). A devcode of 0 opens
                        // the product selection screen, whose result comes back through launcher.
                        if (((AccessDeviceOneInfo) v2Base.data).devcode != 0) {
                            mPresenter.getData(requireActivity(), 1012, null, null,
                                    ((AccessDeviceOneInfo) v2Base.data).devcode);
                        } else {
                            ProductSelectionActivity.start(requireActivity(), launcher, bleDevice, ((AccessDeviceOneInfo) v2Base.data).bizType,
                                    OperationType.ADD_DEVICE.ordinal(), true);
                        }
                    }
                } else {
                    // errorMessage is shown in preference to message. If both are empty, no toast
                    // appears.
                    if (!TextUtils.isEmpty(v2Base.errorMessage)) {
                        ToastUtils.showShort(v2Base.errorMessage);
                    } else if (!TextUtils.isEmpty(v2Base.message)) {
                        ToastUtils.showShort(v2Base.message);
                    }
                }
                break;
            // Results of an add. On success the success popup closes, the complete button appears,
            // the project flag is saved as false, pnDevices is saved as "pn_list" and every row is
            // rebound.
            case 80:
            case 179:
            case 186:
                V2BaseInfo base = (V2BaseInfo) values[0];
                if (base.code == 0) {
                    if (successWindow != null) {
                        successWindow.dismiss();
                    }
                    completeDevice.setVisibility(View.VISIBLE);
                    SharedPrefrenceUtils.saveBoolean(requireContext(), SpConfig.IS_NOT_PROJECT, false);
                    SharedPreferencesUtils.setBeanData(requireContext(), "pn_list", pnDevices);
                    bleDeviceAdapter.notifyItemRangeChanged(0, bleDeviceList.size());
                    isAllDevice=true;
                } else {
                    // A failed add clears the stored bean data before showing the error.
                    SharedPreferencesUtils.clearBeanData(requireContext());
                    if (!TextUtils.isEmpty(base.errorMessage)) {
                        ToastUtils.showShort(base.errorMessage);
                    } else if (!TextUtils.isEmpty(base.message)) {
                        ToastUtils.showShort(base.message);
                    }
                }
                break;
            case 196:
                // Null item type, business ids or time zone become 0 in the picker entries.
                V2BaseInfo<List<ProjectListInfo>> projectList = (V2BaseInfo<List<ProjectListInfo>>) values[0];
                if (projectList.code == 0) {
                    if (projectListData.size() != 0) {
                        projectListData.clear();
                    }
                    if (!EmptyUtil.isEmpty(projectList.data)) {
                        for (ProjectListInfo data : projectList.data) {
                            AddDeviceToProjectItemData addDeviceToProjectItemData = new AddDeviceToProjectItemData(data.getId(), data.getItemName(),
                                    (data.getItemType() != null ? data.getItemType() : 0), (data.getBusinessId() != null ? data.getBusinessId() : 0),
                                    (data.getItemBusinessId() != null ? data.getItemBusinessId() : 0),
                                    (data.getTimeZone() != null ? data.getTimeZone() : 0),
                                    false
                            );
                            projectListData.add(addDeviceToProjectItemData);
                        }
                    }
                }
                break;
            case 1012:
                //选择行业
                V2BaseInfo<ProtocolIndustryList> protocolIndustryList = (V2BaseInfo<ProtocolIndustryList>) values[0];
                if (protocolIndustryList.code == 0) {
                    // Auto-selection happens only with exactly one industry that has exactly one
                    // product. Every other shape opens the product library screen for the
                    // collector's devcode, and null items do nothing.
                    if (protocolIndustryList.data.items != null) {
                        if (protocolIndustryList.data.items.size() == 1) {
                            if (protocolIndustryList.data.items.get(0).productInfo.size() == 1) {
                                // The single product becomes productId, and the collector's
                                // devcode becomes protocolCode, for the later BLE-path add.
                                productId = protocolIndustryList.data.items.get(0).productInfo.get(0).id;
                                protocolCode = collectorInfo.devcode;
                                DeviceUtils.setMultipleDeviceWindow(requireActivity(), dataList, new AddDeviceListener() {
                                    @Override
                                    public void addDevice(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> m) {
                                        if (multiDeviceInfos.size() != 0) {
                                            multiDeviceInfos.clear();
                                        }
                                        multiDeviceInfos.addAll(m);
                                        if (projectListData.size() > 1 && mAInfo == null) {
                                            DeviceUtils.selectProject(requireActivity(), projectListData, new SelectProjectListener() {
                                                @Override
                                                public void selectProject(String projectId, int businessId, int itemBusinessId, int itemTypeId, int timeZone) {
                                                    mProjectId = projectId;
                                                    mBusinessId = businessId;
                                                    mItemBusinessId = itemBusinessId;
                                                    mItemTypeId = itemTypeId;
                                                    //如果是wifi直连
                                                    if (!TextUtils.isEmpty(collectorInfo.transmissionMode) && "Wi-Fi".equals(collectorInfo.transmissionMode) || "WFBLE".equals(collectorInfo.transmissionMode)) {
                                                        if (bleDevice != null) {
                                                            // checkProject and mTimeZone are kept because
                                                            // onEvent makes the add after the BLE query answers.
                                                            checkProject = true;
                                                            mTimeZone = timeZone;
                                                            dialog.setLoadingText(getString(com.calmeto.smarthotwater.R.string.loading_linking)).show();
                                                            bleConnect(bleDevice);
                                                        }
                                                    } else {
                                                        // Direct add with state 3, using the single product
                                                        // found in this response.
                                                        upDataList();
                                                        NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                                                        netWorkFailInfo.pnCode = pnCode;
                                                        netWorkFailInfo.state = 3;
                                                        pnDevices.add(netWorkFailInfo);
                                                        //添加设备
                                                        DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo,
                                                                collectorInfo.devcode, protocolIndustryList.data.items.get(0).productInfo.get(0).id, timeZone,
                                                                pnCode, businessId, itemBusinessId, itemTypeId, mProjectId, true, mEntranceModel, m);
                                                    }
                                                }

                                                @Override
                                                public void close() {

                                                }
                                            });
                                        } else {
                                            // No project picker is needed, so the multi-device
                                            // window is closed before going on.
                                            if (DeviceUtils.popupWindow != null) {
                                                DeviceUtils.popupWindow.dismiss();
                                            }
                                            if(!TextUtils.isEmpty(collectorInfo.transmissionMode) && "Wi-Fi".equals(collectorInfo.transmissionMode) || "WFBLE".equals(collectorInfo.transmissionMode)){
                                                if(bleDevice!=null){
                                                    checkProject=false;
                                                    dialog.setLoadingText(getString(com.calmeto.smarthotwater.R.string.loading_linking)).show();
                                                    bleConnect(bleDevice);
                                                }
                                            }else {
                                                // Direct add without a project: the business ids are
                                                // sent as 0 and the flag as false.
                                                upDataList();
                                                NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                                                netWorkFailInfo.pnCode = pnCode;
                                                netWorkFailInfo.state = 3;
                                                pnDevices.add(netWorkFailInfo);
                                                //添加设备
                                                DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, collectorInfo.devcode,
                                                        protocolIndustryList.data.items.get(0).productInfo.get(0).id, mTimeZone, pnCode, 0,
                                                        0, 0, mProjectId, false, mEntranceModel, m);
                                            }
                                        }
                                    }

                                    @Override
                                    public void close() {

                                    }
                                }, null);
                            } else {
                                // The industry has several products, so the user chooses in the
                                // product library screen.
                                ProductLibSelectionActivity.start(requireActivity(), launcher, null, collectorInfo.devcode, OperationType.ADD_DEVICE.ordinal(), true);
                            }
                        } else {
                            ProductLibSelectionActivity.start(requireActivity(), launcher, null, collectorInfo.devcode, OperationType.ADD_DEVICE.ordinal(), true);
                        }
                    }
                } else {
                    // Error on the product lookup: the server message is shown.
                    ToastUtils.showShort(protocolIndustryList.message);
                }
                break;
            // Project details, requested after a scan when opened for a project. They give the
            // time zone and the AdditionalInfo sent with adds, and mAInfo also turns off the
            // project picker.
            case 68:
                V2BaseInfo v2BaseData = (V2BaseInfo) values[0];
                if (v2BaseData.code == 0) {
                    if (v2BaseData.data == null) {
                        return;
                    }
                    // The time zone string is parsed twice: once into mTimeZone, once for mAInfo.
                    mTimeZone = Integer.parseInt(((ProjectInfoDetailsBasicInfo) v2BaseData.data).timeZone);
                    mAInfo = new AdditionalInfo();
                    mAInfo.setAlias(((ProjectInfoDetailsBasicInfo) v2BaseData.data).itemName);
                    mAInfo.setPid(((ProjectInfoDetailsBasicInfo) v2BaseData.data).id);
                    mAInfo.setItemTypeId(((ProjectInfoDetailsBasicInfo) v2BaseData.data).itemType);
                    mAInfo.setItemBusinessId(((ProjectInfoDetailsBasicInfo) v2BaseData.data).itemBusinessId);
                    mAInfo.setProductId(0);
                    mAInfo.setTimezone(Integer.valueOf(((ProjectInfoDetailsBasicInfo) v2BaseData.data).timeZone));
                    mAInfo.setLon(((ProjectInfoDetailsBasicInfo) v2BaseData.data).lng);
                    mAInfo.setLat(((ProjectInfoDetailsBasicInfo) v2BaseData.data).lat);
                    // A missing country, province, city or area is replaced by a string resource,
                    // so these location fields are never null.
                    mAInfo.setCountry(((ProjectInfoDetailsBasicInfo) v2BaseData.data).country == null ? requireActivity().getString(R.string.china) :
                            ((ProjectInfoDetailsBasicInfo) v2BaseData.data).country);
                    mAInfo.setProvince(((ProjectInfoDetailsBasicInfo) v2BaseData.data).province == null ?
                            requireActivity().getString(R.string.is_china_26) :
                            ((ProjectInfoDetailsBasicInfo) v2BaseData.data).province);
                    mAInfo.setCity(((ProjectInfoDetailsBasicInfo) v2BaseData.data).city == null ?
                            requireActivity().getString(R.string.is_china_27) : ((ProjectInfoDetailsBasicInfo) v2BaseData.data).city);
                    mAInfo.setCounty(((ProjectInfoDetailsBasicInfo) v2BaseData.data).area == null ?
                            requireActivity().getString(R.string.is_china_28) : ((ProjectInfoDetailsBasicInfo) v2BaseData.data).area);
                    mAInfo.setAddress(((ProjectInfoDetailsBasicInfo) v2BaseData.data).address);
                } else {
                    ToastUtils.showShort(v2BaseData.errorMessage);
                }
                break;
        }
    }

    /**
     * Every failed request gives the same network toast, whatever the request code.
     */
    @Override
    public void onFailed(int requestCode, Throwable t) {
        ToastUtils.showShort(getString(R.string.network_fail));
    }

    @OnClick({R.id.img_radar, R.id.tv_refresh, R.id.ble_help, R.id.complete_device})
    public void OnViewClick(View view) {

        switch (view.getId()) {
            case R.id.img_radar:
                // If any of the three Bluetooth permissions is missing, the permission flow runs
                // and starts the scan once granted.
                if (!EbPermissionUtils.getInstance().verifyPermissions(requireActivity(),
                        Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN)) {
                    EbPermissionUtils.getInstance().setPermissions(requireActivity(), bluetoothAdapter, enableBluetooth,
                            this::startScan);
                } else {
                    if (bluetoothAdapter.isEnabled()) {
                        // Location services are checked because Android can hold back BLE scan
                        // results while they are off.
                        if (EbPermissionUtils.getInstance().checkGPSIsOpen(requireActivity())) {
                            startScan();
                        } else {
                            ToastUtils.showShort(getString(R.string.phone_request_location));
                        }
                    } else {
                        // Bluetooth is off, so the enable-Bluetooth flow runs and starts the scan
                        // afterwards.
                        EbPermissionUtils.getInstance().initBluetooth(requireActivity(), bluetoothAdapter, enableBluetooth,
                                this::startScan);
                    }
                }
                break;
            case R.id.tv_refresh:
                // Refresh clears the stored statuses and hides the refresh and complete buttons
                // before scanning again. It does not check permissions or location.
                SharedPreferencesUtils.clearBeanData(requireContext());
                refresh.setVisibility(View.GONE);
                completeDevice.setVisibility(View.GONE);
                if (bluetoothAdapter.isEnabled()) {
                    startScan();
                } else {
                    EbPermissionUtils.getInstance().initBluetooth(requireActivity(), bluetoothAdapter, enableBluetooth,
                            this::startScan);
                }
                break;
            case R.id.ble_help:
                try {
                    // The help screen is loaded by class name. If the class is not found, the
                    // stack trace is printed and nothing opens.
                    Class clazz = Class.forName("com.calmeto.ble.activity.BleHelpPageActivity");
                    Intent intent = new Intent(requireActivity(), clazz);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.complete_device:
                // Posts "1013" on EventBus. This fragment's own onEvent ignores it, because it
                // only reacts to strings containing "AT+INTPARA:48".
                EventBus.getDefault().post("1013");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The host activity is finished after one second, but only if the fragment
                        // is still attached by then.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                },1000);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any BLE link, clears the stored statuses and stops receiving EventBus strings.
        BleUtils.getInstance().cancelLink();
        SharedPreferencesUtils.clearBeanData(requireContext());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the scan here keeps scan callbacks from running after the user has left the
        // screen.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * 蓝牙扫描设备
     */
    private void startScan() {
        // The refresh button stays hidden while a scan runs, and onScanFinished shows it again.
        if (refresh.getVisibility() == View.VISIBLE) {
            refresh.setVisibility(View.GONE);
        }

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // A scan that failed to start keeps the previous bleDevices and shows no radar
                // animation.
                if (success) {
                    OtherUtils.setAnimation(radar, 1000);
                    bleDevices.clear();
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Devices with an empty name are skipped. A name that is itself a PN is used as
                // is. Otherwise the scan record is parsed, and the device is kept only if the
                // parsed PN is valid.
                if (!TextUtils.isEmpty(bleDevice.getName())) {
                    if (RegularNewUtils.isPnCode(bleDevice.getName())) {
                        BtParseInfo btParseInfo = new BtParseInfo();
                        btParseInfo.setLocalName(bleDevice.getName());
                        btParseInfo.setLocalPN(bleDevice.getName());
                        btParseInfo.setBleDevice(bleDevice);
                        bleDevices.add(btParseInfo);
                    } else {
                        try {
                            BtParseInfo btParseInfo = new BtParseInfo(bleDevice.getScanRecord());
                            Log.e("xxxx", "onScanning" + btParseInfo.getLocalName());
                            btParseInfo.setBleDevice(bleDevice);
                            if (RegularNewUtils.isPnCode(btParseInfo.getLocalPN())) {
                                bleDevices.add(btParseInfo);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Log.e("xxxx", "onScanFinished");
                // The views are checked for null, since the callback can arrive when they are no
                // longer there.
                if (radar != null && refresh != null) {
                    radar.clearAnimation();
                    radar.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);

                    // Every finished scan loads the time zone: from project details when the
                    // fragment was opened for a project, and from user info otherwise.
                    if (!TextUtils.isEmpty(mProjectId) && addDevice) { //项目
                        mPresenter.getData(requireContext(), 68, mProjectId);
                    } else { //没有绑定项目 或者总设备
                        mPresenter.getData(requireActivity(), 3);
                    }
                    // Either no raw results or none with a valid PN gives the not-found state, and
                    // the server is not asked.
                    if (scanResultList.isEmpty() || bleDevices.isEmpty()) {
                        ToastUtils.showShort(getString(R.string.device_not_found));
                        deviceTips.setText(requireActivity().getString(R.string.device_not_found));
                        bleTips.setVisibility(View.VISIBLE);
                        bleNotFind.setVisibility(View.VISIBLE);
                        scanDevices.setVisibility(View.GONE);

                    } else {
                        // PNs are sent in scan order, duplicates included, and case 171 matches
                        // the response against them.
                        List<String> pnName = new ArrayList<>();
                        for (int i = 0; i < bleDevices.size(); i++) {
                            pnName.add(bleDevices.get(i).getLocalPN());
                        }
                        mPresenter.getData(requireContext(), 171, pnName);
                    }
                }
            }
        });
    }

    /**
     * 建立蓝牙连接
     */
    final void bleConnect(BleDevice bleDevice) {
        // Connects to the chosen device. The MTU, the query write and the reply parsing in onEvent
        // follow from a successful connect.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Every connect failure drops the link first. A failed reconnect opens the anomaly
                // popup and clears the flag, and a first attempt only shows a toast.
                BleUtils.getInstance().cancelLink();
                if (reconnect) {
                    //重连出现断开，弹窗蓝牙连接异常
                    if (dialog != null) {
                        dialog.close();
                    }
                    reconnect = false;
                    if (configProcessWindow != null) {
                        configProcessWindow.dismiss();
                    }
                    setBleDisconnectPopWindow();
                } else {
                    if (dialog != null) {
                        dialog.close();
                    }
                    ToastUtils.showShort(getString(R.string.link_failed));
                }
            }

            /**
             * 设备是否断开连接
             */
            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // After a disconnect, EventBus is registered again if the fragment is still added.
                // onEvent may have unregistered itself, and later replies must reach it again.
                if (dialog != null) {
                    dialog.close();
                }
                if (isAdded()) {
                    if (!EventBus.getDefault().isRegistered(BleAddDeviceFragment.this)) {
                        EventBus.getDefault().register(BleAddDeviceFragment.this);
                    }
                }
            }

            /**
             * 连接成功后 设置mtu
             */
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Asks for an MTU of 247 before anything is written to the device.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        // An MTU failure closes the dialog and drops the link without any message
                        // to the user.
                        Log.e("WiFiListActivity", "onSetMTUFailure  exception=" + exception.toString());
                        if (dialog != null) {
                            dialog.close();
                        }
                        BleUtils.getInstance().cancelLink();
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        if (dialog != null) {
                            dialog.close();
                        }
                        if (configProcessWindow != null && configProcessWindow.isShowing()) {
                            configProcessWindow.dismiss();
                        }
                        // BleUtils.notifyMessage is called before the query is written. The
                        // device's answer is handled by onEvent, which looks for "AT+INTPARA:48".
                        BleUtils.getInstance().notifyMessage(bleDevice, null);
                        sendDirective("AT+INTPARA48?");
                    }
                });
            }
        });
    }

    /**
     * 发送给设备指令
     */
    private void sendDirective(String directive) {
        // The directive is written as bytes to the service and write characteristics defined in
        // ConstantsUrl.
        BleManager.getInstance().write(bleDevice, ConstantsUrl.SERVICE_UUID, ConstantsUrl.WRITE_UUID,
                directive.getBytes(), new BleWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException exception) {
                        // After a failed write, "AT+INTPARA48?" is sent again 500 ms later, for as
                        // long as writes keep failing. It is the only directive passed in here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendDirective("AT+INTPARA48?");
                            }
                        }, 500);
                    }

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }
                });
    }

    /**
     * Parses the status reply on the main thread. The text after the first comma holds three
     * comma-separated fields: device, cloud and agent. Example: "AT+INTPARA:48,1,0,0" gives device
     * "1", cloud "0" and agent "0", so all three are normal. A fourth field would stay in trim4,
     * and then the agent status would not count as normal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (s.contains("AT+INTPARA:48")) {
            String trim = null;
            try {
                trim = s.substring(s.indexOf(",") + 1).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String trim1 = trim.substring(0, trim.indexOf(",")).trim();
            String trim2 = trim.substring(trim.indexOf(",") + 1).trim();
            String trim3 = trim2.substring(0, trim2.indexOf(",")).trim();
            String trim4 = trim2.substring(trim2.indexOf(",") + 1).trim();
            Log.e("WiFiListActivity", "剪切 : trim=" + trim1 + "   trim1=" + trim2 + "   trim2=" + trim3 + "   trim3=" + trim4);
            //当前设备状态
            boolean deviceStatus = "1".equals(trim1) ? true : false;
            //是否连接到服务器
            boolean cloudServiceStatus = "0".equals(trim3) ? true : false;
            //代理状态
            boolean agentStatus = "0".equals(trim4) ? true : false;
            // The first field must be "1" and the second and third "0". The device is then added
            // with state 3 and the BLE link dropped.
            if (deviceStatus && cloudServiceStatus && agentStatus) {
                //三种状态都正常，添加设备
                upDataList();
                NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                netWorkFailInfo.pnCode = pnCode;
                netWorkFailInfo.state = 3;
                pnDevices.add(netWorkFailInfo);
                DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode,
                        productId, mTimeZone, pnCode, mBusinessId, mItemBusinessId, mItemTypeId, mProjectId, checkProject, mEntranceModel, multiDeviceInfos);
                BleUtils.getInstance().cancelLink();
            } else if (!deviceStatus && cloudServiceStatus && agentStatus) {
                //物理离线
                upDataList();
                NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                netWorkFailInfo.pnCode = pnCode;
                netWorkFailInfo.state = 0;
                pnDevices.add(netWorkFailInfo);
                DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode,
                        productId, mTimeZone, pnCode, mBusinessId, mItemBusinessId, mItemTypeId, mProjectId, checkProject, mEntranceModel, multiDeviceInfos);
                BleUtils.getInstance().cancelLink();
            } else {
                //进入添加设备只有两种情况需要引导添加设备   1.三个都正常，    2.物理离线
                //跳转第二步
                EventBus.getDefault().unregister(this);
                setBleConfigPopWindow(bleDevice, "");
            }
        }
    }

    /**
     * 添加设备
     */
    private void setBleConfigPopWindow(BleDevice bleDevice, String wifi) {
        // Config step. Finish drops the link, and Wi-Fi credentials lead to the process popup. The
        // Wi-Fi list returns here with the chosen network, the add button adds with state 3, and
        // diagnosis opens with every flag false.
        BleConfigView configView = new BleConfigView(requireActivity(), bleDevice, wifi, new BleConfigView.FinishListener() {
            @Override
            public void finish() {
                BleUtils.getInstance().cancelLink();
                configWindow.dismiss();
            }
        }, new BleConfigView.IntoWindowListener() {
            @Override
            public void intoWindow(String ssid, String password) {
                configWindow.dismiss();
                setBleConfigProcessPopWindow(bleDevice, ssid, password);
            }
        }, new BleConfigView.WiFiListener() {
            @Override
            public void intoWiFi() {
                configWindow.dismiss();
                setBleWiFiPopWindow(bleDevice);
            }
        }, new BleConfigView.AddDeviceListener() {
            @Override
            public void addDevice() {
                upDataList();
                NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                netWorkFailInfo.pnCode = pnCode;
                netWorkFailInfo.state = 3;
                pnDevices.add(netWorkFailInfo);
                DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode,
                        productId, mTimeZone, pnCode, mBusinessId, mItemBusinessId, mItemTypeId, mProjectId, checkProject, mEntranceModel, multiDeviceInfos);
                BleUtils.getInstance().cancelLink();
                configWindow.dismiss();
            }
        }, new BleConfigView.DiagnosisListener() {
            @Override
            public void intoDiagnosis() {
                configWindow.dismiss();
                setBleDiagnosisPopWindow(bleDevice, false, false, false, false, false);
            }
        });
        // The window is kept in a field so that each listener can close it. Its height is the
        // decor view's height less 126 dp.
        configWindow = new CustomPopupWindow(requireActivity(), configView,
                ViewGroup.LayoutParams.MATCH_PARENT, requireActivity().getWindow().getDecorView().getHeight() - ConvertUtils.dp2px(126));
    }

    /**
     * 第三步：
     */
    private void setBleWiFiPopWindow(BleDevice bleDevice) {
        // Picking a network goes back to the config step with that SSID, and finish goes back with
        // an empty one. Close only hides the list and keeps the BLE link.
        BleWiFiListView bleWiFiListView = new BleWiFiListView(requireActivity(), bleDevice, new BleWiFiListView.SelectItemListener() {
            @Override
            public void selectItem(String wifi) {
                wifiWindow.dismiss();
                setBleConfigPopWindow(bleDevice, wifi);
            }
        }, new PopViewListener() {
            @Override
            public void finish() {
                wifiWindow.dismiss();
                setBleConfigPopWindow(bleDevice, "");
            }

            @Override
            public void close() {
                wifiWindow.dismiss();
            }
        });
        wifiWindow = new CustomPopupWindow(requireActivity(), bleWiFiListView,
                ViewGroup.LayoutParams.MATCH_PARENT, requireActivity().getWindow().getDecorView().getHeight() -
                ConvertUtils.dp2px(126));
    }

    /**
     * 扫码搜索设备时
     * 弹出第六步界面
     */
    private void setBleConfigProcessPopWindow(BleDevice bleDevice, String ssid, String password) {
        // Process step. Success adds the device with state 3, drops the link and shows the success
        // popup, which a successful add response (80/179/186) closes.
        BleConfigProcessView configProcessView = new BleConfigProcessView(requireActivity(), bleDevice, bluetoothAdapter, ssid, password,
                new BleConfigProcessView.IntoWindowListener() {
                    @Override
                    public void intoWindow() {
                        configProcessWindow.dismiss();
                        upDataList();
                        NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                        netWorkFailInfo.pnCode = pnCode;
                        netWorkFailInfo.state = 3;
                        pnDevices.add(netWorkFailInfo);
                        DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode,
                                productId, mTimeZone, pnCode, mBusinessId, mItemBusinessId, mItemTypeId, mProjectId, checkProject, mEntranceModel, multiDeviceInfos);
                        BleUtils.getInstance().cancelLink();
                        setBleSuccessPopWindow();
                        //【添加成功】
                    }
                }, new BleConfigProcessView.FailListener() {
            // Failure registers EventBus again, so a new status reply reaches onEvent, and then
            // the permission popup flow runs.
            @Override
            public void finish(boolean b) {
                //第六步失败（重新连接成功之后）是第二步
                configProcessWindow.dismiss();
                if (!EventBus.getDefault().isRegistered(BleAddDeviceFragment.this)) {
                    EventBus.getDefault().register(BleAddDeviceFragment.this);
                }
                //直接进入第二步
                EbPermissionUtils.getInstance().setPopWindow(requireActivity(),
                        bluetoothAdapter, enableBluetooth);

            }
        }, new BleConfigProcessView.DiagnosisListener() {
            @Override
            public void intoDiagnosis(boolean isAddDevice, boolean isProxy, boolean isLogin, boolean isConnect) {
                //第六步失败（诊断网络问题）第七步弹窗
                upDataList();
                NetWorkFailInfo netWorkFailInfo = new NetWorkFailInfo();
                netWorkFailInfo.pnCode = pnCode;
                // A device that could not be added while proxy and login are fine is still added,
                // with state 0. That entry is saved only when the add response succeeds.
                if (!isAddDevice && isProxy && isLogin) {
                    netWorkFailInfo.state = 0;
                    DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode,
                            productId, mTimeZone, pnCode, mBusinessId, mItemBusinessId, mItemTypeId, mProjectId, checkProject, mEntranceModel, multiDeviceInfos);
                    pnDevices.add(netWorkFailInfo);
                } else {
                    //有一个是失败的
                    if (!isAddDevice && !isProxy && !isLogin) {
                        //一个都不正常，还是失败的
                        netWorkFailInfo.state = 1;
                    } else if (!isAddDevice && isProxy && !isLogin) {
                        //不能添加与登录都是异常的
                        netWorkFailInfo.state = 2;
                    } else {
                        //其中一个异常
                        netWorkFailInfo.state = 4;
                    }
                    pnDevices.add(netWorkFailInfo);
                    SharedPreferencesUtils.setBeanData(requireContext(), "pn_list", pnDevices);
                    bleDeviceAdapter.notifyItemRangeChanged(0, bleDeviceList.size());
                }
                configProcessWindow.dismiss();
                setBleDiagnosisPopWindow(bleDevice, false, isConnect, isAddDevice, isProxy, isLogin);
            }
        }, new BleConfigProcessView.ReconnectListener() {
            @Override
            public void reconnect() {
                // Sets the flag before connecting so that a failure opens the anomaly popup. The
                // connect is delayed one second and targets the row at selectPosition.
                reconnect = true;
                //第六步失败（断开连接引起的失败）蓝牙重连
                dialog.setLoadingText(getString(com.calmeto.smarthotwater.R.string.reconnect_linking)).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleConnect(bleDeviceList.get(selectPosition).getBleDevice());
                    }
                }, 1000);
            }
        });
        configProcessWindow = new CustomPopupWindow(requireActivity(), configProcessView,
                ViewGroup.LayoutParams.MATCH_PARENT, requireActivity().getWindow().getDecorView().getHeight() -
                ConvertUtils.dp2px(126));
    }

    /**
     * 第七步：
     */
    private void setBleDiagnosisPopWindow(BleDevice bleDevice, boolean isNetWork, boolean isLogin, boolean isAddDevice, boolean isProxy,
                                          boolean isConnect) {
        // Diagnosis step. Again and finish return to the config step. Continuing drops the link
        // and shows the success popup, and close drops the link.
        BleDiagnosisView diagnosisView = new BleDiagnosisView(requireActivity(), bleDevice, isNetWork, isLogin, isAddDevice, isProxy, isConnect, new BleDiagnosisView.AgainNetWorkListener() {
            @Override
            public void again() {
                //Again and again 回到第二步
                diagnosisWindow.dismiss();
                setBleConfigPopWindow(bleDevice, "");
            }
        }, new BleDiagnosisView.IntoWindowListener() {
            @Override
            public void intoWindow() {
                diagnosisWindow.dismiss();
                BleUtils.getInstance().cancelLink();
                setBleSuccessPopWindow();
            }
        }, new PopViewListener() {
            @Override
            public void finish() {
                //如果前面的弹窗出现过第六步（第六步第一次点击）回到第二步
                setBleConfigPopWindow(bleDevice, "");
                diagnosisWindow.dismiss();
            }

            @Override
            public void close() {
                //直接close
                BleUtils.getInstance().cancelLink();
                diagnosisWindow.dismiss();
            }
        });
        diagnosisWindow = new CustomPopupWindow(requireActivity(), diagnosisView,
                ViewGroup.LayoutParams.MATCH_PARENT, requireActivity().getWindow().getDecorView().getHeight() - ConvertUtils.dp2px(126));
    }

    /**
     * pop：第八步
     */
    private void setBleSuccessPopWindow() {
        // Success step. Continuing and the close button drop the BLE link, while finish only hides
        // the popup.
        BleSuccessView successView = new BleSuccessView(requireActivity(), new BleSuccessView.IntoWindowListener() {
            @Override
            public void intoWindow() {
                BleUtils.getInstance().cancelLink();
                successWindow.dismiss();
            }
        }, new BleSuccessView.FinishListener() {
            @Override
            public void finish() {
                successWindow.dismiss();
            }
        }, new BleSuccessView.CloseListener() {
            @Override
            public void close() {
                //点击叉号
                BleUtils.getInstance().cancelLink();
                successWindow.dismiss();
            }
        });
        successWindow = new CustomPopupWindow(requireActivity(), successView,
                ViewGroup.LayoutParams.MATCH_PARENT, requireActivity().getWindow().getDecorView().getHeight() -
                ConvertUtils.dp2px(126));
    }

    /**
     * 蓝牙连接异常弹窗
     */
    private void setBleDisconnectPopWindow() {
        // Shown only when a reconnect fails. Its single action closes it.
        BleCommunicationsAnomalyView anomalyView = new BleCommunicationsAnomalyView(requireActivity(), new BleCommunicationsAnomalyView.CloseListener() {
            @Override
            public void close() {
                disconnectWindow.dismiss();
            }
        });
        disconnectWindow = new CustomPopupWindow(requireActivity(), anomalyView,
                ViewGroup.LayoutParams.MATCH_PARENT, requireActivity().getWindow().getDecorView().getHeight() -
                ConvertUtils.dp2px(126));
    }

    /**
     * 重复编辑
     */
    final void upDataList() {
        if (pnDevices.size() != 0) {
            pnDevices.clear();
        }
        List pnList = SharedPreferencesUtils.getBeanData(requireContext(), "pn_list", NetWorkFailInfo.class);
        if (pnList != null && pnList.size() != 0) {
            for (int i = 0; i < pnList.size(); i++) {
                if (((NetWorkFailInfo) pnList.get(i)).pnCode.equals(pnCode)) {
                    pnList.remove((NetWorkFailInfo) pnList.get(i));
                    // The index steps back after a removal, so the element that moved into this
                    // slot is checked too.
                    i--;
                } else {
                    pnDevices.add(((NetWorkFailInfo) pnList.get(i)));
                }

            }
        }
    }
}
