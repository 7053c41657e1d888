/*
 * Scans a code with the HMS scan kit's RemoteView, or decodes one from a picked photo, and uses
 * the decoded text as the pn code to register devices through the presenter. Each presenter
 * request carries a numeric type code, and its reply returns to onDataBack under the same code.
 * The replies form a chain: a scan triggers lookup 84, which either resumes scanning or fetches
 * the project list (196) and a product, and the chosen addresses are then added from a
 * multi-device window. Scanning is paused on each hit; most failure branches resume it after a
 * delay, while a successful add opens SuccessAddNetworkActivity and finishes the host activity.
 * Fields such as pnCode, collectorInfo, dataList, protocolCode, mAInfo and timeZone carry state
 * between these callbacks, so later steps read what earlier replies stored.
 */
package com.calmeto.smarthotwater.guangrebao.device.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpFragment;
import com.calmeto.network.utils.EmptyUtil;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.DeviceUtils;
import com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.AddDeviceInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.AddDeviceToProjectItemData;
import com.calmeto.smarthotwater.guangrebao.device.bean.AdditionalInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProjectInfoDetailsBasicInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProjectListInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProtocolIndustryList;
import com.calmeto.smarthotwater.guangrebao.device.model.AddDeviceModel;
import com.calmeto.smarthotwater.guangrebao.device.pop.AddDeviceListener;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceStorageList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.OperationType;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
import com.calmeto.smarthotwater.guangrebao.device.selector.ui.ProductLibSelectionActivity;
import com.calmeto.smarthotwater.guangrebao.device.selector.ui.ProductSelectionActivity;
import com.calmeto.smarthotwater.guangrebao.mine.bean.MineInfo;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫一扫添加设备
 */

public class ScanAddDeviceFragment extends BaseMvpFragment<AddDeviceModel> {

    /**
     * Request code for the gallery picker; onActivityResult handles only results that carry this
     * code.
     */
    public static final int REQUEST_CODE_PHOTO = 4371;

    /**
     * Container that receives remoteView in setUpView, sized to fill it in both directions.
     */
    @BindView(R.id.fl_scan)
    FrameLayout frameLayout;
    /**
     * Flashlight toggle; OnClick swaps its top icon and text colour to match the light state.
     */
    @BindView(R.id.tv_flash_light)
    TextView tvLight;

    /**
     * Assigned in onCreate by setRemoteView, before any of the lifecycle overrides below call into
     * it.
     */
    RemoteView remoteView;

    /**
     * Side of the square scan area in dp; setRemoteView multiplies it by the screen density to get
     * pixels.
     */
    final int SCAN_FRAME_SIZE = 240;

    /**
     * Request code passed with the camera permission request in setUpView.
     */
    public int REQUEST_CODE_SCAN = 18;

    //屏幕宽高
    int mScreenHeight;
    /**
     * Screen size in pixels, filled in setRemoteView and used there only to centre the scan
     * rectangle.
     */
    int mScreenWidth;

    //pn码
    String pnCode;

    //时区
    int timeZone;

    //进入这个模块的模式
    String mEntranceModel = "";

    //项目id
    String mProjectId;
    /**
     * Project type from the arguments, defaulting to 0. It is compared with the scanned
     * collector's bizType to set checkDevice, and it is forwarded to EditPNCodeActivity.
     */
    private int itemType;
    /**
     * When a project id is present, true makes setUpData load that project's details (68) instead
     * of the user's timezone (3).
     */
    private boolean addDevice;
    /**
     * True when the collector's bizType differs from itemType; it is handed to
     * SuccessAddNetworkActivity after a successful add.
     */
    private boolean checkDevice;
    /**
     * Localised label for bizType 1 to 4. Any other bizType keeps the previous value, which starts
     * as null.
     */
    private String deviceType;
    /**
     * Recomputed on each collector reply; it stays true only if every address entry already has a
     * device.
     */
    private boolean isAllDevice = true;

    /**
     * Project data built from reply 68. While it is null and more than one project is listed,
     * adding devices goes through project selection first.
     */
    AdditionalInfo mAInfo;
    /**
     * Protocol code used when adding from the launcher path; it is set from the product selection
     * result.
     */
    int protocolCode;

