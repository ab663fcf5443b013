/*
 * Holds one process-wide set of periodic tasks and the thread pool that runs them. Callers add
 * tasks, which are keyed by class name, and then call execute. execute makes a pool if none is
 * live and schedules each task not yet scheduled at a fixed rate, using the task's own period or
 * else the manager period. The pool is static and the key set lives in the singleton. shutdown
 * drops both the pool and the task map, so tasks must be added again before the next execute
 * schedules anything.
 */
package com.obreno.salesman.base.service;

import android.os.Process;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class TaskManager {

    private static TaskManager INSTANCE = new TaskManager();
    /**
     * Static so that isShutdown can be asked without the instance. Both null and shut down mean
     * that no tasks are running.
     */
    private static ScheduledThreadPoolExecutor service;
    private Map<String, ITask> runnables;
    /**
     * Holds the class-name keys already scheduled on the current pool. It is cleared whenever a
     * new pool is made, so a fresh pool schedules every task again.
     */
    private final Set<String> scheduledKeys = new HashSet<>();
    private long millisecond;

    private TaskManager() {
    }

    private void newScheduled() {
        scheduledKeys.clear();
        // One core thread per available processor. Each thread drops to background priority when
        // it starts and is named with a running count, e.g. upload-thread-0, upload-thread-1.
        service = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(
                Runtime.getRuntime().availableProcessors(),
                new ThreadFactory() {
                    int threadNum = 0;

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread th = new Thread(r, "upload-thread-" + threadNum) {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                super.run();
                            }
                        };
                        threadNum++;
                        return th;
                    }
                });
    }

    public ScheduledThreadPoolExecutor getService() {
        if (service == null || service.isShutdown()) {
            newScheduled();
        }
        return service;
    }

    public static boolean isShutdown() {
        return service == null || service.isShutdown();
    }

    public static TaskManager get() {
        return INSTANCE;
    }

    /**
     * 当前添加到任务中的数量.
     *
     * @return 任务中的数量
     */
    public int getTaskCount() {
        if (runnables == null) return 0;
        return runnables.size();
    }

    public Map<String, ITask> getRunnables() {
        return runnables;
    }

    /**
     * 设置执行周期.
     *
     * @param periodMillis 设置执行周期.
     */
    public synchronized TaskManager setPeriod(long periodMillis) {
        // Zero or negative falls back to 20 s, e.g. setPeriod(0) stores 20000.
        if (periodMillis < 1) {
            periodMillis = 20 * 1000;
        }
        millisecond = periodMillis;
        return INSTANCE;
    }

    /**
     * 停掉所有任务，释放内存
     */
    public synchronized void shutdown() {
        if (service != null && !service.isShutdown()) {
            service.shutdown();
            service = null;
        }
        if (runnables != null) {
            runnables.clear();
        }
    }

    /**
     * 添加执行普通任务.
     *
     * @param runnable 需要执行的任务，请根据是否需要定时执行周期，在任务{@link ITask#getPeriod()}中指定.
     */
    public synchronized TaskManager add(ITask runnable) {
        if (runnables == null) {
            runnables = new HashMap<>();
        }
        // Keyed by canonical class name, so a second task of the same class leaves the first in
        // place. Anonymous classes have a null canonical name, so they all share the null key.
        String className = runnable.getClass().getCanonicalName();
        if (runnables.get(className) == null) {
            runnables.put(className, runnable);
        }
        return INSTANCE;
    }

    /**
     * Runs each task that reports isCheckImageUpload once, 500 ms from now, on top of its periodic
     * schedule. Nothing happens when no pool is live or no tasks were added.
     */
    public synchronized void executeByImageUpload() {
        if (service == null || service.isShutdown() || runnables == null) {
        } else {
            Iterator<Map.Entry<String, ITask>> iterator = runnables.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ITask> entry = iterator.next();
                ITask value = entry.getValue();
                if (value.isCheckImageUpload()) {
                    service.schedule(value,
                            500,
                            TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    /**
     * 开始执行.
     */
    public synchronized void execute() {
        if (service == null || service.isShutdown()) {
            newScheduled();
        }
        if (runnables == null || runnables.isEmpty()) {
            return;
        }
        // A queue size equal to the task count is taken to mean every task is already in the pool.
        // For example, three tasks with three pending schedules return here at once.
        if (service.getQueue().size() == runnables.size()) {
            return;
        }
        Iterator<Map.Entry<String, ITask>> iterator = runnables.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ITask> entry = iterator.next();
            // Set.add returns false for a key already present, so any task already scheduled on
            // this pool is skipped.
            if (!scheduledKeys.add(entry.getKey())) {
                continue;
            }
            ITask value = entry.getValue();
            long period = value.getPeriod();
            // A period of 0 means the task uses the manager period. If no period was ever set (0),
            // setPeriod first turns it into 20000 ms.
            if (period == 0) {
                if (millisecond < 1) {
                    setPeriod(millisecond);
                }
                period = millisecond;
            }
            // The first run comes after 500 ms, then one every period from that start, e.g. with
            // 180000 runs start at 0.5 s, 180.5 s and 360.5 s.
            service.scheduleAtFixedRate(value,
                    500,
                    period,
                    TimeUnit.MILLISECONDS);
        }
    }
}
