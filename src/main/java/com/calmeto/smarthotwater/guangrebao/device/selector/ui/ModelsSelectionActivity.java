/*
 * Protocol selection screen. It reads the caller's extras, asks ProtocolModel for the brand's
 * protocols (1030) and lists them. Tapping a row returns it at once when its XML file is already
 * in the app's download folder; otherwise the protocol is first downloaded (1007). A download is
 * decoded from base64 and saved as <name>.xml. In add-device mode the chosen ProtocolInfo is then
 * returned with RESULT_OK, while in local-monitoring mode a toast is shown and readXml is
 * scheduled two seconds later.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.ble.bean.ProtocolDownLoadInfo;
import com.calmeto.login.util.ToolUtil;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.ProtocolAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.OperationType;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
import com.calmeto.smarthotwater.guangrebao.device.selector.model.ProtocolModel;
import com.calmeto.smarthotwater.guangrebao.device.selector.utils.EmptyUtils;
import com.calmeto.smarthotwater.guangrebao.device.selector.utils.XmlUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 协议选择
 */
public class ModelsSelectionActivity extends BaseMvpActivity<ProtocolModel> {

    @BindView(R.id.rv_protocol)
    RecyclerView rvProtocol;
    @BindView(R.id.iv_finish)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleText;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private List<ProtocolInfo.RecordsBean> protocolInfoList = new ArrayList<>();
    private ProtocolAdapter protocolAdapter;
    private BleDevice bleDevice;
    private LoadingDialog loadingDialog;
    /**
     * Holds an OperationType ordinal; only ADD_DEVICE and LOCAL_MONITORING react to taps.
     */
    private int type = OperationType.ADD_DEVICE.ordinal();
    private String pnCode, snCode, mDeviceBrand, devType, mDeviceType, brandType, prName;
    private int mDevCode;
    private int mDevAddr;
    private String mBaudrate;
    private String mDeviceName, mTypeName, mFirmwareVersion;
    /**
     * Row last tapped, read again when the download reply arrives to pick the protocol to return.
     */
    private int selectIndex;
    private String mProtocolName;
    private List<ProtocolDownLoadInfo.QueryKanbanField> mKanbanList = new ArrayList<>();
    private List<ProtocolDownLoadInfo.Packet> mTypeList = new ArrayList<>();

    // 是否登录
    private boolean isLogin = false;


    @Override
    public int setLayout() {
        return R.layout.activity_able_protocol;
    }

