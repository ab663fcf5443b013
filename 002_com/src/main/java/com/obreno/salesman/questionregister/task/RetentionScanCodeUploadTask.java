/*
 * Uploads the logged-in user's pending retention scan records in batches of at most 150 and purges
 * old finished rows. doUpload reads the local greenDAO table. If any record still has images
 * waiting, it first sends those images through ImageUploadTask and runs itself again once they
 * succeed. Otherwise it posts the records as a list of maps to uploadVehicleRemainStorage, and on
 * success marks the batch uploaded, lets its images be deleted, saves the batch in one transaction
 * and announces it on EventBus and to the listener. doDelete removes finished rows whose scan time
 * is at least seven days old.
 */
package com.obreno.salesman.questionregister.task;

import android.text.TextUtils;

import com.obreno.salesman.base.event.EventRetentionScan;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;
import com.obreno.salesman.questionregister.greendao.gen.ImageDao;
import com.obreno.salesman.questionregister.greendao.gen.RetentionScanBillCodeDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class RetentionScanCodeUploadTask extends IUploadTask {

    public RetentionScanCodeUploadTask() {
    }

    public RetentionScanCodeUploadTask(List<Long> uploadIds, OnUploadListener onUploadListener) {
        super(uploadIds, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> uploadIds) {
        // Clears the session's identity scope so the query below re-reads rows from the database
        // instead of returning entities cached earlier in the same session, including on the
        // re-entry after an image upload.
        getDaoSession().clear();
        final RetentionScanBillCodeDao dao = getDaoSession().getRetentionScanBillCodeDao();
        QueryBuilder<RetentionScanBillCode> whereCondition = dao.queryBuilder();
        // With no ids given, every pending, non-deleted record of the current user is taken except
        // ids TaskTempData holds under "zhiscan". With ids, only those ids are taken, still
        // skipping uploaded or deleted rows.
        if (uploadIds == null || uploadIds.isEmpty()) {
            whereCondition.where(RetentionScanBillCodeDao.Properties.HasUpload.eq(false),
                    RetentionScanBillCodeDao.Properties.HasDelete.eq(false),
                    RetentionScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()),
                    RetentionScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("zhiscan")));
        } else {
            whereCondition.where(RetentionScanBillCodeDao.Properties.HasUpload.eq(false),
                    RetentionScanBillCodeDao.Properties.HasDelete.eq(false),
                    RetentionScanBillCodeDao.Properties.Id.in(uploadIds),
                    RetentionScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()));
        }
        // Rows past the first 150 stay pending for a later run; this method does not page on by
        // itself.
        whereCondition.offset(0).limit(150);
        List<RetentionScanBillCode> list = whereCondition.list();

        // An empty result is reported as success with null data, so the listener still gets a
        // callback when nothing is pending.
        if (list == null || list.isEmpty()) {
            callUploadSuccess(null);
            return;
        }

        List<Map<String, Object>> body = new ArrayList<>();
        int size = list.size();
        final List<RetentionScanBillCode> uploadList = new ArrayList<>();
        List<Image> imagesList = new ArrayList<>();
        RetentionScanBillCode k;
        HashMap<String, Object> data;
        for (int i = 0; i < size; i++) {
            data = new HashMap<>();
            k = list.get(i);
            // A record with unsent images is held back whole and only its images are collected.
            // Example: three rows where only the second has a pending image give imagesList from
            // row two and body from rows one and three.
            if (k.isExistNoUploadImage()) {
                imagesList.addAll(k.getImageList(k.getImgUrl()));
            } else {
                buildParams(data, k);
                uploadList.add(k);
                body.add(data);
            }
        }

        // Images come first: any pending image discards the body built above, and the same
        // uploadIds are queried again after the image upload succeeds. So a pass sends either
        // images or records, never both.
        if (!imagesList.isEmpty()) {

            new ImageUploadTask().uploadImages(imagesList, new OnUploadListener() {
                @Override
                public void onUploadSuccess(List<IScanData> datas) {
                    doUpload(uploadIds);
                }

                @Override
                public void onUploadError(String msg) {
                    callUploadError(msg);
                }
            });
            return;
        }
        if (body.isEmpty()) {
            return;
        }

        // uploadList holds the entity for each map in body, in the same order, so the success
        // handler can mark exactly the rows that were sent.
        subscribe(getApi().uploadVehicleRemainStorage(body), new Action1<HttpResult>() {
            @Override
            public void call(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    int size = uploadList.size();
                    RetentionScanBillCode data;
                    // 所有记录使用相同的上传时间
                    Long uploadTime = new Date().getTime();
                    for (int i = 0; i < size; i++) {
                        data = uploadList.get(i);
                        // These changes stay in memory until updateInTx below writes the whole
                        // batch.
                        data.setHasUpload(true);
                        data.setUploadTime(uploadTime);
                        // Runs per record before the transaction, so image rows are updated even
                        // if the batch update later fails.
                        changeImageTable(data);

                    }

                    dao.updateInTx(uploadList);
                    // The event and the listener each receive their own ArrayList copy of the
                    // batch.
                    EventBus.getDefault().post(new EventRetentionScan(new ArrayList<>(uploadList)));
                    callUploadSuccess(new ArrayList<>(uploadList));

                } else {
                    // A failed HTTP result leaves every record unmarked, so the next run selects
                    // them again.
                    callUploadError(httpResult.msg);
                }
            }
        });
    }


    @Override
    public long getPeriod() {
        return 0;
    }

    @Override
    public boolean isCheckImageUpload() {
        return true;
    }

    @Override
    public void doDelete() {

        deleteScanCodeData();

    }


    /**
     * Only non-empty waybillId, packageNumber and taskCode are added, so each map carries only the
     * identifier the scan set. The remaining fields are put whatever their value.
     */
    private void buildParams(Map<String, Object> data, RetentionScanBillCode code) {
        if (!TextUtils.isEmpty(code.getWaybillId())) {
            data.put("waybillId", code.getWaybillId());
        }
        if (!TextUtils.isEmpty(code.getPackageNumber())) {
            data.put("packageNumber", code.getPackageNumber());
        }
        if (!TextUtils.isEmpty(code.getTaskCode())) {
            data.put("taskCode", code.getTaskCode());
        }
        data.put("remainScanType", code.getRemainScanType());
        data.put("remainStorageTypeId", code.getRemainStorageTypeId());
        data.put("remainStorageTypeCode", code.getRemainStorageTypeCode());
        data.put("remainStorageTypeName", code.getRemainStorageTypeName());
        data.put("remainStorageDec", code.getRemainStorageDec());
        data.put("scanNetworkContact", code.getScanNetworkContact());
        data.put("scanNetworkTypeName", code.getScanNetworkTypeName());
        data.put("scanNetworkTypeId", code.getScanNetworkTypeId());
        data.put("scanNetworkCity", code.getScanNetworkCity());
        data.put("scanNetworkProvince", code.getScanNetworkProvince());
        data.put("scanTime", code.getScanTime());
        data.put("scanPda", code.getScanPda());
        data.put("listId", code.getListId());
        // The server's imgUrl comes from getUploadImages, not from the local imgUrl column used to
        // find the images.
        data.put("imgUrl", code.getUploadImages());
    }

    /**
     * Takes the images getImageList returns for the record's imgUrl and updates, one row at a
     * time, each image whose allowDelete is not already set. Null entries are skipped.
     */
    private void changeImageTable(RetentionScanBillCode code) {
        List<Image> list = code.getImageList(code.getImgUrl());
        int size = list.size();
        Image image;
        for (int i = 0; i < size; i++) {
            image = list.get(i);
            if (null == image || image.getAllowDelete()) {
                continue;
            }
            image.setAllowDelete(true);
            getDaoSession().getImageDao().update(image);

        }
    }

    // 删除已上传或已删除、且扫描时间超过七天的记录
    void deleteScanCodeData() {
        // The table name is fixed text, while the column names come from the DAO properties. The
        // age test compares SQLite julianday values of now and ScanTime.
        String clause = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "RETENTION_SCAN_BILL_CODE",
                RetentionScanBillCodeDao.Properties.HasUpload.columnName,
                RetentionScanBillCodeDao.Properties.HasDelete.columnName,
                RetentionScanBillCodeDao.Properties.ScanTime.columnName);

        // Raw SQL on the session's database bypasses the DAO, so entities already cached in the
        // session are not evicted by it.
        getDaoSession().getDatabase().execSQL(clause);
    }

    private void removeImage(List<Image> list) {
        ImageDao imageDao = DaoManager.getInstance().getDaoSession().getImageDao();

        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); ++i) {
            imageDao.delete(list.get(i));
        }

    }
}
