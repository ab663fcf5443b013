package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.AppProductTypeVOListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the APP_PRODUCT_TYPE_VOLIST_BEAN table: the product types of the base sets. No key column.
 */
public class AppProductTypeVOListBeanDao extends AbstractDao<AppProductTypeVOListBean, Void> {

    public static final String TABLENAME = "APP_PRODUCT_TYPE_VOLIST_BEAN";

    /**
     * Properties of entity AppProductTypeVOListBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", false, "ID");
        public static final Property Positon = new Property(1, int.class, "positon", false, "POSITON");
        public static final Property ProductTypeCode = new Property(2, String.class, "productTypeCode", false, "PRODUCT_TYPE_CODE");
        public static final Property ProductTypeName = new Property(3, String.class, "productTypeName", false, "PRODUCT_TYPE_NAME");
        public static final Property AppCode = new Property(4, String.class, "appCode", false, "APP_CODE");
        public static final Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    public AppProductTypeVOListBeanDao(DaoConfig config) {
        super(config);
    }

    public AppProductTypeVOListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_PRODUCT_TYPE_VOLIST_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"POSITON\" INTEGER NOT NULL ," + // 1: positon
                "\"PRODUCT_TYPE_CODE\" TEXT," + // 2: productTypeCode
                "\"PRODUCT_TYPE_NAME\" TEXT," + // 3: productTypeName
                "\"APP_CODE\" TEXT," + // 4: appCode
                "\"REMARK\" TEXT);"); // 5: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_PRODUCT_TYPE_VOLIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppProductTypeVOListBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPositon());

        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(3, productTypeCode);
        }

        String productTypeName = entity.getProductTypeName();
        if (productTypeName != null) {
            stmt.bindString(4, productTypeName);
        }

        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(5, appCode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppProductTypeVOListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPositon());

        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(3, productTypeCode);
        }

        String productTypeName = entity.getProductTypeName();
        if (productTypeName != null) {
            stmt.bindString(4, productTypeName);
        }

        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(5, appCode);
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
    public AppProductTypeVOListBean readEntity(Cursor cursor, int offset) {
        AppProductTypeVOListBean entity = new AppProductTypeVOListBean( //
                cursor.getInt(offset + 0), // id
                cursor.getInt(offset + 1), // positon
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productTypeCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productTypeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppProductTypeVOListBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setPositon(cursor.getInt(offset + 1));
        entity.setProductTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Void updateKeyAfterInsert(AppProductTypeVOListBean entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(AppProductTypeVOListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AppProductTypeVOListBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
