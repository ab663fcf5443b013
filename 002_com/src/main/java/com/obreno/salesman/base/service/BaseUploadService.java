/*
 * Runs a foreground service that keeps upload tasks going in the background. onCreate posts an
 * ongoing notification and registers a receiver. When someone is logged in and the shared
 * TaskManager pool is shut down, onStartCommand fills TaskManager with the subclass's tasks plus a
 * crash-log task and starts them. Screen-on and connectivity broadcasts call onStartCommand
 * directly, so these events bring scheduling back after the pool has stopped. The static stop and
 * restart methods act on the same TaskManager singleton and on the service class that
 * BaseApplication names, while onDestroy shuts the pool down and lets the wake lock go.
 */
package com.obreno.salesman.base.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.CrashLogDeleteTask;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.login.LoginManager;

import java.util.List;

public abstract class BaseUploadService extends Service {
    public static final String ACTION_RESTART = "com.obreno.salesman.AutoUploadService.restart";
    public final static String ACTION_STOP = "com.obreno.salesman.AutoUploadService.stop";
    PowerManager.WakeLock wakeLock = null;
    private DaemonReceiver daemonReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // On Android O and later a notification must belong to a channel, so a channel with id
            // "task" is created and set on the builder before startForeground.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("task",
                        "task", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
                builder.setChannelId(channel.getId());
            }
            // Notification id 1 puts the service in the foreground. A failure anywhere in this
            // block is caught, so the receiver registration below still runs.
            startForeground(1, builder
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle(getString(R.string.str_background_upload_server))
                    .build());
        } catch (Throwable e) {

        }

        IntentFilter stopFilter = new IntentFilter();
        stopFilter.addAction(ACTION_STOP);

        registerReceiver(this);
    }

    /**
     * The receiver is kept in a field so that onDestroy can unregister it from the service.
     */
    public void registerReceiver(Context context) {
        daemonReceiver = new DaemonReceiver();
        IntentFilter filterReports = new IntentFilter();
        filterReports.addAction(Intent.ACTION_SCREEN_ON);
        filterReports.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(daemonReceiver, filterReports);
    }

    public class DaemonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes a null intent with zero flags and start id. onStartCommand reads none of
            // them, so the call only re-runs the login and pool checks.
            BaseUploadService.this.onStartCommand(null, 0, 0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (daemonReceiver != null) {
            unregisterReceiver(daemonReceiver);
        }
        // Shutting the pool down makes TaskManager.isShutdown true, so the next start of the
        // service schedules the tasks again.
        TaskManager.get().shutdown();
        release();
    }

    private void acquire() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            // The lock is created and acquired once, with no timeout. It is held until release(),
            // in onDestroy or when a start finds no one logged in.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                            | PowerManager.ON_AFTER_RELEASE,
                    BaseUploadService.class.getCanonicalName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * When the pool has been shut down, this stops the service and starts it again, which leads
     * onStartCommand to rebuild the schedule.
     */
    public static void checkRunning() {
        if (TaskManager.isShutdown()) {
            restart();
        }
    }

    private void release() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Called on each start that finds the pool shut down. TaskManager keeps one task per class
     * name, so two tasks of the same class reduce to the first one added.
     */
    public abstract List<ITask> getUploadTasks();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        acquire();
        // With no one logged in the wake lock is let go again. START_STICKY keeps the service
        // alive until a later call finds a login, which takes the lock anew.
        if (!LoginManager.get().isLogin()) {
            release();
            return START_STICKY;
        }
        // A live pool means the tasks are already scheduled, so returning here keeps them from
        // being added and scheduled a second time.
        if (!TaskManager.isShutdown()) {
            return START_STICKY;
        }
        List<ITask> uploadTasks = getUploadTasks();
        // 3 * 60 * 1000 = 180000 ms, which is the period used by every task whose getPeriod
        // returns 0.
        TaskManager manager = TaskManager.get()
                .setPeriod(3 * 60 * 1000);
        for (int i = 0; i < uploadTasks.size(); i++) {
            manager.add(uploadTasks.get(i));
        }

        manager.add(new CrashLogDeleteTask());

        manager.execute();
        return START_STICKY;
    }

    /**
     * 停服务
     */
    public static void stop() {
        TaskManager.get().shutdown();
        BaseApplication.get().stopService(new Intent(BaseApplication.get(), BaseApplication.getAutoServiceClass()));
    }

    /**
     * stop clears the pool and stops the service. The new start is posted on the application
     * handler 5 * 4 = 20 ms later, so it runs after stop has returned.
     */
    public static void restart() {
        stop();
        BaseApplication.getHandler().postDelayed(() -> BaseApplication.get().startService(new Intent(BaseApplication.get(),
                BaseApplication.getAutoServiceClass())),
                5 * 4);
    }
}
