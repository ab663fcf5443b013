/*
 * Holds one waybill tracking event (scan time, scanner code, event text, scan type, signature and
 * abnormal-image references), and on a response object the list of events under details. Each
 * string constant names a scan operation type, and each constant's value equals its own name.
 */
package com.obreno.salesman.opquery.freight.model;

import java.util.List;

public class ExpressTrackingModel {

    public String scanTime;
    public String scanByCode;
    public String remark2;
    public String waybillTrackingContent;
    public String sigPicUrl;
    public String scanTypeName;
    public String operationTypeEnum;
    public List<String> historyRecords;
    /**
     * ExpressTrackingPresenter hands this list from the top-level result to its callback as the
     * tracking trail.
     */
    public List<ExpressTrackingModel> details;
    public String electronicSignaturePicUrl;
    /**
     * Kept as a single string, not a list.
     */
    public String abnormalImages;
    public String waybillNo;

    //图片类型
    public String imgType;

    public static final String HEADLESS_REGISTER = "HEADLESS_REGISTER";//无头件登记
    public static final String EXPRESS_COLLECTION = "EXPRESS_COLLECTION";//快递揽收
    public static final String DELIVERY_OUT = "DELIVERY_OUT";//派件出站
    public static final String SIGNING_SCAN = "SIGNING_SCAN";//签收扫描
    public static final String UNPACK_SCAN = "UNPACK_SCAN";//拆包
    public static final String RECEIPT = "RECEIPT";//签收
    public static final String LOADING_SCAN = "LOADING_SCAN";//装车
    public static final String UNLOADING_SCAN = "UNLOADING_SCAN";//卸车
    public static final String SEND_SCAN = "SEND_SCAN";//发车扫描
    public static final String PACK_SCAN = "PACK_SCAN";//装袋(打包)
    public static final String ABNORMAL_PIECE_SCAN = "ABNORMAL_PIECE_SCAN";//异常件登记
    public static final String ARRIVAL_SCAN = "ARRIVAL_SCAN";//到件
    public static final String REMAIN_STORAGE_SCAN = "REMAIN_STORAGE_SCAN";//驿站入库扫描
}
