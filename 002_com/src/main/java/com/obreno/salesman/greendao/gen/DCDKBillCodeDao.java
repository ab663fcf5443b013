/*
 * Maps DCDKBillCode objects to rows of the SQLite table DCDKBILL_CODE through greenDAO's
 * AbstractDao, keyed by a Long row id. The Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind indices and the cursor offsets all describe the same 18 columns in the same order,
 * so a column added or moved must change all four together. On writes, bindValues fills a prepared
 * statement from the getters, and after an insert updateKeyAfterInsert copies the generated row id
 * back into the entity. On reads, readEntity builds or refreshes an entity from a cursor row, and
 * readKey reads only the id.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.DCDKBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DCDKBILL_CODE".
 */
public class DCDKBillCodeDao extends AbstractDao<DCDKBillCode, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out again
     * rather than using this constant.
     */
    public static final String TABLENAME = "DCDKBILL_CODE";

    /**
     * Properties of entity DCDKBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which is also its cursor offset
         * and one less than its bind index. Id is the only primary key and maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property ScanType = new Property(2, String.class, "scanType", false, "SCAN_TYPE");
        public final static Property TaskCode = new Property(3, String.class, "taskCode", false, "TASK_CODE");
        /**
         * The two boolean properties use the primitive type, so their columns are NOT NULL and an
         * entity can never hold null for them.
         */
        public final static Property HasUpload = new Property(4, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(5, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        /**
         * uploadTime is a nullable Long stored as INTEGER, while scanTime and clockInTime are kept
         * as TEXT strings, so nothing here parses or checks their format.
         */
        public final static Property UploadTime = new Property(7, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property ScanPda = new Property(8, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanTime = new Property(9, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property NetworkId = new Property(10, String.class, "networkId", false, "NETWORK_ID");
        public final static Property NetworkCode = new Property(11, String.class, "networkCode", false, "NETWORK_CODE");
        public final static Property NetworkName = new Property(12, String.class, "networkName", false, "NETWORK_NAME");
        public final static Property ClockInTime = new Property(13, String.class, "clockInTime", false, "CLOCK_IN_TIME");
        public final static Property WaybillId = new Property(14, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanByCode = new Property(15, String.class, "scanByCode", false, "SCAN_BY_CODE");
        public final static Property ScanByName = new Property(16, String.class, "scanByName", false, "SCAN_BY_NAME");
        public final static Property DeviceCode = new Property(17, String.class, "deviceCode", false, "DEVICE_CODE");
    }


    /**
     * Builds the DAO without a session; the next constructor also hands the DaoSession to the base
     * class.
     */
    public DCDKBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    public DCDKBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement can run against a database that already has the
        // table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with _id left NULL gets a
        // new, never reused id from SQLite. Only the two flag columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DCDKBILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"SCAN_TYPE\" TEXT," + // 2: scanType
                "\"TASK_CODE\" TEXT," + // 3: taskCode
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 4: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 5: hasDelete
                "\"USER_ID\" TEXT," + // 6: userId
                "\"UPLOAD_TIME\" INTEGER," + // 7: uploadTime
                "\"SCAN_PDA\" TEXT," + // 8: scanPda
                "\"SCAN_TIME\" TEXT," + // 9: scanTime
                "\"NETWORK_ID\" TEXT," + // 10: networkId
                "\"NETWORK_CODE\" TEXT," + // 11: networkCode
                "\"NETWORK_NAME\" TEXT," + // 12: networkName
                "\"CLOCK_IN_TIME\" TEXT," + // 13: clockInTime
                "\"WAYBILL_ID\" TEXT," + // 14: waybillId
                "\"SCAN_BY_CODE\" TEXT," + // 15: scanByCode
                "\"SCAN_BY_NAME\" TEXT," + // 16: scanByName
                "\"DEVICE_CODE\" TEXT);"); // 17: deviceCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DCDKBILL_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, DCDKBillCode entity) {
        // The base class may reuse a prepared statement for many entities, and the branches below
        // skip null fields. Clearing first makes every skipped slot NULL; without it, a slot would
        // keep the value left by the previous entity.
        statement.clearBindings();
 
        // When the id is null, slot 1 stays NULL and SQLite assigns the key on insert, which
        // updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            statement.bindString(2, listId);
        }
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            statement.bindString(3, scanType);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            statement.bindString(4, taskCode);
        }
        // Booleans are stored as 1 or 0 and are bound on every call, so the NOT NULL flag columns
        // always get a value.
        statement.bindLong(5, entity.getHasUpload() ? 1L: 0L);
        statement.bindLong(6, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            statement.bindString(7, userId);
        }
 
        // uploadTime uses bindLong like the id. A null value leaves the INTEGER column NULL rather
        // than writing 0.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            statement.bindLong(8, uploadTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            statement.bindString(9, scanPda);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            statement.bindString(10, scanTime);
        }
 
        String networkId = entity.getNetworkId();
        if (networkId != null) {
            statement.bindString(11, networkId);
        }
 
        String networkCode = entity.getNetworkCode();
        if (networkCode != null) {
            statement.bindString(12, networkCode);
        }
 
        String networkName = entity.getNetworkName();
        if (networkName != null) {
            statement.bindString(13, networkName);
        }
 
        String clockInTime = entity.getClockInTime();
        if (clockInTime != null) {
            statement.bindString(14, clockInTime);
        }
 
        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            statement.bindString(15, waybillId);
        }
 
        String scanByCode = entity.getScanByCode();
        if (scanByCode != null) {
            statement.bindString(16, scanByCode);
        }
 
        String scanByName = entity.getScanByName();
        if (scanByName != null) {
            statement.bindString(17, scanByName);
        }
 
        String deviceCode = entity.getDeviceCode();
        if (deviceCode != null) {
            statement.bindString(18, deviceCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, DCDKBillCode entity) {
        // Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Both overloads must bind the same index for each field, or writes would differ depending
        // on which one the base class calls.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            statement.bindString(2, listId);
        }
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            statement.bindString(3, scanType);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            statement.bindString(4, taskCode);
        }
        statement.bindLong(5, entity.getHasUpload() ? 1L: 0L);
        statement.bindLong(6, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            statement.bindString(7, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            statement.bindLong(8, uploadTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            statement.bindString(9, scanPda);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            statement.bindString(10, scanTime);
        }
 
        String networkId = entity.getNetworkId();
        if (networkId != null) {
            statement.bindString(11, networkId);
        }
 
        String networkCode = entity.getNetworkCode();
        if (networkCode != null) {
            statement.bindString(12, networkCode);
        }
 
        String networkName = entity.getNetworkName();
        if (networkName != null) {
            statement.bindString(13, networkName);
        }
 
        String clockInTime = entity.getClockInTime();
        if (clockInTime != null) {
            statement.bindString(14, clockInTime);
        }
 
        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            statement.bindString(15, waybillId);
        }
 
        String scanByCode = entity.getScanByCode();
        if (scanByCode != null) {
            statement.bindString(16, scanByCode);
        }
 
        String scanByName = entity.getScanByName();
        if (scanByName != null) {
            statement.bindString(17, scanByName);
        }
 
        String deviceCode = entity.getDeviceCode();
        if (deviceCode != null) {
            statement.bindString(18, deviceCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset itself. A NULL _id
        // comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DCDKBillCode readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset + i, so the entity's columns can start later in
        // a wider row. For example, with offset 3, _id is read from cursor column 3 and deviceCode
        // from column 20. The argument order must match the DCDKBillCode constructor's parameter
        // order.
        DCDKBillCode entity = new DCDKBillCode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scanType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskCode
            cursor.getShort(offset + 4) != 0, // hasUpload
            cursor.getShort(offset + 5) != 0, // hasDelete
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // uploadTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanPda
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scanTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // networkId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // networkCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // networkName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // clockInTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // waybillId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // scanByCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scanByName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // deviceCode
        );
        // A new instance is returned on every call, even when another instance with the same id
        // already exists.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DCDKBillCode entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offset rule
        // as the constructor form, so a refreshed entity keeps its identity but loses any unsaved
        // changes.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScanType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any nonzero stored value reads as true. A NULL here would read as false through
        // getShort, but the NOT NULL columns keep that case from arising in rows written by this
        // DAO.
        entity.setHasUpload(cursor.getShort(offset + 4) != 0);
        entity.setHasDelete(cursor.getShort(offset + 5) != 0);
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUploadTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setScanPda(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNetworkId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNetworkCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNetworkName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClockInTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWaybillId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setScanByCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScanByName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeviceCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DCDKBillCode entity, long rowId) {
        // rowId is the value SQLite generated or accepted for "_id", so storing it makes the
        // entity's key match its row. For example, inserting an entity with a null id into an
        // empty table sets its id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DCDKBillCode entity) {
        // Returns null for a null entity instead of failing, and also returns null for an entity
        // not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DCDKBillCode entity) {
        // An entity counts as keyed once it has an id, whether that id came from an insert or was
        // set by hand. Unlike getKey, this dereferences the entity without a null check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base class that this entity can be updated.
        return true;
    }
    
}
