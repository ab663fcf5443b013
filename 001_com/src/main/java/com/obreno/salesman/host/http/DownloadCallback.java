package com.obreno.salesman.host.http;

public interface DownloadCallback {
    void downloadSuccess();

    /**
     * progress is a whole percent from 0 to 100 in DefaultHttpImpl; total is the length in bytes.
     */
    void download(long progress, long total);

    void downloadError(Exception e);
}
