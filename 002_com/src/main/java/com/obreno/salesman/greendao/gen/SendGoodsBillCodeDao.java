/*
 * Maps SendGoodsBillCode objects to rows of the SEND_GOODS_BILL_CODE SQLite table so greenDAO's
 * AbstractDao can insert, update, load and refresh them. Column order is one contract shared by
 * four places: the Properties ordinals, the CREATE TABLE column list, the bind positions in
 * bindValues and the cursor indexes in readEntity. Writes go through bindValues, where the bind
 * position is the property ordinal plus one. Reads add each ordinal to a cursor offset. The Long
 * key lives in the "_id" column, which SQLite fills on insert and updateKeyAfterInsert copies back
 * onto the entity.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.SendGoodsBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for SendGoodsBillCode whose primary key type is Long, matching the nullable id that getKey,
 * readKey and updateKeyAfterInsert use.
 */
public class SendGoodsBillCodeDao extends AbstractDao<SendGoodsBillCode, Long> {

    /**
     * Table name constant. createTable and dropTable spell the same name out in quotes, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "SEND_GOODS_BILL_CODE";

    /**
     * Properties of entity SendGoodsBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag tie this property to the "_id" column. That
         * column is read at cursor index offset + 0 and bound at statement position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every property from here up to NextStopTypeId is a nullable String stored as TEXT. Its
         * ordinal equals its cursor index, and its bind position is ordinal + 1. For example,
         * PackageNumber is read at offset + 1 and bound at position 2.
         */
        public final static Property PackageNumber = new Property(1, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property ArriveScanType = new Property(2, String.class, "arriveScanType", false, "ARRIVE_SCAN_TYPE");
        public final static Property ListId = new Property(3, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(4, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property TransportTypeId = new Property(5, String.class, "transportTypeId", false, "TRANSPORT_TYPE_ID");
        public final static Property TransportTypeCode = new Property(6, String.class, "transportTypeCode", false, "TRANSPORT_TYPE_CODE");
        public final static Property TransportTypeName = new Property(7, String.class, "transportTypeName", false, "TRANSPORT_TYPE_NAME");
        public final static Property NextStopId = new Property(8, String.class, "nextStopId", false, "NEXT_STOP_ID");
        public final static Property NextStopCode = new Property(9, String.class, "nextStopCode", false, "NEXT_STOP_CODE");
        public final static Property NextStopName = new Property(10, String.class, "nextStopName", false, "NEXT_STOP_NAME");
        public final static Property ScanTime = new Property(11, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(12, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanTypeCode = new Property(13, String.class, "scanTypeCode", false, "SCAN_TYPE_CODE");
        public final static Property ScanNetworkContact = new Property(14, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(15, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(16, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(17, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(18, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property NextStopType = new Property(19, String.class, "nextStopType", false, "NEXT_STOP_TYPE");
        public final static Property NextStopTypeId = new Property(20, String.class, "nextStopTypeId", false, "NEXT_STOP_TYPE_ID");
        /**
         * HasUpload and HasDelete use primitive boolean, so they can never be null. They are
         * stored in INTEGER NOT NULL columns as 1 or 0, which is why bindValues binds them without
         * a null check.
         */
        public final static Property HasUpload = new Property(21, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(22, boolean.class, "hasDelete", false, "HAS_DELETE");
        /**
         * UserId follows the two boolean columns. Its ordinal is 23, so it binds at position 24.
         */
        public final static Property UserId = new Property(23, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is the last column, with ordinal 24. It is a nullable Long, so a missing time
         * is stored as NULL rather than 0. Any new column must take ordinal 25 and be added in the
         * same position to createTable, both bindValues overloads and both readEntity methods.
         */
        public final static Property UploadTime = new Property(24, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }

    /**
     * Creates the DAO from a configuration alone, with no session attached.
     */
    public SendGoodsBillCodeDao(DaoConfig db) {
        super(db);
    }

    /**
     * Creates the DAO with the owning session passed to the base class along with the
     * configuration.
     */
    public SendGoodsBillCodeDao(DaoConfig db, DaoSession daoSession) {
        super(db, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Example: with ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "SEND_GOODS_BILL_CODE" (...), so calling it on an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns must stay in exactly this order, because the property ordinals, bind
        // positions and cursor indexes all assume it. INTEGER PRIMARY KEY makes "_id" an alias of
        // SQLite's rowid. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_GOODS_BILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NUMBER\" TEXT," + // 1: packageNumber
                "\"ARRIVE_SCAN_TYPE\" TEXT," + // 2: arriveScanType
                "\"LIST_ID\" TEXT," + // 3: listId
                "\"WAYBILL_ID\" TEXT," + // 4: waybillId
                "\"TRANSPORT_TYPE_ID\" TEXT," + // 5: transportTypeId
                "\"TRANSPORT_TYPE_CODE\" TEXT," + // 6: transportTypeCode
                "\"TRANSPORT_TYPE_NAME\" TEXT," + // 7: transportTypeName
                "\"NEXT_STOP_ID\" TEXT," + // 8: nextStopId
                "\"NEXT_STOP_CODE\" TEXT," + // 9: nextStopCode
                "\"NEXT_STOP_NAME\" TEXT," + // 10: nextStopName
                "\"SCAN_TIME\" TEXT," + // 11: scanTime
                "\"SCAN_PDA\" TEXT," + // 12: scanPda
                "\"SCAN_TYPE_CODE\" TEXT," + // 13: scanTypeCode
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 14: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 15: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 16: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 17: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 18: scanNetworkProvince
                "\"NEXT_STOP_TYPE\" TEXT," + // 19: nextStopType
                "\"NEXT_STOP_TYPE_ID\" TEXT," + // 20: nextStopTypeId
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 21: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 22: hasDelete
                "\"USER_ID\" TEXT," + // 23: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 24: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the statement adds IF EXISTS, so dropping a table that is absent does
        // not fail. With ifExists false, the same call raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_GOODS_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SendGoodsBillCode entity) {
        // The statement can be reused for many entities. Bindings from the previous entity must be
        // cleared, because null fields below are skipped rather than bound. Without this step, a
        // null field would silently keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound and so becomes NULL. For the INTEGER PRIMARY KEY column on
        // insert, SQLite then assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each String field is bound only when non-null, at position ordinal + 1. For example,
        // packageNumber (ordinal 1) goes to position 2 and nextStopTypeId (ordinal 20) goes to
        // position 21.
        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(2, packageNumber);
        }

        String arriveScanType = entity.getArriveScanType();
        if (arriveScanType != null) {
            stmt.bindString(3, arriveScanType);
        }

        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(4, listId);
        }

        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(5, waybillId);
        }

        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(6, transportTypeId);
        }

        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(7, transportTypeCode);
        }

        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(8, transportTypeName);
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

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(12, scanTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(13, scanPda);
        }

        String scanTypeCode = entity.getScanTypeCode();
        if (scanTypeCode != null) {
            stmt.bindString(14, scanTypeCode);
        }

        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(15, scanNetworkContact);
        }

        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(16, scanNetworkTypeName);
        }

        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(17, scanNetworkTypeId);
        }

        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(18, scanNetworkCity);
        }

        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(19, scanNetworkProvince);
        }

        String nextStopType = entity.getNextStopType();
        if (nextStopType != null) {
            stmt.bindString(20, nextStopType);
        }

        String nextStopTypeId = entity.getNextStopTypeId();
        if (nextStopTypeId != null) {
            stmt.bindString(21, nextStopTypeId);
        }
        // Booleans are always bound, true as 1 and false as 0, because their columns are NOT NULL.
        // They take positions 22 and 23, matching ordinals 21 and 22.
        stmt.bindLong(22, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(23, entity.getHasDelete() ? 1L : 0L);

        // userId (ordinal 23) binds at position 24. It follows the booleans, not the other
        // Strings, because it follows them in the column list.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(24, userId);
        }

        // uploadTime binds at the last position, 25. When it is null it stays NULL instead of
        // being written as 0.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(25, uploadTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SendGoodsBillCode entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two must stay identical position for position, or rows would differ depending on which
        // statement type writes them.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(2, packageNumber);
        }

        String arriveScanType = entity.getArriveScanType();
        if (arriveScanType != null) {
            stmt.bindString(3, arriveScanType);
        }

        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(4, listId);
        }

        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(5, waybillId);
        }

        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(6, transportTypeId);
        }

        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(7, transportTypeCode);
        }

        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(8, transportTypeName);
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

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(12, scanTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(13, scanPda);
        }

        String scanTypeCode = entity.getScanTypeCode();
        if (scanTypeCode != null) {
            stmt.bindString(14, scanTypeCode);
        }

        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(15, scanNetworkContact);
        }

        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(16, scanNetworkTypeName);
        }

        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(17, scanNetworkTypeId);
        }

        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(18, scanNetworkCity);
        }

        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(19, scanNetworkProvince);
        }

        String nextStopType = entity.getNextStopType();
        if (nextStopType != null) {
            stmt.bindString(20, nextStopType);
        }

        String nextStopTypeId = entity.getNextStopTypeId();
        if (nextStopTypeId != null) {
            stmt.bindString(21, nextStopTypeId);
        }
        // As in the other overload, the NOT NULL boolean columns are always bound, as 1 or 0.
        stmt.bindLong(22, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(23, entity.getHasDelete() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(24, userId);
        }

        // The last bind position, 25, must match the last column in createTable.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(25, uploadTime);
        }
    }

    /**
     * offset is the index of this entity's first column within the cursor row, which is nonzero
     * when other columns come first. The key is read from offset + 0, and a NULL there yields a
     * null key rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SendGoodsBillCode readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing every column, in ordinal order, to the entity
        // constructor, so argument order must match that constructor's parameter order. The isNull
        // checks turn NULL columns into null rather than whatever the typed getter returns. The
        // two boolean columns are NOT NULL, so they skip the check and read non-zero as true.
        SendGoodsBillCode entity = new SendGoodsBillCode( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // arriveScanType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // listId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // waybillId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // transportTypeId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // transportTypeCode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // transportTypeName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nextStopId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nextStopCode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nextStopName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scanTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // scanPda
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scanTypeCode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // scanNetworkContact
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // scanNetworkTypeName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scanNetworkTypeId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // scanNetworkCity
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scanNetworkProvince
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nextStopType
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nextStopTypeId
                cursor.getShort(offset + 21) != 0, // hasUpload
                cursor.getShort(offset + 22) != 0, // hasDelete
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // userId
                cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24) // uploadTime
        );
        // The returned entity is a new instance filled from the row at the given offset.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SendGoodsBillCode entity, int offset) {
        // Refills an existing entity in place from the cursor row, using the same index mapping as
        // the constructor-based readEntity. Every field is overwritten, including setting id to
        // null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArriveScanType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setListId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWaybillId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTransportTypeId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTransportTypeCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTransportTypeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNextStopId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNextStopCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNextStopName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setScanTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScanPda(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScanTypeCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScanNetworkContact(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScanNetworkCity(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setScanNetworkProvince(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNextStopType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNextStopTypeId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false. No isNull
        // check is needed because these columns are NOT NULL.
        entity.setHasUpload(cursor.getShort(offset + 21) != 0);
        entity.setHasDelete(cursor.getShort(offset + 22) != 0);
        entity.setUserId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // uploadTime at offset + 24 is read as a nullable Long, mirroring how bindValues leaves it
        // unbound when null.
        entity.setUploadTime(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SendGoodsBillCode entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because "_id" is an INTEGER PRIMARY
        // KEY and so aliases rowid, this value is the new row's key. It is stored on the entity so
        // later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SendGoodsBillCode entity) {
        // Returns null for a null entity instead of dereferencing it. Otherwise it returns the
        // entity's id, which is itself null until one is set or assigned on insert.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SendGoodsBillCode entity) {
        // Returns true only when id is set. Unlike getKey, this method calls entity.getId()
        // without first checking the entity for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking entities as mutable. That matches this class's use of setters in
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert.
        return true;
    }

}
