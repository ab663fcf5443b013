/*
 * Runs runnables on the main looper after a delay through one static Handler that every instance
 * shares.
 */
package com.yanzhenjie.permission.f;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Posts runnables to the main thread.</p>
 */
public class a {

    private static final Handler ags = new Handler(Looper.getMainLooper());

    public void a(Runnable runnable, long delayMillis) {
        ags.postDelayed(runnable, delayMillis);
    }

}
