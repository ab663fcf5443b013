/*
 * Uploads the signed-in user's pending loading-and-send scan rows in batches of up to 100, logging
 * each attempt, and clears out old rows. doUpload queries rows that are neither uploaded nor
 * deleted, restricted to the given ids or excluding those held under "entrucking_send", and sends
 * them with uploadLoadingSendData. On a server code of 1 it marks the batch uploaded, saves it,
 * posts an EventEnTruckSend and, for batches of 50 or more, queries the next batch. Server errors
 * and transport errors both go to the listener and to SystemLog, and the rows stay pending.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.EnTruckingSendBillCode;
import com.obreno.salesman.greendao.gen.EnTruckingSendBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventEnTruckSend;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 装车发件上传
 */
public class LoadCarSendScanUploadTask extends IUploadTask {

    public LoadCarSendScanUploadTask() {

    }

    public LoadCarSendScanUploadTask(List<Long> ids, OnUploadListener uploadListener) {
        super(ids, uploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        QueryBuilder<EnTruckingSendBillCode> queryBuilder = getDaoSession().getEnTruckingSendBillCodeDao().queryBuilder();
        //有指定id时只查这些数据,否则排除临时占用的数据
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(EnTruckingSendBillCodeDao.Properties.Id.in(ids));
        } else {
            // Only the no-ids path excludes temporarily held ids; explicit ids are taken as given,
            // still subject to the conditions below.
            queryBuilder.where(EnTruckingSendBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("entrucking_send")));
        }
        // This where is ANDed with the id condition, so a row must match both; the limit keeps
        // each request to 100 rows.
        List<EnTruckingSendBillCode> list = queryBuilder
                .limit(100)
                .where(EnTruckingSendBillCodeDao.Properties.HasUpload.eq(false)
                        , EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false)
                        , EnTruckingSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();

        // Returning here ends the batch chain without any listener call or log line.
        if (list == null || list.size() <= 0) {
            return;
        }

        // This line is written only when there is at least one row to send.
        SystemLog.log(BaseApplication.get(), "装车发件：开始上传");
        getApi().uploadLoadingSendData(list)
                .subscribe((Object uploadResult) -> {
                    HttpResult result = (HttpResult) uploadResult;
                    if (result.code == 1) {
                        // Every row of the batch gets the same upload time.
                        long currTime = new Date().getTime();
                        for (EnTruckingSendBillCode item : list) {
                            item.setHasUpload(true);
                            item.setUploadTime(currTime);
                        }
                        // The update must precede the next query, since that query excludes only
                        // rows saved as uploaded.
                        getDaoSession().getEnTruckingSendBillCodeDao().updateInTx(list);
                        EventBus.getDefault().post(new EventEnTruckSend(new ArrayList<>(list)));

                        //数量达到50条时继续上传下一批
                        if (list.size() >= 50) {
                            // With a 100-row limit and a threshold of 50, 230 pending rows go up
                            // as 100, 100 and 30, and the 30-row batch stops the chain; 170 rows
                            // go up as 100 and 70, and since 70 is at least 50 one more query
                            // runs, finds nothing and returns.
                            doUpload(ids);
                        }

                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadSuccess(null);
                        }
                    } else {
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadError(result.msg);
                        }
                        // A non-1 server code is logged with the server's own message.
                        SystemLog.log(BaseApplication.get(), String.format("卸车到件：上传结果：%s", result.msg));
                    }
                }, (Throwable throwable) -> {
                    SystemLog.log(BaseApplication.get(), String.format("卸车到件：上传结果：%s", throwable.getMessage()));
                    if (getOnUploadCallBack() != null) {
                        // The listener gets a fixed localized text, while the log above keeps the
                        // throwable's message.
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                });
    }

    @Override
    public void doDelete() {
        // Deletes uploaded or deleted rows scanned 7 or more days ago, measured with SQLite
        // julianday; rows still pending are left in place.
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "EN_TRUCKING_SEND_BILL_CODE", EnTruckingSendBillCodeDao.Properties.HasUpload.columnName,
                EnTruckingSendBillCodeDao.Properties.HasDelete.columnName, EnTruckingSendBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }
}
