package com.obreno.salesman.questionregister;

import android.content.Context;

import com.obreno.salesman.questionregister.greendao.gen.DaoMaster;
import com.obreno.salesman.questionregister.greendao.gen.DaoSession;

/**
 * Process-wide holder of the question module's database (problem scans, retention scans and their
 * images). init keeps the application context; the database opens on the first getDaoSession.
 */
public class DaoManager {

    public static final String DB_NAME = "obreno-question.db";

    private static volatile DaoManager mDaoManager;

    private Context context;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (mDaoManager == null) {
            synchronized (DaoManager.class) {
                if (mDaoManager == null) {
                    mDaoManager = new DaoManager();
                }
            }
        }
        return mDaoManager;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb());
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }
}
