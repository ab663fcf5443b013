package com.obreno.salesman.ui.task.presenter;

import com.obreno.salesman.protocol.entity.IPage;

/**
 * Callback of OfflineRecordsPresenter: receives one page of stored scan records of one type.
 */
public interface OfflineRecordsInterface {
    void querySuccess(IPage page);
}
