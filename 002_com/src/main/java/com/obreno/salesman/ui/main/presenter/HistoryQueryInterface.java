package com.obreno.salesman.ui.main.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.ui.main.model.QueryModel;

/**
 * Receives one page of the scan-record history, or the failure through requestDataError.
 */
public interface HistoryQueryInterface extends RequestDataErrorInterface {
    void onSuccess(QueryModel model);
}
