/*
 * Base for update downloaders: it holds the progress callback and declares reInstall. The factory
 * method download always creates the DownloadManager-based DownloadUtils.
 */
package com.obreno.salesman.base.utils.update;

import android.content.Context;

public abstract class IUpdateDownload {

    private DownloadCallback callback;

    public IUpdateDownload(DownloadCallback callback) {
        this.callback = callback;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public static IUpdateDownload download(Context context, String url, String fileName, DownloadCallback callback) {
        return new DownloadUtils(context, url, fileName, callback);
    }

    public abstract void reInstall();

    public void onDestroy() {
        // After this, getCallback returns null, so subclasses that check for null stop reporting.
        callback = null;
    }

    /**
     * 下载进度回调
     */
    public interface DownloadCallback{

        /**
         * 下载进度
         * @param progress progress
         */
        void onDownloading(int progress);

        void onDownloadFail();
    }
}
