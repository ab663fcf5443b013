package com.obreno.salesman.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obreno.salesman.base.utils.ActivityManager;

/**
 * Counts the started activities to tell whether the app is in the foreground, and keeps
 * ActivityManager's stack of created activities.
 */
public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static int started;

    public static boolean isApplicationInForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityManager.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManager.removeActivity(activity);
    }
}
