/*
 * Maps AviationBillCode objects to rows of the SQLite table AVIATION_BILL_CODE by extending
 * greenDAO's AbstractDao, which calls the overridden hooks here. createTable and dropTable manage
 * the schema. The two bindValues methods copy an entity's fields into statement parameters for
 * inserts and updates. readKey and the two readEntity methods rebuild the key or the entity from
 * cursor columns, and updateKeyAfterInsert stores the new row id back on the object. These pieces
 * all depend on one fixed column order: a Property ordinal n is column n in CREATE TABLE,
 * parameter n+1 when binding, and cursor index offset+n when reading, so a column change must be
 * made in all of them.
 */
package com.obreno.salesman.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.greendao.bean.AviationBillCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "AVIATION_BILL_CODE".
 */
public class AviationBillCodeDao extends AbstractDao<AviationBillCode, Long> {

    /**
     * The table name is repeated as a quoted literal in the SQL of createTable and dropTable, so
     * renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "AVIATION_BILL_CODE";

    /**
     * Properties of entity AviationBillCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, stored in the column named _id. The same
         * ordinal is cursor index offset+0 and bind parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each String property maps to a nullable TEXT column. A null field is written as SQL NULL
         * and read back as null.
         */
        public final static Property ListId = new Property(1, String.class, "listId", false, "LIST_ID");
        public final static Property AirNumber = new Property(2, String.class, "airNumber", false, "AIR_NUMBER");
        public final static Property FlightNumber = new Property(3, String.class, "flightNumber", false, "FLIGHT_NUMBER");
        /**
         * A primitive int, so its column is declared NOT NULL, it is always bound, and it is read
         * without a null check.
         */
        public final static Property AviationType = new Property(4, int.class, "aviationType", false, "AVIATION_TYPE");
        public final static Property AirportName = new Property(5, String.class, "airportName", false, "AIRPORT_NAME");
        public final static Property PackageNumber = new Property(6, String.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property WaybillId = new Property(7, String.class, "waybillId", false, "WAYBILL_ID");
        public final static Property ArriveScanType = new Property(8, String.class, "arriveScanType", false, "ARRIVE_SCAN_TYPE");
        public final static Property Weight = new Property(9, String.class, "weight", false, "WEIGHT");
        public final static Property OriginAirport = new Property(10, String.class, "originAirport", false, "ORIGIN_AIRPORT");
        public final static Property DestinationAirport = new Property(11, String.class, "destinationAirport", false, "DESTINATION_AIRPORT");
        public final static Property ScanTime = new Property(12, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property ScanPda = new Property(13, String.class, "scanPda", false, "SCAN_PDA");
        public final static Property ScanTypeCode = new Property(14, String.class, "scanTypeCode", false, "SCAN_TYPE_CODE");
        public final static Property TransportTypeId = new Property(15, String.class, "transportTypeId", false, "TRANSPORT_TYPE_ID");
        public final static Property TransportTypeCode = new Property(16, String.class, "transportTypeCode", false, "TRANSPORT_TYPE_CODE");
        public final static Property TransportTypeName = new Property(17, String.class, "transportTypeName", false, "TRANSPORT_TYPE_NAME");
        public final static Property NextStopId = new Property(18, String.class, "nextStopId", false, "NEXT_STOP_ID");
        public final static Property NextStopCode = new Property(19, String.class, "nextStopCode", false, "NEXT_STOP_CODE");
        public final static Property NextStopName = new Property(20, String.class, "nextStopName", false, "NEXT_STOP_NAME");
        public final static Property NextStopType = new Property(21, String.class, "nextStopType", false, "NEXT_STOP_TYPE");
        public final static Property NextStopTypeId = new Property(22, String.class, "nextStopTypeId", false, "NEXT_STOP_TYPE_ID");
        public final static Property ScanNetworkContact = new Property(23, String.class, "scanNetworkContact", false, "SCAN_NETWORK_CONTACT");
        public final static Property ScanNetworkTypeName = new Property(24, String.class, "scanNetworkTypeName", false, "SCAN_NETWORK_TYPE_NAME");
        public final static Property ScanNetworkTypeId = new Property(25, String.class, "scanNetworkTypeId", false, "SCAN_NETWORK_TYPE_ID");
        public final static Property ScanNetworkCity = new Property(26, String.class, "scanNetworkCity", false, "SCAN_NETWORK_CITY");
        public final static Property ScanNetworkProvince = new Property(27, String.class, "scanNetworkProvince", false, "SCAN_NETWORK_PROVINCE");
        /**
         * Together with HasDelete at ordinal 29, a primitive boolean stored in an INTEGER NOT NULL
         * column as 1 for true and 0 for false.
         */
        public final static Property HasUpload = new Property(28, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasDelete = new Property(29, boolean.class, "hasDelete", false, "HAS_DELETE");
        public final static Property UserId = new Property(30, String.class, "userId", false, "USER_ID");
        /**
         * The last ordinal, 31, is a nullable Long, unlike the primitive columns. It is bound only
         * when present and read back as null for SQL NULL.
         */
        public final static Property UploadTime = new Property(31, Long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Builds the DAO from the table and column settings in config alone, with no session passed to
     * the base class.
     */
    public AviationBillCodeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to the base class along with config.
     */
    public AviationBillCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so running it
        // against an existing table does nothing. With false, SQLite reports an error when the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Property ordinal order, which the bind and read methods rely on.
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns an id whenever none is
        // bound. The NOT NULL columns are exactly the three primitive fields: AVIATION_TYPE,
        // HAS_UPLOAD and HAS_DELETE.
        db.execSQL("CREATE TABLE " + constraint + "\"AVIATION_BILL_CODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST_ID\" TEXT," + // 1: listId
                "\"AIR_NUMBER\" TEXT," + // 2: airNumber
                "\"FLIGHT_NUMBER\" TEXT," + // 3: flightNumber
                "\"AVIATION_TYPE\" INTEGER NOT NULL ," + // 4: aviationType
                "\"AIRPORT_NAME\" TEXT," + // 5: airportName
                "\"PACKAGE_NUMBER\" TEXT," + // 6: packageNumber
                "\"WAYBILL_ID\" TEXT," + // 7: waybillId
                "\"ARRIVE_SCAN_TYPE\" TEXT," + // 8: arriveScanType
                "\"WEIGHT\" TEXT," + // 9: weight
                "\"ORIGIN_AIRPORT\" TEXT," + // 10: originAirport
                "\"DESTINATION_AIRPORT\" TEXT," + // 11: destinationAirport
                "\"SCAN_TIME\" TEXT," + // 12: scanTime
                "\"SCAN_PDA\" TEXT," + // 13: scanPda
                "\"SCAN_TYPE_CODE\" TEXT," + // 14: scanTypeCode
                "\"TRANSPORT_TYPE_ID\" TEXT," + // 15: transportTypeId
                "\"TRANSPORT_TYPE_CODE\" TEXT," + // 16: transportTypeCode
                "\"TRANSPORT_TYPE_NAME\" TEXT," + // 17: transportTypeName
                "\"NEXT_STOP_ID\" TEXT," + // 18: nextStopId
                "\"NEXT_STOP_CODE\" TEXT," + // 19: nextStopCode
                "\"NEXT_STOP_NAME\" TEXT," + // 20: nextStopName
                "\"NEXT_STOP_TYPE\" TEXT," + // 21: nextStopType
                "\"NEXT_STOP_TYPE_ID\" TEXT," + // 22: nextStopTypeId
                "\"SCAN_NETWORK_CONTACT\" TEXT," + // 23: scanNetworkContact
                "\"SCAN_NETWORK_TYPE_NAME\" TEXT," + // 24: scanNetworkTypeName
                "\"SCAN_NETWORK_TYPE_ID\" TEXT," + // 25: scanNetworkTypeId
                "\"SCAN_NETWORK_CITY\" TEXT," + // 26: scanNetworkCity
                "\"SCAN_NETWORK_PROVINCE\" TEXT," + // 27: scanNetworkProvince
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 28: hasUpload
                "\"HAS_DELETE\" INTEGER NOT NULL ," + // 29: hasDelete
                "\"USER_ID\" TEXT," + // 30: userId
                "\"UPLOAD_TIME\" INTEGER);"); // 31: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For ifExists false the result is DROP TABLE "AVIATION_BILL_CODE", which fails if the
        // table is missing. For true, "IF EXISTS " is inserted so that a missing table is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AVIATION_BILL_CODE\"";
        // Dropping the table removes every stored row along with the schema. A later createTable
        // call is needed before the DAO can be used again.
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AviationBillCode entity) {
        // Statements can be reused from one entity to the next, and null fields below are simply
        // skipped rather than bound. Clearing first makes every skipped parameter NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        // When id is null, parameter 1 stays NULL after clearing, and SQLite then picks a new row
        // id for the INTEGER PRIMARY KEY column. A set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each parameter index is the Property ordinal plus one, because SQLite parameters count
        // from 1. For example listId, ordinal 1, goes to parameter 2.
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }

        String airNumber = entity.getAirNumber();
        if (airNumber != null) {
            stmt.bindString(3, airNumber);
        }

        String flightNumber = entity.getFlightNumber();
        if (flightNumber != null) {
            stmt.bindString(4, flightNumber);
        }
        // A primitive int cannot be null, so it is always bound. bindLong widens it; for example
        // aviationType 3 is stored as 3.
        stmt.bindLong(5, entity.getAviationType());

        String airportName = entity.getAirportName();
        if (airportName != null) {
            stmt.bindString(6, airportName);
        }

        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(7, packageNumber);
        }

        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(8, waybillId);
        }

        String arriveScanType = entity.getArriveScanType();
        if (arriveScanType != null) {
            stmt.bindString(9, arriveScanType);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(10, weight);
        }

        String originAirport = entity.getOriginAirport();
        if (originAirport != null) {
            stmt.bindString(11, originAirport);
        }

        String destinationAirport = entity.getDestinationAirport();
        if (destinationAirport != null) {
            stmt.bindString(12, destinationAirport);
        }

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(13, scanTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(14, scanPda);
        }

        String scanTypeCode = entity.getScanTypeCode();
        if (scanTypeCode != null) {
            stmt.bindString(15, scanTypeCode);
        }

        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(16, transportTypeId);
        }

        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(17, transportTypeCode);
        }

        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(18, transportTypeName);
        }

        String nextStopId = entity.getNextStopId();
        if (nextStopId != null) {
            stmt.bindString(19, nextStopId);
        }

        String nextStopCode = entity.getNextStopCode();
        if (nextStopCode != null) {
            stmt.bindString(20, nextStopCode);
        }

        String nextStopName = entity.getNextStopName();
        if (nextStopName != null) {
            stmt.bindString(21, nextStopName);
        }

        String nextStopType = entity.getNextStopType();
        if (nextStopType != null) {
            stmt.bindString(22, nextStopType);
        }

        String nextStopTypeId = entity.getNextStopTypeId();
        if (nextStopTypeId != null) {
            stmt.bindString(23, nextStopTypeId);
        }

        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(24, scanNetworkContact);
        }

        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(25, scanNetworkTypeName);
        }

        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(26, scanNetworkTypeId);
        }

        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(27, scanNetworkCity);
        }

        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(28, scanNetworkProvince);
        }
        // The booleans have no null case and become 1L or 0L. For example hasUpload true with
        // hasDelete false binds 1 to parameter 29 and 0 to parameter 30.
        stmt.bindLong(29, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(30, entity.getHasDelete() ? 1L : 0L);

        // userId, ordinal 30, is bound at parameter 31 only when non-null.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(31, userId);
        }

        // uploadTime is a Long and is bound with bindLong only when set. Otherwise parameter 32
        // stays NULL from the clearBindings call.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(32, uploadTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AviationBillCode entity) {
        // Same mapping as the DatabaseStatement overload above, but for Android's own
        // SQLiteStatement. Any change to columns or indexes has to be copied here exactly, or the
        // two write paths will store different data.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(2, listId);
        }

        String airNumber = entity.getAirNumber();
        if (airNumber != null) {
            stmt.bindString(3, airNumber);
        }

        String flightNumber = entity.getFlightNumber();
        if (flightNumber != null) {
            stmt.bindString(4, flightNumber);
        }
        // Always bound, as in the other overload, because the field is a primitive int.
        stmt.bindLong(5, entity.getAviationType());

        String airportName = entity.getAirportName();
        if (airportName != null) {
            stmt.bindString(6, airportName);
        }

        String packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindString(7, packageNumber);
        }

        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(8, waybillId);
        }

        String arriveScanType = entity.getArriveScanType();
        if (arriveScanType != null) {
            stmt.bindString(9, arriveScanType);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(10, weight);
        }

        String originAirport = entity.getOriginAirport();
        if (originAirport != null) {
            stmt.bindString(11, originAirport);
        }

        String destinationAirport = entity.getDestinationAirport();
        if (destinationAirport != null) {
            stmt.bindString(12, destinationAirport);
        }

        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(13, scanTime);
        }

        String scanPda = entity.getScanPda();
        if (scanPda != null) {
            stmt.bindString(14, scanPda);
        }

        String scanTypeCode = entity.getScanTypeCode();
        if (scanTypeCode != null) {
            stmt.bindString(15, scanTypeCode);
        }

        String transportTypeId = entity.getTransportTypeId();
        if (transportTypeId != null) {
            stmt.bindString(16, transportTypeId);
        }

        String transportTypeCode = entity.getTransportTypeCode();
        if (transportTypeCode != null) {
            stmt.bindString(17, transportTypeCode);
        }

        String transportTypeName = entity.getTransportTypeName();
        if (transportTypeName != null) {
            stmt.bindString(18, transportTypeName);
        }

        String nextStopId = entity.getNextStopId();
        if (nextStopId != null) {
            stmt.bindString(19, nextStopId);
        }

        String nextStopCode = entity.getNextStopCode();
        if (nextStopCode != null) {
            stmt.bindString(20, nextStopCode);
        }

        String nextStopName = entity.getNextStopName();
        if (nextStopName != null) {
            stmt.bindString(21, nextStopName);
        }

        String nextStopType = entity.getNextStopType();
        if (nextStopType != null) {
            stmt.bindString(22, nextStopType);
        }

        String nextStopTypeId = entity.getNextStopTypeId();
        if (nextStopTypeId != null) {
            stmt.bindString(23, nextStopTypeId);
        }

        String scanNetworkContact = entity.getScanNetworkContact();
        if (scanNetworkContact != null) {
            stmt.bindString(24, scanNetworkContact);
        }

        String scanNetworkTypeName = entity.getScanNetworkTypeName();
        if (scanNetworkTypeName != null) {
            stmt.bindString(25, scanNetworkTypeName);
        }

        String scanNetworkTypeId = entity.getScanNetworkTypeId();
        if (scanNetworkTypeId != null) {
            stmt.bindString(26, scanNetworkTypeId);
        }

        String scanNetworkCity = entity.getScanNetworkCity();
        if (scanNetworkCity != null) {
            stmt.bindString(27, scanNetworkCity);
        }

        String scanNetworkProvince = entity.getScanNetworkProvince();
        if (scanNetworkProvince != null) {
            stmt.bindString(28, scanNetworkProvince);
        }
        // Booleans are encoded the same way as in the other overload, true as 1 and false as 0.
        stmt.bindLong(29, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(30, entity.getHasDelete() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(31, userId);
        }

        // Last parameter, 32, matching ordinal 31. Left NULL when uploadTime is null.
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(32, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. For example a query that places
        // other columns first might pass 5, so the id comes from index 5. A NULL id gives a null
        // key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AviationBillCode readEntity(Cursor cursor, int offset) {
        // Arguments follow the AviationBillCode constructor's parameter order, which must match
        // ordinals 0 to 31. Each nullable column is checked with isNull so that NULL stays null
        // instead of being read as a number or text. The NOT NULL columns are read directly:
        // aviationType with getInt, and the two booleans with getShort compared to 0, so a stored
        // 1 gives true and 0 gives false.
        AviationBillCode entity = new AviationBillCode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // airNumber
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // flightNumber
                cursor.getInt(offset + 4), // aviationType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // airportName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packageNumber
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // waybillId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // arriveScanType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weight
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // originAirport
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // destinationAirport
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // scanTime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scanPda
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // scanTypeCode
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // transportTypeId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // transportTypeCode
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // transportTypeName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nextStopId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nextStopCode
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nextStopName
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // nextStopType
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // nextStopTypeId
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // scanNetworkContact
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // scanNetworkTypeName
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // scanNetworkTypeId
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // scanNetworkCity
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // scanNetworkProvince
                cursor.getShort(offset + 28) != 0, // hasUpload
                cursor.getShort(offset + 29) != 0, // hasDelete
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // userId
                cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31) // uploadTime
        );
        // A new object is returned on every call. The overload below fills an existing instance
        // instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AviationBillCode entity, int offset) {
        // Overwrites every field of the given entity from the same column positions, including
        // setting fields to null where a column is NULL. Nothing from the object's previous state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAirNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFlightNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without a null check because the column is NOT NULL.
        entity.setAviationType(cursor.getInt(offset + 4));
        entity.setAirportName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackageNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWaybillId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArriveScanType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOriginAirport(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDestinationAirport(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScanTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScanPda(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScanTypeCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTransportTypeId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTransportTypeCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTransportTypeName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNextStopId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNextStopCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNextStopName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNextStopType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNextStopTypeId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setScanNetworkContact(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setScanNetworkTypeName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScanNetworkTypeId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setScanNetworkCity(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setScanNetworkProvince(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Any nonzero stored value counts as true; only 0 gives false. The same applies to
        // hasDelete below.
        entity.setHasUpload(cursor.getShort(offset + 28) != 0);
        entity.setHasDelete(cursor.getShort(offset + 29) != 0);
        entity.setUserId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // NULL in UPLOAD_TIME sets the field to null. Otherwise the stored long is copied as is.
        entity.setUploadTime(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AviationBillCode entity, long rowId) {
        // After an insert, the row id SQLite assigned is written into the entity so that later
        // updates and deletes by key find the same row. For example, an insert that yields row 15
        // sets id to 15 and returns 15.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AviationBillCode entity) {
        // Returns null both for a null entity and for one that has not been inserted yet, since
        // its id is still null.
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
    public boolean hasKey(AviationBillCode entity) {
        // Calls getId on the argument directly, so entity must not be null here, unlike getKey
        // above. The result is true only once an id has been set, either by hand or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns a fixed true, telling the base class that entities of this type can be changed
        // in place. This matches the setter-based readEntity overload and updateKeyAfterInsert,
        // which both modify the passed object.
        return true;
    }

}
