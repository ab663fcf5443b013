package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.IDeleteRecordBean;
import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * Delete-record service ("DELETE_RECORD_SERVICE"): keeps a history of deleted scan rows so they
 * can be restored, and asks the modules to restore them.
 */
public interface IDeleteRecordProtocol {
    /** Records the deleted rows of one scan type (e.g. "pack", "srj") in the delete history. */
    void insertDeleteRecord(String scanType, List<? extends IScanData> list);

    /** Adds a listener asked to restore a record taken from the delete history. */
    void registerOnRestoreListener(OnRestoreListener listener);

    /**
     * Restores one deleted record in the module that owns its table.
     */
    interface OnRestoreListener {
        /** Restores the record; false when it cannot be restored (e.g. a live row has the same number). */
        boolean onRestore(IDeleteRecordBean bean);
    }
}
