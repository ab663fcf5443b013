/*
 * Wraps the shared greenDAO session from DaoManager for the base-data tables. It keeps one
 * BASICS_VERSION row per table name that records the synced version. It also offers generic list,
 * raw-query, delete-all and batch-insert calls for any entity class. Every method fetches the
 * session through the singleton, so all instances work on one database and one session.
 */
package com.obreno.salesman.basicdata.util;

import android.content.Context;

import com.obreno.salesman.basicdata.model.BasicsVersion;
import com.obreno.salesman.basicdata.model.gen.BasicsVersionDao;
import com.obreno.salesman.basicdata.model.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BasicsDataDaoUtil {
    private DaoManager manager = null;

    /**
     * Each construction re-runs DaoManager.init, which stores the context the database is later
     * opened with.
     */
    public BasicsDataDaoUtil(Context context) {
        manager = DaoManager.getInstance();
        manager.init(context);
    }

    public void insertOrUpdateVersion(String tableName, String version) {
        QueryBuilder<BasicsVersion> builder = manager.getDaoSession().queryBuilder(BasicsVersion.class);
        builder.where(BasicsVersionDao.Properties.TableName.eq(tableName));
        // unique() returns null when no row has this table name, and greenDAO throws if more than
        // one row matches.
        BasicsVersion basicsVersion = builder.unique();
        BasicsVersion basicsVersion1 = new BasicsVersion();
        basicsVersion1.setTableName(tableName);
        basicsVersion1.setVersion(version);
        if (basicsVersion != null) {
            // Reusing the stored key makes insertOrReplace overwrite that row instead of adding a
            // second row for the same table.
            basicsVersion1.setVid(basicsVersion.getVid());
            manager.getDaoSession().insertOrReplace(basicsVersion1);
        } else {
            manager.getDaoSession().insert(basicsVersion1);
        }
    }


    /**
     * 根据表名删除基础版本记录
     *
     * @param tableName
     */
    public void deleteBasicVersion(List<String> tableName) {
        // Already loaded BasicsVersion objects stay in the session cache; only the database rows
        // are removed.
        manager.getDaoSession().queryBuilder(BasicsVersion.class)
                .where(BasicsVersionDao.Properties.TableName.in(tableName))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public List<BasicsVersion> queryAllVersion() {
        return manager.getDaoSession().queryBuilder(BasicsVersion.class).list();
    }

    public DaoSession getDaoSession() {
        return manager.getDaoSession();
    }

    /**
     * Returns 0 when the table has no version row, as for abnormalPiece after the upgrade step
     * that deletes it. A stored version that is not a whole number makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getLocalVersion(String TABLE_NAME) {
        QueryBuilder<BasicsVersion> builder = manager.getDaoSession().queryBuilder(BasicsVersion.class);
        builder.where(BasicsVersionDao.Properties.TableName.eq(TABLE_NAME));
        BasicsVersion basicsVersion = builder.unique();
        if (basicsVersion == null) {
            return 0;
        } else {
            return Integer.parseInt(basicsVersion.getVersion());
        }
    }

    public <T> List<T> getBasicsDataList(Class<T> clazz) {
        List<T> list = manager.getDaoSession().queryBuilder(clazz).list();
        return list;
    }


    public <T> List<T> getBasicsDataList(Class<T> clazz, String where, String... values) {
        // A null clause becomes an always-true condition, so the raw query returns every row of
        // the entity's table.
        if (where == null) {
            where = "where 1=1";
        }

        List<T> list = manager.getDaoSession().queryRaw(clazz, where, values);
        return list;
    }

    public void deleteBasicsData(Class clazz) {
        manager.getDaoSession().deleteAll(clazz);
    }

    public void insertBasiceData(Object entity) {
        manager.getDaoSession().insert(entity);
    }


    /**
     * All rows go in one transaction. A row whose key already exists is replaced rather than
     * duplicated.
     */
    public <T> void insertMultBasicsData(final List<T> datas) {
        manager.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (T data : datas) {
                    manager.getDaoSession().insertOrReplace(data);
                }
            }
        });
    }
}
