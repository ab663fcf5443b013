/*
 * Checks whether the logged-in user has any locally stored scan record that was neither uploaded
 * nor deleted and is older than a configured number of minutes, and delivers that yes/no answer
 * through an RxJava Observable wrapped in an HttpResult. queryNotUpload is the entry point: when
 * subscribed, it calls getList with the application context and emits the result, or passes any
 * exception to onError. getList reads the timeout from DataSave and then walks the scan tables in
 * a fixed order. From each table it takes only the current user's oldest pending row and compares
 * that row's age, in whole minutes, with the timeout. The first table whose oldest row is over the
 * limit ends the walk with true, and if none is, the result is false. Problem and retention scans
 * are read through DaoManager's session, and every other table through the application DaoSession,
 * which is cleared before the queries.
 */
package com.obreno.salesman.ui.main.presenter;

import android.content.Context;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.DateUtils;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.ArriavalToSignCode;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.bean.CompleteVehicleCode;
import com.obreno.salesman.greendao.bean.CyclePackAllocationBillCode;
import com.obreno.salesman.greendao.bean.CyclePackScanBillCode;
import com.obreno.salesman.greendao.bean.DCDKBillCode;
import com.obreno.salesman.greendao.bean.DFYTSendBillCode;
import com.obreno.salesman.greendao.bean.DPYTBillCode;
import com.obreno.salesman.greendao.bean.DeliveryScanBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingSendBillCode;
import com.obreno.salesman.greendao.bean.OnePackageCode;
import com.obreno.salesman.greendao.bean.PackScanBillCode;
import com.obreno.salesman.greendao.bean.SRFScanBillCode;
import com.obreno.salesman.greendao.bean.SRJScanBillCode;
import com.obreno.salesman.greendao.bean.SealUpSendCarCode;
import com.obreno.salesman.greendao.bean.SendGoodsBillCode;
import com.obreno.salesman.greendao.bean.SignScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.bean.UnPackingScanBillCode;
import com.obreno.salesman.greendao.bean.UnloadArrialBillCode;
import com.obreno.salesman.greendao.bean.UnloadBillCode;
import com.obreno.salesman.greendao.bean.UntieCarCode;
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
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;
import com.obreno.salesman.questionregister.greendao.gen.ProblemScanCodeDao;
import com.obreno.salesman.questionregister.greendao.gen.RetentionScanBillCodeDao;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;
import rx.Subscriber;

/**
 * Keeps no state between calls except the two DAO fields below. getList overwrites both on every
 * run, so an instance can be created with no setup and queried repeatedly.
 */
public class TestingNotUploadPresenter {
    /**
     * DAO for problem-scan records, taken from DaoManager's session rather than the application
     * DaoSession. It is null until getList has run once.
     */
    ProblemScanCodeDao problemScanCodeDao;
    /**
     * DAO for retention-scan records from the same DaoManager session. Like the field above, it is
     * assigned and read only inside getList.
     */
    RetentionScanBillCodeDao retentionScanBillCodeDao;

