/*
 * Ties the two DAOs to one database under schema version 4. createAllTables and dropAllTables run
 * both tables' DDL, and the constructor registers both DAO classes so their configs can be handed
 * to each DaoSession. The nested OpenHelper creates the tables on first open. DevOpenHelper
 * answers a schema upgrade by dropping both tables and recreating them, which discards all stored
 * rows.
 */
package com.obreno.salesman.message.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes Android call onUpgrade on an existing database,
     * with the old and new numbers.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        CollectionAddressScanCodoDao.createTable(db, ifNotExists);
        CollectionScanCodeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        CollectionAddressScanCodoDao.dropTable(db, ifExists);
        CollectionScanCodeDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file and runs onCreate or the dropping
        // onUpgrade as needed before the session is built.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds each DAO's config in daoConfigMap; DaoSession looks both classes up
        // there, so each must be registered here.
        registerDaoClass(CollectionAddressScanCodoDao.class);
        registerDaoClass(CollectionScanCodeDao.class);
    }

    @Override
    public DaoSession newSession() {
        // When no type is given, the session uses IdentityScopeType.Session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Every session from this master shares db and the same template configs, and DaoSession
        // clones those configs per session.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Drops and re-creates all tables in {@link #onUpgrade(org.greenrobot.greendao.database.Database, int, int)}.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // Logs, then drops both tables with ifExists true so a missing table causes no error,
            // then recreates them through onCreate; all rows are lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /** Calls {@link DaoMaster#createAllTables(org.greenrobot.greendao.database.Database, boolean)} in {@link #onCreate(org.greenrobot.greendao.database.Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors pass SCHEMA_VERSION, so the version checked on open is always this
            // class's constant.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new database, where neither
            // table exists yet.
            createAllTables(db, false);
        }
    }
}
