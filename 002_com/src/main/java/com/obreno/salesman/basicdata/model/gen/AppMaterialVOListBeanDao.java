package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.AppMaterialVOListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the APP_MATERIAL_VOLIST_BEAN table: the packing materials and their sales prices. No key
 * column.
 */
public class AppMaterialVOListBeanDao extends AbstractDao<AppMaterialVOListBean, Void> {

    public static final String TABLENAME = "APP_MATERIAL_VOLIST_BEAN";

    /**
     * Properties of entity AppMaterialVOListBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", false, "ID");
        public static final Property MaterialCode = new Property(1, String.class, "materialCode", false, "MATERIAL_CODE");
        public static final Property MaterialName = new Property(2, String.class, "materialName", false, "MATERIAL_NAME");
        public static final Property MaterialUrl = new Property(3, String.class, "materialUrl", false, "MATERIAL_URL");
        public static final Property SalesPrice = new Property(4, String.class, "salesPrice", false, "SALES_PRICE");
        public static final Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    public AppMaterialVOListBeanDao(DaoConfig config) {
        super(config);
    }

    public AppMaterialVOListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_MATERIAL_VOLIST_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"MATERIAL_CODE\" TEXT," + // 1: materialCode
                "\"MATERIAL_NAME\" TEXT," + // 2: materialName
                "\"MATERIAL_URL\" TEXT," + // 3: materialUrl
                "\"SALES_PRICE\" TEXT," + // 4: salesPrice
                "\"REMARK\" TEXT);"); // 5: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_MATERIAL_VOLIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppMaterialVOListBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String materialCode = entity.getMaterialCode();
        if (materialCode != null) {
            stmt.bindString(2, materialCode);
        }

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(3, materialName);
        }

        String materialUrl = entity.getMaterialUrl();
        if (materialUrl != null) {
            stmt.bindString(4, materialUrl);
        }

        String salesPrice = entity.getSalesPrice();
        if (salesPrice != null) {
            stmt.bindString(5, salesPrice);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppMaterialVOListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String materialCode = entity.getMaterialCode();
        if (materialCode != null) {
            stmt.bindString(2, materialCode);
        }

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(3, materialName);
        }

        String materialUrl = entity.getMaterialUrl();
        if (materialUrl != null) {
            stmt.bindString(4, materialUrl);
        }

        String salesPrice = entity.getSalesPrice();
        if (salesPrice != null) {
            stmt.bindString(5, salesPrice);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column.
        return null;
    }

    @Override
    public AppMaterialVOListBean readEntity(Cursor cursor, int offset) {
        AppMaterialVOListBean entity = new AppMaterialVOListBean( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // materialCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // materialName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // materialUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salesPrice
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppMaterialVOListBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setMaterialCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMaterialName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaterialUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalesPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Void updateKeyAfterInsert(AppMaterialVOListBean entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(AppMaterialVOListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AppMaterialVOListBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
