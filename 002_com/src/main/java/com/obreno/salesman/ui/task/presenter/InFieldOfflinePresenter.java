/*
 * Counts scan records stored on the device that are still waiting to be uploaded for the logged-in
 * user, for an in-field offline screen. load walks a list of screen modules and looks up each
 * known query type with findByModuleType. For each type found it writes a count into that item's
 * num field and adds it to a running total; the count comes from a greenDAO query or, for some
 * types, from the question or message service. It then emits the total and the same list, delayed
 * by 200 ms, and hands both to the view callback. getTotalCount runs the same kinds of queries for
 * every category without a module list and returns the sum directly.
 */
package com.obreno.salesman.ui.task.presenter;

import android.app.Activity;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.greendao.bean.AviationBillCode;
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
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.IQuestionModuleProtocol;
import com.obreno.salesman.ui.main.model.Module;
import com.obreno.salesman.ui.task.model.InfieldOfflineQueryItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Presenter for an InfieldOfflineInterface view. Results of load reach the view only through
 * getCallback(), never as return values.
 */
public class InFieldOfflinePresenter extends BasePresenter<InfieldOfflineInterface> {

  /**
   * Service lookups happen once, when the presenter is built, through the AppSystemService
   * registry by string key. Each cast assumes the key is registered with that exact interface or
   * class. This service supplies the problem-item and retention counts, which have no DAO query in
   * this class.
   */
  private final IQuestionModuleProtocol questionModuleProtocol = (IQuestionModuleProtocol) AppSystemService.getService("QUESTION_MODULE_SERVICE");

  /**
   * Used only for the count of collection records not yet uploaded, in both load and
   * getTotalCount.
   */
  private MessageProtocolImpl messageProtocol = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");

  private final IInterceptProtocol interceptProtocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");


  /**
   * Activity and callback go straight to BasePresenter; this class keeps no other constructor
   * state.
   */
  public InFieldOfflinePresenter(Activity context, InfieldOfflineInterface callback) {
    super(context, callback);
  }

