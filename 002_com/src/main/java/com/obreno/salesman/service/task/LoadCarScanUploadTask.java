/*
 * Uploads the signed-in user's pending loading scan rows in batches of up to 150 and clears out
 * old rows. doUpload picks rows that are neither uploaded nor deleted, sends them with
 * uploadLoadingData, and on a server code of 1 marks them uploaded, saves them, posts an
 * EventEnTruck and calls itself for the next batch. Any failure only reaches the listener and
 * leaves the rows pending for a later run. doDelete works apart from the upload path, using raw
 * SQL.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.EnTruckingBillCode;
import com.obreno.salesman.greendao.gen.EnTruckingBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventEnTruck;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class LoadCarScanUploadTask extends IUploadTask {

    public LoadCarScanUploadTask() {

    }

    public LoadCarScanUploadTask(List<Long> ids, OnUploadListener uploadListener) {
        super(ids, uploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        QueryBuilder<EnTruckingBillCode> queryBuilder = getDaoSession().getEnTruckingBillCodeDao().queryBuilder();
        //有指定id时只查这些数据,否则排除临时占用的数据
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(EnTruckingBillCodeDao.Properties.Id.in(ids));
        } else {
            // Without explicit ids, every pending row of this user is a candidate except ids held
            // in TaskTempData under "entrucking"; with explicit ids that hold is not consulted.
            queryBuilder.where(EnTruckingBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("entrucking")));
        }
        // greenDAO ANDs this where with the id condition above, and the limit caps one request at
        // 150 rows.
        List<EnTruckingBillCode> list = queryBuilder
                .limit(150)
                .where(EnTruckingBillCodeDao.Properties.HasUpload.eq(false)
                        , EnTruckingBillCodeDao.Properties.HasDelete.eq(false)
                        , EnTruckingBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();

        // An empty result is what ends the batch chain started by the recursive call below; no
        // callback fires in this case.
        if (list == null || list.size() <= 0) {
            return;
        }
        getApi().uploadLoadingData(list)
                .subscribe((Object uploadResult) -> {
                    HttpResult result = (HttpResult) uploadResult;

                    if (result.code == 1) {
                        // One timestamp is shared by every row of the batch.
                        long currTime = new Date().getTime();
                        for (EnTruckingBillCode item : list) {
                            item.setHasUpload(true);
                            item.setUploadTime(currTime);
                        }
                        getDaoSession().getEnTruckingBillCodeDao().updateInTx(list);
                        EventBus.getDefault().post(new EventEnTruck(new ArrayList<>(list)));

                        // The rows were marked uploaded and saved just above, so the next query
                        // skips them; e.g. 320 pending rows go up as 150, 150 and 20, then a
                        // fourth query finds none. The next batch starts before this batch's
                        // success is reported, and the listener gets one success per batch.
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
                        // Transport errors show a fixed localized message rather than the
                        // throwable's text.
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                });
    }

    @Override
    public void doDelete() {
        // Removes rows flagged uploaded or deleted whose scan time is at least 7 days before now
        // by SQLite julianday; rows with both flags false are never removed here.
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "EN_TRUCKING_BILL_CODE", EnTruckingBillCodeDao.Properties.HasUpload.columnName,
                EnTruckingBillCodeDao.Properties.HasDelete.columnName, EnTruckingBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }
}
