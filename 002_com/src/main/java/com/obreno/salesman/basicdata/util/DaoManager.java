/*
 * Holds the process-wide greenDAO state for the base-data database: a lazily created singleton
 * keeps one open helper, one DaoMaster and one DaoSession in static fields. init must run first,
 * because the helper is built from the stored context. getDaoSession then opens the database on
 * first use, and closeDataBase drops all three so the next call reopens it. init also points
 * InterceptUtils at a separate intercept database file.
 */
package com.obreno.salesman.basicdata.util;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talrelin.src.sqliteplus.InterceptUtils;
import com.obreno.salesman.basicdata.model.gen.DaoMaster;
import com.obreno.salesman.basicdata.model.gen.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {

    public static final String DB_NAME = "obreno-basic-data.db";
    public static final String INTERCEPT_DATABASE_NAME = "obreno-intercept.db";
    public static final String INTERCEPT_TAB_NAME = "INTERCEPT";

    private Context context;

    /**
     * volatile, so the double-checked locking in getInstance hands out a fully constructed
     * instance.
     */
    private static volatile DaoManager mDaoManager;

    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;

    private static HMROpenHelper mHelper;

    /**
     * Cached page size in bytes; 0 means it has not been read yet.
     */
    private long pageSize = 0;


    public static DaoManager getInstance() {
        if (null == mDaoManager) {
            synchronized (DaoManager.class) {
                if (null == mDaoManager) {
                    mDaoManager = new DaoManager();
                }
            }
        }
        return mDaoManager;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity; the
        // intercept database path is resolved through the context that was passed in.
        this.context = context.getApplicationContext();
        String ab = context.getDatabasePath(INTERCEPT_DATABASE_NAME).getAbsolutePath();
        InterceptUtils.getInstance().init(ab, INTERCEPT_TAB_NAME);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取DaoMaster
     *
     * @return DaoMaster
     */
    public DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            mHelper = new HMROpenHelper(context, DB_NAME);
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }

        return mDaoMaster;
    }

    private long getDatabasePageCount() {
        // Needs mHelper, which exists only after getDaoMaster or getDaoSession has opened the
        // database and before closeHelper runs.
        return DatabaseUtils.longForQuery(mHelper.getReadableDatabase(),
                "PRAGMA page_count;", null);
    }


    /**
     * 返回的是该数据库的容量大小(B)
     * bytes
     *
     * @return
     */
    public long getDatabaseSize() {
        if (pageSize == 0) {
            // Read once and reused. For example, a 4096-byte page and a page_count of 250 give
            // 4096 × 250 = 1,024,000 bytes.
            pageSize = mHelper.getReadableDatabase().getPageSize();
        }
        return pageSize * getDatabasePageCount();
    }

    /**
     * 获取DaoSession
     *
     * @return DaoSession
     */
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }

        return mDaoSession;
    }

    /**
     * 设置debug模式开启或关闭
     */
    public void setDebug(boolean flag) {
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        // closeDaoSession nulls the session and mDaoMaster is dropped, so the next getDaoSession
        // reopens the database and builds a new one.
        closeHelper();
        closeDaoSession();
        mDaoMaster = null;
    }

    public void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }


}