    /**
     * Copies the launch extras into fields. It must run before setUpData, which sends mDeviceBrand
     * and devType.
     */
    public void init() {

        isLogin = getIntent().getBooleanExtra("isLogin", false);
        bleDevice = getIntent().getParcelableExtra("bleDevice");//传递的参数
        snCode = getIntent().getStringExtra("snCode");
        mDeviceBrand = getIntent().getStringExtra("devBrand");
        devType = getIntent().getStringExtra("devType");
        mDeviceType = getIntent().getStringExtra("mDeviceType");
        brandType = getIntent().getStringExtra("type");
        // Missing extras fall back to add-device mode, device code 0 and address 1.
        type = getIntent().getIntExtra("operationType", OperationType.ADD_DEVICE.ordinal());//操作类型
        mDevCode = getIntent().getIntExtra("mDevCode", 0);
        mDevAddr = getIntent().getIntExtra("mDevAddr", 1);
        mBaudrate = getIntent().getStringExtra("mBaudrate");
        snCode = getIntent().getStringExtra("snCode");
        pnCode = getIntent().getStringExtra("pnCode");
        mDeviceName = getIntent().getStringExtra("mDeviceName");
        mTypeName = getIntent().getStringExtra("mTypeName");
        mFirmwareVersion = getIntent().getStringExtra("mFirmwareVersion");
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void setUpView() {

        init();

        tvTitleText.setText(R.string.select_protocol);

        // Shown while the list loads and during the local-monitoring wait; onFailed closes it on
        // errors.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.loading));

        rvProtocol.setLayoutManager(new LinearLayoutManager(this));
        protocolAdapter = new ProtocolAdapter(protocolInfoList);
        rvProtocol.setAdapter(protocolAdapter);
        protocolAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Rapid repeat taps, as judged by ToolUtil.isFastClick, are dropped to avoid duplicate
            // downloads.
            if (ToolUtil.isFastClick()) return;
            selectIndex = position;
            prName = protocolInfoList.get(position).proname;
            // Add-device mode accepts any protocol. Local monitoring refuses the row whose codehex
            // is 0x02FF with a toast, and any other mode ignores the tap.
            if (type == OperationType.ADD_DEVICE.ordinal()) {
                resultBack(position);
            } else if (type == OperationType.LOCAL_MONITORING.ordinal()) {
                if ("0x02FF".equals(protocolInfoList.get(position).codehex))
                {
                    ToastUtils.showShort(getString(R.string.protocol_not_supported));//此协议不支持本地监控
                } else
                    resultBack(position);
            }
        });


    }

    @Override
    public void setUpData() {//请求数据

        loadingDialog.show();
        // Loads the protocols for the brand and type passed in; the reply arrives in onDataBack as
        // request 1030.
        mPresenter.getData(this, 1030, mDeviceBrand, devType);
    }

    @Override
    public ProtocolModel setModel() {
        return new ProtocolModel();
    }

    @Override
    public void onDataBack(int requestCode, Object... object) {

        switch (requestCode) {
            case 1007://下载协议
                // Unchecked cast: the reply for request 1007 must be a V2BaseInfo wrapping
                // ProtocolDownLoadInfo.
                V2BaseInfo<ProtocolDownLoadInfo> mProduct = (V2BaseInfo<ProtocolDownLoadInfo>) object[0];
                if (mProduct.code == 0) {
                    // The protocol body arrives base64-encoded. If decoding yields null, the
                    // screen stays open with no message and no result.
                    byte[] mProtocolContent = XmlUtils.base64dec(mProduct.data.data);//下载到的协议内容

                    if (mProtocolContent != null) {
                        mProtocolName = mProduct.data.name + ".xml";
                        // Saved under the protocol name taken from the reply.
                        XmlUtils.createFileWithByte(this, mProtocolContent, mProduct.data.name + ".xml");//存下来

                        // 协议存在手机后，本地监控时使用
                        if (type == OperationType.LOCAL_MONITORING.ordinal()) {
                            ToastUtils.showShort(getString(R.string.protocol_download_succeed));//协议下载结束
                            loadingDialog.show();
                            //成功后再去读取协议
                            new Handler().postDelayed(() -> {
                                if (loadingDialog != null) loadingDialog.close();
                                readXml();
                            }, 2000);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("ProtocolInfo", protocolInfoList.get(selectIndex));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    if (type == OperationType.LOCAL_MONITORING.ordinal()) {
                        ToastUtils.showShort(getString(R.string.protocol_download_fail));//协议下载失败
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("ProtocolInfo", protocolInfoList.get(selectIndex));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                break;
            case 1030://获取采集器默认协议
                ProtocolInfo mProtocol = (ProtocolInfo) object[0];
                // Closed before the code is checked, so a failed reply does not leave the dialog
                // up.
                if (loadingDialog != null) loadingDialog.close();
                if (mProtocol.code == 0) {
                    // An empty list swaps the RecyclerView for the no-data view; the views are not
                    // switched back if data arrives later.
                    if (EmptyUtils.isEmpty(mProtocol.data.records)) {
                        rvProtocol.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                    // The list handed to the adapter is refilled in place rather than replaced,
                    // then notifyDataSetChanged redraws it.
                    protocolInfoList.clear();
                    protocolInfoList.addAll(mProtocol.data.records);
                    protocolAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    private void readXml() {
    }

    @Override
    public void onFailed(int type, Throwable throwable) {
        // Closes the loading dialog before the base class handles the error.
        if (loadingDialog != null) loadingDialog.close();
        super.onFailed(type, throwable);

    }

    /**
     * 其他界面启动跳转
     */
    public static void start(Context content, ActivityResultLauncher<Intent> startResult, BleDevice bleDevice, String devBrand, String devType, String deviceType, int operationType, boolean isLogin, int devCode, int devAddr, String mBrand, String snCode, String pnCode, String mDeviceName, String mTypeName, String mFirmwareVersion) {
        // Packs the arguments into extras that init reads back. Nothing starts when startResult is
        // null, and the result comes back through that launcher.
        Intent intent = new Intent(content, ModelsSelectionActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("devBrand", devBrand);
        intent.putExtra("devType", devType);
        intent.putExtra("mDeviceType", deviceType);
        intent.putExtra("operationType", operationType);
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("mDevCode", devCode);
        intent.putExtra("mDevAddr", devAddr);
        intent.putExtra("mDevbrand", mBrand);
        intent.putExtra("snCode", snCode);
        intent.putExtra("pnCode", pnCode);
        intent.putExtra("mDeviceName", mDeviceName);
        intent.putExtra("mTypeName", mTypeName);
        intent.putExtra("mFirmwareVersion", mFirmwareVersion);
        if (startResult != null) {
            startResult.launch(intent);
        }
    }

    private void resultBack(int position) {
        // The device code in uppercase hex names the local file; for example, devcode 255 gives
        // FF.xml.
        String devcode = Integer.toHexString(protocolInfoList.get(position).devcode).toUpperCase();
        // Looked up in the app's external files download directory.
        File file = new File(getExternalFilesDir("download") + "/" + devcode + ".xml");
        mProtocolName = devcode + ".xml";
        // If the file is not on disk, the row's baudrate is kept and the protocol is downloaded by
        // devcode, finishing in onDataBack under 1007. If it is already present, the row is
        // returned at once.
        if (!file.exists()) {
            mBaudrate = protocolInfoList.get(position).baudrate + "";
            mPresenter.getData(this, 1007, protocolInfoList.get(position).devcode);
        } else {
            Intent intent = new Intent();
            intent.putExtra("ProtocolInfo", protocolInfoList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }


}
