/*
 * Translates a request code plus an argument array into one IService call. The resulting
 * Observable, the presenter and the code are handed to NetManager.netWork. The service is looked
 * up again on each getData call, based on UrlConstant.isUrl(context). getDataWithLoadType has an
 * empty body.
 */
package com.calmeto.local.net;

import android.content.Context;

import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MonitoringScanModel implements ICommonModel {
    private NetManager netManager;
    private IService iService;

    public MonitoringScanModel() {
        netManager = NetManager.getNetManager();
        iService = NetManager.mIService;

    }

    @Override
    public void getData(Context context, int requestCode, ICommonPresenter presenter, Object[] objs) {
        // Overwrites the service taken from NetManager in the constructor, so the constructor's
        // value is only used if getData is never called.
        iService = NetManager.getNetService(UrlConstant.isUrl(context));
        Observable observable;
        // A request code not listed here matches no case, so no request is made and the presenter
        // is never called back.
        switch (requestCode) {
            case ApiConstants.LOGIN_COLLECTOR_META:
                Map<String, Object> map = new HashMap<>();
                // Reads objs[0], so objs must hold at least one element or this throws
                // ArrayIndexOutOfBoundsException.
                map.put("pn", objs[0]);
                observable = iService.getCollectorMetaLoadInfoPPrBody(map);
                netManager.netWork(observable, presenter, requestCode);
                break;
            case ApiConstants.NOT_LOGIN_COLLECTOR_META:
                // String.valueOf turns a null first argument into the text "null", which then
                // becomes the path segment.
                observable = iService.getCollectorMetaLoadInfo(String.valueOf(objs[0]));
                netManager.netWork(observable, presenter, requestCode);
                break;
            case ApiConstants.DOWNLOAD_PROTOCOLS:
                Map<String, Object> params = new HashMap<>();
                params.put("devcode", objs[0]);
                observable = iService.setProductDownLoad(params);
                netManager.netWork(observable, presenter, requestCode);
                break;
        }
    }

    @Override
    public void getDataWithLoadType(Context context, int requestCode, int loadType, ICommonPresenter presenter, Object[] objs) {

    }

}
