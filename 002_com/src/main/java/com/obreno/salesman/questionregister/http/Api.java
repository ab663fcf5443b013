package com.obreno.salesman.questionregister.http;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.questionregister.model.OrderAbnormalModel;
import com.obreno.salesman.questionregister.model.WaybillAbnormalModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description 功能简述: 问题件的接口
 */
public interface Api {

    /**
     * 问题件异常数据上传(订单异常上报)
     *
     * @param paramsMap orderId                       String 订单ID
     *                  exceptionRegTypeId            String 异常类型科目Id
     *                  exceptionRegTypeName          String 异常类型科目名称
     *                  exceptionRegTypeCode          String 异常类型科目编码
     *                  exceptionRegUrl               String 异常登记照片地址 拼接字符串
     *                  remarks                       String 备注
     *                  listId                        String
     */
    @POST("order/abnormalSign")
    Observable<HttpResult> uploadOrderAbnormal(@Body Map<String, Object> paramsMap);


    /**
     * 订单异常品类数据
     */
    @GET("order/abnormalByOrderId")
    Observable<HttpResult<OrderAbnormalModel>> getAbnormalByOrderId(@Query("orderId") String orderId);

    /**
     * 运单异常品类数据
     */
    @GET("waybillOrder/latest")
    Observable<HttpResult<WaybillAbnormalModel>> getAbnormalByWaybillNo(@Query("waybillNo") String waybillNo);

    /**
     * 分件异常数据上传
     */
    @POST("scanList/uploadAbnormalPieceData")
    Observable<HttpResult> uploadAbnormalPieceData(@Body List<Map<String, Object>> paramsMaps);

    /**
     * 滞留库存数据上传
     */
    @POST("scanList/uploadRemainStorageData")
    Observable<HttpResult> uploadRemainStorageData(@Body List<Map<String, Object>> paramsMaps);

    /**
     * 车辆滞留库存数据上传
     */
    @POST("scanList/uploadVehicleRemainStorage")
    Observable<HttpResult> uploadVehicleRemainStorage(@Body List<Map<String, Object>> paramsMaps);
}
