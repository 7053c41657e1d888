/*
 * Declares the login, registration, verification-code and password-reset HTTP endpoints as a
 * Retrofit interface, each returning an RxJava Observable that performs the request once
 * subscribed. GET calls send their parameters as query-string entries taken from a map, while POST
 * calls send a RequestBody the caller has already built, so the caller decides how the body is
 * encoded. Paths are relative and resolve against whatever base URL the Retrofit instance was
 * built with. Most responses arrive wrapped in V2BaseInfo, with the payload type as its parameter.
 */
package com.calmeto;

import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.login.model.AccountInfo;
import com.calmeto.login.model.EmailCodeInfo;
import com.calmeto.login.model.GetParentId;
import com.calmeto.login.model.LoginIsHasInfo;
import com.calmeto.login.model.LoginVo;
import com.calmeto.login.model.PhoneCodeInfo;
import com.calmeto.login.model.RegisterPhoneInfo;
import com.calmeto.login.model.V2CheckIdViaPhone;
import com.calmeto.login.model.V2SmsInfo;
import com.calmeto.login.model.VerifyEmailInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IService {

    /**
     * V2版本获取验证码
     */
    @GET("auth/message/sendSms")
    Observable<V2SmsInfo> V2ForgetPwdSMS(@QueryMap Map<String, Object> map);
    /**
     * Uses the same path as V2ForgetPwdSMS, and only the type the response is converted into
     * differs, so changing the path here does not move the other method.
     */
    @GET("auth/message/sendSms")
    Observable<PhoneCodeInfo> getPhoneCode(@QueryMap Map<String, Object> map);

    // 电话注册
    @POST("app/iotSysUser/registerByPhone")
    Observable<V2BaseInfo<RegisterPhoneInfo>> getRegisterPhone(@Body RequestBody requestBody);

    // 邮箱
    @POST("auth/mail/sendEmail")
    Observable<EmailCodeInfo> getEmailCode(@Body RequestBody requestBody);

    // 注册
    @POST("app/iotSysUser/registerByEmail")
    Observable<V2BaseInfo<RegisterPhoneInfo>> getRegisterEmail(@Body RequestBody requestBody);

    /**
     * Differs from getRegisterPhone by the pub path segment and by returning V2BaseInfo with no
     * payload type.
     */
    @POST("app/iotSysUser/pub/registerByPhone")
    Observable<V2BaseInfo> RegisterPhone(@Body RequestBody requestBody);

    /**
     * Same pairing as RegisterPhone: the pub variant of registerByEmail, with an untyped
     * V2BaseInfo result.
     */
    @POST("app/iotSysUser/pub/registerByEmail")
    Observable<V2BaseInfo> RegisterEmail(@Body RequestBody requestBody);

    /**
     * V2版本校验用户名是否注册过
     */
    @POST("app/login/pub/checkEmailOrPhone")
    Observable<V2BaseInfo> checkEmailOrPhone(@Body RequestBody requestBody);

    /**
     * V2版本V2根据手机号验证身份
     */
    @POST("ppr/app/retrieve/pub/checkIdentityByPhone")
    Observable<V2CheckIdViaPhone> V2CheckIdViaPhone(@Body RequestBody requestBody);

    /**
     * V2版本根据邮箱验证身份
     */
    @POST("ppr/app/retrieve/pub/checkIdentityByEmail")
    Observable<VerifyEmailInfo> V2CheckIdViaEmail(@Body RequestBody requestBody);

    /**
     * V2版本修改密码
     */
    @POST("ppr/app/retrieve/pub/afterCheckChangPassWord")
    Observable<V2BaseInfo> V2ResetPwd(@Body RequestBody requestBody);

    /**
     * V2版本电话登录
     */
    @POST("ppr/app/login/pub/phoneLogin")
    Observable<V2BaseInfo<LoginVo>> V2PhoneLogin(@Body RequestBody requestBody);

    /**
     * V2版本邮箱登录
     */
    @POST("ppr/app/login/pub/emailLogin")
    Observable<V2BaseInfo<LoginVo>> V2EmailLogin(@Body RequestBody requestBody);

    /**V2普通登录**/

    @POST("app/login/pub/login")
    Observable<V2BaseInfo<LoginVo>> V2Login(@Body RequestBody requestBody);

    /**
     * The query map supplies every request parameter, and the wrapped AccountInfo is the payload.
     */
    @GET("ppr/app/iotSysUser/pub/getUserAccountByPN")
    Observable<V2BaseInfo<AccountInfo>> getUserAccountByPN(@QueryMap Map<String, Object> queryMap);

    @GET("dgm/api/dgm/app/itemseybond/auth/isHasItem")
    Observable<V2BaseInfo<LoginIsHasInfo>> isHasItemPPrBody(@QueryMap Map<String, Object> map);

    /**
     * The payload is a list of GetParentId, so callers get every entry of the response inside one
     * V2BaseInfo.
     */
    @POST("dgm/api/dgm/itemgroupeybond/lists")
    Observable<V2BaseInfo<List<GetParentId>>> NewNewRequestProject(@Body RequestBody requestBody);

    /**
     * The payload is typed as Object, so callers can read only the V2BaseInfo wrapper unless they
     * cast the payload themselves.
     */
    @POST("app/iotSysUser/checkUserDeleteStatus")
    Observable<V2BaseInfo<Object>> CheckUserDeleteStatus(@Body RequestBody requestBody);
}
