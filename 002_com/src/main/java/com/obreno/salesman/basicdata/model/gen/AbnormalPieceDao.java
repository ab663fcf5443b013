package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.AbnormalPiece;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the ABNORMAL_PIECE table: the problem and retention piece types. The table has no key;
 * it is replaced as a whole on each download.
 */
public class AbnormalPieceDao extends AbstractDao<AbnormalPiece, Void> {

    public static final String TABLENAME = "ABNORMAL_PIECE";

    /**
     * Properties of entity AbnormalPiece. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property OperatorType = new Property(0, int.class, "operatorType", false, "OPERATOR_TYPE");
        public static final Property Code = new Property(1, String.class, "code", false, "CODE");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property Id = new Property(3, int.class, "id", false, "ID");
        public static final Property ParentId = new Property(4, String.class, "parentId", false, "PARENT_ID");
        public static final Property LevelType = new Property(5, int.class, "levelType", false, "LEVEL_TYPE");
        public static final Property OpType = new Property(6, String.class, "opType", false, "OP_TYPE");
    }

    public AbnormalPieceDao(DaoConfig config) {
        super(config);
    }

    public AbnormalPieceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ABNORMAL_PIECE\" (" + //
                "\"OPERATOR_TYPE\" INTEGER NOT NULL ," + // 0: operatorType
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"ID\" INTEGER NOT NULL ," + // 3: id
                "\"PARENT_ID\" TEXT," + // 4: parentId
                "\"LEVEL_TYPE\" INTEGER NOT NULL ," + // 5: levelType
                "\"OP_TYPE\" TEXT);"); // 6: opType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ABNORMAL_PIECE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AbnormalPiece entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOperatorType());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getId());

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(5, parentId);
        }
        stmt.bindLong(6, entity.getLevelType());

        String opType = entity.getOpType();
        if (opType != null) {
            stmt.bindString(7, opType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AbnormalPiece entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOperatorType());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getId());

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(5, parentId);
        }
        stmt.bindLong(6, entity.getLevelType());

        String opType = entity.getOpType();
        if (opType != null) {
            stmt.bindString(7, opType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column.
        return null;
    }

    @Override
    public AbnormalPiece readEntity(Cursor cursor, int offset) {
        AbnormalPiece entity = new AbnormalPiece( //
                cursor.getInt(offset + 0), // operatorType
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getInt(offset + 3), // id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentId
                cursor.getInt(offset + 5), // levelType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // opType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AbnormalPiece entity, int offset) {
        entity.setOperatorType(cursor.getInt(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId(cursor.getInt(offset + 3));
        entity.setParentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevelType(cursor.getInt(offset + 5));
        entity.setOpType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Void updateKeyAfterInsert(AbnormalPiece entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(AbnormalPiece entity) {
        return null;
    }

    @Override
    public boolean hasKey(AbnormalPiece entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
