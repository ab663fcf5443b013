/*
 * Maps SealUpSendCarCode objects to rows of a twelve-column SQLite table through the greenDAO
 * AbstractDao hooks. One column order is shared by the Properties ordinals, the createTable column
 * list, the 1-based bind indexes in both bindValues methods and the 0-based cursor offsets in
 * readKey and both readEntity methods. When saving, bindValues fills a statement and
 * updateKeyAfterInsert copies the new row id back into the entity. When loading, readEntity builds
 * or refills entities from a cursor. createTable has to run on a database before any query through
 * this DAO can succeed.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.SealUpSendCarCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SEAL_UP_SEND_CAR_CODE".
 */
public class SealUpSendCarCodeDao extends AbstractDao<SealUpSendCarCode, Long> {

    /**
     * The same quoted name is written out again in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "SEAL_UP_SEND_CAR_CODE";

    /**
     * Properties of entity SealUpSendCarCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position used by the readers, and the bind index is ordinal
         * plus one, so Id at ordinal 0 binds at index 1 and is read at offset + 0. The true flag
         * marks it as the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(4, String.class, "scanPda", false, "SCAN_PDA");
        /**
         * The primitive boolean type matches the NOT NULL INTEGER column, so this field can never
         * be null, unlike the String and Long properties.
         */
        public final static Property HasUpload = new Property(5, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(6, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property TaskNo = new Property(8, String.class, "taskNo", false, "TASK_NO");
        public final static Property CarSignNumber = new Property(9, String.class, "carSignNumber", false, "CAR_SIGN_NUMBER");
        public final static Property CarNumber = new Property(10, String.class, "carNumber", false, "CAR_NUMBER");
        /**
         * Long rather than long lets an upload time be absent, stored as NULL, which readEntity
         * turns back into null.
         */
        public final static Property UploadTime = new Property(11, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    public SealUpSendCarCodeDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * The session variant is the one that gives the DAO access to a DaoSession.
     */
    public SealUpSendCarCodeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table, so it can run on every start.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite choose the id when none is bound, and it
        // does not hand out ids of deleted rows again.
        db.execSQL("CREATE TABLE " + constraint + "\"SEAL_UP_SEND_CAR_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"SCAN_PDA\" TEXT," + // 4: scanPda
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 5: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 6: hasDelete
                "\"USER_ID\" TEXT," + // 7: userId
                "\"TASK_NO\" TEXT," + // 8: taskNo
                "\"CAR_SIGN_NUMBER\" TEXT," + // 9: carSignNumber
                "\"CAR_NUMBER\" TEXT," + // 10: carNumber
                "\"UPLOAD_TIME\" INTEGER);"); // 11: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEAL_UP_SEND_CAR_CODE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SealUpSendCarCode entity) {
        // Null fields below are skipped instead of bound, so without clearing, a reused statement
        // would keep the previous entity's value at that index.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so SQLite assigns the next row id on insert.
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
        // Booleans are always bound, as 1 for true and 0 for false, because both columns are NOT
        // NULL.
        stmt.bindLong(6, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(7, entity.getHasDelete() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }

        String taskNo = entity.getTaskNo();
        if (taskNo != null) {
            stmt.bindString(9, taskNo);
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
            // With no upload time the index stays cleared and the column is stored as NULL.
            stmt.bindLong(12, uploadTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SealUpSendCarCode entity) {
        // Same mapping as the DatabaseStatement version above, kept for the platform statement
        // type, and any column change must be made in both.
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
        stmt.bindLong(6, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(7, entity.getHasDelete() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }

        String taskNo = entity.getTaskNo();
        if (taskNo != null) {
            stmt.bindString(9, taskNo);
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

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns start: with offset 0 the key
        // is column 0, and with offset 5 it is column 5. A NULL key comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SealUpSendCarCode readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order. The two flags use getShort != 0, so a
        // stored 1 gives true and 0 gives false, with no null check because those columns are NOT
        // NULL.
        SealUpSendCarCode entity = new SealUpSendCarCode( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scanPda
                cursor.getShort(offset + 5) != 0, // hasUpload
                cursor.getShort(offset + 6) != 0, // hasDelete
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // taskNo
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // carSignNumber
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // carNumber
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // uploadTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SealUpSendCarCode entity, int offset) {
        // Refills an existing instance in place with the same offsets as the constructor path,
        // which overwrites every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanPda(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHasUpload(cursor.getShort(offset + 5) != 0);
        entity.setHasDelete(cursor.getShort(offset + 6) != 0);
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTaskNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCarSignNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCarNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUploadTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SealUpSendCarCode entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so an entity saved with a
        // null id and given row 7 now returns 7 from getId.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SealUpSendCarCode entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SealUpSendCarCode entity) {
        // Unlike getKey, this reads getId directly, so it expects a non-null entity. An unsaved
        // entity with no id gives false.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entity fields can be set after construction, which the setter-based
        // readEntity and updateKeyAfterInsert rely on.
        return true;
    }

}
