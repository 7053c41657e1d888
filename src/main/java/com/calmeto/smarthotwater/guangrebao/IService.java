/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation at runtime. Each
 * method maps its annotation's verb and relative path to a request and returns an RxJava 2
 * Observable that emits the parsed response. Arguments enter the request in four ways: a raw
 * RequestBody sent as the body, a map whose entries each become a query parameter, a value filled
 * into a path placeholder, or a full URL with a multipart file part. Most replies are parsed into
 * V2BaseInfo with a typed payload, but a few endpoints return their own bean types unwrapped.
 */
package com.calmeto.smarthotwater.guangrebao;

import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.ble.bean.ProtocolDownLoadInfo;
import com.calmeto.local.bean.LocalMonitoringBean;
import com.calmeto.login.model.EmailCodeInfo;
import com.calmeto.login.model.GetParentId;
import com.calmeto.login.model.PhoneCodeInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.AddDeviceInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.DeviceListInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.DiscoveryDeviceBean;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProjectInfoDetailsBasicInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProjectListInfo;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProtocolIndustryList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceBrandInfo;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceBrandList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceIndustryList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceStorageList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceTypeBean;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceTypeList;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
import com.calmeto.smarthotwater.guangrebao.mine.bean.DeleteUserInfo;
import com.calmeto.smarthotwater.guangrebao.mine.bean.ImageBean;
import com.calmeto.smarthotwater.guangrebao.mine.bean.LogOutResultInfo;
import com.calmeto.smarthotwater.guangrebao.mine.bean.MineInfo;
import com.calmeto.smarthotwater.guangrebao.mine.bean.ReplaceEmailInfo;
import com.calmeto.smarthotwater.guangrebao.mine.bean.ReplacePhoneInfo;
import com.calmeto.smarthotwater.guangrebao.mine.bean.UpPwdInfo;
import com.calmeto.smarthotwater.guangrebao.mine.bean.UpdateUserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口网络请求
 */
public interface IService {

    /**
     * The two add-device calls post a raw body to different services and both parse into
     * V2BaseInfo<AddDeviceInfo>, so the caller must build the JSON body that the chosen path
     * expects.
     */
    @POST("dgm/api/dgm/app/itemseybond/auth/saveDefault")
    Observable<V2BaseInfo<AddDeviceInfo>> addDeviceInfo(@Body RequestBody requestBody);

    @POST("dev/api/auth/app/dev/device")
    Observable<V2BaseInfo<AddDeviceInfo>> addDeviceInfoPPrBody(@Body RequestBody requestBody);

    /**
     * This and several lookups below come in pairs whose paths differ by an app/pub versus
     * auth/app segment (brand, industry, device type and storage lists). Each pair shares its
     * response type.
     */
    @GET("pmm/api/app/pub/brand/brandList")
    Observable<V2BaseInfo<DeviceBrandList>> getBrandList();

    @GET("pmm/api/auth/app/brand/brandList")
    Observable<V2BaseInfo<DeviceBrandList>> getLoginBrandList();

    @GET("pmm/api/app/pub/industry/industryList")
    Observable<V2BaseInfo<DeviceIndustryList>> getAppIndustryList();

    @GET("pmm/api/auth/app/industry/industryList")
    Observable<V2BaseInfo<DeviceIndustryList>> getIndustryList();

    /**
     * Every map entry becomes a query parameter, so an empty map sends the request with no query
     * parameters.
     */
    @GET("pmm/api/app/pub/deviceType/deviceTypeList")
    Observable<V2BaseInfo<DeviceTypeList>> getDeviceTypeList(@QueryMap Map<String, Object> map);

    @GET("pmm/api/app/pub/productStorage/storageList")
    Observable<V2BaseInfo<DeviceStorageList>> getStorageList(@QueryMap Map<String, Object> map);

    /**
     * The pn argument replaces the {pn} placeholder and is URL-encoded by Retrofit, so it must be
     * non-null.
     */
    @GET("css/api/app/pub/collector/{pn}")
    Observable<V2BaseInfo<LocalMonitoringBean>> getCollectorMetaLoadInfo(@Path("pn") String pn);

    @GET("css/api/auth/app/collectorMetaLoadInfo")
    Observable<V2BaseInfo<AccessDeviceOneInfo>> getCollectorMetaLoadInfoPPrBody(@QueryMap Map<String, Object> map);

    @POST("dgm/api/dgm/app/itemseybond/auth/addDeviceOptimize/saveDev")
    Observable<V2BaseInfo<AddDeviceInfo>> addDeviceProjectInfo(@Body RequestBody requestBody);

    @GET("pmm/api/auth/app/deviceType/deviceTypeList")
    Observable<V2BaseInfo<DeviceTypeList>> getLoginDeviceTypeList(@QueryMap Map<String, Object> map);

    @GET("pmm/api/auth/app/productStorage/storageList")
    Observable<V2BaseInfo<DeviceStorageList>> getLoginStorageList(@QueryMap Map<String, Object> map);

