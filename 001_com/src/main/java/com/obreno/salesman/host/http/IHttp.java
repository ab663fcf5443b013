package com.obreno.salesman.host.http;

import java.io.File;
import java.io.OutputStream;

/**
 * HTTP operations. The callback variants are asynchronous; the others block and return the body,
 * or null on failure.
 */
public interface IHttp {
    void get(String url, final HttpCallback callback);

    String get(String url);

    void post(String url, String params, HttpCallback callback);

    String post(String url, String params);

    void download(String url, File file, DownloadCallback callback);

    void download(String url, OutputStream os, DownloadCallback callback);

    void download(String url, final File file);
}
