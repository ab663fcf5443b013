/*
 * Maps ArriavalToSignCode entities to and from the ARRIAVAL_TO_SIGN_CODE SQLite table through
 * greenDAO's AbstractDao. The static Properties list fourteen columns by ordinal. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity into a prepared
 * statement, at parameter position ordinal plus one. readKey and both readEntity methods read a
 * cursor row starting at a given offset. Column order must therefore stay the same across the
 * CREATE statement, Properties, binding and reading. After an insert, the generated row id is
 * written back into the entity.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.ArriavalToSignCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class ArriavalToSignCodeDao extends AbstractDao<ArriavalToSignCode, Long> {

    /**
     * The same table name is also written out literally in the createTable and dropTable SQL, so
     * renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "ARRIAVAL_TO_SIGN_CODE";

    /**
     * Properties of entity ArriavalToSignCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to the "_id" column. Its ordinal
         * 0 matches cursor column offset + 0 and statement parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageNumber = new Property(1, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ListId = new Property(2, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(3, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property TaskCode = new Property(4, String.class, "taskCode", false, "TASK_CODE");
        public final static Property PreStopId = new Property(5, String.class, "preStopId", false, "PRE_STOP_ID");
        public final static Property PreStopCode = new Property(6, String.class, "preStopCode", false, "PRE_STOP_CODE");
        public final static Property PreStopName = new Property(7, String.class, "preStopName", false, "PRE_STOP_NAME");
        public final static Property ScanTime = new Property(8, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(9, String.class, "scanPda", false, "SCAN_PDA");
        /**
         * Both boolean flags are stored as INTEGER NOT NULL holding 0 or 1, not as nullable
         * columns like the text fields.
         */
        public final static Property HasUpload = new Property(10, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(11, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is a nullable Long stored as INTEGER, unlike the two flags, so it can be
         * absent.
         */
        public final static Property UploadTime = new Property(13, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }

    /**
     * Takes table and column metadata from daoConfig; the overload below also attaches a
     * DaoSession.
     */
    public ArriavalToSignCodeDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public ArriavalToSignCodeDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "ARRIAVAL_TO_SIGN_CODE",
        // so a repeat call is a no-op; with false a repeat call fails because the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite assign the key when none is bound. Only the two flag
        // columns are NOT NULL, which matches bindValues always binding them.
        db.execSQL("CREATE TABLE " + constraint + "\"ARRIAVAL_TO_SIGN_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NUMBER\" TEXT," + // 1: packageNumber
                "\"LIST_ID\" TEXT," + // 2: listId
                "\"WAYBILL_ID\" TEXT," + // 3: waybillId
                "\"TASK_CODE\" TEXT," + // 4: taskCode
                "\"PRE_STOP_ID\" TEXT," + // 5: preStopId
                "\"PRE_STOP_CODE\" TEXT," + // 6: preStopCode
                "\"PRE_STOP_NAME\" TEXT," + // 7: preStopName
                "\"SCAN_TIME\" TEXT," + // 8: scanTime
                "\"SCAN_PDA\" TEXT," + // 9: scanPda
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 10: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 11: hasDelete
                "\"USER_ID\" TEXT," + // 12: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 13: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARRIAVAL_TO_SIGN_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArriavalToSignCode entity) {
        // Bindings are cleared first because the statement is reused across entities and null
        // fields are skipped rather than bound. Without this, a null field would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it reads as NULL and SQLite generates the key
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(2, packageNumber);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(3, listId);
        }
 
        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(4, waybillId);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(5, taskCode);
        }
 
        String preStopId = entity.getPreStopId();
        if (preStopId != null) {
            stmt.bindString(6, preStopId);
        }
 
        String preStopCode = entity.getPreStopCode();
        if (preStopCode != null) {
            stmt.bindString(7, preStopCode);
        }
 
        String preStopName = entity.getPreStopName();
        if (preStopName != null) {
            stmt.bindString(8, preStopName);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(9, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(10, scanPda);
        }
        // The flags are bound on every call, as 1 or 0, so the NOT NULL columns never receive
        // NULL.
        stmt.bindLong(11, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            // Position 14 is the last column; an entity with every nullable field null binds only
            // positions 11 and 12.
            stmt.bindLong(14, uploadTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArriavalToSignCode entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with the same
        // positions and null skipping, so the two must be edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(2, packageNumber);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(3, listId);
        }
 
        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(4, waybillId);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(5, taskCode);
        }
 
        String preStopId = entity.getPreStopId();
        if (preStopId != null) {
            stmt.bindString(6, preStopId);
        }
 
        String preStopCode = entity.getPreStopCode();
        if (preStopCode != null) {
            stmt.bindString(7, preStopCode);
        }
 
        String preStopName = entity.getPreStopName();
        if (preStopName != null) {
            stmt.bindString(8, preStopName);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(9, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(10, scanPda);
        }
        stmt.bindLong(11, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(14, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block. Checking isNull first returns null
        // for a NULL key instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ArriavalToSignCode readEntity(Cursor cursor, int offset) {
        // Offset lets the entity's columns start mid-row: with offset 3, id is read from cursor
        // column 3 and uploadTime from column 16. The flags use getShort != 0 without a null check
        // because their columns are NOT NULL.
        ArriavalToSignCode entity = new ArriavalToSignCode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // listId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // waybillId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // preStopId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // preStopCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // preStopName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scanPda
            cursor.getShort(offset + 10) != 0, // hasUpload
            cursor.getShort(offset + 11) != 0, // hasDelete
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ArriavalToSignCode entity, int offset) {
        // Fills an existing instance instead of constructing one, overwriting every field, so a
        // NULL column sets the field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWaybillId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaskCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPreStopId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPreStopCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPreStopName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScanTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanPda(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHasUpload(cursor.getShort(offset + 10) != 0);
        entity.setHasDelete(cursor.getShort(offset + 11) != 0);
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUploadTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ArriavalToSignCode entity, long rowId) {
        // The SQLite row id returned by the insert becomes the entity's id, so hasKey is true for
        // it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ArriavalToSignCode entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArriavalToSignCode entity) {
        // Unlike getKey this dereferences the entity, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated in place after
        // loading.
        return true;
    }
    
}
