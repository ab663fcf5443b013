/*
 * Uploads pending sign-scan rows of the signed-in staff number in batches of up to 150 through
 * uploadSignedScan, newest scans first, and purges old rows. The query takes rows that are neither
 * uploaded nor deleted, limited to the given ids or, without ids, excluding those held under
 * "returnscan". When the server answers with code 1, the batch is marked uploaded, saved, posted
 * as an EventReturnSign and followed by the next batch. Errors only reach the listener and leave
 * the rows pending.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.SignScanBillCode;
import com.obreno.salesman.greendao.gen.SignScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventReturnSign;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 回单上传
 */
public class ReturnSignScanUploadTask extends IUploadTask {

    public ReturnSignScanUploadTask() {

    }

    public ReturnSignScanUploadTask(List<Long> ids, OnUploadListener uploadListener) {
        super(ids, uploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        QueryBuilder<SignScanBillCode> queryBuilder = getDaoSession().getSignScanBillCodeDao().queryBuilder();
        //有指定id时只查这些数据,否则排除临时占用的数据
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(SignScanBillCodeDao.Properties.Id.in(ids));
        } else {
            // The temporary hold is respected only when no explicit ids are given.
            queryBuilder.where(SignScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("returnscan")));
        }
        // Unlike the other scan types here, rows are matched on the staff number rather than the
        // user id; all conditions are ANDed with the id filter.
        queryBuilder.where(SignScanBillCodeDao.Properties.HasDelete.eq(false)
                        , SignScanBillCodeDao.Properties.HasUpload.eq(false)
                        , SignScanBillCodeDao.Properties.StaffNo.eq(LoginManager.get().getStaffNo()));

        // Descending scan time means that with more than 150 pending rows the newest go first and
        // older ones wait for later batches.
        List<SignScanBillCode> list = queryBuilder
                .orderDesc(SignScanBillCodeDao.Properties.ScanTime)
                .limit(150)
                .list();

        // An empty query ends the chain quietly, with no listener call.
        if (list == null || list.size() <= 0) {
            return;
        }

        getApi().uploadSignedScan(list)
                .subscribe((Object uploadResult) -> {
                    HttpResult result = (HttpResult) uploadResult;

                    if (result.code == 1) {
                        // One timestamp is applied to the whole batch.
                        long currTime = new Date().getTime();
                        for (SignScanBillCode item : list) {
                            item.setHasUpload(true);
                            item.setUploadTime(currTime);
                        }
                        getDaoSession().getSignScanBillCodeDao().updateInTx(list);
                        EventBus.getDefault().post(new EventReturnSign(new ArrayList<>(list)));

                        // Rows saved as uploaded just above drop out, so 400 pending rows go up as
                        // 150, 150 and 100 before a fourth query finds none. Each batch's success
                        // reaches the listener only after the next batch has started.
                        doUpload(ids);

                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadSuccess(null);
                        }
                    } else {
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadError(result.msg);
                        }
                    }
                }, (Throwable throwable) -> {
                    if (getOnUploadCallBack() != null) {
                        // Transport errors use a fixed localized message instead of the
                        // throwable's text.
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                });
    }

    @Override
    public void doDelete() {
        // Removes rows flagged uploaded or deleted whose scan time is at least 7 days before now
        // by SQLite julianday; pending rows are never touched.
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "SIGN_SCAN_BILL_CODE", SignScanBillCodeDao.Properties.HasUpload.columnName,
                SignScanBillCodeDao.Properties.HasDelete.columnName, SignScanBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }
}
