/*
 * Maps EnTruckingBillCode objects to rows of the EN_TRUCKING_BILL_CODE SQLite table and back for
 * greenDAO's AbstractDao, which drives these callbacks during inserts, updates, queries and key
 * lookups. Every column is addressed by one ordinal from 0 to 16. A Property declares it,
 * createTable gives the column order, bindValues binds it at ordinal + 1 because statement
 * parameters count from 1, and both readEntity methods read it from the cursor at offset +
 * ordinal. Adding, removing or reordering a column means changing all of these places together, or
 * values land in the wrong fields.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.EnTruckingBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The Long type argument is the primary key type. It matches the nullable id that getKey, readKey
 * and updateKeyAfterInsert return.
 */
public class EnTruckingBillCodeDao extends AbstractDao<EnTruckingBillCode, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "EN_TRUCKING_BILL_CODE";

    /**
     * Properties of entity EnTruckingBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key (the true argument). It maps to the
         * "_id" column rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property PackageNumber = new Property(4, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(5, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property UnloadType = new Property(6, String.class, "unloadType", false, "UNLOAD_TYPE");
        public final static Property TaskCode = new Property(7, String.class, "taskCode", false, "TASK_CODE");
        public final static Property NextStopId = new Property(8, String.class, "nextStopId", false, "NEXT_STOP_ID");
        public final static Property NextStopCode = new Property(9, String.class, "nextStopCode", false, "NEXT_STOP_CODE");
        public final static Property NextStopName = new Property(10, String.class, "nextStopName", false, "NEXT_STOP_NAME");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property CarNumber = new Property(12, String.class, "carNumber", false, "CAR_NUMBER");
        /**
         * Both boolean properties use the primitive type. Their columns are NOT NULL and are
         * always bound, as 1 or 0, never skipped.
         */
        public final static Property HasUpload = new Property(13, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(14, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        /**
         * Unlike the boolean properties, this uses Long.class, so a missing upload time stays null
         * instead of becoming 0.
         */
        public final static Property UploadTime = new Property(16, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Builds the DAO without a session. Only the other constructor passes a DaoSession to
     * AbstractDao.
     */
    public EnTruckingBillCodeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public EnTruckingBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left alone instead of making execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only "_id", HAS_UPLOAD and HAS_DELETE carry constraints. Every other column accepts
        // NULL, which matches the null checks in bindValues and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"EN_TRUCKING_BILL_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"PACKAGE_NUMBER\" TEXT," + // 4: packageNumber
                "\"SCAN_PDA\" TEXT," + // 5: scanPda
                "\"UNLOAD_TYPE\" TEXT," + // 6: unloadType
                "\"TASK_CODE\" TEXT," + // 7: taskCode
                "\"NEXT_STOP_ID\" TEXT," + // 8: nextStopId
                "\"NEXT_STOP_CODE\" TEXT," + // 9: nextStopCode
                "\"NEXT_STOP_NAME\" TEXT," + // 10: nextStopName
                "\"REMARK\" TEXT," + // 11: remark
                "\"CAR_NUMBER\" TEXT," + // 12: carNumber
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 13: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 14: hasDelete
                "\"USER_ID\" TEXT," + // 15: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 16: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EN_TRUCKING_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's fields into the statement parameters through greenDAO's
     * DatabaseStatement wrapper. The body is the same as the SQLiteStatement overload below, so
     * any change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EnTruckingBillCode entity) {
        // Clearing first is needed because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of writing NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL. SQLite then assigns the next rowid to the INTEGER
        // PRIMARY KEY column, which updateKeyAfterInsert copies back.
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
 
        String nextStopId = entity.getNextStopId();
        if (nextStopId != null) {
            stmt.bindString(9, nextStopId);
        }
 
        String nextStopCode = entity.getNextStopCode();
        if (nextStopCode != null) {
            stmt.bindString(10, nextStopCode);
        }
 
        String nextStopName = entity.getNextStopName();
        if (nextStopName != null) {
            stmt.bindString(11, nextStopName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(13, carNumber);
        }
        // The boolean becomes 1L or 0L. For example, hasUpload true binds 1 to parameter 14, the
        // column with ordinal 13 (HAS_UPLOAD).
        stmt.bindLong(14, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        // The last parameter, 17, holds ordinal 16. It is skipped when null, so UPLOAD_TIME stays
        // NULL.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(17, uploadTime);
        }
    }

    /**
     * Binds the same 17 parameters in the same order on Android's native SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EnTruckingBillCode entity) {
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
 
        String nextStopId = entity.getNextStopId();
        if (nextStopId != null) {
            stmt.bindString(9, nextStopId);
        }
 
        String nextStopCode = entity.getNextStopCode();
        if (nextStopCode != null) {
            stmt.bindString(10, nextStopCode);
        }
 
        String nextStopName = entity.getNextStopName();
        if (nextStopName != null) {
            stmt.bindString(11, nextStopName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(13, carNumber);
        }
        // Same 1/0 encoding as the DatabaseStatement overload, for parameters 14 and 15.
        stmt.bindLong(14, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(17, uploadTime);
        }
    }

    /**
     * Reads only the key column, the first one at the given offset, without building an entity. A
     * NULL id comes back as null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EnTruckingBillCode readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, starting at column offset. For example, with
        // offset 3 (three leading columns from a join), waybillId is read from cursor column 5.
        // The constructor arguments must stay in ordinal order.
        EnTruckingBillCode entity = new EnTruckingBillCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanPda
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unloadType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nextStopId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nextStopCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nextStopName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // carNumber
            cursor.getShort(offset + 13) != 0, // hasUpload
            cursor.getShort(offset + 14) != 0, // hasDelete
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // uploadTime
        );
        // The two boolean columns are read with getShort(...) != 0 and no isNull check, relying on
        // their NOT NULL constraint. Any nonzero value, not just 1, reads as true.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EnTruckingBillCode entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same ordinal order as the
        // constructor version. Fields whose column is NULL are set to null, so no stale value
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanPda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnloadType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNextStopId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNextStopCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNextStopName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCarNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Uses the same nonzero-is-true decoding as the constructor version, so the two readEntity
        // methods agree.
        entity.setHasUpload(cursor.getShort(offset + 13) != 0);
        entity.setHasDelete(cursor.getShort(offset + 14) != 0);
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUploadTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EnTruckingBillCode entity, long rowId) {
        // Called after an insert with the new row's id. Because "_id" is an INTEGER PRIMARY KEY,
        // that rowid is the key, so storing it lets later updates and deletes of this object find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EnTruckingBillCode entity) {
        // Safe on a null entity, which yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EnTruckingBillCode entity) {
        // Unlike getKey, this reads entity.getId() directly, so callers pass a non-null entity. A
        // false result means the entity has not been stored or given an id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations for this entity type, which bind
        // the non-key columns and locate the row by its id.
        return true;
    }
    
}
