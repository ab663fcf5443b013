/*
 * Maps CyclePackAllocationBillCode objects to rows of the CYCLE_PACK_ALLOCATION_BILL_CODE SQLite
 * table through greenDAO's AbstractDao. One sixteen-column layout is shared by the Properties
 * ordinals, the createTable column order, the 1-based positions in both bindValues overloads and
 * the cursor offsets in readKey and both readEntity methods. In that layout, ordinal n is bound at
 * n+1 and read at offset+n. Objects go out through bindValues and come back through readEntity.
 * updateKeyAfterInsert writes the SQLite row id into the object after an insert, and getKey and
 * hasKey then read it from there.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.CyclePackAllocationBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CYCLE_PACK_ALLOCATION_BILL_CODE".
 */
public class CyclePackAllocationBillCodeDao extends AbstractDao<CyclePackAllocationBillCode, Long> {

    /**
     * Table name, available to callers without a DAO instance.
     */
    public static final String TABLENAME = "CYCLE_PACK_ALLOCATION_BILL_CODE";

    /**
     * Properties of entity CyclePackAllocationBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every Property records its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal must match the column's place in createTable and its offset in
         * readEntity. Only Id is flagged as the key, and it maps to "_id". Unlike the other
         * table's layout, LIST_ID here sits at ordinal 1 directly after the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property TransferType = new Property(2, String.class, "transferType", false, "TRANSFER_TYPE");
        public final static Property TransferCode = new Property(3, String.class, "transferCode", false, "TRANSFER_CODE");
        public final static Property ScanTime = new Property(4, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(5, String.class, "scanPda", false, "SCAN_PDA");
        /**
         * PackageQuantity is declared String and stored as TEXT, so any numeric meaning is left to
         * the code that reads it.
         */
        public final static Property PackageQuantity = new Property(6, String.class, "packageQuantity", false, "PACKAGE_QUANTITY");
        public final static Property ScanType = new Property(7, String.class, "scanType", false, "SCAN_TYPE");
        public final static Property TaskCode = new Property(8, String.class, "taskCode", false, "TASK_CODE");
        public final static Property NextNetworkCode = new Property(9, String.class, "nextNetworkCode", false, "NEXT_NETWORK_CODE");
        public final static Property NextNetworkName = new Property(10, String.class, "nextNetworkName", false, "NEXT_NETWORK_NAME");
        public final static Property WaybillInputType = new Property(11, String.class, "waybillInputType", false, "WAYBILL_INPUT_TYPE");
        /**
         * The two flags are primitive booleans backed by INTEGER NOT NULL columns, so they always
         * have a value, unlike the boxed fields around them.
         */
        public final static Property HasUpload = new Property(12, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(13, boolean.class, "hasDelete", false, "HAS_DELETE");
        /**
         * UserId and UploadTime come last in this table, at ordinals 14 and 15, so a new column
         * appended after them would take ordinal 16.
         */
        public final static Property UserId = new Property(14, String.class, "userId", false, "USER_ID");
        public final static Property UploadTime = new Property(15, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Both constructors hand the table configuration to AbstractDao; the second also supplies the
     * DaoSession this DAO belongs to.
     */
    public CyclePackAllocationBillCodeDao(DaoConfig config) {
        super(config);
    }

    public CyclePackAllocationBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true the prefix becomes "IF NOT EXISTS ", so calling createTable on
        // a database that already has the table leaves it and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is what every index in the file depends on: _id is column 0 and
        // UPLOAD_TIME is column 15. INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite choose a new,
        // never-reused id whenever the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CYCLE_PACK_ALLOCATION_BILL_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"TRANSFER_TYPE\" TEXT," + // 2: transferType
                "\"TRANSFER_CODE\" TEXT," + // 3: transferCode
                "\"SCAN_TIME\" TEXT," + // 4: scanTime
                "\"SCAN_PDA\" TEXT," + // 5: scanPda
                "\"PACKAGE_QUANTITY\" TEXT," + // 6: packageQuantity
                "\"SCAN_TYPE\" TEXT," + // 7: scanType
                "\"TASK_CODE\" TEXT," + // 8: taskCode
                "\"NEXT_NETWORK_CODE\" TEXT," + // 9: nextNetworkCode
                "\"NEXT_NETWORK_NAME\" TEXT," + // 10: nextNetworkName
                "\"WAYBILL_INPUT_TYPE\" TEXT," + // 11: waybillInputType
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 12: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 13: hasDelete
                "\"USER_ID\" TEXT," + // 14: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 15: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table is an SQL error. When the table exists,
        // all its rows go with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CYCLE_PACK_ALLOCATION_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement with one entity's sixteen fields at positions 1 to 16.
     * Each position is the Property ordinal plus one, because SQLite parameters start at 1; for
     * example, UploadTime (ordinal 15) is bound at position 16.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CyclePackAllocationBillCode entity) {
        // Null fields below are skipped rather than bound. Clearing first is what turns those
        // skipped parameters into NULL instead of leaving values from the statement's earlier use.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null id makes the insert take the next AUTOINCREMENT
        // value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
 
        String transferType = entity.getTransferType();
        if (transferType != null) {
            stmt.bindString(3, transferType);
        }
 
        String transferCode = entity.getTransferCode();
        if (transferCode != null) {
            stmt.bindString(4, transferCode);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(5, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(6, scanPda);
        }
 
        String packageQuantity = entity.getPackageQuantity();
        if (packageQuantity != null) {
            stmt.bindString(7, packageQuantity);
        }
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(8, scanType);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(9, taskCode);
        }
 
        String nextNetworkCode = entity.getNextNetworkCode();
        if (nextNetworkCode != null) {
            stmt.bindString(10, nextNetworkCode);
        }
 
        String nextNetworkName = entity.getNextNetworkName();
        if (nextNetworkName != null) {
            stmt.bindString(11, nextNetworkName);
        }
 
        String waybillInputType = entity.getWaybillInputType();
        if (waybillInputType != null) {
            stmt.bindString(12, waybillInputType);
        }
        // Flags become 1L or 0L because the columns are INTEGER NOT NULL; on the way back any
        // nonzero value counts as true.
        stmt.bindLong(13, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }
 
        // A null upload time leaves position 16 NULL, which readEntity turns back into a null
        // Long.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(16, uploadTime);
        }
    }

