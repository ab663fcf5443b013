package com.obreno.salesman.record;

import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * The "DELETE_RECORD_SERVICE" service of the record module: writes deleted scan rows into the
 * delete history and keeps the modules' restore listeners.
 */
public class DeleteRecordProtocolImpl implements IDeleteRecordProtocol {

    @Override
    public void insertDeleteRecord(String scanType, List<? extends IScanData> list) {
        DeleteRecordUtils.insertDeleteRecord(scanType, list);
    }

    @Override
    public void registerOnRestoreListener(OnRestoreListener listener) {
        DeleteRecordUtils.registerOnRestoreListener(listener);
    }
}
