/*
 * Uploads the current user's pending DCDK bill codes in batches of up to 150 and purges old
 * finished rows. doUpload selects rows neither uploaded nor deleted and sends the entity list as
 * it is. On success it stamps, saves and announces the rows, then queries again. doDelete removes
 * uploaded or deleted rows scanned at least seven days ago.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.DCDKBillCode;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventArrivalToClock;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class DCDKScanUploadTask extends IUploadTask {

    public DCDKScanUploadTask() {
    }

    public DCDKScanUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        super(ids, onUploadCallBack);
    }

    @Override
    public void doUpload(final List<Long> ids) {
        // Rows marked uploaded fail this condition, so each successful pass shrinks the pending
        // set that the next pass reads.
        WhereCondition noUploadCon = DCDKBillCodeDao.Properties.HasUpload.eq(false);
        WhereCondition noDeleteCon = DCDKBillCodeDao.Properties.HasDelete.eq(false);
        WhereCondition userIdCon = DCDKBillCodeDao.Properties.UserId.eq(LoginManager.get().getId());

        QueryBuilder<DCDKBillCode> queryBuilder = getDaoSession().getDCDKBillCodeDao().queryBuilder();
        // Given ids limit the batch to those rows; otherwise the TaskTempData ids under "dcdk" are
        // excluded.
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(DCDKBillCodeDao.Properties.Id.in(ids));
        } else {
            List<Long> tempDatas = TaskTempData.getTempIds("dcdk");
            queryBuilder.where(DCDKBillCodeDao.Properties.Id.notIn(tempDatas));
        }
        queryBuilder.limit(50 * 3);
        final List<DCDKBillCode> list = queryBuilder.where(noUploadCon, noDeleteCon,userIdCon).list();
        if ((list != null) && (list.size() > 0)) {
            getApi().uploadDCDKData(list).subscribe(new Action1<HttpResult>() {
                @Override
                public void call(HttpResult result) {
                    // Only code 1 marks the rows. Any other code reports result.msg and leaves
                    // them pending.
                    if (result.code == 1) {
                        long currTime = new Date().getTime();

                        for (DCDKBillCode data : list) {
                            data.setHasUpload(true);
                            data.setUploadTime(currTime);
                        }
                        getDaoSession().getDCDKBillCodeDao().updateInTx(list);

                        // The event carries a separate list holding the same rows.
                        EventBus.getDefault().post(new EventArrivalToClock(new ArrayList<>(list)));
                        // Another pass follows every successful batch, whatever its size. The
                        // chain ends when the query finds no pending rows and the method returns
                        // without a request.
                        doUpload(ids);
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
                    // Network failures report a fixed localized message and change no rows.
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                }
            });

        }
    }

    @Override
    public void doDelete() {
        // Pending rows are never removed here, whatever their age.
        String sqlTemp = "DELETE FROM %s WHERE (%s=1 or %s = 1) " +
                "and julianday('now') - julianday(%s) >= 7;";
        String sql = String.format(sqlTemp,
                "DCDKBILL_CODE",
                DCDKBillCodeDao.Properties.HasUpload.columnName,
                DCDKBillCodeDao.Properties.HasDelete.columnName,
                DCDKBillCodeDao.Properties.ScanTime.columnName
        );
        getDaoSession().getDatabase().execSQL(sql);
    }
}
