/*
 * Computes freight for a shipment and reports the addresses, weight and cost to a listener.
 * calcFreightByAddress looks up both endpoints in a map of settlement destinations keyed by
 * province, city and area ids. When both are cached it sends their ids; otherwise it sends the raw
 * region ids and caches the destinations the server returns. Requests run on the io scheduler and
 * results arrive on the Android main thread, so the map is only written there. Any failure is
 * reported as null addresses and weight with a cost of "0.00".
 */
package com.obreno.salesman.opquery;

import android.text.TextUtils;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.Repeat;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.opquery.freight.model.CalcFreightResultModel;
import com.obreno.salesman.opquery.freight.model.SettlementDestination;
import com.obreno.salesman.opquery.http.ApiManager;
import com.obreno.salesman.protocol.IFreightCalcProtocol;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 计算费用
 */
public class CalcFreightProtocolImpl implements IFreightCalcProtocol {
    //记录下防止重复提交
    private Map<String, SettlementDestination> settlementDestinationMap = new HashMap<>();
    /**
     * Each calculation is run through this helper's start method rather than directly.
     */
    private Repeat repeat = new Repeat(800);

    @Override
    public void calcFreightByAddress(String sendProId, String sendCityId, String sendAreaId, String recProId, String recCityId, String recAreaId, Integer customerId, String productTypeCode, String settlementCode, String time, String value, ICalcResultListener listener) {
        repeat.start(() -> {
            String startKey = generateKey(sendProId, sendCityId, sendAreaId);
            // Both lookups happen before the request, so the same startModel and endModel decide
            // below whether the result is filled from the cache or stored into it.
            SettlementDestination startModel = settlementDestinationMap.get(startKey);

            String endKey = generateKey(recProId, recCityId, recAreaId);
            SettlementDestination endModel = settlementDestinationMap.get(endKey);

            Observable<HttpResult<CalcFreightResultModel>> observable;
            if (startModel != null && endModel != null) {
                observable = calcFreightByDestination(startModel, endModel, customerId, productTypeCode, settlementCode, time, value);
            } else {
                observable = calcFreightByAddress(sendProId, sendCityId, sendAreaId, recProId, recCityId, recAreaId, customerId, productTypeCode, settlementCode, time, value);
            }
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(httpResult -> {
                        //返回结果，处理结果
                        if (startModel != null && endModel != null) {
                            //从缓存获取的
                            httpResult.data.setStartDestination(startModel);
                            httpResult.data.setEndDestination(endModel);
                        } else {
                            //保存地址
                            settlementDestinationMap.put(startKey, httpResult.data.getStartDestination());
                            settlementDestinationMap.put(endKey, httpResult.data.getEndDestination());
                        }
                        returnCalcFreightResult(httpResult, listener);
                    }, throwable -> {
                        returnCalcFreightResult(null, listener);
                    });
        });
    }

    Observable<HttpResult<CalcFreightResultModel>> calcFreightByDestination(SettlementDestination sendDestination, SettlementDestination receiverModel, Integer customerId, String productTypeCode, String settlementCode, String time, String value) {
        Observable<HttpResult<CalcFreightResultModel>> observable;
        // Without a customer, the general endpoint is used and time falls back to U.date() when
        // empty. With a customer, the customer endpoint is used, value is sent as "number", the
        // login network id is added, and currentTime always comes from U.date().
        if (customerId == null) {
            Map<String, Object> body = new HashMap<>();
            body.put("terminalPointId", receiverModel.getId());
            body.put("value", value);
            body.put("startPointId", sendDestination.getId());
            //时间
            body.put("dateTime", TextUtils.isEmpty(time) ? U.date() : time);
            body.put("productTypeCode", productTypeCode);
            body.put("settlementCode", settlementCode);
            observable = ApiManager.get().calcFreight(body)
                    .retry(3);
        } else {
            Map<String, Object> body = new HashMap<>();
            body.put("endAddressId", receiverModel.getId());
            body.put("startAddressId", sendDestination.getId());
            body.put("number", value);

            body.put("networkId", LoginManager.get().getNetworkId());
            body.put("productTypeCode", productTypeCode);
            //时间
            body.put("currentTime", U.date());
            body.put("customerId", customerId);
            body.put("settlementCode", settlementCode);
            observable = ApiManager.get().calcFreightByCustomer(body)
                    .retry(3);
        }
        return observable;
    }

    Observable<HttpResult<CalcFreightResultModel>> calcFreightByAddress(String sendProId, String sendCityId, String sendAreaId, String recProId, String recCityId, String recAreaId, Integer customerId, String productTypeCode, String settlementCode, String time, String value) {
        Observable<HttpResult<CalcFreightResultModel>> observable;
        Map<String, Object> body = new HashMap<>();
        //发货省市区
        body.put("senderProvinceId", sendProId);
        body.put("senderCityId", sendCityId);
        body.put("senderAreaId", sendAreaId);
        //结算渠道
        body.put("settlementCode", settlementCode);
        //时间
        body.put("dateTime", TextUtils.isEmpty(time) ? U.date() : time);
        //收货省市区
        body.put("receiverProvinceId", recProId);
        body.put("receiverCityId", recCityId);
        body.put("receiverAreaId", recAreaId);
        //传送产品
        body.put("productTypeCode", productTypeCode);

        // This makes the same choice between general and customer pricing as
        // calcFreightByDestination, but through the getLoading client and with region ids instead
        // of destination ids.
        if (customerId == null) {
            body.put("value", value);
            observable = ApiManager.getLoading().calcFreightAndDestination(body).retry(3);
        } else {
            body.put("number", value);
            //网点id
            body.put("networkId", LoginManager.get().getNetworkId());
            body.put("currentTime", U.date());
            body.put("customerId", customerId);
            observable = ApiManager.getLoading().calcFreightByCustomerAndDestination(body);
        }
        return observable;
    }

    /**
     * The ids are joined with a separator; for example, "12", "3" and "4" give "12|3|4".
     */
    String generateKey(String proId, String cityId, String areaId) {
        // Null ids are concatenated as the text "null", so missing parts still form a key such as
        // "null|3|4".
        return proId + "|" + cityId + "|" + areaId;
    }

    void returnCalcFreightResult(HttpResult<CalcFreightResultModel> httpResult, ICalcResultListener listener) {
        // A null result stands for a failed request.
        if (httpResult == null) {
            listener.onCalcResult(null, null, null, "0.00");
        } else {
            String cost = U.formatMoneyDefault(httpResult.data.cost);
            SettlementDestination startAddress = httpResult.data.getStartDestination();
            SettlementDestination endAddress = httpResult.data.getEndDestination();
            // The weight the listener receives is read from the response's setWeight field.
            String weight = httpResult.data.setWeight;
            listener.onCalcResult(startAddress, endAddress, weight, cost);
        }
    }
}
