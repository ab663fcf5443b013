/*
 * Uploads this user's pending unpacking scan rows, up to 150 per batch, after regrouping them by
 * package number into one master-plus-details record per package. doUpload selects rows by the
 * caller's ids or by leaving out the temporary ids under "unpacking", then builds the grouped
 * request with getUploadPackBean. On success it stamps every row of the batch, saves them, posts
 * an EventUnPack and calls itself again until nothing is pending. doDelete removes week-old rows
 * that were uploaded or deleted.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.UnPackingScanBillCode;
import com.obreno.salesman.greendao.bean.UploadUnPack;
import com.obreno.salesman.greendao.gen.UnPackingScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventUnPack;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 拆包扫描
 */
public class UnPackScanUploadTask extends IUploadTask {

    public UnPackScanUploadTask() {
    }

    public UnPackScanUploadTask(List<Long> ids, OnUploadListener onUploadListener) {
        super(ids, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
        org.greenrobot.greendao.query.QueryBuilder<UnPackingScanBillCode> builder = getDaoSession().getUnPackingScanBillCodeDao().queryBuilder();
        if (ids != null && !ids.isEmpty()) {
            builder.where(UnPackingScanBillCodeDao.Properties.Id.in(ids));
        } else {
            builder.where(UnPackingScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("unpacking")));
        }
        final List<UnPackingScanBillCode> list = builder.limit(150).where(UnPackingScanBillCodeDao.Properties.HasUpload.eq(false), UnPackingScanBillCodeDao.Properties.HasDelete.eq(false), UnPackingScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (list != null && list.size() > 0) {
            // Groups rows by package number and keeps query order inside each group: rows A1 and
            // A2 on package P and B1 on package Q give P→[A1, A2] and Q→[B1]. A null package
            // number is a valid HashMap key, so all such rows share one group.
            Map<String, List<UnPackingScanBillCode>> map = new HashMap<>();
            for (UnPackingScanBillCode code : list) {
                List<UnPackingScanBillCode> dbList = map.get(code.getPackageNumber());
                if (dbList == null) {
                    dbList = new ArrayList<>();
                    dbList.add(code);
                    map.put(code.getPackageNumber(), dbList);
                } else {
                    dbList.add(code);
                }
            }

            // Builds one UploadUnPack per package, in HashMap iteration order, which need not
            // match the order of the query.
            List<UploadUnPack> queryList = new ArrayList<>();
            for (String key : map.keySet()) {
                List<UnPackingScanBillCode> codes = map.get(key);
                queryList.add(getUploadPackBean(codes));
            }

            getApi().uploadUnpackData(queryList).subscribe(httpResult -> {
                if (httpResult.code == 1) {
                    long currentTime = new Date().getTime();
                    // The server answers for the whole request, so every row of every package in
                    // the batch is stamped, not just one group.
                    for (UnPackingScanBillCode code : list) {
                        code.setHasUpload(true);
                        code.setUploadTime(currentTime);
                    }
                    getDaoSession().getUnPackingScanBillCodeDao().updateInTx(list);
                    EventBus.getDefault().post(new EventUnPack(new ArrayList<>(list)));
                    // Each accepted batch triggers another pass; the stamped rows drop out of the
                    // query, and the chain ends when a pass finds nothing pending.
                    doUpload(ids);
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
                    getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                }
            });
        }
    }

    /**
     * 进行对象数组转化
     *
     * @param codes 数据库中查询到的数据结果
     */
    private UploadUnPack getUploadPackBean(List<UnPackingScanBillCode> codes) {
        UploadUnPack uploadUnPack = new UploadUnPack();

        UploadUnPack.MasterBean masterBean = new UploadUnPack.MasterBean();
        // codes.get(0) cannot fail when called from doUpload, since every map entry is created
        // with one row already in it; the master's package number, list id, PDA and scan time come
        // from that first row only.
        UnPackingScanBillCode bean = codes.get(0);
        masterBean.setPackageNumber(bean.getPackageNumber());
        masterBean.setListId(bean.getListId());
        masterBean.setScanPda(bean.getScanPda());
        masterBean.setScanTime(bean.getScanTime());

        List<UploadUnPack.DetailListBean> list = new ArrayList<>();
        // Each row becomes one detail carrying its own waybill id, so the example package P gives
        // one master built from A1 and details for both A1 and A2.
        for (UnPackingScanBillCode code : codes) {
            UploadUnPack.DetailListBean detailListBean = new UploadUnPack.DetailListBean();
            detailListBean.setListId(code.getListId());
            detailListBean.setPackageNumber(code.getPackageNumber());
            detailListBean.setWaybillId(code.getWaybillId());
            detailListBean.setScanPda(code.getScanPda());
            detailListBean.setScanTime(code.getScanTime());
            list.add(detailListBean);
        }
        uploadUnPack.setMaster(masterBean);
        uploadUnPack.setDetailList(list);

        return uploadUnPack;
    }

    @Override
    public void doDelete() {
        // Applies the same seven-day purge as the other scan tables to UN_PACKING_SCAN_BILL_CODE.
        String delSql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;",
                "UN_PACKING_SCAN_BILL_CODE", UnPackingScanBillCodeDao.Properties.HasUpload.columnName, UnPackingScanBillCodeDao.Properties.HasDelete.columnName, UnPackingScanBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(delSql);
    }
}
