/*
 * Rewrites request paths from /bc/ endpoints to their /outer/ counterparts while a stored
 * preference switch is on. In test builds it also sends /outer/ requests to a fixed internal host
 * and port. The RetrofitFormNetwork interceptor calls urlMapping for every request after signing.
 */
package com.obreno.salesman.base.http;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.utils.SharePreferenceUitls;

import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class UrlReplace {
    /**
     * Keys are exact encoded paths, so a trailing slash or any other difference misses. Query
     * strings are not part of the match.
     */
    static HashMap<String, String> urlMappings = new HashMap<>(10);

    static {
        urlMappings.put("/bc/warehouseStockSubordinate/getChannelStock", "/outer/warehouseStockSubordinate/getChannelStock");
        urlMappings.put("/bc/baseData/materialSalesPrice", "/outer/baseData/materialSalesPrice");

        /*---------线上接口切换---------*/
        urlMappings.put("/bc/examSubject/uploadAnswer", "/outer/examSubject/uploadAnswer"); //考试
        urlMappings.put("/bc/examSubject/listByRandom", "/outer/examSubject/listByRandom"); //考试
        urlMappings.put("/bc/scanpay/permission", "/outer/scanpay/permission"); //扫码支付
        urlMappings.put("/bc/task/awaitDelivery/all", "/outer/task/awaitDelivery/all");//运单列表
        /**线上接口切换*/
        urlMappings.put("/bc/index/taskReceipt", "/outer/index/taskReceipt");//揽件
        urlMappings.put("/bc/index/taskPickUp", "/outer/index/taskPickUp");//提货
        /**线上接口切换*/

        //======店中店-统计签收单=======
        urlMappings.put("/bc/receivingDispatchingSign/statisticsTotalNum","/outer/receivingDispatchingSign/statisticsTotalNum");
        //======店中店-统计签收单=======
        urlMappings.put("/bc/receivingDispatchingSign/statisticsTotalListNum","/outer/receivingDispatchingSign/statisticsTotalListNum");
    }

    /**
     * url替换
     */
    public static Request urlMapping(Request request) {
        // Read on every request, so toggling the preference takes effect without rebuilding
        // clients. The cast assumes the stored value is a Boolean.
        boolean flag = (boolean) SharePreferenceUitls.get(BaseApplication.getContext(), "switchBcToOutUrl", false);
        String path = request.url().encodedPath();
        if(flag){
            String mappingPath = urlMappings.get(path);
            boolean isOutUrl = path.contains("/outer/");
            // For example, with the switch on, /bc/scanpay/permission becomes
            // /outer/scanpay/permission on the same host. A path already containing /outer/ keeps
            // its path, and changes host only in test builds.
            if (mappingPath != null || isOutUrl) {
                HttpUrl.Builder newUrlBuilder = request.url().newBuilder();
                if(RePluginSupport.BuildConfig.isTest()){
                    newUrlBuilder.host("192.168.1.228");
                    newUrlBuilder.port(30480);
                }
                if (isOutUrl) {
                    return request.newBuilder().url(newUrlBuilder.encodedPath(path).build()).build();
                } else {
                    return request.newBuilder().url(newUrlBuilder.encodedPath(mappingPath).build()).build();
                }
            }
        }

        // In test builds this one endpoint goes to the test host whatever the switch says. Every
        // other request is returned untouched.
        if(RePluginSupport.BuildConfig.isTest()&&"/outer/switchBCOuterUrl".equals(path)){
            HttpUrl.Builder newUrlBuilder = request.url().newBuilder();
            newUrlBuilder.host("192.168.1.228");
            newUrlBuilder.port(30480);
            return request.newBuilder().url(newUrlBuilder.build()).build();
        }
        return request;
    }
}
