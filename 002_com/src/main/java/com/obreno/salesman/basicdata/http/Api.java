/*
 * Declares the Retrofit endpoints for basic data: networks, interception pieces, material prices,
 * send and dispatch areas, township data, vehicles, abnormal pieces, staff, customers, basic sets,
 * versions and arrears networks. Most methods return an RxJava Observable of HttpResult that the
 * configured converter builds from the JSON body. The methods returning Call<ResponseBody> hand
 * back the raw body and take the token as an authToken header; their Response can be passed to
 * ApiManager.parseResponse. Paths are relative to the base URL of the Retrofit instance that
 * builds this interface.
 */
package com.obreno.salesman.basicdata.http;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.basicdata.model.Area;
import com.obreno.salesman.basicdata.model.AreaSend;
import com.obreno.salesman.basicdata.model.ArrearsNetworkBean;
import com.obreno.salesman.basicdata.model.DownloadNetworkBean;
import com.obreno.salesman.basicdata.model.InterceptDownloadBean;
import com.obreno.salesman.basicdata.model.MaterialModel;
import com.obreno.salesman.basicdata.model.TownShipModel;
import com.obreno.salesman.basicdata.model.VersionResult;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface Api {

    /**
     * 下载网点信息
     *
     * @param isAll     0下载部分，1下载全部
     * @param startTime 开始时间
     */
    @GET("network/list/pull")
    Observable<HttpResult<DownloadNetworkBean>> downloadNetworkData(@Query("isAll") int isAll, @Query("startTime") String startTime);

    /**
     * 获取网点加盟商编码
     */
    @GET("network/getNetworkFranchiseeCode")
    Observable<HttpResult<List<String>>> getNetworkFranchiseeCode();

    /**
     * 上传拦截
     */
    @POST("interceptorPiece/batchUploadInterceptor")
    Observable<HttpResult> uploadInterceptData(@Body List<Map<String, Object>> list);

    /**
     * 上传拦截件数据
     */
    @POST("interceptorPiece/batchUploadInterceptorPiece")
    Observable<HttpResult> uploadInterceptDataNoId(@Body List<Map<String, Object>> body);


    /**
     * 下载拦截件数据
     */
    @POST("interceptorPiece/getInterceptorPieceList")
    Observable<HttpResult<InterceptDownloadBean>> downloadInterceptBean(@Body Map<String, String> map);


    /**
     * 下载材料品名
     */
    @GET("baseData/materialSalesPrice")
    Observable<HttpResult<MaterialModel>> downloadMaterialSalesPrice(@Query("size") int size, @Query("current") int current);


    /**
     * 下载发件始发网点范围
     */
    @GET("area/send")
    Observable<HttpResult<List<AreaSend>>> downloadAreaSend(@Query("version") String version, @Query("countryId") String sendId);

    /**
     * 下载递件始发网点范围
     */
    @GET("area/dispatch")
    Observable<HttpResult<List<Area>>> downloadAreaReceiver(@Query("version") String version, @Query("countryId") String receiverId);

    /**
     * 获取拦截件下载签名地址
     */
    @POST("oss/interceptor/getDownloadSignedUrl")
    Call<HttpResult<InterceptDownloadBean>> getDownloadSignedUrl(@Body Map<String, String> map);


    /**
     * 在线检验运单是否为拦截件
     */
    @GET("interceptorPiece/validateOnline")
    Observable<HttpResult<Integer>> isInterceptWaybillNo(@Query("waybillNo") String waybillNo);

    /**
     * 批量在线检验运单是否为拦截件
     */
    @POST("interceptorPiece/validateOnlineBatch")
    Observable<HttpResult<List<String>>> isInterceptWaybillNos(@Body Map<String, List<String>> map);

    /**
     * 获取区镇乡级信息list
     */
    @GET("specialTime/specialTimeInfo")
    Observable<HttpResult<List<TownShipModel>>> getTownShipList();

    /**
     * Raw-body vehicle download for one network; the caller supplies the token, and version and
     * networkId travel as query parameters.
     */
    @GET("vehicle/list")
    Call<ResponseBody> downloadVehicle(@Header("authToken") String token, @Query("version") String version, @Query("networkId") String networkId);

    /**
     * Fetches abnormal piece records using only the token header, with no version or network
     * filter.
     */
    @GET("abnormalPiece/getAbnormalPieces")
    Call<ResponseBody> downloadAbnormalPiece(@Header("authToken") String token);

    /**
     * Staff list for one network, with the same token, version and networkId parameters as the
     * vehicle call.
     */
    @GET("staff/list")
    Call<ResponseBody> downloadStaff(@Header("authToken") String token, @Query("version") String version, @Query("networkId") String networkId);

    /**
     * Customer list for one network; the raw body is returned unparsed.
     */
    @GET("customer/list")
    Call<ResponseBody> downloadCustomerData(@Header("authToken") String token, @Query("version") String version, @Query("networkId") String networkId);

    /**
     * Same parameters as downloadCustomerData but a different path, so its response is fetched and
     * parsed separately.
     */
    @GET("customer/outerlist")
    Call<ResponseBody> downloadCustomerData_out(@Header("authToken") String token, @Query("version") String version, @Query("networkId") String networkId);

    /**
     * The type query value selects which basic data set the server returns; version is sent
     * alongside it.
     */
    @GET("baseData/list")
    Call<ResponseBody> downloadBasicsSet(@Header("authToken") String token, @Query("type") String type, @Query("version") String version);

    /**
     * Unlike the other token-taking methods this returns an Observable of VersionResult directly,
     * not wrapped in HttpResult or a raw body.
     */
    @GET("version/list")
    Observable<VersionResult> getBasicsVersion(@Header("authToken") String token);

    /**
     * 获取欠款网点列表信息
     */
    @POST("getArrearsNetwork")
    Observable<HttpResult<List<ArrearsNetworkBean>>> getArrearsNetwork();

}
