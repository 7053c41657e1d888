/*
 * Lets the user pick a product from a server-backed catalogue filtered by brand, industry tab,
 * device type and search text, then returns it to the caller. When no cached copy of the product's
 * protocol XML exists under the app's external download folder, it downloads that file first.
 * Setup runs in setUpView and then setUpData, which requests brands and industries; every reply
 * arrives in onDataBack under a request code chosen by the login flag. An industry reply adds
 * tabs, a tab selection requests device types, and the type reply selects the first type and
 * requests products. Tapping a product goes through resultBack, while the brand, device type,
 * industry and search fields together form the query sent by getProductList.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.ble.bean.ProtocolDownLoadInfo;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.pop.DeviceBrandSelectPop;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.DeviceTypeAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.ProductAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceBrandList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceIndustryList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceStorageList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceTypeList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.OperationType;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
import com.calmeto.smarthotwater.guangrebao.device.selector.model.ProductSelectionModel;
import com.calmeto.smarthotwater.guangrebao.device.selector.utils.XmlUtils;
import com.google.android.material.tabs.TabLayout;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Results go back through setResult with either a "deviceStorage" product from this list or a
 * "ProtocolInfo" record picked on the protocol selection screen.
 */
public class ProductSelectionActivity extends BaseMvpActivity<ProductSelectionModel> {


