/*
 * Static helpers for the add-device flow: a bottom popup listing several devices, a project-picker
 * dialog, and the add-device request sent through a presenter. setMultipleDeviceWindow keeps its
 * window in the static popupWindow field. Both project pickers dismiss that same window on
 * confirm, so they expect it to have been shown first. IntoSelectProject feeds the confirmed
 * project straight into addDevices, while selectProject hands it to the caller's listener.
 * addDevices either builds a new request body from the collector info or forwards an existing
 * AdditionalInfo, and chooses the presenter request by which case applies.
 */
package com.calmeto.smarthotwater.guangrebao.device;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.calmeto.base.ui.CommonPresenter;
import com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.AddDeviceToProjectItemData;
import com.calmeto.smarthotwater.guangrebao.device.bean.AdditionalInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.DeviceDTOInfo;
import com.calmeto.smarthotwater.guangrebao.device.pop.AddDeviceListener;
import com.calmeto.smarthotwater.guangrebao.device.pop.DismissDeviceListener;
import com.calmeto.smarthotwater.guangrebao.device.pop.MultipleDeviceView;
import com.calmeto.smarthotwater.guangrebao.device.pop.SelectProjectListener;
import com.calmeto.smarthotwater.guangrebao.device.pop.SelectProjectPop;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * One shared window for the multiple-device popup; the callbacks built here and in the project
     * pickers read this field when they fire, not when they are created.
     */
    public static PopupWindow popupWindow;

    public static void setMultipleDeviceWindow(Activity context, List<AccessDeviceOneInfo.AccessDeviceBean> mAccessDeviceBeanList, AddDeviceListener listener, DismissDeviceListener listener1) {
        // Only forgets any earlier window; it is not dismissed here.
        if (popupWindow != null) {
            popupWindow = null;
        }

        // The view gets three callbacks: one passes the chosen devices to listener.addDevice, one
        // calls listener.close and then dismisses, and one only dismisses. The lambdas read
        // popupWindow when they run, and by then the assignment below has happened.
        MultipleDeviceView multipleDeviceView = new MultipleDeviceView(context, mAccessDeviceBeanList, new MultipleDeviceView.IntoWindowListener() {
            @Override
            public void intoWindow(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> mAccessDeviceBeanList) {
               if (listener != null){
                    listener.addDevice(mAccessDeviceBeanList);
                }
            }
        }, () -> {
            if (listener != null){
                listener.close();
            }
            popupWindow.dismiss();
        }, () -> popupWindow.dismiss());

        // Full width, and the decor view's height less 126 dp, so a strip at the top stays
        // uncovered; e.g. a 2000 px decor at density 3 gives 2000 - 378 = 1622 px.
        popupWindow = new PopupWindow(multipleDeviceView, ViewGroup.LayoutParams.MATCH_PARENT, context.getWindow().getDecorView().getHeight() - SizeUtils.dp2px(126), true);
        //设置popupWindow可聚焦
        popupWindow.setFocusable(true);
        // 在外点击不消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // However the window is dismissed, full opacity comes back before listener1 is told.
        popupWindow.setOnDismissListener(() -> {
            setAlpha(context, 1.0f);
            if (listener1 != null){
                listener1.dismiss();
            }
        });
        // Dims the activity window to half opacity while the popup is up.
        setAlpha(context, 0.5f);
    }

    /**
     * Shows the project list in a dialog that neither the back key nor an outside tap can close.
     * Only the five-argument confirm callback acts: it dismisses the multiple-device window and
     * passes the chosen project to selectProjectListener.
     */
    public static void selectProject(Context context, List<AddDeviceToProjectItemData> selectProjectBeanArrayList, SelectProjectListener selectProjectListener) {
        SelectProjectPop selectProjectPop = new SelectProjectPop(context, selectProjectBeanArrayList);
        selectProjectPop.setCustomConfirmListener(new SelectProjectPop.ConfirmListener() {
            @Override
            public void onListener(int position) {

            }

            @Override
            public void onListener(String parametersName, int parameters, int itemBusinessId, int itemTypeId, int timezone) {
                popupWindow.dismiss();
                if (selectProjectListener != null){
                    selectProjectListener.selectProject(parametersName, parameters, itemBusinessId, itemTypeId, timezone);
                }
            }

            @Override
            public void onOtherListener() {

            }
        });
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)     //设置是否自动弹出软件盘

                .isViewMode(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(selectProjectPop)
                .show();
    }
    /**
     * Changes the alpha of the whole activity window through its layout params, which must be set
     * back for the change to apply.
     */
    private static void setAlpha(Activity context, float v) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = v;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Same dialog as selectProject, but the confirmed project goes straight to addDevices with
     * deviceType true, so the chosen project's ids replace the collector's.
     */
    public static void IntoSelectProject(Context context, CommonPresenter mPresenter, AdditionalInfo bean,
                                         AccessDeviceOneInfo mCollectorInfo, int protocolId,
                                         int productId, String pnCode, String mEntranceModel,
                                         ArrayList<AccessDeviceOneInfo.AccessDeviceBean> mAccessDeviceBeans, List<AddDeviceToProjectItemData> selectProjectBeanArrayList) {
        SelectProjectPop selectProjectPop = new SelectProjectPop(context, selectProjectBeanArrayList);
        selectProjectPop.setCustomConfirmListener(new SelectProjectPop.ConfirmListener() {
            @Override
            public void onListener(int position) {

            }

            @Override
            public void onListener(String parametersName, int parameters, int itemBusinessId, int itemTypeId, int timezone) {
                popupWindow.dismiss();
                addDevices(context, mPresenter, bean, mCollectorInfo, protocolId, productId, timezone, pnCode, parameters, itemBusinessId, itemTypeId, parametersName, true, mEntranceModel, mAccessDeviceBeans);
            }

            @Override
            public void onOtherListener() {

            }
        });
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)     //设置是否自动弹出软件盘
                .isViewMode(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(selectProjectPop)
                .show();
    }

    /**
     * With no existing bean, builds a new extra-info object and device body and sends one request.
     * With a bean, only sets its product id and sends a different request that carries the raw
     * fields. In both cases a devcode of 0 on the collector falls back to protocolId.
     */
    public static void addDevices(Context context, CommonPresenter mPresenter, AdditionalInfo bean,
                                  AccessDeviceOneInfo mCollectorInfo,
                                  int protocolId, int productId, int timezone, String pnCode, int parameters, int itemBusinessId, int itemTypeId,
                                  String parametersName, boolean deviceType, String entranceModel, ArrayList<AccessDeviceOneInfo.AccessDeviceBean> mAccessDeviceBeans) {


        if (bean == null) {
            AdditionalInfo additionalInfo = new AdditionalInfo();
            // Raw offset of the phone's default zone in milliseconds, without daylight saving;
            // e.g. UTC+8 gives 28,800,000, which the /1000 below turns into 28,800 seconds.
            long projectTimezone = (TimeZone.getDefault().getRawOffset());
            if (mAccessDeviceBeans != null && mAccessDeviceBeans.size() != 0) {
                // The alias comes from the first device only; a null or empty list leaves it
                // unset.
                additionalInfo.setAlias(mAccessDeviceBeans.get(0).alias);
            }
            // A timezone of 0 is taken as none given, so the phone's offset is used; the same rule
            // is applied again to the request argument below.
            if (timezone == 0) {
                additionalInfo.setTimezone((int) (projectTimezone / 1000));
            } else {
                additionalInfo.setTimezone(timezone);
            }
            additionalInfo.setProductId(productId);
            additionalInfo.setItemTypeId(mCollectorInfo.itemTypeId);
            additionalInfo.setItemBusinessId(mCollectorInfo.bizType);

            DeviceDTOInfo deviceDTOInfo = new DeviceDTOInfo();
            deviceDTOInfo.setPn(pnCode);
            // Reads the first address entry, so devAddressStatus must hold at least one item.
            deviceDTOInfo.setDevaddr(mCollectorInfo.devAddressStatus.get(0).devaddr);
            deviceDTOInfo.setBaudrate(mCollectorInfo.baudrate);
            deviceDTOInfo.setCustomerCode(mCollectorInfo.customerCode);
            deviceDTOInfo.setDevcode(mCollectorInfo.devcode == 0 ? protocolId : mCollectorInfo.devcode);
            deviceDTOInfo.setPitemTypeId(mCollectorInfo.itemTypeId);
            deviceDTOInfo.setDevcodeBind(false);
            // The entrance model is fixed to 0 here; the entranceModel argument is sent only on
            // the bean branch.
            deviceDTOInfo.setEntranceModel(0);
            deviceDTOInfo.setExtra(additionalInfo);
            deviceDTOInfo.setMultiDevice(mAccessDeviceBeans);
            // deviceType chooses the ids. True sends the picked project's parameters,
            // itemBusinessId and itemTypeId; false sends the collector's bizType in both id slots
            // and its itemTypeId.
            mPresenter.getData(context, 186, deviceType ? parameters : mCollectorInfo.bizType, mCollectorInfo.customerCode, deviceDTOInfo, deviceType ? itemBusinessId : mCollectorInfo.bizType, deviceType ? itemTypeId : mCollectorInfo.itemTypeId, parametersName, timezone == 0 ? projectTimezone / 1000 : timezone);
        } else {
            bean.setProductId(productId);
            // Timezone, parameters, the item ids and parametersName are not sent on this branch;
            // the existing bean carries the extra data.
            mPresenter.getData(context, 80, pnCode, mCollectorInfo.baudrate, mCollectorInfo.customerCode, mCollectorInfo.devcode == 0 ? protocolId : mCollectorInfo.devcode, false, entranceModel, mCollectorInfo.itemTypeId, bean, mAccessDeviceBeans);
        }
    }
}
