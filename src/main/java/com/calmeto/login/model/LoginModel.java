/*
 * Issues the login screen's network calls. getData first rebuilds its services from the context's
 * server URL, including one whose address carries the PPR suffix. It then switches on num: 100
 * logs in by account, 195 looks up an account by pn, and 55, 62 and 61 send user status and group
 * requests. Each call goes through NetManager with the presenter and num, so the response returns
 * tagged by that number. Other num values send nothing.
 */
package com.calmeto.login.model;

import android.content.Context;

import com.calmeto.IService;
import com.calmeto.NetManager;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.network.utils.SharedPrefrenceUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel implements ICommonModel {
    private NetManager netManager;
    private IService iService;
    private IService iService_TCode;
    private IService advert;

    public LoginModel() {
        netManager = NetManager.getNetManager();
        // Placeholder until getData, which always replaces it.
        iService = NetManager.mIService;
    }

    @Override
    public void getData(Context context, int num, ICommonPresenter commonPresenter, Object... data) {
        advert = NetManager.getNetService(UrlConstant.isUrl(context) + ConstantsUrl.PPR);

        iService = NetManager.getNetService(UrlConstant.isUrl(context));
        // The test flag in shared preferences picks between the develop and online TCODE
        // addresses.
        iService_TCode = NetManager.getNetService(SharedPrefrenceUtils.getBoolean(context, SpConfig.IS_TEST, false) ? ConstantsUrl.DevelopServer_TCODE : ConstantsUrl.Online_TCODE);

        switch (num) {
            case 100: //新版登录
                try {
                    JSONObject v2PwLog = new JSONObject();
                    // Case 100 expects at least three data entries. Password and checkCode are
                    // each left out when null, so one request serves both password and code login.
                    v2PwLog.put("account", data[0]);
                    if (data[1] != null)
                        v2PwLog.put("password", data[1]);
                    if (data[2] != null)
                        v2PwLog.put("checkCode", data[2]);

                    // Every login body carries the project name IOT.
                    v2PwLog.put("project", "IOT");

                    RequestBody v2PwLogBody = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            v2PwLog.toString());
                    // Sent through the PPR-suffixed service rather than the plain base URL.
                    netManager.netWork(advert.V2Login(v2PwLogBody), commonPresenter, num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 195:
                HashMap<String, Object> pprLoginData = new HashMap<>();
                pprLoginData.put("pn", data[0]);
                // Uses the plain base-URL service, not the PPR one.
                netManager.netWork(iService.getUserAccountByPN(pprLoginData), commonPresenter, num);
                break;
            case 55: //检查用户删除状态
                try {
                    JSONObject pprClear = new JSONObject();
                    pprClear.put("userId", data[0]);
                    RequestBody pprBody = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            pprClear.toString());
                    netManager.netWork(advert.CheckUserDeleteStatus(pprBody), commonPresenter, num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 62://查询用户登录的分组权限类型
                HashMap<String, Object> pprData = new HashMap<>();
                pprData.put("userId", data[0]);
                netManager.netWork(iService.isHasItemPPrBody(pprData), commonPresenter, num);
                break;
            case 61://用户处于选定的分组
                RequestBody requestBody;
                // The body is the same constant object on every call; data is not read in this
                // case.
                JSONObject curProject = new JSONObject();
                try {
                    curProject.put("businessId", 0);
                    curProject.put("isShow", true);
                    curProject.put("itemStatus", 0);
                    curProject.put("itemType", 0);
                    curProject.put("parentId", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), curProject.toString());
                netManager.netWork(iService.NewNewRequestProject(requestBody), commonPresenter, num);
                break;
        }
    }

    @Override
    public void getDataWithLoadType(Context context, int num, int loadType, ICommonPresenter commonPresenter, Object... data) {

    }


}
