package com.obreno.salesman.protocol;

import android.database.Cursor;

import com.obreno.salesman.protocol.entity.IIntercept;

import java.util.List;

/**
 * Intercept service ("INTERCEPT_DATA"): tells whether a waybill is to be intercepted and keeps the
 * intercept records made by scans.
 */
public interface IInterceptProtocol {
    /** Looks the waybill up in the local intercept list; null when it is not intercepted. */
    IIntercept isIntercept(String waybillNo);

    /** Checks the waybill online and reports the answer to the callback. */
    void isIntercept(String waybillNo, InterceptCallback callback);

    /** Marks the intercepts as handled by a scan. */
    void updateInterceptStatus(List<IIntercept> list);

    /** Marks the intercepts as handled by a scan at the given time. */
    void updateInterceptStatus(List<IIntercept> list, String time);

    /** Makes an intercept record for a waybill the server reported as intercepted. */
    void generateInterceptRecord(String waybillNo);

    /** Number of intercept records not yet uploaded. */
    long getScanNoUploadCount();

    /** Copies the rows of a legacy intercept table into this module, then tells the listener. */
    void restoreIntercept(Cursor cursor, OnRestoreListener listener);

    /**
     * Answer of the online intercept check.
     */
    interface InterceptCallback {
        /** 1: intercepted; -1: the check failed; any other value: not intercepted. */
        void onInterceptResult(int interceptResult);
    }

    /**
     * Told when a legacy table has been restored.
     */
    interface OnRestoreListener {
        /** The restore is over; the legacy table may be dropped. */
        void onSuccess();
    }
}
