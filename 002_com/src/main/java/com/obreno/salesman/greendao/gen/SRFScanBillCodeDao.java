/*
 * Maps SRFScanBillCode objects to rows of the SQLite table SRFSCAN_BILL_CODE and back, as a
 * greenDAO AbstractDao keyed by a Long row id. createTable and dropTable manage the table's
 * schema, and the Properties ordinals name its 33 columns. The two bindValues overloads copy an
 * entity's fields into statement parameters for writes, and readKey and the two readEntity methods
 * rebuild keys and entities from cursor rows. Each of these paths relies on one shared column
 * order: ordinal N, cursor column offset + N and bind index N + 1. Adding, removing or reordering
 * a column therefore means editing all of them together. After an insert, updateKeyAfterInsert
 * stores the new row id on the entity, and getKey and hasKey then see it.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.SRFScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SRFSCAN_BILL_CODE".
*/
public class SRFScanBillCodeDao extends AbstractDao<SRFScanBillCode, Long> {

    /**
     * Table name as used, quoted, in the CREATE and DROP statements below; renaming it here alone
     * would leave those statements pointing at the old table.
     */
    public static final String TABLENAME = "SRFSCAN_BILL_CODE";

    /**
     * Properties of entity SRFScanBillCode.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal argument is the column's position in the table and in every cursor row read
         * by this DAO. The true flag marks the primary key, whose column is named "_id" rather
         * than an upper-cased field name. Ordinals must stay contiguous and in the same order as
         * the CREATE TABLE columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        /**
         * Declared with the primitive int type, which matches the NOT NULL INTEGER column; the
         * entity cannot hold a missing value for this field.
         */
        public final static Property WeightFlag = new Property(3, int.class, "weightFlag", false, "WEIGHT_FLAG");
        public final static Property WaybillInputType = new Property(4, String.class, "waybillInputType", false, "WAYBILL_INPUT_TYPE");
        public final static Property Weight = new Property(5, String.class, "weight", false, "WEIGHT");
        public final static Property ScanTime = new Property(6, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property PackageNumber = new Property(7, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(8, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property CustomerId = new Property(9, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerName = new Property(10, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property SalesmanId = new Property(11, String.class, "salesmanId", false, "SALESMAN_ID");
        public final static Property SalesmanCode = new Property(12, String.class, "salesmanCode", false, "SALESMAN_CODE");
        public final static Property SalesmanName = new Property(13, String.class, "salesmanName", false, "SALESMAN_NAME");
        public final static Property TransportTypeId = new Property(14, String.class, "transportTypeId", false, "TRANSPORT_TYPE_ID");
        public final static Property TransportTypeCode = new Property(15, String.class, "transportTypeCode", false, "TRANSPORT_TYPE_CODE");
        public final static Property TransportTypeName = new Property(16, String.class, "transportTypeName", false, "TRANSPORT_TYPE_NAME");
        public final static Property NextStopId = new Property(17, String.class, "nextStopId", false, "NEXT_STOP_ID");
        public final static Property NextStopCode = new Property(18, String.class, "nextStopCode", false, "NEXT_STOP_CODE");
        public final static Property NextStopName = new Property(19, String.class, "nextStopName", false, "NEXT_STOP_NAME");
        public final static Property CarNumber = new Property(20, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property TaskCode = new Property(21, String.class, "taskCode", false, "TASK_CODE");
        public final static Property ScanNetworkContact = new Property(22, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(23, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(24, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(25, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(26, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property SalesmanContact = new Property(27, String.class, "salesmanContact", false, "SALESMAN_CONTACT");
        public final static Property IsProtocol = new Property(28, int.class, "isProtocol", false, "IS_PROTOCOL");
        /**
         * Primitive booleans are stored as INTEGER 1 or 0, since SQLite has no boolean column
         * type; HasDelete at ordinal 30 works the same way.
         */
        public final static Property HasUpload = new Property(29, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(30, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(31, String.class, "userId", false, "USER_ID");
        /**
         * The one nullable numeric column: a boxed Long, so a row with no upload time reads back
         * as null rather than 0.
         */
        public final static Property UploadTime = new Property(32, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public SRFScanBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession that owns it, so that AbstractDao can work through that
     * session.
     */
    public SRFScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so calling this
        // on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used in Properties, bindValues and readEntity.
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a null id gets a fresh id,
        // and with AUTOINCREMENT ids of deleted rows are not handed out again. WAYBILL_ID,
        // WEIGHT_FLAG, IS_PROTOCOL, HAS_UPLOAD and HAS_DELETE are NOT NULL, and every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SRFSCAN_BILL_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT NOT NULL ," + // 2: waybillId
                "\"WEIGHT_FLAG\" INTEGER NOT NULL ," + // 3: weightFlag
                "\"WAYBILL_INPUT_TYPE\" TEXT," + // 4: waybillInputType
                "\"WEIGHT\" TEXT," + // 5: weight
                "\"SCAN_TIME\" TEXT," + // 6: scanTime
                "\"PACKAGE_NUMBER\" TEXT," + // 7: packageNumber
                "\"SCAN_PDA\" TEXT," + // 8: scanPda
                "\"CUSTOMER_ID\" TEXT," + // 9: customerId
                "\"CUSTOMER_NAME\" TEXT," + // 10: customerName
                "\"SALESMAN_ID\" TEXT," + // 11: salesmanId
                "\"SALESMAN_CODE\" TEXT," + // 12: salesmanCode
                "\"SALESMAN_NAME\" TEXT," + // 13: salesmanName
                "\"TRANSPORT_TYPE_ID\" TEXT," + // 14: transportTypeId
                "\"TRANSPORT_TYPE_CODE\" TEXT," + // 15: transportTypeCode
                "\"TRANSPORT_TYPE_NAME\" TEXT," + // 16: transportTypeName
                "\"NEXT_STOP_ID\" TEXT," + // 17: nextStopId
                "\"NEXT_STOP_CODE\" TEXT," + // 18: nextStopCode
                "\"NEXT_STOP_NAME\" TEXT," + // 19: nextStopName
                "\"CAR_NUMBER\" TEXT," + // 20: carNumber
                "\"TASK_CODE\" TEXT," + // 21: taskCode
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 22: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 23: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 24: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 25: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 26: scanNetworkProvince
                "\"SALESMAN_CONTACT\" TEXT," + // 27: salesmanContact
                "\"IS_PROTOCOL\" INTEGER NOT NULL ," + // 28: isProtocol
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 29: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 30: hasDelete
                "\"USER_ID\" TEXT," + // 31: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 32: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists set, the statement becomes DROP TABLE IF EXISTS, so a missing table is not
        // an error. Either way, every stored scan row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SRFSCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SRFScanBillCode entity) {
        // Statements can be reused from one entity to the next, and null fields below are skipped
        // rather than bound. Clearing first makes each skipped parameter NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, hence NULL, which lets SQLite assign the next _id
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter indexes are the Property ordinal plus one, because SQLite bindings start at 1.
        // For example, listId has ordinal 1 and goes to index 2, and weight has ordinal 5 and goes
        // to index 6.
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // waybillId is bound with no null check, to match its NOT NULL column, so callers must set
        // it before the entity is written.
        stmt.bindString(3, entity.getWaybillId());
        // The int weightFlag is widened to long for binding. Primitives have no null case, so this
        // field is bound on every call.
        stmt.bindLong(4, entity.getWeightFlag());
 
        String waybillInputType = entity.getWaybillInputType();
        if (waybillInputType != null) {
            stmt.bindString(5, waybillInputType);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(7, scanTime);
        }
 
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(8, packageNumber);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(9, scanPda);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(10, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(11, customerName);
        }
 
        String salesmanId = entity.getSalesmanId();
        if (salesmanId != null) {
            stmt.bindString(12, salesmanId);
        }
 
        String salesmanCode = entity.getSalesmanCode();
        if (salesmanCode != null) {
            stmt.bindString(13, salesmanCode);
        }
 
        String salesmanName = entity.getSalesmanName();
        if (salesmanName != null) {
            stmt.bindString(14, salesmanName);
        }
 
        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(15, transportTypeId);
        }
 
        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(16, transportTypeCode);
        }
 
        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(17, transportTypeName);
        }
 
        String nextStopId = entity.getNextStopId();
        if (nextStopId != null) {
            stmt.bindString(18, nextStopId);
        }
 
        String nextStopCode = entity.getNextStopCode();
        if (nextStopCode != null) {
            stmt.bindString(19, nextStopCode);
        }
 
        String nextStopName = entity.getNextStopName();
        if (nextStopName != null) {
            stmt.bindString(20, nextStopName);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(21, carNumber);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(22, taskCode);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(23, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(24, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(25, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(26, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(27, scanNetworkProvince);
        }
 
        String salesmanContact = entity.getSalesmanContact();
        if (salesmanContact != null) {
            stmt.bindString(28, salesmanContact);
        }
        stmt.bindLong(29, entity.getIsProtocol());
        // Booleans are written as 1L or 0L. readEntity reverses this by treating any nonzero value
        // as true.
        stmt.bindLong(30, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(31, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(32, userId);
        }
 
        // uploadTime is the last parameter, index 33, matching ordinal 32. A null Long leaves it
        // NULL.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(33, uploadTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SRFScanBillCode entity) {
        // Same binding as the DatabaseStatement overload above, but on Android's own
        // SQLiteStatement. Indexes and null handling must be kept identical in both overloads, or
        // rows would differ depending on which statement type is used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // As in the other overload, waybillId must be non-null here because its column is NOT
        // NULL.
        stmt.bindString(3, entity.getWaybillId());
        stmt.bindLong(4, entity.getWeightFlag());
 
        String waybillInputType = entity.getWaybillInputType();
        if (waybillInputType != null) {
            stmt.bindString(5, waybillInputType);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(7, scanTime);
        }
 
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(8, packageNumber);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(9, scanPda);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(10, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(11, customerName);
        }
 
        String salesmanId = entity.getSalesmanId();
        if (salesmanId != null) {
            stmt.bindString(12, salesmanId);
        }
 
        String salesmanCode = entity.getSalesmanCode();
        if (salesmanCode != null) {
            stmt.bindString(13, salesmanCode);
        }
 
        String salesmanName = entity.getSalesmanName();
        if (salesmanName != null) {
            stmt.bindString(14, salesmanName);
        }
 
        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(15, transportTypeId);
        }
 
        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(16, transportTypeCode);
        }
 
        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(17, transportTypeName);
        }
 
        String nextStopId = entity.getNextStopId();
        if (nextStopId != null) {
            stmt.bindString(18, nextStopId);
        }
 
        String nextStopCode = entity.getNextStopCode();
        if (nextStopCode != null) {
            stmt.bindString(19, nextStopCode);
        }
 
        String nextStopName = entity.getNextStopName();
        if (nextStopName != null) {
            stmt.bindString(20, nextStopName);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(21, carNumber);
        }
 
        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(22, taskCode);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(23, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(24, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(25, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(26, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(27, scanNetworkProvince);
        }
 
        String salesmanContact = entity.getSalesmanContact();
        if (salesmanContact != null) {
            stmt.bindString(28, salesmanContact);
        }
        // isProtocol, hasUpload and hasDelete are primitives and are bound on every call, booleans
        // as 1 or 0.
        stmt.bindLong(29, entity.getIsProtocol());
        stmt.bindLong(30, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(31, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(32, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(33, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the first column of this entity's block, offset + 0. A NULL _id gives a
        // null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SRFScanBillCode readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order and passed positionally, so they must match the
        // entity constructor's parameter order exactly. offset is where this entity's columns
        // start in the row; with offset 10, waybillId comes from column 12. Nullable text and the
        // Long columns use isNull checks. waybillId, weightFlag, isProtocol and the two flags are
        // read directly, since their columns are NOT NULL. Booleans come back as getShort(...) !=
        // 0, so a stored 2 would also read as true.
        SRFScanBillCode entity = new SRFScanBillCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.getString(offset + 2), // waybillId
            cursor.getInt(offset + 3), // weightFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // waybillInputType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scanTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // packageNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanPda
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customerId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // customerName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // salesmanId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // salesmanCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // salesmanName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // transportTypeId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // transportTypeCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // transportTypeName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nextStopId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nextStopCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nextStopName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // carNumber
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // taskCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // scanNetworkContact
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // scanNetworkTypeName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // scanNetworkTypeId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // scanNetworkCity
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // scanNetworkProvince
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // salesmanContact
            cursor.getInt(offset + 28), // isProtocol
            cursor.getShort(offset + 29) != 0, // hasUpload
            cursor.getShort(offset + 30) != 0, // hasDelete
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // userId
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32) // uploadTime
        );
        // Returns a newly built object; the cursor's position is not moved by this method.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SRFScanBillCode entity, int offset) {
        // Overwrites each field of an existing entity from the row, in the same column order and
        // with the same null handling as the constructing readEntity. Any field not set here would
        // keep its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read without an isNull check, as in the constructing readEntity, because the WAYBILL_ID
        // column is NOT NULL.
        entity.setWaybillId(cursor.getString(offset + 2));
        entity.setWeightFlag(cursor.getInt(offset + 3));
        entity.setWaybillInputType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScanTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPackageNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScanPda(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomerId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCustomerName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSalesmanId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSalesmanCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSalesmanName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTransportTypeId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTransportTypeCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTransportTypeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNextStopId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNextStopCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNextStopName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCarNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTaskCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScanNetworkContact(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScanNetworkCity(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setScanNetworkProvince(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSalesmanContact(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsProtocol(cursor.getInt(offset + 28));
        // Nonzero means true, matching the 1 or 0 written by bindValues.
        entity.setHasUpload(cursor.getShort(offset + 29) != 0);
        entity.setHasDelete(cursor.getShort(offset + 30) != 0);
        entity.setUserId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // uploadTime keeps null for a NULL column instead of collapsing to 0, so "never uploaded"
        // and time 0 stay distinct.
        entity.setUploadTime(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SRFScanBillCode entity, long rowId) {
        // rowId is the SQLite row id of the inserted row. Because _id is declared INTEGER PRIMARY
        // KEY, it is the same value, so the entity now carries its stored id. For example, an
        // entity inserted with a null id that becomes row 7 gets id 7 here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SRFScanBillCode entity) {
        // Null-tolerant: a null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SRFScanBillCode entity) {
        // True once the entity carries an id, whether set by the caller or by
        // updateKeyAfterInsert. A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements against existing rows of this
        // table, matched by _id.
        return true;
    }

}
