/*
 * Builds collector configuration requests. getData swaps in the service chosen by the
 * Context-based URL check, maps the numeric type to one service call, and passes that call with
 * the presenter and the same type to NetManager.netWork. Type 1031 lists all collector types and
 * 1032 lists brands; any other type sends nothing.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.model;

import android.content.Context;

import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;

import java.util.HashMap;

public class CollecotrConFigureModel implements ICommonModel {
    private NetManager netManager;
    private IService iService;

    public CollecotrConFigureModel() {
        this.netManager = NetManager.getNetManager();
        this.iService = NetManager.mIService;
    }

    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object... arg) {
        // Replaced on every call, so the value set in the constructor only serves until the first
        // request.
        iService = NetManager.getNetService(UrlConstant.isUrl(context));
        switch (type) {
            case 1031:
                netManager.netWork(iService.AllCollecotrType(), presenter, type);
                break;
            case 1032:
                HashMap<String, Object> map = new HashMap<>();
                // A null arg[0] leaves devtype out, while arg[1] is put even when null, so at
                // least two arguments must be passed.
                if (arg[0] != null) {
                    map.put("devtype", arg[0]);
                }
                map.put("devbrandName", arg[1]);
                netManager.netWork(iService.CollecotrBrand(map), presenter, type);
                break;

        }

    }

    /**
     * No-op: this model ignores load-type requests.
     */
    @Override
    public void getDataWithLoadType(Context context, int typeLoad, int type, ICommonPresenter presenter, Object... arg) {

    }
}
