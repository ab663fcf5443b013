/*
 * Downloads an update file through the system DownloadManager and opens the package installer when
 * the download finishes. The constructor first schedules a repeating background poll, then
 * enqueues the request and registers a completion receiver. Both the poll and the receiver call
 * checkStatus, which reads the row for downloadId and reports progress, failure or success to the
 * callback. The installStarted flag lets only the first caller that sees success stop the poll,
 * unregister the receiver and launch the installer. The receiver lives in a static field, so it is
 * shared by every instance and is registered only while that field is null.
 */
package com.obreno.salesman.base.utils.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.fileprovider;
import com.obreno.salesman.base.utils.CalcUtils;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadUtils extends IUpdateDownload {

    /**
     * Registered only while null and set back to null after unregistering, so this class holds at
     * most one registration at a time.
     */
    private static BroadcastReceiver receiver;
    private Context mContext;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue. It stays 0 if no DownloadManager was obtained, and checkStatus
     * filters its query by it.
     */
    private long downloadId;
    /**
     * Last percent passed to onDownloading, kept so that later polls report only when the value
     * changes.
     */
    private int downloadPercent;
    private File file;
    private QueryRunnable mQueryProgressRunnable;
    /**
     * Set by the first thread that sees STATUS_SUCCESSFUL. reInstall clears it so the success
     * branch can run again.
     */
    private final AtomicBoolean installStarted = new AtomicBoolean();


    public DownloadUtils(Context context, String url, String fileName, DownloadCallback callback) {
        super(callback);

        // With the application context, the repeating poll and the static receiver keep no
        // reference to the caller's context.
        mContext = context.getApplicationContext();

        startListener();
        downloadAPK(url, fileName);
    }

    private void downloadAPK(String url, String fileName) {
        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        String appName = mContext.getString(R.string.app_name);

        request.setTitle(appName + "版本更新");
        request.setDescription("新版" + appName + "下载中...");
        request.setVisibleInDownloadsUi(true);

        // The target is the app-specific external Downloads directory. Any file already there with
        // this name is deleted first, so the download writes to this exact path.
        file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationUri(Uri.fromFile(file));
        //获取DownloadManager
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        //将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，
        //通过该id可以取消任务，重启任务、获取下载的文件等等
        if (downloadManager != null) {
            // The returned id is the one checkStatus later filters on.
            downloadId = downloadManager.enqueue(request);
        }

        /*
         * 广播监听下载完成
         */
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registration is skipped while the static receiver is non-null. The receiver calls
        // checkStatus on the instance that created it.
        if (receiver == null) {
            receiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The broadcast's own id is not read here. Any completion broadcast triggers a
                    // query for this instance's downloadId.
                    checkStatus();
                }
            };
            mContext.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    /*
     * 检查下载状态
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        // The cursor holds at most the row matching downloadId. A null cursor or an empty result
        // ends the check with no callback.
        Cursor c = downloadManager.query(query);
        if (c == null) {
            return;
        }
        try {
            if (!c.moveToFirst()) {
                return;
            }
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // 正在下载
                case DownloadManager.STATUS_RUNNING:{
                    int downloadPercent = getDownloadPercent(c);
                    // The value is reported when it changes, and also on every poll while the
                    // stored value is 0. So 0 followed by 0 is still reported until bytes start
                    // arriving.
                    if (this.downloadPercent == 0 || this.downloadPercent != downloadPercent) {
                        this.downloadPercent = downloadPercent;
                        if (getCallback() != null) {
                            getCallback().onDownloading(this.downloadPercent);
                        }
                    }
                }
                break;
                // 完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    // The poller and the completion broadcast can both get here; only the first
                    // starts the installer.
                    if (installStarted.getAndSet(true)) {
                        break;
                    }
                    // The poll and the receiver are shut down before the callback, so no further
                    // status checks run while the installer starts.
                    stopQuery();
                    unregisterBroadcast();
                    if (getCallback() != null) {
                        getCallback().onDownloading(100);
                        // Pauses 800 ms after reporting 100 so the final progress can show before
                        // the installer opens. This blocks whichever thread got here: the poll's
                        // thread, or the main thread when called from the receiver.
                        SystemClock.sleep(800);
                    }
                    installAPK();
                    break;
                // 下载失败
                case DownloadManager.STATUS_FAILED: {
                    // Failure also stops the poll and the receiver. With no callback, a toast is
                    // shown instead.
                    stopQuery();
                    unregisterBroadcast();
                    if (getCallback() != null) {
                        getCallback().onDownloadFail();
                    } else {
                        ToastUtils.show("网络异常，更新失败");
                    }
                }
                // Pending and paused states change nothing, and the poll keeps running.
                default:
                    break;

            }
        }finally {
            // Runs on every path, including the early return for an empty cursor.
            c.close();
        }
    }

    private void unregisterBroadcast() {
        if (receiver != null) {
            // unregisterReceiver throws when the receiver is not registered. The exception is
            // swallowed and the field is cleared either way.
            try {
                mContext.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {

            }
            receiver = null;
        }
    }


    private void installAPK() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because the activity is started from the application context rather than from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = fileprovider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    @Override
    public void reInstall() {
        // Clearing the flag lets this immediate status check enter the success branch again and
        // reopen the installer, provided the download row still reports success.
        installStarted.set(false);
        checkStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the poll stops here. The static receiver stays registered until a success or
        // failure status is seen.
        stopQuery();
    }

    void startListener() {
        mQueryProgressRunnable = new QueryRunnable();
        // The task is scheduled at a fixed rate with the values 100 and 50 in milliseconds, and
        // each run is one checkStatus call.
        ThreadUtils.executeByCachedAtFixRate(mQueryProgressRunnable, 100, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * The task result is unused; its only purpose is the checkStatus side effects.
     */
    private class QueryRunnable extends ThreadUtils.SimpleTask<Void>{
        @Override
        public Void doInBackground() throws Throwable {
            checkStatus();
            return null;
        }

        @Override
        public void onSuccess(Void result) {

        }
    }

    /**
     * The ratio from CalcUtils.div is scaled by 100 and truncated, so 512 of 1024 bytes gives 0.5
     * and then 50. Zero bytes or an unknown total (DownloadManager reports -1) gives 0.
     */
    private synchronized int getDownloadPercent(Cursor cursor) {
        long bytes_so_far = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        long total_size = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        if (bytes_so_far > 0 && total_size > 0) {
            double div = CalcUtils.div("" + bytes_so_far, "" + total_size);
            return (int) (div * 100);
        }
        return 0;
    }

    private void stopQuery() {
        if (mQueryProgressRunnable != null) {
            // Nulling the field turns repeat calls from the success, failure and onDestroy paths
            // into no-ops.
            ThreadUtils.cancel(mQueryProgressRunnable);
            mQueryProgressRunnable = null;
        }
    }
}
