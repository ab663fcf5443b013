/*
 * Declares the HTTP endpoints the app calls through Retrofit, each returning an RxJava Observable,
 * mostly wrapped in HttpResult. Scan uploads post lists of locally stored scan records, one
 * endpoint per scan type, while checks and queries send maps or query parameters. Relative paths
 * resolve against the base URL chosen in ApiManager. The two task-code calls start with a slash,
 * so Retrofit resolves them from the host root instead. uploadPackData and uploadCyclePackData
 * post to the same path with different element types.
 */
package com.obreno.salesman.http;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.ArriavalToSignCode;
import com.obreno.salesman.greendao.bean.CompleteVehicleCode;
import com.obreno.salesman.greendao.bean.CyclePackAllocationBillCode;
import com.obreno.salesman.greendao.bean.DCDKBillCode;
import com.obreno.salesman.greendao.bean.DFYTSendBillCode;
import com.obreno.salesman.greendao.bean.DPYTBillCode;
import com.obreno.salesman.greendao.bean.DeliveryScanBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingSendBillCode;
import com.obreno.salesman.greendao.bean.InventoryCode;
import com.obreno.salesman.greendao.bean.OnePackageCode;
import com.obreno.salesman.greendao.bean.SRFScanBillCode;
import com.obreno.salesman.greendao.bean.SealUpSendCarCode;
import com.obreno.salesman.greendao.bean.SendGoodsBillCode;
import com.obreno.salesman.greendao.bean.SignScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.bean.UnloadArrialBillCode;
import com.obreno.salesman.greendao.bean.UnloadBillCode;
import com.obreno.salesman.greendao.bean.UntieCarCode;
import com.obreno.salesman.greendao.bean.UploadCyclePackBean;
import com.obreno.salesman.greendao.bean.UploadPackBean;
import com.obreno.salesman.greendao.bean.UploadSRJBean;
import com.obreno.salesman.greendao.bean.UploadUnPack;
import com.obreno.salesman.ui.aviation.model.AviationTo;
import com.obreno.salesman.ui.aviation.model.TankNo;
import com.obreno.salesman.ui.main.model.QueryModel;
import com.obreno.salesman.ui.me.model.AppVersion;
import com.obreno.salesman.ui.me.model.AppVersion2;
import com.obreno.salesman.ui.me.model.BillModel;
import com.obreno.salesman.ui.network.model.CheckFirstCodeResult;
import com.obreno.salesman.ui.network.model.CheckWeightResult;
import com.obreno.salesman.ui.network.model.InterceptRecordResult;
import com.obreno.salesman.ui.network.model.UnpackCenterNameResult;
import com.obreno.salesman.ui.printer.FreightModel;
import com.obreno.salesman.ui.startscan.model.VerifyScanModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit generates the implementation from these annotations, and a request is only sent once
 * the returned Observable is subscribed to.
 */
public interface RetrofitInterface {


    // 航运中心退发件出港扫描-获取罐号列表
    @POST("aviation/appAviationSentList")
    Observable<HttpResult<List<TankNo>>> getTankNos(@Body Map<String, String> map);

    // 获取航运中心退发件出港扫描 到件预警扫描列表
    @GET("aviation/appAviationArrivalList")
    Observable<HttpResult<List<AviationTo>>> getAviationArrivalList();

    /**
     * Unlike most calls here, returns AppVersion directly rather than inside HttpResult, so the
     * converter maps the whole response body onto it; the app id travels as a query parameter.
     */
    @GET("appUpgraded/detailByAppId")
    Observable<AppVersion> checkVersion(@Query("appId") String appId);

    @POST
    Observable<HttpResult<AppVersion2>> checkVersion(@Url String url, @Body Map<String, String> map);

    /**
     * Body values are Objects, so numbers and booleans keep their JSON types instead of being sent
     * as strings.
     */
    @POST("waybillScan/onlineVerify")
    Observable<HttpResult<VerifyScanModel>> verifyWaybillNo(@Body Map<String, Object> map);

    /**
     * Sends a string-only map and unwraps the response into an InterceptRecordResult.
     */
    @POST("interceptorPiece/interceptorRecordAndReback")
    Observable<HttpResult<InterceptRecordResult>> isUserInterceptorRecord(@Body Map<String, String> map);

    //联网校验扫描文件
    @POST("waybillScan/onlineCheck")
    Observable<HttpResult<List<VerifyScanModel>>> onlineCheck(@Body Map<String, Object> map);

    //上传到件扫描列表
    @POST("scanList/uploadArrivalData")
    Observable<HttpResult> uploadArrivalData(@Body List<ArrialScanBillCode> billCodes);