    @BindView(R.id.tv_title_name)
    TextView tvTitleText;
    @BindView(R.id.tab_profession)
    TabLayout tabProfession;
    @BindView(R.id.iv_finish)
    ImageView ivBack;
    @BindView(R.id.iv_help)
    ImageView ivRightIcon;
    @BindView(R.id.tv_select_brand)
    TextView tvSelectBrand;
    @BindView(R.id.img_down_arrow)
    ImageView imgDownArrow;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_product)
    View productView;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.ll_dev_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rv_dev_type)
    RecyclerView rvDevType;
    @BindView(R.id.tv_device_type_name)
    TextView tvDeviceTypeName;
    @BindView(R.id.ll_device_type)
    LinearLayout llDeviceType;
    @BindView(R.id.tv_click_here)
    TextView tvClickHere;
    @BindView(R.id.ll_dev_item_no_data)
    LinearLayout llItemNoData;


    /**
     * Id of the device type sent with product queries; 0 until a device type reply or a tap sets
     * it.
     */
    private int deviceType = 0;
    /**
     * Search text sent with product queries; it changes only on an editor action or when the field
     * is emptied, not on every keystroke.
     */
    private String searchName = "";
    /**
     * True after the last device type reply had items; an empty product reply then shows the
     * per-item empty view instead of the page-wide one.
     */
    private boolean isBrandList = true;

    private DeviceBrandSelectPop brandSelectPop;
    /**
     * Brand used by getProductList; it starts as the all-brands entry with id 0, so it is non-null
     * once initBrandSelect has run.
     */
    private DeviceBrandList.DeviceBrand selectDeviceBrand;
    /**
     * Shared with the brand popup; index 0 is the all-brands entry and brand replies are appended
     * after it.
     */
    private ArrayList<DeviceBrandList.DeviceBrand> deviceBrandList = new ArrayList<>();
    /**
     * Industries kept after the bizType filter, in the order their tabs were added, so a tab
     * position indexes this list.
     */
    private ArrayList<DeviceIndustryList.DeviceIndustry> industryList = new ArrayList<>();
    private ArrayList<DeviceTypeList.DeviceType> deviceTypeList = new ArrayList<>();

    private DeviceTypeAdapter deviceTypeAdapter;
    /**
     * Backs productAdapter; it is cleared and refilled in place on each non-empty product reply,
     * so the adapter keeps the same list object.
     */
    private ArrayList<DeviceStorageList.DeviceStorage> productList = new ArrayList<>();
    private ProductAdapter productAdapter;

    /**
     * Industry filter from the intent: 0 keeps every industry, and any other value keeps only the
     * industry with that id.
     */
    private int bizType = 0;
    //当前选中的行业ID
    private int industryId = 0;
    /**
     * Position of the last tapped product.
     */
    private int selectIndex;
    /**
     * The last tapped product. The protocol download reply reads it, so a new search before the
     * reply arrives does not change the product returned.
     */
    private DeviceStorageList.DeviceStorage selectProduct;
    private boolean isLogin;
    private BleDevice bleDevice;
    /**
     * Ordinal of OperationType, defaulting to ADD_DEVICE; it decides whether a chosen product is
     * returned to the caller or kept here for local monitoring.
     */
    private int type = OperationType.ADD_DEVICE.ordinal();


    /**
     * This and the following device identifiers come from the intent and are passed on to the
     * protocol selection screen; resultBack also overwrites mBaudrate with the product's baud rate
     * before a download.
     */
    private int mDevCode;
    private int mDevAddr;
    private String mBaudrate;
    private static String snCode;
    private static String pnCode;
    private String mDeviceName;
    private String mTypeName;
    private String mFirmwareVersion;


    private static List<ProtocolDownLoadInfo.QueryKanbanField> mKanbanList = new ArrayList<>();
    private static List<ProtocolDownLoadInfo.Packet> mTypeList = new ArrayList<>();

    private String mDeviceType;
    private String mDeviceBrand;
    private String mProtocolName;

    /**
     * Shown while a protocol download is in flight, and closed by both the download reply and
     * onFailed.
     */
    private LoadingDialog protocolLoading;

    /**
     * Launches with device details that are later handed to the protocol selection screen; nothing
     * starts when launcher is null.
     */
    public static void start(Context context, ActivityResultLauncher<Intent> launcher, BleDevice bleDevice, int bizType, int type, boolean isLogin,
                             int mDevCode, int mDevAddr, String mBaudrate, String snCode, String pnCode, String mDeviceName) {
        Intent intent = new Intent(context, ProductSelectionActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("bizType", bizType);
        intent.putExtra("operationType", type);
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("mDevCode", mDevCode);
        intent.putExtra("mDevAddr", mDevAddr);
        intent.putExtra("mBaudrate", mBaudrate);
        intent.putExtra("snCode", snCode);
        intent.putExtra("pnCode", pnCode);
        intent.putExtra("mDeviceName", mDeviceName);
        if (launcher != null) {
            launcher.launch(intent);
        }
    }

    /**
     * Shorter form without device details, so init falls back to code 0, address 1 and null
     * strings.
     */
    public static void start(Context context, ActivityResultLauncher<Intent> launcher, BleDevice bleDevice, int bizType, int type, boolean isLogin) {
        Intent intent = new Intent(context, ProductSelectionActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("bizType", bizType);
        intent.putExtra("operationType", type);
        intent.putExtra("isLogin", isLogin);
        if (launcher != null) {
            launcher.launch(intent);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_product_selection_localmode;
    }


    /**
     * init must run first, because it reads bizType, type and the login flag that the adapters and
     * later requests depend on.
     */
    @Override
    public void setUpView() {
        init();
        protocolLoading = new LoadingDialog(this);
        protocolLoading.setLoadingText(getString(R.string.protocol_downloading));
        initBrandSelect();
        setSearchHint();
        initDeviceTypeAdapter();
        initProductAdapter();
    }

    @Override
    public void setUpData() {
        // Each request code pair picks the logged-in or logged-out variant, and the reply comes
        // back in onDataBack under the same code.
        mPresenter.getData(this, isLogin ? 1003 : 1011);           // 获取品牌列表
        mPresenter.getData(this, isLogin ? 1005 : 1010);           // 获取子行业列表
        //获取协议回调
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // AndroidX requires registering before the activity is started, so this
                    // registration relies on setUpData running during creation. A successful pick
                    // on the protocol screen is forwarded unchanged to this screen's caller, and
                    // this screen then finishes.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        ProtocolInfo.RecordsBean protocolInfo = result.getData().getParcelableExtra("ProtocolInfo");
                        Intent intent = new Intent();
                        intent.putExtra("ProtocolInfo", protocolInfo);
                        setResult(RESULT_OK, intent);
                        ProductSelectionActivity.this.finish();
                    }
                });
        // Opens protocol selection directly, passing through the device details read from the
        // intent.
        tvClickHere.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                ProtocolSelectionActivity.start(ProductSelectionActivity.this, launcher, bleDevice, type, isLogin, mDevCode, mDevAddr, mBaudrate, snCode, pnCode, mDeviceName, mTypeName, mFirmwareVersion);
            }
        });
        /*
         * 行业选择
         */
        tabProfession.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout selects the first tab added to an empty layout, so the first industry
                // reply triggers this and starts the device type request chain. The bounds check
                // skips any tab without a matching industry.
                int pos = tab.getPosition();
                if (pos < industryList.size()) {
                    industryId = industryList.get(pos).getId();
                    getDeviceTypeList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Reads the launch extras with their defaults: login true, address 1, operation ADD_DEVICE and
     * bizType 0.
     */
    private void init() {
        bizType = getIntent().getIntExtra("bizType", 0);
        isLogin = getIntent().getBooleanExtra("isLogin", true);
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        type = getIntent().getIntExtra("operationType", OperationType.ADD_DEVICE.ordinal());

        mDevCode = getIntent().getIntExtra("mDevCode", 0);
        mDevAddr = getIntent().getIntExtra("mDevAddr", 1);
        mBaudrate = getIntent().getStringExtra("mBaudrate");
        snCode = getIntent().getStringExtra("snCode");
        pnCode = getIntent().getStringExtra("pnCode");
        mDeviceName = getIntent().getStringExtra("mDeviceName");
        mTypeName = getIntent().getStringExtra("mTypeName");
        mFirmwareVersion = getIntent().getStringExtra("firmwareVersion");

        tvTitleText.setText(R.string.select_product);
        ivRightIcon.setVisibility(View.GONE);
        ivBack.setOnClickListener(v -> {
            // Hides the keyboard before finishing so it is not left open when this screen closes.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(etSearch);
            }
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen with a search active clears it and reloads the unfiltered list;
        // clearing the text also fires the text watcher set in setSearchHint.
        if (!TextUtils.isEmpty(searchName)) {
            etSearch.setText("");
            searchName = "";
            getProductList();
        }
    }

    private void readXml() {
    }


    private void initProductAdapter() {
        productAdapter = new ProductAdapter(productList, this);
        productAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The tapped product and its brand and type names are recorded before the protocol
            // check, so they are set even when the protocol is refused.
            selectIndex = position;
            selectProduct = productList.get(position);
            mDeviceBrand = productList.get(position).getProductBrand();
            mDeviceType = productList.get(position).getDeviceTypeName();
            // Products whose protocol number is 767 are refused with a toast, and nothing is
            // returned to the caller.
            if (productList.get(position).getProtocol() == 767) {
                ToastUtils.showShort(getString(R.string.protocol_not_supported));
            } else {
                resultBack(position);
            }
        });
        rvProduct.setAdapter(productAdapter);
        @SuppressLint("InflateParams") View footerView = LayoutInflater.from(this).inflate(R.layout.product_list_footer, null);
        productAdapter.setFooterView(footerView);
    }

    /**
     * Builds the cache path from the protocol number in upper-case hex; for example, protocol 255
     * gives "FF" and the file FF.xml in the app's external "download" folder. A missing file
     * starts download request 1007, which continues in onDataBack. An existing file returns the
     * product at once in ADD_DEVICE mode, calls readXml in LOCAL_MONITORING mode and does nothing
     * for other types.
     */
    private void resultBack(int position) {
        String mProtocolId = Integer.toHexString(productList.get(position).getProtocol()).toUpperCase();
        String mProtocolPath = getExternalFilesDir("download") + "/" + mProtocolId + ".xml";
        File mProtocolFile = new File(mProtocolPath);
        mProtocolName = mProtocolId + ".xml";
        if (!mProtocolFile.exists()) {
            protocolLoading.show();
            // Taken from the product only on the download path; with a cached file, the value from
            // the intent is kept.
            mBaudrate = productList.get(position).getBaudrate() + "";
            mPresenter.getData(this, 1007, productList.get(position).getProtocol());
        } else {
            if (type == OperationType.ADD_DEVICE.ordinal()) {
                Intent intent = new Intent();
                intent.putExtra("deviceStorage", productList.get(position));
                setResult(RESULT_OK, intent);
                ProductSelectionActivity.this.finish();
            } else {
                if (type == OperationType.LOCAL_MONITORING.ordinal()) {
                    readXml();
                }
            }
        }
    }

    private void initDeviceTypeAdapter() {
        deviceTypeAdapter = new DeviceTypeAdapter(deviceTypeList, this);
        deviceTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < deviceTypeList.size()) {
                // Single selection: every flag is cleared before the tapped one is set, and then
                // the whole list is redrawn.
                for (DeviceTypeList.DeviceType deviceType : deviceTypeList) {
                    deviceType.setSelected(false);
                }
                deviceTypeList.get(position).setSelected(true);
                deviceTypeAdapter.notifyDataSetChanged();

                DeviceTypeList.DeviceType deviceType = deviceTypeList.get(position);
                // Uses the Chinese name when the app language is Chinese, and the English name
                // otherwise.
                String deviceTypeName = LanguageUtil.checkLanguageZh() ? deviceType.getDeviceTypeName() : deviceType.getDeviceTypeEname();
                tvDeviceTypeName.setText(deviceTypeName);
                // Written as this.deviceType because the local variable shadows the field.
                this.deviceType = deviceTypeList.get(position).getId();
                getProductList();
            }
        });
        rvDevType.setAdapter(deviceTypeAdapter);
    }

    /**
     * 获取商品列表
     */
    private void getProductList() {
        // Does nothing without a brand. The query combines brand name and id, device type id,
        // industry id and search text, for example all brands (id 0), type 12, industry 3 and an
        // empty search.
        if (null != selectDeviceBrand) {
            mPresenter.getData(this, isLogin ? 1006 : 1009, selectDeviceBrand.getProductBrandName(), selectDeviceBrand.getId(), deviceType, industryId, searchName);
        }
    }


    /**
     * 品牌列表
     */
    private void initBrandSelect() {
        // Default all-brands entry with id 0, marked selected and placed first in the list before
        // any brand reply arrives.
        selectDeviceBrand = new DeviceBrandList.DeviceBrand(0, getString(R.string.all_brand), true);
        deviceBrandList.add(selectDeviceBrand);
        brandSelectPop = new DeviceBrandSelectPop(this, deviceBrandList, new DeviceBrandSelectPop.BrandSelectListener() {
            @Override
            public void onListener(DeviceBrandList.DeviceBrand selectBrand) {
                // Picking a brand turns the label and arrow green, points the arrow back down and
                // reloads products for that brand.
                tvSelectBrand.setText(selectBrand.getProductBrandName());
                tvSelectBrand.setTextColor(ContextCompat.getColor(ProductSelectionActivity.this, R.color.color_008860));
                imgDownArrow.setImageResource(R.drawable.ic_select_product_down_arrow_green);
                setImgDownArrowStatus(false);
                selectDeviceBrand = selectBrand;
                getProductList();
            }
        });
        // However the popup closes, the arrow is reset and productView is hidden; the click
        // handler shows productView while the popup is open.
        brandSelectPop.setOnDismissListener(() -> {
            setImgDownArrowStatus(false);
            productView.setVisibility(View.GONE);
        });
        tvSelectBrand.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (KeyboardUtils.isSoftInputVisible(ProductSelectionActivity.this)) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(etSearch);
                    // With the keyboard open, the dropdown appears 100 ms after the hide request
                    // rather than at the same moment.
                    tvSelectBrand.postDelayed(() -> brandSelectPop.showAsDropDown(tvSelectBrand), 100);
                } else {
                    brandSelectPop.showAsDropDown(tvSelectBrand);
                }
                productView.setVisibility(View.VISIBLE);
                setImgDownArrowStatus(true);
            }
        });
        // The arrow forwards to the label's listener, so it shares the same debounce and keyboard
        // handling.
        imgDownArrow.setOnClickListener((v) -> tvSelectBrand.callOnClick());
    }

    private void setImgDownArrowStatus(boolean isUp) {
        // 180 degrees points the arrow up; 360 is the same as 0, which is the resting down
        // position.
        imgDownArrow.setRotation(isUp ? 180f : 360F);
    }

    private void setSearchHint() {
        // The first character is a placeholder covered by the search icon span from index 0 to 1,
        // and the two spaces separate the icon from the hint text.
        SpannableStringBuilder builder = new SpannableStringBuilder("i  ");
        Drawable drawableSearch = ContextCompat.getDrawable(this, R.drawable.icon_search);
        // 搜索图标作为提示文字前缀
        ImageSpan span = new ImageSpan(this, ConvertUtils.drawable2Bitmap(drawableSearch), DynamicDrawableSpan.ALIGN_CENTER);
        builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(getString(R.string.search_product_name));

        etSearch.setHint(builder);

        etSearch.setOnTouchListener((view, motionEvent) -> {
            // Returns false so the EditText still handles the touch and takes focus; only the
            // cursor is made visible here.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { // 按下感应点
                etSearch.setCursorVisible(true);
            }
            return false;
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Searches on Send, Done or a hardware Enter key press; returning false lets the
            // default editor action run as well.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                searchName = etSearch.getText().toString();
                getProductList();
                KeyboardUtils.hideSoftInput(etSearch);
            }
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
                // Only an emptied field reloads, with an empty search, and then hides the keyboard
                // and cursor; typed text waits for the editor action.
                if (TextUtils.isEmpty(s.toString())) {
                    searchName = "";
                    getProductList();
                    KeyboardUtils.hideSoftInput(etSearch);
                    etSearch.setCursorVisible(false);
                }
            }
        });
    }

    @Override
    public ProductSelectionModel setModel() {
        return new ProductSelectionModel();
    }

    @Override
    public void onDataBack(int requestCode, Object... data) {
        switch (requestCode) {
            case 1003:
            case 1011:
                // Brands are appended after the all-brands entry; a failed or empty reply leaves
                // only that entry in the list.
                V2BaseInfo<DeviceBrandList> brandList = (V2BaseInfo<DeviceBrandList>) data[0];
                if (brandList.code == 0 && brandList.data != null && brandList.data.getItems() != null) {
                    deviceBrandList.addAll(brandList.data.getItems());
                }
                break;
            case 1005:
            case 1010:
                V2BaseInfo<DeviceIndustryList> industryListV2BaseInfo = (V2BaseInfo<DeviceIndustryList>) data[0];
                // On success, industryList is refilled and a tab is added for each industry
                // matching bizType. For example, bizType 5 with industries 3, 5 and 7 adds one
                // tab, while bizType 0 adds all three.
                if (industryListV2BaseInfo.code == 0 && industryListV2BaseInfo.data != null
                        && industryListV2BaseInfo.data.getItems().size() > 0) {
                    industryList.clear();
                    for (DeviceIndustryList.DeviceIndustry industry : industryListV2BaseInfo.data.getItems()) {
                        if (industry.getId() == bizType || bizType == 0) {
                            industryList.add(industry);
                            TabLayout.Tab tab = tabProfession.newTab();
                            tab.setText(industry.getIndustryName());
                            // Returning true consumes long presses on the tab, so nothing else
                            // reacts to them.
                            tab.view.setOnLongClickListener(v -> true);
                            tabProfession.addTab(tab);
                        }
                    }
                } else {
                    // With no industries, no device type request is ever made, so the product list
                    // and type row are hidden and the server message is shown.
                    rvProduct.setVisibility(View.INVISIBLE);
                    llDeviceType.setVisibility(View.INVISIBLE);
                    ToastUtils.showShort(industryListV2BaseInfo.errorMessage);
                }
                break;
            case 1004:
            case 1008:
                //获取设备分类回调
                V2BaseInfo<DeviceTypeList> deviceType = (V2BaseInfo<DeviceTypeList>) data[0];
                // Hides the per-item empty view before deciding which views this reply shows.
                llItemNoData.setVisibility(View.GONE);
                if (deviceType.code == 0 && deviceType.data != null && deviceType.data.getItems() != null) {
                    deviceTypeList.clear();
                    deviceTypeList.addAll(deviceType.data.getItems());

                    // The first type is selected and its products requested at once, so switching
                    // industry shows products without another tap.
                    if (deviceTypeList.size() > 0) {
                        deviceTypeList.get(0).setSelected(true);
                        DeviceTypeList.DeviceType deviceType0 = deviceTypeList.get(0);
                        this.deviceType = deviceType0.getId();
                        String deviceTypeName = LanguageUtil.checkLanguageZh() ? deviceType0.getDeviceTypeName() : deviceType0.getDeviceTypeEname();
                        tvDeviceTypeName.setText(deviceTypeName);
                        getProductList();
                    }
                    deviceTypeAdapter.notifyDataSetChanged();
                    llNoData.setVisibility(View.GONE);
                    rvProduct.setVisibility(View.VISIBLE);
                    rvDevType.setVisibility(View.VISIBLE);
                    llDeviceType.setVisibility(View.VISIBLE);
                    isBrandList = true;
                } else {
                    // With no types, the page-wide empty view replaces both lists, and isBrandList
                    // turns false for the next product reply.
                    llNoData.setVisibility(View.VISIBLE);
                    isBrandList = false;
                    rvProduct.setVisibility(View.GONE);
                    rvDevType.setVisibility(View.GONE);
                    llDeviceType.setVisibility(View.GONE);
                }
                break;
            case 1006:
            case 1009:
                //获取商品列表回调
                V2BaseInfo<DeviceStorageList> deviceStorageList = (V2BaseInfo<DeviceStorageList>) data[0];
                llNoData.setVisibility(View.GONE);
                // A non-zero code leaves the screen unchanged apart from hiding the page-wide
                // empty view above.
                if (deviceStorageList.code == 0) {
                    //有数据
                    if (deviceStorageList.data != null && deviceStorageList.data.getItems() != null && deviceStorageList.data.getItems().size() > 0) {
                        // The list is only replaced when items exist; an empty reply keeps the
                        // previous items in productList and hides the list view instead.
                        productList.clear();
                        productList.addAll(deviceStorageList.data.getItems());
                        productAdapter.notifyDataSetChanged();
                        llItemNoData.setVisibility(View.GONE);
                        rvProduct.setVisibility(View.VISIBLE);
                    } else {
                        rvProduct.setVisibility(View.GONE);
                        if (!isBrandList) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llItemNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 1007:
                //下载协议
                V2BaseInfo<ProtocolDownLoadInfo> v2BaseInfo = (V2BaseInfo<ProtocolDownLoadInfo>) data[0];
                // The dialog is closed on every download reply, whether it succeeded or not.
                if (protocolLoading != null) {
                    protocolLoading.close();
                }
                if (v2BaseInfo.code == 0) {
                    // The XML arrives base64-encoded; when decoding yields null, nothing further
                    // happens and the screen stays open.
                    byte[] xmlData = XmlUtils.base64dec(v2BaseInfo.data.data);
                    if (xmlData != null) {

                        // Saved under the name given in the reply, which also replaces the
                        // mProtocolName that resultBack set from the hex id.
                        XmlUtils.createFileWithByte(this, xmlData, v2BaseInfo.data.name + ".xml");
                        mProtocolName = v2BaseInfo.data.name + ".xml";
                        if (type == OperationType.LOCAL_MONITORING.ordinal()) {           //本地监控不需要上传设备信息
                            ToastUtils.showShort(getString(R.string.protocol_download_succeed));
                            // Local monitoring stays on this screen and calls readXml 2 seconds
                            // after the success toast.
                            new Handler().postDelayed(this::readXml, 2000L);
                        } else {
                            // Add mode returns selectProduct, captured when the product was
                            // tapped, rather than looking up productList again.
                            Intent intent = new Intent();
                            intent.putExtra("deviceStorage", selectProduct);
                            setResult(RESULT_OK, intent);
                            ProductSelectionActivity.this.finish();
                        }
                    }
                } else {
                    // When the download fails, local monitoring only shows a toast, while every
                    // other mode still returns the chosen product.
                    if (type == OperationType.LOCAL_MONITORING.ordinal()) {           //本地监控不需要上传设备信息
                        ToastUtils.showShort(getString(R.string.protocol_download_fail));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("deviceStorage", selectProduct);
                        setResult(RESULT_OK, intent);
                        ProductSelectionActivity.this.finish();
                    }
                }
                break;
            default:
                break;

        }
    }

    private void getDeviceTypeList() {
        // Device types are requested for the current industryId, and the reply is handled under
        // 1004 or 1008.
        mPresenter.getData(this, isLogin ? 1004 : 1008, industryId);
    }

    @Override
    public void onFailed(int requestCode, Throwable e) {
        // Closes the download dialog whichever request failed, before the base class handles the
        // error.
        if (protocolLoading != null) {
            protocolLoading.close();
        }
        super.onFailed(requestCode, e);
    }

}
