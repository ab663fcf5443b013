package com.obreno.salesman.ui.main.presenter;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.greendao.gen.ArriavalToSignCodeDao;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.greendao.gen.CompleteVehicleCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackAllocationBillCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;
import com.obreno.salesman.greendao.gen.DFYTSendBillCodeDao;
import com.obreno.salesman.greendao.gen.DPYTBillCodeDao;
import com.obreno.salesman.greendao.gen.DaoSession;
import com.obreno.salesman.greendao.gen.DeliveryScanBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingSendBillCodeDao;
import com.obreno.salesman.greendao.gen.OnePackageCodeDao;
import com.obreno.salesman.greendao.gen.PackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SRFScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SRJScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SealUpSendCarCodeDao;
import com.obreno.salesman.greendao.gen.SendGoodsBillCodeDao;
import com.obreno.salesman.greendao.gen.SignScanBillCodeDao;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnPackingScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadBillCodeDao;
import com.obreno.salesman.greendao.gen.UntieCarCodeDao;
import com.obreno.salesman.message.MessageProtocolImpl;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;

import rx.Observable;

/**
 * Builds the total of locally stored scan records that the logged-in user has not uploaded yet.
 */
public class MainPresenter {

    /**
     * Counts run when the Observable is subscribed, on the subscribing thread. Exactly one result
     * is emitted and onCompleted is never called. If counting throws, the exception is only
     * printed, and the subscriber gets neither a value nor an error.
     */
    public static Observable<HttpResult> queryOfflineRecordsCount() {
        // The session is fetched when this method is called, not at subscription, so every
        // subscription reuses the same session instance.
        DaoSession mDaoSession = AppApplication.get().getDaoSession();
        return Observable.create(subscriber -> {
            try {
                HttpResult<Long> resultResult = new HttpResult<>();
                long countAll = getOfflineCount(mDaoSession);
                resultResult.data = countAll;
                subscriber.onNext(resultResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs every count synchronously on the calling thread, one database query per table. Any
     * exception aborts the whole total rather than skipping one table. Example: 3 pack scans, 2
     * question items, 1 retention item and 4 sign scans give 10.
     */
    static long getOfflineCount(DaoSession mDaoSession) {
        // Clears the entities cached by the shared session. This affects every other user of the
        // same DaoSession, not just this count.
        mDaoSession.clear();
        // The casts fail with ClassCastException if a different implementation is registered under
        // these names. That exception is raised inside the Observable and only printed.
        QuestionModuleProtocolImpl mQuestionProtocol = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        MessageProtocolImpl mMessageModuleProtocol = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");
        // Every table is filtered on HasUpload and HasDelete, both with false, plus the current
        // UserId. LoginManager is read again for each query, so a login change mid-run can mix two
        // users' counts.
        long countAll = mDaoSession.getPackScanBillCodeDao().queryBuilder()
                .a(PackScanBillCodeDao.Properties.HasUpload.l(false), PackScanBillCodeDao.Properties.HasDelete.l(false)
                        , PackScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        // Addition is order independent, so tables can be added or reordered without changing the
        // result. Each new table still needs the same three conditions.
        countAll = countAll + mDaoSession.getArrialScanBillCodeDao().queryBuilder()
                .a(ArrialScanBillCodeDao.Properties.HasUpload.l(false), ArrialScanBillCodeDao.Properties.HasDelete.l(false)
                        , ArrialScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getDeliveryScanBillCodeDao().queryBuilder()
                .a(DeliveryScanBillCodeDao.Properties.HasUpload.l(false), DeliveryScanBillCodeDao.Properties.HasDelete.l(false)
                        , DeliveryScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getEnTruckingBillCodeDao().queryBuilder()
                .a(EnTruckingBillCodeDao.Properties.HasUpload.l(false), EnTruckingBillCodeDao.Properties.HasDelete.l(false)
                        , EnTruckingBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        // 未上传的问题件与滞留件
        countAll = countAll + (mQuestionProtocol.getScanUnUploadQuestionCount() + mQuestionProtocol.getScanUnUploadRetentionCount());
        countAll = countAll + mDaoSession.getSendGoodsBillCodeDao().queryBuilder()
                .a(SendGoodsBillCodeDao.Properties.HasUpload.l(false), SendGoodsBillCodeDao.Properties.HasDelete.l(false)
                        , SendGoodsBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getStorageScanBillCodeDao().queryBuilder()
                .a(StorageScanBillCodeDao.Properties.HasUpload.l(false), StorageScanBillCodeDao.Properties.HasDelete.l(false)
                        , StorageScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getUnloadBillCodeDao().queryBuilder()
                .a(UnloadBillCodeDao.Properties.HasUpload.l(false), UnloadBillCodeDao.Properties.HasDelete.l(false)
                        , UnloadBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getUnPackingScanBillCodeDao().queryBuilder()
                .a(UnPackingScanBillCodeDao.Properties.HasUpload.l(false), UnPackingScanBillCodeDao.Properties.HasDelete.l(false)
                        , UnPackingScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getEnTruckingSendBillCodeDao().queryBuilder()
                .a(EnTruckingSendBillCodeDao.Properties.HasUpload.l(false), EnTruckingSendBillCodeDao.Properties.HasDelete.l(false)
                        , EnTruckingSendBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getUnloadArrialBillCodeDao().queryBuilder()
                .a(UnloadArrialBillCodeDao.Properties.HasUpload.l(false), UnloadArrialBillCodeDao.Properties.HasDelete.l(false)
                        , UnloadArrialBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getSealUpSendCarCodeDao().queryBuilder()
                .a(SealUpSendCarCodeDao.Properties.HasUpload.l(false), SealUpSendCarCodeDao.Properties.HasDelete.l(false)
                        , SealUpSendCarCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getUntieCarCodeDao().queryBuilder()
                .a(UntieCarCodeDao.Properties.HasUpload.l(false), UntieCarCodeDao.Properties.HasDelete.l(false)
                        , UntieCarCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getCompleteVehicleCodeDao().queryBuilder()
                .a(CompleteVehicleCodeDao.Properties.HasUpload.l(false), CompleteVehicleCodeDao.Properties.HasDelete.l(false)
                        , CompleteVehicleCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getOnePackageCodeDao().queryBuilder()
                .a(OnePackageCodeDao.Properties.HasUpload.l(false), OnePackageCodeDao.Properties.HasDelete.l(false)
                        , OnePackageCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getSRJScanBillCodeDao().queryBuilder()
                .a(SRJScanBillCodeDao.Properties.HasUpload.l(false), SRJScanBillCodeDao.Properties.HasDelete.l(false)
                        , SRJScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getSRFScanBillCodeDao().queryBuilder()
                .a(SRFScanBillCodeDao.Properties.HasUpload.l(false), SRFScanBillCodeDao.Properties.HasDelete.l(false)
                        , SRFScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getDPYTBillCodeDao().queryBuilder()
                .a(DPYTBillCodeDao.Properties.HasUpload.l(false), DPYTBillCodeDao.Properties.HasDelete.l(false)
                        , DPYTBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getDCDKBillCodeDao().queryBuilder()
                .a(DCDKBillCodeDao.Properties.HasUpload.l(false), DCDKBillCodeDao.Properties.HasDelete.l(false)
                        , DCDKBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        // 签收扫描按工号统计
        countAll = countAll + mDaoSession.getSignScanBillCodeDao().queryBuilder()
                .a(SignScanBillCodeDao.Properties.HasUpload.l(false), SignScanBillCodeDao.Properties.HasDelete.l(false)
                        , SignScanBillCodeDao.Properties.StaffNo.l(LoginManager.get().getStaffNo()))
                .count();
        // Unlike the sign scan count above, this table is filtered on UserId again.
        countAll = countAll + mDaoSession.getDFYTSendBillCodeDao().queryBuilder()
                .a(DFYTSendBillCodeDao.Properties.HasUpload.l(false), DFYTSendBillCodeDao.Properties.HasDelete.l(false)
                        , DFYTSendBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        // 周转箱封箱扫描
        countAll = countAll + mDaoSession.getCyclePackScanBillCodeDao().queryBuilder()
                .a(CyclePackScanBillCodeDao.Properties.HasUpload.l(false), CyclePackScanBillCodeDao.Properties.HasDelete.l(false)
                        , CyclePackScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        // 航空服务
        countAll = countAll + mDaoSession.getAviationBillCodeDao().queryBuilder()
                .a(AviationBillCodeDao.Properties.HasUpload.l(false), AviationBillCodeDao.Properties.HasDelete.l(false)
                        , AviationBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        // This value comes from the message module, not from a DAO query here, so its filtering
        // rules are whatever that module applies.
        countAll += mMessageModuleProtocol.getCollectionNoUploadCount();
        // 周转箱分配扫描
        countAll = countAll + mDaoSession.getCyclePackAllocationBillCodeDao().queryBuilder()
                .a(CyclePackAllocationBillCodeDao.Properties.HasUpload.l(false), CyclePackAllocationBillCodeDao.Properties.HasDelete.l(false)
                        , CyclePackAllocationBillCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        // 到件转签收
        countAll = countAll + mDaoSession.getArriavalToSignCodeDao().queryBuilder()
                .a(ArriavalToSignCodeDao.Properties.HasUpload.l(false), ArriavalToSignCodeDao.Properties.HasDelete.l(false)
                        , ArriavalToSignCodeDao.Properties.UserId.l(LoginManager.get().getId()))
                .count();
        // The result is the sum of every table's count plus the question, retention and collection
        // counts; zero when nothing is pending.
        return countAll;
    }

}
