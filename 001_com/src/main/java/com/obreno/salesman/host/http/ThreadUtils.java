package com.obreno.salesman.host.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work of the host: a task runs on the CPU pool and hands its result or its failure
 * to the main thread.
 */
public class ThreadUtils {

    /** Posts to the main thread. */
    public static final Handler Deliver = new Handler(Looper.getMainLooper());

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static ThreadPoolExecutor cpuPool;

    /**
     * Runs the task on the CPU pool.
     */
    public static <T> void executeByCpu(final Task<T> task) {
        getCpuPool().execute(task);
    }

    private static synchronized ThreadPoolExecutor getCpuPool() {
        if (cpuPool == null) {
            final AtomicInteger number = new AtomicInteger();
            cpuPool = new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT + 1, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "host-cpu-" + number.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });
            cpuPool.allowCoreThreadTimeOut(true);
        }
        return cpuPool;
    }

    /**
     * Work done in the background; onSuccess or onFail is then called on the main thread.
     */
    public abstract static class Task<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            try {
                final T result = doInBackground();
                Deliver.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                Deliver.post(new Runnable() {
                    @Override
                    public void run() {
                        onFail(t);
                    }
                });
            }
        }
    }

    /**
     * Task that needs only doInBackground and onSuccess; a failure is logged.
     */
    public abstract static class SimpleTask<T> extends Task<T> {

        @Override
        public void onCancel() {
        }

        @Override
        public void onFail(Throwable t) {
            t.printStackTrace();
        }
    }
}
