/*
 * Uploads this user's pending unload scan rows in batches of up to 150, picked by the caller's ids
 * or by leaving out the temporary ids kept under "unload". After each accepted batch, doUpload
 * calls itself again until the query returns no rows, and doDelete removes stale finished rows.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.UnloadBillCode;
import com.obreno.salesman.greendao.gen.UnloadBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventUnload;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 卸车扫描
 */
public class UnLoadCarScanUploadTask extends IUploadTask {

    public UnLoadCarScanUploadTask() {
    }

    public UnLoadCarScanUploadTask(List<Long> ids, OnUploadListener onUploadListener) {
        super(ids, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        org.greenrobot.greendao.query.QueryBuilder<UnloadBillCode> builder = getDaoSession().getUnloadBillCodeDao().queryBuilder();
        if (ids != null && !ids.isEmpty()) {
            builder.where(UnloadBillCodeDao.Properties.Id.in(ids));
        } else {
            builder.where(UnloadBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("unload")));
        }
        // Limit 150 caps each request, and because sent rows get HasUpload true, the next
        // recursive query skips them and takes the following 150.
        final List<UnloadBillCode> list = builder.limit(150).where(UnloadBillCodeDao.Properties.HasUpload.eq(false), UnloadBillCodeDao.Properties.HasDelete.eq(false), UnloadBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (list != null && list.size() > 0) {
            getApi().uploadUnLoadingData(list).subscribe(httpResult -> {
                if (httpResult.code == 1) {
                    long currentTime = new Date().getTime();
                    for (UnloadBillCode code : list) {
                        code.setHasUpload(true);
                        code.setUploadTime(currentTime);
                    }
                    getDaoSession().getUnloadBillCodeDao().updateInTx(list);
                    EventBus.getDefault().post(new EventUnload(new ArrayList<>(list)));
                    // The recursion stops when a pass finds no pending rows, since the list size
                    // check then skips the API call; for example, 320 pending rows go out as 150,
                    // 150 and 20, and a fourth pass finds none.
                    doUpload(ids);
                    if (getOnUploadCallBack() != null) {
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
    }

    @Override
    public void doDelete() {
        // The table name is written literally while the column names come from the DAO; a row is
        // removed once it is uploaded or deleted and its ScanTime lies at least seven days before
        // now by SQLite julianday.
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "UNLOAD_BILL_CODE", UnloadBillCodeDao.Properties.HasUpload.columnName, UnloadBillCodeDao.Properties.HasDelete.columnName, UnloadBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }
}
