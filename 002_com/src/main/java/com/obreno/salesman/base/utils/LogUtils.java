package com.obreno.salesman.base.utils;

import android.util.Log;

/**
 * Debug log lines of the app under one tag, so they can be filtered in logcat.
 */
public class LogUtils {
    private static final String TAG = "salesman";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
