/*
 * Gathers 25 DAO classes into one schema at version 78. Static helpers create or drop each DAO's
 * table. An abstract open helper creates the tables when a database is first made, and a
 * development helper rebuilds them on any version change. Constructing the master registers each
 * DAO class against the wrapped database. Sessions made from it share that database and the
 * resulting config map, so the usual path is: open helper gives a writable database, DaoMaster
 * wraps it, and newSession returns a DaoSession.
 */
package com.obreno.salesman.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 78): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the AbstractDaoMaster superclass. Raising it makes
     * Android call onUpgrade on existing databases, which in DevOpenHelper wipes all stored data.
     */
    public static final int SCHEMA_VERSION = 78;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Each DAO issues its own table creation, and the ifNotExists flag is passed through to
        // every one unchanged.
        ArrialScanBillCodeDao.createTable(db, ifNotExists);
        ArriavalToSignCodeDao.createTable(db, ifNotExists);
        AviationBillCodeDao.createTable(db, ifNotExists);
        CompleteVehicleCodeDao.createTable(db, ifNotExists);
        CyclePackAllocationBillCodeDao.createTable(db, ifNotExists);
        CyclePackScanBillCodeDao.createTable(db, ifNotExists);
        DCDKBillCodeDao.createTable(db, ifNotExists);
        DeliveryScanBillCodeDao.createTable(db, ifNotExists);
        DFYTSendBillCodeDao.createTable(db, ifNotExists);
        DPYTBillCodeDao.createTable(db, ifNotExists);
        EnTruckingBillCodeDao.createTable(db, ifNotExists);
        EnTruckingSendBillCodeDao.createTable(db, ifNotExists);
        InventoryCodeDao.createTable(db, ifNotExists);
        OnePackageCodeDao.createTable(db, ifNotExists);
        PackScanBillCodeDao.createTable(db, ifNotExists);
        SealUpSendCarCodeDao.createTable(db, ifNotExists);
        SendGoodsBillCodeDao.createTable(db, ifNotExists);
        SignScanBillCodeDao.createTable(db, ifNotExists);
        SRFScanBillCodeDao.createTable(db, ifNotExists);
        SRJScanBillCodeDao.createTable(db, ifNotExists);
        StorageScanBillCodeDao.createTable(db, ifNotExists);
        UnloadArrialBillCodeDao.createTable(db, ifNotExists);
        UnloadBillCodeDao.createTable(db, ifNotExists);
        UnPackingScanBillCodeDao.createTable(db, ifNotExists);
        UntieCarCodeDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Lists the same DAOs as createAllTables and the constructor. A table added to one list
        // must be added to all three, or upgrades leave it behind and sessions lack its DAO
        // config.
        ArrialScanBillCodeDao.dropTable(db, ifExists);
        ArriavalToSignCodeDao.dropTable(db, ifExists);
        AviationBillCodeDao.dropTable(db, ifExists);
        CompleteVehicleCodeDao.dropTable(db, ifExists);
        CyclePackAllocationBillCodeDao.dropTable(db, ifExists);
        CyclePackScanBillCodeDao.dropTable(db, ifExists);
        DCDKBillCodeDao.dropTable(db, ifExists);
        DeliveryScanBillCodeDao.dropTable(db, ifExists);
        DFYTSendBillCodeDao.dropTable(db, ifExists);
        DPYTBillCodeDao.dropTable(db, ifExists);
        EnTruckingBillCodeDao.dropTable(db, ifExists);
        EnTruckingSendBillCodeDao.dropTable(db, ifExists);
        InventoryCodeDao.dropTable(db, ifExists);
        OnePackageCodeDao.dropTable(db, ifExists);
        PackScanBillCodeDao.dropTable(db, ifExists);
        SealUpSendCarCodeDao.dropTable(db, ifExists);
        SendGoodsBillCodeDao.dropTable(db, ifExists);
        SignScanBillCodeDao.dropTable(db, ifExists);
        SRFScanBillCodeDao.dropTable(db, ifExists);
        SRJScanBillCodeDao.dropTable(db, ifExists);
        StorageScanBillCodeDao.dropTable(db, ifExists);
        UnloadArrialBillCodeDao.dropTable(db, ifExists);
        UnloadBillCodeDao.dropTable(db, ifExists);
        UnPackingScanBillCodeDao.dropTable(db, ifExists);
        UntieCarCodeDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because onUpgrade is left to subclasses; only first-time creation is defined here.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // Fixing SCHEMA_VERSION here makes every helper compare the on-disk version against
            // 78.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false fits because onCreate runs only for a new database file, where none of these
            // tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // For example, a device at version 77 opening this build logs an upgrade from 77 to 78
            // and loses every stored row.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true keeps the drop from failing on tables that the old schema lacked; onCreate then
            // rebuilds all tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    /**
     * Opens a writable database through DevOpenHelper, so sessions made this way inherit the
     * drop-on-upgrade behaviour.
     */
    public static DaoSession newDevSession(Context context, String name) {
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase and defers to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which both newSession methods hand to DaoSession. A DAO
        // class left out here gets no config in any session.
        registerDaoClass(ArrialScanBillCodeDao.class);
        registerDaoClass(ArriavalToSignCodeDao.class);
        registerDaoClass(AviationBillCodeDao.class);
        registerDaoClass(CompleteVehicleCodeDao.class);
        registerDaoClass(CyclePackAllocationBillCodeDao.class);
        registerDaoClass(CyclePackScanBillCodeDao.class);
        registerDaoClass(DCDKBillCodeDao.class);
        registerDaoClass(DeliveryScanBillCodeDao.class);
        registerDaoClass(DFYTSendBillCodeDao.class);
        registerDaoClass(DPYTBillCodeDao.class);
        registerDaoClass(EnTruckingBillCodeDao.class);
        registerDaoClass(EnTruckingSendBillCodeDao.class);
        registerDaoClass(InventoryCodeDao.class);
        registerDaoClass(OnePackageCodeDao.class);
        registerDaoClass(PackScanBillCodeDao.class);
        registerDaoClass(SealUpSendCarCodeDao.class);
        registerDaoClass(SendGoodsBillCodeDao.class);
        registerDaoClass(SignScanBillCodeDao.class);
        registerDaoClass(SRFScanBillCodeDao.class);
        registerDaoClass(SRJScanBillCodeDao.class);
        registerDaoClass(StorageScanBillCodeDao.class);
        registerDaoClass(UnloadArrialBillCodeDao.class);
        registerDaoClass(UnloadBillCodeDao.class);
        registerDaoClass(UnPackingScanBillCodeDao.class);
        registerDaoClass(UntieCarCodeDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // This is the same as newSession(IdentityScopeType.Session).
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another scope, such as IdentityScopeType.None, to skip entity caching
        // across loads.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
