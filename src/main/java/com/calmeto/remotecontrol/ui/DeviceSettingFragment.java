/*
 * Shows and edits the settings of the device held by DevinfoData. On resume it copies that device
 * into mItemData and requests its settings in three groups, each a separate getDevSetInfoNew call
 * whose reply disData writes into the bound views and the three on/off flags. Tapping a row or
 * switch opens a dialog or flips a flag, and changeDevSet sends one id/value pair; on success or
 * failure it reloads, after 3 seconds, only the group that holds that id. Rename, delete and
 * restart send the same sn/pn/devcode/devaddr fields, and a finished delete clears DevinfoData,
 * blanks the views, posts "1011" on EventBus and calls the host's IndexListenter.
 */
package com.calmeto.remotecontrol.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.calmeto.base.dialog.BasisDialog;
import com.calmeto.base.dialog.CustomLoadingDialog;
import com.calmeto.base.dialog.EditNameDialog;
import com.calmeto.base.dialog.SetTempDialog;
import com.calmeto.base.dialog.TimePickerDialog;
import com.calmeto.base.ui.BaseFragment;
import com.calmeto.base.util.DateUtil;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.ble.R;
import com.calmeto.network.CalmetoNetWorkApi;
import com.calmeto.network.observer.BaseObserver;
import com.calmeto.remotecontrol.Bean.DevSetInfo;
import com.calmeto.remotecontrol.Bean.DeviceListBean;
import com.calmeto.remotecontrol.Bean.IndexListenter;
import com.calmeto.remotecontrol.DeviceInfoService;
import com.calmeto.remotecontrol.manager.DevinfoData;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_td_data)
    TextView tvTdData;
    @BindView(R.id.tv_td_time)
    TextView tvTdTime;
    @BindView(R.id.iv_close_sd)
    ImageView ivCloseSd;
    @BindView(R.id.tv_gf_temp)
    TextView tvGfTemp;
    @BindView(R.id.tv_sd_temp)
    TextView tvSdTemp;
    @BindView(R.id.tv_time_one)
    TextView tvTimeOne;
    @BindView(R.id.tv_time_two)
    TextView tvTimeTwo;
    @BindView(R.id.iv_ds)
    ImageView ivDs;
    @BindView(R.id.iv_sd)
    ImageView ivSd;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Number format for up to two decimal places.
     */
    private DecimalFormat df = new DecimalFormat("#.##");


    /**
     * These three flags mirror the open/close icons of ivDs, ivSd and ivCloseSd. Every place that
     * changes a flag also swaps the matching icon, so a handler never leaves the two out of step.
     */
    private boolean isDs = false;
    private boolean isSd = false;
    private boolean isCloseSd = false;
    /**
     * Snapshot of DevinfoData's item, taken only in onResume. Every request builder reads this
     * field rather than DevinfoData, and a null item makes them send empty strings for sn and pn
     * and 0 for devcode and devaddr.
     */
    private DeviceListBean.ItemsDTO mItemData;
    private CustomLoadingDialog mLoading;
    private Handler mainhandle = new Handler();
    /**
     * When run, it reloads all three groups without the loading dialog and reposts itself on
     * mainhandle 300000 ms (5 * 60 * 1000) later, so it repeats until it is removed from
     * mainhandle.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {

            getDevSetInfo(0, false);
            mainhandle.postDelayed(this, 5 * 60 * 1000);
        }
    };
    private List<DevSetInfo> mSdList;
    private List<DevSetInfo> mTimeList;
    private List<DevSetInfo> mlist;

    @Override
    protected int getLayoutId() {
        // The layout comes from com.calmeto.smarthotwater.R while most bound ids use
        // com.calmeto.ble.R. Butter Knife looks up each id in this layout, so every bound id must
        // exist there.
        return com.calmeto.smarthotwater.R.layout.device_setting_fragment;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Every request callback calls dismiss on mLoading, so it has to be created here before
        // any request is started.
        mLoading = new CustomLoadingDialog(mContext, getResources().getString(R.string.link_loading), R.drawable.frame);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            if (DevinfoData.getInstance().getItemData() != null && !TextUtils.isEmpty(DevinfoData.getInstance().getItemData().getDeviceName())) {
                tvName.setText(getStatus(DevinfoData.getInstance().getItemData().getDeviceStatus()) + " " + DevinfoData.getInstance().getItemData().getDeviceName());
            }
        }
    }

    /**
     * Status 0 maps to device_lx; 1 and every other value map to normal_zc. Callers put the
     * result, then a space, then the device name into the title.
     */
    private String getStatus(int devaddr) {
        if (devaddr == 0) {
            return getString(com.calmeto.smarthotwater.R.string.device_lx);
        } else if (devaddr == 1) {
            return getString(com.calmeto.smarthotwater.R.string.normal_zc);
        } else {
            return getString(com.calmeto.smarthotwater.R.string.normal_zc);
        }
    }

    /**
     * Index 0 fans out into groups 1, 2 and 3: group 1 runs at once, and groups 2 and 3 both run
     * after 2000 ms. Any other index runs that one group after 3000 ms. Example: getDevSetInfo(0,
     * true) loads group 1 immediately with the dialog, then groups 2 and 3 without it. Each
     * Handler is created on the calling thread, so the delayed calls run on that thread's looper.
     */
    private void getDevSetInfo(int index, boolean show) {
        if (index == 0) {
            for (int i = 1; i < 4; i++) {
                int finalI = i;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first group may show the loading dialog, so one dialog covers
                        // the burst rather than three.
                        getDevSetInfoNew(finalI, show && finalI == 1);
                    }
                }, i == 1 ? 0 : 2000);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDevSetInfoNew(index, show);
                }
            }, 3000);
        }
    }

    /**
     * Sends the device identity plus the group index. The reply goes to disData with the same
     * index, which decides which ids in it are applied. Every outcome dismisses mLoading, even
     * when it was not shown.
     */
    private void getDevSetInfoNew(int index, boolean show) {
        if (show) {
            mLoading.show();
        }
        DeviceListBean.ItemsDTO itemData = mItemData;
        HashMap<String, Object> map = new HashMap<>();
        map.put("sn", itemData != null && !StringUtils.isEmpty(itemData.getSn()) ? itemData.getSn() : "");
        map.put("pn", itemData != null && !StringUtils.isEmpty(itemData.getPn()) ? itemData.getPn() : "");
        map.put("devcode", itemData == null ? 0 : itemData.getDevcode());
        map.put("devaddr", itemData != null ? itemData.getDevaddr() : 0);
        map.put("index", index);
        // AutoDispose ties the subscription to this fragment's lifecycle and disposes it at the
        // matching end event, so the callbacks do not reach the views after that.
        CalmetoNetWorkApi.getInstance().getService(DeviceInfoService.class).getDevSetInfo(map).compose(CalmetoNetWorkApi.getInstance().applySchedulers(new BaseObserver<List<DevSetInfo>>((Activity) mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoading.dismiss();
            }

            @Override
            public void onSuccess(List<DevSetInfo> data) {
                mLoading.dismiss();
                disData(data, index);
            }

            @Override
            public void onFail(int code, String msg) {
                mLoading.dismiss();
            }
        })).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));

    }

    /**
     * Sends one setting change: type goes out as datatype ("4" for the time values, "1" for
     * temperatures, "3" for switches, as the callers pass), together with the id and its string
     * value. It does not show the loading dialog itself.
     */
    private void changeDevSet(String type, String id, String value) {
        HashMap<String, Object> map = new HashMap<>();
        DeviceListBean.ItemsDTO itemData = mItemData;
        map.put("sn", itemData != null && !StringUtils.isEmpty(itemData.getSn()) ? itemData.getSn() : "");
        map.put("pn", itemData != null && !StringUtils.isEmpty(itemData.getPn()) ? itemData.getPn() : "");
        map.put("devcode", itemData == null ? 0 : itemData.getDevcode());
        map.put("devaddr", itemData != null ? itemData.getDevaddr() : 0);
        map.put("datatype", type);
        map.put("id", id);
        map.put("val", value);
        CalmetoNetWorkApi.getInstance().getService(DeviceInfoService.class).changeDevSet(map).compose(CalmetoNetWorkApi.getInstance().applySchedulers(new BaseObserver<Object>((Activity) mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoading.dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                CommonToast.shortToast(mContext, R.string.link_setting_param_order_success);
                // The reload index follows the grouping in disData: the time sync id reloads group
                // 3, calmeto_ctrl_26 reloads group 2, and every other id reloads group 1.
                if (id.equals("calmeto_ctrl_9")) {
                    getDevSetInfo(3, false);
                } else if (id.equals("calmeto_ctrl_26")) {
                    getDevSetInfo(2, false);
                } else {
                    getDevSetInfo(1, false);
                }
            }

            // For the three switch ids, the flag is flipped back and the icon restored, undoing
            // the toggle that onClickListener applied before sending.
            @Override
            public void onFail(int code, String msg) {
                mLoading.dismiss();
                if (id.equals("calmeto_ctrl_21")) {
                    isSd = !isSd;
                    if (isSd) {
                        ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                    } else {
                        ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                    }
                }
                if (id.equals("calmeto_ctrl_22")) {
                    isCloseSd = !isCloseSd;
                    if (isCloseSd) {
                        ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                    } else {
                        ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                    }
                }
                if (id.equals("calmeto_ctrl_20")) {
                    isDs = !isDs;
                    if (isDs) {
                        ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                    } else {
                        ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                    }
                }
                CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.command_fail);
                // The reload after a failure makes the row show the device's current value again
                // instead of the attempted one.
                if (id.equals("calmeto_ctrl_9")) {
                    getDevSetInfo(3, false);
                } else if (id.equals("calmeto_ctrl_26")) {
                    getDevSetInfo(2, false);
                } else {
                    getDevSetInfo(1, false);
                }
            }
        })).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));

    }

    /**
     * A setting is applied only when it arrives in the group it belongs to: calmeto_ctrl_9 in index
     * 3, calmeto_ctrl_26 in index 2, and all the others in index 1. Matching ids that come in any
     * other group are ignored, so every reload request has to name the group that holds the
     * changed id.
     */
    private void disData(List<DevSetInfo> item, int index) {
        for (DevSetInfo info : item) {
            // For a value shaped yyyy-MM-dd HH:mm:ss, the first 10 characters go to tvTdData and
            // the trimmed rest to tvTdTime. The time needs at least 13 characters, the date at
            // least 10. "--" and "null" become "--", whose length of 2 fails both checks, so both
            // views show "--".
            if (info.getId().equals("calmeto_ctrl_9") && index == 3) {
                String val = "--";
                if (!info.getVal().equals("--") && !info.getVal().equals("null")) {
                    val = info.getVal();
                }
                if (val.length() > 9) {
                    tvTdData.setText(val.substring(0, 10));
                } else {
                    tvTdData.setText("--");
                }
                if (val.length() > 12) {
                    tvTdTime.setText(val.substring(10).trim());
                } else {
                    tvTdTime.setText("--");
                }
            }
            if (info.getId().equals("calmeto_ctrl_22") && index == 1) {
                // Only an exact "1" means on; any other value turns the flag and icon off.
                if ("1".equals(info.getVal())) {
                    isCloseSd = true;
                    ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                } else {
                    isCloseSd = false;
                    ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                }
            }
            if (info.getId().equals("calmeto_ctrl_17") && index == 1) {
                // Decimal values are truncated toward zero with ROUND_DOWN, e.g. "45.9" becomes
                // "45" and "-3.7" becomes "-3". Values without a dot are shown as they are, and
                // "--" or "null" become "" so setText shows "--".
                if (info.getVal().contains(".")) {
                    String val = "";
                    if (!info.getVal().equals("--") && !info.getVal().equals("null")) {
                        BigDecimal b = new BigDecimal(info.getVal());
                        val = b.setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
                    }
                    setText(tvGfTemp, val, "\u2103", "--");
                } else {
                    String val = "";
                    if (!info.getVal().equals("--") && !info.getVal().equals("null")) {
                        val = info.getVal();
                    }
                    setText(tvGfTemp, val, "\u2103", "--");
                }
            }
            if (info.getId().equals("calmeto_ctrl_26") && index == 2) {
                // Same truncation and placeholder rules as calmeto_ctrl_17, applied to tvSdTemp.
                if (info.getVal().contains(".")) {
                    String val = "";
                    if (!info.getVal().equals("--") && !info.getVal().equals("null")) {
                        BigDecimal b = new BigDecimal(info.getVal());
                        val = b.setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
                    }
                    setText(tvSdTemp, val, "\u2103", "--");
                } else {
                    String val = "";
                    if (!info.getVal().equals("--") && !info.getVal().equals("null")) {
                        val = info.getVal();
                    }
                    setText(tvSdTemp, val, "\u2103", "--");
                }
            }
            if (info.getId().equals("calmeto_ctrl_18") && index == 1) {
                String val = "";
                if (!info.getVal().equals("--") && !info.getVal().equals("null")) {
                    val = info.getVal();
                }
                // A value longer than 5 characters keeps only its last 5. For example, a
                // 7-character value drops its first 2 characters, which leaves the HH:mm form that
                // the time pickers send.
                if (val.length() > 5) {
                    setText(tvTimeOne, val.substring(val.length() - 5), null, "--");
                } else {
                    setText(tvTimeOne, val, null, "--");
                }

            }
            if (info.getId().equals("calmeto_ctrl_19") && index == 1) {
                String val = "";
                if (!info.getVal().equals("--") && !info.getVal().equals("null")) {
                    val = info.getVal();
                }
                // Unlike calmeto_ctrl_18, this value is shown untrimmed.
                setText(tvTimeTwo, val, null, "--");
            }
            if (info.getId().equals("calmeto_ctrl_20") && index == 1) {
                // Same "1"-means-on rule as calmeto_ctrl_22. The flag is also set here, so the
                // next tap on ivDs toggles from the device's reported state.
                if ("1".equals(info.getVal())) {
                    isDs = true;
                    ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                } else {
                    isDs = false;
                    ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                }
            }
            if (info.getId().equals("calmeto_ctrl_21") && index == 1) {
                if ("1".equals(info.getVal())) {
                    isSd = true;
                    ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                } else {
                    isSd = false;
                    ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                }
            }
        }
    }

    private void setText(TextView view, String val, String unit, String defaultValue) {
        if (TextUtils.isEmpty(val) || "--".equals(val)) {
            view.setText(defaultValue);
        } else {
            view.setText(val + "" + (unit == null ? "" : unit));
        }
    }

    private IndexListenter mCallback;

    /**
     * The cast is stored before super.onAttach. deleteDev later calls mCallback.changeIndex, so a
     * host that does not implement IndexListenter is rejected here with a RuntimeException.
     */
    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement the callback interface
        if (!(activity instanceof IndexListenter)) {
            throw new RuntimeException(activity.toString() + " must implement ImageSelectorFragment.ImageSelectCallback...");
        }
        mCallback = (IndexListenter) activity;
        super.onAttach(activity);
    }

    /**
     * The ids come from two R classes. ll_delete is taken from com.calmeto.smarthotwater.R, all
     * others from com.calmeto.ble.R.
     */
    @OnClick({R.id.ll_sd_temp, R.id.ll_tb_time, R.id.ll_restart, R.id.ll_pv_temp, R.id.ll_timer_one, R.id.ll_timer_two, R.id.iv_sd, R.id.iv_ds, R.id.iv_edit, R.id.iv_close_sd, com.calmeto.smarthotwater.R.id.ll_delete})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_tb_time:
                // The timestamp is taken when the row is tapped, not when the dialog is confirmed.
                // The same string is shown in the dialog and sent as the value of calmeto_ctrl_9.
                Date now = new Date(System.currentTimeMillis());
                // The same string goes into the dialog text and into changeDevSet, so the device
                // receives exactly the time the user was shown.
                String dataTime = DateUtil.parseDateyyyyMMddHHmmssms3(now);
                DateUtil.parseDateyyyy_MM_dd(now);
                DateUtil.parseDateHHmmss(now);
                new BasisDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.sync_time))
                        .setMainContent(getResources().getString(R.string.synchronised_time))
                        .setSecondContentText(dataTime + "?")
                        .setConfirmClickListener(new BasisDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick(View view) {
                                changeDevSet("4", "calmeto_ctrl_9", dataTime);
                            }
                        }).create().show();
                break;
            case R.id.ll_timer_one:
                TimePickerDialog dialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute, int second) {
                        // Hour and minute are zero-padded to two digits and seconds are dropped,
                        // e.g. 7 and 5 become "07:05". This is the HH:mm form that disData
                        // displays for calmeto_ctrl_18.
                        String time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                        changeDevSet("4", "calmeto_ctrl_18", time);
                    }
                });
                dialog.setTvTitle(getResources().getString(R.string.time_one_title));
                dialog.show();
                break;
            case R.id.ll_timer_two:
                TimePickerDialog dialog2 = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute, int second) {
                        // Same "HH:mm" formatting as the first timer, sent as calmeto_ctrl_19.
                        String time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                        changeDevSet("4", "calmeto_ctrl_19", time);
                    }
                });
                dialog2.setTvTitle(getResources().getString(R.string.time_two_title));
                dialog2.show();
                break;
            case R.id.ll_pv_temp:
                int gfTemp = 30;
                String tString = tvGfTemp.getText().toString();
                if (tString.contains("\u2103")) {
                    if (Integer.parseInt(tString.substring(0, tString.lastIndexOf("\u2103"))) > 30) {
                        gfTemp = Integer.parseInt(tString.substring(0, tString.lastIndexOf("\u2103")));
                    }
                    if (gfTemp > 80) {
                        gfTemp = 80;
                    }
                } else {
                    gfTemp = 40;
                }
                SetTempDialog tempDialog = new SetTempDialog(mContext, getResources().getString(R.string.max_water_temp), gfTemp, new SetTempDialog.OnEditNameListener() {
                    @Override
                    public void onClick(Dialog dialog, int temp) {
                        // The chosen temperature is sent as a whole-number string with datatype
                        // "1".
                        changeDevSet("1", "calmeto_ctrl_17", String.valueOf(temp));
                    }
                });
                tempDialog.show();
                break;
            case R.id.ll_sd_temp:
                // Same parsing and limits as ll_pv_temp, read from tvSdTemp, but the starting
                // value is 50 when the view holds no temperature.
                int sdTemp = 30;
                String sd = tvSdTemp.getText().toString();
                if (sd.contains("\u2103")) {
                    if (Integer.parseInt(sd.substring(0, sd.lastIndexOf("\u2103"))) > 30) {
                        sdTemp = Integer.parseInt(sd.substring(0, sd.lastIndexOf("\u2103")));
                    }
                    if (sdTemp > 80) {
                        sdTemp = 80;
                    }
                } else {
                    sdTemp = 50;
                }
                SetTempDialog sdDialog = new SetTempDialog(mContext, getResources().getString(R.string.city_max_temp), sdTemp, new SetTempDialog.OnEditNameListener() {
                    @Override
                    public void onClick(Dialog dialog, int temp) {
                        changeDevSet("1", "calmeto_ctrl_26", String.valueOf(temp));
                    }
                });
                sdDialog.show();
                break;
            // The dialog is filled from DevinfoData's name, not mItemData's, and only opens when
            // DevinfoData holds an item. An empty name from the dialog sends nothing.
            case R.id.iv_edit:
                if (DevinfoData.getInstance().getItemData() == null) {
                    break;
                }
                EditNameDialog editNameDialog = new EditNameDialog(mContext, DevinfoData.getInstance().getItemData().getDeviceName(), new EditNameDialog.OnEditNameListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean b, String name) {
                        if (!TextUtils.isEmpty(name)) {
                            changeDevName(name);
                        }
                    }
                });
                editNameDialog.show();
                break;
            case R.id.iv_ds:
                // The flag and icon change before the request is sent. changeDevSet's onFail flips
                // them back, and the reload of group 1 then shows the device's value.
                isDs = !isDs;
                if (isDs) {
                    ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                } else {
                    ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                }
                changeDevSet("3", "calmeto_ctrl_20", isDs ? "1" : "0");
                break;
            case R.id.iv_sd:
                // Same toggle-then-send order as ivDs, for calmeto_ctrl_21.
                isSd = !isSd;
                if (isSd) {
                    ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                } else {
                    ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                }
                changeDevSet("3", "calmeto_ctrl_21", isSd ? "1" : "0");
                break;
            case R.id.iv_close_sd:
                // Same toggle-then-send order, for calmeto_ctrl_22.
                isCloseSd = !isCloseSd;
                if (isCloseSd) {
                    ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.open_icon));
                } else {
                    ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
                }
                changeDevSet("3", "calmeto_ctrl_22", isCloseSd ? "1" : "0");
                break;
            case com.calmeto.smarthotwater.R.id.ll_delete:
                // Deletion runs only after the user confirms this dialog.
                new BasisDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.link_config_system_setting_title))
                        .setMainContent(getResources().getString(com.calmeto.smarthotwater.R.string.delete_dev))
                        .setConfirmClickListener(new BasisDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteDev();
                            }
                        }).create().show();
                break;
            case R.id.ll_restart:
                // Restart also waits for confirmation.
                new BasisDialog.Builder(mContext)
                        .setMainContent(getResources().getString(R.string.restart_device))
                        .setConfirmClickListener(new BasisDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick(View view) {
                                restartDev();
                            }
                        }).create().show();
                break;
        }
    }

    /**
     * Nothing is sent unless mItemData has a non-empty pn; without one, only the failure toast is
     * shown. An onFail with code 0 is handled exactly like success: DevinfoData is cleared, "1011"
     * is posted on EventBus, the views are reset and the host is told to change index.
     */
    private void deleteDev() {
        HashMap<String, Object> map = new HashMap<>();
        if (mItemData != null && !StringUtils.isEmpty(mItemData.getPn())) {
            DeviceListBean.ItemsDTO itemData = mItemData;
            map.put("sn", itemData != null && !StringUtils.isEmpty(itemData.getSn()) ? itemData.getSn() : "");
            map.put("pn", itemData != null && !StringUtils.isEmpty(itemData.getPn()) ? itemData.getPn() : "");
            map.put("devcode", itemData == null ? 0 : itemData.getDevcode());
            map.put("devaddr", itemData != null ? itemData.getDevaddr() : 0);
            CalmetoNetWorkApi.getInstance().getService(DeviceInfoService.class).deleteDev(map).compose(CalmetoNetWorkApi.getInstance().applySchedulers(new BaseObserver<Object>((Activity) mContext) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mLoading.dismiss();
                }

                @Override
                public void onSuccess(Object data) {
                    DevinfoData.getInstance().setItemData(null);
                    CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.delete_success_tips);
                    EventBus.getDefault().post("1011");
                    resetUi();
                    mCallback.changeIndex();
                    mLoading.dismiss();
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == 0) {
                        DevinfoData.getInstance().setItemData(null);
                        CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.delete_success_tips);
                        EventBus.getDefault().post("1011");
                        resetUi();
                        mCallback.changeIndex();
                    } else {
                        mLoading.dismiss();
                        CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.delete_failed_tips);
                    }
                }
            })).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
        } else {
            CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.delete_failed_tips);
        }
    }

    /**
     * Returns every setting view to "--" and every switch flag and icon to off. Because "--"
     * always selects the default in setText, the unit arguments here have no effect.
     */
    private void resetUi() {
        tvName.setText("--");
        tvTdData.setText("--");
        tvTdTime.setText("--");
        isCloseSd = false;
        ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
        setText(tvGfTemp, "--", "", "--");
        setText(tvSdTemp, "--", "", "--");
        setText(tvTimeOne, "--", null, "--");
        setText(tvTimeTwo, "--", null, "--");
        isDs = false;
        ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
        isSd = false;
        ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
    }

    /**
     * On success, or onFail with code 0, the title is rebuilt from DevinfoData's status and the
     * new name, and "1012" is posted on EventBus. The status is read from DevinfoData at that
     * moment, so its item must still be present.
     */
    private void changeDevName(String name) {
        HashMap<String, Object> map = new HashMap<>();
        DeviceListBean.ItemsDTO itemData = mItemData;
        map.put("sn", itemData != null && !StringUtils.isEmpty(itemData.getSn()) ? itemData.getSn() : "");
        map.put("pn", itemData != null && !StringUtils.isEmpty(itemData.getPn()) ? itemData.getPn() : "");
        map.put("devcode", itemData == null ? 0 : itemData.getDevcode());
        map.put("devaddr", itemData != null ? itemData.getDevaddr() : 0);
        map.put("deviceName", name);
        CalmetoNetWorkApi.getInstance().getService(DeviceInfoService.class).changeDevName(map).compose(CalmetoNetWorkApi.getInstance().applySchedulers(new BaseObserver<Object>((Activity) mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoading.dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.update_success_tips);
                tvName.setText(getStatus(DevinfoData.getInstance().getItemData().getDeviceStatus()) + " " + name);
                EventBus.getDefault().post("1012");
                mLoading.dismiss();
            }

            @Override
            public void onFail(int code, String msg) {
                mLoading.dismiss();
                if (code == 0) {
                    CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.update_success_tips);
                    EventBus.getDefault().post("1012");
                    tvName.setText(getStatus(DevinfoData.getInstance().getItemData().getDeviceStatus()) + " " + name);
                } else {
                    CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.update_failed_tips);
                }
            }
        })).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
    }

    /**
     * Only pn is sent, or "" when mItemData has none. On success, or onFail with code 0, all three
     * groups are reloaded without the loading dialog.
     */
    private void restartDev() {
        mLoading.show();
        CalmetoNetWorkApi.getInstance().getService(DeviceInfoService.class).restartDev(mItemData != null && !StringUtils.isEmpty(mItemData.getPn()) ? mItemData.getPn() : "").compose(CalmetoNetWorkApi.getInstance().applySchedulers(new BaseObserver<Object>((Activity) mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoading.dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                getDevSetInfo(0, false);
                CommonToast.shortToast(mContext, R.string.link_collector_result_tip_success_reboot);
                mLoading.dismiss();
            }

            @Override
            public void onFail(int code, String msg) {
                mLoading.dismiss();
                if (code == 0) {
                    CommonToast.shortToast(mContext, R.string.link_collector_result_tip_success_reboot);
                    getDevSetInfo(0, false);
                } else {
                    CommonToast.shortToast(mContext, com.calmeto.smarthotwater.R.string.restart_fail);
                }
            }
        })).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
    }

    @Override
    public void onResume() {
        // The snapshot is refreshed on every resume, so device changes made in DevinfoData
        // elsewhere take effect here before the reload below.
        mItemData = DevinfoData.getInstance().getItemData();
        if (mItemData != null && mItemData.getDeviceName() != null) {
            tvName.setText(getStatus(DevinfoData.getInstance().getItemData().getDeviceStatus()) + " " + DevinfoData.getInstance().getItemData().getDeviceName());
        }
        // This second check rejects an empty name as well as a null one, and sets the same title
        // text as the first.
        if (DevinfoData.getInstance().getItemData() != null && !TextUtils.isEmpty(DevinfoData.getInstance().getItemData().getDeviceName())) {
            tvName.setText(getStatus(DevinfoData.getInstance().getItemData().getDeviceStatus()) + " " + DevinfoData.getInstance().getItemData().getDeviceName());
        }
        // Reloads all three groups, with the loading dialog shown for group 1 only.
        getDevSetInfo(0, true);
        super.onResume();
    }
}
