package com.obreno.salesman.ui.task.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.obreno.salesman.base.greendao.Page;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.basicdata.impl.InterceptProtocolImpl;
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
import com.obreno.salesman.greendao.gen.InventoryCodeDao;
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
import com.obreno.salesman.protocol.entity.IPage;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.a.e.h;
import org.greenrobot.a.e.j;

import rx.Observable;

/**
 * Presenter behind the offline-records screen. Each query method loads one page of locally stored
 * records of one kind, limited to the current login user and to either uploaded or not-uploaded
 * records. The result goes to OfflineRecordsInterface.querySuccess.
 */
public class OfflineRecordsPresenter extends BasePresenter<OfflineRecordsInterface> {

    /**
     * The two constructors let a fragment or an activity host the presenter. Both pass the
     * callback on to BasePresenter unchanged.
     */
    public OfflineRecordsPresenter(Fragment fragment, OfflineRecordsInterface callback) {
        super(fragment, callback);
    }

    public OfflineRecordsPresenter(Activity activity, OfflineRecordsInterface callback) {
        super(activity, callback);
    }

    /**
     * Loads one page of storage scans. offset is a 1-based page number, and isSuccess == 1 selects
     * uploaded records. A non-empty keyword replaces the time range, and the range applies only to
     * uploaded records with both dates set.
     */
    public void queryStorage(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        // The builder runs inside Observable.create, so the login id, the filters and the total
        // are read when the observable is subscribed, not when this method is called.
        subscribe(Observable.create(subscriber -> {
            // Only exactly 1 counts as uploaded; 0, 2 or any other value selects records not
            // uploaded. This differs from queryCustomerStorage only in passing 1 to IsProtocol.m
            // here instead of IsProtocol.l.
            h builder = daoSession.getStorageScanBillCodeDao().queryBuilder().
                    a(StorageScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{StorageScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()), StorageScanBillCodeDao.Properties.IsProtocol.m(1)
                            , StorageScanBillCodeDao.Properties.HasDelete.l(false)})
                    .b(StorageScanBillCodeDao.Properties.UploadTime, StorageScanBillCodeDao.Properties.ScanTime);
            // TextUtils.isEmpty treats null and "" alike, so either one means no keyword. When a
            // keyword is given, the date range is skipped even if both dates are set.
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(StorageScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                // Either date being null drops the time bound entirely. The bounds are epoch
                // milliseconds from Date.getTime(), so they only line up with UploadTime values
                // kept in that unit.
                builder.a(StorageScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{StorageScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            // The total is read before limit and the page start are passed to the builder, and it
            // is narrowed to int before it goes into the Page.
            Page page = new Page<>((int) builder.count());
            // The page start is (offset - 1) * limit: page 1 gives 0, and page 3 with limit 20
            // gives 40. offset 0 would give -limit, so callers start counting pages at 1.
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), storageScanBillCodes -> getCallback().querySuccess((IPage) storageScanBillCodes));
    }

    /**
     * Same query as queryStorage except IsProtocol is given 1 through l rather than m. Changes to
     * the other filters need to be made in both methods.
     */
    public void queryCustomerStorage(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getStorageScanBillCodeDao().queryBuilder().
                    a(StorageScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{StorageScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()), StorageScanBillCodeDao.Properties.IsProtocol.l(1)
                            , StorageScanBillCodeDao.Properties.HasDelete.l(false)})
                    .b(StorageScanBillCodeDao.Properties.UploadTime, StorageScanBillCodeDao.Properties.ScanTime);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(StorageScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(StorageScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{StorageScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), storageScanBillCodes -> getCallback().querySuccess((IPage) storageScanBillCodes));
    }

    /**
     * Arrival scans for the three arrival screens come from one table. queryArrial,
     * queryArrialCenter and queryArrialLEVEL2 differ only in the ScanTypeCode they require: 92
     * here, 90 and 91 in the other two.
     */
    public void queryArrial(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getArrialScanBillCodeDao().queryBuilder()
                    .a(ArrialScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{ArrialScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()), ArrialScanBillCodeDao.Properties.ScanTypeCode.l(92)
                            , ArrialScanBillCodeDao.Properties.HasDelete.l(false)})
                    .b(ArrialScanBillCodeDao.Properties.UploadTime, ArrialScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // The same keyword pattern is given to both WaybillId and PackageNumber, together
                // with an empty extra-condition array.
                builder.a(ArrialScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), ArrialScanBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(ArrialScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{ArrialScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), arrialScanBillCodes -> getCallback().querySuccess((IPage) arrialScanBillCodes));
    }

    /**
     * Same as queryArrial, with ScanTypeCode 90.
     */
    public void queryArrialCenter(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getArrialScanBillCodeDao().queryBuilder()
                    .a(ArrialScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{ArrialScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()), ArrialScanBillCodeDao.Properties.ScanTypeCode.l(90)
                            , ArrialScanBillCodeDao.Properties.HasDelete.l(false)})
                    .b(ArrialScanBillCodeDao.Properties.UploadTime, ArrialScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(ArrialScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), ArrialScanBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(ArrialScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{ArrialScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), arrialScanBillCodes -> getCallback().querySuccess((IPage) arrialScanBillCodes));
    }

    /**
     * Same as queryArrial, with ScanTypeCode 91.
     */
    public void queryArrialLEVEL2(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getArrialScanBillCodeDao().queryBuilder()
                    .a(ArrialScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{ArrialScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()), ArrialScanBillCodeDao.Properties.ScanTypeCode.l(91)
                            , ArrialScanBillCodeDao.Properties.HasDelete.l(false)})
                    .b(ArrialScanBillCodeDao.Properties.UploadTime, ArrialScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(ArrialScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), ArrialScanBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(ArrialScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{ArrialScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), arrialScanBillCodes -> getCallback().querySuccess((IPage) arrialScanBillCodes));
    }

    /**
     * Send-goods records. The keyword applies to WaybillId only, and ties after UploadTime fall
     * back to Id.
     */
    public void querySendGoods(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getSendGoodsBillCodeDao().queryBuilder().
                    a(SendGoodsBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{SendGoodsBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , SendGoodsBillCodeDao.Properties.HasDelete.l(false)}).b(SendGoodsBillCodeDao.Properties.UploadTime, SendGoodsBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(SendGoodsBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(SendGoodsBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{SendGoodsBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), sendGoodsBillCodes -> getCallback().querySuccess((IPage) sendGoodsBillCodes));
    }

    /**
     * Unpacking scans. The keyword pattern goes to both WaybillId and PackageNumber. The result is
     * cast to Page rather than IPage before the callback.
     */
    public void queryUnPack(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getUnPackingScanBillCodeDao().queryBuilder()
                    .a(UnPackingScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{UnPackingScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , UnPackingScanBillCodeDao.Properties.HasDelete.l(false)}).b(UnPackingScanBillCodeDao.Properties.UploadTime, UnPackingScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(UnPackingScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), UnPackingScanBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(UnPackingScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{UnPackingScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), unPackingScanBillCodes -> getCallback().querySuccess((Page) unPackingScanBillCodes));
    }

    /**
     * Pack scans. The keyword pattern goes to both WaybillId and PackageNumber.
     */
    public void queryPack(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getPackScanBillCodeDao().queryBuilder().
                    a(PackScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{PackScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId()),
                            PackScanBillCodeDao.Properties.HasDelete.l(false)}).b(PackScanBillCodeDao.Properties.UploadTime, PackScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(PackScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), PackScanBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(PackScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{PackScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), packScanBillCodes -> getCallback().querySuccess((IPage) packScanBillCodes));
    }

    /**
     * Unload records. The keyword applies to WaybillId only.
     */
    public void queryUnload(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getUnloadBillCodeDao().queryBuilder().
                    a(UnloadBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{UnloadBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , UnloadBillCodeDao.Properties.HasDelete.l(false)}).b(UnloadBillCodeDao.Properties.UploadTime, UnloadBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(UnloadBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(UnloadBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{UnloadBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), unloadBillCodes -> getCallback().querySuccess((IPage) unloadBillCodes));
    }

    /**
     * Entrucking records. The keyword pattern goes to WaybillId and PackageNumber. The result is
     * cast to Page before the callback.
     */
    public void queryEntruck(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getEnTruckingBillCodeDao().queryBuilder().
                    a(EnTruckingBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{EnTruckingBillCodeDao.Properties.UserId.l(LoginManager.get().getId()),
                            EnTruckingBillCodeDao.Properties.HasDelete.l(false)}).b(EnTruckingBillCodeDao.Properties.UploadTime, EnTruckingBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(EnTruckingBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), EnTruckingBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(EnTruckingBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{EnTruckingBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), enTruckingBillCodes -> getCallback().querySuccess((Page) enTruckingBillCodes));
    }

    /**
     * Delivery scans. The keyword applies to WaybillId only.
     */
    public void queryDelivery(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getDeliveryScanBillCodeDao().queryBuilder().
                    a(DeliveryScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{DeliveryScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , DeliveryScanBillCodeDao.Properties.HasDelete.l(false)}).b(DeliveryScanBillCodeDao.Properties.UploadTime, DeliveryScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(DeliveryScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(DeliveryScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{DeliveryScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), deliveryScanBillCodes -> getCallback().querySuccess((IPage) deliveryScanBillCodes));
    }

    /**
     * Problem-scan records come from the service registered as "QUESTION_MODULE_SERVICE", not from
     * a DAO. There is no Observable here, so the call runs on the calling thread and the result
     * reaches querySuccess before this method returns.
     */
    public void queryProblem(int offset, int limit, int isSuccess, Date startDate, Date endDate, String keyWord) {
        // The cast throws ClassCastException if the service under this key is of another type.
        QuestionModuleProtocolImpl service = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        // The page start uses the same 1-based formula as the DAO queries: page 2 with limit 10
        // gives 10. isSuccess is reduced to a boolean the same way, so only 1 means uploaded.
        getCallback().querySuccess(service.queryScanQuestion(keyWord, (offset - 1) * limit, limit, isSuccess == 1, false, startDate, endDate));
    }

    /**
     * Retention records, loaded the same synchronous way as queryProblem from the same service.
     * Only the service method differs.
     */
    public void queryRentention(int offset, int limit, int isSuccess, Date startDate, Date endDate, String keyWord) {
        QuestionModuleProtocolImpl service = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        getCallback().querySuccess(service.queryScanRetention(keyWord, (offset - 1) * limit, limit, isSuccess == 1, false, startDate, endDate));
    }

    /**
     * Entrucking-send records. The keyword pattern goes to WaybillId and PackageNumber.
     */
    public void queryEntruckSend(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getEnTruckingSendBillCodeDao().queryBuilder().
                    a(EnTruckingSendBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{EnTruckingSendBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , EnTruckingSendBillCodeDao.Properties.HasDelete.l(false)}).b(EnTruckingSendBillCodeDao.Properties.UploadTime, EnTruckingSendBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(EnTruckingSendBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), EnTruckingSendBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(EnTruckingSendBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{EnTruckingSendBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), enTruckingSendBillCodes -> getCallback().querySuccess((IPage) enTruckingSendBillCodes));
    }

    /**
     * Unload-arrival records. The keyword pattern goes to WaybillId and PackageNumber.
     */
    public void queryUnloadArrial(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getUnloadArrialBillCodeDao().queryBuilder().
                    a(UnloadArrialBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{UnloadArrialBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , UnloadArrialBillCodeDao.Properties.HasDelete.l(false)}).b(UnloadArrialBillCodeDao.Properties.UploadTime, UnloadArrialBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(UnloadArrialBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), UnloadArrialBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(UnloadArrialBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{UnloadArrialBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), unloadArrialBillCodes -> getCallback().querySuccess((IPage) unloadArrialBillCodes));
    }

    /**
     * Seal-up records have no waybill field in this query, so the keyword applies to
     * CarSignNumber.
     */
    public void querySealUpCar(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getSealUpSendCarCodeDao().queryBuilder().
                    a(SealUpSendCarCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{SealUpSendCarCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , SealUpSendCarCodeDao.Properties.HasDelete.l(false)}).b(SealUpSendCarCodeDao.Properties.UploadTime, SealUpSendCarCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(SealUpSendCarCodeDao.Properties.CarSignNumber.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(SealUpSendCarCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{SealUpSendCarCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), sealUpSendCarCodes -> getCallback().querySuccess((IPage) sealUpSendCarCodes));
    }

    /**
     * Untie-car records. As with seal-up, the keyword applies to CarSignNumber.
     */
    public void queryUntie(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getUntieCarCodeDao().queryBuilder().
                    a(UntieCarCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{UntieCarCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , UntieCarCodeDao.Properties.HasDelete.l(false)}).b(UntieCarCodeDao.Properties.UploadTime, UntieCarCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(UntieCarCodeDao.Properties.CarSignNumber.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(UntieCarCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{UntieCarCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), untieCarCodes -> getCallback().querySuccess((IPage) untieCarCodes));
    }

    /**
     * Intercept records come from the service registered as "INTERCEPT_DATA" and are loaded
     * synchronously. Unlike queryProblem, no extra false flag is passed.
     */
    public void queryIntercept(int offset, int limit, int isSuccess, Date startDate, Date endDate, String keyWord) {
        // The cast throws ClassCastException if the service under this key is of another type.
        InterceptProtocolImpl service = (InterceptProtocolImpl) AppSystemService.getService("INTERCEPT_DATA");
        getCallback().querySuccess(service.queryComplete(keyWord, (offset - 1) * limit, limit, isSuccess == 1, startDate, endDate));
    }

    /**
     * Collection scans come from the service registered as "MESSAGE" and are loaded synchronously
     * on the calling thread.
     */
    public void queryCollectionScan(int offset, int limit, int isSuccess, Date startDate, Date endDate,
                                    String keyWord) {
        // The cast throws ClassCastException if the service under this key is of another type.
        MessageProtocolImpl service = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");
        getCallback().querySuccess(service.queryAll(keyWord, (offset - 1) * limit,
                limit, isSuccess == 1, false, startDate, endDate));
    }

    /**
     * Complete-vehicle records. The keyword applies to TaskCode.
     */
    public void queryCompleteVehicle(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getCompleteVehicleCodeDao().queryBuilder().
                    a(CompleteVehicleCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{CompleteVehicleCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , CompleteVehicleCodeDao.Properties.HasDelete.l(false)}).b(CompleteVehicleCodeDao.Properties.UploadTime, CompleteVehicleCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(CompleteVehicleCodeDao.Properties.TaskCode.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(CompleteVehicleCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{CompleteVehicleCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), completeVehicleCodes -> getCallback().querySuccess((IPage) completeVehicleCodes));
    }

    /**
     * One-package records. The keyword applies to PackageNumber only, not WaybillId.
     */
    public void queryOnePackage(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getOnePackageCodeDao().queryBuilder().
                    a(OnePackageCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{OnePackageCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , OnePackageCodeDao.Properties.HasDelete.l(false)}).b(OnePackageCodeDao.Properties.UploadTime, OnePackageCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(OnePackageCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(OnePackageCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{OnePackageCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), onePackageCodes -> getCallback().querySuccess((IPage) onePackageCodes));
    }

    /**
     * SRJ scans. The keyword applies to WaybillId only.
     */
    public void querySRJ(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getSRJScanBillCodeDao().queryBuilder().
                    a(SRJScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{SRJScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , SRJScanBillCodeDao.Properties.HasDelete.l(false)}).b(SRJScanBillCodeDao.Properties.UploadTime, SRJScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(SRJScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(SRJScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{SRJScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), srjScanBillCodes -> getCallback().querySuccess((IPage) srjScanBillCodes));
    }

    /**
     * SRF scans. The keyword applies to WaybillId only.
     */
    public void querySRF(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getSRFScanBillCodeDao().queryBuilder()
                    .a(SRFScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{SRFScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , SRFScanBillCodeDao.Properties.HasDelete.l(false)}).b(SRFScanBillCodeDao.Properties.UploadTime, SRFScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(SRFScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(SRFScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{SRFScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), srfScanBillCodes -> getCallback().querySuccess((IPage) srfScanBillCodes));
    }

    /**
     * DPYT records. The keyword applies to WaybillId only.
     */
    public void queryDPYT(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getDPYTBillCodeDao().queryBuilder().
                    a(DPYTBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{DPYTBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , DPYTBillCodeDao.Properties.HasDelete.l(false)}).b(DPYTBillCodeDao.Properties.UploadTime, DPYTBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(DPYTBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(DPYTBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{DPYTBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), dpythBillCodes -> getCallback().querySuccess((IPage) dpythBillCodes));
    }

    /**
     * DCDK records. The keyword applies to WaybillId only.
     */
    public void queryDCDK(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getDCDKBillCodeDao().queryBuilder().
                    a(DCDKBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{DCDKBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , DCDKBillCodeDao.Properties.HasDelete.l(false)}).b(DCDKBillCodeDao.Properties.UploadTime, DCDKBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(DCDKBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(DCDKBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{DCDKBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), dcdkBillCodes -> getCallback().querySuccess((IPage) dcdkBillCodes));
    }

    /**
     * Sign scans are matched on StaffNo from LoginManager.getStaffNo(), not on UserId like the
     * other queries. A user whose staff number is not set sees only rows stored with that same
     * value.
     */
    public void queryReturnSign(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getSignScanBillCodeDao().queryBuilder().
                    a(SignScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{SignScanBillCodeDao.Properties.StaffNo.l(LoginManager.get().getStaffNo())
                            , SignScanBillCodeDao.Properties.HasDelete.l(false)}).b(SignScanBillCodeDao.Properties.UploadTime, SignScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(SignScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(SignScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{SignScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), signScanBillCodes -> getCallback().querySuccess((IPage) signScanBillCodes));
    }

    /**
     * DFYT send records. The keyword pattern goes to WaybillId and PackageNumber.
     */
    public void queryDFYT(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getDFYTSendBillCodeDao().queryBuilder().
                    a(DFYTSendBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{DFYTSendBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , DFYTSendBillCodeDao.Properties.HasDelete.l(false)}).b(DFYTSendBillCodeDao.Properties.UploadTime, DFYTSendBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(DFYTSendBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), DFYTSendBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(DFYTSendBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{DFYTSendBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), dfytSendBillCodes -> getCallback().querySuccess((IPage) dfytSendBillCodes));
    }

    /**
     * Cycle-pack scans. The keyword pattern goes to WaybillId and PackageNumber.
     */
    public void queryCyclePack(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getCyclePackScanBillCodeDao().queryBuilder().
                    a(CyclePackScanBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{CyclePackScanBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , CyclePackScanBillCodeDao.Properties.HasDelete.l(false)}).b(CyclePackScanBillCodeDao.Properties.UploadTime, CyclePackScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(CyclePackScanBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), CyclePackScanBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(CyclePackScanBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{CyclePackScanBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), cyclePackScanBillCodes -> getCallback().querySuccess((IPage) cyclePackScanBillCodes));
    }

    /**
     * Aviation records are also narrowed by aviationType, so each type is paged and counted
     * separately. The caller must pass the same type on every page of one list.
     */
    public void queryAviation(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord, int aviationType) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getAviationBillCodeDao().queryBuilder().
                    a(AviationBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{AviationBillCodeDao.Properties.UserId.l(LoginManager.get().getId()),
                            AviationBillCodeDao.Properties.AviationType.l(aviationType), AviationBillCodeDao.Properties.HasDelete.l(false)}).b(AviationBillCodeDao.Properties.UploadTime, AviationBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(AviationBillCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), AviationBillCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(AviationBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{AviationBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), aviationBillCodes -> getCallback().querySuccess((IPage) aviationBillCodes));
    }

    /**
     * Cycle-pack allocation records. The keyword applies to TransferCode.
     */
    public void queryCyclePackAllocation(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getCyclePackAllocationBillCodeDao().queryBuilder().
                    a(CyclePackAllocationBillCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{CyclePackAllocationBillCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , CyclePackAllocationBillCodeDao.Properties.HasDelete.l(false)}).b(CyclePackAllocationBillCodeDao.Properties.UploadTime, CyclePackAllocationBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(CyclePackAllocationBillCodeDao.Properties.TransferCode.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(CyclePackAllocationBillCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{CyclePackAllocationBillCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), cyclePackAllocationBillCodes -> getCallback().querySuccess((IPage) cyclePackAllocationBillCodes));
    }

    /**
     * Arrival-to-sign records. The keyword pattern goes to WaybillId and PackageNumber.
     */
    public void queryArrialToSign(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getArriavalToSignCodeDao().queryBuilder().
                    a(ArriavalToSignCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{ArriavalToSignCodeDao.Properties.UserId.l(LoginManager.get().getId())
                            , ArriavalToSignCodeDao.Properties.HasDelete.l(false)}).b(ArriavalToSignCodeDao.Properties.UploadTime, ArriavalToSignCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(ArriavalToSignCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"), ArriavalToSignCodeDao.Properties.PackageNumber.ak("%" + keyWord + "%"), new j[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(ArriavalToSignCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{ArriavalToSignCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), arriavalToSignCodes -> getCallback().querySuccess((IPage) arriavalToSignCodes));
    }

    /**
     * Inventory records. Unlike every other DAO query here, there is no HasDelete condition, so
     * rows flagged as deleted are included in both the total and the list.
     */
    public void queryInventory(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            h builder = daoSession.getInventoryCodeDao().queryBuilder().
                    a(InventoryCodeDao.Properties.HasUpload.l(isSuccess == 1), new j[]{InventoryCodeDao.Properties.UserId.l(LoginManager.get().getId())})
                    .b(InventoryCodeDao.Properties.UploadTime, InventoryCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.a(InventoryCodeDao.Properties.WaybillId.ak("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.a(InventoryCodeDao.Properties.UploadTime.o(startDate.getTime()), new j[]{InventoryCodeDao.Properties.UploadTime.p(endDate.getTime())});
            }
            // The total is taken before the list is discarded below, so the not-uploaded count
            // still reaches the callback.
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.dd(limit).de((offset - 1) * limit).list());
            // Records not yet uploaded are counted but not listed
            if (isSuccess == 0) {
                // Only exactly 0 clears the list. A value such as 2 selects the same not-uploaded
                // rows as 0 but keeps them listed.
                page.setPageList(new ArrayList<>());
            }
            subscriber.onNext(page);
        }), inventoryCodes -> getCallback().querySuccess((IPage) inventoryCodes));
    }

}
