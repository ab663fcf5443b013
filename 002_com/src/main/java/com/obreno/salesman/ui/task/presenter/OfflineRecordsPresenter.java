/*
 * Loads one page of the signed-in user's locally stored scan records, or of records held by other
 * services, and passes it to the view through the callback's querySuccess. The query methods share
 * one shape: a greenDAO QueryBuilder is built inside an rx Observable given to the inherited
 * subscribe, together with a consumer that forwards the emitted page. Every builder filters on the
 * HasUpload flag matching isSuccess == 1 and sorts newest upload first. After that, either a
 * keyword substring filter or an upload-time window is applied, never both. The Page carries the
 * total match count plus the requested slice, with offset treated as a 1-based page number. The
 * problem, retention, intercept and collection-scan methods instead call a service looked up from
 * AppSystemService and pass its result straight to the callback.
 */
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

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;

/**
 * Keeps no fields of its own, so the query methods do not depend on each other and can be called
 * in any order. Each result reaches the view only through getCallback().querySuccess, which
 * BasePresenter supplies from the callback given to the constructor.
 */
public class OfflineRecordsPresenter extends BasePresenter<OfflineRecordsInterface> {

    /**
     * Used when a Fragment hosts the records list; the fragment and callback go unchanged to
     * BasePresenter.
     */
    public OfflineRecordsPresenter(Fragment fragment, OfflineRecordsInterface callback) {
        super(fragment, callback);
    }

    /**
     * Used when an Activity hosts the list; otherwise the same as the Fragment constructor.
     */
    public OfflineRecordsPresenter(Activity activity, OfflineRecordsInterface callback) {
        super(activity, callback);
    }

    /**
     * Pages storage-scan records whose IsProtocol is not 1. Unlike most methods here, ties on
     * UploadTime are broken by ScanTime rather than Id, so records with the same upload time show
     * the latest scan first.
     */
    public void queryStorage(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        // The lambda runs only when subscribe subscribes to the Observable. The login id and the
        // query are therefore read at that moment, not when this method is called.
        subscribe(Observable.create(subscriber -> {
            // The where call ANDs all its conditions: upload state (isSuccess 1 means uploaded,
            // any other value means not uploaded), owner equal to the logged-in user id,
            // IsProtocol other than 1, and HasDelete false. Soft-deleted rows are never shown.
            QueryBuilder builder = daoSession.getStorageScanBillCodeDao().queryBuilder().
                    where(StorageScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()), StorageScanBillCodeDao.Properties.IsProtocol.notEq(1)
                            , StorageScanBillCodeDao.Properties.HasDelete.eq(false)})
                    .orderDesc(StorageScanBillCodeDao.Properties.UploadTime, StorageScanBillCodeDao.Properties.ScanTime);
            // A non-empty keyword takes priority over the date range. While the user searches, the
            // time window is dropped even if both dates are set.
            if (!TextUtils.isEmpty(keyWord)) {
                // Wrapping the keyword in % makes LIKE match it anywhere in WaybillId. For
                // example, "123" matches "A1234". A % or _ typed by the user acts as an SQL
                // wildcard.
                builder.where(StorageScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                // The window is applied only to uploaded records and only when both bounds are
                // present; one null date disables it. Dates become epoch milliseconds and both
                // ends are inclusive, so start 1000 and end 5000 keep UploadTime values 1000
                // through 5000.
                builder.where(StorageScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{StorageScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            // count() runs before limit and offset are set, so the Page gets the total of all
            // matching rows rather than the size of this slice. That total is what lets the view
            // tell whether more pages exist.
            Page page = new Page<>((int) builder.count());
            // Offset is a page number starting at 1 and is converted into rows to skip. For page 3
            // with limit 20, 40 rows are skipped and rows 41–60 are returned; page 1 skips none.
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            // One Page is emitted per call. The consumer casts it back from the untyped Observable
            // value before handing it to querySuccess.
            subscriber.onNext(page);
        }), storageScanBillCodes -> getCallback().querySuccess((IPage) storageScanBillCodes));
    }

    /**
     * Same as queryStorage except it keeps only records with IsProtocol equal to 1. Under SQL
     * rules a row whose IsProtocol is NULL fails both eq(1) and notEq(1), so it is listed by
     * neither method.
     */
    public void queryCustomerStorage(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        // As in queryStorage, the query and login lookup run when subscribed, and the result is
        // emitted as a single Page.
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getStorageScanBillCodeDao().queryBuilder().
                    where(StorageScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()), StorageScanBillCodeDao.Properties.IsProtocol.eq(1)
                            , StorageScanBillCodeDao.Properties.HasDelete.eq(false)})
                    .orderDesc(StorageScanBillCodeDao.Properties.UploadTime, StorageScanBillCodeDao.Properties.ScanTime);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.where(StorageScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(StorageScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{StorageScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), storageScanBillCodes -> getCallback().querySuccess((IPage) storageScanBillCodes));
    }

    /**
     * Pages arrival-scan records with ScanTypeCode 92. The rest of the query matches
     * queryArrialCenter and queryArrialLEVEL2, which differ only in that code (90 and 91). A
     * record therefore appears under exactly one of the three.
     */
    public void queryArrial(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getArrialScanBillCodeDao().queryBuilder()
                    .where(ArrialScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()), ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(92)
                            , ArrialScanBillCodeDao.Properties.HasDelete.eq(false)})
                    .orderDesc(ArrialScanBillCodeDao.Properties.UploadTime, ArrialScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // whereOr adds one condition: WaybillId OR PackageNumber contains the keyword. It
                // is ANDed with the earlier filters, so the search never widens past this user's
                // undeleted records. The empty array fills the varargs slot for extra OR terms.
                builder.whereOr(ArrialScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), ArrialScanBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                // Same inclusive upload-time window as in queryStorage, used only for uploaded
                // records with both dates given and no keyword.
                builder.where(ArrialScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{ArrialScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            // Total count first, then the slice; changing this order would make the total equal
            // the page size.
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), arrialScanBillCodes -> getCallback().querySuccess((IPage) arrialScanBillCodes));
    }

