/*
 * Loads freight print data for a list of waybills into one LiveData that the screen observes. It
 * first fetches the intercept record for the first waybill at the user's network; the
 * return-transfer value "4" sets isRefund and "5" sets isForward. A refund or forward that is not
 * this network's intercept record is refused with a null value. Otherwise, refund and forward data
 * come from the return-print endpoint for the first waybill only, and ordinary waybills come from
 * the batch endpoint, reordered to match the input. Request errors go to the caller's throwable
 * action.
 */
package com.obreno.salesman.ui.network.presenter;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.widget.MyMutableLiveData;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.ui.network.model.InterceptRecordResult;
import com.obreno.salesman.ui.printer.FreightModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class PrinterPresenter extends BasePresenter<RequestDataErrorInterface> {
    /**
     * Created on the first call and reused afterward, so every call posts into the same LiveData
     * instance.
     */
    private MutableLiveData<List<FreightModel>> batchPrintLiveData;

    public PrinterPresenter(Activity activity, RequestDataErrorInterface networkInterface) {
        super(activity, networkInterface);
    }

    public MutableLiveData<List<FreightModel>> getBatchPrintInfo(final List<String> waybillNos, Action1<Throwable> throwable) {
        if (batchPrintLiveData == null) {
            batchPrintLiveData = new MyMutableLiveData<>();
        }
        Map<String, String> paramMap = new HashMap<>();
        // waybillNos must be nonempty. Only the first waybill decides which branch is taken.
        paramMap.put("waybillNo", waybillNos.get(0));
        paramMap.put("interceptNetworkCode", LoginManager.get().getNetworkCode());
        subscribe(ApiManager.getLoading().isUserInterceptorRecord(paramMap), (Action1<HttpResult<InterceptRecordResult>>) interceptRecordResultHttpResult -> {
            assetHttpResult(interceptRecordResultHttpResult);
            InterceptRecordResult result = interceptRecordResultHttpResult.data;
            final boolean isRefund = !TextUtils.isEmpty(result.getIsRebackTransfer()) && result.getIsRebackTransfer().equals("4");
            final boolean isForward = !TextUtils.isEmpty(result.getIsRebackTransfer()) && result.getIsRebackTransfer().equals("5");
            // Refused only when the intercept flag is "0" and the waybill is a refund or a
            // forward; a missing flag lets printing continue.
            if (!TextUtils.isEmpty(result.getIsInterceptRecord()) && result.getIsInterceptRecord().equals("0") && (isForward || isRefund)) {
                ToastUtils.showErrorToast("非本网点拦截记录，不允许打印退转寄件");
                batchPrintLiveData.setValue(null);
            } else {
                if (isForward || isRefund) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("waybillId", waybillNos.get(0));
                    subscribe(ApiManager.getLoading().getRebackPrintInfoByNos(map), (Action1<HttpResult<FreightModel>>) listHttpResult -> {
                        if (listHttpResult.isDataSuccess()) {
                            ArrayList<FreightModel> freightModels = new ArrayList<>();
                            // The single returned model is marked as a refund or a forward and
                            // then wrapped in a one-element list, so the observer always receives
                            // a list.
                            if (isRefund) {
                                listHttpResult.data.setIsRefund("1");
                            } else if (isForward) {
                                listHttpResult.data.setForward(true);
                            }
                            freightModels.add(listHttpResult.data);
                            batchPrintLiveData.setValue(freightModels);
                        } else {
                            ToastUtils.showErrorToast(listHttpResult.msg);
                            batchPrintLiveData.setValue(null);
                        }
                    }, throwable);
                } else {
                    subscribe(ApiManager.getLoading().getPrintInfoByNos(waybillNos).map(new Func1<HttpResult<List<FreightModel>>, HttpResult<List<FreightModel>>>() {
                        @Override
                        public HttpResult<List<FreightModel>> call(HttpResult<List<FreightModel>> listHttpResult) {
                            if (listHttpResult.isDataSuccess()) {
                                // Keys are seeded in input order so the LinkedHashMap keeps that
                                // order. Returned models fill their slots, waybills the server
                                // omitted stay null and are skipped, duplicate inputs collapse
                                // into one entry, and models for waybills not in the input are
                                // added after the rest. Example: input A, B, C with response C, A
                                // gives A, C.
                                LinkedHashMap<String, FreightModel> mapData = new LinkedHashMap<>();
                                for (int i = 0; i < waybillNos.size(); i++) {
                                    mapData.put(waybillNos.get(i), null);
                                }

                                List<FreightModel> freightModels = listHttpResult.data;
                                for (int i = 0; i < freightModels.size(); i++) {
                                    mapData.put(freightModels.get(i).getWaybillNo(), freightModels.get(i));
                                }
                                listHttpResult.data = new ArrayList<>();
                                Collection<FreightModel> values = mapData.values();
                                for (FreightModel value : values) {
                                    if (value == null) {
                                        continue;
                                    }
                                    listHttpResult.data.add(value);
                                }
                            }
                            return listHttpResult;
                        }
                    }), (Action1<HttpResult<List<FreightModel>>>) listHttpResult -> {
                        // Receives the list after the map step: the reordered list on success, or
                        // the server's unchanged data when the response was not a data success.
                        assetHttpResult(listHttpResult);
                        batchPrintLiveData.setValue(listHttpResult.data);
                    }, throwable);
                }
            }
        }, throwable);
        return batchPrintLiveData;
    }

}
