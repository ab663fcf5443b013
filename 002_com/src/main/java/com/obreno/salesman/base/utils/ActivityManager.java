package com.obreno.salesman.base.utils;

import android.app.Activity;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open activities, newest last: ApplicationLifecycleHandler adds each
 * activity when it is created and removes it when it is destroyed (the offline dialogs add and
 * remove themselves on resume and pause). It tells which screen is on top, and closes them all on
 * log-out.
 */
public class ActivityManager {
    /** Open activities, the top one last. CheckUploadNumTask reads it to see whether any is open. */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Puts the activity on top; an activity already in the stack is moved there.
     */
    public static synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest open activity, or null when none is open.
     */
    public static synchronized Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    public static synchronized boolean isTopActivity(Class<?> clazz) {
        Activity top = getTopActivity();
        return top != null && top.getClass() == clazz;
    }

    /**
     * Finishes every open activity and empties the stack.
     */
    public static synchronized void finishAll() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Whether a service of this class name (for example EletronicServiceNew) is running.
     */
    public static boolean isServiceRunning(String className, Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
