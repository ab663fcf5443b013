package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.InventoryCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INVENTORY_CODE": the waybills of the inventory scan (盘点), with the session start and end times.
 */
public class InventoryCodeDao extends AbstractDao<InventoryCode, Long> {

    public static final String TABLENAME = "INVENTORY_CODE";

    /**
     * Properties of entity InventoryCode, in the column order of the table.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(4, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property StartTime = new Property(5, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, String.class, "endTime", false, "END_TIME");
        public final static Property HasUpload = new Property(7, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(8, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        public final static Property UploadTime = new Property(10, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }

    public InventoryCodeDao(DaoConfig config) {
        super(config);
    }

    public InventoryCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INVENTORY_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"SCAN_PDA\" TEXT," + // 4: scanPda
                "\"START_TIME\" TEXT," + // 5: startTime
                "\"END_TIME\" TEXT," + // 6: endTime
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 7: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 8: hasDelete
                "\"USER_ID\" TEXT," + // 9: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 10: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVENTORY_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InventoryCode entity) {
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
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }
        stmt.bindLong(8, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(9, entity.getHasDelete() ? 1L : 0L);
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(11, uploadTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InventoryCode entity) {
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
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }
        stmt.bindLong(8, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(9, entity.getHasDelete() ? 1L : 0L);
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(11, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InventoryCode readEntity(Cursor cursor, int offset) {
        return new InventoryCode( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scanPda
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endTime
                cursor.getShort(offset + 7) != 0, // hasUpload
                cursor.getShort(offset + 8) != 0, // hasDelete
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // uploadTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, InventoryCode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanPda(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHasUpload(cursor.getShort(offset + 7) != 0);
        entity.setHasDelete(cursor.getShort(offset + 8) != 0);
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUploadTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(InventoryCode entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InventoryCode entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InventoryCode entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
