/*
 * Uploads the logged-in user's pending arrival scan records in batches of up to 150 and purges old
 * finished rows. doUpload sends one batch. When the server reports success, it marks those rows
 * uploaded, broadcasts them on the EventBus and calls itself again. The chain stops when a query
 * finds nothing. doDelete is a separate cleanup step over the same table.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventArrial;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class ArrivalScanUploadTask extends IUploadTask {

    public ArrivalScanUploadTask() {

    }

    public ArrivalScanUploadTask(List<Long> tempIds, OnUploadListener onUploadCallBack) {
        super(tempIds, onUploadCallBack);
    }

    @Override
    public void doUpload(final List<Long> tempIds) {
        QueryBuilder<ArrialScanBillCode> queryBuilder = getDaoSession().getArrialScanBillCodeDao().queryBuilder();
        // With no ids given, every matching row is eligible except those whose ids TaskTempData
        // holds under the "arrial" key; with ids given, only those rows are considered.
        if (tempIds == null || tempIds.isEmpty()) {
            queryBuilder.where(ArrialScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("arrial")));
        } else {
            queryBuilder.where(ArrialScanBillCodeDao.Properties.Id.in(tempIds));
        }
        queryBuilder.where(ArrialScanBillCodeDao.Properties.HasDelete.eq(false),
                ArrialScanBillCodeDao.Properties.HasUpload.eq(false),
                ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()));

        // The 150-row cap bounds each request, and later rows come in through the recursive call.
        // An empty result returns without telling the listener anything.
        final List<ArrialScanBillCode> list = queryBuilder.limit(150).list();
        if (list == null || list.size() <= 0)
            return;

        getApi().uploadArrivalData(list).subscribe(httpResult -> {
            // Only code 1 counts as success. Any other code leaves the rows unsent for a later run
            // and passes the server message to the listener.
            if (httpResult.code == 1) {
                long time = new Date().getTime();
                for (ArrialScanBillCode arrialScanBillCode : list) {
                    arrialScanBillCode.setHasUpload(true);
                    arrialScanBillCode.setUploadTime(time);
                }
                // Saving HasUpload=true before recursing is what ends the chain, because the next
                // query filters on HasUpload=false and these rows drop out.
                getDaoSession().getArrialScanBillCodeDao().updateInTx(list);
                EventBus.getDefault().post(new EventArrial(new ArrayList<>(list)));
                doUpload(tempIds);
                if (getOnUploadCallBack() != null) {
                    // Success is reported once per batch, after the next batch has already been
                    // requested.
                    getOnUploadCallBack().onUploadSuccess(null);
                }
            } else {
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadError(httpResult.msg);
                }
            }
        }, throwable -> {
            if (getOnUploadCallBack() != null) {
                getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
            }
        });
    }

    @Override
    public void doDelete() {
        // Removes rows that are uploaded or soft-deleted and whose ScanTime is at least 7 days
        // before now by SQLite julianday. The table name is fixed, while the column names come
        // from the DAO properties.
        String sql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "ARRIAL_SCAN_BILL_CODE", ArrialScanBillCodeDao.Properties.HasUpload.columnName, ArrialScanBillCodeDao.Properties.HasDelete.columnName,
                ArrialScanBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
