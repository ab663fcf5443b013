package com.obreno.salesman.protocol;

import android.database.Cursor;

/**
 * Message module service ("MESSAGE"): agent-point collection scans and addresses.
 */
public interface IMessageProtocol {
    /** Copies the rows of the legacy collection-address table into this module, then tells the listener. */
    void restoreCollectionAddress(Cursor cursor, OnRestoreListener listener);

    /** Copies the rows of the legacy collection-scan table into this module, then tells the listener. */
    void restoreCollection(Cursor cursor, OnRestoreListener listener);

    /**
     * Told when a legacy table has been restored.
     */
    interface OnRestoreListener {
        /** The restore is over; the legacy table may be dropped. */
        void onSuccess();
    }
}
