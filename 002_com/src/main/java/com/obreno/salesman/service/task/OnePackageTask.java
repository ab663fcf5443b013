/*
 * Uploads the signed-in user's pending package rows in batches of up to 150 through
 * uploadOneUnpackData and purges old rows. Candidates are rows that are neither uploaded nor
 * deleted, limited to the given ids or, without ids, excluding those TaskTempData holds under the
 * key " complete_vehicle" as written. A batch the server accepts with code 1 is marked uploaded,
 * saved, posted as an EventOnePackage, and followed at once by the next batch. Failures go only to
 * the listener and leave the rows pending.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.OnePackageCode;
import com.obreno.salesman.greendao.gen.OnePackageCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventOnePackage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class OnePackageTask extends IUploadTask {

    public OnePackageTask() {

    }

    public OnePackageTask(List<Long> ids, OnUploadListener uploadListener) {
        super(ids, uploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        //获取当前即将上传的数据
        QueryBuilder<OnePackageCode> queryBuilder = getDaoSession().getOnePackageCodeDao().queryBuilder();
        //有指定id时只查这些数据,否则排除临时占用的数据
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(OnePackageCodeDao.Properties.Id.in(ids));
        } else {
            // Rows under a temporary hold are skipped only when no ids are given.
            queryBuilder.where(OnePackageCodeDao.Properties.Id.notIn(TaskTempData.getTempIds(" complete_vehicle")));
        }
        // The where below is ANDed with the id filter, and at most 150 rows are read.
        List<OnePackageCode> list = queryBuilder
                .limit(150)
                .where(OnePackageCodeDao.Properties.HasUpload.eq(false)
                        , OnePackageCodeDao.Properties.HasDelete.eq(false)
                        , OnePackageCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();

        // An empty query is the normal way the batch chain ends; nothing is reported then.
        if (list == null || list.size() <= 0) {
            return;
        }
        getApi().uploadOneUnpackData(list)
                .subscribe((Object uploadResult) -> {
                    HttpResult result = (HttpResult) uploadResult;
                    if (result.code == 1) {
                        // The whole batch shares one upload timestamp.
                        long currTime = new Date().getTime();
                        for (OnePackageCode item : list) {
                            item.setHasUpload(true);
                            item.setUploadTime(currTime);
                        }
                        getDaoSession().getOnePackageCodeDao().updateInTx(list);

                        // Subscribers get their own copy of the list, though the row objects
                        // themselves are shared.
                        EventBus.getDefault().post(new EventOnePackage(new ArrayList<>(list)));

                        // Because the batch was saved as uploaded just above, this query returns
                        // only the rows still left; 160 pending rows, for example, go up as 150
                        // and 10, and a third query returns empty. The listener gets one success
                        // per batch, each after the next batch has started.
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
                        // Transport errors are reported with a fixed localized message.
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                });
    }

    @Override
    public void doDelete() {
        // Deletes rows that are uploaded or flagged deleted and were scanned at least 7 days ago
        // by SQLite julianday; pending rows survive.
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "ONE_PACKAGE_CODE", OnePackageCodeDao.Properties.HasUpload.columnName,
                OnePackageCodeDao.Properties.HasDelete.columnName, OnePackageCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }
}
