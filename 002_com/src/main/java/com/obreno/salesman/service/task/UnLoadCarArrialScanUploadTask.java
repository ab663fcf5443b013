/*
 * Sends this user's pending unload-arrival scan rows to the server in batches of up to 100 and
 * marks each accepted batch as uploaded in the local greenDAO table. doUpload chooses rows by the
 * caller's ids, or takes every pending row whose id is not in the temporary set kept under
 * "unload_arrial". It then calls the upload API. On success it stamps the rows, saves them in one
 * transaction, posts an EventUnloadArrial and reports to the optional listener. doDelete purges
 * old rows that were uploaded or marked deleted.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.UnloadArrialBillCode;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventUnloadArrial;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 卸车到件扫描
 */
public class UnLoadCarArrialScanUploadTask extends IUploadTask {

    public UnLoadCarArrialScanUploadTask() {
    }

    /**
     * Each callback use below is null-checked, so the task also runs when no listener is given.
     */
    public UnLoadCarArrialScanUploadTask(List<Long> ids, OnUploadListener onUploadListener) {
        super(ids, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        org.greenrobot.greendao.query.QueryBuilder<UnloadArrialBillCode> builder = getDaoSession().getUnloadArrialBillCodeDao().queryBuilder();
        // A non-empty ids list limits the query to exactly those rows, while null or empty falls
        // back to every pending row except the ids in the temporary set.
        if (ids != null && !ids.isEmpty()) {
            builder.where(UnloadArrialBillCodeDao.Properties.Id.in(ids));
        } else {
            builder.where(UnloadArrialBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("unload_arrial")));
        }
        // Rows already uploaded, marked deleted or owned by another user id are never sent, so a
        // failed batch stays pending and a later call picks it up again.
        final List<UnloadArrialBillCode> list = builder.limit(100).where(UnloadArrialBillCodeDao.Properties.HasUpload.eq(false), UnloadArrialBillCodeDao.Properties.HasDelete.eq(false), UnloadArrialBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (list != null && list.size() > 0) {
            SystemLog.log(BaseApplication.get(), "卸车到件：开始上传");
            getApi().uploadUnLoadingArrialData(list).subscribe(httpResult -> {
                if (httpResult.code == 1) {
                    // One timestamp is shared by the whole batch, because the server accepted it
                    // as a single request.
                    long currentTime = new Date().getTime();
                    for (UnloadArrialBillCode code : list) {
                        code.setHasUpload(true);
                        code.setUploadTime(currentTime);
                    }
                    getDaoSession().getUnloadArrialBillCodeDao().updateInTx(list);
                    EventBus.getDefault().post(new EventUnloadArrial(new ArrayList<>(list)));
                    // A large batch hints that more rows are pending: 100 rows sent triggers
                    // another pass with the same ids, while 30 rows sent ends the chain. The rows
                    // just stamped drop out of that pass because HasUpload is now true.
                    if (list.size() >= 50) {//如果剩余没上传的还有大量的数据，就直接进行下一次请求
                        doUpload(ids);
                    }
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadSuccess(null);
                    }
                } else {
                    SystemLog.log(BaseApplication.get(), String.format("卸车到件：上传结果：%s", httpResult.msg));
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(httpResult.msg);
                    }
                }
            }, throwable -> {
                SystemLog.log(BaseApplication.get(), String.format("卸车到件：上传结果：%s", throwable.getMessage()));
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                }
            });
        }
    }

    @Override
    public void doDelete() {
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "UNLOAD_ARRIAL_BILL_CODE", UnloadArrialBillCodeDao.Properties.HasUpload.columnName, UnloadArrialBillCodeDao.Properties.HasDelete.columnName, UnloadArrialBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }
}
