/*
 * Maps CompleteVehicleCode objects to rows of the COMPLETE_VEHICLE_CODE SQLite table through
 * greenDAO's AbstractDao. The Properties ordinals, the column order in createTable, the bind
 * positions in both bindValues overloads and the cursor offsets in readKey and both readEntity
 * methods all describe one fifteen-column layout. A column at ordinal n is therefore bound at
 * position n+1 and read at cursor offset+n. Writes go through bindValues and reads come back
 * through readEntity. After an insert, updateKeyAfterInsert copies the new row id into the entity
 * so that getKey and hasKey see it.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.CompleteVehicleCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "COMPLETE_VEHICLE_CODE".
 */
public class CompleteVehicleCodeDao extends AbstractDao<CompleteVehicleCode, Long> {

    /**
     * Table name, kept as a constant so callers can refer to the table without a DAO instance.
     */
    public static final String TABLENAME = "COMPLETE_VEHICLE_CODE";

    /**
     * Properties of entity CompleteVehicleCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal must equal the column's position in createTable and its offset
         * in readEntity. Id is the only property flagged as primary key, and it maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PreStopId = new Property(1, String.class, "preStopId", false, "PRE_STOP_ID");
        public final static Property PreStopCode = new Property(2, String.class, "preStopCode", false, "PRE_STOP_CODE");
        public final static Property PreStopName = new Property(3, String.class, "preStopName", false, "PRE_STOP_NAME");
        public final static Property ScanTime = new Property(4, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(5, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property TaskCode = new Property(6, String.class, "taskCode", false, "TASK_CODE");
        public final static Property TransportTypeId = new Property(7, String.class, "transportTypeId", false, "TRANSPORT_TYPE_ID");
        public final static Property TransportTypeCode = new Property(8, String.class, "transportTypeCode", false, "TRANSPORT_TYPE_CODE");
        public final static Property TransportTypeName = new Property(9, String.class, "transportTypeName", false, "TRANSPORT_TYPE_NAME");
        /**
         * HasUpload and HasDelete are primitive booleans, so unlike the boxed properties they
         * cannot be null. Their columns are declared NOT NULL.
         */
        public final static Property HasUpload = new Property(10, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(11, boolean.class, "hasDelete", false, "HAS_DELETE");
        /**
         * UploadTime is a boxed Long stored as INTEGER, so an entity with no upload time leaves
         * the column NULL rather than zero.
         */
        public final static Property UploadTime = new Property(12, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        public final static Property ListId = new Property(14, String.class, "listId", false, "LIST_ID");
    }


    /**
     * Both constructors pass the table configuration to AbstractDao; the second also passes the
     * DaoSession it belongs to.
     */
    public CompleteVehicleCodeDao(DaoConfig config) {
        super(config);
    }

    public CompleteVehicleCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "COMPLETE_VEHICLE_CODE" (...). Running it against an existing table then does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes every numeric index in the file, from _id as column 0 to LIST_ID
        // as column 14. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a fresh,
        // never-reused id whenever the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPLETE_VEHICLE_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRE_STOP_ID\" TEXT," + // 1: preStopId
                "\"PRE_STOP_CODE\" TEXT," + // 2: preStopCode
                "\"PRE_STOP_NAME\" TEXT," + // 3: preStopName
                "\"SCAN_TIME\" TEXT," + // 4: scanTime
                "\"SCAN_PDA\" TEXT," + // 5: scanPda
                "\"TASK_CODE\" TEXT," + // 6: taskCode
                "\"TRANSPORT_TYPE_ID\" TEXT," + // 7: transportTypeId
                "\"TRANSPORT_TYPE_CODE\" TEXT," + // 8: transportTypeCode
                "\"TRANSPORT_TYPE_NAME\" TEXT," + // 9: transportTypeName
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 10: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 11: hasDelete
                "\"UPLOAD_TIME\" INTEGER," + // 12: uploadTime
                "\"USER_ID\" TEXT," + // 13: userId
                "\"LIST_ID\" TEXT);"); // 14: listId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error. Dropping
        // the table discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPLETE_VEHICLE_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity's fields into an insert or update statement at positions 1 to 15. Each
     * position is one past the Property ordinal because SQLite parameters are 1-based; for
     * example, HasUpload (ordinal 10) goes to position 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CompleteVehicleCode entity) {
        // Fields left null below are simply not bound. Clearing first makes those parameters NULL
        // instead of keeping whatever a previous use of the statement bound there.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert the AUTOINCREMENT column supplies the
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String preStopId = entity.getPreStopId();
        if (preStopId != null) {
            stmt.bindString(2, preStopId);
        }
 
        String preStopCode = entity.getPreStopCode();
        if (preStopCode != null) {
            stmt.bindString(3, preStopCode);
        }
 
        String preStopName = entity.getPreStopName();
        if (preStopName != null) {
            stmt.bindString(4, preStopName);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(5, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(6, scanPda);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(7, taskCode);
        }
 
        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(8, transportTypeId);
        }
 
        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(9, transportTypeCode);
        }
 
        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(10, transportTypeName);
        }
        // Booleans are written as 1 or 0 to fit the INTEGER NOT NULL columns; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(11, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getHasDelete() ? 1L: 0L);
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(13, uploadTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(15, listId);
        }
    }

    /**
     * Performs the same binding for the platform SQLiteStatement. Both overloads must keep
     * identical positions, or rows written through one path would read back with fields shifted.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompleteVehicleCode entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String preStopId = entity.getPreStopId();
        if (preStopId != null) {
            stmt.bindString(2, preStopId);
        }
 
        String preStopCode = entity.getPreStopCode();
        if (preStopCode != null) {
            stmt.bindString(3, preStopCode);
        }
 
        String preStopName = entity.getPreStopName();
        if (preStopName != null) {
            stmt.bindString(4, preStopName);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(5, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(6, scanPda);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(7, taskCode);
        }
 
        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(8, transportTypeId);
        }
 
        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(9, transportTypeCode);
        }
 
        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(10, transportTypeName);
        }
        stmt.bindLong(11, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getHasDelete() ? 1L: 0L);
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(13, uploadTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(15, listId);
        }
    }

    /**
     * Reads only the primary key, from the cursor column at offset + 0, and returns null when that
     * column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompleteVehicleCode readEntity(Cursor cursor, int offset) {
        // Builds a new entity from fifteen consecutive columns starting at offset, in constructor
        // argument order. Nullable columns become null. The two flag columns, read with getShort,
        // are false only when they hold 0.
        CompleteVehicleCode entity = new CompleteVehicleCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // preStopId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // preStopCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // preStopName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scanTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanPda
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taskCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // transportTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // transportTypeCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // transportTypeName
            cursor.getShort(offset + 10) != 0, // hasUpload
            cursor.getShort(offset + 11) != 0, // hasDelete
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // uploadTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // listId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompleteVehicleCode entity, int offset) {
        // Refills an existing entity in place from the same offsets the constructing readEntity
        // uses, so the two methods must change together whenever a column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPreStopId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPreStopCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPreStopName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanPda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaskCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTransportTypeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTransportTypeCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTransportTypeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // For rows written by bindValues, the flag column holds 0 or 1 and reads back as false or
        // true.
        entity.setHasUpload(cursor.getShort(offset + 10) != 0);
        entity.setHasDelete(cursor.getShort(offset + 11) != 0);
        entity.setUploadTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setListId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CompleteVehicleCode entity, long rowId) {
        // Stores the row id SQLite assigned into the entity so that a later update or delete of
        // the same object targets that row. For example, inserting an entity with a null id that
        // SQLite gives row 7 leaves getId() returning 7. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompleteVehicleCode entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CompleteVehicleCode entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument. An entity
        // whose id is still null reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares entities of this table updatable, matching the in-place
        // readEntity overload above.
        return true;
    }
    
}
