/*
 * Declares the Retrofit endpoints for reading, changing, restarting and deleting devices. Each
 * call returns an RxJava Observable of BaseResponse that wraps its payload type. Query maps become
 * URL query parameters on the GET calls, and Body maps are serialized as the request body for the
 * PUT and POST calls.
 */
package com.calmeto.remotecontrol;

import com.calmeto.network.beans.BaseResponse;
import com.calmeto.remotecontrol.Bean.DevSetInfo;
import com.calmeto.remotecontrol.Bean.DeviceInfoBean;
import com.calmeto.remotecontrol.Bean.DeviceListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DeviceInfoService {

    /**
     * With no leading slash this path is resolved relative to the base URL's path, while the
     * slash-led paths below are resolved from the host root.
     */
    @GET("dev/api/auth/app/dev/getDevOptionalVal")
    Observable<BaseResponse<List<DeviceInfoBean>>> getDeviceInfo(@QueryMap HashMap<String,Object> map);

    @GET("dev/api/auth/app/dev/SMKListTDeviceInfo")
    Observable<BaseResponse<DeviceListBean>> getDeviceList(@Query("page") String page,
                                                                                   @Query("size") String size);

    @GET("/ppe/api/auth/app/ctrlSmartDevice")
    Observable<BaseResponse<Object>> changeDevSet(@QueryMap Map<String, Object> map);

    @GET("/ppe/api/auth/app/queryDeviceFieldValueKey")
    Observable<BaseResponse<List<DevSetInfo>>> getDevSetInfo(@QueryMap Map<String, Object> map);

    @PUT("/dev/api/auth/app/dev/DeviceArtificialInfo")
    Observable<BaseResponse<Object>> changeDevName(@Body Map<String, Object> map);

    /**
     * Sends the device's pn value as the only query parameter.
     */
    @GET("/ppe/api/auth/web/restartCollector")
    Observable<BaseResponse<Object>> restartDev(@Query("pn") String pn);

    @POST("/dev/api/auth/app/dev/deleteDevice")
    Observable<BaseResponse<Object>> deleteDev(@Body Map<String, Object> map);
}
