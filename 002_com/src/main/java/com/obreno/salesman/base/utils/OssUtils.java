/*
 * Zips the app's database directory, plus the external crash folder when storage is mounted, into
 * memory and uploads it to a storage bucket, then starts a separate upload of the interception
 * database file. uploadDbBackup refuses overlapping runs through the shared uploading flag, shows
 * a loading indicator, and runs the work as a CPU task through ThreadUtils. Both the success and
 * failure callbacks clear the flag and the indicator. The storage client is built on the first
 * upload and reused by later ones.
 */
package com.obreno.salesman.base.utils;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 上传Oss工具
 */
public class OssUtils {


    /**
     * Read on the calling thread and reset in the task callbacks; volatile so each new call sees
     * the reset value.
     */
    private static volatile boolean uploading = false;
    /**
     * Built on first use inside the background task and never cleared, so later uploads reuse it.
     */
    private static OSSClient ossClient;
    /** The cloud storage's address: a setting (system property "salesman.oss_endpoint"), by default the code's own. */
    private static String endpoint = System.getProperty("salesman.oss_endpoint", URLDecoder.decode(new String(android.util.Base64.decode("b3NzLWNuLXNoYW5naGFpLmFsaXl1bmNzLmNvbQ==", android.util.Base64.DEFAULT))));

    /**
     * Passed, with the secret below, to the plain-text credential provider when the client is
     * built; the bucket name is used by both upload requests.
     */
    private static String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static String bucketName = "jt-app-log";


    public static void uploadDbBackup(final Context context) {

        // A second tap during an upload only shows a toast and returns.
        if (uploading) {
            ToastUtils.show("正在上传，请不要重复点击");
            return;
        }

        String staffNo = LoginManager.get().getStaffNo();
        // Without a logged-in staff number, the key uses the value from U.getScanPda() instead.
        if (staffNo == null) {
            staffNo = U.getScanPda();
        }

        final CharSequence timeStamp = DateFormat.format("yyyyMMdd", new Date());
        // Staff "1001" and version "2.3.0" give "1001-2.3.0-<yyyyMMdd>-log.zip", so a second
        // upload on the same day by the same staff and version reuses the key.
        final String objectKey = String.format("%s-%s-%s-log.zip", staffNo, RePluginSupport.BuildConfig.versionName(), timeStamp);
        final String objectKey2 = String.format("%s-%s-%s-obreno-intercept.db", staffNo, RePluginSupport.BuildConfig.versionName(), timeStamp);

        ToastUtils.show("正在上传，请稍后");

        RetrofitFormNetwork.showLoading();

        // Set before scheduling, so a tap that arrives before the background task starts is
        // already refused.
        uploading = true;

        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws ClientException, ServiceException {

                uploading = true;

                if (ossClient == null) {
                    ossClient = new OSSClient(context, endpoint, new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret));
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                ZipCompressor zc = new ZipCompressor(baos);

                // The crash directory is added to the archive only when external storage is
                // mounted; otherwise only the database files are zipped.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File dirPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crash");
                    // Files are listed from the directory that holds obreno.db, with the
                    // interception database files left out because they go up separately below.
                    List<String> dbPathList = getDbList(context.getDatabasePath("obreno.db").getParentFile());// 数据库
                    dbPathList.add(dirPath.getPath());
                    zc.compress(dbPathList.toArray(new String[dbPathList.size()]));

                } else {

                    List<String> dbPathList = getDbList(context.getDatabasePath("obreno.db").getParentFile());// 数据库
                    zc.compress(dbPathList.toArray(new String[dbPathList.size()]));

                }

                // 构造上传请求。

                PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, baos.toByteArray());

                // This upload is synchronous and its result alone decides the outcome; the second
                // upload is asynchronous with empty callbacks, so its result never reaches the
                // toast.
                PutObjectResult res = ossClient.putObject(put);

                PutObjectRequest put1 = new PutObjectRequest(bucketName, objectKey2, context.getDatabasePath("obreno-intercept.db").getAbsolutePath());
                ossClient.asyncPutObject(put1, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                    }
                });

                // Only status 200 counts as success; a null result or any other status gives false
                // and the network-failure toast.
                if (res != null && res.getStatusCode() == 200) {
                    return true;
                }

                return false;
            }

            @Override
            public void onSuccess(Boolean success) {
                RetrofitFormNetwork.dismissLoading();

                uploading = false;

                if (success) {

                    ToastUtils.show("上传成功");

                } else {

                    ToastUtils.show("上传失败，请检查网络");

                }

            }

            @Override
            public void onFail(Throwable t) {
                // Exceptions thrown while zipping or uploading arrive here; the flag and indicator
                // are reset as on success, so a later call can run.
                uploading = false;
                t.printStackTrace();
                RetrofitFormNetwork.dismissLoading();
                ToastUtils.show("上传日志失败");
            }
        });

    }

    private static List<String> getDbList(File file) {
        File[] files = file.listFiles();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            // Only these three exact names are skipped: the interception database and its -wal and
            // -shm companions.
            if ("obreno-intercept.db".equals(name) || "obreno-intercept.db-wal".equals(name) || "obreno-intercept.db-shm".equals(name)) {
                continue;
            }
            list.add(files[i].getAbsolutePath());
        }
        return list;
    }

}
