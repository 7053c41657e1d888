/*
 * Lets the user pick a product model, filtered by brand and by search text, and hands the chosen
 * protocol number and product id back to the launching screen as an activity result. Brand and
 * product lists are requested through the presenter's getData and arrive later in onDataBack,
 * keyed by operation id. Picking a product first looks for that protocol's XML file in the app's
 * external "download" folder; if the file is missing it is downloaded, decoded and written before
 * the screen returns. Every product list request reads the selected brand id, the search text and
 * the protocol from the launching intent. The operation type from the intent decides whether a
 * selection finishes the screen or stays on it for local monitoring.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.ble.bean.ProtocolDownLoadInfo;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProtocolIndustryList;
import com.calmeto.smarthotwater.guangrebao.device.pop.DeviceBrandSelectPop;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.ProductLibAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceBrandList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.OperationType;
import com.calmeto.smarthotwater.guangrebao.device.selector.model.ProductSelectionModel;
import com.calmeto.smarthotwater.guangrebao.device.selector.utils.XmlUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductLibSelectionActivity extends BaseMvpActivity<ProductSelectionModel> {

    @BindView(R.id.iv_finish)
    ImageView ivBack;

    @BindView(R.id.iv_help)
    ImageView ivHelp;

    @BindView(R.id.tv_title_name)
    TextView tvTitleText;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    @BindView(R.id.tv_select_brand)
    TextView tvSelectBrand;

    @BindView(R.id.img_down_arrow)
    ImageView imgDownArrow;

    @BindView(R.id.ll_dev_no_data)
    LinearLayout llNoData;

    @BindView(R.id.view_product)
    View productView;

    /**
     * Brand choices shown by the brand popup; the "all brands" entry is added first in
     * initBrandSelect and server brands are appended after it.
     */
    private ArrayList<DeviceBrandList.DeviceBrand> deviceBrandList = new ArrayList<>();

    private ProductLibAdapter productAdapter;

    /**
     * Backing list of the product adapter; it is cleared and refilled in place on each successful
     * product query, so the adapter keeps the same list object.
     */
    private ArrayList<ProtocolIndustryList.ProtocolIndustryInfo> productList = new ArrayList<>();

    private DeviceBrandSelectPop brandSelectPop;

    /**
     * Brand id sent with product queries; 0 means the "all brands" entry.
     */
    private int selectBrandId;
    private String selectBrandName;
    /**
     * Stays null until initBrandSelect runs, and getProductList sends nothing while it is null.
     */
    private DeviceBrandList.DeviceBrand selectDeviceBrand;

    private String searchName = "";

    private ArrayList<ProtocolIndustryList.IndustryInfo> industryList = new ArrayList<>();

    private LoadingDialog protocolLoading;//协议下载

    private boolean isLogin;
    private BleDevice bleDevice;
    /**
     * Holds an OperationType ordinal and is compared against ordinals, not enum values.
     */
    private int type = OperationType.ADD_DEVICE.ordinal();//操作类型

    private String mDeviceBrand;
    private String mDeviceType;
    private String mFirmwareVersion;
    private String mBaudrate;//波特率
    private int mDevCode;
    private int mDevAddr;
    private static String snCode;//逆变器SN
    private static String pnCode;//逆变器PN
    private String mDeviceName;//设备名称

    /**
     * Set from the intent in init, then overwritten by the tapped item, so the download result
     * reports the protocol of the last tap.
     */
    int protocol;
    int productId;
    private String mProtocolName;
    private String mTypeName;//本地监控、云端监控用设备型号名称
    private static List<ProtocolDownLoadInfo.QueryKanbanField> mKanbanList = new ArrayList<>();//本地监控数据
    private static List<ProtocolDownLoadInfo.Packet> mTypeList = new ArrayList<>();//本地监控帧类型

    @Override
    public int setLayout() {
        return R.layout.activity_product_lib_selection_localmode;
    }

    @Override
    public void setUpView() {
        init();
        protocolLoading = new LoadingDialog(this);
        protocolLoading.setLoadingText(getString(R.string.protocol_downloading));
        initBrandSelect();
        setSearchHint();
        initProductAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(searchName)) {
            etSearch.setText("");
            searchName = "";
            getProductList();
        }
    }

    private void init() {
        // A missing "isLogin" extra counts as logged in, which selects brand request 1003 in
        // setUpData.
        isLogin = getIntent().getBooleanExtra("isLogin", true);
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        type = getIntent().getIntExtra("operationType", OperationType.ADD_DEVICE.ordinal());
        protocol = getIntent().getIntExtra("protocol", 0);
        // 用于本地监控
        mDevCode = getIntent().getIntExtra("mDevCode", 0);
        // Device address defaults to 1 and device code to 0 when the launcher does not pass them.
        mDevAddr = getIntent().getIntExtra("mDevAddr", 1);
        mBaudrate = getIntent().getStringExtra("mBaudrate");//用于本地监控
        snCode = getIntent().getStringExtra("snCode");
        pnCode = getIntent().getStringExtra("pnCode");
        mDeviceName = getIntent().getStringExtra("mDeviceName");
        mTypeName = getIntent().getStringExtra("mTypeName");
        mFirmwareVersion = getIntent().getStringExtra("firmwareVersion");
        tvTitleText.setText(R.string.select_product);
        ivHelp.setVisibility(View.GONE);
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        ivBack.setOnClickListener(v -> {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(etSearch);
            }
            finish();
        });
    }

    private void initProductAdapter() {
        productAdapter = new ProductLibAdapter(this, productList);
        // The click reports brand, product id and protocol; they are saved in fields first because
        // a protocol download answers asynchronously in onDataBack and reads them there.
        productAdapter.setOnItemClickListener((deviceBrand, productId, protocol, position) -> {
            mDeviceBrand = deviceBrand;
            mDeviceType = String.valueOf(productId);
            this.productId = productId;
            this.protocol = protocol;

            // Protocol 767 only shows a not-supported toast and neither returns nor downloads
            // anything.
            if (767 == protocol) {//根据后台给到的协议号判断，暂未支持
                ToastUtils.showShort(getString(R.string.protocol_not_supported));
            } else {
                resultBack(protocol, productId);
            }
        });
        rvProduct.setAdapter(productAdapter);
        // Inflated with a null parent, so the footer's layout params from XML are not applied by
        // the inflater.
        View view = LayoutInflater.from(this).inflate(R.layout.product_list_footer, null);
        productAdapter.setFooterView(view);
    }

    //添加设备，解析本地协议，进行选择返回
    private void resultBack(int protocol, int productId) {
        // The file name is the protocol number in upper-case hex, for example protocol 255 gives
        // "FF" and the path download/FF.xml.
        String protocolName = Integer.toHexString(protocol).toUpperCase();
        File file = new File(getExternalFilesDir("download") + "/" + protocolName + ".xml");
        mProtocolName = protocolName + ".xml";
        // Without the file, the loading dialog stays up until onDataBack or onFailed closes it,
        // and the result is sent from onDataBack.
        if (!file.exists()) {//无解析文件，下载协议
            protocolLoading.show();
            mPresenter.getData(this, 1007, protocol);
        } else {
            // In add-device mode the result carries only the protocol and product id; the file
            // itself is not read here.
            if (type == OperationType.ADD_DEVICE.ordinal()) {
                Intent intent = new Intent();
                intent.putExtra("protocol", protocol);//设备协议
                intent.putExtra("productId", productId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (type == OperationType.LOCAL_MONITORING.ordinal()) {
                readXml();
            }
        }
    }

    //本地监控
    private void readXml() {
    }

    //获取品牌机型列表
    private void getProductList() {
        if (selectDeviceBrand != null) {
            // Brand id 0 is the "all brands" entry and goes out as null, as does an empty search
            // term.
            mPresenter.getData(this, 1012,
                    selectBrandId == 0 ? null : selectBrandId,
                    StringUtils.isEmpty(searchName) ? null : searchName,
                    protocol);
        }
    }

    //品牌选择弹窗
    private void initBrandSelect() {
        // Id 0 with the "all brands" text, created as the selected entry so the first product
        // query covers every brand.
        selectDeviceBrand = new DeviceBrandList.DeviceBrand(0, getString(R.string.all_brand), true);
        deviceBrandList.add(selectDeviceBrand);
        brandSelectPop = new DeviceBrandSelectPop(
                this,
                deviceBrandList,
                new DeviceBrandSelectPop.BrandSelectListener() {
                    @Override
                    public void onListener(DeviceBrandList.DeviceBrand deviceBrand) {
                        selectBrandId = deviceBrand.getId();
                        tvSelectBrand.setText(deviceBrand.getProductBrandName());
                        tvSelectBrand.setTextColor(ContextCompat.getColor(ProductLibSelectionActivity.this, R.color.color_008860));
                        imgDownArrow.setImageResource(R.drawable.ic_select_product_down_arrow_green);
                        setImgDownArrowStatus(false);
                        selectDeviceBrand = deviceBrand;
                        getProductList();
                    }
                }
        );
        // Closing the popup by any route resets the arrow and hides the overlay view shown while
        // it is open.
        brandSelectPop.setOnDismissListener(() -> {
            setImgDownArrowStatus(false);
            productView.setVisibility(View.GONE);
        });
        tvSelectBrand.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                //关闭软键盘
                if (KeyboardUtils.isSoftInputVisible(ProductLibSelectionActivity.this)) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    tvSelectBrand.postDelayed(() -> brandSelectPop.showAsDropDown(tvSelectBrand), 100);
                } else {
                    brandSelectPop.showAsDropDown(tvSelectBrand);
                }
                productView.setVisibility(View.VISIBLE);
                setImgDownArrowStatus(true);
            }
        });
        // The arrow forwards to the label's debounced listener so both views behave the same.
        imgDownArrow.setOnClickListener(v -> tvSelectBrand.callOnClick());
    }

    //设置下箭头的状态 true：箭头向上
    private void setImgDownArrowStatus(boolean isDown) {
        // 360 degrees looks the same as 0, so false points the arrow down and true points it up.
        imgDownArrow.setRotation(isDown ? 180 : 360);
    }

    //设置搜索框提示不居中的问题
    private void setSearchHint() {
        // The first character "i" is only a placeholder that the icon span replaces; the two
        // spaces separate the icon from the hint text.
        SpannableStringBuilder ssb = new SpannableStringBuilder("i  ");
        Drawable d = ContextCompat.getDrawable(this, R.drawable.icon_search);
        Bitmap bitmap = ConvertUtils.drawable2Bitmap(d);
        ImageSpan span = new ImageSpan(this, bitmap, ImageSpan.ALIGN_CENTER);
        ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(getString(R.string.search_product_name));
        etSearch.setHint(ssb);
        // Returns false so the EditText still handles the touch; the cursor shows on press and is
        // hidden again when the text is cleared.
        etSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                etSearch.setCursorVisible(true);
            }
            return false;
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 4 is EditorInfo.IME_ACTION_SEND. Send, Done and a hardware Enter key-down all send
            // the search term.
            if (actionId == 4 || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                // The term is read only when the user submits, not on every keystroke.
                searchName = etSearch.getText().toString();
                getProductList();
                KeyboardUtils.hideSoftInput(etSearch);
            }
            // Returning false leaves the IME's default handling of the action in place.
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box only resets the stored term; it does not reload the list,
                // except through onResume.
                if (TextUtils.isEmpty(s.toString())) {
                    searchName = "";
                    KeyboardUtils.hideSoftInput(etSearch);
                    etSearch.setCursorVisible(false);
                }
            }
        });
    }

    @Override
    public void setUpData() {
        // Logged-in and logged-out users request brands with different operation ids, and
        // onDataBack handles both alike.
        mPresenter.getData(this, isLogin ? 1003 : 1011);
        getProductList();
    }

    @Override
    public void onDataBack(int operationID, Object... objects) {
        switch (operationID) {
            case 1007: {
                // Reply to the protocol download; the loading dialog is closed before the code is
                // checked, so it closes on success and on error.
                V2BaseInfo<ProtocolDownLoadInfo> baseInfo = (V2BaseInfo<ProtocolDownLoadInfo>) objects[0];
                if (protocolLoading != null) protocolLoading.close();
                //下载协议
                if (baseInfo.code == 0) {
                    byte[] bytes = XmlUtils.base64dec(baseInfo.data.data);
                    if (bytes != null) {
                        // The file is named from the server's returned name, while resultBack
                        // looks for the hex protocol name.
                        XmlUtils.createFileWithByte(this, bytes, baseInfo.data.name + ".xml");
                        mProtocolName = baseInfo.data.name + ".xml";
                        // In local monitoring mode the screen stays open and readXml runs 2000 ms
                        // after the success toast.
                        if (type == OperationType.LOCAL_MONITORING.ordinal()) {
                            //下载成功，局部刷新监控信息
                            ToastUtils.showShort(getString(R.string.protocol_download_succeed));
                            new Handler().postDelayed(() -> {
                                readXml();
                            }, 2000);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("protocol", protocol);//设备协议
                            intent.putExtra("productId", productId);//机型ID
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    // A failed download in add-device mode still returns RESULT_OK with the
                    // protocol and product id; only local monitoring reports the failure.
                    if (type == OperationType.LOCAL_MONITORING.ordinal()) {
                        ToastUtils.showShort(getString(R.string.protocol_download_fail));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("protocol", protocol);//设备协议
                        intent.putExtra("productId", productId);//机型ID
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            }
            case 1003:
            case 1011:
                // Brands are appended, so a repeated reply would add duplicates after the "all
                // brands" entry.
                V2BaseInfo<DeviceBrandList> baseInfo = (V2BaseInfo<DeviceBrandList>) objects[0];
                if (baseInfo.code == 0) {
                    if (baseInfo.data != null && baseInfo.data.getItems() != null) {
                        deviceBrandList.addAll(baseInfo.data.getItems());
                    }
                }
                break;
            case 1012: {
                V2BaseInfo<ProtocolIndustryList> result = (V2BaseInfo<ProtocolIndustryList>) objects[0];
                // The no-data view is hidden first; a non-zero code leaves the previous list on
                // screen.
                llNoData.setVisibility(View.GONE);
                if (result.code == 0) {
                    // A null or empty item list hides the list and shows the no-data view rather
                    // than clearing productList.
                    if (result.data != null && result.data.items != null && result.data.items.size() > 0) {
                        productList.clear();
                        productList.addAll(result.data.items);
                        productAdapter.notifyDataSetChanged();
                        rvProduct.setVisibility(View.VISIBLE);
                    } else {
                        rvProduct.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    @Override
    public ProductSelectionModel setModel() {
        return new ProductSelectionModel();
    }

    @Override
    public void onFailed(int operationID, Throwable error) {
        // Closes the protocol dialog whatever operation failed, then leaves the rest to the base
        // class.
        if (protocolLoading != null) protocolLoading.close();
        super.onFailed(operationID, error);
    }

    //添加设备
    public static void start(Context context, ActivityResultLauncher<Intent> launcher, BleDevice bleDevice, int bizType, int operationType, boolean isLogin, int devCode, int devAddress, String deviceBrand, String snCode, String pnCode, String deviceName) {
        // Used to add a device; no "protocol" extra is set, so init reads protocol 0 and product
        // queries send 0.
        Intent intent = new Intent(context, ProductLibSelectionActivity.class);
        intent.putExtra("bleDevice", bleDevice);//蓝牙设备
        intent.putExtra("bizType", bizType);
        intent.putExtra("operationType", operationType);//操作功能
        intent.putExtra("isLogin", isLogin);//是否登录
        intent.putExtra("mDevCode", devCode);//设备code
        intent.putExtra("mDevAddr", devAddress);//设备地址
        intent.putExtra("mDevbrand", deviceBrand);
        intent.putExtra("snCode", snCode);
        intent.putExtra("pnCode", pnCode);
        intent.putExtra("mDeviceName", deviceName);
        // Nothing is launched when the launcher is null; the context is only used to build the
        // intent.
        if (launcher != null) launcher.launch(intent);
    }

    //设备管理--监控时查询类型使用
    public static void start(Context context, ActivityResultLauncher<Intent> launcher, BleDevice bleDevice, int protocol, int operationType, boolean isLogin) {
        // Used for monitoring lookups; only the BLE device, protocol, operation type and login
        // flag are passed, so init's other extras take their defaults.
        Intent intent = new Intent(context, ProductLibSelectionActivity.class);
        intent.putExtra("bleDevice", bleDevice);//蓝牙设备
        intent.putExtra("protocol", protocol);//存服务器端的协议号
        intent.putExtra("operationType", operationType);//操作功能
        intent.putExtra("isLogin", isLogin);//是否登录
        if (launcher != null) launcher.launch(intent);
    }

}
