package com.obreno.salesman.basicdata.presenter;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;

/**
 * Screen side of UserCenterPresenter and its subclasses: a request's answer, and the failure of
 * one basic-data download, tagged with the set's name ("network", "staff", ...).
 */
public interface UserCenterInterface extends RequestDataErrorInterface {
    void onSuccess(HttpResult data);

    void onUploadError(Throwable throwable, String tag);
}
