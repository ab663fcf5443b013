/*
 * Maps DeliveryScanBillCode objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, with the Long id as the key. createTable and dropTable manage the schema of 21
 * columns. The bindValues overloads copy an entity's fields into statement parameters 1 to 21 for
 * inserts and updates. The readEntity overloads copy cursor columns offset+0 to offset+20 back
 * into an entity. One column order is shared by the Properties ordinals, the CREATE TABLE text,
 * the bind indices (ordinal plus one) and the cursor offsets (ordinal), so adding or moving a
 * column means editing all of them together.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.DeliveryScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DELIVERY_SCAN_BILL_CODE".
*/
public class DeliveryScanBillCodeDao extends AbstractDao<DeliveryScanBillCode, Long> {

    /**
     * The same table name is also written literally inside createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "DELIVERY_SCAN_BILL_CODE";

    /**
     * Properties of entity DeliveryScanBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset that readKey and readEntity read and, plus one, the
         * bind index; the true flag marks this as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property DeliveryBy = new Property(3, String.class, "deliveryBy", false, "DELIVERY_BY");
        public final static Property DeliveryCode = new Property(4, String.class, "deliveryCode", false, "DELIVERY_CODE");
        public final static Property DeliveryName = new Property(5, String.class, "deliveryName", false, "DELIVERY_NAME");
        public final static Property DeliveryMobile = new Property(6, String.class, "deliveryMobile", false, "DELIVERY_MOBILE");
        public final static Property ScanTime = new Property(7, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(8, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanNetworkContact = new Property(9, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(10, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(11, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(12, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(13, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property IsTownshipArticles = new Property(14, String.class, "isTownshipArticles", false, "IS_TOWNSHIP_ARTICLES");
        public final static Property TownshipName = new Property(15, String.class, "townshipName", false, "TOWNSHIP_NAME");
        public final static Property TownshipDesc = new Property(16, String.class, "townshipDesc", false, "TOWNSHIP_DESC");
        /**
         * A primitive boolean with a NOT NULL column, so it is never null in the entity or the
         * table and is stored as 0 or 1.
         */
        public final static Property HasUpload = new Property(17, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(18, boolean.class, "hasDelete", false, "HAS_DELETE");
        /**
         * Unlike the two flags, uploadTime is a nullable Long stored as INTEGER, so a missing
         * upload time stays NULL rather than becoming 0.
         */
        public final static Property UploadTime = new Property(19, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UserId = new Property(20, String.class, "userId", false, "USER_ID");
    }


    /**
     * Builds the DAO from its column and table config alone, with no DaoSession attached.
     */
    public DeliveryScanBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the owning DaoSession, which is the form a session uses when it creates its
     * DAOs.
     */
    public DeliveryScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it on a database that already has the table does nothing; with false, SQLite raises an
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, inserting with a NULL id makes
        // SQLite assign a new rowid that is larger than any used before, and that value comes back
        // through updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"DELIVERY_SCAN_BILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"DELIVERY_BY\" TEXT," + // 3: deliveryBy
                "\"DELIVERY_CODE\" TEXT," + // 4: deliveryCode
                "\"DELIVERY_NAME\" TEXT," + // 5: deliveryName
                "\"DELIVERY_MOBILE\" TEXT," + // 6: deliveryMobile
                "\"SCAN_TIME\" TEXT," + // 7: scanTime
                "\"SCAN_PDA\" TEXT," + // 8: scanPda
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 9: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 10: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 11: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 12: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 13: scanNetworkProvince
                "\"IS_TOWNSHIP_ARTICLES\" TEXT," + // 14: isTownshipArticles
                "\"TOWNSHIP_NAME\" TEXT," + // 15: townshipName
                "\"TOWNSHIP_DESC\" TEXT," + // 16: townshipDesc
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 17: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 18: hasDelete
                "\"UPLOAD_TIME\" INTEGER," + // 19: uploadTime
                "\"USER_ID\" TEXT);"); // 20: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELIVERY_SCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeliveryScanBillCode entity) {
        // Clearing comes first because a prepared statement is reused across entities and null
        // fields are skipped below; without it, a slot left unbound would keep the previous
        // entity's value instead of being NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so an insert lets SQLite pick the key; a set id is
        // written as given and replaces or matches that row.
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
 
        String deliveryBy = entity.getDeliveryBy();
        if (deliveryBy != null) {
            stmt.bindString(4, deliveryBy);
        }
 
        String deliveryCode = entity.getDeliveryCode();
        if (deliveryCode != null) {
            stmt.bindString(5, deliveryCode);
        }
 
        String deliveryName = entity.getDeliveryName();
        if (deliveryName != null) {
            stmt.bindString(6, deliveryName);
        }
 
