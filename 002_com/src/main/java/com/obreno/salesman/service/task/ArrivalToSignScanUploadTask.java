/*
 * Sends the logged-in user's unsent arrival-to-sign scan codes to the server in batches of at most
 * 150, then clears out aged rows. Each successful batch is stamped as uploaded, stored in one
 * transaction and posted as an EventArrialToSign event. After that, doUpload runs again for the
 * next batch, and the chain ends when no unsent rows remain. Any failure stops the chain and
 * reports an error to the listener.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.ArriavalToSignCode;
import com.obreno.salesman.greendao.gen.ArriavalToSignCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventArrialToSign;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class ArrivalToSignScanUploadTask extends IUploadTask {

    public ArrivalToSignScanUploadTask() {
    }

    public ArrivalToSignScanUploadTask(List<Long> tempIds, OnUploadListener onUploadCallBack) {
        super(tempIds, onUploadCallBack);
    }

    @Override
    public void doUpload(final List<Long> tempIds) {
        QueryBuilder<ArriavalToSignCode> queryBuilder = getDaoSession().getArriavalToSignCodeDao().queryBuilder();
        // An empty or null id list means all pending rows except the ids TaskTempData keeps under
        // "arrival_to_scan"; a non-empty list limits the batch to exactly those ids.
        if (tempIds == null || tempIds.isEmpty()) {
            queryBuilder.where(ArriavalToSignCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("arrival_to_scan")));
        } else {
            queryBuilder.where(ArriavalToSignCodeDao.Properties.Id.in(tempIds));
        }
        queryBuilder.where(ArriavalToSignCodeDao.Properties.HasDelete.eq(false),
                ArriavalToSignCodeDao.Properties.HasUpload.eq(false),
                ArriavalToSignCodeDao.Properties.UserId.eq(LoginManager.get().getId()));

        final List<ArriavalToSignCode> list = queryBuilder.limit(150).list();
        // No pending rows means nothing is sent and the listener is not called, which is also how
        // the recursive chain terminates.
        if (list == null || list.size() <= 0) {
            return;
        }

        getApi().uploadArrivalToSignData(list).subscribe(httpResult -> {
            // Any code other than 1 leaves the rows flagged unsent, so the next run retries them;
            // the listener gets the server's message.
            if (httpResult.code == 1) {
                // Every row in the batch receives the same upload timestamp.
                long time = new Date().getTime();
                for (ArriavalToSignCode arriavalToSignCode : list) {
                    arriavalToSignCode.setHasUpload(true);
                    arriavalToSignCode.setUploadTime(time);
                }
                // The update must come before the recursive call, since the HasUpload=false filter
                // is what keeps the next query from resending these rows.
                getDaoSession().getArriavalToSignCodeDao().updateInTx(list);
                EventBus.getDefault().post(new EventArrialToSign(new ArrayList<>(list)));
                doUpload(tempIds);
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadSuccess(null);
                }
            } else {
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadError(httpResult.msg);
                }
            }
        }, throwable -> {
            // Network or parsing failures report a fixed localized string rather than server text.
            if (getOnUploadCallBack() != null) {
                getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
            }
        });
    }

    @Override
    public void doDelete() {
        // Deletes rows flagged uploaded or deleted whose ScanTime lies 7 or more days in the past
        // according to SQLite julianday.
        String sql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "ARRIAVAL_TO_SIGN_CODE", ArriavalToSignCodeDao.Properties.HasUpload.columnName, ArriavalToSignCodeDao.Properties.HasDelete.columnName,
                ArriavalToSignCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
