package com.obreno.salesman.base.http;

/**
 * The screen a presenter reports a failed request to.
 */
public interface RequestDataErrorInterface {
    void requestDataError(Throwable throwable);
}
