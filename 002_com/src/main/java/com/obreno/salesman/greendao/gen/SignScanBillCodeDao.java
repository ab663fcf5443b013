/*
 * Maps SignScanBillCode objects to and from rows of the SIGN_SCAN_BILL_CODE SQLite table by
 * extending greenDAO's AbstractDao. Properties fixes a column order of 0 to 18. createTable, the
 * bindValues overloads and the readEntity methods all follow that same order, so adding or moving
 * a column means changing every one of them together. On write, bindValues copies entity fields
 * into statement parameters. On read, readKey and readEntity turn cursor columns back into fields,
 * starting at a caller-supplied offset. After an insert, updateKeyAfterInsert writes the generated
 * row id back into the entity.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.SignScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SIGN_SCAN_BILL_CODE".
 */
public class SignScanBillCodeDao extends AbstractDao<SignScanBillCode, Long> {

    /**
     * Table name as created by createTable and dropped by dropTable; the SQL strings below repeat
     * it literally rather than using this constant.
     */
    public static final String TABLENAME = "SIGN_SCAN_BILL_CODE";

    /**
     * Properties of entity SignScanBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Ordinal 0 is the primary key; the true flag marks it as the key, and it is stored in the
         * "_id" column, which also serves as the SQLite rowid alias.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        /**
         * Each Property's first argument is its column ordinal, which is also its cursor offset
         * relative to the row start; the matching statement parameter is ordinal plus one.
         */
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");

        //扫描的运单编码

        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");

        /**
         * Ordinal 3 binds at parameter 4 and is read from cursor offset plus 3.
         */
        public final static Property SignId = new Property(3, String.class, "signId", false, "SIGN_ID");

        //签收编码

        public final static Property SignCode = new Property(4, String.class, "signCode", false, "SIGN_CODE");

        //签收编码标题

        public final static Property SignName = new Property(5, String.class, "signName", false, "SIGN_NAME");

        //签收人

        public final static Property Signer = new Property(6, String.class, "signer", false, "SIGNER");

        //工号

        public final static Property StaffNo = new Property(7, String.class, "staffNo", false, "STAFF_NO");

        //扫描时间

        public final static Property ScanTime = new Property(8, String.class, "scanTime", false, "SCAN_TIME");

        //pda

        public final static Property ScanPda = new Property(9, String.class, "scanPda", false, "SCAN_PDA");

        //派件员手机号

        public final static Property DeliveryMobile = new Property(10, String.class, "deliveryMobile", false, "DELIVERY_MOBILE");

