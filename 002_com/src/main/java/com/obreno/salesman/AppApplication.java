package com.obreno.salesman;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.obreno.matrix.MatrixManager;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.ToolbarConfig;
import com.obreno.salesman.base.login.LoginListener;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.JPushUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.greendao.HMROpenHelper;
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
import com.obreno.salesman.greendao.gen.DaoMaster;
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
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.service.JPushReceiver;
import com.obreno.salesman.ui.login.LoginConfig;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;

import rx.functions.Action1;

/**
 * Application class for the infield build. At start it opens the greenDAO database, sets up login
 * with a listener that opens InfieldMainActivity, sets the auto-upload service and toolbar style,
 * and registers the handler that restores soft-deleted scan records. Matrix is initialised last,
 * on all brands but one.
 */
public class AppApplication extends BaseApplication {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    public static AppApplication mBaseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance is stored before anything else runs, so get() returns this object to
        // code called during the rest of onCreate.
        mBaseApplication = this;
        // The database and DAO session are opened before login, toolbar and the restore listener
        // are set up. getDaoSession() is therefore non-null for everything configured after this
        // line, including the restore handler.
        setDatabase();
        LoginConfig config = LoginConfig.Builder.builder().withInfield(true).withLoginListener(new LoginListener() {
            @Override
            public void onStartMain(Context activity) {

                // When InfieldMainActivity is already the top activity, this returns before JPush
                // initialisation and the restart. A repeated start signal then neither restarts
                // the screen nor initialises JPush a second time.
                if (ActivityManager.isTopActivity(InfieldMainActivity.class)) {
                    return;
                }
                // JPush is initialised on the way into the main screen rather than at application
                // start, with a new JPushReceiver each time this path is taken.
                JPushUtils.init(getApplicationContext(), new JPushReceiver());
                InfieldMainActivity.reStart(activity);
            }

            @Override
            public void onClickWX(Context activity) {

            }

            @Override
            public void onChangePassWord(Context activity, Action1<Boolean> actionResult) {

            }
        }).build();
        // The same built LoginConfig feeds both LoginManager and the static LoginConfig, so both
        // see the infield flag and the listener above.
        LoginManager.get().init(config.getLoginManager());
        LoginConfig.init(config);

