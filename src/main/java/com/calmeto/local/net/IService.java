/*
 * Retrofit endpoint declarations, each a GET returning an RxJava Observable of a V2BaseInfo
 * wrapper. MonitoringScanModel is the caller that picks one per request code.
 */
package com.calmeto.local.net;

import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.local.bean.AccessDeviceOneInfo;
import com.calmeto.local.bean.LocalMonitoringBean;
import com.calmeto.local.bean.ProtocolDownLoadInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Description:(网络请求接口)
 */
public interface IService {

    /**
     * Every entry in params is sent as a query parameter; MonitoringScanModel fills it with a
     * single pn entry.
     */
    @GET("css/api/auth/app/collectorMetaLoadInfo")
    Observable<V2BaseInfo<AccessDeviceOneInfo>> getCollectorMetaLoadInfoPPrBody(@QueryMap Map<String, Object> params);

    /**
     * The pn argument is substituted into the {pn} path segment instead of being sent as a query
     * parameter.
     */
    @GET("css/api/app/pub/collector/{pn}")
    Observable<V2BaseInfo<LocalMonitoringBean>> getCollectorMetaLoadInfo(@Path("pn") String pn);

    /**
     * The map becomes query parameters; the caller sends one devcode entry.
     */
    @GET("ppe/api/auth/web/downloadDevcode")
    Observable<V2BaseInfo<ProtocolDownLoadInfo>>  setProductDownLoad(@QueryMap Map<String, Object> map);

}
