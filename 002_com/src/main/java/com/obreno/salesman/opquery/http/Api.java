/*
 * Retrofit service declarations for the query module, covering contraband lookup, problem
 * waybills, announcements and their read markers, waybill tracking and image lookups, dispatch
 * codes and freight quotes. Every method except downloadNoticeFile returns an RxJava Observable of
 * HttpResult; that one returns a raw streamed Call so the file body is not buffered into memory.
 * Paths starting with "/" resolve from the host root, while the others are appended to the base
 * URL's path, which ApiManager supplies.
 */
package com.obreno.salesman.opquery.http;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.opquery.freight.model.CalcFreightResultModel;
import com.obreno.salesman.opquery.freight.model.ContrabandModel;
import com.obreno.salesman.opquery.freight.model.ContrabandTypeModel;
import com.obreno.salesman.opquery.freight.model.ExpressTrackingModel;
import com.obreno.salesman.opquery.freight.model.NoticeModel;
import com.obreno.salesman.opquery.freight.model.NoticeModelContent;
import com.obreno.salesman.opquery.freight.model.NoticeModelList;
import com.obreno.salesman.opquery.freight.model.ProblemExpressModel;
import com.obreno.salesman.opquery.freight.model.WaybillInfoModel;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface Api {
    /**
     * 检查物品
     */
    @POST("contraband/getPage")
    Observable<HttpResult<ContrabandModel>> getContrabandList(@Body Map<String, String> map);

    /**
     * 检查物品类型
     */
    @GET("contraband/cgTypes")
    Observable<HttpResult<List<ContrabandTypeModel>>> getContrabandType();

    /**
     * 问题件
     */
    @GET("/bc/problemExpress/getByWaybillNo")
    Observable<HttpResult<List<ProblemExpressModel>>> getProblemExpress(@Query("waybillNo")String waybillNo);

    /**
     * 得到公告
     */
    @POST("/bc/announcement/outerNotice/mainPage")
    Observable<HttpResult<List<NoticeModel>>> getHomeNoticeList(@Body Map<String, Object> queryObject);


    /**
     * Inner-notice counterpart of getHomeNoticeList, with the same body and result type.
     */
    @POST("/bc/announcement/innerNotice/mainPage")
    Observable<HttpResult<List<NoticeModel>>> getInnerHomeNoticeList(@Body Map<String, Object> queryObject);
    /**
     * 公告列表
     */
    @POST("/bc/announcement/outerNotice/page")
    Observable<HttpResult<NoticeModelList>> getNoticeList(@Body Map<String, Object> papper);

    /**
     * Inner-notice counterpart of getNoticeList, returning a page in NoticeModelList.
     */
    @POST("/bc/announcement/innerNotice/page")
    Observable<HttpResult<NoticeModelList>> getInnerNoticeList(@Body Map<String, Object> papper);

    /**
     * 内部已读
     */
    @POST("/bc/announcement/innerNotice/viewNoticeList")
    Observable<HttpResult> noticeInnerRead(@Body List<Map<String, String>> map);

    /**
     * 公告已读
     */
    @POST(" /bc/announcement/outerNotice/viewNoticeList")
    Observable<HttpResult> noticeOuterRead(@Body List<Map<String, String>> map);

    /**
     * 获取公告内容
     */
    @POST("/bc/announcement/outerNotice/detail")
    Observable<HttpResult<NoticeModelContent>> getNoticeContent(@Body Map<String, String> map);

    /**
     * 下载公告文件
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadNoticeFile(@Url String url);


    /**
     * Looks up waybill details by waybill number, passed as a query parameter.
     */
    @GET("logisticsTracking/queryWaybillDetailForPod")
    Observable<HttpResult<WaybillInfoModel>>  queryWaybillDetailForPod(@Query("waybillNo") String waybillNo);


    /**
     * Sends string arrays keyed by name and receives an array of strings.
     */
    @POST("logisticsTracking/reviewImage")
    Observable<HttpResult<String[]>> reviewImage(@Body Map<String, String[]> params);

    /**
     * Same String[] result as reviewImage, but with a single-valued map body.
     */
    @POST("logisticsTracking/podImgs")
    Observable<HttpResult<String[]>> getPodImgs(@Body Map<String, String> map);

    /**
     * Queried by waybill id rather than by waybill number, unlike queryWaybillDetailForPod.
     */
    @GET("logisticsTracking/queryPod")
    Observable<HttpResult<ExpressTrackingModel>>  getDetailByWaybillId(@Query("waybillId") String waybillId);

    /**
     * Declared with a raw HttpResult, so no specific model type is given for its data.
     */
    @POST("/outer/dispatchCode/fetchCode")
    Observable<HttpResult> fetchCode(@Body Map<String, String> map);

    /**
     * Standard quote by cost and weight; the next method is the variant that also resolves a
     * destination. Both take a free-form Object map.
     */
    @POST("costCalculation/standardShippingQuote/comCostAndWeight")
    Observable<HttpResult<CalcFreightResultModel>> calcFreight(@Body Map<String, Object> param);

    @POST("costCalculation/standardShippingQuote/destinationAndCostAndWeight")
    Observable<HttpResult<CalcFreightResultModel>> calcFreightAndDestination(@Body Map<String, Object> param);

    /**
     * Customer quote variants that mirror the two standard ones, with the same
     * CalcFreightResultModel result.
     */
    @POST("costCalculation/customerShippingQuote/comCostAndWeight")
    Observable<HttpResult<CalcFreightResultModel>> calcFreightByCustomer(@Body Map<String, Object> param);

    @POST("costCalculation/customerShippingQuote/destinationAndCostAndWeight")
    Observable<HttpResult<CalcFreightResultModel>> calcFreightByCustomerAndDestination(@Body Map<String, Object> param);
}
