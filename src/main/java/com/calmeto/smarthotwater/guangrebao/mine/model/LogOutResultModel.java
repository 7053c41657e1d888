/*
 * Sends a log-out request for one user: type 57 wraps params[0] as userId in a JSON body and
 * passes the call to the shared NetManager with code 57.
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

import okhttp3.RequestBody;

public class LogOutResultModel implements ICommonModel {
    private NetManager netManager = NetManager.getNetManager();
    private IService service;

    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object[] params) {
        // The service is rebuilt on every call from the base URL read through the context.
        service = NetManager.getNetService(UrlConstant.isUrl(context) + ConstantsUrl.PPR);
        // Any type other than 57 sends nothing.
        switch (type) {
            case 57:
                BaseQueryMap objectMap = new BaseQueryMap();
                objectMap.add("userId", params[0]);
                RequestBody parameters = MyUtil.getBody(new Gson().toJson(objectMap));
                netManager.netWork(service.LogOutUser(parameters), presenter, 57);
                break;
        }
    }

    @Override
    public void getDataWithLoadType(Context context, int type, int loadType, ICommonPresenter presenter, Object[] params) {

    }
}
