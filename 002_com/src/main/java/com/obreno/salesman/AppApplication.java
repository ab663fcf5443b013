/*
 * Sets up the app process at start: it opens the one greenDAO database, configures login, the
 * toolbar style and the auto-upload service, then registers a listener that restores soft-deleted
 * scan records. onCreate runs these steps in a fixed order. setDatabase comes before anything that
 * may reach getDaoSession, so the restore listener always finds a session when it fires later. The
 * listener maps each deleted record's operator label to one scan table. It refuses the restore
 * when a live row with the same number already exists; otherwise it clears that row's HasDelete
 * flag. The static mBaseApplication gives other code access to this instance through get().
 */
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
 * The two DAO fields are written only in setDatabase, so they stay null until onCreate has reached
 * that call.
 */
public class AppApplication extends BaseApplication {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    /**
     * Holds the running instance for the static get(); it is null until onCreate assigns it.
     */
    public static AppApplication mBaseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the database and the modules are set up, so any code reached from the
        // rest of onCreate that calls AppApplication.get() receives this instance and not null.
        mBaseApplication = this;
        // Must run before initDeleteModule: the restore listener reads tables through
        // getDaoSession, which returns null until this call has built the session.
        setDatabase();
        // The login config is marked as infield and carries a listener. In that listener only
        // onStartMain does any work.
        LoginConfig config = LoginConfig.Builder.builder().withInfield(true).withLoginListener(new LoginListener() {
            @Override
            public void onStartMain(Context activity) {

                // When the infield main activity is already on top, the method returns early, so
                // push is not set up again and the screen is not restarted over itself.
                if (ActivityManager.isTopActivity(InfieldMainActivity.class)) {
                    return;
                }
                // Push is initialised with the application context and a new JPushReceiver each
                // time the main screen is started from login and is not already on top.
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
        // The login manager taken from the config is handed to LoginManager first, and the config
        // itself is then stored in LoginConfig.
        LoginManager.get().init(config.getLoginManager());
        LoginConfig.init(config);

        // Registers AutoUploadService as the service class with the base application.
        setAutoServiceClass(AutoUploadService.class);
        // Toolbar defaults for every screen: a left-arrow back icon, white title and right-menu
        // text, and the main colour as background.
        ToolbarConfig.init(ToolbarConfig.ConfigBuilder.create()
                .withBackIconRes(R.drawable.ic_left_arrow_back)
                .withTitleTextColor(getResources().getColor(R.color.colorWhite))
                .withRightMenuTextColor(getResources().getColor(R.color.colorWhite))
                .withBackgroundRes(R.color.main)
                .build());
        // Runs after setDatabase, because the listener it registers reads and writes the scan
        // tables.
        initDeleteModule();
        // Matrix setup is wrapped so that any exception it throws only prints a stack trace and
        // app start-up continues.
        try {
            // Matrix is skipped on devices whose Build.BRAND equals this exact string. The match
            // is case-sensitive, and putting the constant first means a null brand gives false
            // instead of throwing.
            if (!"SUPOIN".equals(Build.BRAND)) {
                MatrixManager.initMatrix(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the delete-record service by its key, casts it to IDeleteRecordProtocol and
     * registers a restore callback. The callback returns true when a record was restored or the
     * operator matched no branch. It returns false when a live duplicate exists or any exception
     * occurs.
     */
    private void initDeleteModule() {
        // If getService returns null, the next line throws NullPointerException inside onCreate.
        // An object of another type fails here with ClassCastException.
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        // Every branch follows the same pattern. It counts live rows (HasDelete false) whose key
        // equals getNo(), refuses the restore if the count is above zero, and otherwise loads the
        // row whose Id equals getForeignKeyId(), sets HasDelete to false and updates it. For
        // example, a deleted record with no "A1" is refused while another live row still holds
        // "A1".
        deleteRecordProtocol.registerOnRestoreListener((deleteRecordBean -> {
            try {
                // A null operator throws on the first equals call below; the catch at the end
                // turns that into false.
                String operator = deleteRecordBean.getOperator();
                // Three operator labels read from string resources all share the arrival-scan
                // table.
                if (operator.equals(getResources().getString(R.string.Level2Tolevel1)) || operator.equals(getResources().getString(R.string.center_arrial)) || operator.equals(getResources().getString(R.string.to_scan))) {
                    // In greenDAO, where and whereOr conditions are ANDed together, so this counts
                    // rows with HasDelete = false AND (WaybillId = no OR PackageNumber = no). A
                    // live row whose package number equals the deleted record's no therefore
                    // blocks the restore too.
                    if ((getDaoSession().getArrialScanBillCodeDao().queryBuilder()
                            .where(ArrialScanBillCodeDao.Properties.HasDelete.eq(false))
                            .whereOr(ArrialScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), ArrialScanBillCodeDao.Properties.PackageNumber.eq(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        // Returning false tells the protocol the restore was refused; the stored
                        // row keeps HasDelete set.
                        return false;
                    }
                    ArrialScanBillCodeDao arrialScanBillCodeDao = getDaoSession().getArrialScanBillCodeDao();
                    // greenDAO's unique() returns null when no row has this Id, and setHasDelete
                    // then throws into the catch. It throws DaoException when more than one row
                    // matches.
                    ArrialScanBillCode arrialScanBillCode = arrialScanBillCodeDao.queryBuilder().where(ArrialScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    arrialScanBillCode.setHasDelete(false);
                    // Only the HasDelete flag is changed; the other fields of the loaded row are
                    // written back as they were.
                    arrialScanBillCodeDao.update(arrialScanBillCode);
                } else if (operator.equals("出仓")) {
                    if ((getDaoSession().getDeliveryScanBillCodeDao().queryBuilder()
                            .where(DeliveryScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), DeliveryScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    DeliveryScanBillCodeDao deliveryScanBillCodeDao = getDaoSession().getDeliveryScanBillCodeDao();
                    DeliveryScanBillCode deliveryScanBillCode = deliveryScanBillCodeDao.queryBuilder().where(DeliveryScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    deliveryScanBillCode.setHasDelete(false);
                    deliveryScanBillCodeDao.update(deliveryScanBillCode);
                } else if (operator.equals("装车")) {
                    if ((getDaoSession().getEnTruckingBillCodeDao().queryBuilder()
                            .where(EnTruckingBillCodeDao.Properties.HasDelete.eq(false))
                            .whereOr(EnTruckingBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), EnTruckingBillCodeDao.Properties.PackageNumber.eq(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    EnTruckingBillCodeDao enTruckingBillCodeDao = getDaoSession().getEnTruckingBillCodeDao();
                    EnTruckingBillCode enTruckingBillCode = enTruckingBillCodeDao.queryBuilder().where(EnTruckingBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    enTruckingBillCode.setHasDelete(false);
                    enTruckingBillCodeDao.update(enTruckingBillCode);
                } else if (operator.equals("装车发件")) {
                    if ((getDaoSession().getEnTruckingSendBillCodeDao().queryBuilder()
                            .where(EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false))
                            .whereOr(EnTruckingSendBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), EnTruckingSendBillCodeDao.Properties.PackageNumber.eq(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    EnTruckingSendBillCodeDao enTruckingSendBillCodeDao = getDaoSession().getEnTruckingSendBillCodeDao();
                    EnTruckingSendBillCode enTruckingSendBillCode = enTruckingSendBillCodeDao.queryBuilder().where(EnTruckingSendBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    enTruckingSendBillCode.setHasDelete(false);
                    enTruckingSendBillCodeDao.update(enTruckingSendBillCode);
                } else if (operator.equals("建包")) {
                    if ((getDaoSession().getPackScanBillCodeDao().queryBuilder().where(PackScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), PackScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    PackScanBillCodeDao packScanBillCodeDao = getDaoSession().getPackScanBillCodeDao();
                    PackScanBillCode packScanBillCode = packScanBillCodeDao.queryBuilder().where(PackScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    packScanBillCode.setHasDelete(false);
                    packScanBillCodeDao.update(packScanBillCode);
                } else if (operator.equals("封发车")) {
                    if ((getDaoSession().getSealUpSendCarCodeDao().queryBuilder()
                            .where(SealUpSendCarCodeDao.Properties.CarSignNumber.eq(deleteRecordBean.getNo()), SealUpSendCarCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SealUpSendCarCodeDao sealUpSendCarCodeDao = getDaoSession().getSealUpSendCarCodeDao();
                    SealUpSendCarCode sealUpSendCarCode = sealUpSendCarCodeDao.queryBuilder().where(SealUpSendCarCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    sealUpSendCarCode.setHasDelete(false);
                    sealUpSendCarCodeDao.update(sealUpSendCarCode);
                } else if (operator.equals("发件")) {
                    if ((getDaoSession().getSendGoodsBillCodeDao().queryBuilder()
                            .where(SendGoodsBillCodeDao.Properties.HasDelete.eq(false))
                            .whereOr(SendGoodsBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), SendGoodsBillCodeDao.Properties.PackageNumber.eq(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SendGoodsBillCodeDao sendGoodsBillCodeDao = getDaoSession().getSendGoodsBillCodeDao();
                    SendGoodsBillCode sendGoodsBillCode = sendGoodsBillCodeDao.queryBuilder().where(SendGoodsBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    sendGoodsBillCode.setHasDelete(false);
                    sendGoodsBillCodeDao.update(sendGoodsBillCode);
                } else if (operator.equals("入仓")) {
                    if ((getDaoSession().getStorageScanBillCodeDao().queryBuilder().where(StorageScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), StorageScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    StorageScanBillCodeDao storageScanBillCodeDao = getDaoSession().getStorageScanBillCodeDao();
                    StorageScanBillCode storageScanBillCode = storageScanBillCodeDao.queryBuilder().where(StorageScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    storageScanBillCode.setHasDelete(false);
                    storageScanBillCodeDao.update(storageScanBillCode);
                } else if (operator.equals("协议客户收件")) {
                    if ((getDaoSession().getStorageScanBillCodeDao().queryBuilder().where(StorageScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), StorageScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    StorageScanBillCodeDao storageScanBillCodeDao = getDaoSession().getStorageScanBillCodeDao();
                    StorageScanBillCode storageScanBillCode = storageScanBillCodeDao.queryBuilder().where(StorageScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    storageScanBillCode.setHasDelete(false);
                    storageScanBillCodeDao.update(storageScanBillCode);
                } else if (operator.equals("卸车到件")) {
                    if ((getDaoSession().getUnloadArrialBillCodeDao().queryBuilder()
                            .where(UnloadArrialBillCodeDao.Properties.HasDelete.eq(false))
                            .whereOr(UnloadArrialBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), UnloadArrialBillCodeDao.Properties.PackageNumber.eq(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    UnloadArrialBillCodeDao unloadArrialBillCodeDao = getDaoSession().getUnloadArrialBillCodeDao();
                    UnloadArrialBillCode unloadArrialBillCode = unloadArrialBillCodeDao.queryBuilder().where(UnloadArrialBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    unloadArrialBillCode.setHasDelete(false);
                    unloadArrialBillCodeDao.update(unloadArrialBillCode);
                } else if (operator.equals("卸车")) {
                    if ((getDaoSession().getUnloadBillCodeDao().queryBuilder()
                            .where(UnloadBillCodeDao.Properties.HasDelete.eq(false))
                            .whereOr(UnloadBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), UnloadBillCodeDao.Properties.PackageNumber.eq(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    UnloadBillCodeDao unloadBillCodeDao = getDaoSession().getUnloadBillCodeDao();
                    UnloadBillCode unloadBillCode = unloadBillCodeDao.queryBuilder().where(UnloadBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    unloadBillCode.setHasDelete(false);
                    unloadBillCodeDao.update(unloadBillCode);
                } else if (operator.equals("拆包")) {
                    if ((getDaoSession().getUnPackingScanBillCodeDao().queryBuilder().where(UnPackingScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), UnPackingScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    UnPackingScanBillCodeDao unPackingScanBillCodeDao = getDaoSession().getUnPackingScanBillCodeDao();
                    UnPackingScanBillCode unPackingScanBillCode = unPackingScanBillCodeDao.queryBuilder().where(UnPackingScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    unPackingScanBillCode.setHasDelete(false);
                    unPackingScanBillCodeDao.update(unPackingScanBillCode);
                } else if (operator.equals("到解车")) {
                    if ((getDaoSession().getUntieCarCodeDao().queryBuilder().where(UntieCarCodeDao.Properties.CarSignNumber.eq(deleteRecordBean.getNo()), UntieCarCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    UntieCarCodeDao untieCarCodeDao = getDaoSession().getUntieCarCodeDao();
                    UntieCarCode untieCarCode = untieCarCodeDao.queryBuilder().where(UntieCarCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    untieCarCode.setHasDelete(false);
                    untieCarCodeDao.update(untieCarCode);
                } else if (operator.equals("整车到件")) {
                    if ((getDaoSession().getCompleteVehicleCodeDao().queryBuilder().where(CompleteVehicleCodeDao.Properties.TaskCode.eq(deleteRecordBean.getNo()), CompleteVehicleCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    CompleteVehicleCodeDao completeVehicleCodeDao = getDaoSession().getCompleteVehicleCodeDao();
                    CompleteVehicleCode completeVehicleCode = completeVehicleCodeDao.queryBuilder().where(CompleteVehicleCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    completeVehicleCode.setHasDelete(false);
                    completeVehicleCodeDao.update(completeVehicleCode);
                } else if (operator.equals("一键拆包")) {
                    if ((getDaoSession().getOnePackageCodeDao().queryBuilder().where(OnePackageCodeDao.Properties.PackageNumber.eq(deleteRecordBean.getNo()), OnePackageCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    OnePackageCodeDao onePackageCodeDao = getDaoSession().getOnePackageCodeDao();
                    OnePackageCode onePackageCode = onePackageCodeDao.queryBuilder().where(OnePackageCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    onePackageCode.setHasDelete(false);
                    onePackageCodeDao.update(onePackageCode);
                } else if (operator.equals("收入建")) {
                    if ((getDaoSession().getStorageScanBillCodeDao().queryBuilder().where(StorageScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), StorageScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SRJScanBillCodeDao srjScanBillCodeDao = getDaoSession().getSRJScanBillCodeDao();
                    SRJScanBillCode srjScanBillCode = srjScanBillCodeDao.queryBuilder().where(SRJScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    srjScanBillCode.setHasDelete(false);
                    srjScanBillCodeDao.update(srjScanBillCode);
                    // The new storage row gets only scan time and waybill id copied from the
                    // restored row, and it is flagged as uploaded and not deleted. Any other
                    // fields keep the entity's defaults.
                    StorageScanBillCode storageScanBillCode = new StorageScanBillCode();
                    storageScanBillCode.setScanTime(srjScanBillCode.getScanTime());
                    storageScanBillCode.setWaybillId(srjScanBillCode.getWaybillId());
                    storageScanBillCode.setHasUpload(true);
                    storageScanBillCode.setHasDelete(false);
                    getDaoSession().getStorageScanBillCodeDao().insert(storageScanBillCode);
                } else if (operator.equals("收入发")) {
                    if ((getDaoSession().getStorageScanBillCodeDao().queryBuilder().where(StorageScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), StorageScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SRFScanBillCodeDao srfScanBillCodeDao = getDaoSession().getSRFScanBillCodeDao();
                    SRFScanBillCode srfScanBillCode = srfScanBillCodeDao.queryBuilder().where(SRFScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    srfScanBillCode.setHasDelete(false);
                    srfScanBillCodeDao.update(srfScanBillCode);
                    // The updates above and this insert are not run in one transaction. If the
                    // insert throws, the source row stays undeleted while the callback returns
                    // false.
                    StorageScanBillCode storageScanBillCode = new StorageScanBillCode();
                    storageScanBillCode.setScanTime(srfScanBillCode.getScanTime());
                    storageScanBillCode.setWaybillId(srfScanBillCode.getWaybillId());
                    storageScanBillCode.setHasDelete(false);
                    storageScanBillCode.setHasUpload(true);
                    getDaoSession().getStorageScanBillCodeDao().insert(storageScanBillCode);
                } else if (operator.equals("到出一体")) {
                    if ((getDaoSession().getUnloadArrialBillCodeDao().queryBuilder().where(UnloadArrialBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), UnloadArrialBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    DPYTBillCodeDao dpytBillCodeDao = getDaoSession().getDPYTBillCodeDao();
                    DPYTBillCode dpytBillCode = dpytBillCodeDao.queryBuilder().where(DPYTBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    dpytBillCode.setHasDelete(false);
                    dpytBillCodeDao.update(dpytBillCode);
                    // The copied unload-arrival row carries only scan time and waybill id, flagged
                    // as uploaded and not deleted.
                    UnloadArrialBillCode unloadArrialBillCode = new UnloadArrialBillCode();
                    unloadArrialBillCode.setScanTime(dpytBillCode.getScanTime());
                    unloadArrialBillCode.setWaybillId(dpytBillCode.getWaybillId());
                    unloadArrialBillCode.setHasUpload(true);
                    unloadArrialBillCode.setHasDelete(false);
                    getDaoSession().getUnloadArrialBillCodeDao().insert(unloadArrialBillCode);
                } else if (operator.equals("支线打卡")) {
                    if ((getDaoSession().getDCDKBillCodeDao().queryBuilder().where(DCDKBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), DCDKBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    DCDKBillCodeDao dcdkBillCodeDao = getDaoSession().getDCDKBillCodeDao();
                    DCDKBillCode dcdkBillCode = dcdkBillCodeDao.queryBuilder().where(DCDKBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    dcdkBillCode.setHasDelete(false);
                    dcdkBillCodeDao.update(dcdkBillCode);
                } else if (operator.equals("退件签收")) {
                    if ((getDaoSession().getSignScanBillCodeDao().queryBuilder().where(SignScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), SignScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    SignScanBillCodeDao signScanBillCodeDao = getDaoSession().getSignScanBillCodeDao();
                    SignScanBillCode signScanBillCode = signScanBillCodeDao.queryBuilder().where(SignScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    signScanBillCode.setHasDelete(false);
                    signScanBillCodeDao.update(signScanBillCode);
                } else if (operator.equals("到发一体")) {
                    if ((getDaoSession().getDFYTSendBillCodeDao().queryBuilder().where(DFYTSendBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), DFYTSendBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    DFYTSendBillCodeDao dfytSendBillCodeDao = getDaoSession().getDFYTSendBillCodeDao();
                    DFYTSendBillCode dfytSendBillCode = dfytSendBillCodeDao.queryBuilder().where(DFYTSendBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    dfytSendBillCode.setHasDelete(false);
                    dfytSendBillCodeDao.update(dfytSendBillCode);
                } else if (operator.equals("循环袋建包")) {
                    if ((getDaoSession().getCyclePackScanBillCodeDao().queryBuilder().where(CyclePackScanBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), CyclePackScanBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    CyclePackScanBillCodeDao cyclePackScanBillCodeDao = getDaoSession().getCyclePackScanBillCodeDao();
                    CyclePackScanBillCode cyclePackScanBillCode = cyclePackScanBillCodeDao.queryBuilder().where(CyclePackScanBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    cyclePackScanBillCode.setHasDelete(false);
                    cyclePackScanBillCodeDao.update(cyclePackScanBillCode);
                } else if (operator.equals("航空发件") || "航空到件".equals(operator)) {
                    if ((getDaoSession().getAviationBillCodeDao().queryBuilder().where(AviationBillCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), AviationBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    AviationBillCodeDao aviationBillCodeDao = getDaoSession().getAviationBillCodeDao();
                    AviationBillCode aviationBillCode = aviationBillCodeDao.queryBuilder().where(AviationBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    aviationBillCode.setHasDelete(false);
                    aviationBillCodeDao.update(aviationBillCode);
                } else if (operator.equals("循环袋调拨")) {
                    if ((getDaoSession().getCyclePackAllocationBillCodeDao().queryBuilder().where(CyclePackAllocationBillCodeDao.Properties.TransferCode.eq(deleteRecordBean.getNo()), CyclePackAllocationBillCodeDao.Properties.HasDelete.eq(false)).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    CyclePackAllocationBillCodeDao cyclePackAllocationBillCodeDao = getDaoSession().getCyclePackAllocationBillCodeDao();
                    CyclePackAllocationBillCode cyclePackAllocationBillCode = cyclePackAllocationBillCodeDao.queryBuilder().where(CyclePackAllocationBillCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    cyclePackAllocationBillCode.setHasDelete(false);
                    cyclePackAllocationBillCodeDao.update(cyclePackAllocationBillCode);
                } else if (operator.equals(getString(R.string.arrival_to_sign))) {
                    if ((getDaoSession().getArriavalToSignCodeDao().queryBuilder()
                            .where(ArriavalToSignCodeDao.Properties.HasDelete.eq(false))
                            .whereOr(ArriavalToSignCodeDao.Properties.WaybillId.eq(deleteRecordBean.getNo()), ArriavalToSignCodeDao.Properties.PackageNumber.eq(deleteRecordBean.getNo())).count() > 0)) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    ArriavalToSignCodeDao arriavalToSignCodeDao = getDaoSession().getArriavalToSignCodeDao();
                    ArriavalToSignCode arriavalToSignCode = arriavalToSignCodeDao.queryBuilder().where(ArriavalToSignCodeDao.Properties.Id.eq(deleteRecordBean.getForeignKeyId())).unique();
                    arriavalToSignCode.setHasDelete(false);
                    arriavalToSignCodeDao.update(arriavalToSignCode);
                }
                // Also reached when no branch matched the operator. In that case nothing is
                // written, yet true is still returned.
                return true;
            } catch (Exception e) {
                return false;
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
        // DaoMaster wraps this one connection, and newSession builds the session that hands out
        // every DAO used in this class.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        // Called only after the master and session exist, as the last step of the database setup.
        devOpenHelper.restoreOldDatabaseData();

    }


    /**
     * There is one session for the life of the process. The restore callback fetches a DAO from it
     * on each use rather than keeping its own reference.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Returns the master built in setDatabase, or null before onCreate.
     */
    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

}
