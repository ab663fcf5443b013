/*
 * Maps ProblemScanCode objects to rows of the PROBLEM_SCAN_CODE table through greenDAO's
 * AbstractDao, keyed by a Long in _id. As in ImageDao, four things follow one column sequence and
 * must change together: the Properties ordinals, the CREATE TABLE column order, the bind positions
 * (ordinal plus one) and the cursor offsets. Many columns here are NOT NULL, and those are bound
 * and read without null checks, so entities must carry values in them. When the DAO is built with
 * a session, it keeps that session and hands it to each entity passed to attachEntity.
 */
package com.obreno.salesman.questionregister.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PROBLEM_SCAN_CODE".
*/
public class ProblemScanCodeDao extends AbstractDao<ProblemScanCode, Long> {

    public static final String TABLENAME = "PROBLEM_SCAN_CODE";

    /**
     * Properties of entity ProblemScanCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals run from 0 to 21 and match the column positions. The properties with
         * primitive types (int and boolean) map to NOT NULL columns. The Long properties, and the
         * String ones whose columns lack NOT NULL, may hold NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WaybillId = new Property(1, String.class, "waybillId", false, "WAYBILL_ID");
        /**
         * Stored in an INTEGER column; bindValues widens it to long with bindLong, and readEntity
         * reads it back with getInt.
         */
        public final static Property AbnormalPieceId = new Property(2, int.class, "abnormalPieceId", false, "ABNORMAL_PIECE_ID");
        public final static Property AbnormalPieceCode = new Property(3, String.class, "abnormalPieceCode", false, "ABNORMAL_PIECE_CODE");
        public final static Property AbnormalPieceName = new Property(4, String.class, "abnormalPieceName", false, "ABNORMAL_PIECE_NAME");
        public final static Property Images = new Property(5, String.class, "images", false, "IMAGES");
        public final static Property ScanTime = new Property(6, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(7, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        /**
         * A required text column here; ImageDao filters Image rows on a column of the same name.
         */
        public final static Property ListId = new Property(9, String.class, "listId", false, "LIST_ID");
        public final static Property AbnormalTypeCode = new Property(10, String.class, "abnormalTypeCode", false, "ABNORMAL_TYPE_CODE");
        public final static Property OpType = new Property(11, String.class, "opType", false, "OP_TYPE");
        public final static Property AbnormalTypeName = new Property(12, String.class, "abnormalTypeName", false, "ABNORMAL_TYPE_NAME");
        public final static Property HasUpload = new Property(13, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(14, boolean.class, "hasDelete", false, "HAS_DELETE");
        /**
         * A nullable Long, so a row without an upload time holds SQL NULL rather than 0.
         */
        public final static Property UploadTime = new Property(15, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property ScanNetworkContact = new Property(16, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(17, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(18, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(19, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(20, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property UserId = new Property(21, String.class, "userId", false, "USER_ID");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity then passes null to entities.
     */
    private DaoSession daoSession;


    public ProblemScanCodeDao(DaoConfig config) {
        super(config);
    }
    
    public ProblemScanCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks the next id above the
        // current largest one and may reuse the id of a deleted last row. The IMAGE table does not
        // behave this way.
        db.execSQL("CREATE TABLE " + constraint + "\"PROBLEM_SCAN_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WAYBILL_ID\" TEXT NOT NULL ," + // 1: waybillId
                "\"ABNORMAL_PIECE_ID\" INTEGER NOT NULL ," + // 2: abnormalPieceId
                "\"ABNORMAL_PIECE_CODE\" TEXT NOT NULL ," + // 3: abnormalPieceCode
                "\"ABNORMAL_PIECE_NAME\" TEXT NOT NULL ," + // 4: abnormalPieceName
                "\"IMAGES\" TEXT," + // 5: images
                "\"SCAN_TIME\" TEXT NOT NULL ," + // 6: scanTime
                "\"SCAN_PDA\" TEXT," + // 7: scanPda
                "\"REMARK\" TEXT," + // 8: remark
                "\"LIST_ID\" TEXT NOT NULL ," + // 9: listId
                "\"ABNORMAL_TYPE_CODE\" TEXT NOT NULL ," + // 10: abnormalTypeCode
                "\"OP_TYPE\" TEXT," + // 11: opType
                "\"ABNORMAL_TYPE_NAME\" TEXT NOT NULL ," + // 12: abnormalTypeName
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 13: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 14: hasDelete
                "\"UPLOAD_TIME\" INTEGER," + // 15: uploadTime
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 16: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 17: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 18: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 19: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 20: scanNetworkProvince
                "\"USER_ID\" TEXT NOT NULL );"); // 21: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROBLEM_SCAN_CODE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProblemScanCode entity) {
        // Clearing matters because the statement is reused: nullable fields skipped below must end
        // up as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Required columns such as waybillId are bound straight from the getter without a null
        // check, so the entity must hold a value. Android's SQLiteStatement.bindString rejects
        // null with an IllegalArgumentException.
        stmt.bindString(2, entity.getWaybillId());
        // The int is widened to long; position 3 corresponds to ordinal 2.
        stmt.bindLong(3, entity.getAbnormalPieceId());
        stmt.bindString(4, entity.getAbnormalPieceCode());
        stmt.bindString(5, entity.getAbnormalPieceName());
 
        // Nullable columns such as images are bound only when they are set; otherwise the cleared
        // binding leaves NULL.
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(6, images);
        }
        stmt.bindString(7, entity.getScanTime());
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(8, scanPda);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
        stmt.bindString(10, entity.getListId());
        stmt.bindString(11, entity.getAbnormalTypeCode());
 
        String opType = entity.getOpType();
        if (opType != null) {
            stmt.bindString(12, opType);
        }
        stmt.bindString(13, entity.getAbnormalTypeName());
        // The booleans become 1 or 0 at positions 14 and 15, matching ordinals 13 and 14.
        stmt.bindLong(14, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getHasDelete() ? 1L: 0L);
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(16, uploadTime);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(17, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(18, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(19, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(20, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(21, scanNetworkProvince);
        }
        // The last column, ordinal 21 at position 22, is required like waybillId.
        stmt.bindString(22, entity.getUserId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProblemScanCode entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to the
        // bindings must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getWaybillId());
        stmt.bindLong(3, entity.getAbnormalPieceId());
        stmt.bindString(4, entity.getAbnormalPieceCode());
        stmt.bindString(5, entity.getAbnormalPieceName());
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(6, images);
        }
        stmt.bindString(7, entity.getScanTime());
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(8, scanPda);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
        stmt.bindString(10, entity.getListId());
        stmt.bindString(11, entity.getAbnormalTypeCode());
 
        String opType = entity.getOpType();
        if (opType != null) {
            stmt.bindString(12, opType);
        }
        stmt.bindString(13, entity.getAbnormalTypeName());
        stmt.bindLong(14, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getHasDelete() ? 1L: 0L);
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(16, uploadTime);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(17, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(18, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(19, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(20, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(21, scanNetworkProvince);
        }
        stmt.bindString(22, entity.getUserId());
    }

    @Override
    protected final void attachEntity(ProblemScanCode entity) {
        // The base attachment runs first, then the entity is given this DAO's stored session
        // through __setDaoSession. ImageDao has no such override.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block in the row; offset shifts
        // every read when the entity's columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProblemScanCode readEntity(Cursor cursor, int offset) {
        // Required columns are read with plain getString or getInt, relying on their NOT NULL
        // constraint. Nullable ones pass through isNull, so SQL NULL becomes Java null. Booleans
        // use getShort(...) != 0.
        ProblemScanCode entity = new ProblemScanCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // waybillId
            cursor.getInt(offset + 2), // abnormalPieceId
            cursor.getString(offset + 3), // abnormalPieceCode
            cursor.getString(offset + 4), // abnormalPieceName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // images
            cursor.getString(offset + 6), // scanTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scanPda
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.getString(offset + 9), // listId
            cursor.getString(offset + 10), // abnormalTypeCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // opType
            cursor.getString(offset + 12), // abnormalTypeName
            cursor.getShort(offset + 13) != 0, // hasUpload
            cursor.getShort(offset + 14) != 0, // hasDelete
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // uploadTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scanNetworkContact
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // scanNetworkTypeName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scanNetworkTypeId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // scanNetworkCity
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // scanNetworkProvince
            cursor.getString(offset + 21) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProblemScanCode entity, int offset) {
        // Refreshes an existing instance field by field with the same mapping as the constructor
        // path. For example, NULL at offset+15 sets uploadTime to null, while a stored 0 sets it
        // to 0L.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWaybillId(cursor.getString(offset + 1));
        entity.setAbnormalPieceId(cursor.getInt(offset + 2));
        entity.setAbnormalPieceCode(cursor.getString(offset + 3));
        entity.setAbnormalPieceName(cursor.getString(offset + 4));
        entity.setImages(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScanTime(cursor.getString(offset + 6));
        entity.setScanPda(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setListId(cursor.getString(offset + 9));
        entity.setAbnormalTypeCode(cursor.getString(offset + 10));
        entity.setOpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAbnormalTypeName(cursor.getString(offset + 12));
        // A stored 0 gives false and any nonzero value gives true.
        entity.setHasUpload(cursor.getShort(offset + 13) != 0);
        entity.setHasDelete(cursor.getShort(offset + 14) != 0);
        entity.setUploadTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setScanNetworkContact(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScanNetworkCity(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScanNetworkProvince(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserId(cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProblemScanCode entity, long rowId) {
        // SQLite's rowid equals _id because that column is an INTEGER PRIMARY KEY, so the inserted
        // entity receives its assigned key here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProblemScanCode entity) {
        // Both a null entity and an entity without an id yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProblemScanCode entity) {
        // Dereferences the entity directly, so callers must not pass null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; ProblemScanCode has setters such as setId, which updateKeyAfterInsert uses
        // to change an instance after it has been created.
        return true;
    }
    
}
