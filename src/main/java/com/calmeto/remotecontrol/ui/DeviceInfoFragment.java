/*
 * Shows a status panel for one selected device. It loads the device list, keeps the selection by
 * serial number, then requests that device's readings and formats them into text views.
 * getDeviceList fills devList, devMap (sn to item) and diaLogList (picker rows whose id is the
 * sn), picks the device to show and calls getDevinfo, whose success path passes the readings to
 * disData. disData writes the views through setText and rebuilds alarmList. curSn is the shared
 * selection state and is mirrored into the DevinfoData singleton; list reloads, the picker dialog
 * and the string events in onChangeData all change it. initData must run before any load, because
 * it creates mLoading, reads alarmArray and registers for events; onResume then reloads the list
 * on every resume.
 */
package com.calmeto.remotecontrol.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.databean.CommonListDialogBean;
import com.calmeto.base.dialog.CommonListDialog;
import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.ui.BaseFragment;
import com.calmeto.ble.R;
import com.calmeto.network.CalmetoNetWorkApi;
import com.calmeto.network.observer.BaseObserver;
import com.calmeto.network.testlog.XLog;
import com.calmeto.network.utils.EmptyUtil;
import com.calmeto.remotecontrol.Bean.DeviceInfoBean;
import com.calmeto.remotecontrol.Bean.DeviceListBean;
import com.calmeto.remotecontrol.DeviceInfoService;
import com.calmeto.remotecontrol.manager.DevinfoData;
import com.calmeto.smarthotwater.guangrebao.device.ui.AddDeviceActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceInfoFragment extends BaseFragment {

    @BindView(R.id.ll_alarm)
    LinearLayoutCompat llAlarm;

    @BindView(R.id.tv_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_generation)
    TextView tvGeneration;
    @BindView(R.id.tv_power_status)
    TextView tvPowerStatus;
    @BindView(R.id.tv_work_mode)
    TextView tvWorkMode;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;


    private CustomLoadingDialog mLoading;
    /**
     * Rows of the device picker; a row is checked when its sn equals curSn.
     */
    private ArrayList<CommonListDialogBean> diaLogList = new ArrayList<>();
    /**
     * Alarm names gathered by the last disData call; clicking the alarm panel opens a dialog only
     * when this is non-empty.
     */
    private ArrayList<CommonListDialogBean> alarmList = new ArrayList<>();
    /**
     * Serial number of the selected device; an empty value makes the next list load select the
     * first device.
     */
    private String curSn;
    /**
     * Items from the last non-empty list response; while it is null or empty, clicking the picker
     * reloads the list instead of opening it.
     */
    private List<DeviceListBean.ItemsDTO> devList;
    /**
     * Rebuilt on each list load; for a duplicate sn the later item overwrites the earlier one.
     */
    private HashMap<String, DeviceListBean.ItemsDTO> devMap = new HashMap<>();
    /**
     * Rounds to a whole number with DecimalFormat's default half-even mode, so 0.6 and 1.4 both
     * give "1", while 0.5 gives "0" and 1.5 gives "2".
     */
    private DecimalFormat dfTemp = new DecimalFormat("0");
    /**
     * Read in initData from the device_alarm array; disData reads indexes 0 to 3, so the array
     * needs at least four entries.
     */
    private String[] alarmArray;
    /**
     * Accepts an optional minus sign, digits and an optional fraction, such as "-12.5" or "3", but
     * not "1e3", ".5" or " 3"; disData uses it to guard parsing.
     */
    private final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");

    @Override
    protected int getLayoutId() {
        return com.calmeto.smarthotwater.R.layout.device_info_fragment;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {


        // The sn label shows the prefix plus a placeholder until a list load fills in the device
        // pn.
        tvNumber.setText(getResources().getString(R.string.link_device_sn) + "--");

    }

    /**
     * Runs on the main thread for every String posted to the default EventBus; strings other than
     * the three codes below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeData(String data) {
        // Drops the selection, list state and shared DevinfoData item, then blanks the status
        // views but leaves the device name text unchanged.
        if ("1011".equals(data)) {
            curSn = "";
            devList = null;
            devMap.clear();
            diaLogList.clear();
            DevinfoData.getInstance().setItemData(null);
            resetUi(false);

        }
        // Reloads the list and keeps curSn selected if that device is still present.
        if ("1012".equals(data)) {
            getDeviceList(false);
        }
        if ("1013".equals(data)) {  //设备列表添加成功 getDeviceList 更新设备列表
            XLog.d("d", "添加设备成功回调1013");
            getDeviceList(true);
        }

    }

    /**
     * 获取设备详情数据
     */
    private void getDevinfo(DeviceListBean.ItemsDTO devinfo, boolean isReset) {
        // Only a user-driven switch (isReset true) shows the spinner here; getDeviceList shows its
        // own spinner and dismisses it before calling this method.
        if (isReset) mLoading.show();
        // The device is identified by sn, pn, devcode and devaddr from the list item, so devinfo
        // must not be null.
        HashMap<String, Object> devInfoHashMap = new HashMap<>();
        devInfoHashMap.put("sn", devinfo.getSn());
        devInfoHashMap.put("pn", devinfo.getPn());
        devInfoHashMap.put("devcode", devinfo.getDevcode());
        devInfoHashMap.put("devaddr", devinfo.getDevaddr());

        // The observer casts mContext to Activity, so the host context must be an Activity;
        // AutoDispose ties the subscription to this fragment's lifecycle, so callbacks stop after
        // the matching end event.
        CalmetoNetWorkApi.getInstance().getService(DeviceInfoService.class)
                .getDeviceInfo(devInfoHashMap).compose(CalmetoNetWorkApi.getInstance().applySchedulers(new BaseObserver<List<DeviceInfoBean>>((Activity) mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoading.dismiss();
            }

            @Override
            public void onSuccess(List<DeviceInfoBean> s) {
                mLoading.dismiss();
                // A null or empty result leaves the views as they are, so after a switch the
                // placeholders set by resetUi stay visible.
                if (!EmptyUtil.isEmpty(s)) {
                    disData(s);
                    isResumed();

                } else isResumed();
            }

            @Override
            public void onFail(int code, String message) {
                mLoading.dismiss();
                isResumed();
            }
        })).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
    }


    /**
     * @param b true清空设备名称   false只清空状态相关数据
     *          重置为--
     */
    private void resetUi(boolean b) {
        if (b){
            tvDeviceName.setText("--");
        }
        tvNumber.setText(getResources().getString(R.string.link_device_sn) + "--");
        // Passing "--" as the value makes setText fall back to the same "--" placeholder.
        setText(tvTemperature,"--",null,"--");
        setText(tvVoltage,"--",null,"--");
        setText(tvPower,"--",null,"--");
        setText(tvGeneration,"--",null,"--");
        setText(tvPowerStatus,"--",null,"--");
        setText(tvWorkMode,"--",null,"--");
        tvAlarm.setText("--");

    }

    /**
     * @param data 赋值给各个tv
     */
    private void disData(List<DeviceInfoBean> data) {
        // Cleared first so the alarms reflect only this response; every entry is tested against
        // every key, so a key that repeats overwrites its view with the later value.
        alarmList.clear();
        //温度
        for (DeviceInfoBean datum : data) {
            // Every entry needs a non-null optionalName, and each matched key needs a non-null
            // value, because equals is called on them directly.
            if (datum.getOptionalName().equals("calmeto_read_4")) {
                String value = "";
                if (datum.getValue().equals("--")) value = "";
                else {
                    try {
                        // Parses, then truncates toward zero, so "36.9" shows "36" and "-2.7"
                        // shows "-2"; unparsable text becomes empty and shows "--".
                        value = String.valueOf((int) Double.parseDouble(datum.getValue()));
                    } catch (NumberFormatException e) {
                        value = "";
                    }
                }
                setText(tvTemperature,value,null,"--");
            }
            //电压
            if (datum.getOptionalName().equals("calmeto_read_2")) {
                String value = "";
                if (datum.getValue().equals("--")) value = "";
                else {
                    try {
                        // Cuts to two decimals without rounding, so "230.456" gives "230.45" and
                        // "5" gives "5.00"; the unit is then appended.
                        value = new BigDecimal(datum.getValue()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
                    } catch (NumberFormatException e) {
                        value = "";
                    }
                }
                setText(tvVoltage,value,datum.getUnit(),"--");

            }
            //功率
            if (datum.getOptionalName().equals("pv_output_power")) {
                String value = "";
                if (datum.getValue().equals("--")) value = "";
                else {
                    try {
                        value = new BigDecimal(datum.getValue()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
                    } catch (NumberFormatException e) {
                        value = "";
                    }
                }
                setText(tvPower,value,datum.getUnit(),"--");
            }
            //今日发电量
            if (datum.getOptionalName().equals("energy_today")) {
                String value = datum.getValue();
                // Only text that matches NUMBER_PATTERN is scaled, so "12.349" gives "12.34";
                // other non-empty text is shown as sent, and empty text shows "--".
                if (!TextUtils.isEmpty(value) && NUMBER_PATTERN.matcher(value).matches()) {
                    try {
                        value = new BigDecimal(value).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
                        setText(tvGeneration,value,datum.getUnit(),"--");
                    } catch (Exception e) {
                        setText(tvGeneration,"0.00",datum.getUnit(),"--");
                    }
                } else {
                    setText(tvGeneration,value,datum.getUnit(),"--");
                }
            }
            //电源状态
            if (datum.getOptionalName().equals("calmeto_read_7")) {
                // Power status and work mode are shown as sent, with no unit.
                String value = datum.getValue();
                setText(tvPowerStatus,value,null,"--");
            }
            //工作模式
            if (datum.getOptionalName().equals("calmeto_read_5")) {
                String value = datum.getValue();
                setText(tvWorkMode,value,null,"--");
            }
            //告警项，取值为1时加入告警列表
            if (datum.getOptionalName().equals("calmeto_read_23") && !TextUtils.isEmpty(datum.getValue())
                    && NUMBER_PATTERN.matcher(datum.getValue()).matches()

            ) {
                // An alarm counts as raised when its value rounds to "1" under dfTemp, such as
                // "1", "1.0" or "0.7"; each key maps to a fixed alarmArray index that does not
                // follow key order.
                String format = dfTemp.format(Double.parseDouble(datum.getValue()));
                if ("1".equals(format)) {
                    alarmList.add(new CommonListDialogBean(alarmArray[3], "", false));
                }
            }
            if (datum.getOptionalName().equals("calmeto_read_14") && !TextUtils.isEmpty(datum.getValue())
                    && NUMBER_PATTERN.matcher(datum.getValue()).matches()) {
                String format = dfTemp.format(Double.parseDouble(datum.getValue()));
                if ("1".equals(format)) {
                    alarmList.add(new CommonListDialogBean(alarmArray[0], "", false));
                }
            }
            if (datum.getOptionalName().equals("calmeto_read_15") && !TextUtils.isEmpty(datum.getValue())
                    && NUMBER_PATTERN.matcher(datum.getValue()).matches()) {
                String format = dfTemp.format(Double.parseDouble(datum.getValue()));
                if ("1".equals(format)) {
                    alarmList.add(new CommonListDialogBean(alarmArray[2], "", false));
                }
            }
            if (datum.getOptionalName().equals("calmeto_read_16") && !TextUtils.isEmpty(datum.getValue())
                    && NUMBER_PATTERN.matcher(datum.getValue()).matches()) {
                String format = dfTemp.format(Double.parseDouble(datum.getValue()));
                if ("1".equals(format)) {
                    alarmList.add(new CommonListDialogBean(alarmArray[1], "", false));
                }
            }
        }
        // Joins the alarm names with commas in the order they were found, so two alarms give "A,B"
        // and none gives "--".
        StringBuilder strBui = new StringBuilder();
        for (int i = 0; i < alarmList.size(); i++) {
            if (i == 0) {
                strBui.append(alarmList.get(0).getName());
            } else {
                strBui.append(",");
                strBui.append(alarmList.get(i).getName());
            }
        }
        if (strBui.toString().isEmpty()) {
            tvAlarm.setText("--");
        } else {
            tvAlarm.setText(strBui.toString());
        }
    }

    private void setText(TextView tvView, String value, String unit, String dataIsNull) {
        // Null, empty or "--" values show the caller's placeholder; otherwise the unit follows the
        // value with no space, and a null unit adds nothing.
        if (TextUtils.isEmpty(value) || "--".equals(value)){
            tvView.setText(dataIsNull);
        }else {
            StringBuilder builder = new StringBuilder();
            builder.append(value);
            builder.append("");
            if (unit != null){
                builder.append(unit);
            }

            tvView.setText(builder.toString());
        }

    }

    @Override
    public void initData() {

        // Must run before any load, because disData indexes alarmArray and both request methods
        // call mLoading.
        alarmArray = getContext().getResources().getStringArray(R.array.device_alarm);
        mLoading = new CustomLoadingDialog(mContext,getResources().getString(R.string.link_loading),R.drawable.frame);
        // Registered once here and unregistered in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取设备列表信息
     * afterAdd为true时（添加设备成功回调1013）选中列表第一个设备
     */
    private void getDeviceList(boolean afterAdd) {
        // Always shows the spinner; the error, success and fail callbacks each dismiss it.
        mLoading.show();
        CalmetoNetWorkApi.getInstance().getService(DeviceInfoService.class).getDeviceList("1", "100")
                .compose(CalmetoNetWorkApi.getInstance().applySchedulers(new BaseObserver<DeviceListBean>((Activity) mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoading.dismiss();
                    }

                    @Override
                    public void onSuccess(DeviceListBean listBean) {
                        mLoading.dismiss();
                        if (listBean != null && !EmptyUtil.isEmpty(listBean.getItems())) {
                            // Empties the previous response's list before the field is pointed at
                            // the new one.
                            if (!EmptyUtil.isEmpty(devList)) {
                                devList.clear();
                            }
                            devList = listBean.getItems();
                            devMap.clear();
                            diaLogList.clear();
                            // Row 0 is checked when there is no selection or a device was just
                            // added; every other row is checked only if its sn equals curSn.
                            for (int i = 0; i < devList.size(); i++) {
                                devMap.put(devList.get(i).getSn(), devList.get(i));
                                if (i == 0) {
                                    if (TextUtils.isEmpty(curSn)||afterAdd) {  // curSn为空或添加设备后，选中第一个设备
                                        curSn = devList.get(0).getSn();
                                        diaLogList.add(new CommonListDialogBean(devList.get(i).getDeviceName(), devList.get(i).getSn(), i == 0 ? true : false));
                                    }else {
                                        diaLogList.add(new CommonListDialogBean(devList.get(i).getDeviceName(), devList.get(i).getSn(), curSn.equals(devList.get(i).getSn()) ? true : false));
                                    }
                                } else {
                                    diaLogList.add(new CommonListDialogBean(devList.get(i).getDeviceName(), devList.get(i).getSn(), curSn.equals(devList.get(i).getSn()) ? true : false));
                                }
                            }
                            //curSn无效或添加设备后展示第一个设备，否则展示当前选中设备
                            if (TextUtils.isEmpty(curSn) || EmptyUtil.isEmpty((Object) devMap.get(curSn)) || afterAdd) {
                                // The name line is the getStatus label, a space, then the device
                                // name; the number line shows the pn, not the sn.
                                tvDeviceName.setText(getStatus(devList.get(0).getDeviceStatus()) + " " + devList.get(0).getDeviceName());
                                tvNumber.setText(getResources().getString(R.string.link_device_sn) + devList.get(0).getPn());
                                curSn = devList.get(0).getSn();
                                diaLogList.get(0).setCheck(true);
                                DevinfoData.getInstance().setItemData(devList.get(0));
                                // isReset is false, so no spinner appears and the old readings
                                // stay until the new ones arrive.
                                getDevinfo(devList.get(0), false);

                            } else {
                                DeviceListBean.ItemsDTO itemsDTO = devMap.get(curSn);
                                if (itemsDTO != null) {
                                    tvDeviceName.setText(getStatus(itemsDTO.getDeviceStatus()) + " " + itemsDTO.getDeviceName());
                                }
                                tvNumber.setText(getResources().getString(R.string.link_device_sn) + itemsDTO.getPn());
                                DevinfoData.getInstance().setItemData(itemsDTO);
                                getDevinfo(itemsDTO, false);
                            }

                        } else { //设备列表返回无设备
                            // With no devices returned, all selection state is cleared and every
                            // view is blanked, including the name.
                            if (!EmptyUtil.isEmpty(devList)) {
                                devList.clear();
                            }
                            devMap.clear();
                            diaLogList.clear();
                            curSn = "";
                            DevinfoData.getInstance().setItemData(null);
                            resetUi(true);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        mLoading.dismiss();
                        isResumed();
                    }
                })).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
    }

    @OnClick({R.id.iv_open, R.id.tv_name, com.calmeto.smarthotwater.R.id.iv_add, R.id.ll_alarm})
    public void onClickListener(View view) {
        // The picker needs a loaded list; without one, the click starts a load and the user must
        // tap again.
        if (view.getId() == R.id.iv_open || view.getId() == R.id.tv_name) {
            //弹窗
            if (EmptyUtil.isEmpty(devList)) {

                getDeviceList(false);
                return;
            }
            new CommonListDialog(mContext, getString(R.string.device_number), diaLogList, new CommonListDialog.OnEditNameListener() {
                @Override
                public void onClick(Dialog dialog, CommonListDialogBean data, int position) {
                    // Checks only the tapped row, so the dialog marks the new selection.
                    for (int i = 0; i < diaLogList.size(); i++) {
                        if (i == position) {
                            diaLogList.get(i).setCheck(true);
                        } else {
                            diaLogList.get(i).setCheck(false);
                        }
                    }
                    // The row id is the sn, so it looks up the item in devMap from the last list
                    // load.
                    String sn = data.getId();
                    // Blanks the status views before the new request, so the previous device's
                    // readings do not appear under the new name.
                    resetUi(false);
                    DeviceListBean.ItemsDTO itemsDTO = devMap.get(sn);
                    curSn = sn;
                    tvDeviceName.setText(getStatus(itemsDTO.getDeviceStatus()) + " " + itemsDTO.getDeviceName());
                    tvNumber.setText(getResources().getString(R.string.link_device_sn) + itemsDTO.getPn());
                    DevinfoData.getInstance().setItemData(itemsDTO);
                    // isReset is true, so the spinner shows while the readings load.
                    getDevinfo(devMap.get(sn), true);

                }
            }).show();
        } else if (view.getId() == com.calmeto.smarthotwater.R.id.iv_add) {
            // Coming back from this screen resumes the fragment, and onResume reloads the list.
            Intent it = new Intent(mContext, AddDeviceActivity.class);
            mContext.startActivity(it);


        } else if (view.getId() == R.id.ll_alarm) {
            if (alarmList.size() > 0) {
                new CommonListDialog(mContext, getString(R.string.all_alm), alarmList).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.d("d","onResume获取数据");
        // afterAdd is false, so a curSn that is still listed stays selected after each resume.
        getDeviceList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private String getStatus(int status) {
        if (status == 0) {                      //离线
            return getString(com.calmeto.smarthotwater.R.string.device_lx);
        } else if (status == 1) {               //正常
            return getString(com.calmeto.smarthotwater.R.string.normal_zc);
        } else {                                //其他显示正常
            return getString(com.calmeto.smarthotwater.R.string.normal_zc);
        }
    }

}