    /**
     * Performs the identical binding for Android's SQLiteStatement. The field-to-position mapping
     * must match the DatabaseStatement overload exactly, or rows written through one path would
     * read back scrambled.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CyclePackAllocationBillCode entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
 
        String transferType = entity.getTransferType();
        if (transferType != null) {
            stmt.bindString(3, transferType);
        }
 
        String transferCode = entity.getTransferCode();
        if (transferCode != null) {
            stmt.bindString(4, transferCode);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(5, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(6, scanPda);
        }
 
        String packageQuantity = entity.getPackageQuantity();
        if (packageQuantity != null) {
            stmt.bindString(7, packageQuantity);
        }
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(8, scanType);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(9, taskCode);
        }
 
        String nextNetworkCode = entity.getNextNetworkCode();
        if (nextNetworkCode != null) {
            stmt.bindString(10, nextNetworkCode);
        }
 
        String nextNetworkName = entity.getNextNetworkName();
        if (nextNetworkName != null) {
            stmt.bindString(11, nextNetworkName);
        }
 
        String waybillInputType = entity.getWaybillInputType();
        if (waybillInputType != null) {
            stmt.bindString(12, waybillInputType);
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

    /**
     * Reads just the primary key from the cursor column at offset + 0, returning null when it is
     * NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CyclePackAllocationBillCode readEntity(Cursor cursor, int offset) {
        // Creates a new entity from sixteen columns starting at offset, in the constructor's
        // argument order. Text and Long columns that are NULL become null. The flag columns at
        // offset + 12 and + 13 become false only when they hold 0.
        CyclePackAllocationBillCode entity = new CyclePackAllocationBillCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // transferType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // transferCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scanTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanPda
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packageQuantity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scanType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // taskCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nextNetworkCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nextNetworkName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // waybillInputType
            cursor.getShort(offset + 12) != 0, // hasUpload
            cursor.getShort(offset + 13) != 0, // hasDelete
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // uploadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CyclePackAllocationBillCode entity, int offset) {
        // Updates an existing entity in place using the same offsets as the constructing
        // readEntity. Both methods must be edited together when a column is added or reordered.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTransferType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTransferCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanPda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackageQuantity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScanType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTaskCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNextNetworkCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNextNetworkName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWaybillInputType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHasUpload(cursor.getShort(offset + 12) != 0);
        entity.setHasDelete(cursor.getShort(offset + 13) != 0);
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // The final column at offset + 15 restores the upload time, or null when none was written.
        entity.setUploadTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CyclePackAllocationBillCode entity, long rowId) {
        // Writes the SQLite row id back into the entity so later updates and deletes of that
        // object address the right row. For example, an entity inserted with a null id that
        // receives row 12 afterwards returns 12 from getId(), and 12 is also the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CyclePackAllocationBillCode entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CyclePackAllocationBillCode entity) {
        // Calls getId on entity without a null check, so a non-null entity is required. The result
        // is false while the id is still null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities of this table as updatable, in line with the in-place
        // readEntity overload.
        return true;
    }
    
}
