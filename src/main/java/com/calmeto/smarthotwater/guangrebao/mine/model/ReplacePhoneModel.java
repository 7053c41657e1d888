/*
 * Handles changing the account phone number. Type 9 asks the phone service for an SMS code, and
 * type 47 submits that code with the new number to the main service. Before dispatch, getData sets
 * projectId and number from the server URL. In both requests the country code follows the app
 * language.
 */
package com.calmeto.smarthotwater.guangrebao.mine.model;

import android.content.Context;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;
import com.calmeto.smarthotwater.guangrebao.mine.util.MyUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ReplacePhoneModel implements ICommonModel {
    private NetManager netManager = NetManager.getNetManager();
    private IService iService;
    private IService iServicePhone;

    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object[] params) {
        iService= NetManager.getNetService(UrlConstant.isUrl(context)+ ConstantsUrl.PPR);
        iServicePhone= NetManager.getNetService(UrlConstant.phoneUrl(context));

        // Both known servers set number to "6", replacing the field's initial "26"; an unknown URL
        // keeps the previous values.
        if (UrlConstant.isUrl(context).equals(ConstantsUrl.TestServer)) {
             projectId = "8";
             number = "6";
        } else if (UrlConstant.isUrl(context).equals(ConstantsUrl.Online)) {
             projectId = "15";
             number = "6";
        }

        switch (type){
            case 47:

                HashMap<String, Object> objectMap = new HashMap<>();
                // params[0] is the code and params[1] the new phone number.
                objectMap.put("checkCode", params[0]);
                objectMap.put("userPhone", params[1]);
                objectMap.put("number",number);
                // "86" when LanguageUtil.checkLanguageZh returns true, "1" otherwise.
                objectMap.put("countryCode", LanguageUtil.checkLanguageZh()?"86":"1");
                RequestBody body = MyUtil.getBody(new Gson().toJson(objectMap));
                netManager.netWork(iService.ReplacePhoneNum(body),presenter,47);

                break;

            case 9:
                HashMap<String, Object> objectMap1 = new HashMap<>();
                // params[0] is the phone number; the query goes as a plain map, not a JSON body,
                // with smsTypeId 5 where LogOutModel sends 9.
                objectMap1.put("phone", params[0]);
                objectMap1.put("countryCode", LanguageUtil.checkLanguageZh()?"86":"1");
                objectMap1.put("projectId", projectId);
                objectMap1.put("applicationId", 1);
                objectMap1.put("i18n", "zh_CN");
                objectMap1.put("number",number);
                objectMap1.put("smsTypeId", 5);
                netManager.netWork(iServicePhone.getPhoneCode(objectMap1), presenter, 9);
                break;
        }
    }
    @Override
    public void getDataWithLoadType(Context context, int type, int loadType, ICommonPresenter presenter, Object[] params) {

    }


    private String projectId = "15";
    private String number = "26";

}