    @GET("pmm/api/auth/app/productStorage/protocolGetProduct")
    Observable<V2BaseInfo<ProtocolIndustryList>> getProtocolProduct(@QueryMap Map<String, Object> map);

    /**
     * Sends a raw JSON body and query parameters in one POST, and parses the reply directly into
     * DiscoveryDeviceBean rather than a V2BaseInfo wrapper.
     */
    @POST("css/api/auth/app/filtrationOfPn")
    Observable<DiscoveryDeviceBean> filtrationOfPn(@Body RequestBody requestBody, @QueryMap Map<String, Object> map);

    /**
     * The ppe brand and protocol queries return unwrapped beans, while the download and type
     * queries next to them use V2BaseInfo.
     */
    @GET("ppe/api/auth/web/queryDevbrandWeb")
    Observable<DeviceBrandInfo> CollecotrBrand(@QueryMap Map<String, Object> map);

    @GET("ppe/api/auth/web/queryProtocol")
    Observable<ProtocolInfo> CollecotrProtocol(@QueryMap Map<String, Object> map);

    @GET("ppe/api/auth/web/downloadDevcode")
    Observable<V2BaseInfo<ProtocolDownLoadInfo>> setProductDownLoad(@QueryMap Map<String, Object> map);

    /**
     * Declared with the raw V2BaseInfo type, as appScanLoginQr is too, so callers get no generic
     * payload type.
     */
    @GET("app/iotSysUser/auth/updateTimeZone")
    Observable<V2BaseInfo> updateTimeZone(@QueryMap Map<String, Object> map);

    @GET("ppe/api/auth/web/queryType")
    Observable<V2BaseInfo<DeviceTypeBean>> AllCollecotrType();

    /**
     * Returns a list payload. The PPrBody variant below posts a body instead of a query map and
     * parses a list of GetParentId.
     */
    @GET("dgm/api/dgm/app/itemseybond/auth/addDeviceOptimize/getItemList")
    Observable<V2BaseInfo<List<ProjectListInfo>>> getProjectGroupTreeList(@QueryMap Map<String, Object> map);

    @POST("dgm/api/dgm/app/itemgroupeybond/auth/lists")
    Observable<V2BaseInfo<List<GetParentId>>> getProjectGroupTreeListPPrBody(@Body RequestBody requestBody);

    /**
     * page and pageSize are always sent as query parameters, and the map adds more. If the map
     * also holds page or pageSize, both values are appended.
     */
    @GET("dev/api/auth/app/dev/listTDeviceInfo")
    Observable<V2BaseInfo<DeviceListInfo>> getlistTDeviceInfoPPrBody(@Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> map);

    @GET("dgm/api/dgm/app/itemseybond/auth/getInfo/{itemId}")
    Observable<V2BaseInfo<ProjectInfoDetailsBasicInfo>> getProjectDetailsBasicInfoPPrBody(@Path("itemId") String itemId);

    @POST("auth/mail/sendEmail")
    Observable<EmailCodeInfo> getEmailCode(@Body RequestBody body);

    /**
     * The email code request posts a body, while this phone variant sends its fields as query
     * parameters on a GET.
     */
    @GET("auth/message/sendSms")
    Observable<PhoneCodeInfo> getPhoneCode(@QueryMap Map<String, Object> map);

    @POST("app/login/pub/appScanLoginQr")
    Observable<V2BaseInfo> appScanLoginQr(@Body RequestBody body);

    @POST("app/iotSysUser/userChangeEmail")
    Observable<ReplaceEmailInfo> ReplaceEmailNum(@Body RequestBody body);

    @POST("app/iotSysUser/auth/userChangePhone")
    Observable<ReplacePhoneInfo> ReplacePhoneNum(@Body RequestBody body);

    @POST("app/iotSysUser/auth/get")
    Observable<V2BaseInfo<MineInfo>> Mine(@Body RequestBody body);

    @POST("app/iotSysUser/update")
    Observable<V2BaseInfo<UpdateUserInfo>> UpdateUser(@Body RequestBody body);

    @POST("app/iotSysUser/resetPassword")
    Observable<V2BaseInfo<UpPwdInfo>> ResetPassword(@Body RequestBody body);

    @Multipart
    @POST
    Observable<ImageBean> UpLoadImage(@Url String url, @Part MultipartBody.Part file);

    /**
     * These account checks yield V2BaseInfo<Object> or V2BaseInfo<Boolean>, so callers read the
     * payload value itself rather than a bean.
     */
    @POST("app/iotSysUser/checkUserDeleteStatus")
    Observable<V2BaseInfo<Object>> CheckUserDeleteStatus(@Body RequestBody browse);

    @POST("app/iotSysUser/cancelUserDelete")
    Observable<V2BaseInfo<LogOutResultInfo>> LogOutUser(@Body RequestBody body);

    @POST("app/iotSysUser/auth/checkAllowlogOut")
    Observable<V2BaseInfo<Boolean>> CheckAllowlogOut(@Body RequestBody body);

    @POST("app/iotSysUser/auth/logOut")
    Observable<V2BaseInfo<DeleteUserInfo>> DeleteUser(@Body RequestBody body);

}