        /**
         * Ordinal 11, bound at parameter 12 and read at offset plus 11; like the other String
         * properties, it may be null.
         */
        public final static Property ScanNetworkContact = new Property(11, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");

        /**
         * Ordinal 12, bound at parameter 13 and read at offset plus 12.
         */
        public final static Property ScanNetworkTypeName = new Property(12, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");

        //网点类型id

        public final static Property ScanNetworkTypeId = new Property(13, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");

        //市

        public final static Property ScanNetworkCity = new Property(14, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");

        //省

        public final static Property ScanNetworkProvince = new Property(15, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");

        //是否上传成功

        public final static Property HasUpload = new Property(16, boolean.class, "hasUpload", false, "HAS_UPLOAD");

        //是否已经删除

        public final static Property HasDelete = new Property(17, boolean.class, "hasDelete", false, "HAS_DELETE");

        //上传时间

        public final static Property UploadTime = new Property(18, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Builds the DAO from configuration alone, without a session.
     */
    public SignScanBillCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public SignScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to all four indexes. With true, calling
        // createTable on an existing schema does nothing; with false, a second call fails because
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only HAS_UPLOAD and HAS_DELETE are NOT NULL, because they back primitive booleans that
        // bindValues always binds. Every other column accepts NULL, which is what an unbound
        // parameter becomes.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGN_SCAN_BILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"SIGN_ID\" TEXT," + // 3: signId
                "\"SIGN_CODE\" TEXT," + // 4: signCode
                "\"SIGN_NAME\" TEXT," + // 5: signName
                "\"SIGNER\" TEXT," + // 6: signer
                "\"STAFF_NO\" TEXT," + // 7: staffNo
                "\"SCAN_TIME\" TEXT," + // 8: scanTime
                "\"SCAN_PDA\" TEXT," + // 9: scanPda
                "\"DELIVERY_MOBILE\" TEXT," + // 10: deliveryMobile
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 11: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 12: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 13: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 14: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 15: scanNetworkProvince
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 16: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 17: hasDelete
                "\"UPLOAD_TIME\" INTEGER);"); // 18: uploadTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SIGN_SCAN_BILL_CODE__id_DESC" +
                " ON \"SIGN_SCAN_BILL_CODE\"" +
                " (\"_id\" DESC);");
        // Descending index on WAYBILL_ID, which lets queries that filter or sort by this column
        // use the index instead of scanning the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SIGN_SCAN_BILL_CODE_WAYBILL_ID_DESC" +
                " ON \"SIGN_SCAN_BILL_CODE\"" +
                " (\"WAYBILL_ID\" DESC);");
        // Index on the 0/1 HAS_DELETE flag, available to queries that select rows by deletion
        // state.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SIGN_SCAN_BILL_CODE_HAS_DELETE_DESC" +
                " ON \"SIGN_SCAN_BILL_CODE\"" +
                " (\"HAS_DELETE\" DESC);");
        // Index on STAFF_NO, available to queries that filter by that column.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SIGN_SCAN_BILL_CODE_STAFF_NO_DESC" +
                " ON \"SIGN_SCAN_BILL_CODE\"" +
                " (\"STAFF_NO\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with
        // true, the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGN_SCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * Fills insert and update statements through greenDAO's DatabaseStatement wrapper. SQLite
     * parameters start at 1, so each field binds at its Property ordinal plus one; for example,
     * waybillId, ordinal 2, binds at parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SignScanBillCode entity) {
        // Prepared statements are reused across entities. Without clearing, a null field, which is
        // skipped below, would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid to the
        // INTEGER PRIMARY KEY.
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
 
        String signId = entity.getSignId();
        if (signId != null) {
            stmt.bindString(4, signId);
        }
 
        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(5, signCode);
        }
 
        String signName = entity.getSignName();
        if (signName != null) {
            stmt.bindString(6, signName);
        }
 
        String signer = entity.getSigner();
        if (signer != null) {
            stmt.bindString(7, signer);
        }
 
        String staffNo = entity.getStaffNo();
        if (staffNo != null) {
            stmt.bindString(8, staffNo);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(9, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(10, scanPda);
        }
 
        String deliveryMobile = entity.getDeliveryMobile();
        if (deliveryMobile != null) {
            stmt.bindString(11, deliveryMobile);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(12, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(13, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(14, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(15, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(16, scanNetworkProvince);
        }
        // Booleans are always bound, as 1 or 0, which satisfies the NOT NULL constraint on both
        // flag columns; true becomes 1L.
        stmt.bindLong(17, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(18, entity.getHasDelete() ? 1L: 0L);
 
        // uploadTime is a nullable Long, so it follows the same skip-if-null pattern as the String
        // fields and not the primitive flags.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(19, uploadTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the raw Android SQLiteStatement. The
     * two bodies must stay identical in parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SignScanBillCode entity) {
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
 
        String signId = entity.getSignId();
        if (signId != null) {
            stmt.bindString(4, signId);
        }
 
        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(5, signCode);
        }
 
        String signName = entity.getSignName();
        if (signName != null) {
            stmt.bindString(6, signName);
        }
 
        String signer = entity.getSigner();
        if (signer != null) {
            stmt.bindString(7, signer);
        }
 
        String staffNo = entity.getStaffNo();
        if (staffNo != null) {
            stmt.bindString(8, staffNo);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(9, scanTime);
        }
 
        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(10, scanPda);
        }
 
        String deliveryMobile = entity.getDeliveryMobile();
        if (deliveryMobile != null) {
            stmt.bindString(11, deliveryMobile);
        }
 
        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(12, scanNetworkContact);
        }
 
        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(13, scanNetworkTypeName);
        }
 
        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(14, scanNetworkTypeId);
        }
 
        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(15, scanNetworkCity);
        }
 
        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(16, scanNetworkProvince);
        }
        stmt.bindLong(17, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(18, entity.getHasDelete() ? 1L: 0L);
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(19, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there yields a null Long rather than 0, which a plain
        // getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SignScanBillCode readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order, which equals the column
        // order. The offset lets a row start part way through a cursor: with offset 5, id comes
        // from column 5 and uploadTime from column 23. The flags use getShort with no null check
        // because their columns are NOT NULL.
        SignScanBillCode entity = new SignScanBillCode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // signId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // signCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // signName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // signer
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // staffNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scanPda
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deliveryMobile
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scanNetworkContact
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // scanNetworkTypeName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scanNetworkTypeId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // scanNetworkCity
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // scanNetworkProvince
            cursor.getShort(offset + 16) != 0, // hasUpload
            cursor.getShort(offset + 17) != 0, // hasDelete
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // uploadTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SignScanBillCode entity, int offset) {
        // Overwrites every field of an existing entity in place, including the id, using the same
        // offsets as the constructing overload, so callers can refresh an object without
        // allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSignId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSignCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSignName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSigner(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStaffNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScanTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanPda(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeliveryMobile(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setScanNetworkContact(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScanNetworkCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setScanNetworkProvince(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any non-zero stored value reads as true, so a row holding 2 would still load as
        // hasUpload true and save back as 1.
        entity.setHasUpload(cursor.getShort(offset + 16) != 0);
        entity.setHasDelete(cursor.getShort(offset + 17) != 0);
        // A NULL upload time stays null instead of becoming 0.
        entity.setUploadTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SignScanBillCode entity, long rowId) {
        // Called after an insert with the row id SQLite produced; for example, the first insert
        // into an empty table gives rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SignScanBillCode entity) {
        // Tolerates a null entity by returning null rather than dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SignScanBillCode entity) {
        // Unlike getKey, this dereferences the entity directly and so needs a non-null argument.
        // An entity counts as keyed exactly when its id is non-null.
        return null != entity.getId();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true fits the setters used by the in-place readEntity and by
        // updateKeyAfterInsert, both of which change an entity after it has been created.
        return true;
    }
    
}
