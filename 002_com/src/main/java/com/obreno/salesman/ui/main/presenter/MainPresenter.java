/*
 * Computes how many locally stored scan records the logged-in user still has to upload, and hands
 * that number to callers through an RxJava Observable. queryOfflineRecordsCount takes the
 * application-wide greenDAO session and wraps getOfflineCount in Observable.create, so the
 * database work starts only when a subscriber attaches. getOfflineCount clears the session's
 * cache, then adds up row counts from many scan tables plus pending counts reported by the
 * question and message module services. Nothing is kept between calls, and each subscription
 * computes the total again.
 */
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
 * Has only static methods and no fields, so callers use it without creating an instance.
 */
public class MainPresenter {

    /**
     * Counts run when the Observable is subscribed, on the subscribing thread. Exactly one result
     * is emitted and onCompleted is never called. If counting throws, the exception is printed
     * and passed to the subscriber's onError.
     */
    public static Observable<HttpResult<Long>> queryOfflineRecordsCount() {
        // The session is looked up when this method is called, not when the Observable is
        // subscribed; each subscription to the same returned Observable reuses it but runs all the
        // count queries again.
        DaoSession mDaoSession = AppApplication.get().getDaoSession();
        return Observable.create(subscriber -> {
            try {
                // Only data is filled in, and the rest of the result stays as the no-argument
                // constructor left it, so subscribers read the count from data alone.
                HttpResult<Long> resultResult = new HttpResult<>();
                long countAll = getOfflineCount(mDaoSession);
                resultResult.data = countAll;
                subscriber.onNext(resultResult);
            } catch (Exception e) {
                e.printStackTrace();
                // The stack trace is printed before onError, so it shows in the log even if the
                // subscriber ignores the error.
                subscriber.onError(e);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and issues one count query per table in turn; a
     * table with no matching rows adds zero, so the result is the plain sum of all sources.
     */
    static long getOfflineCount(DaoSession mDaoSession) {
        // The session comes from the application object, so clearing its identity scope also drops
        // cached entities that other code loaded through it; the counts below run as SQL COUNT
        // queries and do not read that cache.
        mDaoSession.clear();
        // The casts fail with ClassCastException if a different implementation is registered under
        // these names. That exception is raised inside the Observable and passed to onError.
        QuestionModuleProtocolImpl mQuestionProtocol = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        // The message service is used only near the end, for its count of collection records not
        // yet uploaded.
        MessageProtocolImpl mMessageModuleProtocol = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");
        // greenDAO joins the conditions passed to where with AND, and count() returns the number
        // of matching rows without loading entities. A row counts only if it is not uploaded, not
        // deleted and belongs to the current user id; for example, of three rows for this user
        // with one uploaded and one deleted, one is counted.
        long countAll = mDaoSession.getPackScanBillCodeDao().queryBuilder()
                .where(PackScanBillCodeDao.Properties.HasUpload.eq(false), PackScanBillCodeDao.Properties.HasDelete.eq(false)
                        , PackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        // Each following table uses the same three-condition filter and adds its count to the
        // running total; LoginManager is read again for every query, so the id comes from the
        // login state at that moment.
        countAll = countAll + mDaoSession.getArrialScanBillCodeDao().queryBuilder()
                .where(ArrialScanBillCodeDao.Properties.HasUpload.eq(false), ArrialScanBillCodeDao.Properties.HasDelete.eq(false)
                        , ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getDeliveryScanBillCodeDao().queryBuilder()
                .where(DeliveryScanBillCodeDao.Properties.HasUpload.eq(false), DeliveryScanBillCodeDao.Properties.HasDelete.eq(false)
                        , DeliveryScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getEnTruckingBillCodeDao().queryBuilder()
                .where(EnTruckingBillCodeDao.Properties.HasUpload.eq(false), EnTruckingBillCodeDao.Properties.HasDelete.eq(false)
                        , EnTruckingBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        // 未上传的问题件与滞留件
        countAll = countAll + (mQuestionProtocol.getScanUnUploadQuestionCount() + mQuestionProtocol.getScanUnUploadRetentionCount());
        // The amount added just above comes from the question module's two counts, not from a
        // table in this session, so it follows whatever rules that service uses.
        countAll = countAll + mDaoSession.getSendGoodsBillCodeDao().queryBuilder()
                .where(SendGoodsBillCodeDao.Properties.HasUpload.eq(false), SendGoodsBillCodeDao.Properties.HasDelete.eq(false)
                        , SendGoodsBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getStorageScanBillCodeDao().queryBuilder()
                .where(StorageScanBillCodeDao.Properties.HasUpload.eq(false), StorageScanBillCodeDao.Properties.HasDelete.eq(false)
                        , StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getUnloadBillCodeDao().queryBuilder()
                .where(UnloadBillCodeDao.Properties.HasUpload.eq(false), UnloadBillCodeDao.Properties.HasDelete.eq(false)
                        , UnloadBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getUnPackingScanBillCodeDao().queryBuilder()
                .where(UnPackingScanBillCodeDao.Properties.HasUpload.eq(false), UnPackingScanBillCodeDao.Properties.HasDelete.eq(false)
                        , UnPackingScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getEnTruckingSendBillCodeDao().queryBuilder()
                .where(EnTruckingSendBillCodeDao.Properties.HasUpload.eq(false), EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false)
                        , EnTruckingSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getUnloadArrialBillCodeDao().queryBuilder()
                .where(UnloadArrialBillCodeDao.Properties.HasUpload.eq(false), UnloadArrialBillCodeDao.Properties.HasDelete.eq(false)
                        , UnloadArrialBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getSealUpSendCarCodeDao().queryBuilder()
                .where(SealUpSendCarCodeDao.Properties.HasUpload.eq(false), SealUpSendCarCodeDao.Properties.HasDelete.eq(false)
                        , SealUpSendCarCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getUntieCarCodeDao().queryBuilder()
                .where(UntieCarCodeDao.Properties.HasUpload.eq(false), UntieCarCodeDao.Properties.HasDelete.eq(false)
                        , UntieCarCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getCompleteVehicleCodeDao().queryBuilder()
                .where(CompleteVehicleCodeDao.Properties.HasUpload.eq(false), CompleteVehicleCodeDao.Properties.HasDelete.eq(false)
                        , CompleteVehicleCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getOnePackageCodeDao().queryBuilder()
                .where(OnePackageCodeDao.Properties.HasUpload.eq(false), OnePackageCodeDao.Properties.HasDelete.eq(false)
                        , OnePackageCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getSRJScanBillCodeDao().queryBuilder()
                .where(SRJScanBillCodeDao.Properties.HasUpload.eq(false), SRJScanBillCodeDao.Properties.HasDelete.eq(false)
                        , SRJScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getSRFScanBillCodeDao().queryBuilder()
                .where(SRFScanBillCodeDao.Properties.HasUpload.eq(false), SRFScanBillCodeDao.Properties.HasDelete.eq(false)
                        , SRFScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getDPYTBillCodeDao().queryBuilder()
                .where(DPYTBillCodeDao.Properties.HasUpload.eq(false), DPYTBillCodeDao.Properties.HasDelete.eq(false)
                        , DPYTBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        countAll = countAll + mDaoSession.getDCDKBillCodeDao().queryBuilder()
                .where(DCDKBillCodeDao.Properties.HasUpload.eq(false), DCDKBillCodeDao.Properties.HasDelete.eq(false)
                        , DCDKBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        // 签收扫描按工号统计
        countAll = countAll + mDaoSession.getSignScanBillCodeDao().queryBuilder()
                .where(SignScanBillCodeDao.Properties.HasUpload.eq(false), SignScanBillCodeDao.Properties.HasDelete.eq(false)
                        , SignScanBillCodeDao.Properties.StaffNo.eq(LoginManager.get().getStaffNo()))
                .count();
        // The sign scan query just above is the one table matched by StaffNo instead of UserId, so
        // its rows are tied to the logged-in staff number; from here on the UserId filter resumes.
        countAll = countAll + mDaoSession.getDFYTSendBillCodeDao().queryBuilder()
                .where(DFYTSendBillCodeDao.Properties.HasUpload.eq(false), DFYTSendBillCodeDao.Properties.HasDelete.eq(false)
                        , DFYTSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        // 周转箱封箱扫描
        countAll = countAll + mDaoSession.getCyclePackScanBillCodeDao().queryBuilder()
                .where(CyclePackScanBillCodeDao.Properties.HasUpload.eq(false), CyclePackScanBillCodeDao.Properties.HasDelete.eq(false)
                        , CyclePackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        // 航空服务
        countAll = countAll + mDaoSession.getAviationBillCodeDao().queryBuilder()
                .where(AviationBillCodeDao.Properties.HasUpload.eq(false), AviationBillCodeDao.Properties.HasDelete.eq(false)
                        , AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        // Pending collection records are counted by the message module rather than by a DAO here;
        // they are added between the table sums, and since only addition is used, their position
        // does not change the total.
        countAll += mMessageModuleProtocol.getCollectionNoUploadCount();
        // 周转箱分配扫描
        countAll = countAll + mDaoSession.getCyclePackAllocationBillCodeDao().queryBuilder()
                .where(CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(false), CyclePackAllocationBillCodeDao.Properties.HasDelete.eq(false)
                        , CyclePackAllocationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        // 到件转签收
        countAll = countAll + mDaoSession.getArriavalToSignCodeDao().queryBuilder()
                .where(ArriavalToSignCodeDao.Properties.HasUpload.eq(false), ArriavalToSignCodeDao.Properties.HasDelete.eq(false)
                        , ArriavalToSignCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
        // The total mixes table row counts with service-reported counts; for example, 4 pending
        // pack scans, 2 question items, 1 retention item and 3 message collections, with every
        // other source at zero, give 10.
        return countAll;
    }

}
