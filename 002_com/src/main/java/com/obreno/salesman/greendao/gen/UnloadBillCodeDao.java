/*
 * Maps UnloadBillCode objects to rows of the UNLOAD_BILL_CODE SQLite table through greenDAO's
 * AbstractDao, which supplies the generic insert, load and query logic. The static Properties
 * list, the CREATE TABLE column order, the bind indexes and the cursor offsets all share one
 * layout: a field with ordinal n is column n, is bound at statement index n+1 and is read at
 * cursor position offset+n. bindValues writes an entity into a prepared statement, and the
 * readEntity pair builds or refreshes an entity from a cursor row. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity. createTable must run before any
 * of these calls can touch the table.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.UnloadBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "UNLOAD_BILL_CODE".
*/
public class UnloadBillCodeDao extends AbstractDao<UnloadBillCode, Long> {

    /**
     * Bare table name, kept equal to the quoted name in createTable and dropTable so code outside
     * the DAO can refer to the table.
     */
    public static final String TABLENAME = "UNLOAD_BILL_CODE";

    /**
     * Properties of entity UnloadBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal doubles as the column index, so reordering entries here without
         * changing createTable, bindValues and readEntity would misalign every column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property PackageNumber = new Property(4, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(5, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property UnloadType = new Property(6, String.class, "unloadType", false, "UNLOAD_TYPE");
        public final static Property TaskCode = new Property(7, String.class, "taskCode", false, "TASK_CODE");
        public final static Property PreStopId = new Property(8, String.class, "preStopId", false, "PRE_STOP_ID");
        public final static Property PreStopCode = new Property(9, String.class, "preStopCode", false, "PRE_STOP_CODE");
        public final static Property PreStopName = new Property(10, String.class, "preStopName", false, "PRE_STOP_NAME");
        public final static Property CarNumber = new Property(11, String.class, "carNumber", false, "CAR_NUMBER");
        /**
         * HasUpload and HasDelete use primitive boolean, so they can never be null; their columns
         * are declared NOT NULL and are always bound.
         */
        public final static Property HasUpload = new Property(12, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(13, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(14, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is a nullable Long, so its column has no NOT NULL and an entity without a
         * value reads back as null.
         */
        public final static Property UploadTime = new Property(15, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    public UnloadBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to AbstractDao; this DAO does no other setup of its own.
     */
    public UnloadBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and succeeds
        // even when the table is already there; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; AUTOINCREMENT on _id lets SQLite
        // assign ids when the id column is left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"UNLOAD_BILL_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"PACKAGE_NUMBER\" TEXT," + // 4: packageNumber
                "\"SCAN_PDA\" TEXT," + // 5: scanPda
                "\"UNLOAD_TYPE\" TEXT," + // 6: unloadType
                "\"TASK_CODE\" TEXT," + // 7: taskCode
                "\"PRE_STOP_ID\" TEXT," + // 8: preStopId
                "\"PRE_STOP_CODE\" TEXT," + // 9: preStopCode
                "\"PRE_STOP_NAME\" TEXT," + // 10: preStopName
                "\"CAR_NUMBER\" TEXT," + // 11: carNumber
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 12: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 13: hasDelete
                "\"USER_ID\" TEXT," + // 14: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 15: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLOAD_BILL_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnloadBillCode entity) {
        // Null fields are skipped below rather than bound, so clearing first resets every
        // parameter to NULL; if the statement is reused, a skipped field would otherwise keep the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite generates the _id; for example, a new scan
        // record with id null gets the next row id, which updateKeyAfterInsert then stores in the
        // entity.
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
 
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(5, packageNumber);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(6, scanPda);
        }
 
        String unloadType = entity.getUnloadType();
        if (unloadType != null) {
            stmt.bindString(7, unloadType);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(8, taskCode);
        }
 
        String preStopId = entity.getPreStopId();
        if (preStopId != null) {
            stmt.bindString(9, preStopId);
        }
 
        String preStopCode = entity.getPreStopCode();
        if (preStopCode != null) {
            stmt.bindString(10, preStopCode);
        }
 
        String preStopName = entity.getPreStopName();
        if (preStopName != null) {
            stmt.bindString(11, preStopName);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(12, carNumber);
        }
        // Booleans are stored as 1 or 0 and bound on every call, satisfying the NOT NULL columns
        // HAS_UPLOAD (index 13) and HAS_DELETE (index 14).
        stmt.bindLong(13, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }
 
        // Statement indexes are 1-based, so uploadTime with ordinal 15 is bound at 16.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(16, uploadTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnloadBillCode entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two bodies must stay in step when a column is added or moved.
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
 
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(5, packageNumber);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(6, scanPda);
        }
 
        String unloadType = entity.getUnloadType();
        if (unloadType != null) {
            stmt.bindString(7, unloadType);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(8, taskCode);
        }
 
        String preStopId = entity.getPreStopId();
        if (preStopId != null) {
            stmt.bindString(9, preStopId);
        }
 
        String preStopCode = entity.getPreStopCode();
        if (preStopCode != null) {
            stmt.bindString(10, preStopCode);
        }
 
        String preStopName = entity.getPreStopName();
        if (preStopName != null) {
            stmt.bindString(11, preStopName);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(12, carNumber);
        }
        stmt.bindLong(13, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(16, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, because _id is ordinal 0; a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnloadBillCode readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0, hasUpload
        // is read from column 12. Text and Long columns become null when NULL, while the booleans
        // are read with getShort and compared to 0, so 1 gives true and 0 gives false.
        UnloadBillCode entity = new UnloadBillCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanPda
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unloadType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // preStopId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // preStopCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // preStopName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // carNumber
            cursor.getShort(offset + 12) != 0, // hasUpload
            cursor.getShort(offset + 13) != 0, // hasDelete
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // uploadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnloadBillCode entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanPda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnloadType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPreStopId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPreStopCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPreStopName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCarNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHasUpload(cursor.getShort(offset + 12) != 0);
        entity.setHasDelete(cursor.getShort(offset + 13) != 0);
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUploadTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UnloadBillCode entity, long rowId) {
        // Stores the row id SQLite assigned during insert into the entity and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UnloadBillCode entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet
        // and so has no id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UnloadBillCode entity) {
        // Reads entity.getId() directly, so entity must not be null; true means the object already
        // has a row id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated and refreshed
        // in place.
        return true;
    }

}
