/*
 * Uploads the signed-in user's pending pack scan rows, grouped into one record per package number,
 * and clears out old rows. doUpload reads up to 150 pending rows, restricted to the given ids or
 * excluding ids held under "pack". It buckets them by package number, and getUploadPackBean turns
 * each bucket into a master-plus-details record sent with uploadPackData. On a server code of 1
 * every row read is marked uploaded, saved and posted as an EventPack, and batches of 50 or more
 * trigger another pass. Failures reach only the listener and keep the rows pending.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.PackScanBillCode;
import com.obreno.salesman.greendao.bean.UploadPackBean;
import com.obreno.salesman.greendao.gen.PackScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventPack;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 件号扫描上传
 */
public class PackScanUploadTask extends IUploadTask {

    public PackScanUploadTask() {

    }

    public PackScanUploadTask(List<Long> ids, OnUploadListener uploadListener) {
        super(ids, uploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        QueryBuilder<PackScanBillCode> queryBuilder = getDaoSession().getPackScanBillCodeDao().queryBuilder();
        //有指定id时只查这些数据,否则排除临时占用的数据
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(PackScanBillCodeDao.Properties.Id.in(ids));
        } else {
            // Without explicit ids, all of this user's pending rows except those temporarily held
            // are eligible.
            queryBuilder.where(PackScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("pack")));
        }
        // The limit counts rows, not packages, so one package's rows can be split across two
        // batches, each sent as its own group.
        List<PackScanBillCode> list = queryBuilder
                .limit(150)
                .where(PackScanBillCodeDao.Properties.HasUpload.eq(false)
                        , PackScanBillCodeDao.Properties.HasDelete.eq(false)
                        , PackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();

        // Nothing is sent or reported when no rows qualify, which also ends the batch chain.
        if (list == null || list.size() <= 0) {
            return;
        }

        // Groups rows by package number: e.g. rows for packages A, A, B become A with two rows and
        // B with one. A HashMap also accepts a null package number, so such rows share one group.
        Map<String, List<PackScanBillCode>> map = new HashMap<>();
        for (PackScanBillCode item : list) {
            List<PackScanBillCode> packScanBillCodes = map.get(item.getPackageNumber());
            if (packScanBillCodes == null) {
                packScanBillCodes = new ArrayList<>();
                packScanBillCodes.add(item);
                map.put(item.getPackageNumber(), packScanBillCodes);
            } else {
                packScanBillCodes.add(item);
            }
        }

        List<UploadPackBean> uploadPackBeans = new ArrayList<>();
        // HashMap iteration order is unspecified, so packages are not sent in scan order; each row
        // still lands in exactly one record.
        for (String key : map.keySet()) {
            uploadPackBeans.add(getUploadPackBean(map.get(key)));
        }

        getApi().uploadPackData(uploadPackBeans)
                .subscribe((Object uploadResult) -> {
                    HttpResult result = (HttpResult) uploadResult;
                    if (result.code == 1) {
                        long currTime = new Date().getTime();
                        // The update covers the flat list read from the database, not the grouped
                        // beans, so every row of every package in the batch is marked.
                        for (PackScanBillCode item : list) {
                            item.setHasUpload(true);
                            item.setUploadTime(currTime);
                        }
                        getDaoSession().getPackScanBillCodeDao().updateInTx(list);
                        EventBus.getDefault().post(new EventPack(new ArrayList<>(list)));

                        //数量达到50条时继续上传下一批
                        if (list.size() >= 50) {
                            // The threshold counts rows: 200 pending rows go up as 150 and 50, and
                            // since 50 meets the threshold a third query runs, finds nothing and
                            // stops; 180 go up as 150 and 30, and the 30-row batch ends the chain.
                            doUpload(ids);
                        }

                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadSuccess(null);
                        }
                    } else {
                        if (getOnUploadCallBack() != null) {
                            getOnUploadCallBack().onUploadError(result.msg);
                        }
                    }
                }, (Throwable throwable) -> {
                    if (getOnUploadCallBack() != null) {
                        // Transport errors surface as a fixed localized message.
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                });
    }

    /**
     * Expects a non-empty list of rows sharing one package number, which the grouping in doUpload
     * guarantees.
     */
    private UploadPackBean getUploadPackBean(List<PackScanBillCode> list) {
        UploadPackBean bean = new UploadPackBean();
        UploadPackBean.MasterBean master = new UploadPackBean.MasterBean();
        // Package dimensions, weight, unpacking network, list id, PDA and scan time for the master
        // come from the first row only; values on later rows are ignored for the master.
        PackScanBillCode item = list.get(0);
        master.setPackageHigh(item.getPackageHigh());
        master.setPackageLength(item.getPackageLength());
        master.setPackageNumber(item.getPackageNumber());
        master.setPackageWide(item.getPackageWide());
        master.setPackageWeight(item.getPackageWeight());
        master.setUnpackingNetworkId(item.getUnpackingNetworkId());
        master.setUnpackingNetworkCode(item.getUnpackingNetworkCode());
        master.setUnpackingNetworkName(item.getUnpackingNetworkName());
        master.setListId(item.getListId());
        master.setScanPda(item.getScanPda());
        master.setScanTime(item.getScanTime());

        List<UploadPackBean.DetailListBean> detailList = new ArrayList<>();
        // Each row, the first included, becomes one detail entry carrying its own waybill id and
        // scan time.
        for (PackScanBillCode _item : list) {
            UploadPackBean.DetailListBean detail = new UploadPackBean.DetailListBean();
            detail.setListId(_item.getListId());
            detail.setPackageNumber(_item.getPackageNumber());
            detail.setScanTime(_item.getScanTime());
            detail.setWaybillId(_item.getWaybillId());
            detail.setScanPda(_item.getScanPda());
            detailList.add(detail);
        }
        bean.setMaster(master);
        bean.setDetailList(detailList);
        return bean;
    }

    @Override
    public void doDelete() {
        // Deletes uploaded or deleted rows whose scan time is at least 7 days old by SQLite
        // julianday; rows still waiting to upload stay.
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "PACK_SCAN_BILL_CODE", PackScanBillCodeDao.Properties.HasUpload.columnName,
                PackScanBillCodeDao.Properties.HasDelete.columnName, PackScanBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }

}
