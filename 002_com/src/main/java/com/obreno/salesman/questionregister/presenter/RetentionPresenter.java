/*
 * Loads problem-type choices and keeps the local records of a retention scan list: bill codes, the
 * remark for a list and the photos taken for it. Choices come from a service looked up by name;
 * database writes either run directly on the caller's thread or, for the remark, through
 * BasePresenter.subscribe, which ends in a RetentionInterface callback. Rows are grouped by
 * listId, which ties the remark update and the purge of a list's bill codes and images to the same
 * scan list.
 */
package com.obreno.salesman.questionregister.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.obreno.salesman.base.http.FileUtil;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;
import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.BaseScanBean;
import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;
import com.obreno.salesman.questionregister.greendao.gen.ImageDao;
import com.obreno.salesman.questionregister.greendao.gen.RetentionScanBillCodeDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class RetentionPresenter extends BasePresenter<RetentionInterface>{

    public RetentionPresenter(Activity activity, RetentionInterface callback) {
        super(activity, callback);
    }

    /**
     * Loads the type-3 entries of the abnormal-piece service and reports them twice: once inside
     * map, as an array of names plus the service's network mapping for type 3, and again as the
     * raw list in the success action. Errors only print a stack trace.
     */
    public void loadQuestionTypes() {
        IAbnormalPieceInfoProtocol service = (IAbnormalPieceInfoProtocol)
                AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE");
        subscribe(Observable.create(new Observable.OnSubscribe<List<IAbnormalPieceInfo>>() {
            @Override
            public void call(Subscriber<? super List<IAbnormalPieceInfo>> subscriber) {
                subscriber.onNext(service.loadByType(3));
            }
        }).map(new Func1<List<IAbnormalPieceInfo>, List<IAbnormalPieceInfo>>() {
            @Override
            public List<IAbnormalPieceInfo> call(List<IAbnormalPieceInfo> iAbnormalPieceInfos) {
                // Array positions follow the list order, so an index picked from the names also
                // selects the matching IAbnormalPieceInfo in the list.
                String[] datas = new String[iAbnormalPieceInfos.size()];
                for (int i = 0; i < datas.length; i++) {
                    datas[i] = iAbnormalPieceInfos.get(i).getName();
                }
                getCallback().onQuestionTypesLoad(datas,
                        service.loadConvertNetworkByType(3));
                return iAbnormalPieceInfos;
            }
        }), new Action1<List<IAbnormalPieceInfo>>() {
            @Override
            public void call(List<IAbnormalPieceInfo> iAbnormalPieceInfos) {
                getCallback().onQuestionTypesLoad(iAbnormalPieceInfos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Inserts every row in a single transaction, so a failure on any row leaves none of them
     * stored.
     */
    public void save(List<RetentionScanBillCode> tOs)  {
        DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao().insertInTx(tOs);
    }

    /**
     * Updates rows with raw SQL, without loading entities. Every row with this listId gets the
     * same remark, and a listId that matches no rows still reports success.
     */
    public void saveImageAndRemark(final String listId, final String imagesPath, final String remark) {
        RetrofitFormNetwork.showLoading();
        subscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // The remark and listId are bound as arguments rather than pasted into the text,
                // so quotes in the remark do not change the statement.
                String sql = "update " + "RETENTION_SCAN_BILL_CODE" + " set " +
                        RetentionScanBillCodeDao.Properties.RemainStorageDec.columnName +
                        " = ? where " +
                        RetentionScanBillCodeDao.Properties.ListId.columnName + " = ?";
                DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao().getDatabase()
                        .execSQL(sql, new Object[]{remark, listId});
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }), new Action1<Object>() {
            @Override
            public void call(Object o) {
                RetrofitFormNetwork.dismissLoading();
                getCallback().onSubmitSuccess();
            }
        });
    }

    /**
     * Splits a comma-separated path string and adds one not-yet-uploaded Image row per new path.
     * Empty entries are skipped, and a path already in the table is not added again. Because each
     * save is written at once, "a.jpg,,a.jpg" yields one row.
     */
    public void insertImageDao(String imagesPath) {
        ImageDao imageDao = DaoManager.getInstance().getDaoSession().getImageDao();
        // save image
        if (!TextUtils.isEmpty(imagesPath)) {
            String[] split = imagesPath.split(",");
            for (int i = 0; i < split.length; i++) {
                String path = split[i];
                if (!TextUtils.isEmpty(path)) {
                    boolean exist = imageDao.queryBuilder().where(ImageDao.Properties.LocalPath.eq(path)).count() > 0;
                    if (!exist) {
                        Image image = new Image();
                        image.setLocalPath(path);
                        image.setHasUpload(false);
                        image.setModuleName(FileUtil.MODULE_NAME_OPS);
                        image.setDocument(FileUtil.DOCUMENT_REMAIN_STORAGE_SCAN_LIST);
                        image.setCreateTime(U.date());
                        imageDao.save(image);
                    }
                }
            }
        }
    }
    /**
     * Soft delete: every item must be a RetentionScanBillCode, or the cast throws before anything
     * is written. Rows stay in the table with hasDelete set, and all of them are updated in one
     * transaction.
     */
    public void delete(List<BaseScanBean> baseScanBeans) {
        ArrayList<RetentionScanBillCode> deletedRetentionScanBillCodes = new ArrayList<>();
        List<BaseScanBean> selectedItems = baseScanBeans;
        RetentionScanBillCodeDao retentionScanBillCodeDao = DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao();
        for (int i = 0; i < selectedItems.size(); i++) {
            RetentionScanBillCode retentionScanBillCode = (RetentionScanBillCode) selectedItems.get(i);
            retentionScanBillCode.setHasDelete(true);
            deletedRetentionScanBillCodes.add(retentionScanBillCode);
        }
        retentionScanBillCodeDao.updateInTx(deletedRetentionScanBillCodes);

    }

    /**
     * 根据listId条件对本次扫描所拍摄的图片以及扫描记录进行清理删除
     */
    public void deleteByListId(String listId) {
        /* 清理该地址的拍照图片 */
        DaoManager.getInstance().getDaoSession().getImageDao().queryBuilder()
                .where(ImageDao.Properties.ListId.eq(listId)).buildDelete().executeDeleteWithoutDetachingEntities();
        /* 清理该地址的滞留库存扫描单号 */
        DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao().queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.ListId.eq(listId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

}
