/*
 * Adds local storage for question-piece scans to the register presenter: it saves scan records,
 * attaches remarks, records photo paths, and removes records. Scan rows and image rows are linked
 * by listId, which both the remark update and deleteByListId use.
 */
package com.obreno.salesman.questionregister.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.obreno.salesman.base.http.FileUtil;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.BaseScanBean;
import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.gen.ImageDao;
import com.obreno.salesman.questionregister.greendao.gen.ProblemScanCodeDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class QuestionScanPresenter extends QuestionRegisterPresenter {

    public QuestionScanPresenter(Activity activity, QuestionRegisterInterface callback) {
        super(activity, callback);
    }

    /**
     * Inserts all records in one transaction.
     */
    public void save(List<ProblemScanCode> list) {
        DaoManager.getInstance().getDaoSession().getProblemScanCodeDao().insertInTx(list);
    }

    /**
     * Updates the remark on every scan row with this listId inside an Observable, so the loading
     * indicator and success callback follow the base subscribe flow; the images argument is not
     * written.
     */
    public void saveImageAndRemark(String listId, String images, String remark) {
        RetrofitFormNetwork.showLoading();
        subscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ProblemScanCodeDao codeDao = DaoManager.getInstance().getDaoSession().getProblemScanCodeDao();
                // 备注和 listId 作为绑定参数传入，避免拼进 SQL
                String sql = String.format("update %s set %s = ? where %s = ?", "PROBLEM_SCAN_CODE", ProblemScanCodeDao.Properties.Remark.columnName, ProblemScanCodeDao.Properties.ListId.columnName);
                // Remark and listId are passed as bind arguments rather than formatted into the
                // SQL string.
                codeDao.getDatabase().execSQL(sql, new Object[]{remark, listId});
                // Emits once so the success callback runs, then completes.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }), o -> {
            RetrofitFormNetwork.dismissLoading();
            getCallback().onSubmitSuccess();
        });

    }

    /**
     * Splits the comma list and adds one not-yet-uploaded image row per new path. Empty pieces are
     * skipped, and a path already stored is not added again. E.g. "a,,b,a" inserts a and b only,
     * because the second a is found by the count query after the first save.
     */
    public void insertImageDao(String images) {
        ImageDao imageDao = DaoManager.getInstance().getDaoSession().getImageDao();
        if (!TextUtils.isEmpty(images)) {
            String[] paths = images.split(",");
            for (int k = 0; k < paths.length; k++) {
                if (!TextUtils.isEmpty(paths[k])) {
                    long count = imageDao.queryBuilder().where(ImageDao.Properties.LocalPath.eq(paths[k])).count();
                    if (count <= 0) {
                        Image image = new Image();
                        image.setLocalPath(paths[k]);
                        image.setHasUpload(false);
                        image.setModuleName(FileUtil.MODULE_NAME_OPS);
                        image.setDocument(FileUtil.DOCUMENT_WAYBILL_PROBLEM_REGISTER);
                        image.setCreateTime(U.date());
                        imageDao.save(image);
                    }
                }
            }
        }
    }

    /**
     * Soft delete: the rows stay, but each is flagged as deleted and all are updated in one
     * transaction. Every element must be a ProblemScanCode or the cast fails.
     */
    public void delete(List<BaseScanBean> list) {
        ArrayList<ProblemScanCode> scanCodes = new ArrayList<>();
        ProblemScanCodeDao problemScanCodeDao = DaoManager.getInstance().getDaoSession().getProblemScanCodeDao();
        for (BaseScanBean baseScanBean : list) {
            ProblemScanCode scanCode = (ProblemScanCode) baseScanBean;
            scanCode.setHasDelete(true);
            scanCodes.add(scanCode);
        }
        problemScanCodeDao.updateInTx(scanCodes);
    }

    /**
     * Hard-deletes the image rows and then the scan rows for the listId. Entities already loaded
     * in the DAO session are not detached, so copies held in memory are not affected.
     */
    public void deleteByListId(String listId) {
        DaoManager.getInstance().getDaoSession().getImageDao().queryBuilder().where(ImageDao.Properties.ListId.eq(listId)).buildDelete().executeDeleteWithoutDetachingEntities();
        DaoManager.getInstance().getDaoSession().getProblemScanCodeDao().queryBuilder().where(ProblemScanCodeDao.Properties.ListId.eq(listId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
