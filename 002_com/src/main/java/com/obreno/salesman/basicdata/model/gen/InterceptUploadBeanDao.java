package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.InterceptUploadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the INTERCEPT_UPLOAD_BEAN table: the intercept records made on this device, waiting for or
 * done with their upload. Rows are keyed by id in "_id".
 */
public class InterceptUploadBeanDao extends AbstractDao<InterceptUploadBean, Long> {

    public static final String TABLENAME = "INTERCEPT_UPLOAD_BEAN";

    /**
     * Properties of entity InterceptUploadBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Complete = new Property(1, boolean.class, "complete", false, "COMPLETE");
        public static final Property HasUpload = new Property(2, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public static final Property WaybillNo = new Property(3, String.class, "waybillNo", false, "WAYBILL_NO");
        public static final Property Status = new Property(4, int.class, "status", false, "STATUS");
        public static final Property InterceptTime = new Property(5, String.class, "interceptTime", false, "INTERCEPT_TIME");
        public static final Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public static final Property UploadTime = new Property(7, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public static final Property RegistrationTime = new Property(8, String.class, "registrationTime", false, "REGISTRATION_TIME");
        public static final Property CancalTime = new Property(9, String.class, "cancalTime", false, "CANCAL_TIME");
    }

    public InterceptUploadBeanDao(DaoConfig config) {
        super(config);
    }

    public InterceptUploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTERCEPT_UPLOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPLETE\" INTEGER NOT NULL ," + // 1: complete
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 2: hasUpload
                "\"WAYBILL_NO\" TEXT," + // 3: waybillNo
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"INTERCEPT_TIME\" TEXT," + // 5: interceptTime
                "\"USER_ID\" TEXT," + // 6: userId
                "\"UPLOAD_TIME\" INTEGER," + // 7: uploadTime
                "\"REGISTRATION_TIME\" TEXT," + // 8: registrationTime
                "\"CANCAL_TIME\" TEXT);"); // 9: cancalTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERCEPT_UPLOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InterceptUploadBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getComplete() ? 1L : 0L);
        stmt.bindLong(3, entity.getHasUpload() ? 1L : 0L);

        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(4, waybillNo);
        }
        stmt.bindLong(5, entity.getStatus());

        String interceptTime = entity.getInterceptTime();
        if (interceptTime != null) {
            stmt.bindString(6, interceptTime);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(8, uploadTime);
        }

        String registrationTime = entity.getRegistrationTime();
        if (registrationTime != null) {
            stmt.bindString(9, registrationTime);
        }

        String cancalTime = entity.getCancalTime();
        if (cancalTime != null) {
            stmt.bindString(10, cancalTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InterceptUploadBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getComplete() ? 1L : 0L);
        stmt.bindLong(3, entity.getHasUpload() ? 1L : 0L);

        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(4, waybillNo);
        }
        stmt.bindLong(5, entity.getStatus());

        String interceptTime = entity.getInterceptTime();
        if (interceptTime != null) {
            stmt.bindString(6, interceptTime);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(8, uploadTime);
        }

        String registrationTime = entity.getRegistrationTime();
        if (registrationTime != null) {
            stmt.bindString(9, registrationTime);
        }

        String cancalTime = entity.getCancalTime();
        if (cancalTime != null) {
            stmt.bindString(10, cancalTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InterceptUploadBean readEntity(Cursor cursor, int offset) {
        InterceptUploadBean entity = new InterceptUploadBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // complete
                cursor.getShort(offset + 2) != 0, // hasUpload
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // waybillNo
                cursor.getInt(offset + 4), // status
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // interceptTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // uploadTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // registrationTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // cancalTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InterceptUploadBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComplete(cursor.getShort(offset + 1) != 0);
        entity.setHasUpload(cursor.getShort(offset + 2) != 0);
        entity.setWaybillNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setInterceptTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUploadTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRegistrationTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCancalTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(InterceptUploadBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InterceptUploadBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InterceptUploadBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