  /**
   * moduleList must contain only InfieldOfflineQueryItem instances, because findByModuleType casts
   * every element it reads. The items are changed in place, and the same list object is sent back
   * to the view. An item whose queryType matches none of the types below keeps whatever num it
   * already had and adds nothing to the total.
   */
  public void load(List<Module> moduleList) {
    // The whole counting pass runs inside the OnSubscribe body, so nothing is queried until
    // subscribe attaches the Action1. The delay operator then holds the single emission for 200 ms
    // before the Action1 receives it.
    subscribe(Observable.create(new Observable.OnSubscribe<Object[]>() {
      @Override
      public void call(Subscriber<? super Object[]> subscriber) {
        // The session and the login identity are read on every pass. The counts therefore reflect
        // whichever user is logged in when the pass runs, not when the presenter was built.
        DaoSession session = AppApplication.get().getDaoSession();
        // Running total across every matched module. It is a long so it can take the long results
        // of greenDAO count() without narrowing.
        long count = 0;

        // Each block below follows one pattern. It finds the item for a type string and, only if
        // the list has it, counts rows that are not uploaded, not deleted and owned by the current
        // user id. It stores that number in num and adds it to count. A type missing from the list
        // costs no query at all.
        InfieldOfflineQueryItem customer = findByModuleType(moduleList, "customer");
        // 入库(客户带货)
        if (customer != null) {
          // The storage table feeds two modules. This one takes rows with IsProtocol 1 and the
          // next takes IsProtocol 0, so a row is counted by at most one of them. Rows with any
          // other IsProtocol value are counted by neither.
          customer.num = session.getStorageScanBillCodeDao().queryBuilder()
              .where(
                  StorageScanBillCodeDao.Properties.HasUpload.eq(false),
                  StorageScanBillCodeDao.Properties.IsProtocol.eq(1),
                  StorageScanBillCodeDao.Properties.HasDelete.eq(false),
                  StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          // count grows only for modules present in the list. Example: customer with 4 pending
          // rows and storange with 2 leave count at 6 after the second block.
          count = count + customer.num;
        }

        InfieldOfflineQueryItem storange = findByModuleType(moduleList, "storange");
        // 入库(本网点揽件)
        if (storange != null) {
          storange.num = session.getStorageScanBillCodeDao().queryBuilder()
              .where(
                  StorageScanBillCodeDao.Properties.HasUpload.eq(false),
                  StorageScanBillCodeDao.Properties.IsProtocol.eq(0),
                  StorageScanBillCodeDao.Properties.HasDelete.eq(false),
                  StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + storange.num;

        }

        // Same three filters with no extra condition. The send-goods, pack, unpacking and similar
        // modules below differ from this one only by the table they read.
        InfieldOfflineQueryItem deliveryScan = findByModuleType(moduleList, "deliveryscan");
        if (deliveryScan != null) {
          deliveryScan.num = session.getDeliveryScanBillCodeDao().queryBuilder()
              .where(
                  DeliveryScanBillCodeDao.Properties.HasUpload.eq(false),
                  DeliveryScanBillCodeDao.Properties.HasDelete.eq(false),
                  DeliveryScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + deliveryScan.num;

        }
        //到港签收二级分拣
        InfieldOfflineQueryItem arrival2 = findByModuleType(moduleList, "arrival_level2");
        if (arrival2 != null) {
          // The arrival table is split three ways by ScanTypeCode: 91 here, 90 for arrival_center
          // and 92 for arrial. The three values are disjoint, so one row cannot be added twice. A
          // row with any other code is never counted.
          arrival2.num = session.getArrialScanBillCodeDao().queryBuilder()
              .where(
                  ArrialScanBillCodeDao.Properties.HasUpload.eq(false),
                  ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(91),
                  ArrialScanBillCodeDao.Properties.HasDelete.eq(false),
                  ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + arrival2.num;

        }
        //到港签收中心分拣
        InfieldOfflineQueryItem arrivalCenter = findByModuleType(moduleList, "arrival_center");
        // Example: pending rows with codes 90, 90, 91 and 92 for this user give arrival_center 2
        // and give arrival_level2 and arrial 1 each. Together the three blocks raise count by 4.
        if (arrivalCenter != null) {
          arrivalCenter.num = session.getArrialScanBillCodeDao().queryBuilder()
              .where(
                  ArrialScanBillCodeDao.Properties.HasUpload.eq(false),
                  ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(90),
                  ArrialScanBillCodeDao.Properties.HasDelete.eq(false),
                  ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + arrivalCenter.num;
        }
        //到港签收落地配
        InfieldOfflineQueryItem arrial = findByModuleType(moduleList, "arrial");
        if (arrial != null) {
          arrial.num = session.getArrialScanBillCodeDao().queryBuilder()
              .where(
                  ArrialScanBillCodeDao.Properties.HasUpload.eq(false),
                  ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(92),
                  ArrialScanBillCodeDao.Properties.HasDelete.eq(false),
                  ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + arrial.num;
        }

        InfieldOfflineQueryItem sendGoods = findByModuleType(moduleList, "sendgoods");
        if (sendGoods != null) {
          // Counts the send-goods table with the shared not-uploaded, not-deleted and user-id
          // filters only.
          sendGoods.num = session.getSendGoodsBillCodeDao().queryBuilder()
              .where(
                  SendGoodsBillCodeDao.Properties.HasUpload.eq(false),
                  SendGoodsBillCodeDao.Properties.HasDelete.eq(false),
                  SendGoodsBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + sendGoods.num;

        }

        InfieldOfflineQueryItem pack = findByModuleType(moduleList, "pack");
        if (pack != null) {
          // The pack and unpacking modules read separate tables, so a package scanned in both
          // flows is counted once in each.
          pack.num = session.getPackScanBillCodeDao().queryBuilder()
              .where(
                  PackScanBillCodeDao.Properties.HasUpload.eq(false),
                  PackScanBillCodeDao.Properties.HasDelete.eq(false),
                  PackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + pack.num;

        }

        InfieldOfflineQueryItem unpacking = findByModuleType(moduleList, "unpacking");
        if (unpacking != null) {
          unpacking.num = session.getUnPackingScanBillCodeDao().queryBuilder()
              .where(
                  UnPackingScanBillCodeDao.Properties.HasUpload.eq(false),
                  UnPackingScanBillCodeDao.Properties.HasDelete.eq(false),
                  UnPackingScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + unpacking.num;

        }

        // entrucking_send and the later entrucking module read different tables
        // (EnTruckingSendBillCode and EnTruckingBillCode), so their counts are independent.
        InfieldOfflineQueryItem entruckingSend = findByModuleType(moduleList, "entrucking_send");
        if (entruckingSend != null) {
          entruckingSend.num = session.getEnTruckingSendBillCodeDao().queryBuilder()
              .where(
                  EnTruckingSendBillCodeDao.Properties.HasUpload.eq(false),
                  EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false),
                  EnTruckingSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + entruckingSend.num;

        }

        InfieldOfflineQueryItem sealUp = findByModuleType(moduleList, "seal_up_car");
        if (sealUp != null) {
          // The seal-up and untie counts come from two distinct car-code tables, each filtered
          // only by the three shared conditions.
          sealUp.num = session.getSealUpSendCarCodeDao().queryBuilder()
              .where(
                  SealUpSendCarCodeDao.Properties.HasUpload.eq(false),
                  SealUpSendCarCodeDao.Properties.HasDelete.eq(false),
                  SealUpSendCarCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + sealUp.num;
        }

        InfieldOfflineQueryItem untie = findByModuleType(moduleList, "untie");
        if (untie != null) {
          untie.num = session.getUntieCarCodeDao().queryBuilder()
              .where(
                  UntieCarCodeDao.Properties.HasUpload.eq(false),
                  UntieCarCodeDao.Properties.HasDelete.eq(false),
                  UntieCarCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + untie.num;

        }

        InfieldOfflineQueryItem unloadArrial = findByModuleType(moduleList, "unload_arrial");
        if (unloadArrial != null) {
          // unload_arrial and the later unload module likewise read distinct tables, so one
          // module's rows never appear in the other's count.
          unloadArrial.num = session.getUnloadArrialBillCodeDao().queryBuilder()
              .where(
                  UnloadArrialBillCodeDao.Properties.HasUpload.eq(false),
                  UnloadArrialBillCodeDao.Properties.HasDelete.eq(false),
                  UnloadArrialBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + unloadArrial.num;

        }

        InfieldOfflineQueryItem entrucking = findByModuleType(moduleList, "entrucking");
        if (entrucking != null) {
          entrucking.num = session.getEnTruckingBillCodeDao().queryBuilder()
              .where(
                  EnTruckingBillCodeDao.Properties.HasUpload.eq(false),
                  EnTruckingBillCodeDao.Properties.HasDelete.eq(false),
                  EnTruckingBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + entrucking.num;

        }

        InfieldOfflineQueryItem unload = findByModuleType(moduleList, "unload");
        if (unload != null) {
          unload.num = session.getUnloadBillCodeDao().queryBuilder()
              .where(
                  UnloadBillCodeDao.Properties.HasUpload.eq(false),
                  UnloadBillCodeDao.Properties.HasDelete.eq(false),
                  UnloadBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + unload.num;

        }
        //业务 整车
        InfieldOfflineQueryItem completeVehicle = findByModuleType(moduleList, " complete_vehicle");
        if (completeVehicle != null) {
          completeVehicle.num = session.getCompleteVehicleCodeDao().queryBuilder()
              .where(
                  CompleteVehicleCodeDao.Properties.HasUpload.eq(false),
                  CompleteVehicleCodeDao.Properties.HasDelete.eq(false),
                  CompleteVehicleCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + completeVehicle.num;
        }
        //一单包
        InfieldOfflineQueryItem onePackage = findByModuleType(moduleList, "one_package");
        if (onePackage != null) {
          // Counts the one-package table with the three shared filters.
          onePackage.num = session.getOnePackageCodeDao().queryBuilder()
              .where(
                  OnePackageCodeDao.Properties.HasUpload.eq(false),
                  OnePackageCodeDao.Properties.HasDelete.eq(false),
                  OnePackageCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + onePackage.num;
        }
        // 问题件
        InfieldOfflineQueryItem problem = findByModuleType(moduleList, "problemscan");
        if (problem != null) {
          // Problem items and the retention items below come from the question service instead of
          // a local DAO. Their counts follow that service's own rules, not the user-id condition
          // used by the table queries here.
          problem.num = questionModuleProtocol.getScanUnUploadQuestionCount();
          count = count + problem.num;
        }

        InfieldOfflineQueryItem zhiScan = findByModuleType(moduleList, "zhiscan");
        if (zhiScan != null) {
          zhiScan.num = questionModuleProtocol.getScanUnUploadRetentionCount();
          count = count + zhiScan.num;
        }

        InfieldOfflineQueryItem collection = findByModuleType(moduleList, "collection_scan");
        if (collection != null) {
          // Collection records are counted by the message service, so this block needs no DAO
          // session.
          collection.num = messageProtocol.getCollectionNoUploadCount();
          count = count + collection.num;
        }
        //周转筐-收入件
        InfieldOfflineQueryItem srj = findByModuleType(moduleList, "srj");
        if (srj != null) {
          // srj and the srf, dpyt and dcdk blocks after it each repeat the three-filter query on
          // their own table. None adds a type or code condition.
          srj.num = session.getSRJScanBillCodeDao().queryBuilder()
              .where(
                  SRJScanBillCodeDao.Properties.HasUpload.eq(false),
                  SRJScanBillCodeDao.Properties.HasDelete.eq(false),
                  SRJScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + srj.num;
        }
        InfieldOfflineQueryItem srf = findByModuleType(moduleList, "srf");
        if (srf != null) {
          srf.num = session.getSRFScanBillCodeDao().queryBuilder()
              .where(
                  SRFScanBillCodeDao.Properties.HasUpload.eq(false),
                  SRFScanBillCodeDao.Properties.HasDelete.eq(false),
                  SRFScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + srf.num;
        }
        InfieldOfflineQueryItem dpyt = findByModuleType(moduleList, "dpyt");
        if (dpyt != null) {
          dpyt.num = session.getDPYTBillCodeDao().queryBuilder()
              .where(
                  DPYTBillCodeDao.Properties.HasUpload.eq(false),
                  DPYTBillCodeDao.Properties.HasDelete.eq(false),
                  DPYTBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + dpyt.num;
        }
        InfieldOfflineQueryItem dcdk = findByModuleType(moduleList, "dcdk");
        if (dcdk != null) {
          dcdk.num = session.getDCDKBillCodeDao().queryBuilder()
              .where(
                  DCDKBillCodeDao.Properties.HasUpload.eq(false),
                  DCDKBillCodeDao.Properties.HasDelete.eq(false),
                  DCDKBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + dcdk.num;
        }
        //回单
        InfieldOfflineQueryItem returnScan = findByModuleType(moduleList, "returnscan");
        if (returnScan != null) {
          // Return scans match on the staff number from LoginManager instead of the user id. This
          // count therefore follows the staff number, and getTotalCount applies the same rule.
          returnScan.num = session.getSignScanBillCodeDao().queryBuilder()
              .where(
                  SignScanBillCodeDao.Properties.HasUpload.eq(false),
                  SignScanBillCodeDao.Properties.HasDelete.eq(false),
                  SignScanBillCodeDao.Properties.StaffNo.eq(LoginManager.get().getStaffNo()))
              .count();
          count = count + returnScan.num;
        }
        //电发一体
        InfieldOfflineQueryItem dfyt = findByModuleType(moduleList, "dfyt");
        if (dfyt != null) {
          // Counts the dfyt send table with the three shared filters.
          dfyt.num = session.getDFYTSendBillCodeDao().queryBuilder()
              .where(
                  DFYTSendBillCodeDao.Properties.HasUpload.eq(false),
                  DFYTSendBillCodeDao.Properties.HasDelete.eq(false),
                  DFYTSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + dfyt.num;
        }
        //周转筐到件分拣
        InfieldOfflineQueryItem CyclePack = findByModuleType(moduleList, "cyclepack");
        if (CyclePack != null) {
          // Counts the cycle-pack scan table. The cyclepack_allocation module further down reads a
          // different table.
          CyclePack.num = session.getCyclePackScanBillCodeDao().queryBuilder()
              .where(
                  CyclePackScanBillCodeDao.Properties.HasUpload.eq(false),
                  CyclePackScanBillCodeDao.Properties.HasDelete.eq(false),
                  CyclePackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + CyclePack.num;
        }
        //航空
        InfieldOfflineQueryItem aviationSend = findByModuleType(moduleList, "aviationsend");
        if (aviationSend != null) {
          // The aviation table serves two modules, told apart by AviationType: TYPE_SEND here and
          // TYPE_TO for aviationto. A row of either type is counted by only one of them.
          aviationSend.num = session.getAviationBillCodeDao().queryBuilder()
              .where(
                  AviationBillCodeDao.Properties.HasUpload.eq(false),
                  AviationBillCodeDao.Properties.HasDelete.eq(false),
                  AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_SEND),
                  AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + aviationSend.num;
        }
        InfieldOfflineQueryItem aviationTo = findByModuleType(moduleList, "aviationto");
        if (aviationTo != null) {
          // Example: three pending aviation rows for this user, two TYPE_SEND and one TYPE_TO,
          // give aviationsend 2 and aviationto 1.
          aviationTo.num = session.getAviationBillCodeDao().queryBuilder()
              .where(
                  AviationBillCodeDao.Properties.HasUpload.eq(false),
                  AviationBillCodeDao.Properties.HasDelete.eq(false),
                  AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_TO),
                  AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + aviationTo.num;
        }

        //周转筐调拨
        InfieldOfflineQueryItem CyclePackAllocation = findByModuleType(moduleList, "cyclepack_allocation");
        if (CyclePackAllocation != null) {
          // Counts the cycle-pack allocation table, filtered only by the three shared conditions.
          CyclePackAllocation.num = session.getCyclePackAllocationBillCodeDao().queryBuilder()
              .where(
                  CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(false),
                  CyclePackAllocationBillCodeDao.Properties.HasDelete.eq(false),
                  CyclePackAllocationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
              .count();
          count = count + CyclePackAllocation.num;
        }

        // 到港签收发货
        InfieldOfflineQueryItem arrivalToScan = findByModuleType(moduleList, "arrival_to_scan");
        if (arrivalToScan != null){
          // Arrival-to-scan rows live in their own table, separate from the ArrialScanBillCode
          // table used by the three arrival modules. No row is shared with those counts.
          arrivalToScan.num = session.getArriavalToSignCodeDao().queryBuilder().where(
                  ArriavalToSignCodeDao.Properties.HasUpload.eq(false),
                  ArriavalToSignCodeDao.Properties.HasDelete.eq(false),
                  ArriavalToSignCodeDao.Properties.UserId.eq(LoginManager.get().getId())
          ).count();
          count = count + arrivalToScan.num;
        }

        // Only onNext is called. The total is autoboxed to Long and packed with the list into one
        // array, so a single emission carries both. Example: a list holding only pack and srj
        // items with 3 and 2 pending rows emits {5L, list}.
        subscriber.onNext(new Object[]{count, moduleList});
      }
    }).delay(200, TimeUnit.MILLISECONDS), new Action1<Object>() {
      @Override
      public void call(Object o) {
        // Unpacks the array in the order it was built: index 0 is the boxed total and index 1 is
        // the list whose items now carry fresh num values.
        Object[] objects = (Object[]) o;
        // The total is handed over before the list, and both calls happen in this one callback
        // invocation.
        getCallback().onInfieldOfflineCount((Long) objects[0]);
        getCallback().onInfieldOfflineLoad((List<Module>) objects[1]);
      }
    });

  }

  /**
   * Linear scan that returns the first item whose queryType equals type exactly, or null when none
   * does, which includes an empty list. Matching uses String.equals, so it is case-sensitive. If
   * two items share a queryType, only the earlier one is updated by load.
   */
  private InfieldOfflineQueryItem findByModuleType(List<Module> moduleList, String type) {
    int size = moduleList.size();
    for (int i = 0; i < size; i++) {
      // This cast throws ClassCastException if the list holds a Module that is not an
      // InfieldOfflineQueryItem.
      InfieldOfflineQueryItem module = (InfieldOfflineQueryItem) moduleList.get(i);
      // An item with a null queryType is skipped rather than compared, so it is never matched.
      if (module.queryType != null && module.queryType.equals(type)) {
        return module;
      }
    }
    return null;
  }

  /**
   * 获取离线件总数
   */
  public long getTotalCount() {
    // Sums not-uploaded, not-deleted rows for the current user across every category, with no
    // module list. It runs all queries on the calling thread and returns the total directly, with
    // no delay and no callback.
    DaoSession session = AppApplication.get().getDaoSession();
    long count = 0;

    // 入库(客户带货)
    count = count + session.getStorageScanBillCodeDao().queryBuilder()
        .where(
            StorageScanBillCodeDao.Properties.HasUpload.eq(false),
            StorageScanBillCodeDao.Properties.IsProtocol.eq(1),
            StorageScanBillCodeDao.Properties.HasDelete.eq(false),
            StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 入库(本网点揽件)
    count = count + session.getStorageScanBillCodeDao().queryBuilder()
        .where(
            StorageScanBillCodeDao.Properties.HasUpload.eq(false),
            StorageScanBillCodeDao.Properties.IsProtocol.eq(0),
            StorageScanBillCodeDao.Properties.HasDelete.eq(false),
            StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 短驳装车
    count = count + session.getDeliveryScanBillCodeDao().queryBuilder()
        .where(
            DeliveryScanBillCodeDao.Properties.HasUpload.eq(false),
            DeliveryScanBillCodeDao.Properties.HasDelete.eq(false),
            DeliveryScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 到港签收二级分拣
    count = count + session.getArrialScanBillCodeDao().queryBuilder()
        .where(
            ArrialScanBillCodeDao.Properties.HasUpload.eq(false),
            ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(91),
            ArrialScanBillCodeDao.Properties.HasDelete.eq(false),
            ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 到港签收中心分拣
    count = count + session.getArrialScanBillCodeDao().queryBuilder()
        .where(
            ArrialScanBillCodeDao.Properties.HasUpload.eq(false),
            ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(90),
            ArrialScanBillCodeDao.Properties.HasDelete.eq(false),
            ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 到港签收落地配
    count = count + session.getArrialScanBillCodeDao().queryBuilder()
        .where(
            ArrialScanBillCodeDao.Properties.HasUpload.eq(false),
            ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(92),
            ArrialScanBillCodeDao.Properties.HasDelete.eq(false),
            ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 发货
    count = count + session.getSendGoodsBillCodeDao().queryBuilder()
        .where(
            SendGoodsBillCodeDao.Properties.HasUpload.eq(false),
            SendGoodsBillCodeDao.Properties.HasDelete.eq(false),
            SendGoodsBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 打包
    count = count + session.getPackScanBillCodeDao().queryBuilder()
        .where(
            PackScanBillCodeDao.Properties.HasUpload.eq(false),
            PackScanBillCodeDao.Properties.HasDelete.eq(false),
            PackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 拆包
    count = count + session.getUnPackingScanBillCodeDao().queryBuilder()
        .where(
            UnPackingScanBillCodeDao.Properties.HasUpload.eq(false),
            UnPackingScanBillCodeDao.Properties.HasDelete.eq(false),
            UnPackingScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 装车发出
    count = count + session.getEnTruckingSendBillCodeDao().queryBuilder()
        .where(
            EnTruckingSendBillCodeDao.Properties.HasUpload.eq(false),
            EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false),
            EnTruckingSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 封车发出
    count = count + session.getSealUpSendCarCodeDao().queryBuilder()
        .where(
            SealUpSendCarCodeDao.Properties.HasUpload.eq(false),
            SealUpSendCarCodeDao.Properties.HasDelete.eq(false),
            SealUpSendCarCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 解车
    count = count + session.getUntieCarCodeDao().queryBuilder()
        .where(
            UntieCarCodeDao.Properties.HasUpload.eq(false),
            UntieCarCodeDao.Properties.HasDelete.eq(false),
            UntieCarCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 卸车签收
    count = count + session.getUnloadArrialBillCodeDao().queryBuilder()
        .where(
            UnloadArrialBillCodeDao.Properties.HasUpload.eq(false),
            UnloadArrialBillCodeDao.Properties.HasDelete.eq(false),
            UnloadArrialBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 干线装车
    count = count + session.getEnTruckingBillCodeDao().queryBuilder()
        .where(
            EnTruckingBillCodeDao.Properties.HasUpload.eq(false),
            EnTruckingBillCodeDao.Properties.HasDelete.eq(false),
            EnTruckingBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 卸车
    count = count + session.getUnloadBillCodeDao().queryBuilder()
        .where(
            UnloadBillCodeDao.Properties.HasUpload.eq(false),
            UnloadBillCodeDao.Properties.HasDelete.eq(false),
            UnloadBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();
    //业务 整车
    count = count + session.getCompleteVehicleCodeDao().queryBuilder()
        .where(
            CompleteVehicleCodeDao.Properties.HasUpload.eq(false),
            CompleteVehicleCodeDao.Properties.HasDelete.eq(false),
            CompleteVehicleCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();
    //一单包
    count = count + session.getOnePackageCodeDao().queryBuilder()
        .where(
            OnePackageCodeDao.Properties.HasUpload.eq(false),
            OnePackageCodeDao.Properties.HasDelete.eq(false),
            OnePackageCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();
    //回单
    count = count + session.getSignScanBillCodeDao().queryBuilder()
        .where(
            SignScanBillCodeDao.Properties.HasUpload.eq(false),
            SignScanBillCodeDao.Properties.HasDelete.eq(false),
            SignScanBillCodeDao.Properties.StaffNo.eq(LoginManager.get().getStaffNo()))
        .count();

    // 问题件
    count = count + questionModuleProtocol.getScanUnUploadQuestionCount();
    // Retention items come from the same question service as problem items and are added as a
    // separate count.
    count = count + questionModuleProtocol.getScanUnUploadRetentionCount();

    // 收款
    count = count + messageProtocol.getCollectionNoUploadCount();

    // 周转筐
    count = count + session.getSRJScanBillCodeDao().queryBuilder()
        .where(
            SRJScanBillCodeDao.Properties.HasUpload.eq(false),
            SRJScanBillCodeDao.Properties.HasDelete.eq(false),
            SRJScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();
    // srf, dpyt and dcdk, like srj above, use only the three shared filters.
    count = count + session.getSRFScanBillCodeDao().queryBuilder()
        .where(
            SRFScanBillCodeDao.Properties.HasUpload.eq(false),
            SRFScanBillCodeDao.Properties.HasDelete.eq(false),
            SRFScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();
    count = count + session.getDPYTBillCodeDao().queryBuilder()
        .where(
            DPYTBillCodeDao.Properties.HasUpload.eq(false),
            DPYTBillCodeDao.Properties.HasDelete.eq(false),
            DPYTBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();
    count = count + session.getDCDKBillCodeDao().queryBuilder()
        .where(
            DCDKBillCodeDao.Properties.HasUpload.eq(false),
            DCDKBillCodeDao.Properties.HasDelete.eq(false),
            DCDKBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // Counts the dfyt send table with the three shared filters.
    count = count + session.getDFYTSendBillCodeDao().queryBuilder()
        .where(
            DFYTSendBillCodeDao.Properties.HasUpload.eq(false),
            DFYTSendBillCodeDao.Properties.HasDelete.eq(false),
            DFYTSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();
    //周转筐到件分拣
    count = count + session.getCyclePackScanBillCodeDao().queryBuilder()
        .where(
            CyclePackScanBillCodeDao.Properties.HasUpload.eq(false),
            CyclePackScanBillCodeDao.Properties.HasDelete.eq(false),
            CyclePackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();
    //航空
    count = count + session.getAviationBillCodeDao().queryBuilder()
        .where(
            AviationBillCodeDao.Properties.HasUpload.eq(false),
            AviationBillCodeDao.Properties.HasDelete.eq(false),
            AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    //周转筐调拨
    count = count + session.getCyclePackAllocationBillCodeDao().queryBuilder()
        .where(
            CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(false),
            CyclePackAllocationBillCodeDao.Properties.HasDelete.eq(false),
            CyclePackAllocationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
        .count();

    // 到港签收发货
    count = count + session.getArriavalToSignCodeDao().queryBuilder().where(
            ArriavalToSignCodeDao.Properties.HasUpload.eq(false),
            ArriavalToSignCodeDao.Properties.HasDelete.eq(false),
            ArriavalToSignCodeDao.Properties.UserId.eq(LoginManager.get().getId())
    ).count();

    // This total can differ from the one load reports, since load counts only modules present in
    // its list. The single aviation query here has no AviationType condition, so it takes rows of
    // every type at once.
    return count;
  }
}
