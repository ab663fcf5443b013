package com.obreno.salesman.host.http;

import java.io.File;

public class HttpHelper {
    /**
     * Built by reflection from the class name. It is null if the class can't be instantiated.
     */
    static IHttp http = newHttpImpl(DefaultHttpImpl.class.getName());

    static IHttp newHttpImpl(String implName) {
        try {
            Class<?> aClass = Class.forName(implName);
            return (IHttp) aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static boolean isSupportOkHttp() {
        try {
            Class<?> aClass = Class.forName("okhttp3.OkHttpClient");
            return false;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void post(String url, String param, HttpCallback callback) {
        http.post(url, param, callback);
    }

    public static String post(String url, String param) {
        return http.post(url,param);
    }

    public static void get(String url, HttpCallback callback) {
        http.get(url, callback);
    }

    public static String get(String url) {
        return http.get(url);
    }

    public static void downloadFile(String url, File file, DownloadCallback callback) {
        // The existing file is removed so the download starts from empty.
        if(file.exists()){
            file.delete();
        }
        http.download(url, file, callback);
    }

    public static void downloadFile(String url, File file) {
        http.download(url, file);
    }
}
