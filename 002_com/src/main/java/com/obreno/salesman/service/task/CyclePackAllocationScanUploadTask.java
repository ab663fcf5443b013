/*
 * Uploads the user's pending cycle-pack allocation scan rows in batches of up to 100, logging the
 * start and any failure to SystemLog. A successful batch is stamped uploaded in one transaction
 * and posted as an EventCyclePackAllocation. A further batch is requested only when the batch just
 * sent held at least 50 rows. doDelete prunes uploaded or deleted rows once their scan time is
 * seven or more days old.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.CyclePackAllocationBillCode;
import com.obreno.salesman.greendao.gen.CyclePackAllocationBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventCyclePackAllocation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 上传循环包调拨数据包裹 表
 */
public class CyclePackAllocationScanUploadTask extends IUploadTask {
    public CyclePackAllocationScanUploadTask() {
    }

    public CyclePackAllocationScanUploadTask(List<Long> turnTaskModleIds, OnUploadListener onUploadListener) {
        super(turnTaskModleIds, onUploadListener);


    }

    @Override
    public void doUpload(List<Long> turnTaskModleIds) {
        QueryBuilder<CyclePackAllocationBillCode> builder = getDaoSession().getCyclePackAllocationBillCodeDao().queryBuilder();
        // Supplied ids restrict the batch to those rows; without them, ids TaskTempData keeps
        // under "cyclepack_allocation" are left out. Both paths are ANDed with the pending and
        // user filters that follow.
        if (turnTaskModleIds != null && !turnTaskModleIds.isEmpty()) {
            builder.where(CyclePackAllocationBillCodeDao.Properties.Id.in(turnTaskModleIds));
        } else {
            builder.where(CyclePackAllocationBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("cyclepack_allocation")));
        }

        // The batch size of 100 is independent of the 50-row threshold that decides whether
        // another batch follows.
        List<CyclePackAllocationBillCode> cyclePacks = builder.limit(100).where(
                CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(false)
                , CyclePackAllocationBillCodeDao.Properties.HasDelete.eq(false)
                , CyclePackAllocationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
        ).list();

        if (cyclePacks == null || cyclePacks.size() <= 0) {
            return;
        }
        // Written only when there is something to send; an empty query returns before any log
        // entry.
        SystemLog.log(BaseApplication.get(), "装车发件：开始上传");

        getApi().uploadCycleTransferData(cyclePacks)
                .subscribe(result -> {
                    // Only code 1 marks the batch uploaded; any other code leaves the rows pending
                    // for a later call.
                    if (result.code == 1) {
                        Long time = new Date().getTime();
                        for (CyclePackAllocationBillCode pack : cyclePacks) {
                            pack.setHasUpload(true);
                            pack.setUploadTime(time);
                        }

                        getDaoSession().getCyclePackAllocationBillCodeDao().updateInTx(cyclePacks);
                        EventBus.getDefault().post(new EventCyclePackAllocation(new ArrayList<>(cyclePacks)));
                        //递归上传数据
                        if (cyclePacks.size() >= 50) {
                            // Example: with 130 pending rows, the first batch of 100 triggers
                            // another call, and the second batch of 30 is under 50, so the chain
                            // stops there. Rows saved after that wait for the next external call.
                            // As elsewhere, the listener is notified after this recursive call
                            // returns.
                            doUpload(turnTaskModleIds);
                        }
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadSuccess(null);
                        }
                    } else {
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadError(result.msg);
                        }
                        // The server message is logged after the listener is told, so both see the
                        // same text.
                        SystemLog.log(BaseApplication.get(), String.format("循环袋调拨：上传结果：%s", result.msg));
                    }
                }, throwable -> {
                    // The raw exception message goes only to the log; the listener gets the
                    // localized network error string.
                    SystemLog.log(BaseApplication.get(), String.format("循环袋调拨：上传结果：%s", throwable.getMessage()));
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                });

    }

    @Override
    public void doDelete() {

        //CyclePacks 表，只保留七天的数据。
        String sql = String.format(
                "DELETE FROM %s WHERE (%s=1 or %s = 1) and " +
                        "julianday('now') - julianday(%s) >= 7;",
                "CYCLE_PACK_ALLOCATION_BILL_CODE"
                , CyclePackAllocationBillCodeDao.Properties.HasUpload.columnName
                , CyclePackAllocationBillCodeDao.Properties.HasDelete.columnName
                , CyclePackAllocationBillCodeDao.Properties.ScanTime.columnName
        );
        // Runs as raw SQL on the database, where julianday compares ScanTime with now. Example: an
        // uploaded row scanned 8 days ago is removed, while a pending row of the same age is kept.
        getDaoSession().getDatabase().execSQL(sql);
    }
}
