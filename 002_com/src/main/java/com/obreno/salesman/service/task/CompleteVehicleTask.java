/*
 * Uploads pending whole-vehicle arrival records in batches and prunes old ones. doUpload selects
 * up to 150 CompleteVehicleCode rows of the logged-in user that are neither uploaded nor deleted,
 * and sends them through the API. On success it marks them uploaded, posts an EventComplete and
 * calls itself for the next batch. doDelete removes rows that are uploaded or deleted once their
 * scan time is at least seven days old.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.CompleteVehicleCode;
import com.obreno.salesman.greendao.gen.CompleteVehicleCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventComplete;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 整车到货上传
 */
public class CompleteVehicleTask extends IUploadTask {
    public CompleteVehicleTask() {
    }

    public CompleteVehicleTask(List<Long> turnTaskModleIds, OnUploadListener onUploadListener) {
        super(turnTaskModleIds, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> turnTaskModleIds) {
        QueryBuilder<CompleteVehicleCode> builder = getDaoSession().getCompleteVehicleCodeDao().queryBuilder();
        // A non-empty id list limits the batch to those rows; a null or empty list instead
        // excludes the ids TaskTempData holds under this task's key. greenDAO ANDs this condition
        // with the filters added below.
        if (turnTaskModleIds != null && !turnTaskModleIds.isEmpty()) {
            builder.where(CompleteVehicleCodeDao.Properties.Id.in(turnTaskModleIds));
        } else {
            builder.where(CompleteVehicleCodeDao.Properties.Id.notIn(TaskTempData.getTempIds(" complete_vehicle")));
        }
        List<CompleteVehicleCode> completeVehicleCodes = builder.limit(150)
                .where(
                        CompleteVehicleCodeDao.Properties.HasUpload.eq(false)
                        , CompleteVehicleCodeDao.Properties.HasDelete.eq(false)
                        , CompleteVehicleCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();
        if (completeVehicleCodes == null || completeVehicleCodes.size() <= 0) {
            return;
        }

        getApi().uploadVehicleArrivalData(completeVehicleCodes)
                .subscribe(result -> {
                    // Only code 1 counts as success. Any other code leaves the rows unuploaded, so
                    // a later call picks them up again, and the server message goes to the
                    // listener.
                    if (result.code == 1) {
                        long time = new Date().getTime();
                        for (CompleteVehicleCode completeVehicleCode : completeVehicleCodes) {
                            completeVehicleCode.setHasUpload(true);
                            completeVehicleCode.setUploadTime(time);
                        }
                        getDaoSession().getCompleteVehicleCodeDao().updateInTx(completeVehicleCodes);
                        EventBus.getDefault().post(new EventComplete(new ArrayList<>(completeVehicleCodes)));
                        // Recursion happens before the listener is notified. The batch is now
                        // marked uploaded, so the next query skips it. The chain ends when a query
                        // finds no rows, and that call returns without any callback. Example: 320
                        // pending rows go out as 150, 150, then 20.
                        doUpload(turnTaskModleIds);
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadSuccess(null);
                        }
                    } else {
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadError(result.msg);
                        }
                    }
                }, throwable -> {
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                });

    }

    @Override
    public void doDelete() {
        // Removes rows with HasUpload or HasDelete set and a ScanTime at least 7 days before now,
        // measured with SQLite julianday. A row that is neither uploaded nor deleted is kept
        // however old it is.
        String sql = String.format(
                "DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "COMPLETE_VEHICLE_CODE"
                , CompleteVehicleCodeDao.Properties.HasUpload.columnName
                , CompleteVehicleCodeDao.Properties.HasDelete.columnName
                , CompleteVehicleCodeDao.Properties.ScanTime.columnName
        );
        getDaoSession().getDatabase().execSQL(sql);
    }
}
