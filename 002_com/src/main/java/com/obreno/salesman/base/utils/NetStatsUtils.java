/*
 * Answers connectivity questions from the platform's connectivity service: whether an active Wi-Fi
 * or mobile network is connected and usable, whether the active network is Wi-Fi, and, in pro
 * builds only, whether an HTTP proxy is set. Each method is static and keeps no state, so every
 * call reads the current network state again.
 */
package com.obreno.salesman.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;

public class NetStatsUtils {

    //判断网络是否连接
    public static boolean isNetworkConnected(Context context) {
        // A null context falls back to the application context, so callers without one still get
        // an answer.
        if (context == null) {
            context = BaseApplication.getContext();
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // All four checks must hold; a connected network of any type other than Wi-Fi or mobile
        // gives false.
        if (info != null && info.getState() == NetworkInfo.State.CONNECTED &&
                info.isAvailable() && (info.getType() == ConnectivityManager.TYPE_WIFI ||
                info.getType() == ConnectivityManager.TYPE_MOBILE)) {
            return true;
        }
        return false;
    }

    //返回是否为wifi网络
    public static boolean NetworkTypeIsWIFI(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        // With no active network there is no Wi-Fi, so this returns false before the type is read.
        if (activeNetInfo == null) {
            return false;
        }
        return activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiProxy(Context context) {
        // Builds that are not pro always report no proxy.
        boolean pro = RePluginSupport.BuildConfig.isPro();
        if (pro) {
            final boolean IS_ICE_CREAM_SANDWICH = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
            String proxyAddress;
            int proxyPort;
            // From API 14 the proxy comes from the JVM system properties; older releases ask the
            // android.net.Proxy helpers with the context.
            if (IS_ICE_CREAM_SANDWICH) {
                proxyAddress = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                // A missing port property becomes -1, the value the final check treats as no
                // proxy; a port string that is not a number makes parseInt throw
                // NumberFormatException.
                proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
            } else {
                proxyAddress = Proxy.getHost(context);
                proxyPort = Proxy.getPort(context);
            }
            return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
        }
        return false;
    }


}
