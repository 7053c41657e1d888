/*
 * Asks the main service whether a user may log out: type 1031 sends params[0] as userId in a JSON
 * body and hands the call to the shared NetManager.
 */
package com.calmeto.smarthotwater.guangrebao.mine.model;

import android.content.Context;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;
import com.calmeto.smarthotwater.guangrebao.mine.util.MyUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RequestLogoutCountModel implements ICommonModel {
    private NetManager netManager;
    private IService iService;


    public RequestLogoutCountModel() {
        netManager = NetManager.getNetManager();
        // This service lasts only until the first getData call, which replaces it with one built
        // from the context's base URL.
        iService = NetManager.mIService;
    }

    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object[] params) {

        iService = NetManager.getNetService(UrlConstant.isUrl(context) + ConstantsUrl.PPR);

        switch (type) {
            // Other type codes send nothing.
            case 1031:
                HashMap<String, Object> objectMap = new HashMap<>();
                objectMap.put("userId", params[0]);
                RequestBody body = MyUtil.getBody(new Gson().toJson(objectMap));
                netManager.netWork(iService.CheckAllowlogOut(body), presenter, 1031);
                break;

        }
    }

    /**
     * Empty; this model has no load-typed request.
     */
    @Override
    public void getDataWithLoadType(Context context, int type, int loadType, ICommonPresenter presenter, Object[] params) {

    }


}
