/*
 * Stores StorageScanBillCode entities as rows of the STORAGE_SCAN_BILL_CODE SQLite table through
 * greenDAO's AbstractDao. The static createTable and dropTable methods manage the schema. The
 * bindValues methods copy an entity's fields into an insert or update statement, and readEntity
 * and readKey turn a cursor row back into an entity or its id. One column order links them all:
 * the property with ordinal n is CREATE TABLE column n, statement parameter n + 1 and cursor
 * column offset + n. Any change to a field must touch all of these places in the same order.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.StorageScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The Long type argument is the primary-key type. It matches the boxed id that readKey, getKey and
 * updateKeyAfterInsert return, and that boxing lets an unsaved entity have no key.
 */
public class StorageScanBillCodeDao extends AbstractDao<StorageScanBillCode, Long> {

    /**
     * This must match the quoted table name written out in createTable and dropTable, which do not
     * use the constant.
     */
    public static final String TABLENAME = "STORAGE_SCAN_BILL_CODE";

    /**
     * Each Property holds its ordinal, Java type, entity field name, a primary-key flag and the
     * SQL column name. The ordinal doubles as the cursor column index relative to offset in
     * readEntity, so the ordinals must stay in CREATE TABLE column order, from 0 up with no gaps.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag is true. It maps to the "_id" column,
         * which the table declares INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property Id =new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId =new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId =new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property Weight =new Property(3, String.class, "weight", false, "WEIGHT");
        public final static Property Length =new Property(4, String.class, "length", false, "LENGTH");
        public final static Property Wide =new Property(5, String.class, "wide", false, "WIDE");
        public final static Property High =new Property(6, String.class, "high", false, "HIGH");
        public final static Property ProductTypeId =new Property(7, String.class, "productTypeId", false, "PRODUCT_TYPE_ID");
        public final static Property ProductTypeCode =new Property(8, String.class, "productTypeCode", false, "PRODUCT_TYPE_CODE");
        public final static Property ProductTypeName =new Property(9, String.class, "productTypeName", false, "PRODUCT_TYPE_NAME");
        public final static Property ArticleTypeId =new Property(10, String.class, "articleTypeId", false, "ARTICLE_TYPE_ID");
        public final static Property ArticleTypeCode =new Property(11, String.class, "articleTypeCode", false, "ARTICLE_TYPE_CODE");
        public final static Property ArticleTypeName =new Property(12, String.class, "articleTypeName", false, "ARTICLE_TYPE_NAME");
        public final static Property SalesmanId =new Property(13, String.class, "salesmanId", false, "SALESMAN_ID");
        public final static Property SalesmanCode =new Property(14, String.class, "salesmanCode", false, "SALESMAN_CODE");
        public final static Property SalesmanName =new Property(15, String.class, "salesmanName", false, "SALESMAN_NAME");
        public final static Property ScanTime =new Property(16, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda =new Property(17, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanNetworkContact =new Property(18, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName =new Property(19, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId =new Property(20, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity =new Property(21, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince =new Property(22, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property CustomerId =new Property(23, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerName =new Property(24, String.class, "customerName", false, "CUSTOMER_NAME");
        /**
         * IsProtocol and WeightFlag are primitive ints, so they can never be null. Their columns
         * are INTEGER NOT NULL, and bindValues binds them without a null check.
         */
        public final static Property IsProtocol =new Property(25, int.class, "isProtocol", false, "IS_PROTOCOL");
        public final static Property WeightFlag =new Property(26, int.class, "weightFlag", false, "WEIGHT_FLAG");
        /**
         * The two flags are Java booleans kept as INTEGER NOT NULL columns holding 1 for true and
         * 0 for false.
         */
        public final static Property HasUpload =new Property(27, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete =new Property(28, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId =new Property(29, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is a boxed Long, unlike the primitive columns above, so it may be null and is
         * stored in a nullable INTEGER column.
         */
        public final static Property UploadTime =new Property(30, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public StorageScanBillCodeDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession comes from this same package, which is why it has no import. Passing it lets the
     * base class link the DAO to its session.
     */
    public StorageScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing. Without the clause, SQLite raises an
        // error when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // Only _id, WAYBILL_ID and the four flag columns carry constraints. Every other text
        // column, and UPLOAD_TIME, accepts NULL, which is what bindValues leaves for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"STORAGE_SCAN_BILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT NOT NULL ," + // 2: waybillId
                "\"WEIGHT\" TEXT," + // 3: weight
                "\"LENGTH\" TEXT," + // 4: length
                "\"WIDE\" TEXT," + // 5: wide
                "\"HIGH\" TEXT," + // 6: high
                "\"PRODUCT_TYPE_ID\" TEXT," + // 7: productTypeId
                "\"PRODUCT_TYPE_CODE\" TEXT," + // 8: productTypeCode
                "\"PRODUCT_TYPE_NAME\" TEXT," + // 9: productTypeName
                "\"ARTICLE_TYPE_ID\" TEXT," + // 10: articleTypeId
                "\"ARTICLE_TYPE_CODE\" TEXT," + // 11: articleTypeCode
                "\"ARTICLE_TYPE_NAME\" TEXT," + // 12: articleTypeName
                "\"SALESMAN_ID\" TEXT," + // 13: salesmanId
                "\"SALESMAN_CODE\" TEXT," + // 14: salesmanCode
                "\"SALESMAN_NAME\" TEXT," + // 15: salesmanName
                "\"SCAN_TIME\" TEXT," + // 16: scanTime
                "\"SCAN_PDA\" TEXT," + // 17: scanPda
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 18: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 19: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 20: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 21: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 22: scanNetworkProvince
                "\"CUSTOMER_ID\" TEXT," + // 23: customerId
                "\"CUSTOMER_NAME\" TEXT," + // 24: customerName
                "\"IS_PROTOCOL\" INTEGER NOT NULL ," + // 25: isProtocol
                "\"WEIGHT_FLAG\" INTEGER NOT NULL ," + // 26: weightFlag
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 27: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 28: hasDelete
                "\"USER_ID\" TEXT," + // 29: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 30: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error. With it true,
        // the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORAGE_SCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's parameters from the entity using the same column order as createTable.
     * Parameter indexes start at 1, so each value sits at its Property ordinal plus one: for
     * example, weight (ordinal 3) is parameter 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StorageScanBillCode entity) {
        // Clearing first resets every parameter to NULL. Because the null checks below skip their
        // bind calls, a statement reused for a second entity would otherwise keep the first
        // entity's value in any column the second leaves null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When the id is null the parameter stays NULL, so on insert SQLite assigns the next
            // AUTOINCREMENT value. updateKeyAfterInsert then copies that value back into the
            // entity.
            stmt.bindLong(1, id);
        }

        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }
        // waybillId is the only text field bound without a null check, matching its NOT NULL
        // column. The entity therefore needs a waybillId before it is saved.
        stmt.bindString(3, entity.getWaybillId());

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(4, weight);
        }

        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(5, length);
        }

