/*
 * Owns the shared background pool for log writes and uploads. execute and submit create the pool
 * lazily whenever none exists or it was shut down, and isShutdown lets Report tell whether the
 * repeating upload has already been scheduled.
 */
package com.obreno.framework.stat;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class Task {
    private static Task INSTANCE = new Task();
    /**
     * Static and replaced as a whole when newScheduled runs again.
     */
    private static ScheduledThreadPoolExecutor service;

    private Task() {
    }
    private void newScheduled(){
        // Two core threads, so a log write and the upload job can run at the same time.
        service = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(2, new ThreadFactory() {
            int threadNum = 0;

            @Override
            public Thread newThread(Runnable r) {
                // Threads get a running counter in their name, e.g. log-upload-thread-0 then -1,
                // and lower their own priority inside run on the new thread.
                Thread thread = new Thread(r, "log-upload-thread-" + threadNum) {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        super.run();
                    }
                };
                threadNum++;
                return thread;
            }
        });
    }
    public static boolean isShutdown(){
        return service==null || service.isShutdown();
    }
    public static Task get() {
        return INSTANCE;
    }
    /*
    写入数据库采用轮询，有日志，则上传，没有，则等待一段时间再查
     */

    public void execute(Runnable runnable) {
        if(isShutdown()){
            newScheduled();
        }
        service.execute(runnable);
    }

    public void submit(Runnable runnable) {
        if(isShutdown()){
            newScheduled();
        }
        // Starts at once and repeats every 2 * 60 = 120 seconds; each call adds another repeating
        // job.
        service.scheduleAtFixedRate(runnable, 0, 2 * 60, TimeUnit.SECONDS);
    }
}
