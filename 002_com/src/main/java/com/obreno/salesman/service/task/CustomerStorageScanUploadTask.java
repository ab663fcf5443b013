/*
 * Uploads the user's pending express-arrival scan rows that are marked IsProtocol 1, in batches of
 * up to 150, and prunes old rows. Each successful batch is stamped uploaded, saved in one
 * transaction and broadcast as an EventCustomerStorage. doUpload then calls itself until a query
 * finds nothing left. doDelete clears uploaded or deleted rows whose scan time is seven or more
 * days old.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventCustomerStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 上传 快递公司的 快递到货扫码表
 */
public class CustomerStorageScanUploadTask extends IUploadTask {
    public CustomerStorageScanUploadTask() {
    }

    public CustomerStorageScanUploadTask(List<Long> turnTaskModleIds, OnUploadListener onUploadListener) {
        super(turnTaskModleIds, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> turnTaskModleIds) {
        QueryBuilder<StorageScanBillCode> builder = getDaoSession().getStorageScanBillCodeDao().queryBuilder();
        // With ids supplied, only those rows are eligible; otherwise ids TaskTempData keeps under
        // "customer" are skipped. Either way the filters below still apply, so a supplied id that
        // is already uploaded is ignored.
        if (turnTaskModleIds != null && !turnTaskModleIds.isEmpty()) {
            builder.where(StorageScanBillCodeDao.Properties.Id.in(turnTaskModleIds));
        } else {
            builder.where(StorageScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("customer")));
        }

        // Rows whose IsProtocol is anything other than 1 are never selected by this task and stay
        // pending here.
        List<StorageScanBillCode> originUpdates = builder.limit(150).where(
                StorageScanBillCodeDao.Properties.HasUpload.eq(false)
                , StorageScanBillCodeDao.Properties.HasDelete.eq(false)
                , StorageScanBillCodeDao.Properties.IsProtocol.eq(1)
                , StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
        ).list();

        if (originUpdates == null || originUpdates.size() <= 0) {
            return;
        }

        getApi().uploadReceiptData(originUpdates)
                .subscribe(result -> {
                    // Success is judged by result.isSuccess(). Any other outcome leaves the rows
                    // unuploaded and hands the server message to the listener.
                    if (result.isSuccess()) {
                        // One timestamp, in epoch milliseconds, is taken for the whole batch, so
                        // every row sent in one request gets the same UploadTime.
                        Long time = new Date().getTime();
                        for (StorageScanBillCode item : originUpdates) {
                            item.setHasUpload(true);
                            item.setUploadTime(time);
                        }

                        getDaoSession().getStorageScanBillCodeDao().updateInTx(originUpdates);
                        // Subscribers receive a new ArrayList holding the same row objects, so
                        // adding to or removing from that list does not change originUpdates.
                        EventBus.getDefault().post(new EventCustomerStorage(new ArrayList<>(originUpdates)));

                        //递归上传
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
                    // On a transport failure the rows stay unuploaded, and the listener gets a
                    // localized generic network message rather than the exception text.
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                });


    }

    @Override
    public void doDelete() {
        // Deletes rows that are uploaded or marked deleted and whose ScanTime is at least 7 days
        // old. Pending rows survive regardless of age.
        String sql = String.format(
                "DELETE FROM %s WHERE (%s=1 or %s = 1) and " +
                        "julianday('now') - julianday(%s) >= 7;",
                "STORAGE_SCAN_BILL_CODE"
                , StorageScanBillCodeDao.Properties.HasUpload.columnName
                , StorageScanBillCodeDao.Properties.HasDelete.columnName
                , StorageScanBillCodeDao.Properties.ScanTime.columnName
        );
        getDaoSession().getDatabase().execSQL(sql);
    }
}
