/*
 * Lets the user type a PN code, looks up the collector it belongs to, and adds that collector's
 * free device addresses to a project. Confirm sends request 84. Its response fills dataList with
 * the addresses that have no device yet, requests the project list (196), and then either looks up
 * products by devcode (1012) or opens a product picker through launcher. A single matching
 * product, or a picker result, opens the multi-device window, whose addDevice callback hands the
 * checked addresses to DeviceUtils. Success responses 80, 179 and 186 open the success screen and
 * close this one. setUpData relies on the extras that setUpView stores.
 */
package com.calmeto.smarthotwater.guangrebao.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceStorageList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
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
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.OperationType;
import com.calmeto.smarthotwater.guangrebao.device.selector.ui.ProductLibSelectionActivity;
import com.calmeto.smarthotwater.guangrebao.device.selector.ui.ProductSelectionActivity;
import com.calmeto.smarthotwater.guangrebao.mine.bean.MineInfo;

import java.util.ArrayList;
import java.util.List;

public class EditPNCodeActivity extends BaseMvpActivity<AddDeviceModel> {

    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.et_pn_code)
    EditText etPNCode;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.img_pn_code_help)
    ImageView help;
    /**
     * Label derived from the collector's bizType in response 84 and passed to the success screen
     * for responses 179 and 186.
     */
    private String deviceType;
    /**
     * True when the collector's bizType differs from the itemType extra; forwarded to the success
     * screen.
     */
    private boolean checkDevice;

    /**
     * Built only from a successful response 68, so it stays null when the screen is opened without
     * a project; the null case decides whether adding goes through project selection.
     */
    AdditionalInfo mAInfo;
    String mProjectId;
    /**
     * Only ever empty here; it is passed unchanged into every DeviceUtils call.
     */
    String mEntranceModel = "";
    private boolean addDevice;

    /**
     * Protocol chosen by the product picker; written only in the launcher callback.
     */
    int protocolCode;
    private int productId;
    /**
     * Reset to true for each response 84 and cleared as soon as one address has no device, so true
     * means nothing is left to add.
     */
    private boolean isAllDevice = true;
    /**
     * Addresses of the current collector with no device yet; rebuilt on each response 84 and shown
     * in the multi-device window.
     */
    private ArrayList<AccessDeviceOneInfo.AccessDeviceBean> dataList = new ArrayList<>();
    /**
     * Shared by both product pickers, so every picker result comes back to the callback registered
     * in setUpData.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Time zone from the user profile (response 3) or from the project (response 68), parsed from
     * a string; a non-numeric value throws during parsing.
     */
    int timeZone;
    /**
     * Item type from the intent, 0 when absent; compared with the collector's bizType to set
     * checkDevice.
     */
    private int itemType;

    /**
     * Payload of the latest successful response 84; the 1012 path reads its devcode.
     */
    AccessDeviceOneInfo collectorInfo;
    /**
     * Projects the device can go into, rebuilt on each successful response 196; more than one
     * entry with no mAInfo routes adding through project selection.
     */
    List<AddDeviceToProjectItemData> projectListData = new ArrayList<>();


    @Override
    public int setLayout() {
        return R.layout.activity_edit_pn_code;
    }

    @Override
    public AddDeviceModel setModel() {
        return new AddDeviceModel();
    }

    @Override
    public void setUpView() {
        // These extras pick the request made in setUpData and feed the add calls later.
        mProjectId = getIntent().getStringExtra("projectId");
        addDevice = getIntent().getBooleanExtra("addDevice", false);
        itemType = getIntent().getIntExtra("itemType", 0);
    }

    @Override
    public void setUpData() {
        tvTitle.setText(R.string.edit_pn_code_page);
        etPNCode.addTextChangedListener(new PNCodeWatcher());
        // Request 68 needs both a project id and the add flag; any other case falls back to
        // request 3 for the user's time zone.
        if (!TextUtils.isEmpty(mProjectId) && addDevice) {
            mPresenter.getData(this,68,mProjectId);
        }else {
            mPresenter.getData(this,3);
        }

        // AndroidX requires result launchers to be registered before the activity is started, so
        // this must stay in setup code rather than move into a click or response handler.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                DeviceStorageList.DeviceStorage deviceStorage = result.getData().getParcelableExtra("deviceStorage");
                ProtocolInfo.RecordsBean protocolInfo = result.getData().getParcelableExtra("ProtocolInfo");
                int protocol = result.getData().getIntExtra("protocol", 0);
                int productId = result.getData().getIntExtra("productId",0);

                // Later sources override earlier ones: a ProtocolInfo devcode beats the storage
                // protocol, and a nonzero protocol with a nonzero productId beats both. For
                // example, storage protocol 5 and protocol extra 9 with productId 12 end with
                // protocolCode 9 and productId 12.
                if (null != deviceStorage) {
                    protocolCode = deviceStorage.getProtocol();
                }
                if (null != protocolInfo) {
                    protocolCode = protocolInfo.devcode;
                }
                // Both values must be nonzero; protocol 9 with productId 0 leaves productId and
                // the earlier protocolCode untouched.
                if (protocol != 0 && productId != 0) {
                    protocolCode = protocol;
                    this.productId = productId;
                }

                // Opens on any OK result, even one that sets none of the extras, in which case the
                // previous protocolCode and productId are reused.
                DeviceUtils.setMultipleDeviceWindow(this, dataList, new AddDeviceListener() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void addDevice(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> checkedDevice) {
                        // With no project context (mAInfo null) and, say, three projects, the user
                        // picks a project first; with zero or one project, or with mAInfo set,
                        // devices are added directly with mProjectId and timeZone.
                        if (projectListData.size() > 1 && null == mAInfo) {
                            DeviceUtils.IntoSelectProject(EditPNCodeActivity.this, mPresenter, mAInfo, collectorInfo, protocolCode, productId, getContent(etPNCode), mEntranceModel, checkedDevice, projectListData);
                        }else {
                            DeviceUtils.addDevices(EditPNCodeActivity.this,mPresenter,mAInfo,collectorInfo,protocolCode,productId,timeZone,getContent(etPNCode),0,0,0,mProjectId,false,mEntranceModel,checkedDevice);
                        }
                    }
                }, null);

            }
        });


    }

    @OnClick({R.id.iv_finish, R.id.img_pn_code_help, R.id.btn_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // The keyboard is hidden first so it does not stay open over the next screen or
                // cover the popup.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(etPNCode);
                }
                finish();
                break;
            case R.id.img_pn_code_help: {
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(etPNCode);
                }
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_edit_pn, null);
                PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                // This is the anchor icon's width, not the popup's width; the x offset moves the
                // popup left from the icon. For example, icon 48 px, screen 1080 px and 200 dp =
                // 600 px give 48 - 1080 + 600 = -432 px.
                int popupWidth = help.getWidth();
                int screenWidth = getWindow().getDecorView().getWidth();

                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(help, popupWidth - screenWidth + SizeUtils.dp2px(200), 0);
                popupWindow.setOnDismissListener(popupWindow::dismiss);
            }
            break;
            case R.id.btn_confirm:
                if (KeyboardUtils.isSoftInputVisible(EditPNCodeActivity.this))
                    KeyboardUtils.hideSoftInput(etPNCode);
                // An empty code sends nothing; the watcher also disables the button in that case.
                if (!TextUtils.isEmpty(getContent(etPNCode))) {
                    mPresenter.getData(this, 84, getContent(etPNCode));
                }
                break;
        }
    }

    @Override
    public void onDataBack(int requestCode, Object... data) {
        V2BaseInfo info;
        switch (requestCode) {
            case 3:
                info = (V2BaseInfo) data[0];
                if (info.code == 0) {
                    // Parsed with Integer.valueOf, which unboxes to the int field.
                    timeZone = Integer.valueOf(((MineInfo) info.data).timeZone);

                } else {
                    if (info.message != null) {
                        ToastUtils.showShort(info.message);
                    }
                }
                break;
            case 68:
                info = (V2BaseInfo) data[0];

                if (info.code == 0) {
                    // A success without data returns without building mAInfo, which leaves the
                    // project context null.
                    if ((ProjectInfoDetailsBasicInfo) info.data == null) {
                        return;
                    }
                    timeZone = Integer.parseInt(((ProjectInfoDetailsBasicInfo) info.data).timeZone);
                    mAInfo = new AdditionalInfo();
                    mAInfo.setPid(((ProjectInfoDetailsBasicInfo) info.data).id);
                    mAInfo.setItemTypeId(((ProjectInfoDetailsBasicInfo) info.data).itemType);
                    mAInfo.setItemBusinessId(((ProjectInfoDetailsBasicInfo) info.data).itemBusinessId);
                    mAInfo.setProductId(0);
                    mAInfo.setTimezone(Integer.valueOf(((ProjectInfoDetailsBasicInfo) info.data).timeZone));
                    mAInfo.setLon(((ProjectInfoDetailsBasicInfo) info.data).lng);
                    mAInfo.setLat(((ProjectInfoDetailsBasicInfo) info.data).lat);
                    // Missing location parts are replaced by string resources so that mAInfo never
                    // carries null for country, province, city or county.
                    mAInfo.setCountry(((ProjectInfoDetailsBasicInfo) info.data).country == null ? getString(R.string.china) : ((ProjectInfoDetailsBasicInfo) info.data).country);
                    mAInfo.setProvince(((ProjectInfoDetailsBasicInfo) info.data).province == null ? getString(R.string.is_china_26) : ((ProjectInfoDetailsBasicInfo) info.data).province);
                    mAInfo.setCity(((ProjectInfoDetailsBasicInfo) info.data).city == null ? getString(R.string.is_china_27) : ((ProjectInfoDetailsBasicInfo) info.data).city);
                    mAInfo.setCounty(((ProjectInfoDetailsBasicInfo) info.data).area == null ? getString(R.string.is_china_28) : ((ProjectInfoDetailsBasicInfo) info.data).area);
                    mAInfo.setAddress(((ProjectInfoDetailsBasicInfo) info.data).address);
                } else {
                    ToastUtils.showShort(info.errorMessage);
                }
                break;
            case 84:
                info = (V2BaseInfo) data[0];
                if (info.code == 0) {
                    if ((AccessDeviceOneInfo) info.data == null) {
                        return;
                    }
                    // Clearing first keeps addresses from an earlier lookup out of the new window.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                    isAllDevice = true;
                    collectorInfo = (AccessDeviceOneInfo) info.data;
                    // An intent itemType of 0 never equals bizTypes 1 to 4, so checkDevice is true
                    // in that case.
                    checkDevice = itemType != ((AccessDeviceOneInfo) info.data).bizType;

                    // Any bizType other than 1 to 4 leaves deviceType at its previous value, which
                    // is null on the first lookup.
                    if (((AccessDeviceOneInfo) info.data).bizType == 1) {
                        deviceType = getString(R.string.pv);
                    } else if (((AccessDeviceOneInfo) info.data).bizType == 2) {
                        deviceType = getString(R.string.perturbation);
                    } else if (((AccessDeviceOneInfo) info.data).bizType == 3) {
                        deviceType = getString(R.string.common);
                    } else if (((AccessDeviceOneInfo) info.data).bizType == 4) {
                        deviceType = getString(R.string.energy_storage);
                    }

                    // Only addresses whose hasDev is false are collected; for example, statuses
                    // [true, false, false] give two entries and set isAllDevice to false.
                    if (((AccessDeviceOneInfo) info.data).devAddressStatus != null && ((AccessDeviceOneInfo) info.data).devAddressStatus.size() != 0) {
                        for (int i = 0; i < ((AccessDeviceOneInfo) info.data).devAddressStatus.size(); i++) {
                            if (!((AccessDeviceOneInfo) info.data).devAddressStatus.get(i).hasDev) {
                                isAllDevice = false;
                                dataList.add(((AccessDeviceOneInfo) info.data).devAddressStatus.get(i));
                            }
                        }
                    }
                    if (isAllDevice) {
                        ToastUtils.showShort(getString(R.string.device_has_been_added));
                    } else {
                        // The project list is requested for the collector's bizType and item type
                        // before the product path runs, so projectListData may still hold the
                        // previous list when the window opens.
                        mPresenter.getData(this, 196, ((AccessDeviceOneInfo) info.data).bizType, null, ((AccessDeviceOneInfo) info.data).itemTypeId);
                        // A known devcode lets the server list the matching products; without one,
                        // the user picks a product by bizType instead.
                        if (((AccessDeviceOneInfo) info.data).devcode != 0) {
                            mPresenter.getData(this,1012, null, null, ((AccessDeviceOneInfo) info.data).devcode);
                        } else {
                            ProductSelectionActivity.start(this, launcher, null,((AccessDeviceOneInfo) info.data).bizType, OperationType.ADD_DEVICE.ordinal(),true);
                        }
                    }
                } else {
                    // errorMessage takes precedence over message; if both are empty, nothing is
                    // shown.
                    if (!TextUtils.isEmpty(info.errorMessage)) {
                        ToastUtils.showShort(info.errorMessage);
                    } else if (!TextUtils.isEmpty(info.message)) {
                        ToastUtils.showShort(info.message);
                    }
                }
                break;
            case 80:
                info = (V2BaseInfo) data[0];
                if (info.code == 0) {
                    // The success screen receives the typed code and the project id from mAInfo.
                    SuccessAddNetworkActivity.startActivity(this,getContent(etPNCode),mAInfo.pid,"","");
                    finish();
                } else {
                    if (!TextUtils.isEmpty(info.errorMessage)) {
                        ToastUtils.showShort(info.errorMessage);
                    } else if (!TextUtils.isEmpty(info.message)) {
                        ToastUtils.showShort(info.message);
                    }
                }
                break;
            case 179:
            case 186:
                info = (V2BaseInfo) data[0];
                if (info.code == 0) {
                    // These responses supply the item id and name themselves, so mAInfo is not
                    // read here.
                    SuccessAddNetworkActivity.startActivity(this,getContent(etPNCode),String.valueOf(((AddDeviceInfo) info.data).itemId),deviceType, ((AddDeviceInfo) info.data).itemName,checkDevice);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(info.errorMessage)) {
                        ToastUtils.showShort(info.errorMessage);
                    } else if (!TextUtils.isEmpty(info.message)) {
                        ToastUtils.showShort(info.message);
                    }
                }
                break;
            case 196:
                info = (V2BaseInfo) data[0];
                if (info.code == 0) {
                    if (projectListData.size() != 0) {
                        projectListData.clear();
                    }
                    // Null numeric fields become 0, and each project starts unselected.
                    if (!EmptyUtil.isEmpty((List<?>) info.data)) {
                        for (ProjectListInfo itemsBean : (List<ProjectListInfo>) info.data) {
                            projectListData.add(new AddDeviceToProjectItemData(itemsBean.getId(), itemsBean.getItemName(),
                                    itemsBean.getItemType() != null ? itemsBean.getItemType() : 0,
                                    itemsBean.getBusinessId() != null ? itemsBean.getBusinessId() : 0,
                                    itemsBean.getItemBusinessId() != null ? itemsBean.getItemBusinessId() : 0,
                                    itemsBean.getTimeZone() != null ? itemsBean.getTimeZone() : 0, false));
                        }
                    }
                }
                break;
            case 1012: {
                // Declared final so the window callback below can read the product id after this
                // method returns.
                final V2BaseInfo products = (V2BaseInfo) data[0];
                if (products.code == 0) {
                    if (((ProtocolIndustryList) products.data).items != null) {
                        // Only exactly one industry with exactly one product skips the picker; for
                        // example, one industry with two products, or two industries, opens the
                        // library picker filtered by devcode.
                        if (((ProtocolIndustryList) products.data).items.size() == 1) {
                            if (((ProtocolIndustryList) products.data).items.get(0).productInfo.size() == 1) {
                                DeviceUtils.setMultipleDeviceWindow(this, dataList, new AddDeviceListener() {
                                    @Override
                                    public void close() {

                                    }

                                    @Override
                                    public void addDevice(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> checkedDevice) {
                                        if (projectListData.size() > 1 && null == mAInfo) {
                                            // Uses the collector's devcode and the single
                                            // product's id in place of protocolCode and productId,
                                            // which only the picker sets.
                                            DeviceUtils.IntoSelectProject(EditPNCodeActivity.this, mPresenter, mAInfo, collectorInfo, collectorInfo.devcode,((ProtocolIndustryList) products.data).items.get(0).productInfo.get(0).id,getContent(etPNCode), mEntranceModel, checkedDevice, projectListData);
                                        }else {
                                            DeviceUtils.addDevices(EditPNCodeActivity.this,mPresenter,mAInfo,collectorInfo,collectorInfo.devcode, ((ProtocolIndustryList) products.data).items.get(0).productInfo.get(0).id,timeZone,getContent(etPNCode),0,0,0,mProjectId,false,mEntranceModel,checkedDevice);
                                        }
                                    }
                                }, null);
                            }else {
                                ProductLibSelectionActivity.start(this, launcher, null,collectorInfo.devcode, OperationType.ADD_DEVICE.ordinal(), true);
                            }
                        } else {
                            ProductLibSelectionActivity.start(this, launcher, null, collectorInfo.devcode,OperationType.ADD_DEVICE.ordinal(), true);
                        }
                    }
                } else {
                    // When items is null on success, nothing happens at all: no window, no picker
                    // and no toast.
                    ToastUtils.showShort(products.message);
                }
            }
            break;
        }
    }

    /**
     * Keeps the confirm button in step with the field: enabled, selected and full-color only while
     * the field holds text.
     */
    private class PNCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The length is checked after each edit, so deleting the last character disables the
            // button again.
            btnConfirm.setEnabled(s.toString().length() != 0);
            btnConfirm.setSelected(s.toString().length() != 0);
            btnConfirm.setTextColor(s.toString().length() != 0 ? ContextCompat.getColor(EditPNCodeActivity.this, R.color.color_332C2B) : ContextCompat.getColor(EditPNCodeActivity.this, R.color.color_80332C2B));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
