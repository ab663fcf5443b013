/*
 * Loads the abnormality record for an order or a waybill and publishes it through LiveData that a
 * view observes. Each getXxx call creates its LiveData on first use, starts a request and returns
 * that same holder, so later refreshXxx calls push new results to the existing observers. The two
 * kinds of lookup use separate holders and do not affect each other.
 */
package com.obreno.salesman.questionregister.presenter;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.v4.app.Fragment;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.questionregister.http.ApiManager;
import com.obreno.salesman.questionregister.model.OrderAbnormalModel;
import com.obreno.salesman.questionregister.model.WaybillAbnormalModel;

public class QuestionQueryPresenter extends BasePresenter {

    /**
     * Created by getOrderAbnormalByOrderId; refreshOrderAbnormalModel expects that to have run
     * first.
     */
    private MutableLiveData<OrderAbnormalModel> abnormalModelMutableLiveData;

    private MutableLiveData<WaybillAbnormalModel> waybillAbnormalModelMutableLiveData;

    public QuestionQueryPresenter(Activity activity) {
        super(activity, null);
    }

    public QuestionQueryPresenter(Fragment fragment) {
        super(fragment, null);
    }

    /**
     * Repeated calls return the same holder and send a new request each time.
     */
    public LiveData<OrderAbnormalModel> getOrderAbnormalByOrderId(String orderId) {
        if (abnormalModelMutableLiveData == null) {
            abnormalModelMutableLiveData = new MutableLiveData<>();
        }
        queryOrderAbnormal(orderId);
        return abnormalModelMutableLiveData;
    }

    /**
     * Call getOrderAbnormalByOrderId first, because the result is written into the holder that it
     * creates.
     */
    public void refreshOrderAbnormalModel(String orderId) {
        queryOrderAbnormal(orderId);
    }

    private void queryOrderAbnormal(String orderId) {
        subscribe(ApiManager.get().getAbnormalByOrderId(orderId),
                o -> {
                    // The subscribe callback takes an Object, so the response has to be cast back
                    // to its real type.
                    HttpResult<OrderAbnormalModel> result = (HttpResult<OrderAbnormalModel>) o;
                    // A failed response leaves the last published value in place rather than
                    // clearing it.
                    if (result.isDataSuccess()) {
                        abnormalModelMutableLiveData.setValue(result.data);
                    }
                });
    }

    /**
     * Needs getWaybillAbnormalByWaybillNo to have created the holder first.
     */
    public void refreshWaybillAbnormalModel(String waybillNo) {
        queryWaybillAbnormal(waybillNo);
    }

    public LiveData<WaybillAbnormalModel> getWaybillAbnormalByWaybillNo(String waybillNo) {
        if (waybillAbnormalModelMutableLiveData == null) {
            waybillAbnormalModelMutableLiveData = new MutableLiveData<>();
        }
        queryWaybillAbnormal(waybillNo);
        return waybillAbnormalModelMutableLiveData;
    }

    private void queryWaybillAbnormal(String waybillNo) {
        subscribe(ApiManager.get().getAbnormalByWaybillNo(waybillNo),
                o -> {
                    HttpResult<WaybillAbnormalModel> result = (HttpResult<WaybillAbnormalModel>) o;
                    // Only successful data is published; failures keep the previous value.
                    if (result.isDataSuccess()) {
                        waybillAbnormalModelMutableLiveData.setValue(result.data);
                    }
                });
    }

}
