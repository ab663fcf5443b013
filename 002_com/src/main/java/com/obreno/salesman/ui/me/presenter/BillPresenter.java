/*
 * Loads a paged bill list for a date range and publishes each page through one LiveData, so
 * observers receive single pages rather than a growing list. An empty list signals that there is
 * nothing more to load. getBillList must run first, because it sets the page size that load and
 * loadMoreList rely on.
 */
package com.obreno.salesman.ui.me.presenter;

import android.arch.lifecycle.MutableLiveData;
import android.support.v4.app.Fragment;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.ui.me.model.BillModel;

import java.util.ArrayList;

public class BillPresenter extends BasePresenter<RequestDataErrorInterface> {

    private BillModel billModelResult;
    private MutableLiveData<ArrayList<BillModel>> billData = new MutableLiveData<>();
    private int pageSize;

    public BillPresenter(Fragment fragment, RequestDataErrorInterface commonInterface) {
        super(fragment, commonInterface);
    }

    public MutableLiveData<ArrayList<BillModel>> getBillList(String startDate, String endDate, int pageSize) {
        this.pageSize = pageSize;
        load(startDate, endDate, 1);
        return billData;
    }

    private void load(String startDate, String endDate, int pageIndex) {
        subscribe(ApiManager.getLoading().getBillList(startDate, endDate, pageIndex, pageSize), o -> {
            HttpResult result = (HttpResult) o;
            assetHttpResult(result);
            // Kept so loadMoreList can compare against the total from the last reply.
            billModelResult = (BillModel) result.data;

            billData.setValue(((BillModel)result.data).records);
        });
    }

    public void refreshList(String startDate, String endDate) {
        load(startDate, endDate, 1);
    }

    public void loadMoreList(String startDate, String endDate, int pageIndex) {
        if (billModelResult == null) {
            billData.setValue(new ArrayList<>(0));
            return;
        }

        // Example with page size 20 and total 45: index 2 gives 40, below 45, so page 2 is
        // requested; index 3 gives 60, so an empty list is posted instead.
        if (pageSize * pageIndex >= billModelResult.total) {
            billData.setValue(new ArrayList<>(0));
            return;
        }

        load(startDate, endDate, pageIndex);
    }
}
