package com.obreno.salesman.questionregister.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RETENTION_SCAN_BILL_CODE" (retention scans); the columns follow the order of the
 * RetentionScanBillCode 28-argument constructor.
 */
public class RetentionScanBillCodeDao extends AbstractDao<RetentionScanBillCode, Long> {

    public static final String TABLENAME = "RETENTION_SCAN_BILL_CODE";

    /**
     * Properties of entity RetentionScanBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property WaybillId = new Property(2, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property RemainStorageTypeId = new Property(3, String.class, "remainStorageTypeId", false, "REMAIN_STORAGE_TYPE_ID");
        public final static Property RemainStorageTypeCode = new Property(4, String.class, "remainStorageTypeCode", false, "REMAIN_STORAGE_TYPE_CODE");
        public final static Property RemainStorageTypeName = new Property(5, String.class, "remainStorageTypeName", false, "REMAIN_STORAGE_TYPE_NAME");
        public final static Property RemainStorageDec = new Property(6, String.class, "remainStorageDec", false, "REMAIN_STORAGE_DEC");
        public final static Property ProductTypeId = new Property(7, String.class, "productTypeId", false, "PRODUCT_TYPE_ID");
        public final static Property ProductTypeCode = new Property(8, String.class, "productTypeCode", false, "PRODUCT_TYPE_CODE");
        public final static Property ProductTypeName = new Property(9, String.class, "productTypeName", false, "PRODUCT_TYPE_NAME");
        public final static Property ArticleTypeId = new Property(10, String.class, "articleTypeId", false, "ARTICLE_TYPE_ID");
        public final static Property ArticleTypeCode = new Property(11, String.class, "articleTypeCode", false, "ARTICLE_TYPE_CODE");
        public final static Property ArticleTypeName = new Property(12, String.class, "articleTypeName", false, "ARTICLE_TYPE_NAME");
        public final static Property ScanNetworkContact = new Property(13, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(14, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(15, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(16, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(17, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property PackageNumber = new Property(18, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property RemainScanType = new Property(19, String.class, "remainScanType", false, "REMAIN_SCAN_TYPE");
        public final static Property TaskCode = new Property(20, String.class, "taskCode", false, "TASK_CODE");
        public final static Property ScanTime = new Property(21, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(22, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property HasUpload = new Property(23, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property UploadTime = new Property(24, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property HasDelete = new Property(25, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(26, String.class, "userId", false, "USER_ID");
        public final static Property ImgUrl = new Property(27, String.class, "imgUrl", false, "IMG_URL");
    }

    private DaoSession daoSession;

    public RetentionScanBillCodeDao(DaoConfig config) {
        super(config);
    }

    public RetentionScanBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RETENTION_SCAN_BILL_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"WAYBILL_ID\" TEXT," + // 2: waybillId
                "\"REMAIN_STORAGE_TYPE_ID\" TEXT," + // 3: remainStorageTypeId
                "\"REMAIN_STORAGE_TYPE_CODE\" TEXT," + // 4: remainStorageTypeCode
                "\"REMAIN_STORAGE_TYPE_NAME\" TEXT," + // 5: remainStorageTypeName
                "\"REMAIN_STORAGE_DEC\" TEXT," + // 6: remainStorageDec
                "\"PRODUCT_TYPE_ID\" TEXT," + // 7: productTypeId
                "\"PRODUCT_TYPE_CODE\" TEXT," + // 8: productTypeCode
                "\"PRODUCT_TYPE_NAME\" TEXT," + // 9: productTypeName
                "\"ARTICLE_TYPE_ID\" TEXT," + // 10: articleTypeId
                "\"ARTICLE_TYPE_CODE\" TEXT," + // 11: articleTypeCode
                "\"ARTICLE_TYPE_NAME\" TEXT," + // 12: articleTypeName
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 13: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 14: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 15: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 16: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 17: scanNetworkProvince
                "\"PACKAGE_NUMBER\" TEXT," + // 18: packageNumber
                "\"REMAIN_SCAN_TYPE\" TEXT," + // 19: remainScanType
                "\"TASK_CODE\" TEXT," + // 20: taskCode
                "\"SCAN_TIME\" TEXT," + // 21: scanTime
                "\"SCAN_PDA\" TEXT," + // 22: scanPda
                "\"HAS_UPLOAD\" INTEGER NOT NULL," + // 23: hasUpload
                "\"UPLOAD_TIME\" INTEGER," + // 24: uploadTime
                "\"HAS_DELETE\" INTEGER NOT NULL," + // 25: hasDelete
                "\"USER_ID\" TEXT," + // 26: userId
                "\"IMG_URL\" TEXT);"); // 27: imgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RETENTION_SCAN_BILL_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RetentionScanBillCode entity) {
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

        String remainStorageTypeId = entity.getRemainStorageTypeId();
        if (remainStorageTypeId != null) {
            stmt.bindString(4, remainStorageTypeId);
        }

        String remainStorageTypeCode = entity.getRemainStorageTypeCode();
        if (remainStorageTypeCode != null) {
            stmt.bindString(5, remainStorageTypeCode);
        }

        String remainStorageTypeName = entity.getRemainStorageTypeName();
        if (remainStorageTypeName != null) {
            stmt.bindString(6, remainStorageTypeName);
        }

        String remainStorageDec = entity.getRemainStorageDec();
        if (remainStorageDec != null) {
            stmt.bindString(7, remainStorageDec);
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

        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(19, packageNumber);
        }

        String remainScanType = entity.getRemainScanType();
        if (remainScanType != null) {
            stmt.bindString(20, remainScanType);
        }

        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(21, taskCode);
        }

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(22, scanTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(23, scanPda);
        }
        stmt.bindLong(24, entity.getHasUpload() ? 1L : 0L);

        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(25, uploadTime);
        }
        stmt.bindLong(26, entity.getHasDelete() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(27, userId);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(28, imgUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RetentionScanBillCode entity) {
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

        String remainStorageTypeId = entity.getRemainStorageTypeId();
        if (remainStorageTypeId != null) {
            stmt.bindString(4, remainStorageTypeId);
        }

        String remainStorageTypeCode = entity.getRemainStorageTypeCode();
        if (remainStorageTypeCode != null) {
            stmt.bindString(5, remainStorageTypeCode);
        }

        String remainStorageTypeName = entity.getRemainStorageTypeName();
        if (remainStorageTypeName != null) {
            stmt.bindString(6, remainStorageTypeName);
        }

        String remainStorageDec = entity.getRemainStorageDec();
        if (remainStorageDec != null) {
            stmt.bindString(7, remainStorageDec);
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

        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(19, packageNumber);
        }

        String remainScanType = entity.getRemainScanType();
        if (remainScanType != null) {
            stmt.bindString(20, remainScanType);
        }

        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(21, taskCode);
        }

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(22, scanTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(23, scanPda);
        }
        stmt.bindLong(24, entity.getHasUpload() ? 1L : 0L);

        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(25, uploadTime);
        }
        stmt.bindLong(26, entity.getHasDelete() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(27, userId);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(28, imgUrl);
        }
    }

    @Override
    protected final void attachEntity(RetentionScanBillCode entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RetentionScanBillCode readEntity(Cursor cursor, int offset) {
        RetentionScanBillCode entity = new RetentionScanBillCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // waybillId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remainStorageTypeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remainStorageTypeCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remainStorageTypeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remainStorageDec
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productTypeCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productTypeName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // articleTypeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // articleTypeCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // articleTypeName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scanNetworkContact
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // scanNetworkTypeName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // scanNetworkTypeId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scanNetworkCity
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // scanNetworkProvince
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // packageNumber
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remainScanType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // taskCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // scanTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // scanPda
            cursor.getShort(offset + 23) != 0, // hasUpload
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // uploadTime
            cursor.getShort(offset + 25) != 0, // hasDelete
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // imgUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RetentionScanBillCode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWaybillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemainStorageTypeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemainStorageTypeCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemainStorageTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemainStorageDec(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductTypeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductTypeCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductTypeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArticleTypeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArticleTypeCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArticleTypeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScanNetworkContact(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScanNetworkCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScanNetworkProvince(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPackageNumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRemainScanType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTaskCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setScanTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScanPda(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHasUpload(cursor.getShort(offset + 23) != 0);
        entity.setUploadTime(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setHasDelete(cursor.getShort(offset + 25) != 0);
        entity.setUserId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setImgUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    }

    @Override
    protected final Long updateKeyAfterInsert(RetentionScanBillCode entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RetentionScanBillCode entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RetentionScanBillCode entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
