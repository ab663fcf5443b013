package com.obreno.salesman.host.http;

/**
 * Result of an async get or post; on success it carries the raw response body.
 */
public interface HttpCallback {
    void onSuccess(String response);

    void onError(Exception e);
}
