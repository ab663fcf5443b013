package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.BasicsVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the BASICS_VERSION table: the downloaded version of each basic-data set, keyed by vid in
 * "_id".
 */
public class BasicsVersionDao extends AbstractDao<BasicsVersion, Long> {

    public static final String TABLENAME = "BASICS_VERSION";

    /**
     * Properties of entity BasicsVersion. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Vid = new Property(0, Long.class, "vid", true, "_id");
        public static final Property TableName = new Property(1, String.class, "tableName", false, "TABLE_NAME");
        public static final Property Version = new Property(2, String.class, "version", false, "VERSION");
        public static final Property Type = new Property(3, int.class, "type", false, "TYPE");
    }

    public BasicsVersionDao(DaoConfig config) {
        super(config);
    }

    public BasicsVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASICS_VERSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: vid
                "\"TABLE_NAME\" TEXT," + // 1: tableName
                "\"VERSION\" TEXT," + // 2: version
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASICS_VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BasicsVersion entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();

        Long vid = entity.getVid();
        if (vid != null) {
            stmt.bindLong(1, vid);
        }

        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BasicsVersion entity) {
        stmt.clearBindings();

        Long vid = entity.getVid();
        if (vid != null) {
            stmt.bindLong(1, vid);
        }

        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BasicsVersion readEntity(Cursor cursor, int offset) {
        BasicsVersion entity = new BasicsVersion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // vid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tableName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // version
                cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BasicsVersion entity, int offset) {
        entity.setVid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(BasicsVersion entity, long rowId) {
        entity.setVid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BasicsVersion entity) {
        if (entity != null) {
            return entity.getVid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BasicsVersion entity) {
        return entity.getVid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
