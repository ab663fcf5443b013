/*
 * Uploads the current user's pending DPYT bill codes through uploadUnloadingArrivalDeliveryData in
 * batches of up to 100, then purges old finished rows. doUpload selects rows neither uploaded nor
 * deleted. On a success code it stamps them with one upload time, saves them in a transaction and
 * posts an EventDPYT with a copy of the batch. If the batch held at least 50 rows, it runs again.
 * doDelete removes uploaded or deleted rows scanned at least seven days ago.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.DPYTBillCode;
import com.obreno.salesman.greendao.gen.DPYTBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventDPYT;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class DPYTScanUploadTask extends IUploadTask {

    public DPYTScanUploadTask() {
    }

    public DPYTScanUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        super(ids, onUploadCallBack);
    }

    @Override
    public void doUpload(final List<Long> ids) {
        // These three conditions are what make repeat passes progress, because a row saved with
        // HasUpload true no longer matches.
        WhereCondition noUploadCon = DPYTBillCodeDao.Properties.HasUpload.eq(false);
        WhereCondition noDeleteCon = DPYTBillCodeDao.Properties.HasDelete.eq(false);
        WhereCondition userIdCon = DPYTBillCodeDao.Properties.UserId.eq(LoginManager.get().getId());

        QueryBuilder<DPYTBillCode> queryBuilder = getDaoSession().getDPYTBillCodeDao().queryBuilder();
        // Explicit ids restrict the batch. Null or empty ids mean every pending row except the
        // TaskTempData ids under "dpyt".
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(DPYTBillCodeDao.Properties.Id.in(ids));
        } else {
            List<Long> tempDatas = TaskTempData.getTempIds("dpyt");
            queryBuilder.where(DPYTBillCodeDao.Properties.Id.notIn(tempDatas));
        }
        queryBuilder.limit(50 * 2);
        final List<DPYTBillCode> list = queryBuilder.where(noUploadCon, noDeleteCon,userIdCon).list();
        if ((list != null) && (list.size() > 0)) {
            getApi().uploadUnloadingArrivalDeliveryData(list).subscribe(new Action1<HttpResult>() {
                @Override
                public void call(HttpResult result) {
                    // Only code 1 is success. Otherwise result.msg goes to the listener and the
                    // rows stay pending.
                    if (result.code == 1) {
                        long currTime = new Date().getTime();

                        for (DPYTBillCode data : list) {
                            data.setHasUpload(true);
                            data.setUploadTime(currTime);
                        }
                        getDaoSession().getDPYTBillCodeDao().updateInTx(list);

                        EventBus.getDefault().post(new EventDPYT(new ArrayList<>(list)));
                        // A pass that sent 49 rows or fewer ends the chain. A pass of 50 to 100
                        // rows starts another query with the same ids.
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
                    // Network failures report a fixed localized message, and the rows stay
                    // pending.
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                }
            });

        }
    }

    @Override
    public void doDelete() {
        // Rows still pending are kept regardless of age.
        String sqlTemp = "DELETE FROM %s WHERE (%s=1 or %s = 1) " +
                "and julianday('now') - julianday(%s) >= 7;";
        String sql = String.format(sqlTemp,
                "DPYTBILL_CODE",
                DPYTBillCodeDao.Properties.HasUpload.columnName,
                DPYTBillCodeDao.Properties.HasDelete.columnName,
                DPYTBillCodeDao.Properties.ScanTime.columnName
        );
        getDaoSession().getDatabase().execSQL(sql);
    }
}
