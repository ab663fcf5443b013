/*
 * Debounces work onto an RxJava IO worker. Each start call replaces the pending runnable, but a
 * delayed action is armed only when none is already scheduled, so the runnable that runs is the
 * last one given before the delay ends. stop unsubscribes the worker, which cancels the scheduled
 * action.
 */
package com.obreno.salesman.base.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.functions.Action0;
import rx.plugins.RxJavaSchedulersHook;

public class Repeat {
    private final long delayTime;
    private volatile Action0 scheduledAction; 
    private final Scheduler.Worker worker;
    private AtomicReference<Runnable> pending;
 
    public Repeat(final long delayTime) {
        this.delayTime = delayTime;
        this.worker = RxJavaSchedulersHook.createIoScheduler().createWorker();
        this.pending = new AtomicReference<>();
    }
 
    public void start(final Runnable runnable) {
        // Replaces any earlier runnable that has not run yet; start(a) then start(b) within the
        // delay runs only b.
        pending.set(runnable);
        if (scheduledAction == null) {
            scheduledAction = new Action0() { 
                @Override
                public void call() {
                	// Cleared before the runnable is taken, so a start call made during the run
                	// arms a fresh delay.
                	scheduledAction = null;
                    final Runnable current = pending.getAndSet(null);
                    if (current != null) {
                        current.run();
                    }
                }
            };
            worker.schedule(scheduledAction, delayTime, TimeUnit.MILLISECONDS);
        }
    }
 
    public void stop() { 
        if (worker != null) {
            worker.unsubscribe();
        }
    }
}
