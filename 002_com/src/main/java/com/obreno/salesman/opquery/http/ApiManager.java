/*
 * Builds and caches the module's Retrofit Api against the plugin's configured base URL, creating
 * each instance on first request under a lock on the class.
 */
package com.obreno.salesman.opquery.http;

import com.google.gson.Gson;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.RetrofitFormNetwork;

/**
 * Holds two lazily built Api instances, one per loading flag. After the first build, later calls return the cached instance.
 */
public class ApiManager {
    private static Api api;
    private static Api apiLoading;

    private ApiManager() {

    }

    /**
     * Shares the Gson from RetrofitFormNetwork, so callers parse with the same settings as the
     * Api.
     */
    public static Gson gson = RetrofitFormNetwork.gson;

    public static Api getLoading() {
        if (apiLoading == null) {
            synchronized (ApiManager.class) {
                if (apiLoading == null) {
                    // The third argument is true here and false in get(); the fourth is true in
                    // both.
                    apiLoading = RetrofitFormNetwork.get(RePluginSupport.BuildConfig.baseUrl(), Api.class, true, true);
                }
            }
        }
        return apiLoading;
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
