/*
 * Opens the greenDAO database and carries existing installs forward. On a schema upgrade it
 * migrates the tables of the scan-record DAOs that changed since the installed version, then
 * schedules index creation on fifteen tables in the background. Separately, restoreOldDatabaseData
 * moves rows from legacy tables into other modules looked up through AppSystemService, and drops
 * each table once its module reports success. The restore path goes through AppApplication's
 * DaoSession database rather than the Database handed to onUpgrade. The methods share no fields.
 */
package com.obreno.salesman.greendao;

import android.content.Context;
import android.database.Cursor;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.base.greendao.MigrationHelper;
import com.obreno.salesman.base.greendao.Utils;
import com.obreno.salesman.base.utils.ThreadUtils;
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
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.IMessageProtocol;
import com.obreno.salesman.protocol.IQuestionModuleProtocol;

import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Inherits table creation for a fresh install from DaoMaster.OpenHelper and overrides only the
 * upgrade path.
 */
public class HMROpenHelper extends DaoMaster.OpenHelper {

    public HMROpenHelper(Context context, String name) {
        // Passing null as the third argument means no custom cursor factory is used.
        super(context, name, null);
    }

    /**
     * Runs when the stored schema version is lower than the one DaoMaster declares.
     */
    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // The thresholds are separate ifs, not else-ifs, so every block whose bound exceeds
        // oldVersion runs, in ascending order. For example, oldVersion 74 skips the first four
        // blocks and runs those for 75, 76, 77 and 78. An install below 60 runs all eight blocks.
        if(oldVersion < 60) {
            MigrationHelper.migrate(db, EnTruckingBillCodeDao.class);
            MigrationHelper.migrate(db, SealUpSendCarCodeDao.class);
            MigrationHelper.migrate(db, SendGoodsBillCodeDao.class);
            MigrationHelper.migrate(db, UnloadBillCodeDao.class);
            MigrationHelper.migrate(db, UnPackingScanBillCodeDao.class);
            MigrationHelper.migrate(db, UntieCarCodeDao.class);
            MigrationHelper.migrate(db, CompleteVehicleCodeDao.class);
            MigrationHelper.migrate(db, OnePackageCodeDao.class);
        }
        // DCDKBillCodeDao appears here and again in the 73 and 74 blocks. An install below 71
        // therefore passes it to MigrationHelper three times in one upgrade.
        if(oldVersion < 71) {
            MigrationHelper.migrate(db, SignScanBillCodeDao.class);
            MigrationHelper.migrate(db, DCDKBillCodeDao.class);
            MigrationHelper.migrate(db, ArrialScanBillCodeDao.class);
            MigrationHelper.migrate(db, StorageScanBillCodeDao.class);
            MigrationHelper.migrate(db, DPYTBillCodeDao.class);
            MigrationHelper.migrate(db, DFYTSendBillCodeDao.class);
            MigrationHelper.migrate(db, EnTruckingSendBillCodeDao.class);
            MigrationHelper.migrate(db, UnloadArrialBillCodeDao.class);
            MigrationHelper.migrate(db, SRJScanBillCodeDao.class);
            MigrationHelper.migrate(db, SRFScanBillCodeDao.class);
            MigrationHelper.migrate(db, AviationBillCodeDao.class);
            MigrationHelper.migrate(db, PackScanBillCodeDao.class);
            MigrationHelper.migrate(db, CyclePackScanBillCodeDao.class);
            MigrationHelper.migrate(db, DeliveryScanBillCodeDao.class);
        }
        // Reached only by installs at 71 or 72, or older ones that already ran the block above.
        if(oldVersion < 73) {
            MigrationHelper.migrate(db, DCDKBillCodeDao.class);
        }
        if(oldVersion < 74) {
            MigrationHelper.migrate(db, DCDKBillCodeDao.class);
        }
        // DFYTSend and DPYT are migrated here as well as in the 71 block, so installs between 71
        // and 74 pick up this later change.
        if(oldVersion < 75) {
            MigrationHelper.migrate(db, DFYTSendBillCodeDao.class);
            MigrationHelper.migrate(db, DPYTBillCodeDao.class);
        }
        // When adding a schema version, append a new block here with the next threshold so older
        // installs chain through every step.
        if(oldVersion < 76) {
            MigrationHelper.migrate(db, CyclePackAllocationBillCodeDao.class);
        }
        if(oldVersion < 77) {
            MigrationHelper.migrate(db, ArriavalToSignCodeDao.class);
        }
        if(oldVersion < 78) {
            MigrationHelper.migrate(db, InventoryCodeDao.class);
        }
        // Called on every upgrade, whichever blocks ran, after the migrations have been issued.
        createListidDaoIndex(db);
    }

    /**
     * The indexing work is scheduled on a worker from RxJava's io scheduler and not awaited, so
     * onUpgrade can return before any index exists. The callback keeps using the db reference
     * captured from onUpgrade.
     */
    private void createListidDaoIndex(org.greenrobot.greendao.database.Database db) {
        //给表建立索引
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                // Each call passes the table name, then the column names to index. The names must
                // match the column names greenDAO generated, such as _id for the key.
                Utils.createDaoIndex(db, "CYCLE_PACK_SCAN_BILL_CODE", "_id", "LIST_ID", "PACKAGE_NUMBER", "WAYBILL_ID", "HAS_DELETE");

                Utils.createDaoIndex(db, "ONE_PACKAGE_CODE", "_id", "LIST_ID", "PACKAGE_NUMBER", "HAS_DELETE");

                Utils.createDaoIndex(db, "PACK_SCAN_BILL_CODE", "_id", "LIST_ID", "PACKAGE_NUMBER", "WAYBILL_ID", "HAS_DELETE");

                Utils.createDaoIndex(db, "UN_PACKING_SCAN_BILL_CODE", "_id", "LIST_ID", "WAYBILL_ID", "HAS_DELETE");

                Utils.createDaoIndex(db, "SEAL_UP_SEND_CAR_CODE", "_id", "LIST_ID", "CAR_SIGN_NUMBER", "HAS_DELETE");

                Utils.createDaoIndex(db, "UNTIE_CAR_CODE", "_id", "LIST_ID", "CAR_SIGN_NUMBER", "HAS_DELETE");

                Utils.createDaoIndex(db, "COMPLETE_VEHICLE_CODE", "_id", "LIST_ID", "TASK_CODE", "HAS_DELETE");

                Utils.createDaoIndex(db, "EN_TRUCKING_SEND_BILL_CODE", "_id", "LIST_ID", "WAYBILL_ID", "PACKAGE_NUMBER", "HAS_DELETE");

                Utils.createDaoIndex(db, "SEND_GOODS_BILL_CODE", "_id", "LIST_ID", "WAYBILL_ID", "PACKAGE_NUMBER", "HAS_DELETE");
                // Unlike the tables above it, this call lists no LIST_ID but adds NETWORK_ID as
                // its last column.
                Utils.createDaoIndex(db, "UNLOAD_ARRIAL_BILL_CODE", "_id", "WAYBILL_ID", "PACKAGE_NUMBER", "HAS_DELETE", "NETWORK_ID");

                Utils.createDaoIndex(db, "ARRIAL_SCAN_BILL_CODE", "_id", "WAYBILL_ID", "PACKAGE_NUMBER", "USER_ID", "HAS_DELETE");

                // These last five calls index WAYBILL_ID, and some add USER_ID, instead of
                // LIST_ID.
                Utils.createDaoIndex(db, "STORAGE_SCAN_BILL_CODE", "_id", "WAYBILL_ID", "HAS_DELETE");

                Utils.createDaoIndex(db, "SRJSCAN_BILL_CODE", "_id", "WAYBILL_ID", "USER_ID", "HAS_DELETE");

                Utils.createDaoIndex(db, "SRFSCAN_BILL_CODE", "_id", "WAYBILL_ID", "USER_ID", "HAS_DELETE");

                Utils.createDaoIndex(db, "DPYTBILL_CODE", "_id", "WAYBILL_ID", "USER_ID", "HAS_DELETE");
            }
        });
    }

    /**
     * Runs on the CPU pool of ThreadUtils, so the caller is not blocked. The empty onSuccess means
     * the caller gets no signal when the restores finish.
     */
    public void restoreOldDatabaseData() {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // Each restore below catches its own exceptions. A missing legacy table, where
                // rawQuery throws, or a failing service call skips only that restore, and the
                // later ones still run in this order.
                restoreIntercept();
                restoreQuestion();
                restoreRetention();
                restoreCollectionAddress();
                restoreImages();
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
    }

    /**
     * Reads every row of PROBLEM_SCAN_CODE and passes the open cursor to the question module.
     */
    private void restoreQuestion() {
        try {
            Cursor query = AppApplication.get().getDaoSession().getDatabase().rawQuery("select * from " + "PROBLEM_SCAN_CODE", null);
            // The service is looked up by string key and cast. If the key is unregistered, the
            // resulting failure lands in the catch below and the table is left as it is.
            IQuestionModuleProtocol questionModule = (IQuestionModuleProtocol) AppSystemService.getService("QUESTION_MODULE_SERVICE");
            questionModule.restoreQuestion(query, new IQuestionModuleProtocol.OnRestoreListener() {
                @Override
                public void onSuccess() {
                    // The table is dropped only when the module calls onSuccess. If it never does,
                    // the rows stay and a later call would offer them again.
                    AppApplication.get().getDaoSession().getDatabase().execSQL("drop table " + "PROBLEM_SCAN_CODE");
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Same pattern for INTERCEPT_BEAN, handed to the service registered under INTERCEPT_DATA. It
     * is dropped on that service's success callback.
     */
    private void restoreIntercept(){
        try {
            Cursor query = AppApplication.get().getDaoSession().getDatabase().rawQuery("select * from " + "INTERCEPT_BEAN", null);
            IInterceptProtocol interceptProtocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");
            interceptProtocol.restoreIntercept(query, new IInterceptProtocol.OnRestoreListener() {
                @Override
                public void onSuccess() {
                    AppApplication.get().getDaoSession().getDatabase().execSQL("drop table " + "INTERCEPT_BEAN");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Retention rows go to the question module service's restoreRetention.
     */
    private void restoreRetention() {
        // If RETENTION_SCAN_BILL_CODE no longer exists, for example after an earlier successful
        // run dropped it, rawQuery throws and the catch ends the step quietly.
        try {
            Cursor query = AppApplication.get().getDaoSession().getDatabase().rawQuery("select * from " + "RETENTION_SCAN_BILL_CODE", null);

            IQuestionModuleProtocol questionModule = (IQuestionModuleProtocol) AppSystemService.getService("QUESTION_MODULE_SERVICE");
            questionModule.restoreRetention(query, new IQuestionModuleProtocol.OnRestoreListener() {
                @Override
                public void onSuccess() {
                    AppApplication.get().getDaoSession().getDatabase().execSQL("drop table " + "RETENTION_SCAN_BILL_CODE");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Restores the IMAGE table through restoreImage on the same question module service that
     * restoreRetention uses.
     */
    private void restoreImages() {
        try {
            Cursor query = AppApplication.get().getDaoSession().getDatabase().rawQuery("select * from " + "IMAGE", null);
            IQuestionModuleProtocol questionModule = (IQuestionModuleProtocol) AppSystemService.getService("QUESTION_MODULE_SERVICE");
            questionModule.restoreImage(query, new IQuestionModuleProtocol.OnRestoreListener() {
                @Override
                public void onSuccess() {
                    AppApplication.get().getDaoSession().getDatabase().execSQL("drop table " + "IMAGE");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Handles two tables through one message-service lookup. Each table gets its own try block, so
     * failure on the first does not stop the second.
     */
    private void restoreCollectionAddress() {
        // This lookup sits outside the try blocks. An exception thrown by getService itself
        // propagates out of restoreCollectionAddress, and the restoreImages step never runs. A
        // null result instead fails inside each try and is swallowed.
        IMessageProtocol protocol = (IMessageProtocol) AppSystemService.getService("MESSAGE");
        try {
            // COLLECTION_ADDRESS_SCAN_CODO is the literal table name the query and the drop both
            // use, so the two strings must stay identical.
            Cursor query = AppApplication.get().getDaoSession().getDatabase().rawQuery("select * from " + "COLLECTION_ADDRESS_SCAN_CODO", null);
            protocol.restoreCollectionAddress(query, new IMessageProtocol.OnRestoreListener() {
                @Override
                public void onSuccess() {
                    AppApplication.get().getDaoSession().getDatabase().execSQL("drop table " + "COLLECTION_ADDRESS_SCAN_CODO");
                }
            });
        } catch (Exception e) {
        }

        // The second table goes to restoreCollection rather than restoreCollectionAddress, and is
        // dropped on its own success callback, independently of the first.
        try {
            Cursor query = AppApplication.get().getDaoSession().getDatabase().rawQuery("select * from " + "COLLECTION_SCAN_CODE", null);
            protocol.restoreCollection(query, new IMessageProtocol.OnRestoreListener() {
                @Override
                public void onSuccess() {
                    AppApplication.get().getDaoSession().getDatabase().execSQL("drop table " + "COLLECTION_SCAN_CODE");
                }
            });
        } catch (Exception e) {
        }
    }

}
