package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.AppPayTypeVOListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the APP_PAY_TYPE_VOLIST_BEAN table: the pay types (WeChat, cash, ...). No key column.
 */
public class AppPayTypeVOListBeanDao extends AbstractDao<AppPayTypeVOListBean, Void> {

    public static final String TABLENAME = "APP_PAY_TYPE_VOLIST_BEAN";

    /**
     * Properties of entity AppPayTypeVOListBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", false, "ID");
        public static final Property PayTypeCode = new Property(1, String.class, "payTypeCode", false, "PAY_TYPE_CODE");
        public static final Property PayTypeName = new Property(2, String.class, "payTypeName", false, "PAY_TYPE_NAME");
        public static final Property HasSeparatePay = new Property(3, int.class, "hasSeparatePay", false, "HAS_SEPARATE_PAY");
        public static final Property QrCodeTypeCode = new Property(4, String.class, "qrCodeTypeCode", false, "QR_CODE_TYPE_CODE");
        public static final Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    public AppPayTypeVOListBeanDao(DaoConfig config) {
        super(config);
    }

    public AppPayTypeVOListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_PAY_TYPE_VOLIST_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"PAY_TYPE_CODE\" TEXT," + // 1: payTypeCode
                "\"PAY_TYPE_NAME\" TEXT," + // 2: payTypeName
                "\"HAS_SEPARATE_PAY\" INTEGER NOT NULL ," + // 3: hasSeparatePay
                "\"QR_CODE_TYPE_CODE\" TEXT," + // 4: qrCodeTypeCode
                "\"REMARK\" TEXT);"); // 5: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_PAY_TYPE_VOLIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppPayTypeVOListBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String payTypeCode = entity.getPayTypeCode();
        if (payTypeCode != null) {
            stmt.bindString(2, payTypeCode);
        }

        String payTypeName = entity.getPayTypeName();
        if (payTypeName != null) {
            stmt.bindString(3, payTypeName);
        }
        stmt.bindLong(4, entity.getHasSeparatePay());

        String qrCodeTypeCode = entity.getQrCodeTypeCode();
        if (qrCodeTypeCode != null) {
            stmt.bindString(5, qrCodeTypeCode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppPayTypeVOListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String payTypeCode = entity.getPayTypeCode();
        if (payTypeCode != null) {
            stmt.bindString(2, payTypeCode);
        }

        String payTypeName = entity.getPayTypeName();
        if (payTypeName != null) {
            stmt.bindString(3, payTypeName);
        }
        stmt.bindLong(4, entity.getHasSeparatePay());

        String qrCodeTypeCode = entity.getQrCodeTypeCode();
        if (qrCodeTypeCode != null) {
            stmt.bindString(5, qrCodeTypeCode);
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
    public AppPayTypeVOListBean readEntity(Cursor cursor, int offset) {
        AppPayTypeVOListBean entity = new AppPayTypeVOListBean( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // payTypeCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // payTypeName
                cursor.getInt(offset + 3), // hasSeparatePay
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // qrCodeTypeCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppPayTypeVOListBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setPayTypeCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPayTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHasSeparatePay(cursor.getInt(offset + 3));
        entity.setQrCodeTypeCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Void updateKeyAfterInsert(AppPayTypeVOListBean entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(AppPayTypeVOListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AppPayTypeVOListBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
