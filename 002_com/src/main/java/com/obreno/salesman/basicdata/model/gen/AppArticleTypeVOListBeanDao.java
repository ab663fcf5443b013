package com.obreno.salesman.basicdata.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obreno.salesman.basicdata.model.AppArticleTypeVOListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the APP_ARTICLE_TYPE_VOLIST_BEAN table: the article types of the base sets. No key column.
 */
public class AppArticleTypeVOListBeanDao extends AbstractDao<AppArticleTypeVOListBean, Void> {

    public static final String TABLENAME = "APP_ARTICLE_TYPE_VOLIST_BEAN";

    /**
     * Properties of entity AppArticleTypeVOListBean. The ordinal of each is its column position in createTable,
     * its offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", false, "ID");
        public static final Property Positon = new Property(1, int.class, "positon", false, "POSITON");
        public static final Property ArticleTypeCode = new Property(2, String.class, "articleTypeCode", false, "ARTICLE_TYPE_CODE");
        public static final Property ArticleTypeName = new Property(3, String.class, "articleTypeName", false, "ARTICLE_TYPE_NAME");
        public static final Property Remark = new Property(4, String.class, "remark", false, "REMARK");
    }

    public AppArticleTypeVOListBeanDao(DaoConfig config) {
        super(config);
    }

    public AppArticleTypeVOListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_ARTICLE_TYPE_VOLIST_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"POSITON\" INTEGER NOT NULL ," + // 1: positon
                "\"ARTICLE_TYPE_CODE\" TEXT," + // 2: articleTypeCode
                "\"ARTICLE_TYPE_NAME\" TEXT," + // 3: articleTypeName
                "\"REMARK\" TEXT);"); // 4: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_ARTICLE_TYPE_VOLIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppArticleTypeVOListBean entity) {
        // Null fields are left unbound, so the bindings of the previous entity are cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPositon());

        String articleTypeCode = entity.getArticleTypeCode();
        if (articleTypeCode != null) {
            stmt.bindString(3, articleTypeCode);
        }

        String articleTypeName = entity.getArticleTypeName();
        if (articleTypeName != null) {
            stmt.bindString(4, articleTypeName);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppArticleTypeVOListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPositon());

        String articleTypeCode = entity.getArticleTypeCode();
        if (articleTypeCode != null) {
            stmt.bindString(3, articleTypeCode);
        }

        String articleTypeName = entity.getArticleTypeName();
        if (articleTypeName != null) {
            stmt.bindString(4, articleTypeName);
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
    public AppArticleTypeVOListBean readEntity(Cursor cursor, int offset) {
        AppArticleTypeVOListBean entity = new AppArticleTypeVOListBean( //
                cursor.getInt(offset + 0), // id
                cursor.getInt(offset + 1), // positon
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleTypeCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // articleTypeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppArticleTypeVOListBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setPositon(cursor.getInt(offset + 1));
        entity.setArticleTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArticleTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(AppArticleTypeVOListBean entity, long rowId) {
        // The entity has no field to receive the row id.
        return null;
    }

    @Override
    public Void getKey(AppArticleTypeVOListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AppArticleTypeVOListBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
