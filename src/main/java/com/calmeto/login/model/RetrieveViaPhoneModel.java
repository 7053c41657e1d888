/*
 * Builds the network requests for the phone-based password recovery and login screens. getData
 * picks a request by its integer type code and packs the caller's objects array into either a map
 * or a JSON request body. It hands the resulting call to the shared NetManager together with the
 * presenter and the same type code, so the presenter can tell which response arrived. Every call
 * first rebuilds its three services from the URLs that UrlConstant returns for the context, and
 * resets projectId and number, so the constructor's values are replaced before any request is
 * sent. getDataWithLoadType does nothing.
 */
package com.calmeto.login.model;

import android.content.Context;

import com.calmeto.IService;
import com.calmeto.NetManager;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveViaPhoneModel implements ICommonModel {

    /**
     * Shared manager obtained once in the constructor; each request below is sent through its
     * netWork call.
     */
    private NetManager netManager;
    /**
     * iServicePhone targets the phone URL, iService the base URL, and advert the base URL with the
     * PPR path appended; all three are rebuilt on each getData call.
     */
    private IService iService, iServicePhone, advert;
    /**
     * Parameters sent with the SMS-related calls; getData overwrites both according to which
     * server the base URL matches.
     */
    private String projectId;
    private String number;

    public RetrieveViaPhoneModel() {
        netManager = NetManager.getNetManager();
        projectId = "15";
        number = "26";
    }

    @Override
    public void getData(Context mContext, int type, ICommonPresenter presenter, Object[] objects) {

        // Services are recreated on every call, so a change of the configured server for this
        // context takes effect on the next request.
        iServicePhone = NetManager.getNetService(UrlConstant.phoneUrl(mContext));
        iService = NetManager.getNetService(UrlConstant.isUrl(mContext));

        advert = NetManager.getNetService(UrlConstant.isUrl(mContext)+ ConstantsUrl.PPR);


        // Only an exact match with the online URL selects projectId 15; any other base URL gets 8,
        // while number is 6 in both branches.
        if (UrlConstant.isUrl(mContext).equals(ConstantsUrl.Online)) {
            projectId = "15";
            number = "6";
        } else {
            projectId = "8";
            number = "6";
        }
        // Handled type codes are 101, 102, 61, 1001, 62 and 55; any other code sends nothing and
        // the presenter gets no callback.
        switch (type) {
            case 101:
                /**
                 * 忘记密码短信验证码
                 */
                HashMap<String, Object> map = new HashMap<>();
                // objects must hold the phone, the country code and the SMS type id at indexes 0,
                // 1 and 2; they are passed to the phone service as map entries rather than as a
                // JSON body.
                map.put("phone", objects[0]);//手机号
                map.put("countryCode", objects[1]);
                map.put("i18n", "zh_CN");
                map.put("number", number);
                map.put("applicationId", "1");
                map.put("smsTypeId", objects[2]);
                map.put("projectId", projectId);

                netManager.netWork(iServicePhone.V2ForgetPwdSMS(map), presenter, type);
                break;

            case 102://找回obtainPwdViaPhone
                // Expects the phone, the check code and the country code at indexes 0, 1 and 2;
                // the JSON body goes to the base service.
                JSONObject object102 = new JSONObject();
                try {
                    object102.put("phone", objects[0])
                            .put("number", number)
                            .put("checkCode", objects[1])
                            .put("countryCode", objects[2]);

                    RequestBody body102 = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    object102.toString());
                    netManager.netWork(iService.V2CheckIdViaPhone(body102), presenter, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 61:
                // Fixed filter values only; objects is not read in this case.
                JSONObject object61 = new JSONObject();
                try {
                    object61.put("businessId", 0);
                    object61.put("isShow", true);
                    object61.put("itemStatus", 0);
                    object61.put("itemType", 0);
                    object61.put("parentId", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike the other JSON cases, this body is built and sent even if a put above
                // threw, carrying whatever fields were set before the failure.
                RequestBody body6 = RequestBody
                        .create(MediaType.parse("application/json; charset=utf-8"),
                                object61.toString());

                netManager.netWork(iService.NewNewRequestProject(body6), presenter, type);


                break;

            case 1001:
                /**
                 * 使用验证码登录
                 */

                JSONObject object = new JSONObject();
                try {
                    // Key names differ from case 102: userPhone and smsNumber instead of phone and
                    // number, with the same index layout of phone, check code and country code.
                    object.put("userPhone", objects[0])
                            .put("checkCode", objects[1])
                            .put("smsNumber", number)
                            .put("countryCode", objects[2]);

                    RequestBody body = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    object.toString());
                    netManager.netWork(iService.V2PhoneLogin(body), presenter, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 62:

                HashMap<String, Object> map62 = new HashMap<>();
                // Only objects[0], the user id, is read.
                map62.put("userId", objects[0]);
                netManager.netWork(iService.isHasItemPPrBody(map62), presenter, type);
                break;
            case 55://注销

                try {
                    // Sent through advert, the base URL with the PPR path; the broad Exception
                    // catch also covers a null or too-short objects array, in which case nothing
                    // is sent.
                    JSONObject object2 = new JSONObject();
                    object2.put("userId", objects[0]);
                    RequestBody body2 = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    object2.toString());
                    netManager.netWork(advert.CheckUserDeleteStatus(body2), presenter, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
