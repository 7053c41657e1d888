/*
 * Product selection requests. getData picks the service for the current Context and turns the type
 * code and positional varargs into a query map where one is needed. It then hands the call, the
 * presenter and the type to NetManager.netWork. Each handled code maps to exactly one service
 * call, and an unknown code sends nothing.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.model;

import android.content.Context;

import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;

import java.util.HashMap;

/**
 * 产品选择的model
 */
public class ProductSelectionModel implements ICommonModel {
    private NetManager netManager;
    private IService iService;

    public ProductSelectionModel() {
        this.netManager = NetManager.getNetManager();
        this.iService = NetManager.mIService;
    }

    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object... arg) {

        iService = NetManager.getNetService(UrlConstant.isUrl(context));

        // A new map is made inside each case, so a request never carries keys from an earlier one.
        HashMap<String, Object> map;

        switch (type) {
            case 1003:
                netManager.netWork(iService.getLoginBrandList(), presenter, type);
                break;
            // 1004 and 1008 send the same single-key bizType map, but to different endpoints.
            case 1004:
                map = new HashMap<>();
                map.put("bizType", arg[0]);
                netManager.netWork(iService.getLoginDeviceTypeList(map), presenter, type);
                break;
            case 1006:
                map = new HashMap<>();
                // arg[1] must be an Integer, because a null fails on unboxing. A value of 0 means
                // no brand filter, so brand and brandId are both left out; for example, args ("X",
                // 0, ...) send no brand keys.
                if ((int) arg[1] != 0) {
                    map.put("brand", arg[0]);
                    map.put("brandId", arg[1]);
                }
                // Unlike 1009, null filters are left out here rather than sent.
                if (arg[2] != null) map.put("deviceType", arg[2]);
                if (arg[3] != null) map.put("industryId", arg[3]);
                if (arg[4] != null) map.put("productNameOrId", arg[4]);
                netManager.netWork(iService.getLoginStorageList(map), presenter, type);
                break;
            case 1007:// 设置产品
                map = new HashMap<>();
                map.put("devcode", arg[0]);
                netManager.netWork(iService.setProductDownLoad(map), presenter, type);
                break;

            case 1005:// 获取行业
                netManager.netWork(iService.getIndustryList(), presenter, type);
                break;
            case 1011:// 品牌

                netManager.netWork(iService.getBrandList(), presenter, type);
                break;
            case 1008:// 设配类型

                map = new HashMap<>();
                map.put("bizType", arg[0]);
                netManager.netWork(iService.getDeviceTypeList(map), presenter, type);
                break;
            case 1009:// 产品列表
                map = new HashMap<>();
                if ((int) arg[1] != 0) {
                    map.put("brand", arg[0]);
                    map.put("brandId", arg[1]);
                }
                // These three keys are put even when their arguments are null.
                map.put("deviceType", arg[2]);
                map.put("industryId", arg[3]);
                map.put("productNameOrId", arg[4]);
                netManager.netWork(iService.getStorageList(map), presenter, type);
                break;
            case 1010:// 行业列表
                netManager.netWork(iService.getAppIndustryList(), presenter, type);
                break;
            case 1012:
                map = new HashMap<>();
                // brandId and productName are optional, but protocol from arg[2] is always put.
                if (arg[0] != null) {
                    map.put("brandId", arg[0]);
                }
                if (arg[1] != null) {
                    map.put("productName", arg[1]);
                }
                map.put("protocol", arg[2]);
                netManager.netWork(iService.getProtocolProduct(map), presenter, type);
                break;
        }
    }


    /**
     * No-op: load-type requests are ignored.
     */
    @Override
    public void getDataWithLoadType(Context context, int typeLoad, int type, ICommonPresenter presenter, Object... arg) {

    }
}
