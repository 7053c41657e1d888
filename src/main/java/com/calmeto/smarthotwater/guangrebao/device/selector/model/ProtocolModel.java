/*
 * Protocol requests for the protocol selection screen. getData chooses the service for the current
 * Context and sends one of two requests: the default protocol list for a collector brand (1030) or
 * a protocol download by device code (1007). Both go through NetManager.netWork with the presenter
 * and type so the reply can be routed back.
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
 * 协议的model
 */
public class ProtocolModel implements ICommonModel {
    private NetManager netManager;
    private IService iService;

    public ProtocolModel() {
        this.netManager = NetManager.getNetManager();
        this.iService = NetManager.mIService;
    }

    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object... arg) {

        iService = NetManager.getNetService(UrlConstant.isUrl(context));

        HashMap<String, Object> map;

        switch (type) {
            case 1030:
                map = new HashMap<>();
                map.put("devbrand", arg[0]);
                // devbrand is always sent, and devtype is sent only when it is not null.
                if (arg[1] != null) map.put("devtype", arg[1]);
                netManager.netWork(iService.CollecotrProtocol(map), presenter, type);
                break;
            // Sends the same setProductDownLoad request as ProductSelectionModel does for 1007,
            // keyed by the devcode in arg[0].
            case 1007:
                map = new HashMap<>();
                map.put("devcode", arg[0]);
                netManager.netWork(iService.setProductDownLoad(map), presenter, type);
                break;
        }
    }


    @Override
    public void getDataWithLoadType(Context context, int typeLoad, int type, ICommonPresenter presenter, Object... arg) {

    }
}
