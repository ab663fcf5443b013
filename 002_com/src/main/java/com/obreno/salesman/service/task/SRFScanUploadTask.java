/*
 * Uploads pending SRF scan records to the server in batches and prunes old finished rows from the
 * local table. doUpload selects up to 100 rows of the logged-in user that are neither uploaded nor
 * deleted, sends them with uploadCRLSData and, on a success code, marks them uploaded, saves them,
 * posts an EventSRF and reports to the listener. A full-looking batch triggers another doUpload
 * pass, so a backlog drains over several calls. doDelete is independent and only removes rows that
 * are already uploaded or deleted.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.SRFScanBillCode;
import com.obreno.salesman.greendao.gen.SRFScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventSRF;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class SRFScanUploadTask extends IUploadTask {


    public SRFScanUploadTask() {
    }

    public SRFScanUploadTask(List<Long> ids, OnUploadListener onUploadListener) {
        super(ids, onUploadListener);
    }

    @Override
    public void doUpload( List<Long> ids) {
        // An explicit id list limits the upload to those rows; without one, every row except the
        // ids registered in TaskTempData under "srf" is a candidate.
        QueryBuilder<SRFScanBillCode> queryBuilder = getDaoSession().getSRFScanBillCodeDao().queryBuilder();
        if(ids != null && !ids.isEmpty()) {
            queryBuilder.where(SRFScanBillCodeDao.Properties.Id.in(ids));
        }else {
            queryBuilder.where(SRFScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("srf")));
        }
        // The in/notIn condition above is combined with these filters, so rows already uploaded,
        // deleted, or owned by another user are never sent even if their id was passed in.
        final List<SRFScanBillCode> uploaddatas = queryBuilder.limit(100).where(SRFScanBillCodeDao.Properties.HasUpload.eq(false), SRFScanBillCodeDao.Properties.HasDelete.eq(false), SRFScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (uploaddatas != null && uploaddatas.size() > 0) {
            // Local rows are changed only after the server answers with code 1; on any other code
            // or a thrown error they keep HasUpload false and are picked up again by the next
            // call.
            getApi().uploadCRLSData(uploaddatas).subscribe(httpResult -> {
                if (httpResult.code== 1) {
                    long time = new Date().getTime();
                    for (SRFScanBillCode uploaddata : uploaddatas) {
                        uploaddata.setHasUpload(true);
                        uploaddata.setUploadTime(time);
                    }
                    getDaoSession().getSRFScanBillCodeDao().updateInTx(uploaddatas);
                    EventBus.getDefault().post(new EventSRF(new ArrayList<>(uploaddatas)));
                    // A batch of 50 or more may mean more rows are waiting, so the query runs
                    // again with the same ids; for example 120 pending rows give a batch of 100,
                    // then a batch of 20, and 20 is below 50 so the chain stops.
                    if(uploaddatas.size()>=50){
                        doUpload(ids);
                    }
                    if (getOnUploadCallBack() != null)
                        getOnUploadCallBack().onUploadSuccess(null);
                } else {
                    if(getOnUploadCallBack()!= null)
                        getOnUploadCallBack().onUploadError(httpResult.msg);
                }
            }, throwable -> {
                // A failed request leaves the local rows untouched, and the listener gets a
                // generic network message instead of a server message.
                if (getOnUploadCallBack() != null)
                    getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
            });
        }
    }
    @Override
    public void doDelete() {
        // Rows are deleted only when flagged uploaded or deleted and when julianday('now') minus
        // julianday of the scan time is at least 7, so pending rows are never removed here.
        String sql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;", "SRFSCAN_BILL_CODE", SRFScanBillCodeDao.Properties.HasUpload.columnName, SRFScanBillCodeDao.Properties.HasDelete.columnName, SRFScanBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
