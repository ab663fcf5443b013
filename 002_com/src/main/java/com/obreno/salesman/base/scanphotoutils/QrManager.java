package com.obreno.salesman.base.scanphotoutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a camera scan screen for a result and keeps the caller's callback, which decides for each
 * decoded code whether the scan screen keeps it.
 */
public class QrManager {
    /** The app's default scan screen (a BaseQRActivity). */
    static final String DEFAULT_SCAN_ACTIVITY = "com.obreno.salesman.scanphotoutils.QRActivity";
    private static final QrManager INSTANCE = new QrManager();
    private OnScanResultCallback resultCallback;

    /** Answers each decoded code; false keeps it out of the scan screen's list. */
    public interface OnScanResultCallback {
        boolean onScanSuccess(Capture.ScanResult result);
    }

    public static QrManager get() {
        return INSTANCE;
    }

    public void startScan(Activity activity, int requestCode, Bundle bundle) {
        startScan(activity, requestCode, bundle, null);
    }

    public void startScan(Activity activity, int requestCode, Bundle bundle, OnScanResultCallback callback) {
        Intent intent = new Intent().setClassName(activity, DEFAULT_SCAN_ACTIVITY);
        start(activity, intent, requestCode, bundle, callback);
    }

    public void startScan(Activity activity, Class<? extends Activity> scanActivity, int requestCode, Bundle bundle) {
        startScan(activity, scanActivity, requestCode, bundle, null);
    }

    public void startScan(Activity activity, Class<? extends Activity> scanActivity, int requestCode, Bundle bundle,
            OnScanResultCallback callback) {
        start(activity, new Intent(activity, scanActivity), requestCode, bundle, callback);
    }

    private void start(Activity activity, Intent intent, int requestCode, Bundle bundle, OnScanResultCallback callback) {
        this.resultCallback = callback;
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public void setResultCallback(OnScanResultCallback callback) {
        this.resultCallback = callback;
    }

    public OnScanResultCallback getResultCallback() {
        return resultCallback;
    }
}
