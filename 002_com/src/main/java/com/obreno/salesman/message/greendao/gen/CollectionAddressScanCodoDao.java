package com.obreno.salesman.message.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTION_ADDRESS_SCAN_CODO" (the agent-point address book).
 */
public class CollectionAddressScanCodoDao extends AbstractDao<CollectionAddressScanCodo, Long> {

    public static final String TABLENAME = "COLLECTION_ADDRESS_SCAN_CODO";

    /**
     * Properties of entity CollectionAddressScanCodo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProxyRemark = new Property(1, String.class, "proxyRemark", false, "PROXY_REMARK");
        public final static Property ProxyAddress = new Property(2, String.class, "proxyAddress", false, "PROXY_ADDRESS");
        public final static Property ProxyPhone = new Property(3, String.class, "proxyPhone", false, "PROXY_PHONE");
        public final static Property IsSelected = new Property(4, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property AddTime = new Property(5, String.class, "addTime", false, "ADD_TIME");
        public final static Property DetailedAddress = new Property(6, String.class, "detailedAddress", false, "DETAILED_ADDRESS");
        public final static Property FixedTelephone = new Property(7, String.class, "fixedTelephone", false, "FIXED_TELEPHONE");
        public final static Property ProvinceName = new Property(8, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property CityName = new Property(9, String.class, "cityName", false, "CITY_NAME");
        public final static Property AreaName = new Property(10, String.class, "areaName", false, "AREA_NAME");
        public final static Property Phone = new Property(11, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
    }

    public CollectionAddressScanCodoDao(DaoConfig config) {
        super(config);
    }

    public CollectionAddressScanCodoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_ADDRESS_SCAN_CODO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"PROXY_REMARK\" TEXT," + // 1: proxyRemark
                "\"PROXY_ADDRESS\" TEXT," + // 2: proxyAddress
                "\"PROXY_PHONE\" TEXT," + // 3: proxyPhone
                "\"IS_SELECTED\" INTEGER NOT NULL," + // 4: isSelected
                "\"ADD_TIME\" TEXT," + // 5: addTime
                "\"DETAILED_ADDRESS\" TEXT," + // 6: detailedAddress
                "\"FIXED_TELEPHONE\" TEXT," + // 7: fixedTelephone
                "\"PROVINCE_NAME\" TEXT," + // 8: provinceName
                "\"CITY_NAME\" TEXT," + // 9: cityName
                "\"AREA_NAME\" TEXT," + // 10: areaName
                "\"PHONE\" TEXT," + // 11: phone
                "\"NAME\" TEXT);"); // 12: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_ADDRESS_SCAN_CODO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionAddressScanCodo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String proxyRemark = entity.getProxyRemark();
        if (proxyRemark != null) {
            stmt.bindString(2, proxyRemark);
        }

        String proxyAddress = entity.getProxyAddress();
        if (proxyAddress != null) {
            stmt.bindString(3, proxyAddress);
        }

        String proxyPhone = entity.getProxyPhone();
        if (proxyPhone != null) {
            stmt.bindString(4, proxyPhone);
        }
        stmt.bindLong(5, entity.getIsSelected() ? 1L : 0L);

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(6, addTime);
        }

        String detailedAddress = entity.getDetailedAddress();
        if (detailedAddress != null) {
            stmt.bindString(7, detailedAddress);
        }

        String fixedTelephone = entity.getFixedTelephone();
        if (fixedTelephone != null) {
            stmt.bindString(8, fixedTelephone);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(9, provinceName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(10, cityName);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(11, areaName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionAddressScanCodo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String proxyRemark = entity.getProxyRemark();
        if (proxyRemark != null) {
            stmt.bindString(2, proxyRemark);
        }

        String proxyAddress = entity.getProxyAddress();
        if (proxyAddress != null) {
            stmt.bindString(3, proxyAddress);
        }

        String proxyPhone = entity.getProxyPhone();
        if (proxyPhone != null) {
            stmt.bindString(4, proxyPhone);
        }
        stmt.bindLong(5, entity.getIsSelected() ? 1L : 0L);

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(6, addTime);
        }

        String detailedAddress = entity.getDetailedAddress();
        if (detailedAddress != null) {
            stmt.bindString(7, detailedAddress);
        }

        String fixedTelephone = entity.getFixedTelephone();
        if (fixedTelephone != null) {
            stmt.bindString(8, fixedTelephone);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(9, provinceName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(10, cityName);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(11, areaName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectionAddressScanCodo readEntity(Cursor cursor, int offset) {
        CollectionAddressScanCodo entity = new CollectionAddressScanCodo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // proxyRemark
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // proxyAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // proxyPhone
            cursor.getShort(offset + 4) != 0, // isSelected
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // detailedAddress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fixedTelephone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // provinceName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cityName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // areaName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // phone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionAddressScanCodo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProxyRemark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProxyAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProxyPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSelected(cursor.getShort(offset + 4) != 0);
        entity.setAddTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailedAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFixedTelephone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProvinceName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCityName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAreaName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectionAddressScanCodo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectionAddressScanCodo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionAddressScanCodo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
