package com.obreno.salesman.basicdata.model.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the basic-data database (obreno-basic-data.db): its schema version, the creation and
 * dropping of every table, and the DAO registry that DaoSession is built from. Upgrades are the
 * open helper's job (basicdata.util.HMROpenHelper migrates table by table).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Schema version handed to the open helper. HMROpenHelper.onUpgrade holds one step per older
     * version, the last one for versions below 37.
     */
    public static final int SCHEMA_VERSION = 37;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every table created here must also be dropped in dropAllTables and registered in the
        // constructor.
        AbnormalPieceDao.createTable(db, ifNotExists);
        AppArticleTypeVOListBeanDao.createTable(db, ifNotExists);
        AppMaterialVOListBeanDao.createTable(db, ifNotExists);
        AppPaymentMannerVOListBeanDao.createTable(db, ifNotExists);
        AppPayTypeVOListBeanDao.createTable(db, ifNotExists);
        AppProductTypeVOListBeanDao.createTable(db, ifNotExists);
        AppSignTypeVOListBeanDao.createTable(db, ifNotExists);
        AppTransportMannerVOListBeanDao.createTable(db, ifNotExists);
        AreaDao.createTable(db, ifNotExists);
        AreaSendDao.createTable(db, ifNotExists);
        ArrearsNetworkBeanDao.createTable(db, ifNotExists);
        BasicsVersionDao.createTable(db, ifNotExists);
        CustomerDao.createTable(db, ifNotExists);
        InterceptBeanDao.createTable(db, ifNotExists);
        InterceptUploadBeanDao.createTable(db, ifNotExists);
        NetworkBeanDao.createTable(db, ifNotExists);
        StaffDao.createTable(db, ifNotExists);
        TownShipModelDao.createTable(db, ifNotExists);
        vehicleDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AbnormalPieceDao.dropTable(db, ifExists);
        AppArticleTypeVOListBeanDao.dropTable(db, ifExists);
        AppMaterialVOListBeanDao.dropTable(db, ifExists);
        AppPaymentMannerVOListBeanDao.dropTable(db, ifExists);
        AppPayTypeVOListBeanDao.dropTable(db, ifExists);
        AppProductTypeVOListBeanDao.dropTable(db, ifExists);
        AppSignTypeVOListBeanDao.dropTable(db, ifExists);
        AppTransportMannerVOListBeanDao.dropTable(db, ifExists);
        AreaDao.dropTable(db, ifExists);
        AreaSendDao.dropTable(db, ifExists);
        ArrearsNetworkBeanDao.dropTable(db, ifExists);
        BasicsVersionDao.dropTable(db, ifExists);
        CustomerDao.dropTable(db, ifExists);
        InterceptBeanDao.dropTable(db, ifExists);
        InterceptUploadBeanDao.dropTable(db, ifExists);
        NetworkBeanDao.dropTable(db, ifExists);
        StaffDao.dropTable(db, ifExists);
        TownShipModelDao.dropTable(db, ifExists);
        vehicleDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each DAO's config by class, so every DAO of the session is
        // registered here.
        registerDaoClass(AbnormalPieceDao.class);
        registerDaoClass(AppArticleTypeVOListBeanDao.class);
        registerDaoClass(AppMaterialVOListBeanDao.class);
        registerDaoClass(AppPaymentMannerVOListBeanDao.class);
        registerDaoClass(AppPayTypeVOListBeanDao.class);
        registerDaoClass(AppProductTypeVOListBeanDao.class);
        registerDaoClass(AppSignTypeVOListBeanDao.class);
        registerDaoClass(AppTransportMannerVOListBeanDao.class);
        registerDaoClass(AreaDao.class);
        registerDaoClass(AreaSendDao.class);
        registerDaoClass(ArrearsNetworkBeanDao.class);
        registerDaoClass(BasicsVersionDao.class);
        registerDaoClass(CustomerDao.class);
        registerDaoClass(InterceptBeanDao.class);
        registerDaoClass(InterceptUploadBeanDao.class);
        registerDaoClass(NetworkBeanDao.class);
        registerDaoClass(StaffDao.class);
        registerDaoClass(TownShipModelDao.class);
        registerDaoClass(vehicleDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link DaoMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}
