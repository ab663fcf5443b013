package com.obreno.salesman.message;

import android.content.Context;

import com.obreno.salesman.message.greendao.gen.DaoMaster;
import com.obreno.salesman.message.greendao.gen.DaoSession;

/**
 * Process-wide holder of the message module's database (collection scans and agent-point
 * addresses). init keeps the application context; the database opens on the first
 * getDaoSession, through HMROpenHelper so that older schemas are migrated.
 */
public class DaoManager {

    public static final String DB_NAME = "obreno-message.db";

    private static volatile DaoManager mDaoManager;

    private Context context;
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

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster daoMaster = new DaoMaster(new HMROpenHelper(context, DB_NAME).getWritableDb());
            mDaoSession = daoMaster.newSession();
        }
        return mDaoSession;
    }
}
