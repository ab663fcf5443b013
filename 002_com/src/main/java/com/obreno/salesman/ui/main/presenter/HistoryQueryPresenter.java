package com.obreno.salesman.ui.main.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.ui.main.model.QueryModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the user's scan records of one query type (GET command/search), one page at
 * a time, within a date range or for one waybill number.
 */
public class HistoryQueryPresenter extends BasePresenter<HistoryQueryInterface> {

    public HistoryQueryPresenter(Activity activity, HistoryQueryInterface callback) {
        super(activity, callback);
    }

    /**
     * Empty or null filters are left out of the query.
     */
    public void getHistory(int page, int size, int type, String waybillId, String start, String end) {
        Map<String, Object> query = new HashMap<>();
        query.put("current", page);
        query.put("size", size);
        query.put("type", type);
        if (!TextUtils.isEmpty(waybillId)) {
            query.put("waybillId", waybillId);
        }
        if (!TextUtils.isEmpty(start)) {
            query.put("startTime", start);
        }
        if (!TextUtils.isEmpty(end)) {
            query.put("endTime", end);
        }
        subscribe(ApiManager.get().queryScanRecord(query), o -> {
            HttpResult result = (HttpResult) o;
            assetHttpResult(result);
            if (getCallback() != null) {
                getCallback().onSuccess((QueryModel) result.data);
            }
        });
    }
}
