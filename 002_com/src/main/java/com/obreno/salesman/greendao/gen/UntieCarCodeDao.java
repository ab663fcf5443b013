/*
 * Maps UntieCarCode objects to rows of the UNTIE_CAR_CODE SQLite table through greenDAO's
 * AbstractDao, which supplies the generic persistence logic. Properties, createTable, bindValues
 * and readEntity follow one column layout: ordinal n is column n, statement index n+1 and cursor
 * position offset+n. Writes go through bindValues, reads through readKey and the two readEntity
 * forms, and after an insert updateKeyAfterInsert copies the row id SQLite generated back into the
 * entity. The table must exist, via createTable, before any statement runs.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.UntieCarCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "UNTIE_CAR_CODE".
*/
public class UntieCarCodeDao extends AbstractDao<UntieCarCode, Long> {

    /**
     * Bare table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "UNTIE_CAR_CODE";

    /**
     * Properties of entity UntieCarCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is both the ordinal and the column index; _id is the only
         * primary key, and every column after it depends on this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(4, String.class, "scanPda", false, "SCAN_PDA");
        /**
         * HasUpload and HasDelete sit at ordinals 5 and 6, so their bind indexes are 6 and 7 and
         * they are read from offset+5 and offset+6.
         */
        public final static Property HasUpload = new Property(5, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(6, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property TaskCode = new Property(8, String.class, "taskCode", false, "TASK_CODE");
        public final static Property CarSignNumber = new Property(9, String.class, "carSignNumber", false, "CAR_SIGN_NUMBER");
        public final static Property CarNumber = new Property(10, String.class, "carNumber", false, "CAR_NUMBER");
        /**
         * UploadTime is the last column; its Long type allows null, which becomes SQL NULL.
         */
        public final static Property UploadTime = new Property(11, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    public UntieCarCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to AbstractDao unchanged.
     */
    public UntieCarCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so a repeat call on an existing
        // database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must equal the Properties ordinals; _id uses AUTOINCREMENT, so an insert
        // with no bound id gets a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"UNTIE_CAR_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"SCAN_PDA\" TEXT," + // 4: scanPda
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 5: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 6: hasDelete
                "\"USER_ID\" TEXT," + // 7: userId
                "\"TASK_CODE\" TEXT," + // 8: taskCode
                "\"CAR_SIGN_NUMBER\" TEXT," + // 9: carSignNumber
                "\"CAR_NUMBER\" TEXT," + // 10: carNumber
                "\"UPLOAD_TIME\" INTEGER);"); // 11: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the drop is a no-op for a missing table; with false, execSQL fails on
        // a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNTIE_CAR_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UntieCarCode entity) {
        // Fields that are null are not bound, so clearing first makes them NULL instead of keeping
        // values from an earlier use of the same statement.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, letting SQLite assign _id; a non-null id is written as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
 
        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(3, waybillId);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(4, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(5, scanPda);
        }
        // Both flags are bound on every call as 1 or 0, because their columns are NOT NULL and the
        // getters return primitives.
        stmt.bindLong(6, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(7, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(9, taskCode);
        }
 
        String carSignNumber = entity.getCarSignNumber();
        if (carSignNumber != null) {
            stmt.bindString(10, carSignNumber);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(11, carNumber);
        }
 
        // uploadTime, ordinal 11, lands at index 12; if it is null, index 12 stays NULL from
        // clearBindings.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(12, uploadTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UntieCarCode entity) {
        // Same layout as the DatabaseStatement overload, for a raw Android SQLiteStatement; any
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
 
        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(3, waybillId);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(4, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(5, scanPda);
        }
        stmt.bindLong(6, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(7, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(9, taskCode);
        }
 
        String carSignNumber = entity.getCarSignNumber();
        if (carSignNumber != null) {
            stmt.bindString(10, carSignNumber);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(11, carNumber);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(12, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UntieCarCode readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset; for offset 0, carSignNumber comes
        // from column 9. NULL text or Long columns become null, and the flag columns turn into
        // true for any non-zero short.
        UntieCarCode entity = new UntieCarCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scanPda
            cursor.getShort(offset + 5) != 0, // hasUpload
            cursor.getShort(offset + 6) != 0, // hasDelete
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // taskCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // carSignNumber
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // carNumber
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // uploadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UntieCarCode entity, int offset) {
        // Refreshes an existing entity field by field from the same positions the constructor form
        // reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanPda(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHasUpload(cursor.getShort(offset + 5) != 0);
        entity.setHasDelete(cursor.getShort(offset + 6) != 0);
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTaskCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCarSignNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCarNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUploadTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UntieCarCode entity, long rowId) {
        // Writes the row id from the insert into the entity so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UntieCarCode entity) {
        // Null-safe: both a null entity and an unsaved entity yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UntieCarCode entity) {
        // Calls getId on entity without a null check, so a null entity is not allowed here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh these entities in place.
        return true;
    }

}
