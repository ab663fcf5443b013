/*
 * Queries waybill tracking, waybill details by dispatch code and image URLs through ApiManager,
 * and reports each outcome to the ExpressTrackingInterface callback. The first three methods go
 * through BasePresenter.subscribe. getPodImgUrls subscribes directly instead: it moves work to the
 * io scheduler, delivers results on the main thread, and shows and hides the loading indicator
 * itself.
 */
package com.obreno.salesman.opquery.freight.presenter;

import android.app.Activity;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.opquery.http.ApiManager;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @description 快递追踪查询Presenter
 */

public class ExpressTrackingPresenter extends BasePresenter<ExpressTrackingInterface> {
    public ExpressTrackingPresenter(Activity activity, ExpressTrackingInterface callback) {
        super(activity, callback);
    }

    /**
     * 查询运单轨迹详情
     *
     * @param waybillNo
     */
    public void getDetailByWaybillId(String waybillNo) {
        subscribe(ApiManager.getLoading().getDetailByWaybillId(waybillNo),
                expressTrackingModelhttpResult -> {
                    // A failed data result is reported as a missing waybill rather than as an
                    // error, and only the details list of a successful result is passed on.
                    if (!expressTrackingModelhttpResult.isDataSuccess()) {
                        getCallback().onExpressNoExist();
                    } else {
                        getCallback().onExpressTrackingSuccess(expressTrackingModelhttpResult.data.details);
                    }

                });
    }

    /**
     * 派件码查询运单详情
     *
     * @param waybillNo
     */
    public void getWaybillDetail(String waybillNo) {
        subscribe(ApiManager.getLoading().queryWaybillDetailForPod(waybillNo),
                waybillInfoModelHttpResult -> {
                    // Success and failure go to separate callbacks, and assetHttpResult is not
                    // called here.
                    if (waybillInfoModelHttpResult.isDataSuccess()) {
                        getCallback().onDispatchCodeQuerySuccess(waybillInfoModelHttpResult.data);
                    } else {
                        getCallback().onDispatchCodeQueryError();
                    }
                });
    }

    /**
     * 批量查看图片
     */
    public void reviewImage(String... imgs) {
        // Capacity 1 fits the single pathList entry; the varargs array is sent as is, so calling
        // with no images sends an empty array.
        Map<String, String[]> params = new HashMap<>(1);
        params.put("pathList", imgs);
        subscribe(ApiManager.getLoading().reviewImage(params), new Action1<HttpResult<String[]>>() {
            @Override
            public void call(HttpResult<String[]> urlsHttpResult) {
                assetHttpResult(urlsHttpResult);
                getCallback().onReviewImage(urlsHttpResult.data);
            }
        });
    }

    /**
     * 根据运单号获取pod图片集合
     *
     * @param params
     */
    public void getPodImgUrls(Map<String, String> params) {
        // Loading is shown before the request and dismissed in both the success and error
        // handlers, so it is hidden whichever way the call ends.
        RetrofitFormNetwork.showLoading();
        ApiManager.getLoading()
                .getPodImgs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(podImgBeanHttpResult -> {
                    RetrofitFormNetwork.dismissLoading();
                    assetHttpResult(podImgBeanHttpResult);
                    // A null or empty image array shows nothing and calls no callback.
                    if (podImgBeanHttpResult.data != null && podImgBeanHttpResult.data.length > 0) {
                        getCallback().showImagesReview(podImgBeanHttpResult.data);
                    }
                }, throwable ->{
                    RetrofitFormNetwork.dismissLoading();
                    // Errors go straight to requestDataError, since this chain bypasses subscribe
                    // and its handling.
                    getCallback().requestDataError(throwable);
                });
    }
}