        String wide = entity.getWide();
        if (wide != null) {
            stmt.bindString(6, wide);
        }

        String high = entity.getHigh();
        if (high != null) {
            stmt.bindString(7, high);
        }

        String productTypeId = entity.getProductTypeId();
        if (productTypeId != null) {
            stmt.bindString(8, productTypeId);
        }

        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(9, productTypeCode);
        }

        String productTypeName = entity.getProductTypeName();
        if (productTypeName != null) {
            stmt.bindString(10, productTypeName);
        }

        String articleTypeId = entity.getArticleTypeId();
        if (articleTypeId != null) {
            stmt.bindString(11, articleTypeId);
        }

        String articleTypeCode = entity.getArticleTypeCode();
        if (articleTypeCode != null) {
            stmt.bindString(12, articleTypeCode);
        }

        String articleTypeName = entity.getArticleTypeName();
        if (articleTypeName != null) {
            stmt.bindString(13, articleTypeName);
        }

        String salesmanId = entity.getSalesmanId();
        if (salesmanId != null) {
            stmt.bindString(14, salesmanId);
        }

        String salesmanCode = entity.getSalesmanCode();
        if (salesmanCode != null) {
            stmt.bindString(15, salesmanCode);
        }

        String salesmanName = entity.getSalesmanName();
        if (salesmanName != null) {
            stmt.bindString(16, salesmanName);
        }

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(17, scanTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(18, scanPda);
        }

        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(19, scanNetworkContact);
        }

        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(20, scanNetworkTypeName);
        }

        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(21, scanNetworkTypeId);
        }

        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(22, scanNetworkCity);
        }

        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(23, scanNetworkProvince);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(24, customerId);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(25, customerName);
        }
        // The int getters are widened to long because the statement binds integers only as long.
        stmt.bindLong(26, entity.getIsProtocol());
        stmt.bindLong(27, entity.getWeightFlag());
        // Booleans become 1L or 0L here. readEntity turns any non-zero value back into true.
        stmt.bindLong(28, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(29, entity.getHasDelete() ? 1L: 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(30, userId);
        }

        // uploadTime is the only nullable integer column, so it alone among the integer fields
        // gets the same null-skip pattern as the strings.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(31, uploadTime);
        }
    }

    /**
     * This overload does the same binding for Android's own SQLiteStatement, parameter for
     * parameter. Both methods must be changed together, or rows written by one path would differ
     * from rows written by the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StorageScanBillCode entity) {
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

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(4, weight);
        }

        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(5, length);
        }

        String wide = entity.getWide();
        if (wide != null) {
            stmt.bindString(6, wide);
        }

        String high = entity.getHigh();
        if (high != null) {
            stmt.bindString(7, high);
        }

        String productTypeId = entity.getProductTypeId();
        if (productTypeId != null) {
            stmt.bindString(8, productTypeId);
        }

        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(9, productTypeCode);
        }

        String productTypeName = entity.getProductTypeName();
        if (productTypeName != null) {
            stmt.bindString(10, productTypeName);
        }

        String articleTypeId = entity.getArticleTypeId();
        if (articleTypeId != null) {
            stmt.bindString(11, articleTypeId);
        }

        String articleTypeCode = entity.getArticleTypeCode();
        if (articleTypeCode != null) {
            stmt.bindString(12, articleTypeCode);
        }

        String articleTypeName = entity.getArticleTypeName();
        if (articleTypeName != null) {
            stmt.bindString(13, articleTypeName);
        }

        String salesmanId = entity.getSalesmanId();
        if (salesmanId != null) {
            stmt.bindString(14, salesmanId);
        }

        String salesmanCode = entity.getSalesmanCode();
        if (salesmanCode != null) {
            stmt.bindString(15, salesmanCode);
        }

        String salesmanName = entity.getSalesmanName();
        if (salesmanName != null) {
            stmt.bindString(16, salesmanName);
        }

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(17, scanTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(18, scanPda);
        }

        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(19, scanNetworkContact);
        }

        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(20, scanNetworkTypeName);
        }

        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(21, scanNetworkTypeId);
        }

        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(22, scanNetworkCity);
        }

        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(23, scanNetworkProvince);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(24, customerId);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(25, customerName);
        }
        stmt.bindLong(26, entity.getIsProtocol());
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
     * The key is always the first entity column, offset + 0. A NULL there yields a null key rather
     * than the 0 that getLong would return.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public StorageScanBillCode readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-argument constructor, reading columns in Property
        // ordinal order starting at offset. The offset lets this entity's columns start partway
        // through a wider cursor row: with offset 5, waybillId (ordinal 2) is read from column 7.
        // Nullable columns are checked with isNull first, because getLong or getInt on NULL would
        // give 0 instead of null.
        StorageScanBillCode entity = new StorageScanBillCode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
                cursor.getString(offset + 2), // waybillId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // weight
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // length
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // wide
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // high
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productTypeId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productTypeCode
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productTypeName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // articleTypeId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // articleTypeCode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // articleTypeName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // salesmanId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // salesmanCode
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // salesmanName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scanTime
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // scanPda
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scanNetworkContact
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // scanNetworkTypeName
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // scanNetworkTypeId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // scanNetworkCity
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // scanNetworkProvince
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // customerId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // customerName
                cursor.getInt(offset + 25), // isProtocol
                cursor.getInt(offset + 26), // weightFlag
                cursor.getShort(offset + 27) != 0, // hasUpload
                cursor.getShort(offset + 28) != 0, // hasDelete
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // userId
                cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30) // uploadTime
        );
        // The caller gets a new, detached object. Nothing in this method registers it anywhere.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StorageScanBillCode entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row in the same column
        // order as the constructor path. No old value survives, so the object matches the row
        // exactly afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check is made here, which relies on the column's NOT NULL constraint, the same
        // as the constructor path.
        entity.setWaybillId(cursor.getString(offset + 2));
        entity.setWeight(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLength(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWide(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHigh(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductTypeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductTypeCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductTypeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArticleTypeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArticleTypeCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArticleTypeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSalesmanId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSalesmanCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSalesmanName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScanTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScanPda(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setScanNetworkContact(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setScanNetworkCity(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScanNetworkProvince(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCustomerId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCustomerName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // isProtocol and weightFlag are read directly with getInt because their columns are NOT
        // NULL. A primitive int field could not hold null anyway.
        entity.setIsProtocol(cursor.getInt(offset + 25));
        entity.setWeightFlag(cursor.getInt(offset + 26));
        // Any non-zero stored value counts as true: 1 gives true and 0 gives false, the inverse of
        // the 1L/0L mapping in bindValues.
        entity.setHasUpload(cursor.getShort(offset + 27) != 0);
        entity.setHasDelete(cursor.getShort(offset + 28) != 0);
        entity.setUserId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUploadTime(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
     }

    /**
     * Called after an insert with the row id SQLite produced. Writing it into the entity lets
     * later updates and deletes find the row by key. For example, inserting an entity with a null
     * id that SQLite stores as row 42 leaves entity.getId() returning 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(StorageScanBillCode entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of throwing. Otherwise the result is just the
     * entity's current id, which is null until it has been saved or given an id.
     */
    @Override
    public Long getKey(StorageScanBillCode entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the id without checking the entity, so the argument must be
     * non-null. It returns false for an entity whose id is still null, such as one that has not
     * yet been inserted.
     */
    @Override
    public boolean hasKey(StorageScanBillCode entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that this entity's fields, including its id, can be set
     * after construction. Both updateKeyAfterInsert and the in-place readEntity depend on that.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
