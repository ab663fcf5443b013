/*
 * Maps DFYTSendBillCode objects to and from rows of the SQLite table DFYTSEND_BILL_CODE for
 * greenDAO's AbstractDao, which calls these hooks during insert, update, load and refresh. Each
 * column gets one ordinal in Properties, and every other method relies on it. createTable lays the
 * columns out in ordinal order. The bindValues methods write field n to statement parameter n + 1,
 * and the readEntity methods read field n from cursor column offset + n. Adding, removing or
 * reordering a column therefore means changing Properties, the CREATE statement, both bindValues
 * overloads and both readEntity methods together. The Long id is the key, stored in the
 * autoincrement column _id and copied back into the entity after each insert.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.DFYTSendBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "DFYTSEND_BILL_CODE".
*/
public class DFYTSendBillCodeDao extends AbstractDao<DFYTSendBillCode, Long> {

    /**
     * Name of the backing table. createTable and dropTable repeat it as a literal instead of using
     * this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "DFYTSEND_BILL_CODE";

    /**
     * Properties of entity DFYTSendBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key (true). It maps the Java field id
         * to the column _id, so queries and readKey find the key at cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From here on every property is non-key (false). Its ordinal n is both the cursor column
         * offset + n and the bind index n + 1. For example, WaybillId has ordinal 2, so it binds
         * at index 3 and is read from offset + 2.
         */
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ScanTime = new Property(3, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property PackageNumber = new Property(4, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ScanPda = new Property(5, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanType = new Property(6, String.class, "scanType", false, "SCAN_TYPE");
        public final static Property TaskCode = new Property(7, String.class, "taskCode", false, "TASK_CODE");
        public final static Property NextStopId = new Property(8, String.class, "nextStopId", false, "NEXT_STOP_ID");
        public final static Property NextStopCode = new Property(9, String.class, "nextStopCode", false, "NEXT_STOP_CODE");
        public final static Property NextStopName = new Property(10, String.class, "nextStopName", false, "NEXT_STOP_NAME");
        public final static Property NextStopType = new Property(11, String.class, "nextStopType", false, "NEXT_STOP_TYPE");
        public final static Property NextStopTypeId = new Property(12, String.class, "nextStopTypeId", false, "NEXT_STOP_TYPE_ID");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property TransportTypeId = new Property(14, String.class, "transportTypeId", false, "TRANSPORT_TYPE_ID");
        public final static Property TransportTypeCode = new Property(15, String.class, "transportTypeCode", false, "TRANSPORT_TYPE_CODE");
        public final static Property TransportTypeName = new Property(16, String.class, "transportTypeName", false, "TRANSPORT_TYPE_NAME");
        public final static Property CarNumber = new Property(17, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property ScanNetworkContact = new Property(18, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(19, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(20, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(21, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(22, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property NetworkId = new Property(23, String.class, "networkId", false, "NETWORK_ID");
        public final static Property InterceptorFlag = new Property(24, String.class, "interceptorFlag", false, "INTERCEPTOR_FLAG");
        /**
         * HasUpload and HasDelete are primitive booleans, so their columns are INTEGER NOT NULL
         * holding 0 or 1. They are always bound and never read back as null, unlike the nullable
         * String and Long properties.
         */
        public final static Property HasUpload = new Property(25, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(26, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(27, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is a nullable Long stored as INTEGER and is the last ordinal, 28. It is bound
         * at index 29 and read from offset + 28.
         */
        public final static Property UploadTime = new Property(28, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Hands the table and column configuration to AbstractDao without a DaoSession.
     */
    public DFYTSendBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public DFYTSendBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The flag only adds the guard text. With true the statement becomes CREATE TABLE IF NOT
        // EXISTS and is a no-op on an existing table. With false SQLite raises an error if the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because rows are read back by
        // position. AUTOINCREMENT on _id makes SQLite hand out ids above any used before, so ids
        // of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DFYTSEND_BILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"SCAN_TIME\" TEXT," + // 3: scanTime
                "\"PACKAGE_NUMBER\" TEXT," + // 4: packageNumber
                "\"SCAN_PDA\" TEXT," + // 5: scanPda
                "\"SCAN_TYPE\" TEXT," + // 6: scanType
                "\"TASK_CODE\" TEXT," + // 7: taskCode
                "\"NEXT_STOP_ID\" TEXT," + // 8: nextStopId
                "\"NEXT_STOP_CODE\" TEXT," + // 9: nextStopCode
                "\"NEXT_STOP_NAME\" TEXT," + // 10: nextStopName
                "\"NEXT_STOP_TYPE\" TEXT," + // 11: nextStopType
                "\"NEXT_STOP_TYPE_ID\" TEXT," + // 12: nextStopTypeId
                "\"REMARK\" TEXT," + // 13: remark
                "\"TRANSPORT_TYPE_ID\" TEXT," + // 14: transportTypeId
                "\"TRANSPORT_TYPE_CODE\" TEXT," + // 15: transportTypeCode
                "\"TRANSPORT_TYPE_NAME\" TEXT," + // 16: transportTypeName
                "\"CAR_NUMBER\" TEXT," + // 17: carNumber
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 18: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 19: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 20: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 21: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 22: scanNetworkProvince
                "\"NETWORK_ID\" TEXT," + // 23: networkId
                "\"INTERCEPTOR_FLAG\" TEXT," + // 24: interceptorFlag
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 25: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 26: hasDelete
                "\"USER_ID\" TEXT," + // 27: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 28: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Removes the table and all of its rows. With ifExists false, SQLite raises an error if
        // the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DFYTSEND_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity's fields to a prepared INSERT or UPDATE statement through greenDAO's
     * DatabaseStatement wrapper. The SQLiteStatement overload below repeats the same bindings, so
     * both must be kept identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DFYTSendBillCode entity) {
        // AbstractDao reuses prepared statements across entities, and null fields below are
        // skipped rather than bound. Without this reset a null field would keep the previous
        // entity's value. After clearing, every unbound parameter is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks the next autoincrement
        // value for _id. A non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable String follows the same pattern, with index = ordinal + 1. For example,
        // listId has ordinal 1 and binds at index 2, while a null listId stays NULL in LIST_ID.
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
 
        String nextStopId = entity.getNextStopId();
        if (nextStopId != null) {
            stmt.bindString(9, nextStopId);
        }
 
        String nextStopCode = entity.getNextStopCode();
        if (nextStopCode != null) {
            stmt.bindString(10, nextStopCode);
        }
 
        String nextStopName = entity.getNextStopName();
        if (nextStopName != null) {
            stmt.bindString(11, nextStopName);
        }
 
        String nextStopType = entity.getNextStopType();
        if (nextStopType != null) {
            stmt.bindString(12, nextStopType);
        }
 
        String nextStopTypeId = entity.getNextStopTypeId();
        if (nextStopTypeId != null) {
            stmt.bindString(13, nextStopTypeId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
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
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(18, carNumber);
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
 
        String networkId = entity.getNetworkId();
        if (networkId != null) {
            stmt.bindString(24, networkId);
        }
 
        String interceptorFlag = entity.getInterceptorFlag();
        if (interceptorFlag != null) {
            stmt.bindString(25, interceptorFlag);
        }
        // The two flags are always bound, as 1L for true and 0L for false, which keeps the NOT
        // NULL constraint satisfied. For example, hasUpload true stores 1 in HAS_UPLOAD and
        // hasDelete false stores 0 in HAS_DELETE.
        stmt.bindLong(26, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(27, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(28, userId);
        }
 
        // Last parameter, index 29. A null uploadTime leaves UPLOAD_TIME NULL.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(29, uploadTime);
        }
    }

    /**
     * Android SQLiteStatement overload with the same parameter indexes and null handling as the
     * DatabaseStatement version above. A column change has to be mirrored here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DFYTSendBillCode entity) {
        // Clears leftovers from the previously bound entity, because null fields below are skipped
        // rather than bound as NULL.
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
 
        String nextStopId = entity.getNextStopId();
        if (nextStopId != null) {
            stmt.bindString(9, nextStopId);
        }
 
        String nextStopCode = entity.getNextStopCode();
        if (nextStopCode != null) {
            stmt.bindString(10, nextStopCode);
        }
 
        String nextStopName = entity.getNextStopName();
        if (nextStopName != null) {
            stmt.bindString(11, nextStopName);
        }
 
        String nextStopType = entity.getNextStopType();
        if (nextStopType != null) {
            stmt.bindString(12, nextStopType);
        }
 
        String nextStopTypeId = entity.getNextStopTypeId();
        if (nextStopTypeId != null) {
            stmt.bindString(13, nextStopTypeId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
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
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(18, carNumber);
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
 
        String networkId = entity.getNetworkId();
        if (networkId != null) {
            stmt.bindString(24, networkId);
        }
 
        String interceptorFlag = entity.getInterceptorFlag();
        if (interceptorFlag != null) {
            stmt.bindString(25, interceptorFlag);
        }
        // The booleans are bound unconditionally as 1 or 0, matching the INTEGER NOT NULL columns.
        stmt.bindLong(26, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(27, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(28, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(29, uploadTime);
        }
    }

    /**
     * Reads only the key, from the first column of this entity's block. Offset lets the entity's
     * columns start anywhere in the row, for example after another table's columns in a joined
     * query. A NULL _id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from columns offset + 0 through offset + 28. The constructor's parameter
     * order must match the ordinals exactly, or values land in the wrong fields. Each nullable
     * column is checked with isNull first, so a NULL stays null instead of becoming 0 or an empty
     * value.
     */
    @Override
    public DFYTSendBillCode readEntity(Cursor cursor, int offset) {
        DFYTSendBillCode entity = new DFYTSendBillCode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scanPda
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scanType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nextStopId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nextStopCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nextStopName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nextStopType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nextStopTypeId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // transportTypeId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // transportTypeCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // transportTypeName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // carNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scanNetworkContact
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // scanNetworkTypeName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // scanNetworkTypeId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // scanNetworkCity
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // scanNetworkProvince
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // networkId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // interceptorFlag
            cursor.getShort(offset + 25) != 0, // hasUpload
            cursor.getShort(offset + 26) != 0, // hasDelete
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // userId
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28) // uploadTime
        );
        // The two boolean arguments above were decoded as stored value != 0, so 1 gives true and 0
        // gives false.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor, using the same offsets as
     * the constructor-based readEntity. Both readers must change together with the column layout.
     */
    @Override
    public void readEntity(Cursor cursor, DFYTSendBillCode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanPda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScanType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNextStopId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNextStopCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNextStopName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNextStopType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNextStopTypeId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTransportTypeId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTransportTypeCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTransportTypeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCarNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setScanNetworkContact(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setScanNetworkCity(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScanNetworkProvince(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNetworkId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setInterceptorFlag(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Same 0/1 decoding as the constructor path: any nonzero short becomes true.
        entity.setHasUpload(cursor.getShort(offset + 25) != 0);
        entity.setHasDelete(cursor.getShort(offset + 26) != 0);
        entity.setUserId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // uploadTime is the last column, offset + 28. NULL maps back to null.
        entity.setUploadTime(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
     }
    
    /**
     * After an insert, AbstractDao passes the new SQLite rowid. Because _id is an INTEGER PRIMARY
     * KEY, that rowid is the _id value, so storing it keeps the entity matched to its row for
     * later updates and deletes. For example, inserting into an empty table gives rowId 1 and sets
     * id to 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DFYTSendBillCode entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts a null entity and then returns null, otherwise returns the entity's id, which is
     * null until the row has been inserted.
     */
    @Override
    public Long getKey(DFYTSendBillCode entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so a null argument throws
     * NullPointerException. A non-null entity counts as keyed once its id has been set, for
     * example by updateKeyAfterInsert.
     */
    @Override    
    public boolean hasKey(DFYTSendBillCode entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be changed in place. That
     * matches this class writing into existing instances through setters in readEntity and
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
