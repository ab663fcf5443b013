/*
 * Adapts a Context to b. It starts activities and answers permission-rationale checks through
 * Activity methods when the Context is an Activity, and falls back otherwise.
 */
package com.yanzhenjie.permission.e;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * <p>The context source.</p>
 */
public class a extends b {

    private Context mContext;

    public a(Context context) {
        this.mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mContext instanceof Activity)
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        else {
            // A non-activity context can start an activity only in a new task, and no result is
            // returned. setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean ae(String permission) {
        // Runtime permissions only exist from API 23, so older versions always report false.
        if (Build.VERSION.SDK_INT < 23) return false;
        if (mContext instanceof Activity)
            return ((Activity) mContext).shouldShowRequestPermissionRationale(permission);

        /*
         * Not an Activity: ask the PackageManager through reflection.
         */
        PackageManager pm = mContext.getPackageManager();
        // Looks up a public method by that name on the runtime class. Any failure, including a
        // missing method, falls through to false.
        Class<?> clazz = pm.getClass();
        try {
            Method method = clazz.getMethod("shouldShowRequestPermissionRationale", String.class);
            if (!method.isAccessible()) method.setAccessible(true);
            return (boolean) method.invoke(pm, permission);
        } catch (Exception ignored) {
        }
        return false;
    }

}
