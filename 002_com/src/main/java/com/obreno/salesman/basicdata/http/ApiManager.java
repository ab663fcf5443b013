/*
 * Hands out two lazily built, process-wide Api instances from RetrofitFormNetwork, the second
 * passing 3 as an extra argument, and turns raw list responses into typed lists. Callers execute a
 * Call<ResponseBody> and pass the Response to parseResponse, which checks HTTP status and the
 * body's code field before converting data.
 */
package com.obreno.salesman.basicdata.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obreno.salesman.base.http.RetrofitFormNetwork;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class ApiManager {
    public static Gson gson = RetrofitFormNetwork.gson;
    /**
     * volatile lets double-checked locking publish each instance fully, so no thread sees a
     * half-built reference.
     */
    private static volatile Api api, shortWaitApi;

    private ApiManager() {
        //接口只能通过该类才能访问
    }

    /**
     * The outer null check skips locking after the first call; the inner one stops two threads
     * from both building an instance.
     */
    public static Api get() {
        if (api == null)
            synchronized (ApiManager.class) {
                if (api == null)
                    api = RetrofitFormNetwork.get(Api.class, false, true);
            }
        return api;
    }

    /**
     * Shares the ApiManager.class lock with get(), so building either instance blocks the other
     * briefly.
     */
    public static Api getShortWaitApi() {
        if (shortWaitApi == null)
            synchronized (ApiManager.class) {
                if (shortWaitApi == null)
                    shortWaitApi = RetrofitFormNetwork.get(Api.class, 3, false, true);
            }
        return shortWaitApi;
    }

    /**
     * 解析集合ResponseBody
     */
    public static <T> List<T> parseResponse(Response<ResponseBody> response, Class<T> tClass) throws Exception {
        // Fails with the HTTP message on a non-2xx status, then with msg when code is not "1";
        // getString coerces, so a numeric 1 also passes.
        if (!response.isSuccessful())
            throw new Exception(response.message());
        // The body can be read only once, so the response cannot be parsed again after this.
        String dataStr = response.body().string();
        JSONObject rootJson = new JSONObject(dataStr);
        if (!"1".equals(rootJson.getString("code")))
            throw new Exception(rootJson.getString("msg"));
        JSONArray array = rootJson.optJSONArray("data");
        // A missing or non-array data field yields an empty list rather than an error.
        if (array == null) return new ArrayList<>(0);
        String json = array.toString();
        if (TextUtils.isEmpty(json)) return new ArrayList<>(0);
        Gson gson = new Gson();
        // With tClass = Foo.class the type below reads as List<Foo>, so Gson builds Foo elements,
        // not generic maps.
        return gson.fromJson(json, new ParameterizedTypeImpl(tClass));
    }

    /**
     * 解析JSON实现getType()返回集合
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {
        /**
         * Describes List<clazz> to Gson: raw type List, one type argument, no owner type.
         */
        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }


        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
