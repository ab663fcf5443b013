/*
 * Periodic task that asks the server for a signed URL covering intercept data since the last
 * download time. It streams that archive into the cache directory, extracts it with Z7Extractor,
 * and imports the extracted file with AllParser or IncrementParser, chosen by isAll. The latch
 * field keeps runs from overlapping: it is created just before the server call and counted down on
 * each failure path and in both extraction callbacks. Extraction finishes in a callback, so work
 * can still be in progress after doUpload returns. doDelete trims old INTERCEPT rows, and
 * getPeriod reports the five-minute interval.
 */
package com.obreno.salesman.basicdata.task.intecept2;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.hzy.lib7z.Z7Extractor;
import com.hzy.lib7z.ExtractCallback;
import com.talrelin.src.sqliteplus.InterceptUtils;
import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.basicdata.impl.InterceptProtocolImpl;
import com.obreno.salesman.basicdata.model.InterceptDownloadBean;
import com.obreno.salesman.basicdata.task.IUploadTask;
import com.obreno.salesman.protocol.AppSystemService;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class DownloadInterceptTask2 extends IUploadTask {

    /**
     * 5 * 60 * 1000 = 300000 ms, the value returned by getPeriod.
     */
    final long period = 5 * 60 * 1000;
    /**
     * Used only for the archive download; the signed-URL request goes through getApi(). Each
     * timeout is 20 seconds.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * Null before the first run. A count of 1 means a download or extraction is in flight; it is
     * never set back to null.
     */
    CountDownLatch latch;

    @Override
    public void doUpload(List<Long> ids) {
        try {
            // The login, pull-permission and network checks come before the latch is created, so
            // these early returns don't need to count it down.
            if (!LoginManager.get().isLogin()) {
                SystemLog.log(BaseApplication.getContext(), "拦截件更新失败：未登录");
                return;
            }

            // a previous download is still running
            if (latch != null && latch.getCount() > 0) {
                return;
            }

            InterceptProtocolImpl interceptProtocol = (InterceptProtocolImpl) AppSystemService.getService("INTERCEPT_DATA");
            if (!interceptProtocol.isAllowPull()) {
                return;
            }

            if (!NetStatsUtils.isNetworkConnected(BaseApplication.get())) {
                SystemLog.log(BaseApplication.getContext(), "拦截件更新失败：无网络");
                return;
            }

            // From here on, every exit must count the latch down; otherwise the check above would
            // make every later run return at once.
            latch = new CountDownLatch(1);
            Map<String, String> map = new HashMap<>(1);
            // The same startTime also appears in the success log inside the callback.
            String startTime = interceptProtocol.getLastDownloadTime();
            map.put("startTime", startTime);
            // Synchronous call. A null body or null data throws, and the outer catch logs it and
            // releases the latch.
            final HttpResult<InterceptDownloadBean> result = getApi().getDownloadSignedUrl(map).execute().body();

            if (!result.isDataSuccess()) {
                SystemLog.log(BaseApplication.get(), String.format("拦截件更新异常:%s", result.msg));
                latch.countDown();
                return;
            }
            String url = result.data.path;

            SystemLog.log(BaseApplication.get(), String.format("拦截件开始下载文件:%s", url));

            if (TextUtils.isEmpty(url)) {
                SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)oss地址不存在，执行接口更新", LoginManager.get().getStaffNo(), LoginManager.get().getPhone()));
                latch.countDown();
                return;
            }

            Request request = new Request.Builder().url(url).get().build();
            ResponseBody body = client.newCall(request).execute().body();
            // Exact string match, so a content type carrying parameters such as a charset is also
            // rejected.
            String contentType = body.contentType().toString();
            if (!"application/octet-stream".equals(contentType)) {
                body.close();
                latch.countDown();
                SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)oss文件异常，contentType!=application/octet-stream", LoginManager.get().getStaffNo(), LoginManager.get().getPhone()));
                return;
            }

            // Fixed name in the cache directory; any copy left by an earlier run is deleted first.
            File file = new File(BaseApplication.get().getCacheDir(), "intercepts.zip");
            if (file.exists()) {
                file.delete();
            }
            BufferedSink s = Okio.buffer(Okio.sink(file));
            BufferedSource source = Okio.buffer(Okio.source(body.byteStream()));

            try {
                Buffer sink = new Buffer();
                long len;
                // Copies at most 5000 bytes per read through an intermediate Buffer until the
                // source returns -1 at end of stream.
                while ((len = source.read(sink, 5000)) != -1) {
                    s.write(sink, len);
                }
            } finally {
                // The nested finally closes the network source even if closing the file sink
                // throws.
                try {
                    s.close();
                } finally {
                    source.close();
                }
            }
            System.currentTimeMillis();
            // The callbacks capture result, interceptProtocol and startTime from this call, and
            // each one releases the latch when it ends.
            ExtractCallback extractCallback = new ExtractCallback() {
                public void onProgress(String file, long size) {
                }

                @Override
                public void onSucceed() {
                    try {
                        // The archive is expected to hold one file, named by isAll and extracted
                        // into the cache directory passed at the extractFile call below.
                        String fileName = result.data.isAll == 1 ? "allInterceptors" : "deltaInterceptors";
                        File dataFile = new File(BaseApplication.get().getCacheDir().getAbsolutePath(), fileName);
                        if (dataFile.length() == 0) {
                            SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件下载失败，文件length==0", LoginManager.get().getStaffNo(), LoginManager.get().getPhone()));
                            return;
                        }
                        // For a full import, the existing data is cleared and prepared before
                        // parsing, so the file replaces the table contents instead of adding to
                        // them.
                        if (result.data.isAll == 1) {
                            InterceptUtils.getInstance().clearInterceptData();
                            InterceptUtils.getInstance().prepareFullImport();
                        }
                        // the file starts with a 14-character timestamp
                        FileInputStream fis = new FileInputStream(dataFile);
                        // The header is parsed with yyyyMMddHHmmss and reformatted with
                        // U.FORMAT_YYYY into the value stored as the next startTime.
                        Date timeStr = U.formatDate("yyyyMMddHHmmss", ByteString.read(fis, 14).utf8());
                        String lastTime = U.formatDate(U.FORMAT_YYYY, timeStr);
                        IOUtils.safeClose(fis);
                        FileParser parser = result.data.isAll == 1 ? new AllParser() : new IncrementParser();
                        int count = parser.parse(dataFile);
                        // pullDataInterval is multiplied by 60 * 1000; for example, 30 becomes
                        // 1800000. The time is saved only after parse returns, so a failed import
                        // keeps the old startTime and a later run requests the same range again.
                        interceptProtocol.saveLastDownloadTime(lastTime, result.data.pullDataInterval * 60 * 1000);
                        SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件下载成功%s,更新%d条记录", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), startTime, count));
                    } catch (Throwable throwable) {
                        SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件更新失败:%s", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), throwable.getMessage()));
                        throwable.printStackTrace();
                    } finally {
                        latch.countDown();
                    }
                }

                @Override
                public void onError(int err, String message) {
                    SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件解压失败:%s", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), message));
                    latch.countDown();
                }
            };

            // Extracts into the same cache directory where onSucceed looks for allInterceptors or
            // deltaInterceptors.
            Z7Extractor.extractFile(file.getAbsolutePath(), BaseApplication.get().getCacheDir().getAbsolutePath(), extractCallback);

        } catch (Throwable e) {
            SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件更新失败:%s", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), e.getMessage()));
            e.printStackTrace();
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    @Override
    public void doDelete() {
        // Deletes INTERCEPT rows whose CREATE_DATE is more than 14 days old. The rowid subquery
        // caps each call at 900 rows, so a large backlog is removed over several periodic runs.
        String d = String.format("DELETE FROM %s WHERE rowid in(select rowid from %s where julianday('now') - julianday(%s) > 14 limit 900)", "INTERCEPT", "INTERCEPT", "CREATE_DATE");
        InterceptUtils.getInstance().execSQL(d);
    }

    @Override
    public long getPeriod() {
        return period;
    }
}
