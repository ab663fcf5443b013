/*
 * Looks up problem-shipment records for one order number and reports to the RecordInquiryInterface
 * callback either the non-empty list or that no records exist. Request errors go to the action the
 * caller passes in.
 */
package com.obreno.salesman.opquery.freight.presenter;

import android.app.Activity;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.opquery.http.ApiManager;

import java.util.List;

import rx.functions.Action1;

public class RecordInquiryPresenter extends BasePresenter<RecordInquiryInterface> {
    public RecordInquiryPresenter(Activity activity, RecordInquiryInterface recordInquiryInterface) {
        super(activity, recordInquiryInterface);
    }

    /**
     * 问题件查询列表
     */
    public void getProblemExpressData(String orderNo,Action1<Throwable> throwableAction1) {
        subscribe(ApiManager.getLoading().getProblemExpress(orderNo), httpResult -> {
            // An unsuccessful result and an empty list both end in onProblemExpressNotExit. data
            // is cast to a raw List.
            if (httpResult.isDataSuccess() && !((List)httpResult.data).isEmpty()) {
                getCallback().onProblemExpressSuccess((List) httpResult.data);
            }else {
                getCallback().onProblemExpressNotExit();
            }
        }, throwableAction1);
    }
}
