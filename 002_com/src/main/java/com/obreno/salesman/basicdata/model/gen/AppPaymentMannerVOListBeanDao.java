package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.AppPaymentMannerVOListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the APP_PAYMENT_MANNER_VOLIST_BEAN table: the settlement (payment) manners. No key column.
 */
public class AppPaymentMannerVOListBeanDao extends AbstractDao<AppPaymentMannerVOListBean, Void> {

    public static final String TABLENAME = "APP_PAYMENT_MANNER_VOLIST_BEAN";

    /**
     * Properties of entity AppPaymentMannerVOListBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", false, "ID");
        public static final Property AppCode = new Property(1, String.class, "appCode", false, "APP_CODE");
        public static final Property PaymentMannerCode = new Property(2, String.class, "paymentMannerCode", false, "PAYMENT_MANNER_CODE");
        public static final Property PaymentMannerName = new Property(3, String.class, "paymentMannerName", false, "PAYMENT_MANNER_NAME");
        public static final Property Remark = new Property(4, String.class, "remark", false, "REMARK");
    }

    public AppPaymentMannerVOListBeanDao(DaoConfig config) {
        super(config);
    }

    public AppPaymentMannerVOListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_PAYMENT_MANNER_VOLIST_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"APP_CODE\" TEXT," + // 1: appCode
                "\"PAYMENT_MANNER_CODE\" TEXT," + // 2: paymentMannerCode
                "\"PAYMENT_MANNER_NAME\" TEXT," + // 3: paymentMannerName
                "\"REMARK\" TEXT);"); // 4: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_PAYMENT_MANNER_VOLIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppPaymentMannerVOListBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(2, appCode);
        }

        String paymentMannerCode = entity.getPaymentMannerCode();
        if (paymentMannerCode != null) {
            stmt.bindString(3, paymentMannerCode);
        }

        String paymentMannerName = entity.getPaymentMannerName();
        if (paymentMannerName != null) {
            stmt.bindString(4, paymentMannerName);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppPaymentMannerVOListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(2, appCode);
        }

        String paymentMannerCode = entity.getPaymentMannerCode();
        if (paymentMannerCode != null) {
            stmt.bindString(3, paymentMannerCode);
        }

        String paymentMannerName = entity.getPaymentMannerName();
        if (paymentMannerName != null) {
            stmt.bindString(4, paymentMannerName);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column.
        return null;
    }

    @Override
    public AppPaymentMannerVOListBean readEntity(Cursor cursor, int offset) {
        AppPaymentMannerVOListBean entity = new AppPaymentMannerVOListBean( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paymentMannerCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paymentMannerName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppPaymentMannerVOListBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setAppCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaymentMannerCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPaymentMannerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(AppPaymentMannerVOListBean entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(AppPaymentMannerVOListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AppPaymentMannerVOListBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
