/*
 * Maps PackScanBillCode objects to rows of the PACK_SCAN_BILL_CODE SQLite table for greenDAO,
 * using a Long row id as the key. createTable and dropTable manage the schema. The two bindValues
 * methods copy an entity's fields into a prepared statement. readKey and both readEntity methods
 * turn cursor columns back into an entity. The property ordinals, the CREATE TABLE column order,
 * the bind indices and the cursor offsets must all line up: property ordinal n is table column n,
 * statement parameter n+1 and cursor column offset+n. After an insert, updateKeyAfterInsert stores
 * the generated row id back into the entity.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.PackScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "PACK_SCAN_BILL_CODE".
*/
public class PackScanBillCodeDao extends AbstractDao<PackScanBillCode, Long> {

    /**
     * The same table name is repeated as a literal in the createTable and dropTable SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "PACK_SCAN_BILL_CODE";

    /**
     * Properties of entity PackScanBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name.
         * Id is the only primary key, and it maps to the "_id" column at ordinal 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property PackageNumber = new Property(4, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(5, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property UnpackingNetworkId = new Property(6, String.class, "unpackingNetworkId", false, "UNPACKING_NETWORK_ID");
        public final static Property UnpackingNetworkCode = new Property(7, String.class, "unpackingNetworkCode", false, "UNPACKING_NETWORK_CODE");
        public final static Property UnpackingNetworkName = new Property(8, String.class, "unpackingNetworkName", false, "UNPACKING_NETWORK_NAME");
        public final static Property PackageWeight = new Property(9, String.class, "packageWeight", false, "PACKAGE_WEIGHT");
        public final static Property PackageLength = new Property(10, String.class, "packageLength", false, "PACKAGE_LENGTH");
        public final static Property PackageWide = new Property(11, String.class, "packageWide", false, "PACKAGE_WIDE");
        public final static Property PackageHigh = new Property(12, String.class, "packageHigh", false, "PACKAGE_HIGH");
        /**
         * HasUpload and HasDelete are primitive booleans. They are stored as INTEGER NOT NULL
         * columns holding 0 or 1, so they can never be null.
         */
        public final static Property HasUpload = new Property(13, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(14, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is a nullable Long stored as INTEGER, unlike the two boolean flags.
         */
        public final static Property UploadTime = new Property(16, Long.class, "uploadTime", false, "UPLOAD_TIME");
    };


    /**
     * Builds the DAO from the configuration alone, without passing a DaoSession to the base class.
     */
    public PackScanBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    public PackScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WAYBILL_ID, HAS_UPLOAD and HAS_DELETE are the only NOT NULL columns besides the key.
        // AUTOINCREMENT lets SQLite assign "_id" when the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PACK_SCAN_BILL_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT NOT NULL ," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"PACKAGE_NUMBER\" TEXT," + // 4: packageNumber
                "\"SCAN_PDA\" TEXT," + // 5: scanPda
                "\"UNPACKING_NETWORK_ID\" TEXT," + // 6: unpackingNetworkId
                "\"UNPACKING_NETWORK_CODE\" TEXT," + // 7: unpackingNetworkCode
                "\"UNPACKING_NETWORK_NAME\" TEXT," + // 8: unpackingNetworkName
                "\"PACKAGE_WEIGHT\" TEXT," + // 9: packageWeight
                "\"PACKAGE_LENGTH\" TEXT," + // 10: packageLength
                "\"PACKAGE_WIDE\" TEXT," + // 11: packageWide
                "\"PACKAGE_HIGH\" TEXT," + // 12: packageHigh
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 13: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 14: hasDelete
                "\"USER_ID\" TEXT," + // 15: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 16: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACK_SCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackScanBillCode entity) {
        // The statement is reused across entities, and null fields are simply left unbound.
        // Clearing first resets every parameter to NULL, so a value from the previous entity
        // cannot carry over into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite generates a new id on insert.
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // waybillId is bound with no null check, matching its NOT NULL column, so every stored
        // entity must carry a waybill id.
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
 
        String unpackingNetworkId = entity.getUnpackingNetworkId();
        if (unpackingNetworkId != null) {
            stmt.bindString(7, unpackingNetworkId);
        }
 
        String unpackingNetworkCode = entity.getUnpackingNetworkCode();
        if (unpackingNetworkCode != null) {
            stmt.bindString(8, unpackingNetworkCode);
        }
 
        String unpackingNetworkName = entity.getUnpackingNetworkName();
        if (unpackingNetworkName != null) {
            stmt.bindString(9, unpackingNetworkName);
        }
 
        String packageWeight = entity.getPackageWeight();
        if (packageWeight != null) {
            stmt.bindString(10, packageWeight);
        }
 
        String packageLength = entity.getPackageLength();
        if (packageLength != null) {
            stmt.bindString(11, packageLength);
        }
 
        String packageWide = entity.getPackageWide();
        if (packageWide != null) {
            stmt.bindString(12, packageWide);
        }
 
        String packageHigh = entity.getPackageHigh();
        if (packageHigh != null) {
            stmt.bindString(13, packageHigh);
        }
        // Booleans are written as integers, e.g. hasUpload true binds 1 and false binds 0.
        // Parameters 14 and 15 are therefore always set.
        stmt.bindLong(14, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            // uploadTime goes through bindLong, not bindString, because its column is INTEGER. A
            // null leaves parameter 17 as NULL.
            stmt.bindLong(17, uploadTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PackScanBillCode entity) {
        // Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Any change to the columns must be made in both methods.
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
 
        String unpackingNetworkId = entity.getUnpackingNetworkId();
        if (unpackingNetworkId != null) {
            stmt.bindString(7, unpackingNetworkId);
        }
 
        String unpackingNetworkCode = entity.getUnpackingNetworkCode();
        if (unpackingNetworkCode != null) {
            stmt.bindString(8, unpackingNetworkCode);
        }
 
        String unpackingNetworkName = entity.getUnpackingNetworkName();
        if (unpackingNetworkName != null) {
            stmt.bindString(9, unpackingNetworkName);
        }
 
        String packageWeight = entity.getPackageWeight();
        if (packageWeight != null) {
            stmt.bindString(10, packageWeight);
        }
 
        String packageLength = entity.getPackageLength();
        if (packageLength != null) {
            stmt.bindString(11, packageLength);
        }
 
        String packageWide = entity.getPackageWide();
        if (packageWide != null) {
            stmt.bindString(12, packageWide);
        }
 
        String packageHigh = entity.getPackageHigh();
        if (packageHigh != null) {
            stmt.bindString(13, packageHigh);
        }
        stmt.bindLong(14, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(17, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block. A NULL "_id" yields a null
        // key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PackScanBillCode readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so one row can hold other
        // columns first. For example, offset 5 reads id from column 5, waybillId from column 7 and
        // uploadTime from column 21. Nullable columns are checked with isNull so that a NULL
        // becomes null rather than an empty string or 0.
        PackScanBillCode entity = new PackScanBillCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.getString(offset + 2), // waybillId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanPda
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unpackingNetworkId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unpackingNetworkCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unpackingNetworkName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // packageWeight
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // packageLength
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // packageWide
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // packageHigh
            cursor.getShort(offset + 13) != 0, // hasUpload
            cursor.getShort(offset + 14) != 0, // hasDelete
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PackScanBillCode entity, int offset) {
        // Fills an existing entity in place from the cursor, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // waybillId is read without an isNull check, relying on its NOT NULL column.
        entity.setWaybillId(cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanPda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnpackingNetworkId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnpackingNetworkCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnpackingNetworkName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackageWeight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPackageLength(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPackageWide(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPackageHigh(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any nonzero stored value counts as true, not just 1.
        entity.setHasUpload(cursor.getShort(offset + 13) != 0);
        entity.setHasDelete(cursor.getShort(offset + 14) != 0);
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUploadTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PackScanBillCode entity, long rowId) {
        // The row id returned by the insert becomes the entity's id. For example, rowId 42 sets id
        // 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PackScanBillCode entity) {
        // A null entity gives a null key here, whereas hasKey below calls getId directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PackScanBillCode entity) {
        // An entity that has not been inserted yet, with id still null, reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be updated
        // after they are stored.
        return true;
    }
    
}
