package com.obreno.salesman.record.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DELETE_RECORD_BEAN": the delete history of the record module.
 */
public class DeleteRecordBeanDao extends AbstractDao<DeleteRecordBean, Long> {

    public static final String TABLENAME = "DELETE_RECORD_BEAN";

    /**
     * Properties of entity DeleteRecordBean, in the column order of the table.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScanType = new Property(1, String.class, "scanType", false, "SCAN_TYPE");
        public final static Property Operator = new Property(2, String.class, "operator", false, "OPERATOR");
        public final static Property No = new Property(3, String.class, "no", false, "NO");
        public final static Property ForeignKeyId = new Property(4, Long.class, "foreignKeyId", false, "FOREIGN_KEY_ID");
        public final static Property AddTime = new Property(5, String.class, "addTime", false, "ADD_TIME");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
    }

    public DeleteRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public DeleteRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DELETE_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCAN_TYPE\" TEXT," + // 1: scanType
                "\"OPERATOR\" TEXT," + // 2: operator
                "\"NO\" TEXT," + // 3: no
                "\"FOREIGN_KEY_ID\" INTEGER," + // 4: foreignKeyId
                "\"ADD_TIME\" TEXT," + // 5: addTime
                "\"USER_ID\" TEXT);"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELETE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeleteRecordBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(2, scanType);
        }
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(3, operator);
        }
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(4, no);
        }
        Long foreignKeyId = entity.getForeignKeyId();
        if (foreignKeyId != null) {
            stmt.bindLong(5, foreignKeyId);
        }
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(6, addTime);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeleteRecordBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(2, scanType);
        }
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(3, operator);
        }
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(4, no);
        }
        Long foreignKeyId = entity.getForeignKeyId();
        if (foreignKeyId != null) {
            stmt.bindLong(5, foreignKeyId);
        }
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(6, addTime);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeleteRecordBean readEntity(Cursor cursor, int offset) {
        return new DeleteRecordBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scanType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // operator
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // no
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // foreignKeyId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userId
        );
    }

    @Override
    public void readEntity(Cursor cursor, DeleteRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScanType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setForeignKeyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAddTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeleteRecordBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeleteRecordBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeleteRecordBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
