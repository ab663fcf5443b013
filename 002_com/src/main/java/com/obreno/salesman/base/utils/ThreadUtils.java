package com.obreno.salesman.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread. A {@link Task} does its work in doInBackground on a pool thread;
 * its result (onSuccess), its failure (onFail) and its cancelling (onCancel) are handed to the
 * main thread, where views may be touched.
 */
public class ThreadUtils {
    private static final String TAG = "ThreadUtils";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /** Main-thread handler the results are posted to. */
    private static final Handler DELIVER = new Handler(Looper.getMainLooper());

    /** Short computing and database work: a few threads, the rest waits in the queue. */
    private static final ExecutorService CPU_POOL = new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT + 1,
            30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new PoolThreadFactory("cpu"));

    /** Repeated work (for example polling a download's progress). */
    private static final ScheduledExecutorService CACHED_SCHEDULER =
            new ScheduledThreadPoolExecutor(CPU_COUNT, new PoolThreadFactory("cached"));

    public static <T> void executeByCpu(Task<T> task) {
        task.setFuture(CPU_POOL.submit(task));
    }

    /**
     * Runs the task first after initialDelay, then every period until {@link #cancel(Task)}. Each
     * run posts its own onSuccess (or onFail; a failed run does not stop the later ones).
     */
    public static <T> void executeByCachedAtFixRate(Task<T> task, long initialDelay, long period, TimeUnit unit) {
        task.setFuture(CACHED_SCHEDULER.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    /**
     * Stops the task: a queued or repeated task does not run again, a result still coming is
     * dropped, and onCancel is posted to the main thread. A run already going is not interrupted,
     * so a task may cancel itself from doInBackground and finish its work.
     */
    public static void cancel(Task task) {
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * One piece of background work. doInBackground runs on a pool thread; the other methods are
     * called on the main thread.
     */
    public abstract static class Task<T> implements Runnable {
        private volatile boolean cancelled;
        private volatile Future<?> future;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            try {
                final T result = doInBackground();
                if (cancelled) {
                    return;
                }
                DELIVER.post(() -> {
                    if (!cancelled) {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                if (cancelled) {
                    return;
                }
                DELIVER.post(() -> {
                    if (!cancelled) {
                        onFail(t);
                    }
                });
            }
        }

        void setFuture(Future<?> future) {
            this.future = future;
            if (cancelled) {
                future.cancel(false);
            }
        }

        void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            Future<?> f = future;
            if (f != null) {
                f.cancel(false);
            }
            DELIVER.post(this::onCancel);
        }
    }

    /**
     * A task that only needs doInBackground and onSuccess: cancelling is ignored and a failure is
     * logged.
     */
    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: " + Thread.currentThread());
        }

        @Override
        public void onFail(Throwable t) {
            Log.e(TAG, "onFail: ", t);
        }
    }

    /** Names the pool threads ("cpu-1", "cached-2", ...) so they can be told apart in logs. */
    private static final class PoolThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        PoolThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
