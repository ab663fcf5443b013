package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.NetworkBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the NETWORK_BEAN table: the networks. Rows are keyed by the network's text id in "ID", so
 * single rows can be updated (isEntrepot marks).
 */
public class NetworkBeanDao extends AbstractDao<NetworkBean, String> {

    public static final String TABLENAME = "NETWORK_BEAN";

    /**
     * Properties of entity NetworkBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Code = new Property(0, String.class, "code", false, "CODE");
        public static final Property EnName = new Property(1, String.class, "enName", false, "EN_NAME");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property IsCollectionIdentifier = new Property(3, int.class, "isCollectionIdentifier", false, "IS_COLLECTION_IDENTIFIER");
        public static final Property Id = new Property(4, String.class, "id", true, "ID");
        public static final Property ProviderDesc = new Property(5, String.class, "providerDesc", false, "PROVIDER_DESC");
        public static final Property CityDesc = new Property(6, String.class, "cityDesc", false, "CITY_DESC");
        public static final Property Mobile = new Property(7, String.class, "mobile", false, "MOBILE");
        public static final Property TypeId = new Property(8, String.class, "typeId", false, "TYPE_ID");
        public static final Property TypeDesc = new Property(9, String.class, "typeDesc", false, "TYPE_DESC");
        public static final Property IsEntrepot = new Property(10, String.class, "isEntrepot", false, "IS_ENTREPOT");
        public static final Property IsEnable = new Property(11, int.class, "isEnable", false, "IS_ENABLE");
    }

    public NetworkBeanDao(DaoConfig config) {
        super(config);
    }

    public NetworkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NETWORK_BEAN\" (" + //
                "\"CODE\" TEXT," + // 0: code
                "\"EN_NAME\" TEXT," + // 1: enName
                "\"NAME\" TEXT," + // 2: name
                "\"IS_COLLECTION_IDENTIFIER\" INTEGER NOT NULL ," + // 3: isCollectionIdentifier
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 4: id
                "\"PROVIDER_DESC\" TEXT," + // 5: providerDesc
                "\"CITY_DESC\" TEXT," + // 6: cityDesc
                "\"MOBILE\" TEXT," + // 7: mobile
                "\"TYPE_ID\" TEXT," + // 8: typeId
                "\"TYPE_DESC\" TEXT," + // 9: typeDesc
                "\"IS_ENTREPOT\" TEXT," + // 10: isEntrepot
                "\"IS_ENABLE\" INTEGER NOT NULL );"); // 11: isEnable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NETWORK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NetworkBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(2, enName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIsCollectionIdentifier());

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }

        String providerDesc = entity.getProviderDesc();
        if (providerDesc != null) {
            stmt.bindString(6, providerDesc);
        }

        String cityDesc = entity.getCityDesc();
        if (cityDesc != null) {
            stmt.bindString(7, cityDesc);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }

        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(9, typeId);
        }

        String typeDesc = entity.getTypeDesc();
        if (typeDesc != null) {
            stmt.bindString(10, typeDesc);
        }

        String isEntrepot = entity.getIsEntrepot();
        if (isEntrepot != null) {
            stmt.bindString(11, isEntrepot);
        }
        stmt.bindLong(12, entity.getIsEnable());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NetworkBean entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(2, enName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIsCollectionIdentifier());

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }

        String providerDesc = entity.getProviderDesc();
        if (providerDesc != null) {
            stmt.bindString(6, providerDesc);
        }

        String cityDesc = entity.getCityDesc();
        if (cityDesc != null) {
            stmt.bindString(7, cityDesc);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }

        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(9, typeId);
        }

        String typeDesc = entity.getTypeDesc();
        if (typeDesc != null) {
            stmt.bindString(10, typeDesc);
        }

        String isEntrepot = entity.getIsEntrepot();
        if (isEntrepot != null) {
            stmt.bindString(11, isEntrepot);
        }
        stmt.bindLong(12, entity.getIsEnable());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    public NetworkBean readEntity(Cursor cursor, int offset) {
        NetworkBean entity = new NetworkBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // enName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getInt(offset + 3), // isCollectionIdentifier
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // providerDesc
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cityDesc
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobile
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // typeId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // typeDesc
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isEntrepot
                cursor.getInt(offset + 11) // isEnable
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NetworkBean entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsCollectionIdentifier(cursor.getInt(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProviderDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCityDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTypeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTypeDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsEntrepot(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsEnable(cursor.getInt(offset + 11));
    }

    @Override
    protected final String updateKeyAfterInsert(NetworkBean entity, long rowId) {
        // The key is the entity's own text id, not the row id.
        return entity.getId();
    }

    @Override
    public String getKey(NetworkBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NetworkBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
