package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.Customer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the CUSTOMER table: the contract customers. No key column.
 */
public class CustomerDao extends AbstractDao<Customer, Void> {

    public static final String TABLENAME = "CUSTOMER";

    /**
     * Properties of entity Customer. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", false, "ID");
        public static final Property Code = new Property(1, String.class, "code", false, "CODE");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property StaffId = new Property(3, String.class, "staffId", false, "STAFF_ID");
    }

    public CustomerDao(DaoConfig config) {
        super(config);
    }

    public CustomerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"STAFF_ID\" TEXT);"); // 3: staffId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Customer entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(4, staffId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Customer entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(4, staffId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column.
        return null;
    }

    @Override
    public Customer readEntity(Cursor cursor, int offset) {
        Customer entity = new Customer( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // staffId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Customer entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStaffId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Void updateKeyAfterInsert(Customer entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(Customer entity) {
        return null;
    }

    @Override
    public boolean hasKey(Customer entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
