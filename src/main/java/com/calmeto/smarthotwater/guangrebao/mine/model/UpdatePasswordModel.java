/*
 * Changes a user's password: type 44 hashes the old and new passwords with Shutil.encryptToSHA,
 * adds the user id as a string, and posts the JSON to ResetPassword through the shared NetManager.
 */
package com.calmeto.smarthotwater.guangrebao.mine.model;

import android.content.Context;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.login.util.Shutil;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdatePasswordModel implements ICommonModel {
    private NetManager netManager = NetManager.getNetManager();
    private IService iService;


    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object[] params) {

        // Rebuilt on every call from the base URL read through the context.
        iService= NetManager.getNetService(UrlConstant.isUrl(context)+ ConstantsUrl.PPR);

        switch (type){
            case 44:
                // params[0] is the user id, params[1] the old password and params[2] the new one.
                // Both passwords must be Strings for the casts, and only their hashes go into the
                // request.
                BaseQueryMap updatePass= new BaseQueryMap().add("newPassword",Shutil.encryptToSHA((String) params[2]))
                        .add("oldPassword",Shutil.encryptToSHA((String) params[1]))
                        .add("userId",""+params[0]);
                String json = new Gson().toJson(updatePass);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                netManager.netWork(iService.ResetPassword(requestBody),presenter,44);
                break;
        }
    }

    @Override
    public void getDataWithLoadType(Context context, int type, int loadType, ICommonPresenter presenter, Object[] params) {

    }
}
