/*
 * Defines the database schema at version 28 for the `Image`, `ProblemScanCode` and
 * `RetentionScanBillCode` tables. It creates or drops all three together and opens sessions over a
 * database. `DevOpenHelper` handles any version change by dropping and recreating every table,
 * which loses stored rows. `newDevSession` wires a helper, a writable database and a `DaoMaster`
 * into a session in one call.
 */
package com.obreno.salesman.questionregister.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers. A stored version lower than this triggers `onUpgrade`, which
     * with `DevOpenHelper` wipes all three tables.
     */
    public static final int SCHEMA_VERSION = 28;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        ImageDao.createTable(db, ifNotExists);
        ProblemScanCodeDao.createTable(db, ifNotExists);
        RetentionScanBillCodeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        ImageDao.dropTable(db, ifExists);
        ProblemScanCodeDao.dropTable(db, ifExists);
        RetentionScanBillCodeDao.dropTable(db, ifExists);
    }

    /**
     * Each call builds a new helper and `DaoMaster` over a writable database. Because it uses
     * `DevOpenHelper`, a schema version bump deletes existing data.
     */
    public static DaoSession newDevSession(Context context,String name){
        org.greenrobot.greendao.database.Database db=new DaoMaster.DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster=new DaoMaster(db);
        return daoMaster.newSession();
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // `ifNotExists` is false because `onCreate` runs only on a new database, where no
            // table exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with `ifExists` true so missing tables are tolerated, then recreates them
            // through `onCreate`.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registers a config for each of the three DAO classes. `DaoSession` clones the config for
     * every one of them from `daoConfigMap`, so all three must be registered here.
     */
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ImageDao.class);
        registerDaoClass(ProblemScanCodeDao.class);
        registerDaoClass(RetentionScanBillCodeDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses session identity scope by default, so one session returns the same object for the
        // same key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
