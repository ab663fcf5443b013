/*
 * Uploads the current user's pending DFYT send bill codes in batches of up to 100 and purges old
 * finished rows. doUpload picks rows neither uploaded nor deleted and sends them as they are. On
 * success it stamps them with one upload time, saves them in a transaction and posts an EventDFYT,
 * and a batch of at least 50 triggers another pass. doDelete drops uploaded or deleted rows
 * scanned seven or more days ago.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.DFYTSendBillCode;
import com.obreno.salesman.greendao.gen.DFYTSendBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventDFYT;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class DFYTScanUploadTask extends IUploadTask {

    public DFYTScanUploadTask() {
    }

    public DFYTScanUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        super(ids, onUploadCallBack);
    }

    @Override
    public void doUpload(final List<Long> ids) {
        WhereCondition noUploadCon = DFYTSendBillCodeDao.Properties.HasUpload.eq(false);
        WhereCondition noDeleteCon = DFYTSendBillCodeDao.Properties.HasDelete.eq(false);
        WhereCondition userIdCon = DFYTSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId());

        QueryBuilder<DFYTSendBillCode> queryBuilder = getDaoSession().getDFYTSendBillCodeDao().queryBuilder();
        // Given ids limit the batch; without them, the TaskTempData ids under "dfyt" are excluded.
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(DFYTSendBillCodeDao.Properties.Id.in(ids));
        } else {
            List<Long> tempDatas = TaskTempData.getTempIds("dfyt");
            queryBuilder.where(DFYTSendBillCodeDao.Properties.Id.notIn(tempDatas));
        }
        // At most 100 rows per pass. With 130 pending, the first pass sends 100 and repeats; the
        // second sends 30 and stops, since 30 is below 50.
        queryBuilder.limit(50 * 2);
        final List<DFYTSendBillCode> list = queryBuilder.where(noUploadCon, noDeleteCon,userIdCon).list();
        if ((list != null) && (list.size() > 0)) {
            getApi().uploadDFYTData(list).subscribe(new Action1<HttpResult>() {
                @Override
                public void call(HttpResult result) {
                    // Any code other than 1 reports result.msg and leaves the rows pending for a
                    // later run.
                    if (result.code == 1) {
                        long currTime = new Date().getTime();

                        for (DFYTSendBillCode data : list) {
                            data.setHasUpload(true);
                            data.setUploadTime(currTime);
                        }
                        // Saving the flags in one transaction before the repeat pass keeps these
                        // rows out of the next query.
                        getDaoSession().getDFYTSendBillCodeDao().updateInTx(list);

                        EventBus.getDefault().post(new EventDFYT(new ArrayList<>(list)));
                        if (list.size() >= 50) {
                            doUpload(ids);
                        }
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadSuccess(null);
                        }
                    } else {
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadError(result.msg);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Network failures report a fixed localized message, and no row changes.
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                }
            });

        }
    }

    @Override
    public void doDelete() {
        // Only rows already uploaded or soft-deleted are eligible. The seven-day test uses SQLite
        // julianday on the scan time column.
        String sqlTemp = "DELETE FROM %s WHERE (%s=1 or %s = 1) " +
                "and julianday('now') - julianday(%s) >= 7;";
        String sql = String.format(sqlTemp,
                "DFYTSEND_BILL_CODE",
                DFYTSendBillCodeDao.Properties.HasUpload.columnName,
                DFYTSendBillCodeDao.Properties.HasDelete.columnName,
                DFYTSendBillCodeDao.Properties.ScanTime.columnName
        );
        getDaoSession().getDatabase().execSQL(sql);
    }
}
