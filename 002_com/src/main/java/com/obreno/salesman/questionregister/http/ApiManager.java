/*
 * Lazily builds the Retrofit Api for the question-piece endpoints on the first get() call and
 * returns that same instance afterwards; the null check is repeated inside the class lock so two
 * threads that both see null build it once.
 */
package com.obreno.salesman.questionregister.http;

import com.google.gson.Gson;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.RetrofitFormNetwork;

/**
 * Description 功能简述: 问题件请求类
 */
public class ApiManager {

    public static Gson gson = RetrofitFormNetwork.gson;

    private static Api api;

    /**
     * Not instantiable; callers go through get().
     */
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