    //上传装车扫描列表
    @POST("scanList/uploadLoadingData")
    Observable<HttpResult> uploadLoadingData(@Body List<EnTruckingBillCode> billCodes);

    //上传交接装车 DCDK
    @POST("clockInCar/uploadData")
    Observable<HttpResult> uploadDCDKData(@Body List<DCDKBillCode> billCodes);

    //上传航运到件
    @POST("scanList/uploadAirArrivalData")
    Observable<HttpResult> uploadAirArrivalData(@Body Map<String, Object> map);

    //上传发件扫描
    @POST("scanList/uploadSendData")
    Observable<HttpResult> uploadSendGoodsData(@Body List<SendGoodsBillCode> billCodes);

    //上传收货扫描
    @POST("scanList/uploadReceiptData")
    Observable<HttpResult> uploadReceiptData(@Body List<StorageScanBillCode> billCodes);

    //上传分拣扫描
    @POST("scanList/uploadUnLoadingData")
    Observable<HttpResult> uploadUnLoadingData(@Body List<UnloadBillCode> billCodes);

    //上传单件拆包扫描
    @POST("scanList/uploadUnpacking")
    Observable<HttpResult> uploadOneUnpackData(@Body List<OnePackageCode> billCodes);

    //上传拆包扫描
    @POST("scanList/uploadUnpackData")
    Observable<HttpResult> uploadUnpackData(@Body List<UploadUnPack> billCodes);

    //上传解封车扫描
    @POST("scanList/uploadUnCarData")
    Observable<HttpResult> uploadUnCarData(@Body List<UntieCarCode> billCodes);

    /**
     * The map becomes the JSON body as given; its keys are chosen by the caller and nothing here
     * checks them.
     */
    @POST("changePassword")
    Observable<HttpResult> changePassword(@Body Map<String, Object> map);

    /**
     * Takes no arguments, so the request is sent without a body.
     */
    @POST("logout")
    Observable<HttpResult> logout();

    /**
     * Untyped HttpResult, so callers can read only the status fields, not a typed payload.
     */
    @GET("msg/collectMsg")
    Observable<HttpResult> notifyLoginSuccess();

    /**
     * Raw Map body: key and value types are unchecked, so whatever entries the caller puts in are
     * serialized as they are.
     */
    @POST("electronicpackagelist/checkFirstCode")
    Observable<HttpResult<CheckFirstCodeResult>> checkFirstCode(@Body Map map);

    /**
     * Shares its response type with getUnPackLocation, so both results are read through the same
     * fields.
     */
    @POST("electronicpackagelist/checkIsCanPack")
    Observable<HttpResult<UnpackCenterNameResult>> checkIsCanPack(@Body Map map);

    /**
     * Typed String-to-Object variant of checkFirstCode that returns the same CheckFirstCodeResult.
     */
    @POST("electronicpackagelist/checkFirstCodeByOrderNo")
    Observable<HttpResult<CheckFirstCodeResult>> checkFirstCodeByOrderNo(@Body Map<String, Object> map);


    // 电子取号接口
    @POST("electronicpackagelist/checkPackageCode")
    Observable<HttpResult<CheckFirstCodeResult>> checkPackageCode(@Body Map<String, Object> map);




    /**
     * The method name differs from its path; it takes a raw Map body like checkIsCanPack and
     * returns the same result type.
     */
    @POST("electronicpackagelist/getCenterName")
    Observable<HttpResult<UnpackCenterNameResult>> getUnPackLocation(@Body Map map);

    /**
     * Paged GET: current selects the page and size the page length, both sent as query parameters
     * with the operation time and bill type strings. Retrofit leaves a null string argument out of
     * the URL.
     */
    @GET("bill/pageBySalemanCode")
    Observable<HttpResult<BillModel>> getBillList(@Query("operationTime") String operationTime, @Query("billType") String billType, @Query("current") int current, @Query("size") int size);


    //上传卸车至到件(卸车扫描)
    @POST("scanList/uploadUnloadingArrivalDeliveryData")
    Observable<HttpResult> uploadUnloadingArrivalDeliveryData(@Body List<DPYTBillCode> billCodes);


    //上传卸车至到件配货打包
    @POST("scanList/uploadPackData")
    Observable<HttpResult> uploadPackData(@Body List<UploadPackBean> uploadPackData);




    //上传卸车至到件配货打包至封车发车
    @POST("scanList/uploadPackSendData")
    Observable<HttpResult> uploadPackSendData(@Body List<SealUpSendCarCode> dataList);


    //上传整车到货
    @POST("scanList/uploadVehicleArrivalData")
    Observable<HttpResult> uploadVehicleArrivalData(@Body List<CompleteVehicleCode> dataList);

