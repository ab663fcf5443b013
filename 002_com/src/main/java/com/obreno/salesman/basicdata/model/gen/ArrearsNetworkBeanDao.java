package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.ArrearsNetworkBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the ARREARS_NETWORK_BEAN table: the networks in arrears. No key column.
 */
public class ArrearsNetworkBeanDao extends AbstractDao<ArrearsNetworkBean, Void> {

    public static final String TABLENAME = "ARREARS_NETWORK_BEAN";

    /**
     * Properties of entity ArrearsNetworkBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property NetworkId = new Property(0, String.class, "networkId", false, "NETWORK_ID");
        public static final Property NetworkCode = new Property(1, String.class, "networkCode", false, "NETWORK_CODE");
        public static final Property NetworkName = new Property(2, String.class, "networkName", false, "NETWORK_NAME");
    }

    public ArrearsNetworkBeanDao(DaoConfig config) {
        super(config);
    }

    public ArrearsNetworkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARREARS_NETWORK_BEAN\" (" + //
                "\"NETWORK_ID\" TEXT," + // 0: networkId
                "\"NETWORK_CODE\" TEXT," + // 1: networkCode
                "\"NETWORK_NAME\" TEXT);"); // 2: networkName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARREARS_NETWORK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArrearsNetworkBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();

        String networkId = entity.getNetworkId();
        if (networkId != null) {
            stmt.bindString(1, networkId);
        }

        String networkCode = entity.getNetworkCode();
        if (networkCode != null) {
            stmt.bindString(2, networkCode);
        }

        String networkName = entity.getNetworkName();
        if (networkName != null) {
            stmt.bindString(3, networkName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArrearsNetworkBean entity) {
        stmt.clearBindings();

        String networkId = entity.getNetworkId();
        if (networkId != null) {
            stmt.bindString(1, networkId);
        }

        String networkCode = entity.getNetworkCode();
        if (networkCode != null) {
            stmt.bindString(2, networkCode);
        }

        String networkName = entity.getNetworkName();
        if (networkName != null) {
            stmt.bindString(3, networkName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column.
        return null;
    }

    @Override
    public ArrearsNetworkBean readEntity(Cursor cursor, int offset) {
        ArrearsNetworkBean entity = new ArrearsNetworkBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // networkId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // networkCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // networkName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArrearsNetworkBean entity, int offset) {
        entity.setNetworkId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNetworkCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNetworkName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(ArrearsNetworkBean entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(ArrearsNetworkBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ArrearsNetworkBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
