/*
 * Maps CollectionScanCode objects to rows of the COLLECTION_SCAN_CODE SQLite table for greenDAO's
 * AbstractDao, which calls into it when inserting, updating and loading. Properties fixes each
 * field's ordinal and column name, and createTable lays the columns out in that same order. The
 * bindValues methods write fields into statement parameters at ordinal plus one, and readEntity
 * reads them back from cursor column offset plus ordinal. These orderings must stay in step,
 * because a field moved in one place but not the others lands in the wrong column. After an
 * insert, the new row id flows back into the entity through updateKeyAfterInsert.
 */
package com.obreno.salesman.message.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.message.greendao.bean.CollectionScanCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * Keyed by the Long _id column; a null id marks an entity that has no row yet.
 */
public class CollectionScanCodeDao extends AbstractDao<CollectionScanCode, Long> {

    /**
     * The table name here must match the quoted name in createTable and dropTable, which spell it
     * out rather than using this constant.
     */
    public static final String TABLENAME = "COLLECTION_SCAN_CODE";

    /**
     * Each entry gives the ordinal, Java type, field name, primary-key flag and column name, and
     * the ordinal is the column's position. For example, WaybillId has ordinal 11, so it is bind
     * index 12 and cursor column offset + 11.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReceiverPhone = new Property(1, String.class, "receiverPhone", false, "RECEIVER_PHONE");
        public final static Property ProxyAddress = new Property(2, String.class, "proxyAddress", false, "PROXY_ADDRESS");
        public final static Property PickupCode = new Property(3, String.class, "pickupCode", false, "PICKUP_CODE");
        public final static Property ProxyPhone = new Property(4, String.class, "proxyPhone", false, "PROXY_PHONE");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property ScanNetworkContact = new Property(6, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkProvince = new Property(7, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property ScanNetworkCity = new Property(8, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkTypeId = new Property(9, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkTypeName = new Property(10, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property WaybillId = new Property(11, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ListId = new Property(12, String.class, "listId", false, "LIST_ID");
        /**
         * MessageType is one of three primitive fields, along with HasUpload and HasDelete. None
         * of them can hold null, and they map to NOT NULL columns.
         */
        public final static Property MessageType = new Property(13, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property ScanTime = new Property(14, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(15, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property ScanPda = new Property(16, String.class, "scanPda", false, "SCAN_PDA");
        /**
         * Declared as boolean but stored in an INTEGER column as 1 or 0.
         */
        public final static Property HasUpload = new Property(17, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property UserId = new Property(18, String.class, "userId", false, "USER_ID");
        public final static Property HasDelete = new Property(19, boolean.class, "hasDelete", false, "HAS_DELETE");
    }


    public CollectionScanCodeDao(DaoConfig config) {
        super(config);
    }

    public CollectionScanCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing; with false, SQLite
        // raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, since readEntity reads by
        // position. AUTOINCREMENT on _id makes SQLite pick a rowid larger than any used before in
        // this table, so the ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_SCAN_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECEIVER_PHONE\" TEXT," + // 1: receiverPhone
                "\"PROXY_ADDRESS\" TEXT," + // 2: proxyAddress
                "\"PICKUP_CODE\" TEXT," + // 3: pickupCode
                "\"PROXY_PHONE\" TEXT," + // 4: proxyPhone
                "\"CITY\" TEXT," + // 5: city
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 6: scanNetworkContact
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 7: scanNetworkProvince
                "\"SCAN_NETWORK_CITY\" TEXT," + // 8: scanNetworkCity
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 9: scanNetworkTypeId
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 10: scanNetworkTypeName
                "\"WAYBILL_ID\" TEXT," + // 11: waybillId
                "\"LIST_ID\" TEXT," + // 12: listId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 13: messageType
                "\"SCAN_TIME\" TEXT," + // 14: scanTime
                "\"UPLOAD_TIME\" INTEGER," + // 15: uploadTime
                "\"SCAN_PDA\" TEXT," + // 16: scanPda
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 17: hasUpload
                "\"USER_ID\" TEXT," + // 18: userId
                "\"HAS_DELETE\" INTEGER NOT NULL );"); // 19: hasDelete
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping removes every stored scan code row; ifExists avoids an error when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_SCAN_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionScanCode entity) {
        // Statements are reused across entities, and a null field is skipped rather than bound.
        // Clearing first therefore leaves that parameter NULL instead of carrying over the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns a new _id on insert; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String receiverPhone = entity.getReceiverPhone();
        if (receiverPhone != null) {
            stmt.bindString(2, receiverPhone);
        }

        String proxyAddress = entity.getProxyAddress();
        if (proxyAddress != null) {
            stmt.bindString(3, proxyAddress);
        }

        String pickupCode = entity.getPickupCode();
        if (pickupCode != null) {
            stmt.bindString(4, pickupCode);
        }

        String proxyPhone = entity.getProxyPhone();
        if (proxyPhone != null) {
            stmt.bindString(5, proxyPhone);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }

        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(7, scanNetworkContact);
        }

        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(8, scanNetworkProvince);
        }

        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(9, scanNetworkCity);
        }

        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(10, scanNetworkTypeId);
        }

        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(11, scanNetworkTypeName);
        }

        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(12, waybillId);
        }

        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(13, listId);
        }
        // messageType, hasUpload and hasDelete are primitives, so they are bound on every call and
        // are never NULL, matching their NOT NULL columns.
        stmt.bindLong(14, entity.getMessageType());

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(15, scanTime);
        }

        // uploadTime is a nullable Long stored as INTEGER, while scanTime is kept as text.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(16, uploadTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(17, scanPda);
        }
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(18, entity.getHasUpload() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(19, userId);
        }
        stmt.bindLong(20, entity.getHasDelete() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionScanCode entity) {
        // Performs the same binding as the DatabaseStatement version above, but for a raw Android
        // SQLiteStatement. The two must be changed together, or rows will be written differently
        // depending on the statement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String receiverPhone = entity.getReceiverPhone();
        if (receiverPhone != null) {
            stmt.bindString(2, receiverPhone);
        }

        String proxyAddress = entity.getProxyAddress();
        if (proxyAddress != null) {
            stmt.bindString(3, proxyAddress);
        }

        String pickupCode = entity.getPickupCode();
        if (pickupCode != null) {
            stmt.bindString(4, pickupCode);
        }

        String proxyPhone = entity.getProxyPhone();
        if (proxyPhone != null) {
            stmt.bindString(5, proxyPhone);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }

        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(7, scanNetworkContact);
        }

        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(8, scanNetworkProvince);
        }

        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(9, scanNetworkCity);
        }

        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(10, scanNetworkTypeId);
        }

        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(11, scanNetworkTypeName);
        }

        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(12, waybillId);
        }

        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(13, listId);
        }
        stmt.bindLong(14, entity.getMessageType());

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(15, scanTime);
        }

        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(16, uploadTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(17, scanPda);
        }
        stmt.bindLong(18, entity.getHasUpload() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(19, userId);
        }
        stmt.bindLong(20, entity.getHasDelete() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the row, so
        // with offset 0 the key is column 0, _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CollectionScanCode readEntity(Cursor cursor, int offset) {
        // Column i of this entity is read at offset + i in Properties ordinal order and passed to
        // the all-fields constructor in that same order; with offset 5, for example, waybillId
        // comes from column 16. The isNull checks make a NULL id or uploadTime become null rather
        // than the 0 that getLong would return.
        CollectionScanCode entity = new CollectionScanCode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // receiverPhone
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // proxyAddress
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pickupCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // proxyPhone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scanNetworkContact
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scanNetworkProvince
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanNetworkCity
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scanNetworkTypeId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // scanNetworkTypeName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // waybillId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // listId
                cursor.getInt(offset + 13), // messageType
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // scanTime
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // uploadTime
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scanPda
                cursor.getShort(offset + 17) != 0, // hasUpload
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userId
                cursor.getShort(offset + 19) != 0 // hasDelete
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionScanCode entity, int offset) {
        // Refreshes an existing object in place, using the same column layout as the constructor
        // path above, and overwrites every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceiverPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProxyAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPickupCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProxyPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScanNetworkContact(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScanNetworkProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScanNetworkCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWaybillId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setListId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMessageType(cursor.getInt(offset + 13));
        entity.setScanTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUploadTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setScanPda(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // hasUpload and hasDelete are decoded as getShort(...) != 0, so a stored 1 gives true and
        // 0 gives false.
        entity.setHasUpload(cursor.getShort(offset + 17) != 0);
        entity.setUserId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHasDelete(cursor.getShort(offset + 19) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectionScanCode entity, long rowId) {
        // rowId is the SQLite row id of the new row, which for an INTEGER PRIMARY KEY column is
        // the _id value itself. Storing it makes the in-memory entity match its row, so later
        // updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectionScanCode entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionScanCode entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument. An entity has
        // a key once its id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so this DAO reports to the AbstractDao base that its entities can be
        // updated.
        return true;
    }

}
