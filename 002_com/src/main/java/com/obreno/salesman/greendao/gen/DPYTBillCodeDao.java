/*
 * Maps DPYTBillCode objects to rows of a single SQLite table with 35 columns: a nullable
 * auto-incremented integer key, plus text, integer and boolean fields, handled through the
 * greenDAO AbstractDao base class. Properties gives each column a zero-based ordinal. createTable
 * and dropTable issue the DDL. The two bindValues methods write an entity into statement
 * parameters at ordinal plus one, and readKey and the readEntity methods read a cursor row back at
 * a given offset plus the ordinal. All of these depend on one fixed column order, so adding,
 * removing or reordering a column means changing each place together; after an insert,
 * updateKeyAfterInsert puts the new row id on the entity.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.DPYTBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DPYTBILL_CODE".
 */
public class DPYTBillCodeDao extends AbstractDao<DPYTBillCode, Long> {

    /**
     * Table name exposed to callers; createTable and dropTable spell the same name as a literal
     * rather than reading this constant, so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "DPYTBILL_CODE";

    /**
     * Properties of entity DPYTBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is the column's ordinal, which must equal its
         * position in the CREATE TABLE statement, its cursor offset in readEntity and readKey, and
         * one less than its parameter index in bindValues; the fourth argument marks this one as
         * the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property PackageNumber = new Property(4, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(5, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanType = new Property(6, String.class, "scanType", false, "SCAN_TYPE");
        public final static Property TaskCode = new Property(7, String.class, "taskCode", false, "TASK_CODE");
        public final static Property PreStopId = new Property(8, String.class, "preStopId", false, "PRE_STOP_ID");
        public final static Property PreStopCode = new Property(9, String.class, "preStopCode", false, "PRE_STOP_CODE");
        public final static Property PreStopName = new Property(10, String.class, "preStopName", false, "PRE_STOP_NAME");
        public final static Property TransportTypeId = new Property(11, String.class, "transportTypeId", false, "TRANSPORT_TYPE_ID");
        public final static Property TransportTypeCode = new Property(12, String.class, "transportTypeCode", false, "TRANSPORT_TYPE_CODE");
        public final static Property TransportTypeName = new Property(13, String.class, "transportTypeName", false, "TRANSPORT_TYPE_NAME");
        public final static Property CarNumber = new Property(14, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property DeliveryBy = new Property(15, String.class, "deliveryBy", false, "DELIVERY_BY");
        public final static Property DeliveryCode = new Property(16, String.class, "deliveryCode", false, "DELIVERY_CODE");
        public final static Property DeliveryName = new Property(17, String.class, "deliveryName", false, "DELIVERY_NAME");
        public final static Property DeliveryMobile = new Property(18, String.class, "deliveryMobile", false, "DELIVERY_MOBILE");
        /**
         * A primitive boolean, so the column is declared INTEGER NOT NULL and always holds 0 or 1;
         * the same holds for HasDelete on the next line.
         */
        public final static Property HasUpload = new Property(19, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(20, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property ScanNetworkContact = new Property(21, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(22, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(23, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(24, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(25, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property UserId = new Property(26, String.class, "userId", false, "USER_ID");
        /**
         * Unlike most properties here, this is a nullable Long stored in an INTEGER column, so it
         * is bound with bindLong and read with getLong instead of the string calls.
         */
        public final static Property UploadTime = new Property(27, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property SalesmanId = new Property(28, String.class, "salesmanId", false, "SALESMAN_ID");
        public final static Property SalesmanCode = new Property(29, String.class, "salesmanCode", false, "SALESMAN_CODE");
        public final static Property SalesmanName = new Property(30, String.class, "salesmanName", false, "SALESMAN_NAME");
        public final static Property IsTownshipArticles = new Property(31, String.class, "isTownshipArticles", false, "IS_TOWNSHIP_ARTICLES");
        public final static Property TownshipName = new Property(32, String.class, "townshipName", false, "TOWNSHIP_NAME");
        public final static Property TownshipDesc = new Property(33, String.class, "townshipDesc", false, "TOWNSHIP_DESC");
        /**
         * Ordinal 34 is the last one, which makes 35 columns in all; a new property would take
         * ordinal 34 + 1 = 35 and parameter index 36.
         */
        public final static Property InterceptorFlag = new Property(34, String.class, "interceptorFlag", false,
                "INTERCEPTOR_FLAG");
    }


    /**
     * Builds the DAO from a DaoConfig alone, passing no DaoSession to AbstractDao.
     */
    public DPYTBillCodeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also hands the owning DaoSession to AbstractDao.
     */
    public DPYTBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix turns the statement into CREATE TABLE IF NOT EXISTS
        // "DPYTBILL_CODE", which does nothing when the table is already there; with false,
        // creating a table that exists makes SQLite report an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here sets the schema that every other method in this class indexes into;
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a fresh
        // key from SQLite, and only the two boolean columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DPYTBILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"PACKAGE_NUMBER\" TEXT," + // 4: packageNumber
                "\"SCAN_PDA\" TEXT," + // 5: scanPda
                "\"SCAN_TYPE\" TEXT," + // 6: scanType
                "\"TASK_CODE\" TEXT," + // 7: taskCode
                "\"PRE_STOP_ID\" TEXT," + // 8: preStopId
                "\"PRE_STOP_CODE\" TEXT," + // 9: preStopCode
                "\"PRE_STOP_NAME\" TEXT," + // 10: preStopName
                "\"TRANSPORT_TYPE_ID\" TEXT," + // 11: transportTypeId
                "\"TRANSPORT_TYPE_CODE\" TEXT," + // 12: transportTypeCode
                "\"TRANSPORT_TYPE_NAME\" TEXT," + // 13: transportTypeName
                "\"CAR_NUMBER\" TEXT," + // 14: carNumber
                "\"DELIVERY_BY\" TEXT," + // 15: deliveryBy
                "\"DELIVERY_CODE\" TEXT," + // 16: deliveryCode
                "\"DELIVERY_NAME\" TEXT," + // 17: deliveryName
                "\"DELIVERY_MOBILE\" TEXT," + // 18: deliveryMobile
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 19: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 20: hasDelete
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 21: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 22: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 23: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 24: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 25: scanNetworkProvince
                "\"USER_ID\" TEXT," + // 26: userId
                "\"UPLOAD_TIME\" INTEGER," + // 27: uploadTime
                "\"SALESMAN_ID\" TEXT," + // 28: salesmanId
                "\"SALESMAN_CODE\" TEXT," + // 29: salesmanCode
                "\"SALESMAN_NAME\" TEXT," + // 30: salesmanName
                "\"IS_TOWNSHIP_ARTICLES\" TEXT," + // 31: isTownshipArticles
                "\"TOWNSHIP_NAME\" TEXT," + // 32: townshipName
                "\"TOWNSHIP_DESC\" TEXT," + // 33: townshipDesc
                "\"INTERCEPTOR_FLAG\" TEXT);"); // 34: interceptorFlag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "DPYTBILL_CODE", which succeeds
        // even when the table is missing; with false SQLite reports an error for a missing table,
        // and either way the rows are gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DPYTBILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of the entity into statement parameters for an insert or update, using
     * parameter index equal to the property ordinal plus one because SQL parameters count from 1;
     * for example waybillId has ordinal 2 and is bound at index 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DPYTBillCode entity) {
        // Null fields are skipped instead of bound, so clearing first is what leaves them as NULL;
        // if a statement is run again without this, a null field would carry over the value bound
        // for the previous entity.
        stmt.clearBindings();

        // A null id stays an unbound NULL parameter, which lets SQLite assign the next key on
        // insert; a set id is written as the row's key.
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

        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(5, packageNumber);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(6, scanPda);
        }

        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(7, scanType);
        }

        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(8, taskCode);
        }

        String preStopId = entity.getPreStopId();
        if (preStopId != null) {
            stmt.bindString(9, preStopId);
        }

        String preStopCode = entity.getPreStopCode();
        if (preStopCode != null) {
            stmt.bindString(10, preStopCode);
        }

        String preStopName = entity.getPreStopName();
        if (preStopName != null) {
            stmt.bindString(11, preStopName);
        }

        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(12, transportTypeId);
        }

        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(13, transportTypeCode);
        }

        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(14, transportTypeName);
        }

        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(15, carNumber);
        }

        String deliveryBy = entity.getDeliveryBy();
        if (deliveryBy != null) {
            stmt.bindString(16, deliveryBy);
        }

        String deliveryCode = entity.getDeliveryCode();
        if (deliveryCode != null) {
            stmt.bindString(17, deliveryCode);
        }

        String deliveryName = entity.getDeliveryName();
        if (deliveryName != null) {
            stmt.bindString(18, deliveryName);
        }

        String deliveryMobile = entity.getDeliveryMobile();
        if (deliveryMobile != null) {
            stmt.bindString(19, deliveryMobile);
        }
        // The two booleans are bound on every call as 1 for true and 0 for false, which keeps the
        // NOT NULL constraints on HAS_UPLOAD and HAS_DELETE satisfied.
        stmt.bindLong(20, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(21, entity.getHasDelete() ? 1L : 0L);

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

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(27, userId);
        }

        // Upload time is a nullable Long, so like the id it is bound only when present and stays
        // NULL otherwise.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(28, uploadTime);
        }

        String salesmanId = entity.getSalesmanId();
        if (salesmanId != null) {
            stmt.bindString(29, salesmanId);
        }

        String salesmanCode = entity.getSalesmanCode();
        if (salesmanCode != null) {
            stmt.bindString(30, salesmanCode);
        }

        String salesmanName = entity.getSalesmanName();
        if (salesmanName != null) {
            stmt.bindString(31, salesmanName);
        }

        String isTownshipArticles = entity.getIsTownshipArticles();
        if (isTownshipArticles != null) {
            stmt.bindString(32, isTownshipArticles);
        }

        String townshipName = entity.getTownshipName();
        if (townshipName != null) {
            stmt.bindString(33, townshipName);
        }

        String townshipDesc = entity.getTownshipDesc();
        if (townshipDesc != null) {
            stmt.bindString(34, townshipDesc);
        }

        // Index 35 is the final parameter and lines up with ordinal 34 and the last column in
        // CREATE TABLE.
        String interceptorFlag = entity.getInterceptorFlag();
        if (interceptorFlag != null) {
            stmt.bindString(35, interceptorFlag);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, field for field and index for index,
     * but for the Android SQLiteStatement type; any change to columns or indices has to be made in
     * both methods so the two paths keep writing the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DPYTBillCode entity) {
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

        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(5, packageNumber);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(6, scanPda);
        }

        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(7, scanType);
        }

        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(8, taskCode);
        }

        String preStopId = entity.getPreStopId();
        if (preStopId != null) {
            stmt.bindString(9, preStopId);
        }

        String preStopCode = entity.getPreStopCode();
        if (preStopCode != null) {
            stmt.bindString(10, preStopCode);
        }

        String preStopName = entity.getPreStopName();
        if (preStopName != null) {
            stmt.bindString(11, preStopName);
        }

        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(12, transportTypeId);
        }

        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(13, transportTypeCode);
        }

        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(14, transportTypeName);
        }

        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(15, carNumber);
        }

        String deliveryBy = entity.getDeliveryBy();
        if (deliveryBy != null) {
            stmt.bindString(16, deliveryBy);
        }

        String deliveryCode = entity.getDeliveryCode();
        if (deliveryCode != null) {
            stmt.bindString(17, deliveryCode);
        }

        String deliveryName = entity.getDeliveryName();
        if (deliveryName != null) {
            stmt.bindString(18, deliveryName);
        }

        String deliveryMobile = entity.getDeliveryMobile();
        if (deliveryMobile != null) {
            stmt.bindString(19, deliveryMobile);
        }
        stmt.bindLong(20, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(21, entity.getHasDelete() ? 1L : 0L);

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

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(27, userId);
        }

        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(28, uploadTime);
        }

        String salesmanId = entity.getSalesmanId();
        if (salesmanId != null) {
            stmt.bindString(29, salesmanId);
        }

        String salesmanCode = entity.getSalesmanCode();
        if (salesmanCode != null) {
            stmt.bindString(30, salesmanCode);
        }

        String salesmanName = entity.getSalesmanName();
        if (salesmanName != null) {
            stmt.bindString(31, salesmanName);
        }

        String isTownshipArticles = entity.getIsTownshipArticles();
        if (isTownshipArticles != null) {
            stmt.bindString(32, isTownshipArticles);
        }

        String townshipName = entity.getTownshipName();
        if (townshipName != null) {
            stmt.bindString(33, townshipName);
        }

        String townshipDesc = entity.getTownshipDesc();
        if (townshipDesc != null) {
            stmt.bindString(34, townshipDesc);
        }

        String interceptorFlag = entity.getInterceptorFlag();
        if (interceptorFlag != null) {
            stmt.bindString(35, interceptorFlag);
        }
    }

    /**
     * Reads only the primary key from the current cursor row; offset is where this entity's
     * columns begin, so with offset 0 the key is column 0, and with offset 10 it is column 10.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL key rather than the value getLong would give
        // for it, keeping a missing key separate from a key of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DPYTBillCode readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 35 consecutive cursor columns starting at offset, passing them
        // to the constructor in ordinal order; for example with offset 0 waybillId comes from
        // column 2, and with offset 5 it comes from column 7 and interceptorFlag from column 39.
        // Nullable fields check isNull first so NULL becomes Java null, while the two booleans
        // read getShort and treat any non-zero value as true, which relies on their NOT NULL
        // columns. The argument order must match the DPYTBillCode constructor.
        DPYTBillCode entity = new DPYTBillCode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageNumber
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanPda
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scanType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskCode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // preStopId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // preStopCode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // preStopName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // transportTypeId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // transportTypeCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // transportTypeName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // carNumber
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // deliveryBy
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // deliveryCode
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // deliveryName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deliveryMobile
                cursor.getShort(offset + 19) != 0, // hasUpload
                cursor.getShort(offset + 20) != 0, // hasDelete
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // scanNetworkContact
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // scanNetworkTypeName
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // scanNetworkTypeId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // scanNetworkCity
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // scanNetworkProvince
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userId
                cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // uploadTime
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // salesmanId
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // salesmanCode
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // salesmanName
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // isTownshipArticles
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // townshipName
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // townshipDesc
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // interceptorFlag
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DPYTBillCode entity, int offset) {
        // Refills an existing entity from the cursor instead of making a new one, overwriting
        // every field, the id included, with the same offset and null rules as the constructing
        // overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanPda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScanType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPreStopId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPreStopCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPreStopName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTransportTypeId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTransportTypeCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTransportTypeName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCarNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDeliveryBy(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeliveryCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeliveryName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDeliveryMobile(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any non-zero short reads as true, so a stored 1 becomes true and 0 becomes false,
        // matching how bindValues writes these two columns.
        entity.setHasUpload(cursor.getShort(offset + 19) != 0);
        entity.setHasDelete(cursor.getShort(offset + 20) != 0);
        entity.setScanNetworkContact(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setScanNetworkCity(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScanNetworkProvince(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUserId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // NULL upload time maps to a null Long, not to 0, so a row never uploaded can be told
        // apart from one with a zero timestamp.
        entity.setUploadTime(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setSalesmanId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSalesmanCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSalesmanName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsTownshipArticles(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTownshipName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTownshipDesc(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Last column, at offset plus 34; a cursor with fewer than offset plus 35 columns cannot
        // be read by this method.
        entity.setInterceptorFlag(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /**
     * Called after an insert with the row id SQLite reported; it stores that id on the entity so
     * later updates and deletes can find the row, and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DPYTBillCode entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives the entity's key for lookups and deletes; a null entity yields null rather than an
     * exception.
     */
    @Override
    public Long getKey(DPYTBillCode entity) {
        // The key is the id itself, so an entity that has not been inserted and has no id set also
        // yields null here.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries a key; unlike getKey it reads the id straight
     * from the entity, so the entity passed in must not be null.
     */
    @Override
    public boolean hasKey(DPYTBillCode entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run update operations for this entity type rather than only
     * inserts, reads and deletes.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
