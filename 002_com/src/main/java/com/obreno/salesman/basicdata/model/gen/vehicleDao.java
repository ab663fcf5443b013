/*
 * Maps vehicle entities to the VEHICLE table for greenDAO: three nullable text columns and a NOT
 * NULL integer ID. The key type is Void and none of the columns is a primary key. readKey, getKey
 * and updateKeyAfterInsert return null, and hasKey returns false, so the DAO never tracks these
 * rows by key. Binding and reading otherwise follow the same rule as other generated DAOs: the
 * Properties ordinal equals the cursor offset, and the bind index is that ordinal plus one.
 */
package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.vehicle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class vehicleDao extends AbstractDao<vehicle, Void> {

    public static final String TABLENAME = "VEHICLE";

    /**
     * Properties of entity vehicle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
  public static class Properties {
    public static final Property CarCode = new Property(0, String.class, "carCode", false, ("CAR_CODE" ));
    public static final Property CarName = new Property(1, String.class, "carName", false, ("CAR_NAME" ));
    public static final Property CarNumber = new Property(2, String.class, "carNumber", false, ("CAR_NUMBER" ));
    /**
     * The id is a primitive int in an ordinary column, not the key (the false flag). Because it
     * cannot be null, the table declares it NOT NULL.
     */
    public static final Property Id = new Property(3, int.class, "id", false, ("ID" ));
  }


  public vehicleDao(DaoConfig config) {
    super(config);
  }
  
  public vehicleDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }


  /** Creates the underlying database table. */
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // There is no PRIMARY KEY or UNIQUE constraint, so rows with the same ID value are all
    // accepted and only SQLite's hidden rowid tells them apart.
    db.execSQL("CREATE TABLE " + constraint + ("\"VEHICLE\" (" + //
        "\"CAR_CODE\" TEXT," + // 0: carCode
        "\"CAR_NAME\" TEXT," + // 1: carName
        "\"CAR_NUMBER\" TEXT," + // 2: carNumber
        "\"ID\" INTEGER NOT NULL );")); // 3: id
  }

  /** Drops the underlying database table. */
  public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + ("\"VEHICLE\"");
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, vehicle entity) {
    stmt.clearBindings();
 
    String carCode = entity.getCarCode();
    if (carCode != null) {
      stmt.bindString(1, carCode);
    }
 
    String carName = entity.getCarName();
    if (carName != null) {
      stmt.bindString(2, carName);
    }
 
    String carNumber = entity.getCarNumber();
    if (carNumber != null) {
      stmt.bindString(3, carNumber);
    }
    // Bound with no null check because the int id always has a value; this keeps the NOT NULL
    // column satisfied.
    stmt.bindLong(4, entity.getId());
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, vehicle entity) {
    stmt.clearBindings();
 
    String carCode = entity.getCarCode();
    if (carCode != null) {
      stmt.bindString(1, carCode);
    }
 
    String carName = entity.getCarName();
    if (carName != null) {
      stmt.bindString(2, carName);
    }
 
    String carNumber = entity.getCarNumber();
    if (carNumber != null) {
      stmt.bindString(3, carNumber);
    }
    // Same unconditional bind as the DatabaseStatement overload; the two methods must stay in
    // step.
    stmt.bindLong(4, entity.getId());
  }

  @Override
  public Void readKey(Cursor cursor, int offset) {
    // With no key column there is nothing to read, so every row reports a null key.
    return null;
  }    

  /** @inheritdoc */
  @Override
  public vehicle readEntity(Cursor cursor, int offset) {
    // The id column is read with getInt and no isNull check, which relies on the NOT NULL
    // constraint from createTable.
    vehicle entity = new vehicle( //
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // carCode
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // carName
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carNumber
        cursor.getInt(offset + 3) // id
    );
    return entity;
  }
   
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, vehicle entity, int offset) {
    entity.setCarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    entity.setCarName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setCarNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setId(cursor.getInt(offset + 3));
  }
   
  @Override
  protected final Void updateKeyAfterInsert(vehicle entity, long rowId) {
    // The insert's row id is discarded, and the entity's id field keeps the value that was bound.
    return null;
  }
  
  @Override
  public Void getKey(vehicle entity) {
    return null;
  }

  /** @inheritdoc */
  @Override    
  public boolean hasKey(vehicle entity) {
    // Always false, so greenDAO treats every vehicle as having no key.
    return false;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
}
