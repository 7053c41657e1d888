/*
 * Handles email-based password recovery and login. On every call getData rebuilds three services
 * from the context's URLs: the plain base, the email service and the PPR-suffixed base. It then
 * chooses projectId by server and switches on num. Case 8 requests an email code, 104 checks that
 * code, 1002 logs in with email and code, and 55, 62 and 61 send the same user status and group
 * requests as LoginModel. Results reach the presenter tagged with num, and unknown values send
 * nothing.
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

public class RetrieveViaEmailModel implements ICommonModel {

    private NetManager netManager;
    private IService iService;
    private IService iServiceEmail;
    private IService advert;
    /**
     * Defaults that getData always replaces before any request is built.
     */
    private String projectId = "15";
    private String number = "26";

    public RetrieveViaEmailModel() {
        netManager = NetManager.getNetManager();
    }

    @Override
    public void getData(Context context, int num, ICommonPresenter commonPresenter, Object... data) {
        iService = NetManager.getNetService(UrlConstant.isUrl(context));
        iServiceEmail = NetManager.getNetService(UrlConstant.emailUrl(context));
        advert = NetManager.getNetService(UrlConstant.isUrl(context) + ConstantsUrl.PPR);
        // number is 36 on every server. Only projectId differs: 15 for the online URL and 8 for
        // anything else.
        if (UrlConstant.isUrl(context).equals(ConstantsUrl.Online)) {
            projectId = "15";
            number = "36";
        } else {
            projectId = "8";
            number = "36";
        }
        switch (num) {
            case 8: //邮箱找回密码获取验证码
                JSONObject rootObject = new JSONObject();
                JSONArray array = new JSONArray();
                // Starts null and is set only once the whole JSON body has been built.
                RequestBody body = null;
                try {
                    array.put("aa");
                    array.put("ENYDDD");
                    rootObject.put("countryCode", "86");
                    rootObject.put("applicationId", "1");
                    rootObject.put("fromAlias", "光热宝");
                    rootObject.put("number", number);
                    rootObject.put("email", data[0]);
                    // zh_CN when LanguageUtil reports Chinese, otherwise en_US.
                    rootObject.put("i18n", LanguageUtil.checkLanguageZh() ? "zh_CN" : "en_US");
                    rootObject.put("projectId", projectId);

                    // dto is a fixed two-string array, identical on every request.
                    rootObject.put("dto", array);
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                netManager.netWork(iServiceEmail.getEmailCode(body), commonPresenter, num);
                break;
            case 104://邮箱找回密码，检查验证码是否正确
                JSONObject checkMail = new JSONObject();
                try {
                    // data[0] is the email and data[1] the code. number matches the one sent with
                    // the code request in case 8.
                    checkMail.put("email", data[0]).put("number", number).put("checkCode", data[1]);
                    RequestBody checkMailBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), checkMail.toString());
                    // Sent to the plain base-URL service, while the code itself came from the
                    // email service.
                    netManager.netWork(iService.V2CheckIdViaEmail(checkMailBody), commonPresenter, num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // data[0] is the user id for both this case and case 62.
            case 55: //检查用户删除状态
                try {
                    JSONObject pprClear = new JSONObject();
                    pprClear.put("userId", data[0]);
                    RequestBody pprBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pprClear.toString());
                    // Uses the PPR-suffixed service, the same endpoint LoginModel uses for this
                    // check.
                    netManager.netWork(advert.CheckUserDeleteStatus(pprBody), commonPresenter, num);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 62://查询用户登录的分组权限类型
                HashMap<String, Object> pprData = new HashMap<>();
                pprData.put("userId", data[0]);
                netManager.netWork(iService.isHasItemPPrBody(pprData), commonPresenter, num);
                break;

            case 61://用户处于选定的分组
                RequestBody requestBody;
                // Fixed body with all ids zero and isShow true; data is not read.
                JSONObject curProject = new JSONObject();
                try {
                    curProject.put("businessId", 0);
                    curProject.put("isShow", true);
                    curProject.put("itemStatus", 0);
                    curProject.put("itemType", 0);
                    curProject.put("parentId", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), curProject.toString());
                netManager.netWork(iService.NewNewRequestProject(requestBody), commonPresenter, num);
                break;

            case 1002://V2邮箱登录
                JSONObject v2EmailLog = new JSONObject();
                try {
                    // The number value is sent under the key smsNumber here rather than number.
                    v2EmailLog.put("userEmail", data[0]).put("checkCode", data[1]).put("smsNumber", number);
                    RequestBody v2EmailLogBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), v2EmailLog.toString());
                    netManager.netWork(iService.V2EmailLogin(v2EmailLogBody), commonPresenter, num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void getDataWithLoadType(Context context, int num, int loadType, ICommonPresenter commonPresenter, Object... data) {

    }


}
