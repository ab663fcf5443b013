/*
 * Maps UnPackingScanBillCode entities to rows of the UN_PACKING_SCAN_BILL_CODE SQLite table for
 * greenDAO. The Properties indexes 0 to 9 follow the column order in createTable. The bindValues
 * overloads use those indexes plus one as statement slots, and readEntity uses them as cursor
 * offsets, so all four places must change together. On insert greenDAO binds an entity through
 * bindValues and then stores the generated row id back through updateKeyAfterInsert; loads go
 * through readKey and readEntity. Booleans are stored as INTEGER 0 or 1, and null object fields
 * are left unbound so they are written as NULL.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.UnPackingScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "UN_PACKING_SCAN_BILL_CODE".
 */
public class UnPackingScanBillCodeDao extends AbstractDao<UnPackingScanBillCode, Long> {

    public static final String TABLENAME = "UN_PACKING_SCAN_BILL_CODE";

    /**
     * Properties of entity UnPackingScanBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id passes true as the primary-key flag, and it maps to the "_id" column rather than
         * an upper-case name like the other properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property PackageNumber = new Property(4, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(5, String.class, "scanPda", false, "SCAN_PDA");
        /**
         * hasUpload and hasDelete are primitive booleans, so their columns are NOT NULL and are
         * read back by comparing the stored short with zero.
         */
        public final static Property HasUpload = new Property(6, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(7, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        /**
         * uploadTime is a nullable Long, unlike the two boolean flags, so its INTEGER column
         * allows NULL.
         */
        public final static Property UploadTime = new Property(9, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    public UnPackingScanBillCodeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant used when the DAO belongs to a DaoSession; the session is passed on to AbstractDao.
     */
    public UnPackingScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign _id when slot 1 is left NULL, and WAYBILL_ID,
        // HAS_UPLOAD and HAS_DELETE reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UN_PACKING_SCAN_BILL_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT NOT NULL ," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"PACKAGE_NUMBER\" TEXT," + // 4: packageNumber
                "\"SCAN_PDA\" TEXT," + // 5: scanPda
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 6: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 7: hasDelete
                "\"USER_ID\" TEXT," + // 8: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 9: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UN_PACKING_SCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnPackingScanBillCode entity) {
        // The statement is reused across entities, so clearing first resets every slot to NULL;
        // otherwise a field skipped below as null would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which lets SQLite generate the key on insert.
            stmt.bindLong(1, id);
        }

        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // waybillId is bound with no null check, matching its NOT NULL column, so it must be set
        // before the entity is written.
        stmt.bindString(3, entity.getWaybillId());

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
        // Booleans become 1 or 0, e.g. hasUpload true binds 1 into slot 7.
        stmt.bindLong(7, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(8, entity.getHasDelete() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }

        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            // Slot 10 corresponds to property index 9 because statement slots count from 1.
            stmt.bindLong(10, uploadTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, applied to Android's own SQLiteStatement;
     * keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnPackingScanBillCode entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        stmt.bindString(3, entity.getWaybillId());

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
        stmt.bindLong(7, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(8, entity.getHasDelete() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }

        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(10, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a result with other
        // columns first can still be read; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UnPackingScanBillCode readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so SQL NULL stays Java null instead of
        // whatever getLong or getString would return. waybillId is read directly because its
        // column is NOT NULL, and the flags are true for any nonzero stored value.
        UnPackingScanBillCode entity = new UnPackingScanBillCode( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
                cursor.getString(offset + 2), // waybillId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageNumber
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanPda
                cursor.getShort(offset + 6) != 0, // hasUpload
                cursor.getShort(offset + 7) != 0, // hasDelete
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // uploadTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnPackingScanBillCode entity, int offset) {
        // Refills an existing entity in place, with the same offsets and null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanPda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasUpload(cursor.getShort(offset + 6) != 0);
        entity.setHasDelete(cursor.getShort(offset + 7) != 0);
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploadTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UnPackingScanBillCode entity, long rowId) {
        // Copies the row id SQLite produced into the entity, so later updates or deletes of the
        // same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UnPackingScanBillCode entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UnPackingScanBillCode entity) {
        // Any non-null id counts as having a key, including 0.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }
}
