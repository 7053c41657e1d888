/*
 * Builds and sends three requests chosen by the type code: an email verification code (8), a phone
 * verification code (9) and a user deletion (56). Each getData call first rebuilds the services
 * from the base URL read through the context and sets projectId and number for that server; these
 * stay in fields and feed the email and phone branches. Every branch hands its call, the presenter
 * and the same type code to the shared NetManager.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogOutModel implements ICommonModel {
    private NetManager netManager = NetManager.getNetManager();
    private IService service;

    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object[] params) {
        // The services are looked up again on every call, so a server change made through the
        // context applies from the next request.
        service = NetManager.getNetService(UrlConstant.isUrl(context) + ConstantsUrl.PPR);
        iServicePhone = NetManager.getNetService(UrlConstant.phoneUrl(context));
        iServiceEmail = NetManager.getNetService(UrlConstant.emailUrl(context));

        // A URL matching neither server leaves projectId and number as the last call set them,
        // starting from "15" and "26".
        if (UrlConstant.isUrl(context).equals(ConstantsUrl.TestServer)) {
            projectId = "8";
            number = "6";
        } else if (UrlConstant.isUrl(context).equals(ConstantsUrl.Online)) {
            projectId = "15";
            number = "26";
        }

        switch (type) {
            case 8:
                // In the email payload params[0] is the address and params[2] the locale;
                // params[1] is not read in this branch.
                JSONObject mail = new JSONObject();
                JSONArray dto = new JSONArray();
                try {
                    dto.put("注册");
                    mail.put("projectId", projectId);
                    mail.put("countryCode", "86");
                    mail.put("applicationId", "1");
                    mail.put("number", number);
                    mail.put("email", params[0]);
                    mail.put("i18n", params[2]);
                    mail.put("dto", dto);
                    // body lives in a field so the call after the try block can reach it.
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mail.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                netManager.netWork(iServiceEmail.getEmailCode(body), presenter, 8);
                break;

            case 9:

                // In the phone query params[0] is the number and params[1] the country code; the
                // locale is fixed to zh_CN.
                BaseQueryMap phone = new BaseQueryMap();
                phone.add("countryCode", params[1])
                        .add("applicationId", 1)
                        .add("i18n", "zh_CN")
                        .add("projectId", projectId)
                        .add("number", number)
                        .add("phone", params[0])
                        .add("smsTypeId", 9);
                netManager.netWork(iServicePhone.getPhoneCode(phone), presenter, 9);
                break;

            case 56:
                // params[0] is the user id and params[1] the password, sent unchanged as JSON.
                HashMap<String, Object> objectMap = new HashMap<>();
                objectMap.put("userId", params[0]);
                objectMap.put("password", params[1]);
                RequestBody body = MyUtil.getBody(new Gson().toJson(objectMap));
                netManager.netWork(service.DeleteUser(body), presenter, 56);
                break;
        }
    }

    @Override
    public void getDataWithLoadType(Context context, int type, int loadtype, ICommonPresenter presenter, Object[] params) {

    }

    private RequestBody body;
    private String projectId = "15";
    private String number = "26";
    private IService iServicePhone;
    private IService iServiceEmail;

}