    /**
     * Returns a cold Observable: nothing is queried until something subscribes, and each
     * subscription runs the whole database check again. The work runs on the thread that performs
     * the subscription, so a caller that must keep these queries off the UI thread has to apply a
     * scheduler.
     */
    public Observable<HttpResult> queryNotUpload() {
        return Observable.create(subscriber -> {
            try {
                // Uses the application-wide context rather than a parameter, so callers need no
                // Context of their own. True means at least one pending record of this user is
                // older than the timeout.
                boolean booleanTag = getList(AppApplication.getContext());
                // Only the data field is filled, here with a Boolean; every other HttpResult field
                // keeps its default. Subscribers must therefore read the answer from data.
                HttpResult httpResult =  new HttpResult<>();
                httpResult.data = booleanTag;
                // On success each subscription receives exactly one item carrying the Boolean.
                subscriber.onNext(httpResult);
            } catch (Exception e) {
                // On any exception, including a timeout setting that does not parse, the stack
                // trace is printed and the error is passed to the subscriber.
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }

    // Returns true if any record of the current user has stayed un-uploaded longer than the configured timeout (minutes)
    public boolean getList(Context context) {
        // Both problem and retention DAOs are fetched again on every call rather than once per
        // instance. The fields therefore always point at the session DaoManager returns at call
        // time.
        problemScanCodeDao = DaoManager.getInstance().getDaoSession().getProblemScanCodeDao();
        retentionScanBillCodeDao = DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao();

        // A new DataSave is built from the given context on each call, so the timeout is re-read
        // every time and a changed setting takes effect on the next check.
        DataSave dataSave = new DataSave(context);
        // The setting is stored as a string and read as whole minutes. A value that is not a valid
        // integer makes parseInt throw NumberFormatException before any table is queried, and
        // queryNotUpload then forwards that exception to onError.
        int timeOut = Integer.parseInt(dataSave.getUnUploadTimeOut());

        // The application DaoSession serves every table except problem and retention scans.
        DaoSession sess = AppApplication.get().getDaoSession();
        // clear() empties the session's identity scope, so the entities loaded below come straight
        // from the database rather than from objects cached by earlier reads. It does not touch
        // the DaoManager session used for problem and retention scans.
        sess.clear();

        // 到件扫描
        List<ArrialScanBillCode> listarrialScanBillCode = sess.getArrialScanBillCodeDao().queryBuilder()
                .where(ArrialScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{ArrialScanBillCodeDao.Properties.HasDelete.eq(false),
                        ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(ArrialScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // The same pattern repeats for every table. The where clause ANDs HasUpload = false,
        // HasDelete = false and UserId = the logged-in id, sorts by ScanTime ascending, and keeps
        // one row. The list therefore holds at most the oldest pending record, and the loop body
        // runs at most once. Example: with timeOut 30, a row scanned 31 min 40 s ago gives
        // interval 31, and 30 < 31 returns true, so no later table is queried.
        if (listarrialScanBillCode != null && listarrialScanBillCode.size() > 0) {
            for (int m = 0; m < listarrialScanBillCode.size(); m++) {
                ArrialScanBillCode temp = listarrialScanBillCode.get(m);
                // Milliseconds since the scan are divided by 60,000, and integer division drops
                // the remainder. With timeOut 30, a row aged 30 min 59 s gives 30 and is not yet
                // stale, so a row must be at least timeOut + 1 full minutes old. A ScanTime in the
                // future gives a negative interval and never triggers.
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // 打包扫描
        List<PackScanBillCode> listpackScanBillCodes = sess.getPackScanBillCodeDao().queryBuilder()
                .where(PackScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{PackScanBillCodeDao.Properties.HasDelete.eq(false),
                        PackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(PackScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Reached only when the arrival-scan table had no pending row for this user or its oldest
        // row was within the limit. The packing-scan table gets the same oldest-row test.
        if (listpackScanBillCodes != null && listpackScanBillCodes.size() > 0) {
            for (int m = 0; m < listpackScanBillCodes.size(); m++) {
                PackScanBillCode temp = listpackScanBillCodes.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // 派件扫描
        List<DeliveryScanBillCode> listPackScanBillCode = sess.getDeliveryScanBillCodeDao().queryBuilder()
                .where(DeliveryScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{DeliveryScanBillCodeDao.Properties.HasDelete.eq(false),
                        DeliveryScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(DeliveryScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Delivery-scan rows are checked third. If the user has no pending delivery scans, the
        // size guard skips the loop and control falls through to the next table.
        if (listPackScanBillCode != null && listPackScanBillCode.size() > 0) {
            for (int m = 0; m < listPackScanBillCode.size(); m++) {
                DeliveryScanBillCode temp = listPackScanBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // This unlabelled query covers EnTruckingBillCode rows with the same three filters,
        // ascending ScanTime order and one-row limit as the tables before it.
        List<EnTruckingBillCode> listenTruckingBillCode = sess.getEnTruckingBillCodeDao().queryBuilder()
                .where(EnTruckingBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{EnTruckingBillCodeDao.Properties.HasDelete.eq(false),
                        EnTruckingBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(EnTruckingBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listenTruckingBillCode != null && listenTruckingBillCode.size() > 0) {
            for (int m = 0; m < listenTruckingBillCode.size(); m++) {
                EnTruckingBillCode temp = listenTruckingBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // 问题件扫描
        List<ProblemScanCode> listProblemScanCode = problemScanCodeDao.queryBuilder()
                .where(ProblemScanCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{ProblemScanCodeDao.Properties.HasDelete.eq(false),
                        ProblemScanCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(ProblemScanCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Unlike the preceding tables, this query goes through the DAO field assigned at the top
        // of getList, so it reads DaoManager's database. The sess.clear() above does not apply to
        // it.
        if (listProblemScanCode != null && listProblemScanCode.size() > 0) {
            for (int m = 0; m < listProblemScanCode.size(); m++) {
                ProblemScanCode temp = listProblemScanCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // 滞留件扫描
        List<RetentionScanBillCode> listRetentionScanBillCode = retentionScanBillCodeDao.queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{RetentionScanBillCodeDao.Properties.HasDelete.eq(false),
                        RetentionScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(RetentionScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Retention scans are also read through a DaoManager DAO field. Rows are still filtered by
        // UserId, so pending records left on the device by other users do not affect the result.
        if (listRetentionScanBillCode != null && listRetentionScanBillCode.size() > 0) {
            for (int m = 0; m < listRetentionScanBillCode.size(); m++) {
                RetentionScanBillCode temp = listRetentionScanBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // 发货扫描
        List<SendGoodsBillCode> listSendGoodsBillCode = sess.getSendGoodsBillCodeDao().queryBuilder()
                .where(SendGoodsBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{SendGoodsBillCodeDao.Properties.HasDelete.eq(false),
                        SendGoodsBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(SendGoodsBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Shipping scans are back on the cleared application DaoSession, and every remaining table
        // from here to the end of the method uses sess as well.
        if (listSendGoodsBillCode != null && listSendGoodsBillCode.size() > 0) {
            for (int m = 0; m < listSendGoodsBillCode.size(); m++) {
                SendGoodsBillCode temp = listSendGoodsBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // 入库扫描
        List<StorageScanBillCode> liststorageScanBillCode = sess.getStorageScanBillCodeDao().queryBuilder()
                .where(StorageScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{StorageScanBillCodeDao.Properties.HasDelete.eq(false),
                        StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(StorageScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Example with timeOut 0: a pending storage-scan row at least one full minute old gives
        // interval 1 or more, and 0 < 1 returns true. A row scanned 40 seconds ago gives 0 and
        // falls through.
        if (liststorageScanBillCode != null && liststorageScanBillCode.size() > 0) {
            for (int m = 0; m < liststorageScanBillCode.size(); m++) {
                StorageScanBillCode temp = liststorageScanBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // This unlabelled query covers UnloadBillCode. Like every block, it calls
        // LoginManager.get().getId() again while building the condition, so the filter uses
        // whatever id the login manager reports at that moment.
        List<UnloadBillCode> listunloadBillCode = sess.getUnloadBillCodeDao().queryBuilder()
                .where(UnloadBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{UnloadBillCodeDao.Properties.HasDelete.eq(false),
                        UnloadBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(UnloadBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listunloadBillCode != null && listunloadBillCode.size() > 0) {
            for (int m = 0; m < listunloadBillCode.size(); m++) {
                UnloadBillCode temp = listunloadBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //拆包扫描
        List<UnPackingScanBillCode> listunPackingScanBillCode = sess.getUnPackingScanBillCodeDao().queryBuilder()
                .where(UnPackingScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{UnPackingScanBillCodeDao.Properties.HasDelete.eq(false),
                        UnPackingScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(UnPackingScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // The long minute count is cast to int. That cast keeps its value for ages up to
        // Integer.MAX_VALUE minutes (roughly 4,000 years), so it does not change the comparison
        // for any real scan time.
        if (listunPackingScanBillCode != null && listunPackingScanBillCode.size() > 0) {
            for (int m = 0; m < listunPackingScanBillCode.size(); m++) {
                UnPackingScanBillCode temp = listunPackingScanBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //发车扫描
        List<EnTruckingSendBillCode> listenTruckingSendBillCode = sess.getEnTruckingSendBillCodeDao().queryBuilder()
                .where(EnTruckingSendBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false),
                        EnTruckingSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(EnTruckingSendBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // The send-car scan table follows the unpacking check. Each table is a separate query, so
        // an early stale hit saves every query after it.
        if (listenTruckingSendBillCode != null && listenTruckingSendBillCode.size() > 0) {
            for (int m = 0; m < listenTruckingSendBillCode.size(); m++) {
                EnTruckingSendBillCode temp = listenTruckingSendBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //卸车到件扫描
        List<UnloadArrialBillCode> listunloadArrialBillCode = sess.getUnloadArrialBillCodeDao().queryBuilder()
                .where(UnloadArrialBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{UnloadArrialBillCodeDao.Properties.HasDelete.eq(false),
                        UnloadArrialBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(UnloadArrialBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // For unload-arrival scans, the ascending sort on ScanTime brings the oldest pending row
        // to the front. Checking that one row therefore answers the question for the whole table.
        if (listunloadArrialBillCode != null && listunloadArrialBillCode.size() > 0) {
            for (int m = 0; m < listunloadArrialBillCode.size(); m++) {
                UnloadArrialBillCode temp = listunloadArrialBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //封车-发车单扫描
        List<SealUpSendCarCode> listsealUpSendCarCode = sess.getSealUpSendCarCodeDao().queryBuilder()
                .where(SealUpSendCarCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{SealUpSendCarCodeDao.Properties.HasDelete.eq(false),
                        SealUpSendCarCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(SealUpSendCarCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Seal-up send-car scans get the same test. For example, with timeOut 120, a row scanned 2
        // h 0 min 30 s ago gives interval 120, which is not greater than 120, so the walk
        // continues.
        if (listsealUpSendCarCode != null && listsealUpSendCarCode.size() > 0) {
            for (int m = 0; m < listsealUpSendCarCode.size(); m++) {
                SealUpSendCarCode temp = listsealUpSendCarCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //解除-发车单扫描
        List<UntieCarCode> listuntieCarCode = sess.getUntieCarCodeDao().queryBuilder()
                .where(UntieCarCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{UntieCarCodeDao.Properties.HasDelete.eq(false),
                        UntieCarCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(UntieCarCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Untie-car scans follow. A HasDelete = true row is excluded even if it was never
        // uploaded, so deleted scans never count as overdue.
        if (listuntieCarCode != null && listuntieCarCode.size() > 0) {
            for (int m = 0; m < listuntieCarCode.size(); m++) {
                UntieCarCode temp = listuntieCarCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60 * 1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //整车交接单扫描
        List<CompleteVehicleCode> listcompleteVehicleCode = sess.getCompleteVehicleCodeDao().queryBuilder()
                .where(CompleteVehicleCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{CompleteVehicleCodeDao.Properties.HasDelete.eq(false),
                        CompleteVehicleCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(CompleteVehicleCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Complete-vehicle handover scans use the same minute arithmetic, written without spaces
        // around the multiplication but with the same 60,000 divisor.
        if (listcompleteVehicleCode != null && listcompleteVehicleCode.size() > 0) {
            for (int m = 0; m < listcompleteVehicleCode.size(); m++) {
                CompleteVehicleCode temp = listcompleteVehicleCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //单包件交接单扫描
        List<OnePackageCode> listonePackageCode = sess.getOnePackageCodeDao().queryBuilder()
                .where(OnePackageCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{OnePackageCodeDao.Properties.HasDelete.eq(false),
                        OnePackageCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(OnePackageCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Single-package handover scans are checked next. An uploaded row (HasUpload = true) is
        // filtered out in SQL, so only rows still waiting for upload can trigger true.
        if (listonePackageCode != null && listonePackageCode.size() > 0) {
            for (int m = 0; m < listonePackageCode.size(); m++) {
                OnePackageCode temp = listonePackageCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // This unlabelled query covers SRJScanBillCode with the standard filters on HasUpload,
        // HasDelete and UserId, and keeps only the oldest row.
        List<SRJScanBillCode> listSRJScanBillCode = sess.getSRJScanBillCodeDao().queryBuilder()
                .where(SRJScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{SRJScanBillCodeDao.Properties.HasDelete.eq(false),
                        SRJScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(SRJScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listSRJScanBillCode != null && listSRJScanBillCode.size() > 0) {
            for (int m = 0; m < listSRJScanBillCode.size(); m++) {
                SRJScanBillCode temp = listSRJScanBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // This unlabelled query covers SRFScanBillCode in the same way. It runs only if every
        // table above returned no stale row.
        List<SRFScanBillCode> listSRFScanBillCode = sess.getSRFScanBillCodeDao().queryBuilder()
                .where(SRFScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{SRFScanBillCodeDao.Properties.HasDelete.eq(false),
                        SRFScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(SRFScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listSRFScanBillCode != null && listSRFScanBillCode.size() > 0) {
            for (int m = 0; m < listSRFScanBillCode.size(); m++) {
                SRFScanBillCode temp = listSRFScanBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // This unlabelled query covers DPYTBillCode. Its interval and the timeOut comparison work
        // exactly as in the earlier blocks.
        List<DPYTBillCode> listDPYTBillCode = sess.getDPYTBillCodeDao().queryBuilder()
                .where(DPYTBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{DPYTBillCodeDao.Properties.HasDelete.eq(false),
                        DPYTBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(DPYTBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listDPYTBillCode != null && listDPYTBillCode.size() > 0) {
            for (int m = 0; m < listDPYTBillCode.size(); m++) {
                DPYTBillCode temp = listDPYTBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // This unlabelled query covers DCDKBillCode and is the last table before the signing
        // scans, which use a different ownership filter.
        List<DCDKBillCode> listDCDKBillCode = sess.getDCDKBillCodeDao().queryBuilder()
                .where(DCDKBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{DCDKBillCodeDao.Properties.HasDelete.eq(false),
                        DCDKBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(DCDKBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listDCDKBillCode != null && listDCDKBillCode.size() > 0) {
            for (int m = 0; m < listDCDKBillCode.size(); m++) {
                DCDKBillCode temp = listDCDKBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // 签收扫描按工号过滤
        List<SignScanBillCode> listSignScanBillCode = sess.getSignScanBillCodeDao().queryBuilder()
                .where(SignScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{SignScanBillCodeDao.Properties.HasDelete.eq(false),
                        SignScanBillCodeDao.Properties.StaffNo.eq(LoginManager.get().getStaffNo())})
                .orderAsc(SignScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Signing scans are the only table filtered by the login manager's staff number instead of
        // its user id. A signing row counts for this user whenever its StaffNo matches, whatever
        // its UserId holds.
        if (listSignScanBillCode != null && listSignScanBillCode.size() > 0) {
            for (int m = 0; m < listSignScanBillCode.size(); m++) {
                SignScanBillCode temp = listSignScanBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // This unlabelled query covers DFYTSendBillCode and returns to the UserId filter used by
        // the other tables.
        List<DFYTSendBillCode> listDFYTSendBillCode = sess.getDFYTSendBillCodeDao().queryBuilder()
                .where(DFYTSendBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{DFYTSendBillCodeDao.Properties.HasDelete.eq(false),
                        DFYTSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(DFYTSendBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listDFYTSendBillCode != null && listDFYTSendBillCode.size() > 0) {
            for (int m = 0; m < listDFYTSendBillCode.size(); m++) {
                DFYTSendBillCode temp = listDFYTSendBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //周转袋打包扫描
        List<CyclePackScanBillCode> listCyclePackScanBillCode = sess.getCyclePackScanBillCodeDao().queryBuilder()
                .where(CyclePackScanBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{CyclePackScanBillCodeDao.Properties.HasDelete.eq(false),
                        CyclePackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(CyclePackScanBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Turnover-bag packing scans are checked here. A single row older than the limit is enough
        // to end the method with true.
        if (listCyclePackScanBillCode != null && listCyclePackScanBillCode.size() > 0) {
            for (int m = 0; m < listCyclePackScanBillCode.size(); m++) {
                CyclePackScanBillCode temp = listCyclePackScanBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        //航空件交接单扫描
        List<AviationBillCode> listAviationBillCode = sess.getAviationBillCodeDao().queryBuilder()
                .where(AviationBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{AviationBillCodeDao.Properties.HasDelete.eq(false),
                        AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(AviationBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        // Aviation handover scans are checked here, again looking only at the oldest pending row
        // of the user.
        if (listAviationBillCode != null && listAviationBillCode.size() > 0) {
            for (int m = 0; m < listAviationBillCode.size(); m++) {
                AviationBillCode temp = listAviationBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }
        // This unlabelled query covers CyclePackAllocationBillCode with the standard filters and
        // one-row limit.
        List<CyclePackAllocationBillCode> listCyclePackAllocationBillCode = sess.getCyclePackAllocationBillCodeDao().queryBuilder()
                .where(CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{CyclePackAllocationBillCodeDao.Properties.HasDelete.eq(false),
                        CyclePackAllocationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(CyclePackAllocationBillCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listCyclePackAllocationBillCode != null && listCyclePackAllocationBillCode.size() > 0) {
            for (int m = 0; m < listCyclePackAllocationBillCode.size(); m++) {
                CyclePackAllocationBillCode temp = listCyclePackAllocationBillCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }

        // Last table checked. Because each earlier block returns as soon as it finds a stale row,
        // this query runs only when every preceding table passed.
        List<ArriavalToSignCode> listArriavalToSignCode = sess.getArriavalToSignCodeDao().queryBuilder()
                .where(ArriavalToSignCodeDao.Properties.HasUpload.eq(false),
                        new WhereCondition[]{ArriavalToSignCodeDao.Properties.HasDelete.eq(false),
                        ArriavalToSignCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                .orderAsc(ArriavalToSignCodeDao.Properties.ScanTime).offset(0).limit(1).list();
        if (listArriavalToSignCode != null && listArriavalToSignCode.size() > 0) {
            for (int m = 0; m < listArriavalToSignCode.size(); m++) {
                ArriavalToSignCode temp = listArriavalToSignCode.get(m);
                int interval = (int) ((System.currentTimeMillis() - DateUtils.getLongTime(temp.getScanTime())) / (60*1000));
                if (timeOut < interval) {
                    return true;
                }
            }
        }

        // Reached when every table was empty for this user or its oldest pending row was within
        // timeOut minutes. queryNotUpload then emits an HttpResult whose data is false.
        return false;
    }

}
