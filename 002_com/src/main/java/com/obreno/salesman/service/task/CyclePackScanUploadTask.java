/*
 * Uploads the current user's pending cycle-pack scans in batches and purges old finished rows.
 * doUpload reads up to 150 rows that are neither uploaded nor deleted and groups them by package
 * number. getUploadPackBean turns each group into one UploadCyclePackBean, and the whole list goes
 * out in one request. On a success code the rows are stamped as uploaded, saved and announced on
 * the EventBus, and a full-enough batch triggers another pass. doDelete later removes uploaded or
 * deleted rows scanned at least seven days ago.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.greendao.bean.CyclePackScanBillCode;
import com.obreno.salesman.greendao.bean.UploadCyclePackBean;
import com.obreno.salesman.greendao.gen.CyclePackScanBillCodeDao;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.service.event.EventCyclePack;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class CyclePackScanUploadTask extends IUploadTask {
    public CyclePackScanUploadTask() {
    }

    public CyclePackScanUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        super(ids, onUploadCallBack);
    }

    @Override
    public void doUpload(final List<Long> ids) {
        // Only rows still waiting for upload, not deleted, and owned by the logged-in user
        // qualify. Once a batch is marked uploaded it drops out of this query, which is what ends
        // the repeat passes below.
        WhereCondition noUploadCon = CyclePackScanBillCodeDao.Properties.HasUpload.eq(false);
        WhereCondition noDeleteCon = CyclePackScanBillCodeDao.Properties.HasDelete.eq(false);
        WhereCondition userIdCon = CyclePackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId());

        QueryBuilder<CyclePackScanBillCode> queryBuilder = getDaoSession().getCyclePackScanBillCodeDao().queryBuilder();
        // Explicit ids restrict the batch to those rows. With null or empty ids, every pending row
        // qualifies except the ids held in TaskTempData under "cyclepack".
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(CyclePackScanBillCodeDao.Properties.Id.in(ids));
        } else {
            List<Long> tempDatas = TaskTempData.getTempIds("cyclepack");
            queryBuilder.where(CyclePackScanBillCodeDao.Properties.Id.notIn(tempDatas));
        }
        // At most 150 rows per pass, while the repeat threshold below is 50. For example, 170
        // pending rows go as 150 then 20, and the 20-row pass does not repeat.
        queryBuilder.limit(50 * 3);
        final List<CyclePackScanBillCode> list = queryBuilder.where(noUploadCon, noDeleteCon,userIdCon).list();
        if ((list != null) && (list.size() > 0)) {
            //将被封包号相同的数据分为同一组
            Map<String,List> packageNumberMap = new HashMap<>();

            // Rows sharing a package number land in one list. A null package number is also a
            // valid HashMap key, so such rows form their own group.
            for (CyclePackScanBillCode billCode : list) {
                List<CyclePackScanBillCode> uploadBillCodeList = packageNumberMap.get(billCode.getPackageNumber());
                if(uploadBillCodeList == null){
                    uploadBillCodeList = new ArrayList<>();
                    uploadBillCodeList.add(billCode);
                    packageNumberMap.put(billCode.getPackageNumber(),uploadBillCodeList);
                }else{
                    uploadBillCodeList.add(billCode);
                }
            }

            List<UploadCyclePackBean> uploadCyclePackBeanList = new ArrayList<>();
            Set<String> keySet = packageNumberMap.keySet();
            // One bean per package. HashMap key order is unspecified, so the beans are not sent in
            // scan order.
            for(String key:keySet){
                uploadCyclePackBeanList.add(getUploadPackBean(packageNumberMap.get(key)));
            }

            // The whole batch goes in one request. Only result.code 1 counts as success; any other
            // code passes result.msg to the listener and leaves the rows pending for a later run.
            getApi().uploadCyclePackData(uploadCyclePackBeanList).subscribe(new Action1<HttpResult>() {
                @Override
                public void call(HttpResult result) {
                    if (result.code == 1) {
                        // One timestamp for the whole batch, so every row uploaded together shares
                        // the same upload time.
                        long currTime = new Date().getTime();

                        for (CyclePackScanBillCode data : list) {
                            data.setHasUpload(true);
                            data.setUploadTime(currTime);
                        }
                        getDaoSession().getCyclePackScanBillCodeDao().updateInTx(list);

                        // Subscribers receive a separate ArrayList holding the same rows.
                        EventBus.getDefault().post(new EventCyclePack(new ArrayList<>(list)));
                        // A batch of 50 or more rows runs the query again with the same ids. This
                        // happens before the success callback for the current batch.
                        if (list.size() >= 50) {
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
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Transport failures report a fixed localized network error string instead of
                    // the exception text, and no row is marked.
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(AppApplication.get().getResources().getString(R.string.networkAnomaly_sistem_error));
                    }
                }
            });

        }
    }

    /**
     * Builds one request bean from a non-empty group. Package-level master data comes from the
     * first row only, so differing values in later rows of the same package are not sent. Every
     * row contributes one detail entry.
     */
    private UploadCyclePackBean  getUploadPackBean(List<CyclePackScanBillCode> uploadScanList){
        UploadCyclePackBean uploadCyclePackBean =  new UploadCyclePackBean();
        UploadCyclePackBean.MasterBean masterBean =  new UploadCyclePackBean.MasterBean();
        CyclePackScanBillCode billCode = uploadScanList.get(0);
        masterBean.setPackageHigh(billCode.getPackageHigh());
        masterBean.setPackageLength(billCode.getPackageLength());
        masterBean.setPackageNumber(billCode.getPackageNumber());
        masterBean.setPackageWide(billCode.getPackageWide());
        masterBean.setPackageWeight(billCode.getPackageWeight());
        masterBean.setUnpackingNetworkId(billCode.getUnpackingNetworkId());
        masterBean.setUnpackingNetworkCode(billCode.getUnpackingNetworkCode());
        masterBean.setUnpackingNetworkName(billCode.getUnpackingNetworkName());
        masterBean.setListId(billCode.getListId());
        masterBean.setScanPda(billCode.getScanPda());
        masterBean.setScanTime(billCode.getScanTime());
        masterBean.setRfid(billCode.getChipCodse());
        List<UploadCyclePackBean.DetailListBean> detailList = new ArrayList<>();
        for(CyclePackScanBillCode scanBillCode:uploadScanList){
            UploadCyclePackBean.DetailListBean detailListBean = new UploadCyclePackBean.DetailListBean();
            detailListBean.setListId(scanBillCode.getListId());
            detailListBean.setPackageNumber(scanBillCode.getPackageNumber());
            detailListBean.setScanTime(scanBillCode.getScanTime());
            detailListBean.setWaybillId(scanBillCode.getWaybillId());
            detailListBean.setScanPda(scanBillCode.getScanPda());
            detailList.add(detailListBean);
        }
        uploadCyclePackBean.setMaster(masterBean);
        uploadCyclePackBean.setDetailList(detailList);
        return uploadCyclePackBean;
    }

    @Override
    public void doDelete() {
        // Removes rows that are uploaded or soft-deleted and whose scan time is at least seven
        // days old by SQLite julianday. Pending rows are kept however old they are.
        String sqlTemp = "DELETE FROM %s WHERE (%s=1 or %s = 1) " +
                "and julianday('now') - julianday(%s) >= 7;";
        String sql = String.format(sqlTemp,
                "CYCLE_PACK_SCAN_BILL_CODE",
                CyclePackScanBillCodeDao.Properties.HasUpload.columnName,
                CyclePackScanBillCodeDao.Properties.HasDelete.columnName,
                CyclePackScanBillCodeDao.Properties.ScanTime.columnName
        );
        getDaoSession().getDatabase().execSQL(sql);
    }
}
