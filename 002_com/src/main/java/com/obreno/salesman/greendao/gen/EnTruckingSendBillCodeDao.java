/*
 * Maps EnTruckingSendBillCode objects to rows of one SQLite table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates, loads and deletes. The Properties ordinals,
 * the column order in createTable, the 1-based bind indexes in both bindValues overloads and the
 * cursor offsets in readKey and both readEntity methods all describe the same 28 columns. A column
 * that is added, removed or moved must therefore change in every one of them at once. Writes go
 * from entity to statement through bindValues, reads go from cursor to entity through readEntity,
 * and the row id SQLite hands back after an insert returns to the entity through
 * updateKeyAfterInsert.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.EnTruckingSendBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
* DAO for table "EN_TRUCKING_SEND_BILL_CODE".
*/
public class EnTruckingSendBillCodeDao extends AbstractDao<EnTruckingSendBillCode, Long> {

    /**
     * Table name for query building. The same literal is written out again inside the createTable
     * and dropTable SQL, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "EN_TRUCKING_SEND_BILL_CODE";

    /**
     * Properties of entity EnTruckingSendBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is also the column's position in
         * createTable and its cursor offset in readEntity. Its bind index in bindValues is one
         * higher. For example, Remark has ordinal 11, is bound at 12 and is read from offset + 11.
         * Id is the only property marked as primary key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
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
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property TransportTypeId = new Property(12, String.class, "transportTypeId", false, "TRANSPORT_TYPE_ID");
        public final static Property TransportTypeCode = new Property(13, String.class, "transportTypeCode", false, "TRANSPORT_TYPE_CODE");
        public final static Property TransportTypeName = new Property(14, String.class, "transportTypeName", false, "TRANSPORT_TYPE_NAME");
        public final static Property CarNumber = new Property(15, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property ScanNetworkContact = new Property(16, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(17, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(18, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(19, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(20, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property NextStopType = new Property(21, String.class, "nextStopType", false, "NEXT_STOP_TYPE");
        public final static Property NextStopTypeId = new Property(22, String.class, "nextStopTypeId", false, "NEXT_STOP_TYPE_ID");
        public final static Property WaybillInputType = new Property(23, String.class, "waybillInputType", false, "WAYBILL_INPUT_TYPE");
        /**
         * HasUpload and HasDelete are the only primitive-typed properties. That is why their
         * columns are NOT NULL and why bindValues binds them unconditionally instead of skipping
         * null.
         */
        public final static Property HasUpload = new Property(24, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(25, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(26, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is a nullable Long stored as INTEGER. It is the last column, ordinal 27, and
         * is bound at index 28.
         */
        public final static Property UploadTime = new Property(27, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Passes only the configuration to AbstractDao, leaving the DAO without a session.
     */
    public EnTruckingSendBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the configuration together with a DaoSession to AbstractDao, unlike the
     * single-argument constructor.
     */
    public EnTruckingSendBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error. With
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals shown in the trailing comments. _id
        // is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound gets a fresh row id
        // that SQLite does not reuse from deleted rows. The two boolean columns are NOT NULL
        // because their fields can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"EN_TRUCKING_SEND_BILL_CODE\" (" +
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
                "\"REMARK\" TEXT," + // 11: remark
                "\"TRANSPORT_TYPE_ID\" TEXT," + // 12: transportTypeId
                "\"TRANSPORT_TYPE_CODE\" TEXT," + // 13: transportTypeCode
                "\"TRANSPORT_TYPE_NAME\" TEXT," + // 14: transportTypeName
                "\"CAR_NUMBER\" TEXT," + // 15: carNumber
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 16: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 17: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 18: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 19: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 20: scanNetworkProvince
                "\"NEXT_STOP_TYPE\" TEXT," + // 21: nextStopType
                "\"NEXT_STOP_TYPE_ID\" TEXT," + // 22: nextStopTypeId
                "\"WAYBILL_INPUT_TYPE\" TEXT," + // 23: waybillInputType
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 24: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 25: hasDelete
                "\"USER_ID\" TEXT," + // 26: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 27: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // does nothing. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EN_TRUCKING_SEND_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the insert or update statement that AbstractDao
     * prepared. Each value is bound at its Property ordinal plus one because statement parameters
     * are 1-based. This overload works on greenDAO's DatabaseStatement wrapper, and the
     * SQLiteStatement overload below must stay identical to it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EnTruckingSendBillCode entity) {
        // Statements are reused across entities, so old bindings are cleared first. A null field
        // is then simply not bound and stays NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so on insert the _id column gets a new row id from
        // SQLite. updateKeyAfterInsert later copies that id back into the entity.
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
 
        // Each String field follows the same pattern. A null remark leaves parameter 12 NULL, and
        // a non-null one is bound there as text, landing in REMARK, the twelfth column.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(13, transportTypeId);
        }
 
        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(14, transportTypeCode);
        }
 
        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(15, transportTypeName);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(16, carNumber);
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
 
        String nextStopType = entity.getNextStopType();
        if (nextStopType != null) {
            stmt.bindString(22, nextStopType);
        }
 
        String nextStopTypeId = entity.getNextStopTypeId();
        if (nextStopTypeId != null) {
            stmt.bindString(23, nextStopTypeId);
        }
 
        String waybillInputType = entity.getWaybillInputType();
        if (waybillInputType != null) {
            stmt.bindString(24, waybillInputType);
        }
        // The primitive booleans are bound as 1 or 0 with no null check, as the NOT NULL columns
        // require. For example, hasUpload true binds 1L at index 25 and hasDelete false binds 0L
        // at index 26.
        stmt.bindLong(25, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(26, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(27, userId);
        }
 
        // uploadTime is a Long, so null leaves UPLOAD_TIME NULL rather than 0. A value is bound
        // unchanged as an integer at the last index, 28.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(28, uploadTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly. Indexes and null handling must be kept in step with the version above, or the two
     * write paths would store different rows for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EnTruckingSendBillCode entity) {
        // Cleared for the same reason as above: a reused statement would otherwise carry over
        // values for fields that are null in this entity.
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
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(13, transportTypeId);
        }
 
        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(14, transportTypeCode);
        }
 
        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(15, transportTypeName);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(16, carNumber);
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
 
        String nextStopType = entity.getNextStopType();
        if (nextStopType != null) {
            stmt.bindString(22, nextStopType);
        }
 
        String nextStopTypeId = entity.getNextStopTypeId();
        if (nextStopTypeId != null) {
            stmt.bindString(23, nextStopTypeId);
        }
 
        String waybillInputType = entity.getWaybillInputType();
        if (waybillInputType != null) {
            stmt.bindString(24, waybillInputType);
        }
        // Booleans again become 1L or 0L at indexes 25 and 26, with no null check.
        stmt.bindLong(25, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(26, entity.getHasDelete() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(27, userId);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(28, uploadTime);
        }
    }

    /**
     * Reads the primary key from the first column of this entity's part of the row. offset is
     * where that part starts in the cursor, and a NULL _id yields null instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EnTruckingSendBillCode readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 28 columns to the constructor in Property order, so
        // the constructor's parameter order must match the ordinals. Each nullable column is
        // checked with isNull first, because getLong on its own yields a primitive long and could
        // not give the Long fields a null. The two boolean columns are read as shorts, and any
        // non-zero value counts as true, so the 1 or 0 written by bindValues turns back into true
        // or false.
        EnTruckingSendBillCode entity = new EnTruckingSendBillCode(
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
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // transportTypeId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // transportTypeCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // transportTypeName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // carNumber
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scanNetworkContact
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // scanNetworkTypeName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scanNetworkTypeId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // scanNetworkCity
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // scanNetworkProvince
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // nextStopType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // nextStopTypeId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // waybillInputType
            cursor.getShort(offset + 24) != 0, // hasUpload
            cursor.getShort(offset + 25) != 0, // hasDelete
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userId
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // uploadTime
        );
        // Returns a new object on every call. Filling an instance the caller already holds is the
        // job of the three-argument readEntity below.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EnTruckingSendBillCode entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, in the same column order
        // as the constructor call above. A NULL column sets the field to null, so no old value
        // survives the refresh.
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
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTransportTypeId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTransportTypeCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTransportTypeName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCarNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScanNetworkContact(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScanNetworkCity(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScanNetworkProvince(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNextStopType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNextStopTypeId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWaybillInputType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // A stored 1 becomes true and 0 becomes false. These setters take primitives, so no isNull
        // check is made.
        entity.setHasUpload(cursor.getShort(offset + 24) != 0);
        entity.setHasDelete(cursor.getShort(offset + 25) != 0);
        entity.setUserId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // The last column, offset + 27, holds uploadTime. A NULL keeps the field null rather than
        // turning it into 0.
        entity.setUploadTime(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EnTruckingSendBillCode entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Storing it in the entity lets
        // later updates and deletes find the row, and the same value is returned boxed as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EnTruckingSendBillCode entity) {
        // A null entity gives a null key instead of throwing. Otherwise the entity's id is
        // returned, which stays null until it is set or filled in by updateKeyAfterInsert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EnTruckingSendBillCode entity) {
        // Unlike getKey, this dereferences the entity without a null check, so a null entity
        // throws NullPointerException. A non-null id means the entity has a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can have their fields
        // changed and written back with update.
        return true;
    }
    
}
