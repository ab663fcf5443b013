package com.obreno.salesman.questionregister.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.a.b.b;
import org.greenrobot.a.b.f;
import org.greenrobot.a.b_2;
import org.greenrobot.a.c.d_2;

public class DaoMaster extends b_2 {
    /**
     * Raising this runs onUpgrade on existing databases. With DevOpenHelper that drops and
     * recreates all three tables, so stored scans and images are lost.
     */
    public static final int SCHEMA_VERSION = 28;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.a.b.a db, boolean ifNotExists) {
        ImageDao.createTable(db, ifNotExists);
        ProblemScanCodeDao.createTable(db, ifNotExists);
        RetentionScanBillCodeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.a.b.a db, boolean ifExists) {
        ImageDao.dropTable(db, ifExists);
        ProblemScanCodeDao.dropTable(db, ifExists);
        RetentionScanBillCodeDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context,String name){
        // Always opens through DevOpenHelper, so any schema version change wipes the stored data.
        org.greenrobot.a.b.a db=new DaoMaster.DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster=new DaoMaster(db);
        return daoMaster.newSession();
    }

    public static abstract class OpenHelper extends b {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.a.b.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false: on a fresh database the tables are not expected to exist yet.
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
        public void onUpgrade(org.greenrobot.a.b.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a missing table does not stop the drop. onCreate then rebuilds
            // all three tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f(db));
    }

    public DaoMaster(org.greenrobot.a.b.a db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here. DaoSession reads all three entries from daoConfigMap,
        // and a missing one fails when the session is built.
        registerDaoClass(ImageDao.class);
        registerDaoClass(ProblemScanCodeDao.class);
        registerDaoClass(RetentionScanBillCodeDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
