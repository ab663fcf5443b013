/*
 * Loads embargoed-goods categories and paged embargoed-goods lists through ApiManager and
 * publishes them through LiveData that the view observes. Each query method creates its LiveData
 * once and returns that same instance on every call, so a later request updates observers
 * registered earlier. Each request is handed to subscribe from BasePresenter together with a
 * handler, and the handler calls assetHttpResult on the result before using its data.
 */
package com.obreno.salesman.opquery.freight.presenter;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.v4.app.Fragment;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.opquery.freight.model.ContrabandModel;
import com.obreno.salesman.opquery.freight.model.ContrabandTypeModel;
import com.obreno.salesman.opquery.http.ApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 禁限运查询Presenter
 */

public class ContrabandQueryPresenter extends BasePresenter<RequestDataErrorInterface> {

    private MutableLiveData<List<ContrabandTypeModel>> contrabandTypeModelLiveData;
    private MutableLiveData<ContrabandModel> contrabandModelLiveData;

    public ContrabandQueryPresenter(Activity activity, RequestDataErrorInterface callback) {
        super(activity, callback);
    }

    public ContrabandQueryPresenter(Fragment fragment, RequestDataErrorInterface callback) {
        super(fragment, callback);
    }

    /**
     * 查询禁运品类型列表
     */
    public LiveData<List<ContrabandTypeModel>> getContrabandType() {
        // Created once so repeated calls share one LiveData; each call still starts a new request.
        if (contrabandTypeModelLiveData == null) {
            contrabandTypeModelLiveData = new MutableLiveData<>();
        }
        // Sorting runs in map, before the handler, and only for a successful result;
        // Collections.sort needs ContrabandTypeModel elements to be Comparable.
        subscribe(ApiManager.getLoading().getContrabandType().map(listHttpResult -> {
                    if (listHttpResult.isDataSuccess()) {
                        Collections.sort(listHttpResult.data);
                    }
                    return listHttpResult;
                })
                , listHttpResult -> {
                    assetHttpResult(listHttpResult);
                    // An id 0 entry labelled 全部 (all) is inserted first after sorting, e.g. sorted
                    // [A, B] becomes [全部, A, B].
                    listHttpResult.data.add(0, new ContrabandTypeModel("0", "全部"));
                    // postValue hands the value to the main thread, so this works whichever thread
                    // the handler runs on.
                    contrabandTypeModelLiveData.postValue(listHttpResult.data);
                });
        return contrabandTypeModelLiveData;
    }

    /**
     * 查询禁运品列表
     */

    public LiveData<ContrabandModel> getContraband(String goodsName,
                                                   String contrabandTypeId,
                                                   String limitType,
                                                   String transportType,
                                                   int size,
                                                   int current) {
        if (contrabandModelLiveData == null) {
            contrabandModelLiveData = new MutableLiveData<>();
        }
        // All values go in as strings, and a null argument is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("goodsName", goodsName);
        params.put("contrabandTypeId", contrabandTypeId);
        params.put("limitType", limitType);
        params.put("transportType", transportType);
        // Page size and page number are turned into strings by concatenation, e.g. 20 becomes
        // "20".
        params.put("size", "" + size);
        params.put("current", "" + current);
        subscribe(ApiManager.getLoading().getContrabandList(params),
                contrabandModelhttpResult -> {
                    assetHttpResult(contrabandModelhttpResult);
                    List<ContrabandModel> contrabandModelList=new ArrayList<>();
                    List<ContrabandModel> contrabandList = contrabandModelhttpResult.data.records;
                    if (contrabandList != null) {
                        for (int i = 0; i < contrabandList.size(); i++) {
                            // Entries with limitType 0 are dropped, e.g. limit types [1, 0, 2]
                            // keep [1, 2]. total is left unchanged, so it can exceed the number of
                            // kept records.
                            if (contrabandList.get(i).getLimitType()!=0){
                                contrabandModelList.add(contrabandList.get(i));
                            }
                        }
                        // The filtered list replaces records only when records was non-null; a
                        // null records field is passed on as it is.
                        contrabandModelhttpResult.data.records=contrabandModelList;
                    }

                    contrabandModelLiveData.postValue(contrabandModelhttpResult.data);
                });
        return contrabandModelLiveData;
    }

}
