/*
 * Uploads pending SRJ scan records grouped into one request entry per package number, and prunes
 * old finished rows. doUpload reads up to 100 unsent, undeleted rows of the logged-in user,
 * buckets them by package number, converts each bucket through getUploadSRJBean, and sends the
 * list with uploadCRPData. Only when the server returns code 1 are all fetched rows marked
 * uploaded, saved in one transaction and announced with an EventSRJ. A batch of 50 or more starts
 * another pass with the same ids. doDelete removes uploaded or deleted rows whose scan time is 7
 * or more days old.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.SRJScanBillCode;
import com.obreno.salesman.greendao.bean.UploadSRJBean;
import com.obreno.salesman.greendao.gen.SRJScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventSRJ;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class SRJScanUploadTask extends IUploadTask {

    public SRJScanUploadTask() {
    }

    public SRJScanUploadTask(List<Long> ids, OnUploadListener onUploadListener) {
        super(ids, onUploadListener);
    }

    @Override
    public void doUpload(List<Long> ids) {
       // Passing ids restricts the query to those rows; an empty or null list instead excludes the
       // ids TaskTempData holds under "srj".
       QueryBuilder<SRJScanBillCode> queryBuilder = getDaoSession().getSRJScanBillCodeDao().queryBuilder();
        if(ids != null && !ids.isEmpty()) {
            queryBuilder.where(SRJScanBillCodeDao.Properties.Id.in(ids));
        }else {
            queryBuilder.where(SRJScanBillCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("srj")));
        }
          // The limit applies to scan rows before grouping, so one request carries at most 100
          // detail rows, spread over however many packages they belong to.
          final  List<SRJScanBillCode> uploaddatas = queryBuilder.limit(100).where(SRJScanBillCodeDao.Properties.HasUpload.eq(false), SRJScanBillCodeDao.Properties.HasDelete.eq(false), SRJScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (uploaddatas != null && uploaddatas.size() > 0) {
            // group the records by package number, one upload bean per package
            Map<String, List<SRJScanBillCode>> dataMap = new HashMap<>();
            // Rows with the same package number, including a null one, share one list; for example
            // five rows over packages A, A, B, A, B give two lists of three and two rows.
            for (SRJScanBillCode uploaddata : uploaddatas) {
                List<SRJScanBillCode> tempList = dataMap.get(uploaddata.getPackageNumber());
                if (tempList == null) {
                    tempList = new ArrayList<>();
                    dataMap.put(uploaddata.getPackageNumber(), tempList);
                }
                tempList.add(uploaddata);
            }
            List<UploadSRJBean> params = new ArrayList<>();
            // HashMap iteration order is not the scan order, so the order of package entries in
            // the request is not tied to the order of the rows.
            for(String key:dataMap.keySet()){
                params.add(getUploadSRJBean(dataMap.get(key)));
            }
            // The whole grouped batch is one request, so success or failure applies to every
            // fetched row together, never to a single package.
            getApi().uploadCRPData(params).subscribe(httpResult -> {
                if (httpResult.code == 1) {
                    long time = new Date().getTime();
                    for (SRJScanBillCode uploaddata : uploaddatas) {
                        uploaddata.setHasUpload(true);
                        uploaddata.setUploadTime(time);
                    }

                    getDaoSession().getSRJScanBillCodeDao().updateInTx(uploaddatas);
                    EventBus.getDefault().post(new EventSRJ(new ArrayList<>(uploaddatas)));
                    // The re-query sees only rows still marked not uploaded, so rows just saved as
                    // uploaded are not sent again; 130 pending rows give a pass of 100 and then a
                    // pass of 30, which ends the chain.
                    if (uploaddatas.size() >= 50) {
                        doUpload(ids);
                    }
                    if (getOnUploadCallBack() != null)
                        getOnUploadCallBack().onUploadSuccess(null);
                } else {
                    // A non-1 code passes the server message to the listener and leaves every row
                    // pending for a later call.
                    if (getOnUploadCallBack() != null)
                        getOnUploadCallBack().onUploadError(httpResult.msg);
                }
            }, throwable -> {
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                }
            });
        }
    }
    /**
     * Builds one request entry from rows of a single package: a master part with package-level
     * fields and one detail item per row; the list must hold at least one row because the first
     * one is read directly.
     */
    private UploadSRJBean getUploadSRJBean(List<SRJScanBillCode> dataList){
        UploadSRJBean uploadSRJBean = new UploadSRJBean();
        UploadSRJBean.MasterBean masterBean = new UploadSRJBean.MasterBean();
        // Master fields come only from the first row, so a differing list id, PDA or scan time on
        // later rows appears only in their detail items.
        SRJScanBillCode firstData = dataList.get(0);
        masterBean.setPackageNumber(firstData.getPackageNumber());
        masterBean.setListId(firstData.getListId());
        masterBean.setScanPda(firstData.getScanPda());
        masterBean.setScanTime(firstData.getScanTime());
        List<UploadSRJBean.DetailListBean> detailListBeans = new ArrayList<>();
        for (SRJScanBillCode srjScanBillCode : dataList) {
            UploadSRJBean.DetailListBean detailListBean = new UploadSRJBean.DetailListBean();
            detailListBean.setListId(srjScanBillCode.getListId());
            detailListBean.setPackageNumber(srjScanBillCode.getPackageNumber());
            detailListBean.setScanTime(srjScanBillCode.getScanTime());
            detailListBean.setWaybillId(srjScanBillCode.getWaybillId());
            detailListBean.setScanPda(srjScanBillCode.getScanPda());
            detailListBean.setCustomerId(srjScanBillCode.getCustomerId());
            detailListBean.setCustomerName(srjScanBillCode.getCustomerName());
            detailListBean.setSalesmanId(srjScanBillCode.getSalesmanId());
            detailListBean.setSalesmanCode(srjScanBillCode.getSalesmanCode());
            detailListBean.setSalesmanName(srjScanBillCode.getSalesmanName());
            detailListBean.setWeightFlag(srjScanBillCode.getWeightFlag());
            detailListBean.setWeight(srjScanBillCode.getWeight());
            // Every detail item is sent with IsProtocol set to 1 whatever the stored row holds.
            detailListBean.setIsProtocol(1);
            detailListBean.setSalesmanContact(srjScanBillCode.getSalesmanContact());
            detailListBeans.add(detailListBean);
        }

        uploadSRJBean.setMaster(masterBean);
        uploadSRJBean.setDetailList(detailListBeans);
        return uploadSRJBean;
    }
    @Override
    public void doDelete() {
        // Only rows flagged uploaded or deleted whose scan time is at least 7 days before now by
        // SQLite julianday are removed; pending rows stay.
        String sql = String.format("DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;", "SRJSCAN_BILL_CODE", SRJScanBillCodeDao.Properties.HasUpload.columnName, SRJScanBillCodeDao.Properties.HasDelete.columnName, SRJScanBillCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
