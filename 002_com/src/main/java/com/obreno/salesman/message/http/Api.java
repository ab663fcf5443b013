package com.obreno.salesman.message.http;

import com.obreno.salesman.base.http.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server calls of the agent-point collection.
 */
public interface Api {

    /**
     * 收件人电话: data is a map from the waybill number to the receiver's phone.
     */
    @GET("waybillOrder/getReceiverPhone")
    Observable<HttpResult> getReceiverPhone(@Query("waybillNo") String waybillNo);

    /**
     * 代理点收入数据上传
     */
    @POST("scanList/uploadCollectionData")
    Observable<HttpResult> uploadCollectionData(@Body List<Map<String, Object>> paramsMaps);
}
