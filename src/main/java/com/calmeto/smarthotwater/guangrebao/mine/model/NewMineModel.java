/*
 * Issues the account-screen requests, picking one by type code: deletion status check, time zone
 * update, avatar and name updates, profile fetch, image upload and QR-login confirmation. Most
 * branches serialize a BaseQueryMap into a JSON body. The time zone branch passes the map itself.
 * The upload goes to a separate file service with a signed query string. Each call is handed to
 * the shared NetManager together with its type code.
 */
package com.calmeto.smarthotwater.guangrebao.mine.model;

import android.content.Context;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.constants.UrlConstant;
import com.calmeto.base.ui.ICommonModel;
import com.calmeto.base.ui.ICommonPresenter;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.smarthotwater.guangrebao.IService;
import com.calmeto.smarthotwater.guangrebao.NetManager;
import com.calmeto.smarthotwater.guangrebao.mine.util.MyUtil;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewMineModel implements ICommonModel {
    private NetManager manager = NetManager.getNetManager();
    private IService service;
    /**
     * Built once when the model is created, from fixed constants rather than the context, unlike
     * service.
     */
    private IService fileService = NetManager.getNetService(ConstantsUrl.IMG_URL + ConstantsUrl.FILE);


    @Override
    public void getData(Context context, int type, ICommonPresenter presenter, Object[] params) {
        service = NetManager.getNetService(UrlConstant.isUrl(context) + ConstantsUrl.PPR);

        if (type == 55) {

            BaseQueryMap queryMap = new BaseQueryMap().add("userId", params[0]);
            String json = new Gson().toJson(queryMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            manager.netWork(service.CheckUserDeleteStatus(requestBody), presenter, 55);

        } else if (type == 176) {
            BaseQueryMap queryMap = new BaseQueryMap().add("timeZone", params[0]);
            // The map itself is passed, not a JSON body.
            manager.netWork(service.updateTimeZone(queryMap), presenter, 176);
        } else if (type == 43) {
            //修改头像
            BaseQueryMap queryMap = new BaseQueryMap()
                    .add("id", "" + params[0])
                    .add("headPortraitUrl", params[1])
                    .add("roleId", "" + params[2])
                    .add("projectCode", "IOT")
                    .add("accountType", "" + params[3]);
            // Types 43 and 45 send the same fields to UpdateUser except headPortraitUrl versus
            // userName; "" + params[i] turns ids into strings, so a null is sent as "null".
            String json = new Gson().toJson(queryMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            manager.netWork(service.UpdateUser(requestBody), presenter, 43);
        } else if (type == 3) {
            // The user id comes from shared preferences, not params, and must be stored as a
            // String for this cast to hold.
            String userId = (String) SharedPrefrenceUtils.getObject(context, SpConfig.USERID);
            BaseQueryMap queryMap = new BaseQueryMap().add("id", userId);
            String json = new Gson().toJson(queryMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            manager.netWork(service.Mine(requestBody), presenter, 3);
        } else if (type == 45) {
            BaseQueryMap queryMap = new BaseQueryMap()
                    .add("id", "" + params[0])
                    .add("userName", params[1])
                    .add("roleId", "" + params[2])
                    .add("projectCode", "IOT")
                    .add("accountType", "" + params[3]);
            String json = new Gson().toJson(queryMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            manager.netWork(service.UpdateUser(requestBody), presenter, 45);
        } else if (type == 11) {
            //上传图片
            String secret = (String) SharedPrefrenceUtils.getObject(context, SpConfig.SECRET);
            String tokenString = (String) SharedPrefrenceUtils.getObject(context, SpConfig.TOKEN);
            // The salt is the current time in milliseconds, and the signature is the SHA-1
            // helper's output over salt + secret + token + the action suffix. The URL carries
            // salt, token and the same suffix beside sign. For example, salt "123", secret "k" and
            // token "t" give the origin string "123kt&action=saveFile&thumbnail=true".
            String salt = System.currentTimeMillis() + "";
            String originString = salt + secret + tokenString + "&action=saveFile&thumbnail=true";
            String sign = MyUtil.sha1ToLowerCase(originString.getBytes());
            String url = "?sign=" + sign + "&salt=" + salt + "&token=" + tokenString + "&action=saveFile&thumbnail=true";
            // params[0] must be a File; it is sent as a multipart part named "action" that carries
            // the file's own name.
            File image = (File) params[0];
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("action", image.getName(), imageBody);
            manager.netWork(fileService.UpLoadImage(url, imagePart), presenter, 11);
        } else if (type == 173) {
            //扫码登录确认
            BaseQueryMap queryMap = new BaseQueryMap().add("confirm", true)
                    .add("key", params[0])
                    .add("project", "IOT");
            // params[0] is the key; confirm is fixed to true, so this branch only confirms and
            // never declines.
            String json = new Gson().toJson(queryMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            manager.netWork(service.appScanLoginQr(requestBody), presenter, 173);
        }
    }

    @Override
    public void getDataWithLoadType(Context context, int type, int loadType, ICommonPresenter presenter, Object[] params) {

    }


}
