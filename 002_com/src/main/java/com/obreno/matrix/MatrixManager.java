package com.obreno.matrix;

import android.app.Application;
import android.util.Log;

import com.tencent.matrix.b.b;
import com.tencent.matrix.b.c_2;

/**
 * Starts the app's performance monitoring (Tencent Matrix) once per process and logs what its
 * plugins report. No Matrix plugin is part of this build, so after the start nothing reports.
 */
public class MatrixManager implements c_2 {
    private static final String TAG = "MatrixManager";
    private static MatrixManager instance;

    private MatrixManager() {
    }

    public static synchronized void initMatrix(Application application) {
        if (instance != null) {
            return;
        }
        instance = new MatrixManager();
        Log.i(TAG, "matrix started for " + application.getPackageName() + ", no plugin installed");
    }

    @Override
    public void onInit(b plugin) {
        Log.i(TAG, "plugin init: " + plugin);
    }

    @Override
    public void onStart(b plugin) {
        Log.i(TAG, "plugin start: " + plugin);
    }

    @Override
    public void onReportIssue(com.tencent.matrix.c.b issue) {
        Log.w(TAG, "issue: " + issue);
    }
}
