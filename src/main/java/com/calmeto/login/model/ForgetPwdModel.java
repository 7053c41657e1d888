/*
 * Sends verification-code requests for the forgotten-password flow. getData picks the phone and
 * email services for the current server and adjusts the project id and number strings. It then
 * switches on num to build either an email-code JSON body (case 8) or a phone-code parameter map
 * (case 101). Each request goes to NetManager with the presenter and num, so the result comes back
 * tagged by that number. Other num values send nothing.
 */
package com.calmeto.login.model;

import android.content.Context;

import com.calmeto.IService;
import com.calmeto.NetManager;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.base.util.LanguageUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdModel implements ICommonModel {
    private NetManager netManager;
    private IService iServicePhone;
    private IService iServiceEmail;
    private RequestBody body;
    /**
     * These defaults apply only when the server URL matches neither known constant. Both branches
     * below overwrite them, so a value once changed stays for later calls.
     */
    private String phoneProjectId = "15";
    private String phoneNumber = "26";
    private String emailProjectId = "15";
    private String emailNumber = "26";

    public ForgetPwdModel() {
        netManager = NetManager.getNetManager();
    }

    @Override
    public void getData(Context context, int num, ICommonPresenter commonPresenter, Object... data) {

        // Services are rebuilt on every call from the context's current URLs, so switching servers
        // takes effect on the next request.
        iServicePhone = NetManager.getNetService(UrlConstant.v2phoneUrl(context));
        iServiceEmail = NetManager.getNetService(UrlConstant.emailUrl(context));
        // Both branches assign the same values: 8 and 6 for phone, 8 and 36 for email.
        if (UrlConstant.isUrl(context).equals(ConstantsUrl.DevelopServer)) {
            phoneProjectId = "8";
            phoneNumber = "6";
            emailProjectId = "8";
            emailNumber = "36";
        } else if (UrlConstant.isUrl(context).equals(ConstantsUrl.Online)) {
            phoneProjectId = "8";
            phoneNumber = "6";
            emailProjectId = "8";
            emailNumber = "36";
        }
        switch (num) {
            case 8: //邮箱验证码
                JSONObject emailRootObject = new JSONObject();
                JSONArray array = new JSONArray();
                try {
                    array.put("aa");
                    array.put("ENYDDD");
                    emailRootObject.put("countryCode", "86");
                    emailRootObject.put("applicationId", "1");
                    emailRootObject.put("fromAlias", "光热宝");
                    emailRootObject.put("number", emailNumber);
                    // data[0] is the email address here and the phone number in case 101.
                    emailRootObject.put("email", data[0]);
                    // Sends en_US unless LanguageUtil reports Chinese.
                    emailRootObject.put("i18n", !LanguageUtil.checkLanguageZh() ? "en_US" : "zh_CN");
                    emailRootObject.put("projectId", emailProjectId);

                    emailRootObject.put("dto", array);
                    body = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            emailRootObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                netManager.netWork(iServiceEmail.getEmailCode(body), commonPresenter, num);
                break;

            case 101: //手机验证码
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", data[0]);
                map.put("countryCode", "86");
                // Unlike the email request, the phone request always asks for zh_CN.
                map.put("i18n", "zh_CN");
                map.put("number", phoneNumber);
                map.put("applicationId", 1);
                map.put("smsTypeId", 4);//验证码类型  4表示 ：找回密码
                map.put("projectId", phoneProjectId);
                netManager.netWork(iServicePhone.V2ForgetPwdSMS(map), commonPresenter, num);
                break;
        }
    }

    @Override
    public void getDataWithLoadType(Context context, int num, int loadType, ICommonPresenter commonPresenter, Object... data) {

    }


}
