package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.AppTransportMannerVOListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the APP_TRANSPORT_MANNER_VOLIST_BEAN table: the transport manners. No key column.
 */
public class AppTransportMannerVOListBeanDao extends AbstractDao<AppTransportMannerVOListBean, Void> {

    public static final String TABLENAME = "APP_TRANSPORT_MANNER_VOLIST_BEAN";

    /**
     * Properties of entity AppTransportMannerVOListBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", false, "ID");
        public static final Property Position = new Property(1, int.class, "position", false, "POSITION");
        public static final Property TransportMannerCode = new Property(2, String.class, "transportMannerCode", false, "TRANSPORT_MANNER_CODE");
        public static final Property TransportMannerName = new Property(3, String.class, "transportMannerName", false, "TRANSPORT_MANNER_NAME");
        public static final Property AppCode = new Property(4, String.class, "appCode", false, "APP_CODE");
        public static final Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    public AppTransportMannerVOListBeanDao(DaoConfig config) {
        super(config);
    }

    public AppTransportMannerVOListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_TRANSPORT_MANNER_VOLIST_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"POSITION\" INTEGER NOT NULL ," + // 1: position
                "\"TRANSPORT_MANNER_CODE\" TEXT," + // 2: transportMannerCode
                "\"TRANSPORT_MANNER_NAME\" TEXT," + // 3: transportMannerName
                "\"APP_CODE\" TEXT," + // 4: appCode
                "\"REMARK\" TEXT);"); // 5: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_TRANSPORT_MANNER_VOLIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppTransportMannerVOListBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPosition());

        String transportMannerCode = entity.getTransportMannerCode();
        if (transportMannerCode != null) {
            stmt.bindString(3, transportMannerCode);
        }

        String transportMannerName = entity.getTransportMannerName();
        if (transportMannerName != null) {
            stmt.bindString(4, transportMannerName);
        }

        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(5, appCode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppTransportMannerVOListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPosition());

        String transportMannerCode = entity.getTransportMannerCode();
        if (transportMannerCode != null) {
            stmt.bindString(3, transportMannerCode);
        }

        String transportMannerName = entity.getTransportMannerName();
        if (transportMannerName != null) {
            stmt.bindString(4, transportMannerName);
        }

        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(5, appCode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column.
        return null;
    }

    @Override
    public AppTransportMannerVOListBean readEntity(Cursor cursor, int offset) {
        AppTransportMannerVOListBean entity = new AppTransportMannerVOListBean( //
                cursor.getInt(offset + 0), // id
                cursor.getInt(offset + 1), // position
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // transportMannerCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // transportMannerName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppTransportMannerVOListBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setTransportMannerCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTransportMannerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Void updateKeyAfterInsert(AppTransportMannerVOListBean entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(AppTransportMannerVOListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AppTransportMannerVOListBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
