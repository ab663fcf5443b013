/*
 * Uploads pending seal-up and send-car scan records and prunes old finished rows. doUpload fetches
 * up to 150 unsent, undeleted rows of the logged-in user, sends them with uploadPackSendData, and
 * on code 1 marks them uploaded with a shared timestamp, saves them in one transaction, posts an
 * EventSealUp and calls itself again. The repeat continues until a query finds nothing, so one
 * call can produce several server requests and several success callbacks. doDelete removes
 * uploaded or deleted rows at least 7 days past their scan time.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.SealUpSendCarCode;
import com.obreno.salesman.greendao.gen.SealUpSendCarCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventSealUp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 封车发车扫描上传
 */
public class SealUpSendCarTask extends IUploadTask {



    public SealUpSendCarTask() {
    }

    public SealUpSendCarTask(List<Long> ids, OnUploadListener onUploadListener) {
        super(ids, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        QueryBuilder<SealUpSendCarCode> queryBuilder = getDaoSession().getSealUpSendCarCodeDao().queryBuilder();
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(SealUpSendCarCodeDao.Properties.Id.in(ids));
        } else {
            // Without explicit ids the query skips the ids that TaskTempData lists under
            // "seal_up_car"; with ids only those rows are considered.
            queryBuilder.where(SealUpSendCarCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("seal_up_car")));
        }

        // Batches here hold up to 150 rows, and the filters drop uploaded, deleted or other users'
        // rows even when their ids were passed in.
        final List<SealUpSendCarCode> uploaddatas = queryBuilder.limit(150).where(SealUpSendCarCodeDao.Properties.HasUpload.eq(false), SealUpSendCarCodeDao.Properties.HasDelete.eq(false), SealUpSendCarCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (uploaddatas != null && uploaddatas.size() > 0) {
            getApi().uploadPackSendData(uploaddatas).subscribe(httpResult -> {
                if (1 == httpResult.code) {
                    long time = new Date().getTime();
                    for (SealUpSendCarCode uploaddata : uploaddatas) {
                        uploaddata.setHasUpload(true);
                        uploaddata.setUploadTime(time);
                    }
                    getDaoSession().getSealUpSendCarCodeDao().updateInTx(uploaddatas);
                    EventBus.getDefault().post(new EventSealUp(new ArrayList<>(uploaddatas)));
                    // After every successful batch the query runs again; because the saved rows
                    // now have HasUpload true, the next pass gets only the rest and the chain ends
                    // when the list is empty, for example 200 rows give passes of 150, 50 and then
                    // nothing.
                    doUpload(ids);
                    if (getOnUploadCallBack() != null)
                        getOnUploadCallBack().onUploadSuccess(null);
                } else {
                    if (getOnUploadCallBack() != null)
                        getOnUploadCallBack().onUploadError(httpResult.msg);
                }

            }, throwable -> {
                // On a request error no rows change, so everything in this batch stays pending;
                // the listener gets a generic network error text.
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                }
            });
        }
    }

    @Override
    public void doDelete() {
        // The delete condition needs HasUpload or HasDelete equal to 1 plus a scan time 7 or more
        // days before now, so unsent rows survive.
        String sql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "SEAL_UP_SEND_CAR_CODE", SealUpSendCarCodeDao.Properties.HasUpload.columnName,
                SealUpSendCarCodeDao.Properties.HasDelete.columnName, SealUpSendCarCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
