/*
 * Maps ArrialScanBillCode entities to and from the ARRIAL_SCAN_BILL_CODE SQLite table through
 * greenDAO's AbstractDao, using a Long key held in the autoincrement _id column. createTable and
 * dropTable manage the schema. The base class then calls bindValues to write an entity into a
 * prepared insert or update statement, readEntity and readKey to rebuild entities from cursor
 * rows, and updateKeyAfterInsert to copy the generated row id back into the entity. All of these
 * rely on one column order: Properties ordinal i is cursor column offset+i and statement parameter
 * i+1. Adding, removing or reordering a column therefore means changing every one of them
 * together.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.ArrialScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ARRIAL_SCAN_BILL_CODE".
*/
public class ArrialScanBillCodeDao extends AbstractDao<ArrialScanBillCode, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "ARRIAL_SCAN_BILL_CODE";

    /**
     * Properties of entity ArrialScanBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is flagged as the key, and it maps to "_id" rather than an upper-case name.
         * Ordinals run from 0 to 30 with no gaps and must equal the positions that readEntity
         * reads and that bindValues binds minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageNumber = new Property(1, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ListId = new Property(2, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(3, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ArriveScanType = new Property(4, String.class, "arriveScanType", false, "ARRIVE_SCAN_TYPE");
        public final static Property Weight = new Property(5, String.class, "weight", false, "WEIGHT");
        public final static Property Length = new Property(6, String.class, "length", false, "LENGTH");
        public final static Property Wide = new Property(7, String.class, "wide", false, "WIDE");
        public final static Property High = new Property(8, String.class, "high", false, "HIGH");
        public final static Property TransportTypeId = new Property(9, String.class, "transportTypeId", false, "TRANSPORT_TYPE_ID");
        public final static Property TransportTypeCode = new Property(10, String.class, "transportTypeCode", false, "TRANSPORT_TYPE_CODE");
        public final static Property TransportTypeName = new Property(11, String.class, "transportTypeName", false, "TRANSPORT_TYPE_NAME");
        public final static Property PreviousStopId = new Property(12, String.class, "previousStopId", false, "PREVIOUS_STOP_ID");
        public final static Property PreviousStopCode = new Property(13, String.class, "previousStopCode", false, "PREVIOUS_STOP_CODE");
        public final static Property PreviousStopName = new Property(14, String.class, "previousStopName", false, "PREVIOUS_STOP_NAME");
        public final static Property ProductTypeId = new Property(15, String.class, "productTypeId", false, "PRODUCT_TYPE_ID");
        public final static Property ProductTypeCode = new Property(16, String.class, "productTypeCode", false, "PRODUCT_TYPE_CODE");
        public final static Property ProductTypeName = new Property(17, String.class, "productTypeName", false, "PRODUCT_TYPE_NAME");
        public final static Property ScanTime = new Property(18, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(19, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanTypeCode = new Property(20, String.class, "scanTypeCode", false, "SCAN_TYPE_CODE");
        public final static Property ScanNetworkContact = new Property(21, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(22, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(23, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(24, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(25, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        /**
         * The only primitive-typed properties are WeightFlag (int) and the two booleans below.
         * They are the columns declared NOT NULL and bound without a null check.
         */
        public final static Property WeightFlag = new Property(26, int.class, "weightFlag", false, "WEIGHT_FLAG");
        public final static Property HasUpload = new Property(27, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(28, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(29, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is a boxed Long, unlike WeightFlag, so it can be null and its INTEGER column
         * has no NOT NULL constraint.
         */
        public final static Property UploadTime = new Property(30, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * This form has no session. The overload below also hands the owning DaoSession to the base
     * class.
     */
    public ArrialScanBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    public ArrialScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "ARRIAL_SCAN_BILL_CODE" (...), which does nothing if the table already exists. With
        // false, a second call fails because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is a key. WEIGHT_FLAG, HAS_UPLOAD and HAS_DELETE are NOT NULL because they come
        // from primitives that are always bound. Every other column, including WEIGHT, LENGTH,
        // WIDE and HIGH, is nullable TEXT, so SQL comparisons or ORDER BY on them compare strings:
        // "10" sorts before "9".
        db.execSQL("CREATE TABLE " + constraint + "\"ARRIAL_SCAN_BILL_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NUMBER\" TEXT," + // 1: packageNumber
                "\"LIST_ID\" TEXT," + // 2: listId
                "\"WAYBILL_ID\" TEXT," + // 3: waybillId
                "\"ARRIVE_SCAN_TYPE\" TEXT," + // 4: arriveScanType
                "\"WEIGHT\" TEXT," + // 5: weight
                "\"LENGTH\" TEXT," + // 6: length
                "\"WIDE\" TEXT," + // 7: wide
                "\"HIGH\" TEXT," + // 8: high
                "\"TRANSPORT_TYPE_ID\" TEXT," + // 9: transportTypeId
                "\"TRANSPORT_TYPE_CODE\" TEXT," + // 10: transportTypeCode
                "\"TRANSPORT_TYPE_NAME\" TEXT," + // 11: transportTypeName
                "\"PREVIOUS_STOP_ID\" TEXT," + // 12: previousStopId
                "\"PREVIOUS_STOP_CODE\" TEXT," + // 13: previousStopCode
                "\"PREVIOUS_STOP_NAME\" TEXT," + // 14: previousStopName
                "\"PRODUCT_TYPE_ID\" TEXT," + // 15: productTypeId
                "\"PRODUCT_TYPE_CODE\" TEXT," + // 16: productTypeCode
                "\"PRODUCT_TYPE_NAME\" TEXT," + // 17: productTypeName
                "\"SCAN_TIME\" TEXT," + // 18: scanTime
                "\"SCAN_PDA\" TEXT," + // 19: scanPda
                "\"SCAN_TYPE_CODE\" TEXT," + // 20: scanTypeCode
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 21: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 22: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 23: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 24: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 25: scanNetworkProvince
                "\"WEIGHT_FLAG\" INTEGER NOT NULL ," + // 26: weightFlag
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 27: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 28: hasDelete
                "\"USER_ID\" TEXT," + // 29: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 30: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. With
        // true, that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARRIAL_SCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a statement through greenDAO's DatabaseStatement wrapper. The
     * SQLiteStatement overload below has the same body, so any change must be made in both.
     * Parameter n receives the field with Properties ordinal n-1; for example, userId (ordinal 29)
     * goes to parameter 30.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArrialScanBillCode entity) {
        // A prepared statement can be reused for several entities. Clearing first stops a value
        // bound for an earlier entity from staying in a slot that this call skips because the
        // field is null. Skipped slots are then bound as SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so on insert SQLite's INTEGER PRIMARY KEY
        // AUTOINCREMENT picks the next row id, which updateKeyAfterInsert then writes into the
        // entity. A non-null id is inserted as given and must not collide with an existing row.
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
 
        String arriveScanType = entity.getArriveScanType();
        if (arriveScanType != null) {
            stmt.bindString(5, arriveScanType);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(7, length);
        }
 
        String wide = entity.getWide();
        if (wide != null) {
            stmt.bindString(8, wide);
        }
 
        String high = entity.getHigh();
        if (high != null) {
            stmt.bindString(9, high);
        }
 
        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(10, transportTypeId);
        }
 
        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(11, transportTypeCode);
        }
 
        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(12, transportTypeName);
        }
 
        String previousStopId = entity.getPreviousStopId();
        if (previousStopId != null) {
            stmt.bindString(13, previousStopId);
        }
 
        String previousStopCode = entity.getPreviousStopCode();
        if (previousStopCode != null) {
            stmt.bindString(14, previousStopCode);
        }
 
        String previousStopName = entity.getPreviousStopName();
        if (previousStopName != null) {
            stmt.bindString(15, previousStopName);
        }
 
        String productTypeId = entity.getProductTypeId();
        if (productTypeId != null) {
            stmt.bindString(16, productTypeId);
        }
 
        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(17, productTypeCode);
        }
 
        String productTypeName = entity.getProductTypeName();
        if (productTypeName != null) {
            stmt.bindString(18, productTypeName);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(19, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(20, scanPda);
        }
 
        String scanTypeCode = entity.getScanTypeCode();
        if (scanTypeCode != null) {
            stmt.bindString(21, scanTypeCode);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(22, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(23, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(24, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(25, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(26, scanNetworkProvince);
        }
        // The three primitive fields are always bound, which matches their NOT NULL columns. A
        // zero weightFlag is stored as 0, not NULL.
        stmt.bindLong(27, entity.getWeightFlag());
        // Booleans are stored as 1 or 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(28, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(29, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(30, userId);
        }
 
        // A null uploadTime stays SQL NULL and is read back as null rather than 0, because
        // readEntity checks isNull for this column.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(31, uploadTime);
        }
    }

    /**
     * Same mapping for a raw Android SQLiteStatement. Parameter positions and null handling must
     * stay identical to the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArrialScanBillCode entity) {
        // Cleared for the same reason as above: values left from an earlier entity would otherwise
        // survive in slots skipped for null fields.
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
 
        String arriveScanType = entity.getArriveScanType();
        if (arriveScanType != null) {
            stmt.bindString(5, arriveScanType);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(7, length);
        }
 
        String wide = entity.getWide();
        if (wide != null) {
            stmt.bindString(8, wide);
        }
 
        String high = entity.getHigh();
        if (high != null) {
            stmt.bindString(9, high);
        }
 
        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(10, transportTypeId);
        }
 
        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(11, transportTypeCode);
        }
 
        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(12, transportTypeName);
        }
 
        String previousStopId = entity.getPreviousStopId();
        if (previousStopId != null) {
            stmt.bindString(13, previousStopId);
        }
 
        String previousStopCode = entity.getPreviousStopCode();
        if (previousStopCode != null) {
            stmt.bindString(14, previousStopCode);
        }
 
        String previousStopName = entity.getPreviousStopName();
        if (previousStopName != null) {
            stmt.bindString(15, previousStopName);
        }
 
        String productTypeId = entity.getProductTypeId();
        if (productTypeId != null) {
            stmt.bindString(16, productTypeId);
        }
 
        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(17, productTypeCode);
        }
 
        String productTypeName = entity.getProductTypeName();
        if (productTypeName != null) {
            stmt.bindString(18, productTypeName);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(19, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(20, scanPda);
        }
 
        String scanTypeCode = entity.getScanTypeCode();
        if (scanTypeCode != null) {
            stmt.bindString(21, scanTypeCode);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(22, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(23, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(24, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(25, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(26, scanNetworkProvince);
        }
        stmt.bindLong(27, entity.getWeightFlag());
        stmt.bindLong(28, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(29, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(30, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(31, uploadTime);
        }
    }

    /**
     * offset is the cursor index of this entity's first column. Offset 0 reads _id from column 0,
     * while offset 5 (this entity's columns placed after five others in a joined row) reads it
     * from column 5. isNull is checked first so a NULL key comes back as null instead of depending
     * on what getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArrialScanBillCode readEntity(Cursor cursor, int offset) {
        // Arguments are positional: column offset+i feeds the i-th constructor argument, so this
        // list must follow the parameter order of the entity's constructor. Nullable columns go
        // through isNull so NULL becomes null. Columns 26 to 28 are read directly because they are
        // NOT NULL. With offset 0, hasDelete comes from column 28 and uploadTime from column 30.
        ArrialScanBillCode entity = new ArrialScanBillCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // listId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // waybillId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // arriveScanType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // length
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // wide
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // high
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // transportTypeId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // transportTypeCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // transportTypeName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // previousStopId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // previousStopCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // previousStopName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // productTypeId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // productTypeCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // productTypeName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scanTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // scanPda
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // scanTypeCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // scanNetworkContact
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // scanNetworkTypeName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // scanNetworkTypeId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // scanNetworkCity
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // scanNetworkProvince
            cursor.getInt(offset + 26), // weightFlag
            cursor.getShort(offset + 27) != 0, // hasUpload
            cursor.getShort(offset + 28) != 0, // hasDelete
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // userId
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30) // uploadTime
        );
        // Returns a new object built from the row. The overload below refills an existing entity
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArrialScanBillCode entity, int offset) {
        // Overwrites every field of the given entity and sets a field to null where its column is
        // NULL, so nothing from the entity's earlier state survives. Reads use the same offset+i
        // positions as the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWaybillId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArriveScanType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLength(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWide(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHigh(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTransportTypeId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTransportTypeCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTransportTypeName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPreviousStopId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPreviousStopCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPreviousStopName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProductTypeId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProductTypeCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProductTypeName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setScanTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScanPda(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScanTypeCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setScanNetworkContact(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setScanNetworkCity(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScanNetworkProvince(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Read without an isNull check, relying on the NOT NULL column that bindValues always
        // fills.
        entity.setWeightFlag(cursor.getInt(offset + 26));
        // A stored 1 reads back as true and 0 as false. Any other nonzero number also counts as
        // true.
        entity.setHasUpload(cursor.getShort(offset + 27) != 0);
        entity.setHasDelete(cursor.getShort(offset + 28) != 0);
        entity.setUserId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // The last column, ordinal 30, is the highest offset read. A cursor that holds only this
        // entity's columns therefore needs 31 columns starting at offset.
        entity.setUploadTime(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ArrialScanBillCode entity, long rowId) {
        // Called after an insert with SQLite's row id. Because _id is declared INTEGER PRIMARY
        // KEY, it is the rowid, so rowId equals the stored key. For example, if the new row gets
        // rowid 42, entity.getId() then returns 42 and later updates or deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArrialScanBillCode entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ArrialScanBillCode entity) {
        // Unlike getKey, this reads entity.getId() directly, so it expects a non-null argument. It
        // is true only once an id was set by the caller or assigned by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update methods run for this entity type. Updates rely
        // on bindValues and the key from getKey.
        return true;
    }
    
}
