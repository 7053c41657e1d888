/*
 * Shows a list of device types beside a three-column grid of brands, lets the user narrow the
 * brands by type or by a search term, and passes the chosen brand on to ModelsSelectionActivity.
 * Launch values arrive as intent extras in setUpView and are forwarded unchanged to that screen.
 * setUpData sends the first type and brand requests through the presenter, and onDataBack fills
 * the deviceTypes and brands lists behind the two adapters. When the model screen returns a
 * protocol record, it becomes this activity's result and the activity finishes.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.DeviceBrandAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.DeviceTypesAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceBrandInfo;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceTypeBean;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.OperationType;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.RecordsBean;
import com.calmeto.smarthotwater.guangrebao.device.selector.model.CollecotrConFigureModel;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ProtocolSelectionActivity extends BaseMvpActivity<CollecotrConFigureModel> {
    @BindView(R.id.tv_device_type_name)
    TextView deviceType;
    @BindView(R.id.rv_device_type)
    RecyclerView rvDeviceType;
    @BindView(R.id.et_search)
    EditText mSearch;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.ll_dev_item_no_data)
    LinearLayout noDataLayout;
    @BindView(R.id.iv_finish)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleText;
    @BindView(R.id.iv_help)
    ImageView ivRightIcon;
    /**
     * Read from the launch intent and only forwarded to ModelsSelectionActivity; this screen never
     * changes them.
     */
    private int mDevCode, mDevAddr;
    private String mBaudrate;
    private String mFirmwareVersion;
    private String mDeviceName, mTypeName;
    private LoadingDialog loadingDialog;
    /**
     * After a successful type reply, index 0 holds an all-devices entry added ahead of the server
     * records.
     */
    private List<RecordsBean> deviceTypes = new ArrayList<>();
    private List<DeviceBrandInfo.DeviceBrand> brands = new ArrayList<>();
    private DeviceTypesAdapter deviceTypeAdapter;
    private DeviceBrandAdapter brandAdapter;
    /**
     * Position of the selected type in deviceTypes; search and clearing reset it to 0, the
     * all-devices entry, and a brand click reads the type here, e.g. 2 after tapping the third
     * type row.
     */
    private int selectIndex = 0;
    private BleDevice bleDevice;
    /**
     * Kept as an ordinal int because it travels as an intent extra; ADD_DEVICE when the caller
     * supplies none.
     */
    private int type = OperationType.ADD_DEVICE.ordinal();

    private static String snCode;
    private static String pnCode;

    private boolean isLogin = false;

    @Override
    public int setLayout() {
        return R.layout.activity_protocol_selection_localmode;
    }

    @Override
    public void setUpView() {
        isLogin = getIntent().getBooleanExtra("isLogin",false);
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        type = getIntent().getIntExtra("operationType", OperationType.ADD_DEVICE.ordinal());
        mDevCode = getIntent().getIntExtra("mDevCode", 0);
        mDevAddr = getIntent().getIntExtra("mDevAddr", 0);
        mBaudrate = getIntent().getStringExtra("mBaudrate");
        snCode = getIntent().getStringExtra("snCode");
        pnCode = getIntent().getStringExtra("pnCode");
        mDeviceName = getIntent().getStringExtra("mDeviceName");
        mTypeName = getIntent().getStringExtra("mTypeName");
        mFirmwareVersion = getIntent().getStringExtra("firmwareVersion");
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_icon_front_page_help);
        tvTitleText.setText(R.string.select_product);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.loading));
        ivBack.setOnClickListener(v -> finish());
        ivRightIcon.setOnClickListener(v -> {
            ToastUtils.showShort(getString(R.string.no_device_type));
        });
        //search
        SpannableStringBuilder builder = new SpannableStringBuilder("i  ");
        //drawable转成bitmap后用imagespan显示在搜索框提示中
        Drawable dra = ContextCompat.getDrawable(this, R.drawable.icon_search);
        ImageSpan span = new ImageSpan(ProtocolSelectionActivity.this, ConvertUtils.drawable2Bitmap(dra), ImageSpan.ALIGN_CENTER);
        // The span's end is exclusive, so the hint text appended next stays plain text.
        builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(getString(R.string.search_product_name));
        mSearch.setHint(builder);
        // Returning false leaves the touch to the EditText, so focusing and cursor placement still
        // work.
        mSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mSearch.setCursorVisible(true);
            }
            return false;
        });
        mSearch.addTextChangedListener(searchWatcher);
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED equals IME_NULL, the value a hardware Enter key reports, so
            // both Enter and the keyboard's search key submit.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(deviceType);
                }
                // A search covers all types: the list scrolls to the top and selection resets to
                // index 0 before brands are requested with a null type and the typed text, sent as
                // "" when empty.
                rvDeviceType.smoothScrollToPosition(0);
                selectIndex = 0;
                deviceTypeAdapter.upData(deviceTypes, deviceType, 0);
                mPresenter.getData(this, 1032,
                        null, TextUtils.isEmpty(getContent(mSearch)) ? "" : getContent(mSearch));
                return true;
            }
            return false;
        });

    }

    @Override
    public void setUpData() {
        // Without a network only a toast shows, but the lists and adapters below are still set up,
        // so the screen renders empty.
        if (NetworkUtils.isConnected()) {
            // Only the brand reply or onFailed closes this dialog, so it may close before the type
            // list arrives.
            loadingDialog.show();
            // 1031: device types, 1032: device brands
            mPresenter.getData(this, 1031);
            mPresenter.getData(this, 1032, null, "");
        } else ToastUtils.showShort(getString(R.string.no_network));
        rvDeviceType.setLayoutManager(new LinearLayoutManager(this));
        deviceTypeAdapter = new DeviceTypesAdapter(this, deviceTypes);
        rvDeviceType.setAdapter(deviceTypeAdapter);
        // A type tap keeps the current search text and requests that type's brands; the reply
        // replaces the whole grid.
        deviceTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectIndex = position;
            deviceTypeAdapter.upData(deviceTypes, deviceType, position);
            mPresenter.getData(this, 1032, deviceTypes.get(position).devtype,
                    TextUtils.isEmpty(getContent(mSearch)) ? "" : getContent(mSearch));
        });
        rvBrand.setLayoutManager(new GridLayoutManager(this, 3));
        brandAdapter = new DeviceBrandAdapter(brands);
        rvBrand.setAdapter(brandAdapter);
        // Registered once here, not inside the click listener, because AndroidX rejects
        // registration after the activity has started. A cancelled result or a missing data intent
        // leaves this screen open.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    ProtocolInfo.RecordsBean data = result.getData().getParcelableExtra("ProtocolInfo");
                    Intent intent = new Intent();
                    intent.putExtra("ProtocolInfo",data);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            // If no types have loaded, a new all-devices entry is built so the model screen still
            // receives a type.
            RecordsBean selected = deviceTypes.isEmpty()
                    ? new RecordsBean(getString(R.string.all_device), getString(R.string.all_device), true)
                    : deviceTypes.get(selectIndex);
            ModelsSelectionActivity.start(this,registerForActivityResult, bleDevice, brands.get(position).brandName,
                    selected.devtype, selected.typename, type,isLogin,mDevCode,mDevAddr,mBaudrate,snCode,pnCode,mDeviceName,mTypeName,
                    mFirmwareVersion);
        });
    }

    @Override
    public CollecotrConFigureModel setModel() {
        return new CollecotrConFigureModel();
    }

    @Override
    public void onDataBack(int requestCode, Object... data) {
        // Replies are told apart by the request code given to getData; data[0] carries the
        // response object for that request.
        switch (requestCode) {
            case 1031:
                V2BaseInfo<DeviceTypeBean> v2BaseInfo = (V2BaseInfo<DeviceTypeBean>) data[0];
                if (v2BaseInfo.code == 0) {
                    // Returning here skips the all-devices entry too, leaving deviceTypes empty, a
                    // case the brand click handles.
                    if (v2BaseInfo.data.records == null) return;
                    deviceTypes.add(new RecordsBean(getString(R.string.all_device), getString(R.string.all_device), true));
                    deviceTypes.addAll(v2BaseInfo.data.records);
                    deviceType.setText(getString(R.string.all_device));
                    deviceTypeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(v2BaseInfo.errorMessage);
                }
                break;
            case 1032:
                DeviceBrandInfo data1 = (DeviceBrandInfo) data[0];
                // The grid is emptied before the reply is checked, so an error reply or null data
                // leaves no brands showing rather than the previous ones.
                if (brands.size() != 0) {
                    brands.clear();
                    brandAdapter.notifyDataSetChanged();
                }
                if (loadingDialog != null)
                    loadingDialog.close();
                // Hidden after every brand reply; the touch listener shows it again on the next
                // tap.
                mSearch.setCursorVisible(false);
                if (data1.code == 0) {
                    if (data1.data == null) return;
                    if (data1.data.size() != 0) {
                        brands.addAll(data1.data);
                        brandAdapter.notifyDataSetChanged();
                        rvBrand.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.INVISIBLE);
                    } else {
                        rvBrand.setVisibility(View.INVISIBLE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any nonzero code shows this fixed toast; unlike the type reply, the server's
                    // message is not shown.
                    ToastUtils.showShort(getString(R.string.services_under_maintenance));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, Throwable t) {
        if (loadingDialog != null)
            loadingDialog.close();
        super.onFailed(requestCode, t);
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing alone sends no request; only an emptied field does, hiding the keyboard,
            // resetting to all devices and reloading the unfiltered brand list.
            if (TextUtils.isEmpty(getContent(mSearch))) {
                KeyboardUtils.hideSoftInput(mSearch);
                mSearch.setCursorVisible(false);
                selectIndex = 0;
                deviceTypeAdapter.upData(deviceTypes, deviceType, 0);
                mPresenter.getData(ProtocolSelectionActivity.this, 1032, null, "");
            }
        }
    };

    /**
     * Launches through the given launcher so the caller receives the ProtocolInfo result; with a
     * null launcher nothing starts, and context only builds the intent.
     */
    public static void start(Context context,ActivityResultLauncher<Intent> registerForActivityResult, BleDevice bleDevice, int operationType,
                             boolean isLogin,int mDevCode,int mDevAddr,String mBaudrate,String snCode,String pnCode,String mDeviceName,String mTypeName,String firmwareVersion) {
        Intent intent = new Intent(context, ProtocolSelectionActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("operationType", operationType);
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("mDevCode",mDevCode);
        intent.putExtra("mDevAddr",mDevAddr);
        intent.putExtra("mBaudrate",mBaudrate);
        intent.putExtra("snCode",snCode);
        intent.putExtra("pnCode",pnCode);
        intent.putExtra("mDeviceName",mDeviceName);
        intent.putExtra("mTypeName",mTypeName);
        intent.putExtra("firmwareVersion",firmwareVersion);
        if (registerForActivityResult != null)
            registerForActivityResult.launch(intent);
    }
}
