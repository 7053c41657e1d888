/*
 * Sends the two requests for changing the account email. Type 8 asks the email service for a code,
 * and type 48 submits that code with the new address to the main service. Both read number, which
 * getData sets from the server URL before dispatch and keeps in a field between calls.
 */
package com.calmeto.smarthotwater.guangrebao.mine.model;

import android.content.Context;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplaceEmailModel implements ICommonModel {
    private NetManager netManager = NetManager.getNetManager();
    private IService iService;
    private   String projectId="15";
    private   String number="26";
    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object[] params) {
        iService= NetManager.getNetService(UrlConstant.isUrl(context)+ConstantsUrl.PPR);
        // The email service uses the same base URL as the main one, with the EMAIL path appended.
        iServiceEmail= NetManager.getNetService(UrlConstant.isUrl(context)+ConstantsUrl.EMAIL);

        // Both known servers set number to "36" and differ only in projectId; an unknown URL keeps
        // the previous values.
        if (UrlConstant.isUrl(context).equals(ConstantsUrl.TestServer)) {
             projectId = "8";
             number = "36";
        } else if (UrlConstant.isUrl(context).equals(ConstantsUrl.Online)) {
             projectId = "15";
             number = "36";
        }

        switch (type){
            case 48:
                // params[0] is the code the user typed and params[1] the new address; number goes
                // out as smsNumber.
                BaseQueryMap verifyCode = new BaseQueryMap().add("checkCode", params[0])
                        .add("userEmail", params[1])
                        .add("smsNumber",number);
                String json = new Gson().toJson(verifyCode);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                netManager.netWork(iService.ReplaceEmailNum(requestBody),presenter,48);
                break;

            case 8:
                JSONObject mail = new JSONObject();
                JSONArray dto = new JSONArray();
                try {
                    dto.put("aa");
                    dto.put("ENYDDD");
                    mail.put("projectId", projectId);
                    mail.put("countryCode", "86");
                    mail.put("applicationId", "1");
                    mail.put("number", number);
                    // Only params[0] is read here. The sender alias is the app name resource, and
                    // the locale is zh_CN when LanguageUtil.checkLanguageZh returns true,
                    // otherwise en_US.
                    mail.put("fromAlias", context.getResources().getString(R.string.app_name));
                    mail.put("email", params[0]);
                    mail.put("i18n",  LanguageUtil.checkLanguageZh() ? "zh_CN" : "en_US");
                    mail.put("dto", dto);
                    // body lives in a field so the call after the try block can use it.
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mail.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                netManager.netWork(iServiceEmail.getEmailCode(body), presenter, 8);
                break;
        }

    }

    @Override
    public void getDataWithLoadType(Context context, int type, int loadType, ICommonPresenter presenter, Object[] params) {

    }

    private RequestBody body;
    private IService iServiceEmail;

}
