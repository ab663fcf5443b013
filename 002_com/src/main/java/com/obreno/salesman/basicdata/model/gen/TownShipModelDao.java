/*
 * Maps TownShipModel entities to the TOWN_SHIP_MODEL SQLite table for greenDAO: a generated id
 * followed by six nullable text columns. The Properties ordinals, the CREATE TABLE column order,
 * the bind positions and the cursor offsets all follow that one column order. Writes go through
 * bindValues and reads through readEntity. When an entity with a null id is inserted, SQLite
 * assigns the key and updateKeyAfterInsert copies it back into the entity. createTable and
 * dropTable are static, so they can run without a DAO instance.
 */
package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.TownShipModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class TownShipModelDao extends AbstractDao<TownShipModel, Long> {

    /**
     * Must match the quoted table name inside createTable and dropTable; renaming one without the
     * others sends the SQL to a different table.
     */
    public static final String TABLENAME = "TOWN_SHIP_MODEL";

    /**
     * Properties of entity TownShipModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
  public static class Properties {
    /**
     * Ordinal 0 corresponds to bind index 1 and cursor offset+0. The true flag marks this as the
     * primary key, stored in the column "_id".
     */
    public static final Property Id = new Property(0, Long.class, "id", true, ("_id" ));
    public static final Property NetworkId = new Property(1, String.class, "networkId", false, ("NETWORK_ID" ));
    public static final Property ExtraTimeType = new Property(2, String.class, "extraTimeType", false, ("EXTRA_TIME_TYPE" ));
    public static final Property ExtraTime = new Property(3, String.class, "extraTime", false, ("EXTRA_TIME" ));
    public static final Property TownshipId = new Property(4, String.class, "townshipId", false, ("TOWNSHIP_ID" ));
    public static final Property SpecialAddress = new Property(5, String.class, "specialAddress", false, ("SPECIAL_ADDRESS" ));
    public static final Property TownshipDesc = new Property(6, String.class, "townshipDesc", false, ("TOWNSHIP_DESC" ));
  }


  public TownShipModelDao(DaoConfig config) {
    super(config);
  }
  
  public TownShipModelDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }


  /** Creates the underlying database table. */
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it again
    // on an existing table does nothing instead of failing.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite hand out increasing ids and not reuse
    // ids of deleted rows. The other columns are nullable TEXT, which matches the null checks in
    // bindValues.
    db.execSQL("CREATE TABLE " + constraint + ("\"TOWN_SHIP_MODEL\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"NETWORK_ID\" TEXT," + // 1: networkId
        "\"EXTRA_TIME_TYPE\" TEXT," + // 2: extraTimeType
        "\"EXTRA_TIME\" TEXT," + // 3: extraTime
        "\"TOWNSHIP_ID\" TEXT," + // 4: townshipId
        "\"SPECIAL_ADDRESS\" TEXT," + // 5: specialAddress
        "\"TOWNSHIP_DESC\" TEXT);")); // 6: townshipDesc
  }

  /** Drops the underlying database table. */
  public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + ("\"TOWN_SHIP_MODEL\"");
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, TownShipModel entity) {
    // Clearing first resets every parameter to NULL, so a null field in this entity is stored as
    // NULL instead of keeping a value bound for an earlier entity on the reused statement.
    stmt.clearBindings();
 
    Long id = entity.getId();
    // Bind index is the Property ordinal plus one; for example networkId has ordinal 1 and is
    // bound at 2. A null id leaves parameter 1 NULL, so SQLite generates the key on insert.
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    String networkId = entity.getNetworkId();
    if (networkId != null) {
      stmt.bindString(2, networkId);
    }
 
    String extraTimeType = entity.getExtraTimeType();
    if (extraTimeType != null) {
      stmt.bindString(3, extraTimeType);
    }
 
    String extraTime = entity.getExtraTime();
    if (extraTime != null) {
      stmt.bindString(4, extraTime);
    }
 
    String townshipId = entity.getTownshipId();
    if (townshipId != null) {
      stmt.bindString(5, townshipId);
    }
 
    String specialAddress = entity.getSpecialAddress();
    if (specialAddress != null) {
      stmt.bindString(6, specialAddress);
    }
 
    String townshipDesc = entity.getTownshipDesc();
    if (townshipDesc != null) {
      stmt.bindString(7, townshipDesc);
    }
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, TownShipModel entity) {
    // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; both
    // must keep the same order and indexes.
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    String networkId = entity.getNetworkId();
    if (networkId != null) {
      stmt.bindString(2, networkId);
    }
 
    String extraTimeType = entity.getExtraTimeType();
    if (extraTimeType != null) {
      stmt.bindString(3, extraTimeType);
    }
 
    String extraTime = entity.getExtraTime();
    if (extraTime != null) {
      stmt.bindString(4, extraTime);
    }
 
    String townshipId = entity.getTownshipId();
    if (townshipId != null) {
      stmt.bindString(5, townshipId);
    }
 
    String specialAddress = entity.getSpecialAddress();
    if (specialAddress != null) {
      stmt.bindString(6, specialAddress);
    }
 
    String townshipDesc = entity.getTownshipDesc();
    if (townshipDesc != null) {
      stmt.bindString(7, townshipDesc);
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // The key is the first column of the row at the given offset, and a NULL column yields a null
    // key.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public TownShipModel readEntity(Cursor cursor, int offset) {
    // Constructor arguments follow column order, and each isNull check maps SQL NULL to Java null.
    TownShipModel entity = new TownShipModel( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // networkId
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // extraTimeType
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // extraTime
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // townshipId
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // specialAddress
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // townshipDesc
    );
    return entity;
  }
   
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, TownShipModel entity, int offset) {
    // Overwrites every field of an existing entity in place, using the same offsets as the
    // constructing overload.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setNetworkId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setExtraTimeType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setExtraTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setTownshipId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setSpecialAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setTownshipDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
  }
   
  @Override
  protected final Long updateKeyAfterInsert(TownShipModel entity, long rowId) {
    // The row id from the insert becomes the entity's id, so later updates or deletes by key reach
    // the same row. For example, the first insert into an empty table gives rowId 1, and getId()
    // then returns 1.
    entity.setId(rowId);
    return rowId;
  }
  
  @Override
  public Long getKey(TownShipModel entity) {
    // A null entity yields a null key rather than an exception.
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /** @inheritdoc */
  @Override    
  public boolean hasKey(TownShipModel entity) {
    // True only once an id is present, either set by the caller or written by
    // updateKeyAfterInsert.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    // Returning true lets greenDAO run update operations for this entity type.
    return true;
  }
  
}