    /**
     * Arrival records with ScanTypeCode 90; otherwise identical to queryArrial, including the
     * keyword match on waybill or package number.
     */
    public void queryArrialCenter(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getArrialScanBillCodeDao().queryBuilder()
                    .where(ArrialScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()), ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(90)
                            , ArrialScanBillCodeDao.Properties.HasDelete.eq(false)})
                    .orderDesc(ArrialScanBillCodeDao.Properties.UploadTime, ArrialScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Keyword matches either WaybillId or PackageNumber; this OR group is ANDed with
                // the user, type-code and deletion filters.
                builder.whereOr(ArrialScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), ArrialScanBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(ArrialScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{ArrialScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), arrialScanBillCodes -> getCallback().querySuccess((IPage) arrialScanBillCodes));
    }

    /**
     * Arrival records with ScanTypeCode 91; otherwise identical to queryArrial.
     */
    public void queryArrialLEVEL2(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getArrialScanBillCodeDao().queryBuilder()
                    .where(ArrialScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()), ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(91)
                            , ArrialScanBillCodeDao.Properties.HasDelete.eq(false)})
                    .orderDesc(ArrialScanBillCodeDao.Properties.UploadTime, ArrialScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.whereOr(ArrialScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), ArrialScanBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(ArrialScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{ArrialScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), arrialScanBillCodes -> getCallback().querySuccess((IPage) arrialScanBillCodes));
    }

    /**
     * Pages send-goods records for the current user. The keyword is matched against WaybillId
     * only, so package numbers are not searchable here.
     */
    public void querySendGoods(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            // Filters on upload state, user id and HasDelete false. Ties on UploadTime are ordered
            // by descending Id, so of two records with the same upload time the one with the
            // larger Id comes first.
            QueryBuilder builder = daoSession.getSendGoodsBillCodeDao().queryBuilder().
                    where(SendGoodsBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{SendGoodsBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , SendGoodsBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(SendGoodsBillCodeDao.Properties.UploadTime, SendGoodsBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                builder.where(SendGoodsBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(SendGoodsBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{SendGoodsBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            // The total is taken from the fully filtered builder before paging, like in every
            // DAO-backed method here.
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), sendGoodsBillCodes -> getCallback().querySuccess((IPage) sendGoodsBillCodes));
    }

    /**
     * Pages unpacking records. The keyword may match waybill or package number, and the consumer
     * casts the emitted value to Page instead of IPage.
     */
    public void queryUnPack(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getUnPackingScanBillCodeDao().queryBuilder()
                    .where(UnPackingScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{UnPackingScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , UnPackingScanBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(UnPackingScanBillCodeDao.Properties.UploadTime, UnPackingScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // One OR condition over WaybillId and PackageNumber, ANDed with the user and
                // deletion filters.
                builder.whereOr(UnPackingScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), UnPackingScanBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(UnPackingScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{UnPackingScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), unPackingScanBillCodes -> getCallback().querySuccess((Page) unPackingScanBillCodes));
    }

    /**
     * Pages packing records for the current user. The keyword is matched against either WaybillId
     * or PackageNumber.
     */
    public void queryPack(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getPackScanBillCodeDao().queryBuilder().
                    where(PackScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{PackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()),
                            PackScanBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(PackScanBillCodeDao.Properties.UploadTime, PackScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // The OR group keeps a record if either column contains the keyword; all base
                // filters still apply.
                builder.whereOr(PackScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), PackScanBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(PackScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{PackScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), packScanBillCodes -> getCallback().querySuccess((IPage) packScanBillCodes));
    }

    /**
     * Pages unloading records. The keyword is matched against WaybillId only.
     */
    public void queryUnload(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getUnloadBillCodeDao().queryBuilder().
                    where(UnloadBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{UnloadBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , UnloadBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(UnloadBillCodeDao.Properties.UploadTime, UnloadBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on WaybillId; the date range is ignored while a keyword is
                // present.
                builder.where(UnloadBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(UnloadBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{UnloadBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), unloadBillCodes -> getCallback().querySuccess((IPage) unloadBillCodes));
    }

    /**
     * Pages loading (entruck) records. The keyword may match waybill or package number; the result
     * is cast to Page before the callback.
     */
    public void queryEntruck(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getEnTruckingBillCodeDao().queryBuilder().
                    where(EnTruckingBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{EnTruckingBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()),
                            EnTruckingBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(EnTruckingBillCodeDao.Properties.UploadTime, EnTruckingBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // OR over WaybillId and PackageNumber, ANDed with the user and not-deleted
                // conditions.
                builder.whereOr(EnTruckingBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), EnTruckingBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(EnTruckingBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{EnTruckingBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), enTruckingBillCodes -> getCallback().querySuccess((Page) enTruckingBillCodes));
    }

    /**
     * Pages delivery-scan records for the current user, with keyword search on WaybillId only.
     */
    public void queryDelivery(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getDeliveryScanBillCodeDao().queryBuilder().
                    where(DeliveryScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{DeliveryScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , DeliveryScanBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(DeliveryScanBillCodeDao.Properties.UploadTime, DeliveryScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring search on WaybillId; an empty or null keyword falls through to the
                // date-window branch.
                builder.where(DeliveryScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(DeliveryScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{DeliveryScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), deliveryScanBillCodes -> getCallback().querySuccess((IPage) deliveryScanBillCodes));
    }

    /**
     * Takes no DaoSession because the data comes from the question-module service. The service
     * result is passed to querySuccess directly on the calling thread, without going through
     * subscribe.
     */
    public void queryProblem(int offset, int limit, int isSuccess, Date startDate, Date endDate, String keyWord) {
        // The service is looked up by key and cast to its implementation class; the cast only
        // succeeds if that implementation is registered under the key.
        QuestionModuleProtocolImpl service = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        // Page number and limit are turned into rows to skip, as in the DAO-backed methods: page 2
        // of 10 skips 10. The service gets the uploaded flag and both dates unchanged, so it
        // decides how nulls and the keyword combine.
        getCallback().querySuccess(service.queryScanQuestion(keyWord, (offset - 1) * limit, limit, isSuccess == 1, false, startDate, endDate));
    }

    /**
     * Like queryProblem, but asks the same question-module service for retention records; the
     * result also skips subscribe.
     */
    public void queryRentention(int offset, int limit, int isSuccess, Date startDate, Date endDate, String keyWord) {
        QuestionModuleProtocolImpl service = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        // Same argument order as in queryProblem: keyword, rows to skip, limit, uploaded flag,
        // false, then the two dates.
        getCallback().querySuccess(service.queryScanRetention(keyWord, (offset - 1) * limit, limit, isSuccess == 1, false, startDate, endDate));
    }

    /**
     * Pages sending-side loading records. The keyword may match waybill or package number.
     */
    public void queryEntruckSend(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getEnTruckingSendBillCodeDao().queryBuilder().
                    where(EnTruckingSendBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{EnTruckingSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(EnTruckingSendBillCodeDao.Properties.UploadTime, EnTruckingSendBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // OR over WaybillId and PackageNumber, ANDed with the base filters.
                builder.whereOr(EnTruckingSendBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), EnTruckingSendBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(EnTruckingSendBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{EnTruckingSendBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), enTruckingSendBillCodes -> getCallback().querySuccess((IPage) enTruckingSendBillCodes));
    }

    /**
     * Pages unload-arrival records for the current user, searchable by waybill or package number.
     */
    public void queryUnloadArrial(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getUnloadArrialBillCodeDao().queryBuilder().
                    where(UnloadArrialBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{UnloadArrialBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , UnloadArrialBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(UnloadArrialBillCodeDao.Properties.UploadTime, UnloadArrialBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // A match on either column keeps the record, provided the user, upload and
                // deletion filters also hold.
                builder.whereOr(UnloadArrialBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), UnloadArrialBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(UnloadArrialBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{UnloadArrialBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), unloadArrialBillCodes -> getCallback().querySuccess((IPage) unloadArrialBillCodes));
    }

    /**
     * Pages seal-up send-car records. The keyword is matched against CarSignNumber instead of a
     * waybill field.
     */
    public void querySealUpCar(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getSealUpSendCarCodeDao().queryBuilder().
                    where(SealUpSendCarCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{SealUpSendCarCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , SealUpSendCarCodeDao.Properties.HasDelete.eq(false)}).orderDesc(SealUpSendCarCodeDao.Properties.UploadTime, SealUpSendCarCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on CarSignNumber only.
                builder.where(SealUpSendCarCodeDao.Properties.CarSignNumber.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(SealUpSendCarCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{SealUpSendCarCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), sealUpSendCarCodes -> getCallback().querySuccess((IPage) sealUpSendCarCodes));
    }

    /**
     * Pages untie-car records. Like querySealUpCar, the keyword is searched in CarSignNumber.
     */
    public void queryUntie(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getUntieCarCodeDao().queryBuilder().
                    where(UntieCarCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{UntieCarCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , UntieCarCodeDao.Properties.HasDelete.eq(false)}).orderDesc(UntieCarCodeDao.Properties.UploadTime, UntieCarCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on CarSignNumber; no waybill or package search is offered here.
                builder.where(UntieCarCodeDao.Properties.CarSignNumber.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(UntieCarCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{UntieCarCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), untieCarCodes -> getCallback().querySuccess((IPage) untieCarCodes));
    }

    /**
     * Delegates to the service registered as "INTERCEPT_DATA" and returns its result through the
     * callback on the calling thread. Its queryComplete call takes one fewer boolean than the
     * question-module calls.
     */
    public void queryIntercept(int offset, int limit, int isSuccess, Date startDate, Date endDate, String keyWord) {
        InterceptProtocolImpl service = (InterceptProtocolImpl) AppSystemService.getService("INTERCEPT_DATA");
        // Argument order: keyword, rows to skip computed from the 1-based page, limit, uploaded
        // flag, then the date bounds.
        getCallback().querySuccess(service.queryComplete(keyWord, (offset - 1) * limit, limit, isSuccess == 1, startDate, endDate));
    }

    /**
     * Delegates to the service registered as "MESSAGE" and hands its queryAll result straight to
     * the callback, bypassing subscribe.
     */
    public void queryCollectionScan(int offset, int limit, int isSuccess, Date startDate, Date endDate,
                                    String keyWord) {
        MessageProtocolImpl service = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");
        // The skip is computed the same way as everywhere else: page 4 with limit 15 skips 45
        // rows.
        getCallback().querySuccess(service.queryAll(keyWord, (offset - 1) * limit,
                limit, isSuccess == 1, false, startDate, endDate));
    }

    /**
     * Pages complete-vehicle records. The keyword is matched against TaskCode instead of a waybill
     * number.
     */
    public void queryCompleteVehicle(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getCompleteVehicleCodeDao().queryBuilder().
                    where(CompleteVehicleCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{CompleteVehicleCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , CompleteVehicleCodeDao.Properties.HasDelete.eq(false)}).orderDesc(CompleteVehicleCodeDao.Properties.UploadTime, CompleteVehicleCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on TaskCode only.
                builder.where(CompleteVehicleCodeDao.Properties.TaskCode.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(CompleteVehicleCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{CompleteVehicleCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), completeVehicleCodes -> getCallback().querySuccess((IPage) completeVehicleCodes));
    }

    /**
     * Pages one-package records, with keyword search on PackageNumber only.
     */
    public void queryOnePackage(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getOnePackageCodeDao().queryBuilder().
                    where(OnePackageCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{OnePackageCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , OnePackageCodeDao.Properties.HasDelete.eq(false)}).orderDesc(OnePackageCodeDao.Properties.UploadTime, OnePackageCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on PackageNumber; waybill ids are not searched here.
                builder.where(OnePackageCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(OnePackageCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{OnePackageCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), onePackageCodes -> getCallback().querySuccess((IPage) onePackageCodes));
    }

    /**
     * Pages records from SRJScanBillCodeDao for the current user, searchable by WaybillId.
     */
    public void querySRJ(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getSRJScanBillCodeDao().queryBuilder().
                    where(SRJScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{SRJScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , SRJScanBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(SRJScanBillCodeDao.Properties.UploadTime, SRJScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on WaybillId only.
                builder.where(SRJScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(SRJScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{SRJScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), srjScanBillCodes -> getCallback().querySuccess((IPage) srjScanBillCodes));
    }

    /**
     * Pages records from SRFScanBillCodeDao, built the same way as querySRJ.
     */
    public void querySRF(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getSRFScanBillCodeDao().queryBuilder()
                    .where(SRFScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{SRFScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , SRFScanBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(SRFScanBillCodeDao.Properties.UploadTime, SRFScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on WaybillId only.
                builder.where(SRFScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(SRFScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{SRFScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), srfScanBillCodes -> getCallback().querySuccess((IPage) srfScanBillCodes));
    }

    /**
     * Pages records from DPYTBillCodeDao for the current user, with keyword search on WaybillId.
     */
    public void queryDPYT(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getDPYTBillCodeDao().queryBuilder().
                    where(DPYTBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{DPYTBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , DPYTBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(DPYTBillCodeDao.Properties.UploadTime, DPYTBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on WaybillId; the date window applies only when this branch is
                // not taken.
                builder.where(DPYTBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(DPYTBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{DPYTBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), dpythBillCodes -> getCallback().querySuccess((IPage) dpythBillCodes));
    }

    /**
     * Pages records from DCDKBillCodeDao, filtered and paged like querySRJ.
     */
    public void queryDCDK(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getDCDKBillCodeDao().queryBuilder().
                    where(DCDKBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{DCDKBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , DCDKBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(DCDKBillCodeDao.Properties.UploadTime, DCDKBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on WaybillId only.
                builder.where(DCDKBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(DCDKBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{DCDKBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), dcdkBillCodes -> getCallback().querySuccess((IPage) dcdkBillCodes));
    }

    /**
     * Pages sign-scan records. Ownership is matched on StaffNo from LoginManager rather than the
     * user id, so it is the only DAO-backed query here that does not filter by UserId.
     */
    public void queryReturnSign(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            // StaffNo equal to the logged-in staff number replaces the UserId condition; upload
            // state and deletion are filtered as in the other queries.
            QueryBuilder builder = daoSession.getSignScanBillCodeDao().queryBuilder().
                    where(SignScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{SignScanBillCodeDao.Properties.StaffNo.eq(LoginManager.get().getStaffNo())
                            , SignScanBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(SignScanBillCodeDao.Properties.UploadTime, SignScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on WaybillId only.
                builder.where(SignScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(SignScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{SignScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), signScanBillCodes -> getCallback().querySuccess((IPage) signScanBillCodes));
    }

    /**
     * Pages records from DFYTSendBillCodeDao. The keyword may match waybill or package number.
     */
    public void queryDFYT(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getDFYTSendBillCodeDao().queryBuilder().
                    where(DFYTSendBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{DFYTSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , DFYTSendBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(DFYTSendBillCodeDao.Properties.UploadTime, DFYTSendBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // OR over WaybillId and PackageNumber, ANDed with the base filters.
                builder.whereOr(DFYTSendBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), DFYTSendBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(DFYTSendBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{DFYTSendBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), dfytSendBillCodes -> getCallback().querySuccess((IPage) dfytSendBillCodes));
    }

    /**
     * Pages cycle-pack scan records for the current user, searchable by waybill or package number.
     */
    public void queryCyclePack(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getCyclePackScanBillCodeDao().queryBuilder().
                    where(CyclePackScanBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{CyclePackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , CyclePackScanBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(CyclePackScanBillCodeDao.Properties.UploadTime, CyclePackScanBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // A match on either column keeps the record, within this user's undeleted rows.
                builder.whereOr(CyclePackScanBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), CyclePackScanBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(CyclePackScanBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{CyclePackScanBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), cyclePackScanBillCodes -> getCallback().querySuccess((IPage) cyclePackScanBillCodes));
    }

    /**
     * Pages aviation records of the given aviationType only. The caller chooses the type, so each
     * type is listed separately under the same user and upload filters.
     */
    public void queryAviation(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord, int aviationType) {
        subscribe(Observable.create(subscriber -> {
            // aviationType is one more AND condition beside upload state, user id and HasDelete
            // false.
            QueryBuilder builder = daoSession.getAviationBillCodeDao().queryBuilder().
                    where(AviationBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()),
                            AviationBillCodeDao.Properties.AviationType.eq(aviationType), AviationBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(AviationBillCodeDao.Properties.UploadTime, AviationBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // OR over WaybillId and PackageNumber, applied on top of the type filter.
                builder.whereOr(AviationBillCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), AviationBillCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(AviationBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{AviationBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), aviationBillCodes -> getCallback().querySuccess((IPage) aviationBillCodes));
    }

    /**
     * Pages cycle-pack allocation records. The keyword is matched against TransferCode.
     */
    public void queryCyclePackAllocation(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getCyclePackAllocationBillCodeDao().queryBuilder().
                    where(CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{CyclePackAllocationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , CyclePackAllocationBillCodeDao.Properties.HasDelete.eq(false)}).orderDesc(CyclePackAllocationBillCodeDao.Properties.UploadTime, CyclePackAllocationBillCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on TransferCode only.
                builder.where(CyclePackAllocationBillCodeDao.Properties.TransferCode.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(CyclePackAllocationBillCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{CyclePackAllocationBillCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), cyclePackAllocationBillCodes -> getCallback().querySuccess((IPage) cyclePackAllocationBillCodes));
    }

    /**
     * Pages arrival-to-sign records for the current user, searchable by waybill or package number.
     */
    public void queryArrialToSign(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            QueryBuilder builder = daoSession.getArriavalToSignCodeDao().queryBuilder().
                    where(ArriavalToSignCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{ArriavalToSignCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            , ArriavalToSignCodeDao.Properties.HasDelete.eq(false)}).orderDesc(ArriavalToSignCodeDao.Properties.UploadTime, ArriavalToSignCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // OR over WaybillId and PackageNumber, ANDed with the user and deletion filters.
                builder.whereOr(ArriavalToSignCodeDao.Properties.WaybillId.like("%" + keyWord + "%"), ArriavalToSignCodeDao.Properties.PackageNumber.like("%" + keyWord + "%"), new WhereCondition[0]);
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(ArriavalToSignCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{ArriavalToSignCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            subscriber.onNext(page);
        }), arriavalToSignCodes -> getCallback().querySuccess((IPage) arriavalToSignCodes));
    }

    /**
     * Pages inventory records for the current user. This is the one query here that ends up
     * returning an empty list for not-uploaded records.
     */
    public void queryInventory(int offset, int limit, int isSuccess, DaoSession daoSession, Date startDate, Date endDate, String keyWord) {
        subscribe(Observable.create(subscriber -> {
            // No HasDelete condition is added, so rows are kept whatever their deletion flag; only
            // upload state and user id filter the table.
            QueryBuilder builder = daoSession.getInventoryCodeDao().queryBuilder().
                    where(InventoryCodeDao.Properties.HasUpload.eq(isSuccess == 1), new WhereCondition[]{InventoryCodeDao.Properties.UserId.eq(LoginManager.get().getId())})
                    .orderDesc(InventoryCodeDao.Properties.UploadTime, InventoryCodeDao.Properties.Id);
            if (!TextUtils.isEmpty(keyWord)) {
                // Substring match on WaybillId only.
                builder.where(InventoryCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
            } else if (isSuccess == 1 && (startDate != null && endDate != null)) {
                builder.where(InventoryCodeDao.Properties.UploadTime.ge(startDate.getTime()), new WhereCondition[]{InventoryCodeDao.Properties.UploadTime.le(endDate.getTime())});
            }
            // The count comes from the full filtered query, so it is kept even when the list is
            // emptied below.
            Page page = new Page<>((int) builder.count());
            page.setPageList(builder.limit(limit).offset((offset - 1) * limit).list());
            // Records not yet uploaded are counted but not listed
            if (isSuccess == 0) {
                // Only isSuccess 0 triggers this. The slice has already been queried, but a fresh
                // empty list replaces it, so the view gets a total with no rows.
                page.setPageList(new ArrayList<>());
            }
            subscriber.onNext(page);
        }), inventoryCodes -> getCallback().querySuccess((IPage) inventoryCodes));
    }

}