        String deliveryMobile = entity.getDeliveryMobile();
        if (deliveryMobile != null) {
            stmt.bindString(7, deliveryMobile);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(8, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(9, scanPda);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(10, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(11, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(12, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(13, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(14, scanNetworkProvince);
        }
 
        String isTownshipArticles = entity.getIsTownshipArticles();
        if (isTownshipArticles != null) {
            stmt.bindString(15, isTownshipArticles);
        }
 
        String townshipName = entity.getTownshipName();
        if (townshipName != null) {
            stmt.bindString(16, townshipName);
        }
 
        String townshipDesc = entity.getTownshipDesc();
        if (townshipDesc != null) {
            stmt.bindString(17, townshipDesc);
        }
        // The two flags are always bound, with no null check, as 1 or 0 to satisfy the NOT NULL
        // columns; for example hasUpload true binds 1 to parameter 18 and hasDelete false binds 0
        // to parameter 19.
        stmt.bindLong(18, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(19, entity.getHasDelete() ? 1L: 0L);
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            // The upload time is bound as a raw long at index 20, which is column ordinal 19 plus
            // one.
            stmt.bindLong(20, uploadTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement; the
     * two bodies must stay identical in index order, or the two statement paths would write
     * different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeliveryScanBillCode entity) {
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
 
        String deliveryBy = entity.getDeliveryBy();
        if (deliveryBy != null) {
            stmt.bindString(4, deliveryBy);
        }
 
        String deliveryCode = entity.getDeliveryCode();
        if (deliveryCode != null) {
            stmt.bindString(5, deliveryCode);
        }
 
        String deliveryName = entity.getDeliveryName();
        if (deliveryName != null) {
            stmt.bindString(6, deliveryName);
        }
 
        String deliveryMobile = entity.getDeliveryMobile();
        if (deliveryMobile != null) {
            stmt.bindString(7, deliveryMobile);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(8, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(9, scanPda);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(10, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(11, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(12, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(13, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(14, scanNetworkProvince);
        }
 
        String isTownshipArticles = entity.getIsTownshipArticles();
        if (isTownshipArticles != null) {
            stmt.bindString(15, isTownshipArticles);
        }
 
        String townshipName = entity.getTownshipName();
        if (townshipName != null) {
            stmt.bindString(16, townshipName);
        }
 
        String townshipDesc = entity.getTownshipDesc();
        if (townshipDesc != null) {
            stmt.bindString(17, townshipDesc);
        }
        stmt.bindLong(18, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(19, entity.getHasDelete() ? 1L: 0L);
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(20, uploadTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first entity column, offset+0, and a NULL there yields a null
        // Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeliveryScanBillCode readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the ordinal, so the entity can start partway through a
        // wider row; with offset 5, userId is read from column 25. Nullable columns are checked
        // with isNull first, while the two flags are read with getShort and only test for nonzero,
        // because their columns are NOT NULL.
        DeliveryScanBillCode entity = new DeliveryScanBillCode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deliveryBy
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deliveryCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deliveryName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deliveryMobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scanTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanPda
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scanNetworkContact
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // scanNetworkTypeName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scanNetworkTypeId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // scanNetworkCity
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scanNetworkProvince
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isTownshipArticles
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // townshipName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // townshipDesc
            cursor.getShort(offset + 17) != 0, // hasUpload
            cursor.getShort(offset + 18) != 0, // hasDelete
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // uploadTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // userId
        );
        // A new instance is returned for every call; callers that keep an identity scope decide
        // whether to reuse it.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeliveryScanBillCode entity, int offset) {
        // This overload overwrites every field of an existing entity, id included, with the same
        // offsets as the constructor form, so a refreshed object matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeliveryBy(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeliveryCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeliveryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeliveryMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScanTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScanPda(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanNetworkContact(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScanNetworkCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScanNetworkProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsTownshipArticles(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTownshipName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTownshipDesc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Any nonzero stored value reads back as true; bindValues only ever writes 1 or 0.
        entity.setHasUpload(cursor.getShort(offset + 17) != 0);
        entity.setHasDelete(cursor.getShort(offset + 18) != 0);
        entity.setUploadTime(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setUserId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeliveryScanBillCode entity, long rowId) {
        // The rowid that SQLite produced for the insert is written into the entity, so an entity
        // inserted with a null id leaves with its generated key; that key is also returned to the
        // caller.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeliveryScanBillCode entity) {
        // A null entity gives a null key here instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeliveryScanBillCode entity) {
        // Unlike getKey, this requires a non-null entity, because it calls getId on it directly;
        // an entity with no id yet reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be updated
        // and refreshed in place, which relies on the readEntity overload that fills an existing
        // object.
        return true;
    }
    
}
