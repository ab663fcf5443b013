/*
 * Maps UnloadArrialBillCode objects to rows of the UNLOAD_ARRIAL_BILL_CODE SQLite table for
 * greenDAO, in both directions. The Properties table fixes one order of 29 columns. createTable
 * lays the columns out in that order, both bindValues methods write them as 1-based statement
 * parameters, and both readEntity methods read them back as 0-based cursor columns added to an
 * offset. After an insert, updateKeyAfterInsert copies the new row id into the entity, and getKey
 * and hasKey read that id back. A column added, removed or moved must change in every one of these
 * places at once, or values land in the wrong fields.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.UnloadArrialBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "UNLOAD_ARRIAL_BILL_CODE".
 */
public class UnloadArrialBillCodeDao extends AbstractDao<UnloadArrialBillCode, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, because those
     * methods build their SQL from their own literals and not from this constant.
     */
    public static final String TABLENAME = "UNLOAD_ARRIAL_BILL_CODE";

    /**
     * Properties of entity UnloadArrialBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and a column
         * name. Id is the only key and maps to "_id". The ordinal is both the cursor column read
         * at offset plus ordinal and the bind index minus one, so Id uses cursor column offset+0
         * and bind index 1.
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
        public final static Property Weight = new Property(15, String.class, "weight", false, "WEIGHT");
        /**
         * WeightFlag uses a primitive int, so its column is created NOT NULL and is bound and read
         * without null checks. For example, ordinal 16 becomes bind index 17 and cursor column
         * offset+16.
         */
        public final static Property WeightFlag = new Property(16, int.class, "weightFlag", false, "WEIGHT_FLAG");
        public final static Property WaybillInputType = new Property(17, String.class, "waybillInputType", false, "WAYBILL_INPUT_TYPE");
        public final static Property ScanTypeCode = new Property(18, String.class, "scanTypeCode", false, "SCAN_TYPE_CODE");
        /**
         * HasUpload and HasDelete are primitive booleans stored as NOT NULL INTEGER columns. They
         * are written as 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property HasUpload = new Property(19, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(20, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property ScanNetworkContact = new Property(21, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(22, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(23, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(24, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(25, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        public final static Property NetworkId = new Property(26, String.class, "networkId", false, "NETWORK_ID");
        public final static Property UserId = new Property(27, String.class, "userId", false, "USER_ID");
        /**
         * UploadTime is the last ordinal, 28, so a full row spans 29 columns. It is a nullable
         * Long, unlike the primitive flags, and is stored as a plain INTEGER column that allows
         * NULL.
         */
        public final static Property UploadTime = new Property(28, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Builds the DAO without a session, passing only the table configuration to the greenDAO base
     * class.
     */
    public UnloadArrialBillCodeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to the base class, so this DAO can work inside that session.
     */
    public UnloadArrialBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on a database that already has the table. With false, it fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must follow the Property ordinals. The "_id" column is INTEGER
        // PRIMARY KEY AUTOINCREMENT, so an insert with no id bound gets a new row id from SQLite.
        // Only the three primitive-backed columns carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UNLOAD_ARRIAL_BILL_CODE\" (" +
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
                "\"WEIGHT\" TEXT," + // 15: weight
                "\"WEIGHT_FLAG\" INTEGER NOT NULL ," + // 16: weightFlag
                "\"WAYBILL_INPUT_TYPE\" TEXT," + // 17: waybillInputType
                "\"SCAN_TYPE_CODE\" TEXT," + // 18: scanTypeCode
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 19: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 20: hasDelete
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 21: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 22: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 23: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 24: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 25: scanNetworkProvince
                "\"NETWORK_ID\" TEXT," + // 26: networkId
                "\"USER_ID\" TEXT," + // 27: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 28: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error. With false, SQLite raises
        // an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLOAD_ARRIAL_BILL_CODE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UnloadArrialBillCode entity) {
        // The statement object may be reused from one entity to the next. Clearing it first makes
        // every parameter that is skipped below fall back to NULL, instead of keeping the value
        // bound for the previous entity.
        stmt.clearBindings();

        // A null id is left unbound, so it goes in as NULL and the AUTOINCREMENT key picks the row
        // id. A non-null id is written as that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable String follows the same pattern: bind at ordinal plus one only when the
        // value is non-null, and otherwise leave the parameter NULL after clearBindings.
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

        // Weight is kept as text, not as a number, so whatever string the entity holds is stored
        // exactly as given.
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(16, weight);
        }
        // This parameter is always bound, with no null check, because getWeightFlag returns a
        // primitive and the column is NOT NULL.
        stmt.bindLong(17, entity.getWeightFlag());

        String waybillInputType = entity.getWaybillInputType();
        if (waybillInputType != null) {
            stmt.bindString(18, waybillInputType);
        }

        String scanTypeCode = entity.getScanTypeCode();
        if (scanTypeCode != null) {
            stmt.bindString(19, scanTypeCode);
        }
        // Booleans become 1L or 0L, since SQLite has no boolean type. For example, hasUpload true
        // binds 1 at index 20, and hasDelete false binds 0 at index 21.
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

        String networkId = entity.getNetworkId();
        if (networkId != null) {
            stmt.bindString(27, networkId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(28, userId);
        }

        // Unboxing happens only after the null check, so a missing upload time is stored as NULL
        // instead of raising an exception.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(29, uploadTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnloadArrialBillCode entity) {
        // Mirrors the DatabaseStatement version line for line but uses Android's own
        // SQLiteStatement. A change to the column layout has to be made in both methods.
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

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(16, weight);
        }
        stmt.bindLong(17, entity.getWeightFlag());

        String waybillInputType = entity.getWaybillInputType();
        if (waybillInputType != null) {
            stmt.bindString(18, waybillInputType);
        }

        String scanTypeCode = entity.getScanTypeCode();
        if (scanTypeCode != null) {
            stmt.bindString(19, scanTypeCode);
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

        String networkId = entity.getNetworkId();
        if (networkId != null) {
            stmt.bindString(27, networkId);
        }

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
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so a join that places these columns
        // at offset 5 reads the id from cursor column 5. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UnloadArrialBillCode readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing every column to the constructor in ordinal order, so the
        // argument order has to match that constructor's parameter list. Nullable columns are
        // checked with isNull first, so NULL becomes null instead of 0 or an empty value.
        UnloadArrialBillCode entity = new UnloadArrialBillCode(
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
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weight
                cursor.getInt(offset + 16), // weightFlag
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // waybillInputType
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scanTypeCode
                cursor.getShort(offset + 19) != 0, // hasUpload
                cursor.getShort(offset + 20) != 0, // hasDelete
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // scanNetworkContact
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // scanNetworkTypeName
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // scanNetworkTypeId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // scanNetworkCity
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // scanNetworkProvince
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // networkId
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // userId
                cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28) // uploadTime
        );
        // With offset 5, the fields are read from cursor columns 5 through 33, with uploadTime
        // taken from column 33.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UnloadArrialBillCode entity, int offset) {
        // Refills an existing entity in place through its setters, using the same column positions
        // and NULL handling as the constructor-based readEntity. The two methods must stay
        // aligned.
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
        entity.setWeight(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // No isNull check is done here, because the column is created NOT NULL and always holds a
        // number.
        entity.setWeightFlag(cursor.getInt(offset + 16));
        entity.setWaybillInputType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setScanTypeCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false,
        // which matches the 1L and 0L written in bindValues.
        entity.setHasUpload(cursor.getShort(offset + 19) != 0);
        entity.setHasDelete(cursor.getShort(offset + 20) != 0);
        entity.setScanNetworkContact(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setScanNetworkCity(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScanNetworkProvince(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setNetworkId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUserId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // The last column of this entity's block, at offset+28. Reading it with getLong only when
        // it is not NULL keeps an absent upload time as null.
        entity.setUploadTime(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(UnloadArrialBillCode entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity. Later update, delete or key
        // lookups then find the same row, and the id is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(UnloadArrialBillCode entity) {
        // Returns null for a null entity, and otherwise returns its id, which is still null if the
        // entity has never been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(UnloadArrialBillCode entity) {
        // Unlike getKey, this calls getId directly, so the entity passed in must not be null. The
        // result is true only once an id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports to the base class that entities of this type can be changed in
        // place, which is what updateKeyAfterInsert and the setter-based readEntity do.
        return true;
    }

}
