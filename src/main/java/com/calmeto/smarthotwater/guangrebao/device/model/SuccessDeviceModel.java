/*
 * Requests one page of the device list for request code 74 through getDataWithLoadType. It builds
 * a query map of optional filters and passes loadType on to NetManager with the callback. getData
 * does nothing, and any other request code sends nothing.
 */
package com.calmeto.smarthotwater.guangrebao.device.model;

import android.content.Context;

import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;

import java.util.HashMap;

public class SuccessDeviceModel implements ICommonModel {
    private IService iService;
    private NetManager netManager = NetManager.getNetManager();

    public SuccessDeviceModel() {
        iService = NetManager.mIService;
    }

    @Override
    public void getDataWithLoadType(Context context, int requestCode, int loadType, ICommonPresenter callback, Object[] params) {
        iService = NetManager.getNetService(UrlConstant.isUrl(context));

        switch (requestCode) {
            /**
             * 分页查询设备列表
             */
            case 74:
                // params[0] is the page number and must be an Integer; the page size is fixed at
                // 15.
                int current = (int) params[0];
                HashMap<String, Object> tempMap = new HashMap<>();

                if (!"".equals(String.valueOf(params[1]))) {
                    tempMap.put("search", params[1]);
                }
                // Each filter is skipped when its text form is "-1", and search is skipped only
                // when it is the empty string. For example, params {1, "", -1, 2, -1} requests
                // page 1 with only deviceStatus 2.
                if (!"-1".equals(String.valueOf(params[2]))) {
                    tempMap.put("devTypeId", params[2]);
                }
                if (!"-1".equals(String.valueOf(params[3]))) {
                    tempMap.put("deviceStatus", params[3]);
                }
                if (!"-1".equals(String.valueOf(params[4]))) {
                    tempMap.put("pid", params[4]);
                }
                netManager.netWork(iService.getlistTDeviceInfoPPrBody(current,15,tempMap), callback, requestCode,loadType);
                break;
        }
    }

    @Override
    public void getData(Context context, int requestCode, ICommonPresenter callback, Object[] params) {

    }
}