        // Registers AutoUploadService with the base application; only the class is passed here.
        setAutoServiceClass(AutoUploadService.class);
        // The toolbar style, with its back icon, white title and right-menu text, and main
        // background colour, is applied globally once at startup.
        ToolbarConfig.init(ToolbarConfig.ConfigBuilder.create()
                .withBackIconRes(R.drawable.ic_left_arrow_back)
                .withTitleTextColor(getResources().getColor(R.color.colorWhite))
                .withRightMenuTextColor(getResources().getColor(R.color.colorWhite))
                .withBackgroundRes(R.color.main)
                .build());
        initDeleteModule();
        try {
            // Matrix is not initialised when Build.BRAND equals "SUPOIN". The String.equals
            // comparison is case-sensitive, so other spellings of the brand still initialise it.
            // Any exception from initialisation is printed and ignored, so startup continues
            // without Matrix.
            if (!"SUPOIN".equals(Build.BRAND)) {
                MatrixManager.initMatrix(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDeleteModule() {
        // The delete-record service is looked up by the name "DELETE_RECORD_SERVICE" and cast to
        // IDeleteRecordProtocol. The restore listener is registered once per process start from
        // onCreate.
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        // The listener answers each restore request with a Boolean. It shows an error toast and
        // returns false when the record's number is already held by a row whose HasDelete is
        // false. Otherwise it returns true. An operator label that matches no branch changes
        // nothing and still returns true. A new scan type therefore needs its own branch here,
        // keyed by the same operator label its delete record carries.
        deleteRecordProtocol.registerOnRestoreListener((deleteRecordBean -> {
            try {
                String operator = deleteRecordBean.getOperator();
                // These three operator labels come from string resources and all restore into the
                // ArrialScanBillCode table. Most branches below compare against literal strings
                // instead. Each comparison calls operator.equals, so the operator label must be
                // non-null to reach any branch.
                if (operator.equals(getResources().getString(R.string.Level2Tolevel1)) || operator.equals(getResources().getString(R.string.center_arrial)) || operator.equals(getResources().getString(R.string.to_scan))) {
                    // The duplicate check for this table combines HasDelete false with getNo()
                    // tested against both WaybillId and PackageNumber. The other tables that hold
                    // both columns (装车, 装车发件, 发件, 卸车到件, 卸车 and the arrival-to-sign branch) use the
                    // same shape. The tables that only hold waybills test WaybillId alone.
                    if ((getDaoSession().getArrialScanBillCodeDao().queryBuilder()
                            .a(ArrialScanBillCodeDao.Properties.HasDelete.l(false))
                            .a(ArrialScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), ArrialScanBillCodeDao.Properties.PackageNumber.l(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    ArrialScanBillCodeDao arrialScanBillCodeDao = getDaoSession().getArrialScanBillCodeDao();
                    // Restoring is a soft undelete. The row whose Id matches getForeignKeyId()
                    // keeps all its data, and only HasDelete goes back to false before update
                    // writes it. Every branch follows this step, so the delete record must carry
                    // the Id of the row in the table that its operator label selects.
                    ArrialScanBillCode arrialScanBillCode = arrialScanBillCodeDao.queryBuilder().a(ArrialScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    arrialScanBillCode.setHasDelete(false);
                    arrialScanBillCodeDao.update(arrialScanBillCode);
                } else if (operator.equals("出仓")) {
                    if ((getDaoSession().getDeliveryScanBillCodeDao().queryBuilder()
                            .a(DeliveryScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), DeliveryScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    DeliveryScanBillCodeDao deliveryScanBillCodeDao = getDaoSession().getDeliveryScanBillCodeDao();
                    DeliveryScanBillCode deliveryScanBillCode = deliveryScanBillCodeDao.queryBuilder().a(DeliveryScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    deliveryScanBillCode.setHasDelete(false);
                    deliveryScanBillCodeDao.update(deliveryScanBillCode);
                } else if (operator.equals("装车")) {
                    if ((getDaoSession().getEnTruckingBillCodeDao().queryBuilder()
                            .a(EnTruckingBillCodeDao.Properties.HasDelete.l(false))
                            .a(EnTruckingBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), EnTruckingBillCodeDao.Properties.PackageNumber.l(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    EnTruckingBillCodeDao enTruckingBillCodeDao = getDaoSession().getEnTruckingBillCodeDao();
                    EnTruckingBillCode enTruckingBillCode = enTruckingBillCodeDao.queryBuilder().a(EnTruckingBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    enTruckingBillCode.setHasDelete(false);
                    enTruckingBillCodeDao.update(enTruckingBillCode);
                } else if (operator.equals("装车发件")) {
                    if ((getDaoSession().getEnTruckingSendBillCodeDao().queryBuilder()
                            .a(EnTruckingSendBillCodeDao.Properties.HasDelete.l(false))
                            .a(EnTruckingSendBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), EnTruckingSendBillCodeDao.Properties.PackageNumber.l(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    EnTruckingSendBillCodeDao enTruckingSendBillCodeDao = getDaoSession().getEnTruckingSendBillCodeDao();
                    EnTruckingSendBillCode enTruckingSendBillCode = enTruckingSendBillCodeDao.queryBuilder().a(EnTruckingSendBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    enTruckingSendBillCode.setHasDelete(false);
                    enTruckingSendBillCodeDao.update(enTruckingSendBillCode);
                } else if (operator.equals("建包")) {
                    if ((getDaoSession().getPackScanBillCodeDao().queryBuilder().a(PackScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), PackScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    PackScanBillCodeDao packScanBillCodeDao = getDaoSession().getPackScanBillCodeDao();
                    PackScanBillCode packScanBillCode = packScanBillCodeDao.queryBuilder().a(PackScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    packScanBillCode.setHasDelete(false);
                    packScanBillCodeDao.update(packScanBillCode);
                } else if (operator.equals("封发车")) {
                    // Vehicle-level records are matched on other keys, not on a waybill. 封发车 and
                    // 到解车 use CarSignNumber, 整车到件 uses TaskCode, 循环袋调拨 uses TransferCode and 一键拆包
                    // uses PackageNumber only. For each, getNo() has to hold that key for the
                    // duplicate check to mean anything.
                    if ((getDaoSession().getSealUpSendCarCodeDao().queryBuilder()
                            .a(SealUpSendCarCodeDao.Properties.CarSignNumber.l(deleteRecordBean.getNo()), SealUpSendCarCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SealUpSendCarCodeDao sealUpSendCarCodeDao = getDaoSession().getSealUpSendCarCodeDao();
                    SealUpSendCarCode sealUpSendCarCode = sealUpSendCarCodeDao.queryBuilder().a(SealUpSendCarCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    sealUpSendCarCode.setHasDelete(false);
                    sealUpSendCarCodeDao.update(sealUpSendCarCode);
                } else if (operator.equals("发件")) {
                    if ((getDaoSession().getSendGoodsBillCodeDao().queryBuilder()
                            .a(SendGoodsBillCodeDao.Properties.HasDelete.l(false))
                            .a(SendGoodsBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), SendGoodsBillCodeDao.Properties.PackageNumber.l(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SendGoodsBillCodeDao sendGoodsBillCodeDao = getDaoSession().getSendGoodsBillCodeDao();
                    SendGoodsBillCode sendGoodsBillCode = sendGoodsBillCodeDao.queryBuilder().a(SendGoodsBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    sendGoodsBillCode.setHasDelete(false);
                    sendGoodsBillCodeDao.update(sendGoodsBillCode);
                } else if (operator.equals("入仓")) {
                    if ((getDaoSession().getStorageScanBillCodeDao().queryBuilder().a(StorageScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), StorageScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    StorageScanBillCodeDao storageScanBillCodeDao = getDaoSession().getStorageScanBillCodeDao();
                    StorageScanBillCode storageScanBillCode = storageScanBillCodeDao.queryBuilder().a(StorageScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    storageScanBillCode.setHasDelete(false);
                    storageScanBillCodeDao.update(storageScanBillCode);
                } else if (operator.equals("协议客户收件")) {
                    if ((getDaoSession().getStorageScanBillCodeDao().queryBuilder().a(StorageScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), StorageScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    StorageScanBillCodeDao storageScanBillCodeDao = getDaoSession().getStorageScanBillCodeDao();
                    StorageScanBillCode storageScanBillCode = storageScanBillCodeDao.queryBuilder().a(StorageScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    storageScanBillCode.setHasDelete(false);
                    storageScanBillCodeDao.update(storageScanBillCode);
                } else if (operator.equals("卸车到件")) {
                    if ((getDaoSession().getUnloadArrialBillCodeDao().queryBuilder()
                            .a(UnloadArrialBillCodeDao.Properties.HasDelete.l(false))
                            .a(UnloadArrialBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), UnloadArrialBillCodeDao.Properties.PackageNumber.l(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    UnloadArrialBillCodeDao unloadArrialBillCodeDao = getDaoSession().getUnloadArrialBillCodeDao();
                    UnloadArrialBillCode unloadArrialBillCode = unloadArrialBillCodeDao.queryBuilder().a(UnloadArrialBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    unloadArrialBillCode.setHasDelete(false);
                    unloadArrialBillCodeDao.update(unloadArrialBillCode);
                } else if (operator.equals("卸车")) {
                    if ((getDaoSession().getUnloadBillCodeDao().queryBuilder()
                            .a(UnloadBillCodeDao.Properties.HasDelete.l(false))
                            .a(UnloadBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), UnloadBillCodeDao.Properties.PackageNumber.l(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    UnloadBillCodeDao unloadBillCodeDao = getDaoSession().getUnloadBillCodeDao();
                    UnloadBillCode unloadBillCode = unloadBillCodeDao.queryBuilder().a(UnloadBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    unloadBillCode.setHasDelete(false);
                    unloadBillCodeDao.update(unloadBillCode);
                } else if (operator.equals("拆包")) {
                    if ((getDaoSession().getUnPackingScanBillCodeDao().queryBuilder().a(UnPackingScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), UnPackingScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    UnPackingScanBillCodeDao unPackingScanBillCodeDao = getDaoSession().getUnPackingScanBillCodeDao();
                    UnPackingScanBillCode unPackingScanBillCode = unPackingScanBillCodeDao.queryBuilder().a(UnPackingScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    unPackingScanBillCode.setHasDelete(false);
                    unPackingScanBillCodeDao.update(unPackingScanBillCode);
                } else if (operator.equals("到解车")) {
                    if ((getDaoSession().getUntieCarCodeDao().queryBuilder().a(UntieCarCodeDao.Properties.CarSignNumber.l(deleteRecordBean.getNo()), UntieCarCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    UntieCarCodeDao untieCarCodeDao = getDaoSession().getUntieCarCodeDao();
                    UntieCarCode untieCarCode = untieCarCodeDao.queryBuilder().a(UntieCarCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    untieCarCode.setHasDelete(false);
                    untieCarCodeDao.update(untieCarCode);
                } else if (operator.equals("整车到件")) {
                    if ((getDaoSession().getCompleteVehicleCodeDao().queryBuilder().a(CompleteVehicleCodeDao.Properties.TaskCode.l(deleteRecordBean.getNo()), CompleteVehicleCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    CompleteVehicleCodeDao completeVehicleCodeDao = getDaoSession().getCompleteVehicleCodeDao();
                    CompleteVehicleCode completeVehicleCode = completeVehicleCodeDao.queryBuilder().a(CompleteVehicleCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    completeVehicleCode.setHasDelete(false);
                    completeVehicleCodeDao.update(completeVehicleCode);
                } else if (operator.equals("一键拆包")) {
                    if ((getDaoSession().getOnePackageCodeDao().queryBuilder().a(OnePackageCodeDao.Properties.PackageNumber.l(deleteRecordBean.getNo()), OnePackageCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    OnePackageCodeDao onePackageCodeDao = getDaoSession().getOnePackageCodeDao();
                    OnePackageCode onePackageCode = onePackageCodeDao.queryBuilder().a(OnePackageCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    onePackageCode.setHasDelete(false);
                    onePackageCodeDao.update(onePackageCode);
                } else if (operator.equals("收入建")) {
                    if ((getDaoSession().getStorageScanBillCodeDao().queryBuilder().a(StorageScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), StorageScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SRJScanBillCodeDao srjScanBillCodeDao = getDaoSession().getSRJScanBillCodeDao();
                    SRJScanBillCode srjScanBillCode = srjScanBillCodeDao.queryBuilder().a(SRJScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    srjScanBillCode.setHasDelete(false);
                    srjScanBillCodeDao.update(srjScanBillCode);
                    // Besides undeleting the SRJScanBillCode row, this step inserts a fresh
                    // StorageScanBillCode row. It copies the scan time and waybill id, and sets
                    // HasUpload true and HasDelete false. The duplicate check above runs against
                    // StorageScanBillCode, the table this insert fills. So a second restore of the
                    // same waybill is refused with the toast instead of adding another row.
                    StorageScanBillCode storageScanBillCode = new StorageScanBillCode();
                    storageScanBillCode.setScanTime(srjScanBillCode.getScanTime());
                    storageScanBillCode.setWaybillId(srjScanBillCode.getWaybillId());
                    storageScanBillCode.setHasUpload(true);
                    storageScanBillCode.setHasDelete(false);
                    getDaoSession().getStorageScanBillCodeDao().insert(storageScanBillCode);
                } else if (operator.equals("收入发")) {
                    if ((getDaoSession().getStorageScanBillCodeDao().queryBuilder().a(StorageScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), StorageScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SRFScanBillCodeDao srfScanBillCodeDao = getDaoSession().getSRFScanBillCodeDao();
                    SRFScanBillCode srfScanBillCode = srfScanBillCodeDao.queryBuilder().a(SRFScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    srfScanBillCode.setHasDelete(false);
                    srfScanBillCodeDao.update(srfScanBillCode);
                    // Same pattern as the 收入建 branch: the SRFScanBillCode row is undeleted and a
                    // StorageScanBillCode row is inserted from its scan time and waybill id,
                    // marked uploaded. The duplicate check above is made on that same
                    // StorageScanBillCode table.
                    StorageScanBillCode storageScanBillCode = new StorageScanBillCode();
                    storageScanBillCode.setScanTime(srfScanBillCode.getScanTime());
                    storageScanBillCode.setWaybillId(srfScanBillCode.getWaybillId());
                    storageScanBillCode.setHasDelete(false);
                    storageScanBillCode.setHasUpload(true);
                    getDaoSession().getStorageScanBillCodeDao().insert(storageScanBillCode);
                } else if (operator.equals("到出一体")) {
                    if ((getDaoSession().getUnloadArrialBillCodeDao().queryBuilder().a(UnloadArrialBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), UnloadArrialBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    DPYTBillCodeDao dpytBillCodeDao = getDaoSession().getDPYTBillCodeDao();
                    DPYTBillCode dpytBillCode = dpytBillCodeDao.queryBuilder().a(DPYTBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    dpytBillCode.setHasDelete(false);
                    dpytBillCodeDao.update(dpytBillCode);
                    // Restoring 到出一体 touches two tables. The DPYTBillCode row is undeleted, then
                    // an UnloadArrialBillCode row is inserted from its scan time and waybill id,
                    // with HasUpload true. The duplicate check above is made on
                    // UnloadArrialBillCode rather than on DPYTBillCode.
                    UnloadArrialBillCode unloadArrialBillCode = new UnloadArrialBillCode();
                    unloadArrialBillCode.setScanTime(dpytBillCode.getScanTime());
                    unloadArrialBillCode.setWaybillId(dpytBillCode.getWaybillId());
                    unloadArrialBillCode.setHasUpload(true);
                    unloadArrialBillCode.setHasDelete(false);
                    getDaoSession().getUnloadArrialBillCodeDao().insert(unloadArrialBillCode);
                } else if (operator.equals("支线到车打卡")) {
                    if ((getDaoSession().getDCDKBillCodeDao().queryBuilder().a(DCDKBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), DCDKBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    DCDKBillCodeDao dcdkBillCodeDao = getDaoSession().getDCDKBillCodeDao();
                    DCDKBillCode dcdkBillCode = dcdkBillCodeDao.queryBuilder().a(DCDKBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    dcdkBillCode.setHasDelete(false);
                    dcdkBillCodeDao.update(dcdkBillCode);
                    DCDKBillCode dcdkBillCode1 = new DCDKBillCode();
                    dcdkBillCode1.setScanTime(dcdkBillCode.getScanTime());
                    dcdkBillCode1.setWaybillId(dcdkBillCode.getWaybillId());
                    dcdkBillCode1.setHasUpload(true);
                    dcdkBillCode1.setHasDelete(false);
                    getDaoSession().getDCDKBillCodeDao().insert(dcdkBillCode1);
                } else if (operator.equals("退件签收")) {
                    if ((getDaoSession().getSignScanBillCodeDao().queryBuilder().a(SignScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), SignScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SignScanBillCodeDao signScanBillCodeDao = getDaoSession().getSignScanBillCodeDao();
                    SignScanBillCode signScanBillCode = signScanBillCodeDao.queryBuilder().a(SignScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    signScanBillCode.setHasDelete(false);
                    signScanBillCodeDao.update(signScanBillCode);
                } else if (operator.equals("到发一体")) {
                    if ((getDaoSession().getDFYTSendBillCodeDao().queryBuilder().a(DFYTSendBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), DFYTSendBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    DFYTSendBillCodeDao dfytSendBillCodeDao = getDaoSession().getDFYTSendBillCodeDao();
                    DFYTSendBillCode dfytSendBillCode = dfytSendBillCodeDao.queryBuilder().a(DFYTSendBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    dfytSendBillCode.setHasDelete(false);
                    dfytSendBillCodeDao.update(dfytSendBillCode);
                } else if (operator.equals("循环袋建包")) {
                    if ((getDaoSession().getCyclePackScanBillCodeDao().queryBuilder().a(CyclePackScanBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), CyclePackScanBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    CyclePackScanBillCodeDao cyclePackScanBillCodeDao = getDaoSession().getCyclePackScanBillCodeDao();
                    CyclePackScanBillCode cyclePackScanBillCode = cyclePackScanBillCodeDao.queryBuilder().a(CyclePackScanBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    cyclePackScanBillCode.setHasDelete(false);
                    cyclePackScanBillCodeDao.update(cyclePackScanBillCode);
                } else if (operator.equals("航空发件") || "航空到件".equals(operator)) {
                    if ((getDaoSession().getAviationBillCodeDao().queryBuilder().a(AviationBillCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), AviationBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    AviationBillCodeDao aviationBillCodeDao = getDaoSession().getAviationBillCodeDao();
                    AviationBillCode aviationBillCode = aviationBillCodeDao.queryBuilder().a(AviationBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    aviationBillCode.setHasDelete(false);
                    aviationBillCodeDao.update(aviationBillCode);
                } else if (operator.equals("循环袋调拨")) {
                    if ((getDaoSession().getCyclePackAllocationBillCodeDao().queryBuilder().a(CyclePackAllocationBillCodeDao.Properties.TransferCode.l(deleteRecordBean.getNo()), CyclePackAllocationBillCodeDao.Properties.HasDelete.l(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    CyclePackAllocationBillCodeDao cyclePackAllocationBillCodeDao = getDaoSession().getCyclePackAllocationBillCodeDao();
                    CyclePackAllocationBillCode cyclePackAllocationBillCode = cyclePackAllocationBillCodeDao.queryBuilder().a(CyclePackAllocationBillCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    cyclePackAllocationBillCode.setHasDelete(false);
                    cyclePackAllocationBillCodeDao.update(cyclePackAllocationBillCode);
                } else if (operator.equals(getString(R.string.arrival_to_sign))) {
                    if ((getDaoSession().getArriavalToSignCodeDao().queryBuilder()
                            .a(ArriavalToSignCodeDao.Properties.HasDelete.l(false))
                            .a(ArriavalToSignCodeDao.Properties.WaybillId.l(deleteRecordBean.getNo()), ArriavalToSignCodeDao.Properties.PackageNumber.l(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    ArriavalToSignCodeDao arriavalToSignCodeDao = getDaoSession().getArriavalToSignCodeDao();
                    ArriavalToSignCode arriavalToSignCode = arriavalToSignCodeDao.queryBuilder().a(ArriavalToSignCodeDao.Properties.Id.l(deleteRecordBean.getForeignKeyId())).nl();
                    arriavalToSignCode.setHasDelete(false);
                    arriavalToSignCodeDao.update(arriavalToSignCode);
                }
                return true;
            } catch (Exception e) {
                return true;
            }

        }));
    }

    /**
     * Returns the instance stored in onCreate, or null if called before onCreate has run.
     */
    public static AppApplication get() {
        return mBaseApplication;
    }

    private void setDatabase() {
        // The whole app uses the single database file "obreno.db". It is opened writable here, on
        // the thread running onCreate, before any screen is shown.
        HMROpenHelper devOpenHelper = new HMROpenHelper(this, "obreno.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        // restoreOldDatabaseData is called only after the DaoMaster and DaoSession already exist
        // on the opened database.
        devOpenHelper.restoreOldDatabaseData();

    }


    /**
     * One DaoSession serves the whole process. It is created once in setDatabase, and every DAO
     * used by the restore listener is taken from it.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

}
