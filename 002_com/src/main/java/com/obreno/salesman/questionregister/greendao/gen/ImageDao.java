/*
 * Maps Image objects to rows of the IMAGE table through greenDAO's AbstractDao, keyed by a Long
 * held in the _id column. Four things follow the same column sequence: the Properties ordinals,
 * the CREATE TABLE column order, the bind positions in bindValues (ordinal plus one) and the
 * cursor offsets in readEntity. A column added or moved must therefore change in all four places.
 * Two lazily built, cached queries return the images whose LIST_ID equals a given string. Booleans
 * are stored as INTEGER 1 or 0.
 */
package com.obreno.salesman.questionregister.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.questionregister.greendao.bean.Image;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "IMAGE".
*/
public class ImageDao extends AbstractDao<Image, Long> {

    public static final String TABLENAME = "IMAGE";

    /**
     * Starts null; _queryProblemScanCode_ImageList builds it once under the DAO's lock on its
     * first call and reuses it afterwards.
     */
    private Query<Image> problemScanCode_ImageListQuery;
    /**
     * Cached the same way, for _queryRetentionScanBillCode_ImageList; it has the same condition as
     * the query above but lives in its own field.
     */
    private Query<Image> retentionScanBillCode_ImageListQuery;

    /**
     * Properties of entity Image.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which equals the column's position
         * in the table and its cursor offset in readEntity; only Id is marked as primary key.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property HasUpload = new org.greenrobot.greendao.Property(1, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property LocalPath = new org.greenrobot.greendao.Property(3, String.class, "localPath", false, "LOCAL_PATH");
        public final static org.greenrobot.greendao.Property ServerPath = new org.greenrobot.greendao.Property(4, String.class, "serverPath", false, "SERVER_PATH");
        public final static org.greenrobot.greendao.Property ListId = new org.greenrobot.greendao.Property(5, String.class, "listId", false, "LIST_ID");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property Document = new org.greenrobot.greendao.Property(7, String.class, "document", false, "DOCUMENT");
        public final static org.greenrobot.greendao.Property ModuleName = new org.greenrobot.greendao.Property(8, String.class, "moduleName", false, "MODULE_NAME");
        public final static org.greenrobot.greendao.Property AllowDelete = new org.greenrobot.greendao.Property(9, boolean.class, "allowDelete", false, "ALLOW_DELETE");
    }


    public ImageDao(DaoConfig config) {
        super(config);
    }
    
    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids that are not reused after rows
        // are deleted; an entity inserted with a null id gets its id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 1: hasUpload
                "\"NAME\" TEXT," + // 2: name
                "\"LOCAL_PATH\" TEXT," + // 3: localPath
                "\"SERVER_PATH\" TEXT," + // 4: serverPath
                "\"LIST_ID\" TEXT," + // 5: listId
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"DOCUMENT\" TEXT," + // 7: document
                "\"MODULE_NAME\" TEXT," + // 8: moduleName
                "\"ALLOW_DELETE\" INTEGER NOT NULL );"); // 9: allowDelete
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Image entity) {
        // The statement is reused between entities, so clearing first makes each column skipped
        // below for a null value bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based and one above the ordinal: id with ordinal 0 goes to
            // position 1, and listId with ordinal 5 goes to position 6.
            stmt.bindLong(1, id);
        }
        // true binds as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(2, entity.getHasUpload() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        String serverPath = entity.getServerPath();
        if (serverPath != null) {
            stmt.bindString(5, serverPath);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(6, listId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String document = entity.getDocument();
        if (document != null) {
            stmt.bindString(8, document);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(9, moduleName);
        }
        stmt.bindLong(10, entity.getAllowDelete() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Image entity) {
        // Same bindings as the DatabaseStatement overload above, for Android's SQLiteStatement;
        // the two overloads must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHasUpload() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        String serverPath = entity.getServerPath();
        if (serverPath != null) {
            stmt.bindString(5, serverPath);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(6, listId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String document = entity.getDocument();
        if (document != null) {
            stmt.bindString(8, document);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(9, moduleName);
        }
        stmt.bindLong(10, entity.getAllowDelete() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 3 the key is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull, so SQL NULL becomes Java null; the two boolean
        // columns use getShort(...) != 0, so 1 gives true and 0 gives false.
        Image entity = new Image( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // hasUpload
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serverPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // listId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // document
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // moduleName
            cursor.getShort(offset + 9) != 0 // allowDelete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Image entity, int offset) {
        // Refills an existing instance through its setters, using the same column-to-field mapping
        // as the constructor path above, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHasUpload(cursor.getShort(offset + 1) != 0);
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServerPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setListId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDocument(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModuleName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAllowDelete(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Image entity, long rowId) {
        // The rowid SQLite returns is the _id value, because an INTEGER PRIMARY KEY column stands
        // for the rowid; writing it back gives the inserted entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Image entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Image entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; Image has setters such as setId, which updateKeyAfterInsert uses to change
        // an instance after it has been created.
        return true;
    }
    
    /** Internal query to resolve the "imageList" to-many relationship of ProblemScanCode. */
    public List<Image> _queryProblemScanCode_ImageList(String listId) {
        // The lock only guards building the shared query once; running it happens outside the
        // lock.
        synchronized (this) {
            if (problemScanCode_ImageListQuery == null) {
                QueryBuilder<Image> queryBuilder = queryBuilder();
                // eq(null) only creates the single LIST_ID = ? placeholder; the real value is set
                // on each call at parameter index 0.
                queryBuilder.where(Properties.ListId.eq(null));
                problemScanCode_ImageListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the cached query, so setting the
        // parameter does not disturb a call running on another thread.
        Query<Image> query = problemScanCode_ImageListQuery.forCurrentThread();
        // A null listId makes the condition LIST_ID = NULL, which SQL never treats as true, so the
        // result is an empty list.
        query.setParameter(0, listId);
        return query.list();
    }

    /** Internal query to resolve the "imageList" to-many relationship of RetentionScanBillCode. */
    public List<Image> _queryRetentionScanBillCode_ImageList(String listId) {
        // Built and run exactly like the ProblemScanCode query above, but cached in its own field.
        synchronized (this) {
            if (retentionScanBillCode_ImageListQuery == null) {
                QueryBuilder<Image> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ListId.eq(null));
                retentionScanBillCode_ImageListQuery = queryBuilder.build();
            }
        }
        Query<Image> query = retentionScanBillCode_ImageListQuery.forCurrentThread();
        query.setParameter(0, listId);
        return query.list();
    }

}
