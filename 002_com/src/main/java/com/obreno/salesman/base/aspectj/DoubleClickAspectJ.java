package com.obreno.salesman.base.aspectj;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Guards list-item clicks against double taps: the first click of a window runs, a repeat inside
 * the window is dropped. The weaving is already in the code (the click listeners call
 * aspectOf().onItemClickListener with their closure).
 */
@Aspect
public class DoubleClickAspectJ {
    /** Clicks closer together than this, in milliseconds, count as one. */
    static final long CLICK_WINDOW = 600;
    private static final DoubleClickAspectJ INSTANCE = new DoubleClickAspectJ();
    private long lastClickTime;

    public static DoubleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    @Around("execution(* android.widget.AdapterView.OnItemClickListener.onItemClick(..))")
    public Object onItemClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_WINDOW) {
            return null;
        }
        lastClickTime = now;
        return joinPoint.proceed();
    }
}