    /**
     * Written from the selection result only when both the protocol and productId extras are
     * non-zero.
     */
    private int productId;
    /**
     * Addresses of the current collector that have no device yet. Each collector reply clears and
     * refills the list, and the multi-device window shows it.
     */
    private ArrayList<AccessDeviceOneInfo.AccessDeviceBean> dataList = new ArrayList<>();
    /**
     * Last successful collector reply; the 1012 path reads its devcode.
     */
    AccessDeviceOneInfo collectorInfo;
    /**
     * Projects from reply 196; its size decides whether the user must pick a project before
     * devices are added.
     */
    List<AddDeviceToProjectItemData> projectListData = new ArrayList<>();

    /**
     * Receives the product chosen in ProductSelectionActivity or ProductLibSelectionActivity.
     */
    private ActivityResultLauncher<Intent> launcher;

    /**
     * Set to true once a product choice comes back through the launcher, and back to false when
     * the multi-device window's dismiss callback resumes scanning. In between onResume leaves
     * scanning paused.
     */
    private boolean reScan = false;

    /**
     * Creates the fragment with arguments that onCreate reads back under the same keys.
     */
    public static ScanAddDeviceFragment newInstance(String projectId, int itemType, boolean addDevice) {
        ScanAddDeviceFragment fragment = new ScanAddDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putInt("itemType", itemType);
        bundle.putBoolean("addDevice", addDevice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the scanner before the arguments are read, because it needs only resources, the
        // activity and the saved state.
        setRemoteView(savedInstanceState);

        if (getArguments() != null) {
            mProjectId = getArguments().getString("projectId");
            itemType = getArguments().getInt("itemType", 0);
            addDevice = getArguments().getBoolean("addDevice");
            Log.e("OkHttp", "ScanAddDeviceFragment" + getArguments());
        }
    }

    /**
     * 添加扫码视图并申请相机权限
     */
    @Override
    public void setUpView() {
        if (remoteView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(remoteView, params);
        }
        // Requests camera access at runtime, using REQUEST_CODE_SCAN as the request code.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_SCAN);
    }

    /**
     * 设置默认数据
     */
    @Override
    public void setUpData() {

        // With no project id, or when not adding to that project, only the user's timezone is
        // fetched. Otherwise the project details supply both the timezone and mAInfo.
        if (TextUtils.isEmpty(mProjectId) || !addDevice) {
            mPresenter.getData(requireActivity(), 3);
        } else {
            mPresenter.getData(requireActivity(), 68, mProjectId);
        }


        // Handles the product picked after reply 84 had devcode 0, or after reply 1012 did not
        // resolve to exactly one product.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {

                            // Later extras override earlier ones. For example, a storage protocol
                            // of 5, a ProtocolInfo devcode of 7, a protocol extra of 9 and a
                            // productId of 12 give protocolCode 9 and productId 12. If the
                            // protocol extra is 0, protocolCode stays 7.
                            DeviceStorageList.DeviceStorage deviceStorage = result.getData().getParcelableExtra("deviceStorage");
                            ProtocolInfo.RecordsBean protocol = result.getData().getParcelableExtra("ProtocolInfo");
                            int protocolType = result.getData().getIntExtra("protocol", 0);
                            int productId = result.getData().getIntExtra("productId", 0);
                            if (deviceStorage != null) {
                                protocolCode = deviceStorage.getProtocol();
                            }
                            if (protocol != null) {
                                protocolCode = protocol.devcode;
                            }

                            if (protocolType != 0 && productId != 0) {
                                protocolCode = protocolType;
                                this.productId = productId;
                            }
                            // Set before the window opens, so onResume leaves scanning paused
                            // while the window is shown.
                            reScan = true;
                            DeviceUtils.setMultipleDeviceWindow(requireActivity(), dataList,
                                    new AddDeviceListener() {
                                        @Override
                                        public void addDevice(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> list) {
                                            // With several projects and no loaded project, the
                                            // user picks a project first; otherwise devices go
                                            // straight to mAInfo or mProjectId. The productId used
                                            // here is the local value read from the extra, which
                                            // shadows the field.
                                            if (projectListData.size() > 1 && mAInfo == null) {
                                                DeviceUtils.IntoSelectProject(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode, productId, pnCode, mEntranceModel, list, projectListData);
                                            } else {
                                                DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, protocolCode, productId, timeZone, pnCode, 0, 0, 0, mProjectId, false, mEntranceModel, list);
                                            }
                                        }

                                        @Override
                                        public void close() {
                                        }
                                    }, () -> {
                                        // Clearing reScan lets later onResume calls resume
                                        // scanning; the explicit resume runs 1 s after the window
                                        // is dismissed.
                                        reScan = false;
                                        new Handler().postDelayed(() -> remoteView.resumeContinuouslyScan(), 1000);
                                    });
                        }
                    }
                });
    }


    /**
     * 设置扫描
     */
    private void setRemoteView(Bundle savedInstanceState) {
        // The scan rectangle is centred on the screen. For example, density 3.0 on a 1080 by 2340
        // screen gives a 720 px side, so left 180, right 900, top 810 and bottom 1530.
        float screenDensity = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * screenDensity);

        //设置扫描区域位置
        Rect rect = new Rect();
        rect.left = mScreenWidth / 2 - scanFrameSize / 2;
        rect.right = mScreenWidth / 2 + scanFrameSize / 2;
        rect.top = mScreenHeight / 2 - scanFrameSize / 2;
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2;
        remoteView = new RemoteView.Builder().setContext(requireActivity()).setBoundingBox(rect).setFormat(0).build();
        // A hit with non-empty text pauses continuous scanning before lookup 84, so the same code
        // is not submitted again while the reply is pending. Empty or missing results are ignored
        // and scanning continues.
        remoteView.setOnResultCallback(result -> {
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                Log.e("dev", "扫码的结果为" + result[0].getOriginalValue());
                if (!TextUtils.isEmpty(result[0].getOriginalValue())) {
                    pnCode = result[0].getOriginalValue();
                    remoteView.pauseContinuouslyScan();
                    mPresenter.getData(requireActivity(), 84, result[0].getOriginalValue());
                }

            }
        });
        // Passes the saved state to the scanner, whose lifecycle calls then follow the fragment's
        // in onStart, onResume, onPause and onDestroy.
        remoteView.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_open_picture, R.id.tv_flash_light, R.id.tv_pn_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_picture:
                // Opens the gallery; the picked image returns to onActivityResult under
                // REQUEST_CODE_PHOTO.
                Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(photoIntent, REQUEST_CODE_PHOTO);
                break;
            case R.id.tv_pn_code:
                // Manual pn entry receives the same three arguments this fragment was created
                // with.
                Intent intent = new Intent(requireActivity(), EditPNCodeActivity.class);
                intent.putExtra("addDevice", addDevice);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("itemType", itemType);
                startActivity(intent);
                break;
            case R.id.tv_flash_light:
                // getLightStatus is read before switchLight, so true means the light is on now and
                // is about to go off, hence the off icon and grey text.
                if (remoteView.getLightStatus()) {
                    Drawable firstIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.flashlight_off);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first; 84 is in pixels.
                    firstIcon.setBounds(0, 0, 84, 84);
                    tvLight.setCompoundDrawables(null, firstIcon, null, null);
                    tvLight.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_B3B7CA));
                } else {
                    Drawable firstIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.flashlight_on);
                    firstIcon.setBounds(0, 0, 84, 84);
                    tvLight.setCompoundDrawables(null, firstIcon, null, null);
                    tvLight.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                }
                remoteView.switchLight();
                break;
            default:
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception from the scanner's onStart is swallowed, so the fragment still starts.
        try {
            remoteView.onStart();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!reScan) {
            remoteView.resumeContinuouslyScan();
        }
        remoteView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning is paused before the view's own onPause; onResume resumes it unless reScan is
        // set.
        remoteView.pauseContinuouslyScan();
        remoteView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    /**
     * 实例化model层
     *
     * @return Model
     */

    @Override
    public AddDeviceModel setModel() {
        return new AddDeviceModel();
    }

    /**
     * 如果model有数据返回则直接返回到view层中，不参与逻辑处理
     *
     * @param type model层传回来的类型
     * @param args 参数，可以有多个
     */

    @SuppressWarnings("unchecked")
    @Override
    public void onDataBack(int type, Object... args) {
        // Each case matches the type code of a presenter request, and args[0] is cast to the
        // V2BaseInfo payload expected for that code. A code delivered with a different payload
        // throws ClassCastException.
        switch (type) {
            // 采集器信息
            case 84:
                V2BaseInfo<AccessDeviceOneInfo> collectorInfoData = (V2BaseInfo<AccessDeviceOneInfo>) args[0];
                if (collectorInfoData.code == 0) {
                    if (collectorInfoData.data == null) return;

                    if (dataList.size() != 0) {
                        dataList.clear();
                    }

                    collectorInfo = collectorInfoData.data;
                    // For example, itemType 1 with bizType 3 gives true. Without arguments
                    // itemType is 0, so every bizType listed here gives true.
                    checkDevice = itemType != collectorInfoData.data.bizType;
                    if (collectorInfoData.data.bizType == 1) {
                        deviceType = getString(R.string.pv);
                    } else if (collectorInfoData.data.bizType == 2) {
                        deviceType = getString(R.string.perturbation);

                    } else if (collectorInfoData.data.bizType == 3) {
                        deviceType = getString(R.string.common);

                    } else if (collectorInfoData.data.bizType == 4) {
                        deviceType = getString(R.string.energy_storage);
                    }

                    if (collectorInfoData.data.devAddressStatus == null || collectorInfoData.data.devAddressStatus.size() == 0)
                        return;

                    // Reset before the loop because the field still holds the previous collector's
                    // value. For example, entries with hasDev true, false, false leave isAllDevice
                    // false and dataList holding the last two.
                    isAllDevice = true;
                    for (int i = 0; i < collectorInfoData.data.devAddressStatus.size(); i++) {
                        if (!collectorInfoData.data.devAddressStatus.get(i).hasDev) {
                            isAllDevice = false;
                            dataList.add(collectorInfoData.data.devAddressStatus.get(i));
                        }
                    }

                    // Every address is already taken, so there is nothing to add; scanning resumes
                    // after 3 s and a notice is shown.
                    if (isAllDevice) {
                        new Handler().postDelayed(() -> remoteView.resumeContinuouslyScan(), 3000);
                        ToastUtils.showShort(getString(R.string.add_device_success_again_scan));
                    } else {

                        // The project list for this bizType is requested alongside the product
                        // step. The add callback reads whatever projectListData holds when the
                        // user confirms.
                        mPresenter.getData(requireActivity(), 196, collectorInfoData.data.bizType, null, collectorInfoData.data.itemTypeId);

                        // A non-zero devcode leads to the product lookup for that protocol (1012).
                        // Devcode 0 sends the user straight to ProductSelectionActivity, whose
                        // result arrives through launcher.
                        if (collectorInfoData.data.devcode != 0) {
                            mPresenter.getData(requireActivity(), 1012, null, null, collectorInfoData.data.devcode);
                        } else {
                            ProductSelectionActivity.start(requireActivity(), launcher, null, collectorInfoData.data.bizType, OperationType.ADD_DEVICE.ordinal(), true);
                        }
                    }
                } else {
                    // On a failed lookup, scanning resumes after 3 s. errorMessage is shown in
                    // preference to message, and nothing is shown when both are empty.
                    new Handler().postDelayed(() -> remoteView.resumeContinuouslyScan(), 3000);
                    if (!TextUtils.isEmpty(collectorInfoData.errorMessage)) {
                        ToastUtils.showShort(collectorInfoData.errorMessage);
                    } else if (!TextUtils.isEmpty(collectorInfoData.message)) {
                        ToastUtils.showShort(collectorInfoData.message);
                    }
                }
                break;
            // 时区
            case 3:
                V2BaseInfo<MineInfo> timeZoneInfo = (V2BaseInfo<MineInfo>) args[0];
                if (timeZoneInfo.code == 0) {
                    // The timezone comes from the profile as a string; a non-numeric value throws
                    // NumberFormatException.
                    timeZone = Integer.parseInt(timeZoneInfo.data.timeZone);
                } else {
                    if (timeZoneInfo.message != null) {
                        ToastUtils.showShort(timeZoneInfo.message);
                    }
                }
                break;
            // 项目详情
            case 68:
                V2BaseInfo<ProjectInfoDetailsBasicInfo> projectInfo = (V2BaseInfo<ProjectInfoDetailsBasicInfo>) args[0];
                if (projectInfo.code == 0) {
                    if (projectInfo.data == null) return;

                    // The same string is parsed twice: once for the timeZone field and once for
                    // mAInfo.
                    timeZone = Integer.parseInt(projectInfo.data.timeZone);
                    // Once mAInfo is built, later adds go straight to this project and skip
                    // project selection.
                    mAInfo = new AdditionalInfo();
                    mAInfo.setPid(projectInfo.data.id);
                    mAInfo.setItemTypeId(projectInfo.data.itemType);
                    mAInfo.setItemBusinessId(projectInfo.data.itemBusinessId);
                    mAInfo.setProductId(0);
                    mAInfo.setTimezone(Integer.valueOf(projectInfo.data.timeZone));
                    mAInfo.setLon(projectInfo.data.lng);
                    mAInfo.setLat(projectInfo.data.lat);
                    // Missing region fields fall back to string resources, so none of these four
                    // setters receives null.
                    mAInfo.setCountry(projectInfo.data.country == null ? getString(R.string.china) : projectInfo.data.country);
                    mAInfo.setProvince(projectInfo.data.province == null ? getString(R.string.is_china_26) : projectInfo.data.province);
                    mAInfo.setCity(projectInfo.data.city == null ? getString(R.string.is_china_27) : projectInfo.data.city);
                    mAInfo.setCounty(projectInfo.data.area == null ? getString(R.string.is_china_28) : projectInfo.data.area);
                    mAInfo.setAddress(projectInfo.data.address);

                } else {
                    ToastUtils.showShort(projectInfo.errorMessage);
                }
                break;
            // 添加到已有项目的结果
            case 80:
                V2BaseInfo addNetworkInfo = (V2BaseInfo) args[0];
                // Scanning is scheduled to resume after 3 s whatever the outcome, even though a
                // successful reply finishes the activity.
                new Handler().postDelayed(() -> remoteView.resumeContinuouslyScan(), 3000);
                if (addNetworkInfo.code == 0) {
                    // Success passes mProjectId and empty strings as the last two arguments.
                    SuccessAddNetworkActivity.startActivity(requireActivity(), pnCode, mProjectId, "", "");
                    requireActivity().finish();
                } else {
                    if (!TextUtils.isEmpty(addNetworkInfo.errorMessage)) {
                        ToastUtils.showShort(addNetworkInfo.errorMessage);
                    } else if (!TextUtils.isEmpty(addNetworkInfo.message)) {
                        ToastUtils.showShort(addNetworkInfo.message);
                    }
                }
                break;
            // 项目列表
            case 196:
                V2BaseInfo<List<ProjectListInfo>> projectListInfoData = (V2BaseInfo<List<ProjectListInfo>>) args[0];
                if (projectListInfoData.code == 0) {
                    // Each reply replaces the list rather than adding to it. A successful reply
                    // with no data leaves it empty, and a failed reply leaves it unchanged.
                    if (projectListData.size() != 0) {
                        projectListData.clear();
                    }
                    if (!EmptyUtil.isEmpty(projectListInfoData.data)) {
                        for (ProjectListInfo data : projectListInfoData.data) {
                            // Null numeric fields become 0, and every entry starts with false as
                            // its last argument.
                            projectListData.add(new AddDeviceToProjectItemData(data.getId(), data.getItemName(),
                                    data.getItemType() == null ? 0 : data.getItemType(),
                                    data.getBusinessId() == null ? 0 : data.getBusinessId(),
                                    data.getItemBusinessId() == null ? 0 : data.getItemBusinessId(),
                                    data.getTimeZone() == null ? 0 : data.getTimeZone(), false));
                        }
                    }
                }
                break;
            // 添加设备的结果
            case 179:
            // Both add-result codes are handled the same way. On success, the new item's id and
            // name from the reply, the bizType label and checkDevice go to
            // SuccessAddNetworkActivity.
            case 186:
                V2BaseInfo<AddDeviceInfo> addDeviceInfo = (V2BaseInfo<AddDeviceInfo>) args[0];
                new Handler().postDelayed(() -> remoteView.resumeContinuouslyScan(), 3000);
                if (addDeviceInfo.code == 0) {
                    SuccessAddNetworkActivity.startActivity(requireActivity(), pnCode, String.valueOf(addDeviceInfo.data.itemId), deviceType, addDeviceInfo.data.itemName, checkDevice);
                    requireActivity().finish();
                } else {
                    if (!TextUtils.isEmpty(addDeviceInfo.errorMessage)) {
                        ToastUtils.showShort(addDeviceInfo.errorMessage);
                    } else if (!TextUtils.isEmpty(addDeviceInfo.message)) {
                        ToastUtils.showShort(addDeviceInfo.message);
                    }
                }
                break;
            // 协议对应的产品列表
            case 1012:
                V2BaseInfo<ProtocolIndustryList> baseInfo = (V2BaseInfo<ProtocolIndustryList>) args[0];
                if (baseInfo.code == 0) {
                    if (baseInfo.data.items != null) {
                        // A device is added directly only when there is exactly one item with
                        // exactly one product, using that product's id. Any other count sends the
                        // user to ProductLibSelectionActivity. If items is null, or the lookup
                        // fails, scanning resumes after 3 s.
                        if (baseInfo.data.items.size() == 1) {
                            if (baseInfo.data.items.get(0).productInfo.size() == 1) {
                                // The window uses collectorInfo.devcode as the protocol and the
                                // single product's id. Unlike the launcher path it leaves reScan
                                // alone, and dismissing it resumes scanning after 1 s.
                                DeviceUtils.setMultipleDeviceWindow(requireActivity(), dataList,
                                        new AddDeviceListener() {
                                            @Override
                                            public void addDevice(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> list) {
                                                if (projectListData.size() > 1 && mAInfo == null) {
                                                    DeviceUtils.IntoSelectProject(requireActivity(), mPresenter, mAInfo, collectorInfo, collectorInfo.devcode, baseInfo.data.items.get(0).productInfo.get(0).id, pnCode, mEntranceModel, list, projectListData);
                                                } else {
                                                    DeviceUtils.addDevices(requireActivity(), mPresenter, mAInfo, collectorInfo, collectorInfo.devcode, baseInfo.data.items.get(0).productInfo.get(0).id,
                                                            timeZone, pnCode, 0, 0, 0, mProjectId, false, mEntranceModel, list);
                                                }
                                            }

                                            @Override
                                            public void close() {
                                            }
                                        },
                                        () -> new Handler().postDelayed(() -> remoteView.resumeContinuouslyScan(), 1000));
                            } else {
                                // One item with several products: the user picks from the library
                                // for this devcode, and the choice returns through launcher.
                                ProductLibSelectionActivity.start(requireActivity(), launcher, null, collectorInfo.devcode, OperationType.ADD_DEVICE.ordinal(), true);
                            }
                        } else {
                            ProductLibSelectionActivity.start(requireActivity(), launcher, null, collectorInfo.devcode, OperationType.ADD_DEVICE.ordinal(), true);
                        }
                    } else {
                        new Handler().postDelayed(() -> remoteView.resumeContinuouslyScan(), 3000);
                    }
                } else {
                    new Handler().postDelayed(() -> remoteView.resumeContinuouslyScan(), 3000);
                    ToastUtils.showShort(baseInfo.message);
                }
                break;
        }
    }

    @Override
    public int setLayout() {
        // The layout must contain fl_scan, tv_flash_light, tv_open_picture and tv_pn_code for the
        // bindings above to resolve.
        return R.layout.fragment_scan_add_device;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the request code and a non-null intent are checked, not the result code; a null
        // intent ends here without effect.
        if (requestCode == REQUEST_CODE_PHOTO && intent != null) {
            try {
                // Loads the full image and decodes it with photo mode on. The first result with
                // non-empty text becomes pnCode and starts the same lookup 84 as a camera hit.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), intent.getData());
                if (bitmap == null) {
                    return;
                }
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(requireActivity(), bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                if (hmsScans != null && hmsScans.length > 0) {
                    if (hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                        pnCode = hmsScans[0].getOriginalValue();
                        mPresenter.getData(requireActivity(), 84, hmsScans[0].getOriginalValue());
                    } else {
                        ToastUtils.showShort(getString(R.string.choose_code_error));
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.choose_code_error));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
