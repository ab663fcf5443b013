package com.obreno.salesman.base;

import android.os.Environment;

import com.obreno.salesman.base.service.ITask;

import java.io.File;

/**
 * Deletes crash logs older than seven days from the crash folder on external storage (the folder
 * that the log upload zips).
 */
public class CrashLogDeleteTask implements ITask {
    static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

    @Override
    public long getPeriod() {
        return 0;
    }

    @Override
    public boolean isCheckImageUpload() {
        return false;
    }

    @Override
    public void run() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "crash").listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - KEEP_MILLIS;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
