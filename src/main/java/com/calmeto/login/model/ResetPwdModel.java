/*
 * Sends the password reset request. getData rebuilds the service from the context's server URL and
 * sets projectId and number per server. For num 103 it posts the new password, check code and user
 * id as JSON, and the presenter gets the result tagged with 103. Other num values send nothing.
 */
package com.calmeto.login.model;

import android.content.Context;

import com.calmeto.IService;
import com.calmeto.NetManager;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdModel implements ICommonModel {

    private NetManager netManager;
    private IService iService;
    private String projectId = "15";
    private String number = "26";

    public ResetPwdModel() {
        netManager = NetManager.getNetManager();
    }

    @Override
    public void getData(Context context, int num, ICommonPresenter commonPresenter, Object... data) {
        iService = NetManager.getNetService(UrlConstant.isUrl(context));
        // The develop server gets 8 and 30, and online restores 15 and 26. Any other URL keeps
        // whatever the previous call left.
        if (UrlConstant.isUrl(context).equals(ConstantsUrl.DevelopServer)) {
            projectId = "8";
            number = "30";
        } else if (UrlConstant.isUrl(context).equals(ConstantsUrl.Online)) {
            projectId = "15";
            number = "26";
        }
        switch (num) {
            case 103: //重置密码
                JSONObject jsonObject = new JSONObject();
                try {
                    // The data order is new password, check code, then userId at index 2.
                    jsonObject.put("userId", data[2]).put("newPassword", data[0]).put("checkCode", data[1]);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    netManager.netWork(iService.V2ResetPwd(body), commonPresenter, num);
                } catch (JSONException e) {
                    // On a JSON error the request is skipped and only the stack trace is printed.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void getDataWithLoadType(Context context, int num, int loadType, ICommonPresenter commonPresenter, Object... data) {

    }


}
