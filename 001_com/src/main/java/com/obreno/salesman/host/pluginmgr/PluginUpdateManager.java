/*
 * Checks a remote JSON configuration for newer RePlugin plugins, then downloads and installs them.
 * checkPluginUpdate runs silently, for example after a push, and may restart the app or open
 * PluginUpdateActivity. checkUpdate reports per-plugin progress and the final result through
 * OnUpdateCallback. Both paths build the same config URL from baseUrl, skip staff not named in
 * staffNos, skip the run when minFixVersion is above 82, and treat a plugin as installed at
 * version 0 when RePlugin does not know it. Downloaded APKs are stored in app-private files named
 * by the MD5 of their relative URL.
 */
package com.obreno.salesman.host.pluginmgr;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.obreno.salesman.host.PluginUpdateActivity;
import com.obreno.salesman.host.http.HttpHelper;
import com.obreno.salesman.host.http.SSLSocketClient;
import com.obreno.salesman.host.http.ThreadUtils;
import com.obreno.salesman.host.utils.LoginManagerProxy;
import com.obreno.salesman.host.utils.MD5;
import com.obreno.salesman.host.utils.RestartAPPTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class PluginUpdateManager {

    /**
     * One shared OkHttp client for checkUpdate and startDownload, built with the socket factory
     * and trust manager from SSLSocketClient.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager()).build();

    /**
     * Setting the system property "salesman.update_url" replaces the whole base URL; the "app_in/"
     * suffix is only added to the built-in default. Plugin URLs in the config are relative and are
     * appended to this value.
     */
    private static String baseUrl = System.getProperty("salesman.update_url", URLDecoder.decode(new String(Base64.decode("aHR0cCUzQS8vanQtYXBrLm9zcy1jbi1zaGFuZ2hhaS5hbGl5dW5jcy5jb20vaG90Zml4Lw==", 0))) + "app_in/");

    /**
     * 自动检查插件更新
     *
     * @param context
     */
    public static void checkPluginUpdate(final Context context) {
        // isDownloading and waitRestart are static flags on PluginUpdateActivity shared with that
        // screen; this guard stops a second push from starting a concurrent run.
        if (PluginUpdateActivity.isDownloading) {
            // 正在更新中
            return;
        }
        // An earlier run has already installed plugins and is waiting for a restart, so the prompt
        // is shown again, not forced, and nothing is downloaded.
        if (PluginUpdateActivity.waitRestart) {
            PluginUpdateActivity.start(context, false);
            return;
        }
        // The config URL is baseUrl + "ylproapp_in-config.json".
        final String url = String.format("%s-config.json", baseUrl + "ylproapp_in");
        // The flag is set on the calling thread before the task is queued, so a second call made
        // before the background work starts is still rejected.
        PluginUpdateActivity.isDownloading = true;
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                PluginUpdateActivity.isDownloading = true;
                try {
                    String s = HttpHelper.get(url);
                    if (TextUtils.isEmpty(s)) return false;
                    PluginBean pluginBean = new Gson().fromJson(s, PluginBean.class);
                    // A null or empty staffNos list lets everyone update; a config whose
                    // minFixVersion is above 82 is ignored.
                    if (!isUpdateByStaffNo(pluginBean.staffNos) || 82 < pluginBean.minFixVersion)
                        return false;
                    if (pluginBean.plugins == null)
                        return false;
                    boolean needRestart = false;
                    boolean installed = false;
                    // 1.检查更新
                    int size = pluginBean.plugins.size();
                    for (int i = 0; i < size; i++) {
                        PluginBean.PluginsBean pb = pluginBean.plugins.get(i);
                        PluginInfo pluginInfo = RePlugin.getPluginInfo(pb.name);
                        // A plugin that is not installed counts as version 0, so any listed
                        // version of 1 or more gets installed.
                        int version = pluginInfo != null ? pluginInfo.getVersion() : 0;
                        if (pb.version > version) {
                            // downloadApk reuses a file that is already cached; install deletes
                            // the file when it fails, so the next run downloads it again.
                            File apkFile = downloadApk(context, pb.url);
                            // The running state is read before install, because a plugin that was
                            // already running needs a restart to load the new code.
                            boolean isRunning = RePlugin.isPluginRunning(pb.name);
                            boolean r = install(apkFile);
                            installed |= r;
                            // For example, if plugin A installs with restart=false and is not
                            // running, and plugin B installs with restart=true, then needRestart
                            // becomes true.
                            if (r && (pb.restart || isRunning)) {
                                needRestart = true;
                            }
                        }
                    }
                    // isForceStart takes priority over the prompt: if at least one plugin
                    // installed, the app is killed instead of showing PluginUpdateActivity.
                    if (pluginBean.isForceStart && installed) {
                        // 强制退出APP，需要重新启动
                        RestartAPPTool.killAll(context);
                        return true;
                    } else {
                        if (needRestart) {
                            PluginUpdateActivity.updateDesc = pluginBean.desc;
                            PluginUpdateActivity.start(context, pluginBean.isForce);
                        }
                    }
                    return true;
                } finally {
                    // The finally block clears the flag on every exit path, including early
                    // returns and exceptions, so later checks are not blocked.
                    PluginUpdateActivity.isDownloading = false;
                }
            }

            @Override
            public void onSuccess(Boolean success) {

            }
        });
    }

    /**
     * check 执行更新操作
     * @param onUpdateCallback
     */
    public static void checkUpdate(final Context context, final OnUpdateCallback onUpdateCallback) {
        final String url = String.format("%s-config.json", baseUrl + "ylproapp_in");
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Unlike checkPluginUpdate, this path uses the shared client directly. Every path
                // that does not throw returns true, so onComplete(false) happens only through
                // onFail.
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                String s = response.body().string();
                if (TextUtils.isEmpty(s)) return true;
                PluginBean pluginBean = new Gson().fromJson(s, PluginBean.class);
                if (pluginBean.plugins == null)
                    return true;
                if (!isUpdateByStaffNo(pluginBean.staffNos) || 82 < pluginBean.minFixVersion)
                    return true;
                // 1.检查更新
                int size = pluginBean.plugins.size();
                List<PluginBean.PluginsBean> needUpdate = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    PluginBean.PluginsBean pb = pluginBean.plugins.get(i);
                    PluginInfo pluginInfo = RePlugin.getPluginInfo(pb.name);
                    int version = pluginInfo != null ? pluginInfo.getVersion() : 0;
                    if (pb.version > version) {
                        needUpdate.add(pb);
                    }
                }
                // 开启下载
                if (!needUpdate.isEmpty()) {
                    // Downloading runs on this same background thread, so onComplete fires only
                    // after every listed plugin has been processed.
                    startDownload(context, needUpdate, onUpdateCallback);
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean success) {
                onUpdateCallback.onComplete(true);
            }

            @Override
            public void onFail(Throwable t) {
                t.printStackTrace();
                onUpdateCallback.onComplete(false);
            }
        });
    }

    /**
     * Downloads and installs each plugin in order. It keeps going after a failed install and
     * throws once at the end if any install failed.
     */
    private static void startDownload(Context context, List<PluginBean.PluginsBean> needUpdate, OnUpdateCallback onUpdateCallback) throws IOException {
        int totalSize = needUpdate.size();
        boolean failed = false;
        for (int i = 0; i < totalSize; i++) {
            // Reports 0% before each download; current is 1-based, so the third of five plugins
            // reports (5, 3, 0).
            onUpdateCallback.onUpdate(totalSize, i + 1, 0);
            PluginBean.PluginsBean pluginsBean = needUpdate.get(i);
            Response response = client.newCall(new Request.Builder().url(baseUrl + pluginsBean.url).build()).execute();
            ResponseBody body = response.body();
            BufferedSink sink = null;
            try {
                BufferedSource source = Okio.buffer(Okio.source(body.byteStream()));
                long total = body.contentLength();
                long len = 0;
                // The file name is the MD5 hex of the relative URL, so a file left by downloadApk
                // for the same URL is deleted and written again here.
                File apkFile = context.getFileStreamPath(MD5.MD5Encode(pluginsBean.url));
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                sink = Okio.buffer(Okio.sink(apkFile));
                byte buffer[] = new byte[2048];
                int r;
                while ((r = source.read(buffer)) != -1) {
                    sink.write(buffer, 0, r);
                    len += r;
                    // Percent is bytes so far divided by Content-Length; for example, 1024 of 4096
                    // bytes gives 25.
                    onUpdateCallback.onUpdate(totalSize, i + 1, (int) (len * 1.0f / total * 100));
                }
                // Both streams are closed before install so that the APK is fully flushed to disk
                // when RePlugin reads it.
                sink.close();
                source.close();
                if (!install(apkFile)) failed = true;
            } finally {
                if (sink != null) sink.close();
                body.close();
            }
        }
        if (failed) throw new IOException("plugin install failed");
    }

    private static boolean isUpdateByStaffNo(List<String> staffNos) {
        if (staffNos == null || staffNos.isEmpty()) {
            return true;
        }
        // The staff number comes from the plugin's stored login data; it is compared exactly
        // against the list.
        String staffNo = LoginManagerProxy.getStaffNo();
        return staffNos.contains(staffNo);
    }

    public interface OnUpdateCallback {
        void onComplete(boolean result);

        /**
         * current is the 1-based plugin index and progress is 0–100 for that plugin only.
         */
        void onUpdate(int totalSize, int current, int progress);
    }

    // 下载APK文件
    private static File downloadApk(Context context, String url) throws FileNotFoundException {
        File apkFile = context.getFileStreamPath(MD5.MD5Encode(url));
        // A cached file is returned without checking its size or hash, so a partial file stays
        // until a failed install deletes it.
        if (apkFile == null || !apkFile.exists()) {
            HttpHelper.downloadFile(baseUrl + url, apkFile);
        }
        return apkFile;
    }

    // 安装插件
    private static boolean install(File file) {
        // A null PluginInfo means the install failed; the file is then removed. On success the
        // plugin is preloaded so that its first launch is faster.
        PluginInfo pluginInfo = RePlugin.install(file.getAbsolutePath());
        if (pluginInfo != null) {
            RePlugin.preload(pluginInfo);
        } else {
            file.delete();
        }
        return pluginInfo != null;
    }
}
