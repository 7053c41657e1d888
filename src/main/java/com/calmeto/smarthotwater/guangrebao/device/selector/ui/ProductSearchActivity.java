/*
 * Shows a searchable list of products and lets the user pick one, then makes sure the protocol XML
 * for that product is on the device before handing the choice back to the caller. setUpView reads
 * the intent extras and wires the views, setUpData loads the full list, and a search action or a
 * cleared box reloads it through getProductList. Replies come back through onDataBack: ids 1006
 * and 1009 fill productList, and id 1007 stores a downloaded protocol file and finishes with a
 * result. The click handler, resultBack and onDataBack share selectProduct, productList, type and
 * loadingDialog.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.ble.bean.ProtocolDownLoadInfo;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.ProductAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceStorageList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.OperationType;
import com.calmeto.smarthotwater.guangrebao.device.selector.model.ProductSelectionModel;
import com.calmeto.smarthotwater.guangrebao.device.selector.utils.XmlUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 选择协议页面
 */
public class ProductSearchActivity extends BaseMvpActivity<ProductSelectionModel> {
    private ProductAdapter productAdapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title_name)
    TextView tvTitleText;

    @BindView(R.id.iv_help)
    ImageView ivRightIcon;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    @BindView(R.id.tv_device_type_name)
    TextView tvDeviceTypeName;

    @BindView(R.id.ll_dev_no_data)
    LinearLayout llNoData;
    /**
     * Holds the last tapped row.
     */
    private int selectIndex;
    /**
     * Holds the last tapped product. The 1007 handler reads it after the download returns.
     */
    private DeviceStorageList.DeviceStorage selectProduct;
    /**
     * The same list instance is handed to the adapter, so replies refill it in place (clear plus
     * addAll) rather than replacing it.
     */
    private ArrayList<DeviceStorageList.DeviceStorage> productList = new ArrayList<>();
    /**
     * Chooses request id 1006 when true and 1009 when false. The two replies are handled the same
     * way.
     */
    private boolean isLogin = false;            // 登录模式\配置模式
    private String searchName = "";             // 搜索字段
    private String mDeviceBrand;                 // 设备品牌
    private String mDeviceType;                 // 设备类型
    private String mDeviceName;                 // 设备名称
    private String mProtocolName = "";
    private int industryId = 0;
    private int deviceType = 0;
    private int mDevCode;
    private int mDevAddr;
    private String mBaudrate;
    /**
     * Static, so the value is shared by every instance of this activity, not held per screen.
     */
    private static String snCode;
    private static String pnCode;
    /**
     * An OperationType ordinal that selects the branch taken in resultBack and in the 1007 reply.
     */
    private int type = OperationType.ADD_DEVICE.ordinal();
    private List<ProtocolDownLoadInfo.QueryKanbanField> mKanbanList = new ArrayList<>();
    private List<ProtocolDownLoadInfo.Packet> mTypeList = new ArrayList<>();
    private BleDevice bleDevice;
    /**
     * Shown before each list or protocol request and closed in onDataBack, so it must exist before
     * the first getProductList call.
     */
    private LoadingDialog loadingDialog;

    /**
     * 初始化数据
     */
    @Override
    public void setUpData() {
        getProductList();
    }

    @Override
    public void setUpView() {
        // Missing extras fall back to defaults: isLogin true, mDevCode 0, mDevAddr 1. The string
        // extras stay null when absent.
        isLogin = getIntent().getBooleanExtra("isLogin", true);
        mDevCode = getIntent().getIntExtra("mDevCode", 0);
        mDevAddr = getIntent().getIntExtra("mDevAddr", 1);
        mBaudrate = getIntent().getStringExtra("mBaudrate");
        snCode = getIntent().getStringExtra("snCode");
        pnCode = getIntent().getStringExtra("pnCode");
        mDeviceName = getIntent().getStringExtra("mDeviceName");
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_icon_front_page_help);
        tvTitleText.setText(R.string.select_product);
        setSearchHint();
        initProductAdapter();
        // Hides the soft keyboard before finishing so it does not stay on screen over the previous
        // activity.
        ivBack.setOnClickListener(v -> {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(etSearch);
            }
            finish();
        });
        // The help icon only shows a toast; it opens nothing.
        ivRightIcon.setOnClickListener(v -> ToastUtils.showShort(getString(R.string.no_device_type)));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.loading));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_product_search_localmode;
    }

    @Override
    public ProductSelectionModel setModel() {
        return new ProductSelectionModel();
    }

    /**
     * 设置搜索框的hint
     */
    private void setSearchHint() {
        // The first character "i" is a placeholder that the image span covers over range [0,1).
        // The two spaces keep a gap between the icon and the hint text appended after them.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("i  ");
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_search);
        ImageSpan imageSpan = new ImageSpan(this, ConvertUtils.drawable2Bitmap(drawable), ImageSpan.ALIGN_CENTER);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(getString(R.string.search_product_name));
        etSearch.setHint(spannableString);
        // Returns false so the EditText still handles the touch normally; this only brings back
        // the cursor hidden when the box was cleared.
        etSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                etSearch.setCursorVisible(true);
            }
            return false;
        });
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // IME actions may arrive with a null event, hence the null check before reading the
            // key code. Only key-down Enter counts, so one press does not search twice. Typing
            // alone never searches; a search runs on submit or when the text becomes empty.
            if ((actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE
            ) ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)
            ) {
                searchName = etSearch.getText().toString();
                getProductList();
                KeyboardUtils.hideSoftInput(etSearch);
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box resets searchName and reloads the full list. Non-empty edits
                // are ignored here.
                if (TextUtils.isEmpty(editable.toString())) {
                    searchName = "";
                    getProductList();
                    KeyboardUtils.hideSoftInput(etSearch);
                    etSearch.setCursorVisible(false);
                }
            }
        });
    }

    /**
     * 根据搜索框上的内容网络请求数据，获取产品列表，初始进入加载全部产品列表（内容为空）
     */
    private void getProductList() {
        // For both modes the search text is the only varying argument; the empty string and zeros
        // are passed unchanged on every call.
        loadingDialog.show();
        if (isLogin) {  // 登录模式
            mPresenter.getData(this, 1006, "",
                    0, 0, null, searchName);
        } else {    // 配置模式
            mPresenter.getData(this, 1009, "",
                    0, 0, null, searchName);
        }
    }

    /**
     * 初始化产品列表
     */
    private void initProductAdapter() {
        productAdapter = new ProductAdapter(productList, this);
        // Records the tapped row and product before any branch, because the 1007 reply reads
        // selectProduct later. Products with protocol 767 stop here with a toast and produce no
        // result.
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectIndex = position;
            selectProduct = productList.get(position);
            mDeviceBrand = productList.get(position).getProductBrand();
            mDeviceType =  productList.get(position).getDeviceTypeName();
            if (productList.get(position).getProtocol() == 767) {
                ToastUtils.showShort(getString(R.string.protocol_not_supported));
            } else {
                resultBack(position);
            }
        });
        rvProduct.setAdapter(productAdapter);
        // Inflated with a null parent, because the adapter attaches the footer itself.
        View footView = LayoutInflater.from(this).inflate(R.layout.product_list_footer, null);
        productAdapter.setFooterView(footView);
    }

    private void resultBack(int position) {
        // The cache file name is the protocol number in uppercase hex; for example, protocol 4097
        // gives "1001" and the path download/1001.xml under the app's external files dir.
        String version = Integer.toHexString(productList.get(position).getProtocol()).toUpperCase();
        File file = new File(getExternalFilesDir("download") + "/" + version + ".xml");
        mProtocolName = version+".xml";
        // With no cached file, the protocol is requested from the server. The reply arrives in
        // onDataBack case 1007, which reads selectProduct, so the click handler must set
        // selectProduct before this runs.
        if (!file.exists()) {
            // 协议在服务器上
            mBaudrate = productList.get(position).getBaudrate() + "";
            mPresenter.getData(this, 1007, productList.get(position).getProtocol());    // 通过协议版本号向服务器请求协议文件
        } else {
            // A cached protocol returns the product under the key "deviceStorage", while the
            // download path in onDataBack uses "ProtocolInfo", so the caller has to check both
            // keys.
            if (type == OperationType.ADD_DEVICE.ordinal()) {
                Intent intent = new Intent();
                intent.putExtra("deviceStorage", productList.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (type == OperationType.LOCAL_MONITORING.ordinal()) {
                // 读xml文件
                readXml();
            }
        }
    }

    private void readXml() {
    }

    @Override
    public void onDataBack(int id, Object... objects) {
        switch (id) {
            case 1006:
            case 1009:
                // The no-data view is hidden and the dialog closed before the code is checked. A
                // non-zero code therefore leaves the previous list and visibility unchanged.
                V2BaseInfo infoField = (V2BaseInfo) objects[0];
                llNoData.setVisibility(View.GONE);
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
                if (infoField.code == 0) {
                    if (infoField.data != null && ((DeviceStorageList)infoField.data).getItems() != null
                            && ((DeviceStorageList)infoField.data).getItems().size() > 0) {
                        productList.clear();
                        productList.addAll(((DeviceStorageList)infoField.data).getItems());
                        productAdapter.notifyDataSetChanged();
                        rvProduct.setVisibility(View.VISIBLE);
                    } else {
                        // productList is not cleared on an empty reply, so the adapter keeps the
                        // old rows while the list is hidden.
                        rvProduct.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 1007:
                // 获取协议文件
                V2BaseInfo fileInfo = (V2BaseInfo)objects[0];
                if (fileInfo.code == 0) {   // 协议下载成功后进行存储
                    // If decoding returns null, nothing further happens: no file is written, no
                    // toast is shown and the activity stays open.
                    byte[] protocol = XmlUtils.base64dec(((ProtocolDownLoadInfo)fileInfo.data).data);
                    if (null != protocol) {
                        mProtocolName = ((ProtocolDownLoadInfo) fileInfo.data).name + ".xml";
                        // The file is named from the server's returned name, not from the hex
                        // version resultBack computed. A later cache check finds it only when the
                        // two match.
                        XmlUtils.createFileWithByte(this, protocol, ((ProtocolDownLoadInfo) fileInfo.data).name + ".xml");
                        if (type == OperationType.LOCAL_MONITORING.ordinal()) {       // 本地监控时不调用添加设备界面逻辑，进行如下处理
                            ToastUtils.showShort(getString(R.string.protocol_download_succeed));
                            loadingDialog.show();
                            // The dialog is shown again and closed 2000 ms later on the Handler's
                            // looper, after which readXml runs.
                            new Handler().postDelayed(() -> {
                                if (loadingDialog != null) {
                                    loadingDialog.close();
                                }
                                readXml();
                            }, 2000);
                        } else {
                            // Returns the product chosen in the click handler, which was stored
                            // before the request was sent.
                            Intent intent = new Intent();
                            intent.putExtra("ProtocolInfo", selectProduct);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                } else {
                    if (type == OperationType.LOCAL_MONITORING.ordinal()) {       // 本地监控时不调用添加设备界面逻辑，进行如下处理
                        ToastUtils.showShort(getString(R.string.protocol_download_fail));
                    } else {
                        // Outside local monitoring, a failed download still finishes with
                        // RESULT_OK and the selected product, so the caller cannot tell success
                        // from failure by the result code.
                        Intent intent = new Intent();
                        intent.putExtra("ProtocolInfo", selectProduct);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }
}
