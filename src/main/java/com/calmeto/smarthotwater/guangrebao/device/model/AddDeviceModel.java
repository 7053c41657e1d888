/*
 * Builds network requests for the add-device flow, chosen by request code inside getData. Each
 * case packs the caller's positional params into a JSON body or query map, then hands the
 * resulting call to NetManager together with the callback and request code. Each getData call
 * first rebuilds two service instances from the context's base URL: one plain, and one with
 * ConstantsUrl.PPR appended. This way the host follows whatever UrlConstant.isUrl returns at that
 * moment. getDataWithLoadType does nothing, and a request code with no case sends nothing.
 */
package com.calmeto.smarthotwater.guangrebao.device.model;

import android.content.Context;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.smarthotwater.HotApplication;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;
import com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo;
import com.calmeto.smarthotwater.guangrebao.mine.model.BaseQueryMap;
import com.calmeto.smarthotwater.guangrebao.mine.util.MyUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddDeviceModel implements ICommonModel {
    /**
     * Built with the PPR path appended; only the saved-account request, code 3, uses it.
     */
    private IService service;
    private IService iService;
    /**
     * Obtained once per model from NetManager.getNetManager() and used for every request this
     * model sends.
     */
    private NetManager netManager = NetManager.getNetManager();

    public AddDeviceModel() {
        // getData replaces this at its start, so no request uses the value set here.
        iService = NetManager.mIService;
    }

    @Override
    public void getDataWithLoadType(Context context, int requestCode, int loadType, ICommonPresenter callback, Object[] params) {

    }

    @Override
    public void getData(Context context, int requestCode, ICommonPresenter callback, Object[] params) {
        // Rebuilding both services on every call keeps requests on the URL the context currently
        // selects.
        iService = NetManager.getNetService(UrlConstant.isUrl(context));
        service = NetManager.getNetService(UrlConstant.isUrl(context) + ConstantsUrl.PPR);
        switch (requestCode) {
            /**
             * 用已保存的账号密码获取账户信息
             */
            case 3:
                // Reads the saved account and password from shared preferences and posts them as a
                // JSON object with the keys account and password.
                String account = SharedPrefrenceUtils.getString(HotApplication.getFrameApplicationContext(), SpConfig.user);
                String password = SharedPrefrenceUtils.getString(HotApplication.getFrameApplicationContext(), SpConfig.password);
                BaseQueryMap loginMap = new BaseQueryMap().add("account", account).add("password", password);
                String loginJson = new Gson().toJson(loginMap);
                RequestBody loginBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginJson);
                netManager.netWork(service.Mine(loginBody), callback, requestCode);
                break;
            /**
             * 查找pn
             */
            case 171:
                HashMap<String, Object> Mpn = new HashMap<>();
                Mpn.put("pn",params[0]);
                String pnjos = new Gson().toJson(Mpn);
                RequestBody requestBodypn = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pnjos);
                // The inclusionBound flag goes as the string "false" in a separate query map,
                // while the pn goes in the JSON body.
                HashMap<String, Object> qMap = new HashMap<>();
                qMap.put("inclusionBound", "false");
                netManager.netWork(iService.filtrationOfPn(requestBodypn,qMap), callback, requestCode);
                break;
            /**
             * 查询分组树形结构
             */
            case 185:

                HashMap<String, Object> qMap2 = new HashMap<>();
                qMap2.put("isShow", true);
                qMap2.put("parentId", params[0]);
                String jsonRequestBody1 = new Gson().toJson(qMap2);

                RequestBody requestBodyLogin1 = MyUtil.getBody(jsonRequestBody1);
                // Unlike most cases, this one goes through netWorkByObserver, as does code 196.
                netManager.netWorkByObserver(iService.getProjectGroupTreeListPPrBody(requestBodyLogin1), callback, requestCode);

                break;
            /**
             * 查询添加设备默认信息
             */
            case 183:
                // String.valueOf turns any param into text, so a null param is sent as the text
                // "null".
                netManager.netWork(iService.getCollectorMetaLoadInfo(String.valueOf(params[0])), callback, requestCode);
                break;
            /**
             * 按pn查询添加设备默认信息
             */
            case 84:
                HashMap<String, Object> qMap9 = new HashMap<>();
                qMap9.put("pn",params[0]);
                netManager.netWork(iService.getCollectorMetaLoadInfoPPrBody(qMap9), callback, requestCode);
                break;
            /**
             *  查询项目详细信息
             */
            case 68:
                netManager.netWork(iService.getProjectDetailsBasicInfoPPrBody(String.valueOf(params[0])), callback, requestCode);
                break;
            /**
             * 添加设备
             */
            case 179:
                // Positions are fixed: businessId, customerCode, deviceDTO, itemBusinessId,
                // itemType and timeZone come from params 0 to 5.
                HashMap<String, Object> newMap = new HashMap<>();
                newMap.put("businessId", params[0]);
                newMap.put("customerCode", params[1]);
                newMap.put("deviceDTO", params[2]);
                newMap.put("itemBusinessId", params[3]);
                newMap.put("itemType", params[4]);
                newMap.put("timeZone", params[5]);
                String value = new Gson().toJson(newMap);
                RequestBody requestBodyLogin = MyUtil.getBody(value);
                netManager.netWork(iService.addDeviceInfo(requestBodyLogin), callback, requestCode);
                break;
            /**
             * 添加设备
             */
            case 186:
                // Same as code 179, but with pid inserted at params[5], which shifts timeZone to
                // params[6]. Callers must use this seven-slot order.
                HashMap<String, Object> newMap2 = new HashMap<>();
                newMap2.put("businessId", params[0]);
                newMap2.put("customerCode", params[1]);
                newMap2.put("deviceDTO", params[2]);
                newMap2.put("itemBusinessId", params[3]);
                newMap2.put("itemType", params[4]);
                newMap2.put("pid", params[5]);
                newMap2.put("timeZone", params[6]);
                String value2 = new Gson().toJson(newMap2);
                RequestBody requestBodyLoginppr = MyUtil.getBody(value2);
                netManager.netWork(iService.addDeviceProjectInfo(requestBodyLoginppr), callback, requestCode);
                break;
            /**
             * 添加设备
             */
            case 80:
                // These casts require Integers. A null here throws a NullPointerException at
                // intValue below, and any other type throws a ClassCastException.
                Integer devcode = (Integer) params[3];
                Integer pitemTypeId = (Integer) params[6];
                HashMap<String, Object> newMap3 = new HashMap<>();
                newMap3.put("pn", params[0]);
                newMap3.put("baudrate", params[1]);
                newMap3.put("customerCode", params[2]);
                newMap3.put("devcode", devcode.intValue());
                newMap3.put("devcodeBind", params[4]);
                // The value -1, passed either as a number or as the string "-1", means no entrance
                // model, and the key is left out. For example, params[5] = 2 sends entranceModel
                // 2.
                if (!"-1".equals(String.valueOf(params[5]))) {
                    newMap3.put("entranceModel", params[5]);
                }
                newMap3.put("pitemTypeId", pitemTypeId.intValue());
                newMap3.put("extra", params[7]);
                // Unchecked cast. The list is sent only when it is non-null and has at least one
                // entry, so an empty list omits multiDevice entirely.
                ArrayList<AccessDeviceOneInfo.AccessDeviceBean> accessDeviceBeanArrayList = (ArrayList<AccessDeviceOneInfo.AccessDeviceBean>) params[8];
                if (accessDeviceBeanArrayList!=null&&accessDeviceBeanArrayList.size()!=0){
                    newMap3.put("multiDevice", accessDeviceBeanArrayList);
                }

                String value3 = new Gson().toJson(newMap3);
                RequestBody requestBodyLoginppr3 = MyUtil.getBody(value3);
                netManager.netWork(iService.addDeviceInfoPPrBody(requestBodyLoginppr3), callback, requestCode);
                break;
            /**
             *  查询设备分组树结构
             */
            case 196:
                HashMap<String, Object> tempMap8 = new HashMap<>();
                // groupId is optional and skipped when params[1] is null, while bizTypeId and
                // itemTypeId are always put in the map.
                tempMap8.put("bizTypeId", params[0]);
                //分组Id
                if (params[1] != null)
                    tempMap8.put("groupId", params[1]);
                tempMap8.put("itemTypeId", params[2]);
                netManager.netWorkByObserver(iService.getProjectGroupTreeList(tempMap8), callback, requestCode);

                break;
            /**
             * 获取协议产品
             */
            case 1012:
                HashMap<String, Object> protomap = new HashMap<>();
                // query and productName are added only when non-null, while protocol is always put
                // in the map.
                if (params[0] != null)
                    protomap.put("query", params[0]);
                if (params[1] != null)
                    protomap.put("productName", params[1]);
                protomap.put("protocol", params[2]);
                netManager.netWork(iService.getProtocolProduct(protomap), callback, requestCode);

                break;
        }
    }
}
