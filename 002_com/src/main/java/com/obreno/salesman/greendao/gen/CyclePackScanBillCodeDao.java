/*
 * Maps CyclePackScanBillCode objects to rows of one SQLite table through greenDAO, with eighteen
 * columns covering a scan record's identifiers, package measurements, upload and delete flags,
 * user and upload time. Each Properties ordinal is used in four places: its position in the CREATE
 * TABLE column list, its cursor offset in readKey and readEntity, and its bind parameter (ordinal
 * plus one) in both bindValues overloads. Any added, removed or reordered column must change all
 * four together, or values land in the wrong fields. On insert, the rowid SQLite returns is
 * written back into the entity as its id.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.CyclePackScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CYCLE_PACK_SCAN_BILL_CODE".
*/
public class CyclePackScanBillCodeDao extends AbstractDao<CyclePackScanBillCode, Long> {

    /**
     * The same table name is also written out as literals inside the createTable and dropTable
     * SQL, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "CYCLE_PACK_SCAN_BILL_CODE";

    /**
     * Properties of entity CyclePackScanBillCode, referencing its column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark this as the key column, stored in "_id" as
         * INTEGER PRIMARY KEY AUTOINCREMENT, so a null id lets SQLite assign the next value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first argument is the column ordinal, e.g. LIST_ID is ordinal 1, read at cursor
         * offset + 1 and bound as statement parameter 2.
         */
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
        public final static Property ChipCodse = new Property(13, String.class, "chipCodse", false, "CHIP_CODSE");
        /**
         * Declared with primitive boolean.class, unlike the nullable String and Long properties,
         * because the column is INTEGER NOT NULL holding 0 or 1.
         */
        public final static Property HasUpload = new Property(14, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(15, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(16, String.class, "userId", false, "USER_ID");
        /**
         * Uses the boxed Long type so a missing upload time can round-trip as SQL NULL instead of
         * being forced to 0.
         */
        public final static Property UploadTime = new Property(17, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Builds a DAO from a configuration alone, with no owning session.
     */
    public CyclePackScanBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO bound to a session, passed on to the greenDAO base class.
     */
    public CyclePackScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only WAYBILL_ID, HAS_UPLOAD and HAS_DELETE are NOT NULL, and these are exactly the three
        // fields that the bindValues methods bind without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"CYCLE_PACK_SCAN_BILL_CODE\" (" +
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
                "\"CHIP_CODSE\" TEXT," + // 13: chipCodse
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 14: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 15: hasDelete
                "\"USER_ID\" TEXT," + // 16: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 17: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CYCLE_PACK_SCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CyclePackScanBillCode entity) {
        // Clearing first matters because a prepared statement is reused across entities: a null
        // field is simply skipped, leaving its parameter unbound, which SQLite reads as NULL;
        // without the clear, the previous entity's value would stay in that slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT key be generated on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // Bound without a null check, matching the NOT NULL WAYBILL_ID column.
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
 
        String chipCodse = entity.getChipCodse();
        if (chipCodse != null) {
            stmt.bindString(14, chipCodse);
        }
        // Booleans are written as integers, e.g. hasUpload true binds 1 and false binds 0, for the
        // NOT NULL INTEGER columns.
        stmt.bindLong(15, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(16, entity.getHasDelete() ? 1L: 0L);
 
        // USER_ID is parameter 17, one past its ordinal 16, as with every other column.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            // UPLOAD_TIME is the last parameter, 18, matching ordinal 17 in Properties.
            stmt.bindLong(18, uploadTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CyclePackScanBillCode entity) {
        // Same binding as the DatabaseStatement overload but for the Android SQLiteStatement type;
        // the two bodies must stay identical in field order and parameter numbers.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // Bound without a null check, matching the NOT NULL WAYBILL_ID column, as in the other
        // overload.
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
 
        String chipCodse = entity.getChipCodse();
        if (chipCodse != null) {
            stmt.bindString(14, chipCodse);
        }
        // Flags map true to 1 and false to 0, the same encoding readEntity reverses with a != 0
        // test.
        stmt.bindLong(15, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(16, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(18, uploadTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row where this entity's columns start partway
        // along, e.g. with offset 5 the id is taken from column 5; a NULL id yields null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CyclePackScanBillCode readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the entity constructor's parameter order, which follows the
        // column ordinals; nullable columns test isNull first so SQL NULL becomes Java null
        // instead of an empty string or zero.
        CyclePackScanBillCode entity = new CyclePackScanBillCode(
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
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // chipCodse
            cursor.getShort(offset + 14) != 0, // hasUpload
            cursor.getShort(offset + 15) != 0, // hasDelete
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userId
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // uploadTime
        );
        // A fresh object is returned on every call; the overload below fills an existing instance
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CyclePackScanBillCode entity, int offset) {
        // Refreshes an existing instance in place using the same offsets and null handling as the
        // constructing readEntity, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull test here because WAYBILL_ID is declared NOT NULL.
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
        entity.setChipCodse(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any nonzero stored value reads as true, e.g. 1 gives true and 0 gives false.
        entity.setHasUpload(cursor.getShort(offset + 14) != 0);
        entity.setHasDelete(cursor.getShort(offset + 15) != 0);
        entity.setUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Read as a boxed Long so a NULL upload time stays null on the entity.
        entity.setUploadTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CyclePackScanBillCode entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the rowid returned by insert equals _id, so storing it
        // makes hasKey true and lets later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CyclePackScanBillCode entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CyclePackScanBillCode entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert wrote it
        // back after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, in line with this class writing values into existing entities through
        // updateKeyAfterInsert and the in-place readEntity.
        return true;
    }
    
}
