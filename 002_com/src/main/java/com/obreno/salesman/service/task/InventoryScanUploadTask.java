/*
 * Keeps inventory scans local. doUpload sends nothing, and doDelete removes every INVENTORY_CODE
 * row whose scan time is at least seven days old, uploaded or not.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.greendao.gen.InventoryCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;

import java.util.List;

/**
 * 暂时不上传
 */
public class InventoryScanUploadTask extends IUploadTask {

    public InventoryScanUploadTask() {
    }

    public InventoryScanUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        super(ids, onUploadCallBack);
    }

    @Override
    public void doUpload(List<Long> ids) {
    }

    @Override
    public void doDelete() {
        // With no upload or delete flags in the condition, age alone decides deletion.
        String sqlTemp = "DELETE FROM %s WHERE julianday('now') - julianday(%s) >= 7;";
        String sql = String.format(sqlTemp,
                "INVENTORY_CODE",
                InventoryCodeDao.Properties.ScanTime.columnName
        );
        getDaoSession().getDatabase().execSQL(sql);
    }
}
