/*
 * Retrofit service with two POST endpoints: one lists ScanDeleteBean records and one deletes a
 * scan, both taking a string-map body and returning Observables of HttpResult.
 */
package com.obreno.salesman.base.ui.activity;

import com.obreno.salesman.base.greendao.ScanDeleteBean;
import com.obreno.salesman.base.http.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RetrofitInterface {
    @POST("/bc/scanDelete/listPage")
    Observable<HttpResult<List<ScanDeleteBean>>> getScanDeleteList(@Body Map<String, String> params);

    @POST("/bc/scanDelete/optional")
    Observable<HttpResult> deleteErrorScan(@Body Map<String, String> params);
}
