package com.obreno.salesman.base;

import android.app.Activity;
import android.content.Intent;

import com.obreno.salesman.base.greendao.ScanDeleteBean;
import com.obreno.salesman.base.ui.activity.ScanDeleteActivity;

/**
 * Opens the delete-scan screen for a scan screen and keeps the scan screen's callback, which
 * removes a code from its not-uploaded rows.
 */
public class DeleteScanManager {
    private static final DeleteScanManager INSTANCE = new DeleteScanManager();
    private OnDeleteScanCallback resultCallback;

    /** Removes the not-uploaded row of a code; returns the removed scan, or null when none. */
    public interface OnDeleteScanCallback {
        ScanDeleteBean onDeleteSuccess(String no);
    }

    public static DeleteScanManager get() {
        return INSTANCE;
    }

    public void startScan(Activity activity, OnDeleteScanCallback callback, String waybillInputRagular, String scanType) {
        this.resultCallback = callback;
        Intent intent = new Intent(activity, ScanDeleteActivity.class);
        intent.putExtra("waybillInputRagular", waybillInputRagular);
        intent.putExtra("scanType", scanType);
        activity.startActivity(intent);
    }

    public OnDeleteScanCallback getResultCallback() {
        return resultCallback;
    }
}
