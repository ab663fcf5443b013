package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.OnePackageCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ONE_PACKAGE_CODE": the packages of the one-key unpack scan (一键拆包).
 */
public class OnePackageCodeDao extends AbstractDao<OnePackageCode, Long> {

    public static final String TABLENAME = "ONE_PACKAGE_CODE";

    /**
     * Properties of entity OnePackageCode, in the column order of the table.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageNumber = new Property(1, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(2, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property HasUpload = new Property(4, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(5, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UploadTime = new Property(6, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property ListId = new Property(8, String.class, "listId", false, "LIST_ID");
    }

    public OnePackageCodeDao(DaoConfig config) {
        super(config);
    }

    public OnePackageCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ONE_PACKAGE_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NUMBER\" TEXT," + // 1: packageNumber
                "\"SCAN_PDA\" TEXT," + // 2: scanPda
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 4: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 5: hasDelete
                "\"UPLOAD_TIME\" INTEGER," + // 6: uploadTime
                "\"USER_ID\" TEXT," + // 7: userId
                "\"LIST_ID\" TEXT);"); // 8: listId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONE_PACKAGE_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OnePackageCode entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(2, packageNumber);
        }
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(3, scanPda);
        }
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(4, scanTime);
        }
        stmt.bindLong(5, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(6, entity.getHasDelete() ? 1L : 0L);
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(7, uploadTime);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(9, listId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OnePackageCode entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(2, packageNumber);
        }
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(3, scanPda);
        }
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(4, scanTime);
        }
        stmt.bindLong(5, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(6, entity.getHasDelete() ? 1L : 0L);
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(7, uploadTime);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(9, listId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OnePackageCode readEntity(Cursor cursor, int offset) {
        return new OnePackageCode( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scanPda
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
                cursor.getShort(offset + 4) != 0, // hasUpload
                cursor.getShort(offset + 5) != 0, // hasDelete
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // uploadTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // listId
        );
    }

    @Override
    public void readEntity(Cursor cursor, OnePackageCode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScanPda(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHasUpload(cursor.getShort(offset + 4) != 0);
        entity.setHasDelete(cursor.getShort(offset + 5) != 0);
        entity.setUploadTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setListId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(OnePackageCode entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OnePackageCode entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OnePackageCode entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
