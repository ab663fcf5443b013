/*
 * Uploads pending storage scan records and prunes old finished rows. doUpload picks up to 100 rows
 * of the logged-in user that are not uploaded, not deleted and whose IsProtocol is not 1, sends
 * them with uploadReceiptData, and on a successful result marks them uploaded, saves them, posts
 * an EventStorage and tells the listener. A batch of 50 or more leads to another pass with the
 * same ids. doDelete removes uploaded or deleted rows whose scan time is at least 7 days old.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class StorageScanUploadTask extends IUploadTask {

    public StorageScanUploadTask() {
    }

    /**
     * The list is forwarded to the base class exactly like the ids of the other constructors.
     */
    public StorageScanUploadTask(List<Long> tempIds, OnUploadListener onUploadListener) {
        super(tempIds, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        QueryBuilder<StorageScanBillCode> queryBuilder = getDaoSession().getStorageScanBillCodeDao().queryBuilder();
        if(ids != null && !ids.isEmpty()) {
            queryBuilder.where(StorageScanBillCodeDao.Properties.Id.in(ids));
        }else {
            // Without explicit ids the candidates exclude the ids TaskTempData returns for
            // "storange".
            queryBuilder.where(StorageScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("storange")));
        }
        // Rows with IsProtocol equal to 1 are never sent by this task, whether or not their id was
        // passed explicitly.
        final List<StorageScanBillCode> uploaddatas = queryBuilder.limit(100).where(StorageScanBillCodeDao.Properties.HasUpload.eq(false), StorageScanBillCodeDao.Properties.IsProtocol.notEq(1),  StorageScanBillCodeDao.Properties.HasDelete.eq(false), StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (uploaddatas != null && uploaddatas.size() > 0) {
            getApi().uploadReceiptData(uploaddatas).subscribe(result -> {
                // Success is decided by result.isSuccess() instead of comparing the code to 1;
                // only then are the rows marked uploaded.
                if (result.isSuccess()) {
                    long time = new Date().getTime();
                    for (StorageScanBillCode uploaddata : uploaddatas) {
                        uploaddata.setHasUpload(true);
                        uploaddata.setUploadTime(time);
                    }
                    getDaoSession().getStorageScanBillCodeDao().updateInTx(uploaddatas);
                    EventBus.getDefault().post(new EventStorage(new ArrayList<>(uploaddatas)));
                    // A batch below 50 ends the chain; for example 70 pending rows give one pass
                    // of 70 and stop, while 130 give passes of 100 and 30.
                    if(uploaddatas.size()>=50){
                        doUpload(ids);
                    }
                    if (getOnUploadCallBack() != null)
                        getOnUploadCallBack().onUploadSuccess(null);

                } else if (getOnUploadCallBack() != null) {
                    // A failed result with no listener registered is dropped silently; the rows
                    // stay pending either way.
                    getOnUploadCallBack().onUploadError(result.msg);
                }

            }, throwable -> {
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                }
            });
        }
    }

    @Override
    public void doDelete() {
        // The cleanup ignores IsProtocol, so any uploaded or deleted row with a scan time 7 or
        // more days back is removed.
        String sql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "STORAGE_SCAN_BILL_CODE", StorageScanBillCodeDao.Properties.HasUpload.columnName,
                StorageScanBillCodeDao.Properties.HasDelete.columnName, StorageScanBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
