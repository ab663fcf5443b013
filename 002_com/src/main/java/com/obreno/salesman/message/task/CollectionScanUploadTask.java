package com.obreno.salesman.message.task;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.message.DaoManager;
import com.obreno.salesman.message.event.EventCollectionScan;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;
import com.obreno.salesman.message.greendao.gen.CollectionScanCodeDao;
import com.obreno.salesman.message.greendao.gen.DaoSession;
import com.obreno.salesman.message.http.ApiManager;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the user's collection scans (代理点收入), at most 150 per request, to
 * scanList/uploadCollectionData; without ids it takes every pending row except those the scan
 * screen still holds. Uploaded or deleted rows older than 7 days are removed afterwards.
 */
public class CollectionScanUploadTask implements ITask {

    private static final int BATCH = 150;

    private final List<Long> uploadIds;
    private final OnUploadListener listener;

    public CollectionScanUploadTask() {
        this(null, null);
    }

    public CollectionScanUploadTask(List<Long> uploadIds, OnUploadListener listener) {
        this.uploadIds = uploadIds;
        this.listener = listener;
    }

    @Override
    public long getPeriod() {
        return 0;
    }

    @Override
    public boolean isCheckImageUpload() {
        return false;
    }

    @Override
    public void run() {
        try {
            if (!LoginManager.get().isLogin()) {
                return;
            }
            synchronized (CollectionScanUploadTask.class) {
                doUpload();
            }
            doDelete();
        } catch (Exception e) {
            callError(e.getMessage());
        }
    }

    private DaoSession session() {
        return DaoManager.getInstance().getDaoSession();
    }

    private void doUpload() {
        DaoSession session = session();
        session.clear();
        CollectionScanCodeDao dao = session.getCollectionScanCodeDao();
        QueryBuilder<CollectionScanCode> builder = dao.queryBuilder()
                .where(CollectionScanCodeDao.Properties.HasUpload.eq(false),
                        CollectionScanCodeDao.Properties.HasDelete.eq(false),
                        CollectionScanCodeDao.Properties.UserId.eq(LoginManager.get().getId()));
        if (uploadIds == null || uploadIds.isEmpty()) {
            builder.where(CollectionScanCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("collection_scan")));
        } else {
            builder.where(CollectionScanCodeDao.Properties.Id.in(uploadIds));
        }
        List<CollectionScanCode> rows = builder.orderAsc(CollectionScanCodeDao.Properties.ScanTime).limit(BATCH).list();
        if (rows.isEmpty()) {
            callSuccess(null);
            return;
        }
        List<Map<String, Object>> params = new ArrayList<>(rows.size());
        for (CollectionScanCode row : rows) {
            params.add(buildParams(row));
        }
        HttpResult result = ApiManager.get().uploadCollectionData(params).toBlocking().first();
        if (!result.isSuccess()) {
            callError(result.msg);
            return;
        }
        long uploadTime = System.currentTimeMillis();
        for (CollectionScanCode row : rows) {
            row.setHasUpload(true);
            row.setUploadTime(uploadTime);
        }
        dao.updateInTx(rows);
        EventBus.getDefault().post(new EventCollectionScan(new ArrayList<IScanData>(rows)));
        if (rows.size() >= BATCH) {
            doUpload();
        } else {
            callSuccess(new ArrayList<IScanData>(rows));
        }
    }

    private static Map<String, Object> buildParams(CollectionScanCode row) {
        Map<String, Object> map = new HashMap<>();
        map.put("waybillNo", row.getWaybillId());
        map.put("receiverPhone", row.getReceiverPhone());
        map.put("proxyAddress", row.getProxyAddress());
        map.put("proxyPhone", row.getProxyPhone());
        map.put("pickupCode", row.getPickupCode());
        map.put("city", row.getCity());
        map.put("messageType", row.getMessageType());
        map.put("scanNetworkContact", row.getScanNetworkContact());
        map.put("scanNetworkProvince", row.getScanNetworkProvince());
        map.put("scanNetworkCity", row.getScanNetworkCity());
        map.put("scanNetworkTypeId", row.getScanNetworkTypeId());
        map.put("scanNetworkTypeName", row.getScanNetworkTypeName());
        map.put("scanTime", row.getScanTime());
        map.put("scanPda", row.getScanPda());
        map.put("listId", row.getListId());
        return map;
    }

    /** Removes rows that are uploaded or deleted and were scanned at least 7 days ago. */
    private void doDelete() {
        String sql = String.format("DELETE FROM %s WHERE (%s=1 or %s=1) and julianday('now') - julianday(%s) >= 7;",
                CollectionScanCodeDao.TABLENAME, CollectionScanCodeDao.Properties.HasUpload.columnName,
                CollectionScanCodeDao.Properties.HasDelete.columnName, CollectionScanCodeDao.Properties.ScanTime.columnName);
        session().getDatabase().execSQL(sql);
    }

    private void callSuccess(List<IScanData> list) {
        if (listener != null) {
            listener.onUploadSuccess(list);
        }
    }

    private void callError(String msg) {
        if (listener != null) {
            listener.onUploadError(msg);
        }
    }
}
