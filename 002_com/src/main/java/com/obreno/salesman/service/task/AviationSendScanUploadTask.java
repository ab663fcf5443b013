/*
 * Uploads the logged-in user's unsent aviation records of type TYPE_SEND, one air number per
 * request and at most 150 rows per request. doUpload first picks one air-number group, then loads
 * that group's rows and sends them with the flight number, air number and weight taken from the
 * picked row. A success marks the rows uploaded, posts an EventAviation and recurses. The next
 * call either continues with the same air number's remaining rows or moves to another. doDelete
 * purges aged finished rows from the shared AVIATION_BILL_CODE table.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventAviation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

public class AviationSendScanUploadTask extends IUploadTask {
    public AviationSendScanUploadTask() {
    }

    public AviationSendScanUploadTask(List<Long> tempIds, OnUploadListener onUploadCallBack) {
        super(tempIds, onUploadCallBack);
    }

    /**
     * Shared filter for both queries in doUpload: not deleted, not uploaded and owned by the
     * current user. A null or empty id list adds no id restriction at all, so unlike the arrival
     * tasks no exclusion list is applied.
     */
    QueryBuilder<AviationBillCode> createQueryBuilder(AviationBillCodeDao aviationBillCodeDao, List<Long> tempIds) {
        QueryBuilder<AviationBillCode> queryBuilder = aviationBillCodeDao.queryBuilder();
        if (tempIds != null && !tempIds.isEmpty()) {
            queryBuilder.where(AviationBillCodeDao.Properties.Id.in(tempIds));
        }
        queryBuilder.where(AviationBillCodeDao.Properties.HasDelete.eq(false),
                AviationBillCodeDao.Properties.HasUpload.eq(false),
                AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()));
        return queryBuilder;
    }

    @Override
    public void doUpload(final List<Long> tempIds) {
        AviationBillCodeDao aviationBillCodeDao = getDaoSession().getAviationBillCodeDao();
        // raw condition with GROUP BY yields one record per air number; the first one is uploaded
        QueryBuilder<AviationBillCode> firstAviationBillCode = createQueryBuilder(aviationBillCodeDao, tempIds);
        // The GROUP BY clause rides inside the where text, and the ? is bound to TYPE_SEND. With
        // limit 1, only a single grouped row is returned.
        List<AviationBillCode> groupedRecords = firstAviationBillCode.where(new WhereCondition.StringCondition(
                AviationBillCodeDao.Properties.AviationType.columnName + "=? GROUP BY " + AviationBillCodeDao.Properties.AirNumber.columnName,
                AviationBillCode.TYPE_SEND)).limit(1).list();

        // No unsent send-type rows means nothing to upload, and the listener is not called.
        if (groupedRecords == null || groupedRecords.size() <= 0) {
            return;
        }

        // A fresh builder is needed because QueryBuilder conditions accumulate, so reusing the
        // first one would keep the GROUP BY condition and the limit of 1.
        QueryBuilder<AviationBillCode> aviationBillCodeQueryBuilder = createQueryBuilder(aviationBillCodeDao, tempIds);
        List<AviationBillCode> list = aviationBillCodeQueryBuilder.where(AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_SEND),
                AviationBillCodeDao.Properties.AirNumber.eq(groupedRecords.get(0).getAirNumber())).limit(150).list();
        if (list == null || list.isEmpty()) {
            return;
        }

        // The header fields come from the one grouped row, so totalWeight is that row's weight
        // value and not a sum over items.
        final Map<String, Object> map = new HashMap<>();
        map.put("flightNumber", groupedRecords.get(0).getFlightNumber());
        map.put("airNumber", groupedRecords.get(0).getAirNumber());
        map.put("totalWeight", groupedRecords.get(0).getWeight());
        map.put("items", list);

        getApi().uploadAirSendData(map).subscribe(httpResult -> {
            // Any code other than 1 leaves the rows unsent and passes the server message to the
            // listener.
            if (httpResult.code == 1) {
                long time = new Date().getTime();
                for (AviationBillCode aviationBillCode : list) {
                    aviationBillCode.setHasUpload(true);
                    aviationBillCode.setUploadTime(time);
                }
                // Marking the rows uploaded before recursing removes them from both queries. For
                // example, 200 rows under one air number go out as 150 and then 50, and then the
                // next air number is picked.
                getDaoSession().getAviationBillCodeDao().updateInTx(list);
                EventBus.getDefault().post(new EventAviation(new ArrayList<>(list)));
                doUpload(tempIds);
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
                // Transport failures report a fixed localized message rather than server text.
                getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
            }
        });
    }

    @Override
    public void doDelete() {
        // This condition does not filter on AviationType, so it clears old finished rows of every
        // aviation type in the table.
        String sql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "AVIATION_BILL_CODE", AviationBillCodeDao.Properties.HasUpload.columnName, AviationBillCodeDao.Properties.HasDelete.columnName,
                AviationBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
