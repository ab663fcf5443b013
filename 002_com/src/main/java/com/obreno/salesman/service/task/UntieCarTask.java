/*
 * Uploads this user's pending untie-car scan rows in batches of up to 150, chosen by the caller's
 * ids or by leaving out the temporary ids kept under "untie". Each accepted batch is stamped with
 * one upload time, saved in a single transaction and announced through an EventUntieCar carrying a
 * copy of the batch. Another doUpload pass follows until no pending row remains. doDelete clears
 * rows that were uploaded or deleted once their scan time is at least seven days old.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.UntieCarCode;
import com.obreno.salesman.greendao.gen.UntieCarCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventUntieCar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 解车扫描
 */
public class UntieCarTask extends IUploadTask {

    public UntieCarTask() {
    }

    public UntieCarTask(List<Long> ids, OnUploadListener onUploadListener) {
        super(ids, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        org.greenrobot.greendao.query.QueryBuilder<UntieCarCode> builder = getDaoSession().getUntieCarCodeDao().queryBuilder();
        // Null and empty ids both mean every pending row except the temporary set, not no rows.
        if (ids != null && !ids.isEmpty()) {
            builder.where(UntieCarCodeDao.Properties.Id.in(ids));
        } else {
            builder.where(UntieCarCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("untie")));
        }
        final List<UntieCarCode> list = builder.limit(150).where(UntieCarCodeDao.Properties.HasUpload.eq(false), UntieCarCodeDao.Properties.HasDelete.eq(false), UntieCarCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (list != null && list.size() > 0) {
            getApi().uploadUnCarData(list).subscribe(httpResult -> {
                if (httpResult.code == 1) {
                    long currentTime = new Date().getTime();
                    for (UntieCarCode code : list) {
                        code.setHasUpload(true);
                        code.setUploadTime(currentTime);
                    }
                    getDaoSession().getUntieCarCodeDao().updateInTx(list);
                    // The event gets its own copy of the batch list rather than the list captured
                    // by this callback.
                    EventBus.getDefault().post(new EventUntieCar(new ArrayList<>(list)));
                    doUpload(ids);
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadSuccess(null);
                    }
                } else {
                    // A rejected batch keeps HasUpload false and no further pass starts, so it is
                    // retried only on a later call.
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(httpResult.msg);
                    }
                }
            }, throwable -> {
                // Any error from the upload stream reports a fixed resource string, and the
                // throwable's message is not passed on.
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                }
            });
        }
    }

    @Override
    public void doDelete() {
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "UNTIE_CAR_CODE", UntieCarCodeDao.Properties.HasUpload.columnName, UntieCarCodeDao.Properties.HasDelete.columnName, UntieCarCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }
}
