/*
 * Uploads the current user's pending delivery scans through uploadDeliveryOutStockData, newest
 * scan first, in batches of up to 150, and purges old finished rows. doUpload selects rows neither
 * uploaded nor deleted and sends them in one request. On a success code it stamps, saves and
 * announces them, and runs again when the batch held 50 or more rows. doDelete removes uploaded or
 * deleted rows whose scan time is at least seven days old.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.DeliveryScanBillCode;
import com.obreno.salesman.greendao.gen.DeliveryScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventDelivery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class DeliveryScanUploadTask extends IUploadTask {

    public DeliveryScanUploadTask() {

    }

    public DeliveryScanUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        super(ids, onUploadCallBack);
    }

    @Override
    public void doUpload(final List<Long> ids) {
        QueryBuilder<DeliveryScanBillCode> queryBuilder = getDaoSession().getDeliveryScanBillCodeDao().queryBuilder();
        // Given ids restrict the batch; otherwise the TaskTempData ids under "deliveryscan" are
        // excluded.
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(DeliveryScanBillCodeDao.Properties.Id.in(ids));
        } else {
            List<Long> tempDatas = TaskTempData.getTempIds("deliveryscan");
            queryBuilder.where(DeliveryScanBillCodeDao.Properties.Id.notIn(tempDatas));
        }
        WhereCondition noDeleteCon = DeliveryScanBillCodeDao.Properties.HasDelete.eq(false);
        WhereCondition noUploadCon = DeliveryScanBillCodeDao.Properties.HasUpload.eq(false);
        WhereCondition userIdCon = DeliveryScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId());
        // Descending scan time means that under a backlog the newest rows go first and older ones
        // wait for later passes. With 200 pending, the first pass sends the newest 150 and the
        // next sends the remaining 50. That 50-row pass triggers a third query, which finds none
        // and sends nothing.
        queryBuilder.where(noDeleteCon, noUploadCon,userIdCon).orderDesc(DeliveryScanBillCodeDao.Properties.ScanTime).limit(50 * 3);

        final List<DeliveryScanBillCode> list = queryBuilder.list();
        if ((list != null) && (list.size() > 0)) {
            getApi().uploadDeliveryOutStockData(list).subscribe(new Action1<HttpResult>() {
                @Override
                public void call(HttpResult result) {
                    // Only code 1 marks the batch. Any other code reports result.msg and keeps the
                    // rows pending.
                    if (result.code == 1) {
                        long currTime = new Date().getTime();

                        for (DeliveryScanBillCode data : list) {
                            data.setHasUpload(true);
                            data.setUploadTime(currTime);
                        }
                        // The flags are saved in one transaction before the repeat pass, so the
                        // next query skips these rows.
                        getDaoSession().getDeliveryScanBillCodeDao().updateInTx(list);

                        EventBus.getDefault().post(new EventDelivery(new ArrayList<>(list)));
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
        // Pending rows are kept whatever their age.
        String sqlTemp = "DELETE FROM %s WHERE (%s=1 or %s = 1) " +
                "and julianday('now') - julianday(%s) >= 7;";
        String sql = String.format(sqlTemp,
                "DELIVERY_SCAN_BILL_CODE",
                DeliveryScanBillCodeDao.Properties.HasUpload.columnName,
                DeliveryScanBillCodeDao.Properties.HasDelete.columnName,
                DeliveryScanBillCodeDao.Properties.ScanTime.columnName
        );
        getDaoSession().getDatabase().execSQL(sql);
    }
}
