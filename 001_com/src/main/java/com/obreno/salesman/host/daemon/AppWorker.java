package com.obreno.salesman.host.daemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.service.PluginServiceClient;
import com.obreno.salesman.base.BaseApplication;

import java.util.concurrent.TimeUnit;

/**
 * Periodic worker that restarts the plugin's upload service. checkRunning enqueues it again when
 * no live instance is known.
 */
public class AppWorker extends Worker {
    public static Handler handler=new Handler(Looper.getMainLooper());
    public AppWorker(@NonNull Context contextArg, @NonNull WorkerParameters params) {
        super(contextArg, params);
        // Keeps the latest instance so checkRunning can tell whether work is still running.
        appWorker=AppWorker.this;
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        startPluginService(context);
        return Result.success();
    }

    /**
     * Does nothing unless the plugin is running and marked used. Failures are swallowed, so doWork
     * still reports success.
     */
    private static void startPluginService(Context context) {
        try {
            if (!RePlugin.isPluginRunning("com.obreno.salesman.plugin")) {
                return;
            }
            if (!RePlugin.getPluginInfo("com.obreno.salesman.plugin").isUsed()) {
                return;
            }
            // The Intent is built once and reused for every later start.
            if(plugin==null){
                ComponentName cn = RePlugin.createComponentName("com.obreno.salesman.plugin",
                        "com.obreno.salesman.service.AutoUploadService");
                plugin = new Intent().setComponent(cn);
            }
            PluginServiceClient.startService(context,plugin);
        } catch (Exception e) {
        }
    }
    private static  AppWorker appWorker;
    static void startWorker() {
        Constraints constraints = new Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresBatteryNotLow(false)
                .setRequiresStorageNotLow(false)
                .build() ;

        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                AppWorker.class,
                15,
                TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance().enqueue(workRequest);
    }

    private static Intent plugin;
    public static void checkRunning() {
        // Runs on the main thread after 20000 ms (20 seconds).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If there is no instance yet, or the last one stopped, a fresh periodic request
                // is enqueued instead of starting the service directly.
                if (null == appWorker || appWorker.isStopped()) {
                    startWorker();
                } else {
                    startPluginService(BaseApplication.getContext());
                }
            }
        },20000);
    }
}
