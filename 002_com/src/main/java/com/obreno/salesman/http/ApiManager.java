/*
 * Hands out Retrofit clients for RetrofitInterface, built against the plugin's configured base
 * URL. Two shared instances are made once when the class loads, one with loading enabled and one
 * without, and both have logging on. A third method builds a client with caller-chosen flags.
 */
package com.obreno.salesman.http;

import com.google.gson.Gson;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.RetrofitFormNetwork;

public class ApiManager {
    public static Gson gson = RetrofitFormNetwork.gson;

    private static RetrofitInterface defaultLoadingApi =
            RetrofitFormNetwork.get(RePluginSupport.BuildConfig.baseUrl(), RetrofitInterface.class, true, true);

    private static RetrofitInterface api =
            RetrofitFormNetwork.get(RePluginSupport.BuildConfig.baseUrl(), RetrofitInterface.class, false, true);

    public static RetrofitInterface getLoading() {
        return defaultLoadingApi;
    }

    public static RetrofitInterface get() {
        return api;
    }


    /**
     * Builds a new client on every call instead of returning one of the cached instances.
     */
    public static RetrofitInterface getLoading(boolean showLoading,boolean logEnabled) {
        return RetrofitFormNetwork.get(RePluginSupport.BuildConfig.baseUrl(), RetrofitInterface.class, showLoading, logEnabled);
    }

}