    //上传签收扫描
    @POST("scanList/uploadSigningData")
    Observable<HttpResult> uploadSignedScan(@Body List<SignScanBillCode> billCodes);


    //上传短驳发车至运单中转回传接口
    @POST("scanList/uploadLSULAData")
    Observable<HttpResult> uploadDFYTData(@Body List<DFYTSendBillCode> billCodes);

    //上传循环调拨接口
    @POST("scanList/uploadCycleTransferData")
    Observable<HttpResult> uploadCycleTransferData(@Body List<CyclePackAllocationBillCode> billCodes);

    //上传卸车到件至派件签收接口
    @POST("scanList/uploadUnloadArrivalDeliverySignData")
    Observable<HttpResult> uploadArrivalToSignData(@Body List<ArriavalToSignCode> billCodes);

    //上传装车至发车接口
    @POST("scanList/uploadLoadingSendData")
    Observable<HttpResult> uploadLoadingSendData(@Body List<EnTruckingSendBillCode> billCodes);

    //上传循环操作
    @POST("scanList/uploadPackData")
    Observable<HttpResult> uploadCyclePackData(@Body List<UploadCyclePackBean> uploadPackData);

    //循环解配载
    @POST("scanList/uploadCRLSData")
    Observable<HttpResult> uploadCRLSData(@Body List<SRFScanBillCode> billCodes);

    //上传卸车到件接口
    @POST("scanList/uploadUnloadingArrivalData")
    Observable<HttpResult> uploadUnLoadingArrialData(@Body List<UnloadArrialBillCode> billCodes);

    //上传空组盘组网
    @POST("scanList/uploadCRPData")
    Observable<HttpResult> uploadCRPData(@Body List<UploadSRJBean> billCodes);

    //上传航运发件
    @POST("scanList/uploadAirSendData")
    Observable<HttpResult> uploadAirSendData(@Body Map<String, Object> map);

    //上传盘点扫描数据
    @POST("invertoryScan/uploadData")
    Observable<HttpResult> uploadInventory(@Body List<InventoryCode> billCodes);

    //上传配送出库扫描数据
    @POST("scanList/uploadDeliveryOutStockData")
    Observable<HttpResult> uploadDeliveryOutStockData(@Body List<DeliveryScanBillCode> billCodes);

    /**
     * The varargs array is serialized as the body, so a call with two waybill numbers sends a
     * two-element JSON array; the response lists waybill numbers as strings.
     */
    @POST("logisticsTracking/getSignWaybillNos")
    Observable<HttpResult<List<String>>> getSignWaybillNos(@Body String... waybillNos);

    /**
     * 查询轨迹接口
     */
    @GET("command/search")
    Observable<HttpResult<QueryModel>> queryScanRecord(@QueryMap Map<String, Object> listQuery);

    /**
     * 获取签单返回件运单
     *
     * @param waybillNo waybillNo
     * @return Observable<HttpResult>
     */
    @GET("logisticsTracking/getSignCustomerWaybill")
    Observable<HttpResult> getSignCustomerWaybill(@Query("waybillNo") String waybillNo);


    /**
     * 校验到付件:1.检验快件不为空 2.判断是不是到付件
     */
    @GET("waybillScan/freightCollect")
    Observable<HttpResult<VerifyScanModel>> verifyReceiverPay(@Query("waybillNo") String waybillNo);




    /**
     * 获取打印需要的数据 waybillOrder/getPrintInfoByNos
     */
    @POST("waybillOrder/getPrintInfoByNos")
    Observable<HttpResult<List<FreightModel>>> getPrintInfoByNos(@Body List<String> map);

    /**
     * Unlike getPrintInfoByNos, which posts a list and gets a list back, this posts a string map
     * and returns a single FreightModel.
     */
    @POST("waybillOrder/rebackTransferExpressPrint")
    Observable<HttpResult<FreightModel>> getRebackPrintInfoByNos(@Body Map<String, String> map);


    //上传重复校验扫描
    @POST("scanList/uploadExpressOnlineCheck")
    Observable<HttpResult<Boolean>> uploadExpressOnline(@Body List list);

    /**
     * 接单-校验任务单号
     *
     * @param taskCode taskCode
     * @return Observable<HttpResult < Boolean>>
     */
    @GET("/bc/transport/getTaskCode")
    Observable<HttpResult<Boolean>> verifyTaskNo(@Query("taskCode") String taskCode);

    /**
     * 接单-获取task信息
     *
     * @param taskCode taskCode
     * @return Observable<HttpResult < CheckWeightResult>>
     */
    @GET("/bc/transport/checkTaskWeight")
    Observable<HttpResult<CheckWeightResult>> checkTaskWeight(@Query("taskCode") String taskCode);
}
