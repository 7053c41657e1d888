/*
 * Builds the sign-up network requests: checking whether an email or phone is valid, registering by
 * phone or by email, and requesting a phone or email verification code. getData rebuilds its three
 * services from the context's URLs and sets the project id and number values for phone and email
 * from which server the base URL matches. It then switches on the type code, packs the caller's
 * objects into a map or a JSON body, and passes the call to NetManager with the presenter and
 * type. The body field is shared state written only by the email-code case. getDataWithLoadType
 * does nothing.
 */
package com.calmeto.login.model;

import android.content.Context;

import com.calmeto.IService;
import com.calmeto.NetManager;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.base.util.DateUtil;
import com.calmeto.base.util.LanguageUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpModel implements ICommonModel {

    private NetManager netManager;

    /**
     * iService uses the base URL plus the PPR path, while iServicePhone and iServiceEmail use the
     * phone and email URLs; all three are rebuilt on each getData call.
     */
    private IService iService, iServicePhone, iServiceEmail;

    /**
     * Kept between calls and assigned only in case 8.
     */
    private RequestBody body;

    /**
     * The constructor defaults stay in effect only when the base URL matches neither the test nor
     * the online server.
     */
    private String phoneProjectId;
    private String phoneNumber;
    private String emailProjectId;
    private String emailNumber;

    public SignUpModel() {
        netManager = NetManager.getNetManager();
        phoneProjectId = "15";
        phoneNumber = "26";
        emailProjectId = "15";
        emailNumber = "26";

    }

    @Override
    public void getData(Context mContext, int type, ICommonPresenter presenter, Object[] objects) {

        iService = NetManager.getNetService(UrlConstant.isUrl(mContext)+ ConstantsUrl.PPR);

        iServicePhone = NetManager.getNetService(UrlConstant.phoneUrl(mContext));
        iServiceEmail = NetManager.getNetService(UrlConstant.emailUrl(mContext));
        // Exact string comparison: the test server gets project id 8 for both channels and the
        // online server 15, while the numbers are 6 for phone and 36 for email either way.
        if (UrlConstant.isUrl(mContext).equals(ConstantsUrl.TestServer)) {
            phoneProjectId = "8";
            phoneNumber = "6";
            emailProjectId = "8";
            emailNumber = "36";
        } else if (UrlConstant.isUrl(mContext).equals(ConstantsUrl.Online)) {
            phoneProjectId = "15";
            phoneNumber = "6";
            emailProjectId = "15";
            emailNumber = "36";
        }

        // Handled type codes are 184, 105, 106, 9 and 8; any others fall to default and send
        // nothing.
        switch (type) {
            case 184:
                /**
                 * 验证邮箱和手机号是否合法
                 */
                JSONObject object184 = new JSONObject();
                try {
                    // objects[0] is the email and objects[1] the phone; a JSONException means no
                    // request is sent.
                    object184.put("userEmail", objects[0])
                            .put("userPhone", objects[1]);
                    RequestBody body6 = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    object184.toString());
                    netManager.netWork(iService.checkEmailOrPhone(body6), presenter, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 105://手机注册
                JSONObject object105 = new JSONObject();
                try {
                    // Expects the phone, the check code and the password at indexes 0, 1 and 2,
                    // and adds the fixed project code IOT, the device time zone from DateUtil and
                    // the phone-side number.
                    object105.put("checkCode", objects[1])
                            .put("userPhone", objects[0])
                            .put("password", objects[2])
                            .put("smsNumber", phoneNumber)
                            .put("projectCode", "IOT")
                            .put("timeZone", DateUtil.getSystemTimeZone());
                    RequestBody body105 = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    object105.toString());
                    netManager.netWork(iService.RegisterPhone(body105), presenter, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 106://邮箱注册

                JSONObject object106 = new JSONObject();
                try {
                    // Same layout as phone registration, but the email is at index 0 and smsNumber
                    // carries the email-side number.
                    object106.put("checkCode", objects[1])
                            .put("userEmail", objects[0])
                            .put("password", objects[2])
                            .put("smsNumber", emailNumber)
                            .put("projectCode", "IOT")
                            .put("timeZone", DateUtil.getSystemTimeZone());
                    RequestBody body106 = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    object106.toString());
                    netManager.netWork(iService.RegisterEmail(body106), presenter, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9://手机验证码
                HashMap<String, Object> map9 = new HashMap<>();
                // The country code is fixed at 86 and the SMS type at 2, so only the phone at
                // objects[0] comes from the caller; the values go to the phone service as map
                // entries.
                map9.put("countryCode", 86);
                map9.put("applicationId", 1);
                map9.put("i18n", "zh_CN");
                map9.put("number", phoneNumber);
                map9.put("phone", objects[0]);
                map9.put("smsTypeId", 2);
                map9.put("projectId", phoneProjectId);

                netManager.netWork(iServicePhone.getPhoneCode(map9), presenter, type);
                break;
            case 8://邮箱验证码

                JSONObject object1 = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {

                    // The dto array holds the same two fixed strings on every call.
                    jsonArray.put("aa");
                    jsonArray.put("ENYDDD");


                    object1.put("countryCode", "86");
                    object1.put("applicationId", "1");
                    object1.put("fromAlias", "\u5149\u70ed\u5b9d");
                    object1.put("number", emailNumber);
                    object1.put("email", objects[0]);

                    // The language check from LanguageUtil picks the locale: zh_CN when it reports
                    // Chinese, en_US for anything else.
                    if (!LanguageUtil.checkLanguageZh()) {
                        object1.put("i18n", "en_US");
                    } else {
                        object1.put("i18n", "zh_CN");
                    }

                    object1.put("projectId", emailProjectId);
                    object1.put("dto", jsonArray);

                    // Assigned to the shared field; the send below sits outside the try, so it
                    // runs even when building the JSON fails and then uses whatever body the field
                    // already holds.
                    body = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    object1.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                netManager.netWork(iServiceEmail.getEmailCode(body), presenter, type);
                break;
            default:
                break;
        }


    }

    /**
     * No-op: this model serves only getData.
     */
    @Override
    public void getDataWithLoadType(Context mContext, int type, int loadType, ICommonPresenter presenter, Object[] objects) {

    }


}
