/*
 * Maps InterceptBean objects to rows of the INTERCEPT_BEAN table for greenDAO, with eleven columns
 * in the order fixed by the ordinals in Properties. createTable and dropTable manage the table
 * itself. bindValues writes an entity's fields into a statement in that column order, and readKey
 * and the two readEntity methods read a cursor row back at the same positions. The key is
 * interceptId in column _id: when it is null, the database assigns a row id on insert and
 * updateKeyAfterInsert copies it into the entity. Booleans are stored as 1 or 0, and nullable
 * fields that are left unbound become NULL.
 */
package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.InterceptBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The Long type argument is the key type and matches interceptId.
 */
public class InterceptBeanDao extends AbstractDao<InterceptBean, Long> {

    /**
     * createTable and dropTable spell the table name out literally rather than reading this
     * constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "INTERCEPT_BEAN";

    /**
     * Properties of entity InterceptBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make interceptId the key, stored in column _id. Every
         * ordinal equals its bind position minus one and its cursor offset below.
         */
        public final static Property InterceptId = new Property(0, Long.class, "interceptId", true, "_id");
        /**
         * Id is an ordinary nullable column named ID, separate from the key above; its value does
         * not identify the row.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        /**
         * Stored as INTEGER NOT NULL holding 1 or 0.
         */
        public final static Property Complete = new Property(2, boolean.class, "complete", false, "COMPLETE");
        public final static Property HasUpload = new Property(3, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property WaybillNo = new Property(4, String.class, "waybillNo", false, "WAYBILL_NO");
        /**
         * A primitive int, so it is bound on every write and its column is NOT NULL.
         */
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property InterceptTime = new Property(6, String.class, "interceptTime", false, "INTERCEPT_TIME");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is stored as an INTEGER column, while the other time fields are stored as
         * TEXT.
         */
        public final static Property UploadTime = new Property(8, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property RegistrationTime = new Property(9, String.class, "registrationTime", false, "REGISTRATION_TIME");
        public final static Property CancalTime = new Property(10, String.class, "cancalTime", false, "CANCAL_TIME");
    }

    /**
     * Builds an object with no session; DaoSession uses the two-argument constructor below.
     */
    public InterceptBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InterceptBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "INTERCEPT_BEAN"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in ordinal order to line up with the bind positions and cursor
        // offsets. AUTOINCREMENT on _id keeps SQLite from reusing the row id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERCEPT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: interceptId
                "\"ID\" INTEGER," + // 1: id
                "\"COMPLETE\" INTEGER NOT NULL ," + // 2: complete
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 3: hasUpload
                "\"WAYBILL_NO\" TEXT," + // 4: waybillNo
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"INTERCEPT_TIME\" TEXT," + // 6: interceptTime
                "\"USER_ID\" TEXT," + // 7: userId
                "\"UPLOAD_TIME\" INTEGER," + // 8: uploadTime
                "\"REGISTRATION_TIME\" TEXT," + // 9: registrationTime
                "\"CANCAL_TIME\" TEXT);"); // 10: cancalTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the database raise an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERCEPT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InterceptBean entity) {
        // Clearing first matters because a statement may be reused. A position skipped below for a
        // null field would otherwise keep the previous entity's value; after clearing, it binds as
        // NULL.
        stmt.clearBindings();
 
        // A null key leaves position 1 unbound, so an insert lets SQLite choose the row id.
        Long interceptId = entity.getInterceptId();
        if (interceptId != null) {
            stmt.bindLong(1, interceptId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // Example: complete true and hasUpload false bind 1 at position 3 and 0 at position 4.
        stmt.bindLong(3, entity.getComplete() ? 1L: 0L);
        stmt.bindLong(4, entity.getHasUpload() ? 1L: 0L);
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(5, waybillNo);
        }
        // status is bound every time, matching its NOT NULL column.
        stmt.bindLong(6, entity.getStatus());
 
        String interceptTime = entity.getInterceptTime();
        if (interceptTime != null) {
            stmt.bindString(7, interceptTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(9, uploadTime);
        }
 
        String registrationTime = entity.getRegistrationTime();
        if (registrationTime != null) {
            stmt.bindString(10, registrationTime);
        }
 
        String cancalTime = entity.getCancalTime();
        if (cancalTime != null) {
            stmt.bindString(11, cancalTime);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version, but against Android's
     * SQLiteStatement. The two must be changed together, or rows written through the two paths
     * would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InterceptBean entity) {
        stmt.clearBindings();
 
        Long interceptId = entity.getInterceptId();
        if (interceptId != null) {
            stmt.bindLong(1, interceptId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getComplete() ? 1L: 0L);
        stmt.bindLong(4, entity.getHasUpload() ? 1L: 0L);
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(5, waybillNo);
        }
        stmt.bindLong(6, entity.getStatus());
 
        String interceptTime = entity.getInterceptTime();
        if (interceptTime != null) {
            stmt.bindString(7, interceptTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(9, uploadTime);
        }
 
        String registrationTime = entity.getRegistrationTime();
        if (registrationTime != null) {
            stmt.bindString(10, registrationTime);
        }
 
        String cancalTime = entity.getCancalTime();
        if (cancalTime != null) {
            stmt.bindString(11, cancalTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InterceptBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // a row in which other columns come first. For example, with offset 3, waybillNo is read
        // from column 7.
        InterceptBean entity = new InterceptBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // interceptId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.getShort(offset + 2) != 0, // complete
            cursor.getShort(offset + 3) != 0, // hasUpload
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // waybillNo
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // interceptTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // uploadTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // registrationTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // cancalTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InterceptBean entity, int offset) {
        // Fills an existing entity in place instead of creating one, using the same null and
        // boolean rules as the constructor form above.
        entity.setInterceptId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any nonzero stored value reads back as true, so only 0 gives false.
        entity.setComplete(cursor.getShort(offset + 2) != 0);
        entity.setHasUpload(cursor.getShort(offset + 3) != 0);
        entity.setWaybillNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // status is read without a null check, relying on its NOT NULL column.
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setInterceptTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRegistrationTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCancalTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InterceptBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back lets later updates and
        // deletes find the row by key.
        entity.setInterceptId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InterceptBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getInterceptId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(InterceptBean entity) {
        // Unlike getKey, this reads from entity directly, so callers must pass a non-null entity.
        return entity.getInterceptId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated and refreshed
        // after they are read.
        return true;
    }

}
