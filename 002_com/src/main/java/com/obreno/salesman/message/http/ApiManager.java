package com.obreno.salesman.message.http;

import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.RetrofitFormNetwork;

/**
 * Holds the message module's Api, built on first use against the app's base URL.
 */
public class ApiManager {

    private static Api api;

    private ApiManager() {
    }

    public static Api get() {
        if (api == null) {
            synchronized (ApiManager.class) {
                if (api == null) {
                    api = RetrofitFormNetwork.get(RePluginSupport.BuildConfig.baseUrl(), Api.class, false, true);
                }
            }
        }
        return api;
    }
}
