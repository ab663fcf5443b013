/*
 * Maps SRJScanBillCode objects to rows of the SQLite table SRJSCAN_BILL_CODE through greenDAO's
 * AbstractDao, which calls the hooks here when it inserts, loads, updates and deletes. One column
 * order, 0 to 22, runs through every part: the Properties ordinals, the column list in
 * createTable, the 1-based bind indexes in both bindValues overloads (ordinal plus one), and the
 * cursor positions in readEntity (offset plus ordinal). The key is the nullable Long id stored in
 * "_id". An entity saved without an id gets one from SQLite, and updateKeyAfterInsert writes it
 * back. Adding or reordering a column means changing all of these places together.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.SRJScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "SRJSCAN_BILL_CODE".
*/
public class SRJScanBillCodeDao extends AbstractDao<SRJScanBillCode, Long> {

    /**
     * createTable and dropTable repeat this name as literal text instead of reading the constant,
     * so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "SRJSCAN_BILL_CODE";

    /**
     * Properties of entity SRJScanBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, true, marks this as the primary key. Its ordinal 0 is cursor
         * position offset + 0 and bind index 1; the Java name id maps to the SQL column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        /**
         * weightFlag is a primitive int, so it can never be null. The column is declared NOT NULL
         * and is bound without a null check.
         */
        public final static Property WeightFlag = new Property(3, int.class, "weightFlag", false, "WEIGHT_FLAG");
        public final static Property Weight = new Property(4, String.class, "weight", false, "WEIGHT");
        public final static Property ScanTime = new Property(5, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property PackageNumber = new Property(6, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(7, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property CustomerId = new Property(8, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerName = new Property(9, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property SalesmanId = new Property(10, String.class, "salesmanId", false, "SALESMAN_ID");
        public final static Property SalesmanCode = new Property(11, String.class, "salesmanCode", false, "SALESMAN_CODE");
        public final static Property SalesmanName = new Property(12, String.class, "salesmanName", false, "SALESMAN_NAME");
        public final static Property ScanNetworkContact = new Property(13, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(14, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(15, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(16, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(17, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property SalesmanContact = new Property(18, String.class, "salesmanContact", false, "SALESMAN_CONTACT");
        /**
         * Booleans have no SQLite type of their own, so hasUpload and hasDelete are stored as
         * INTEGER 1 or 0 in NOT NULL columns.
         */
        public final static Property HasUpload = new Property(19, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(20, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(21, String.class, "userId", false, "USER_ID");
        /**
         * uploadTime is a Long wrapper, so it may be null. In that case the bind is skipped and
         * the column stays NULL.
         */
        public final static Property UploadTime = new Property(22, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Builds the DAO from table metadata without a session.
     */
    public SRJScanBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also links the DAO to a DaoSession, which AbstractDao can use for its session-level work.
     */
    public SRJScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, the IF NOT EXISTS prefix makes a second call on an existing
        // table do nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing comment numbers must match the Properties ordinals. The four NOT NULL
        // columns (WAYBILL_ID, WEIGHT_FLAG, HAS_UPLOAD, HAS_DELETE) are the ones bindValues binds
        // on every call. "_id INTEGER PRIMARY KEY" makes _id the SQLite rowid, so a NULL id on
        // insert gets a new number.
        db.execSQL("CREATE TABLE " + constraint + "\"SRJSCAN_BILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT NOT NULL ," + // 2: waybillId
                "\"WEIGHT_FLAG\" INTEGER NOT NULL ," + // 3: weightFlag
                "\"WEIGHT\" TEXT," + // 4: weight
                "\"SCAN_TIME\" TEXT," + // 5: scanTime
                "\"PACKAGE_NUMBER\" TEXT," + // 6: packageNumber
                "\"SCAN_PDA\" TEXT," + // 7: scanPda
                "\"CUSTOMER_ID\" TEXT," + // 8: customerId
                "\"CUSTOMER_NAME\" TEXT," + // 9: customerName
                "\"SALESMAN_ID\" TEXT," + // 10: salesmanId
                "\"SALESMAN_CODE\" TEXT," + // 11: salesmanCode
                "\"SALESMAN_NAME\" TEXT," + // 12: salesmanName
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 13: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 14: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 15: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 16: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 17: scanNetworkProvince
                "\"SALESMAN_CONTACT\" TEXT," + // 18: salesmanContact
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 19: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 20: hasDelete
                "\"USER_ID\" TEXT," + // 21: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 22: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // When ifExists is false and the table is missing, the SQL fails in execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SRJSCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SRJScanBillCode entity) {
        // Prepared statements are reused from one entity to the next. A null field is handled by
        // skipping its bind, so without clearing, that parameter would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // When the id is null, parameter 1 stays NULL and SQLite assigns the next key itself. For
        // example, if rows 1 to 4 exist, the new row gets 5.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // waybillId and weightFlag have no null branch; waybillId must be set before saving,
        // matching the NOT NULL column.
        stmt.bindString(3, entity.getWaybillId());
        // The int is widened to long for bindLong. A weightFlag of 2, for example, is stored as
        // INTEGER 2.
        stmt.bindLong(4, entity.getWeightFlag());
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(5, weight);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(6, scanTime);
        }
 
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(7, packageNumber);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(8, scanPda);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(9, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(10, customerName);
        }
 
        String salesmanId = entity.getSalesmanId();
        if (salesmanId != null) {
            stmt.bindString(11, salesmanId);
        }
 
        String salesmanCode = entity.getSalesmanCode();
        if (salesmanCode != null) {
            stmt.bindString(12, salesmanCode);
        }
 
        String salesmanName = entity.getSalesmanName();
        if (salesmanName != null) {
            stmt.bindString(13, salesmanName);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(14, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(15, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(16, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(17, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(18, scanNetworkProvince);
        }
 
        String salesmanContact = entity.getSalesmanContact();
        if (salesmanContact != null) {
            stmt.bindString(19, salesmanContact);
        }
        // true becomes 1L and false becomes 0L. readEntity turns these back with getShort(...) !=
        // 0.
        stmt.bindLong(20, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(21, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(22, userId);
        }
 
        // Parameter 23 is the last column, ordinal 22. A null uploadTime leaves it NULL, and
        // readEntity reads that NULL back as null.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(23, uploadTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SRJScanBillCode entity) {
        // This overload does the same work for a plain Android SQLiteStatement instead of
        // greenDAO's DatabaseStatement wrapper. Its indexes and null rules must stay identical to
        // the overload above, or rows would be written differently depending on which statement
        // type is in use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // As in the other overload, waybillId is bound directly, so a null value is not turned
        // into NULL here.
        stmt.bindString(3, entity.getWaybillId());
        stmt.bindLong(4, entity.getWeightFlag());
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(5, weight);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(6, scanTime);
        }
 
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(7, packageNumber);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(8, scanPda);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(9, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(10, customerName);
        }
 
        String salesmanId = entity.getSalesmanId();
        if (salesmanId != null) {
            stmt.bindString(11, salesmanId);
        }
 
        String salesmanCode = entity.getSalesmanCode();
        if (salesmanCode != null) {
            stmt.bindString(12, salesmanCode);
        }
 
        String salesmanName = entity.getSalesmanName();
        if (salesmanName != null) {
            stmt.bindString(13, salesmanName);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(14, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(15, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(16, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(17, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(18, scanNetworkProvince);
        }
 
        String salesmanContact = entity.getSalesmanContact();
        if (salesmanContact != null) {
            stmt.bindString(19, salesmanContact);
        }
        // Each boolean is always bound, as 1L or 0L, so the NOT NULL flag columns are filled on
        // every insert.
        stmt.bindLong(20, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(21, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(22, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(23, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is 0 for a plain query and
        // larger when other columns come first. The isNull check keeps a NULL key as null instead
        // of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SRJScanBillCode readEntity(Cursor cursor, int offset) {
        // The arguments must follow the order of the SRJScanBillCode constructor's parameters.
        // Wrapper-typed columns go through isNull so that NULL becomes Java null. waybillId,
        // weightFlag and the two flags are read directly because their columns are NOT NULL.
        SRJScanBillCode entity = new SRJScanBillCode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.getString(offset + 2), // waybillId
            cursor.getInt(offset + 3), // weightFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // weight
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packageNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scanPda
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // customerId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customerName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // salesmanId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // salesmanCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // salesmanName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scanNetworkContact
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // scanNetworkTypeName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // scanNetworkTypeId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scanNetworkCity
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // scanNetworkProvince
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // salesmanContact
            cursor.getShort(offset + 19) != 0, // hasUpload
            cursor.getShort(offset + 20) != 0, // hasDelete
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userId
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22) // uploadTime
        );
        // The new object reflects only the cursor row; it is not yet linked to any session.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SRJScanBillCode entity, int offset) {
        // Fills an existing instance in place, using the same positions as the constructor-based
        // overload, so both readers must change together. Each setter replaces the field with the
        // row's value, including null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.getString(offset + 2));
        entity.setWeightFlag(cursor.getInt(offset + 3));
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackageNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScanPda(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomerId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomerName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSalesmanId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSalesmanCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSalesmanName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScanNetworkContact(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScanNetworkCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScanNetworkProvince(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSalesmanContact(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Reads the stored 0 or 1 as a boolean. A stored 1 gives true, and 0 gives false; any
        // non-zero value would also read as true.
        entity.setHasUpload(cursor.getShort(offset + 19) != 0);
        entity.setHasDelete(cursor.getShort(offset + 20) != 0);
        entity.setUserId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // A NULL uploadTime becomes null here rather than 0. That keeps "never uploaded" apart
        // from a time value of zero.
        entity.setUploadTime(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SRJScanBillCode entity, long rowId) {
        // Because _id is the rowid alias, the rowId returned by the insert is the new _id value.
        // Writing it into the entity lets a later update or delete find the row; if an insert
        // assigned 7, for example, getId() now returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SRJScanBillCode entity) {
        // A null entity gives a null key instead of throwing an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SRJScanBillCode entity) {
        // The entity itself must not be null here. A null id means the object has not been
        // inserted yet or was built without a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to issue UPDATE statements for these rows, matched by
        // their _id key.
        return true;
    }
    
}
