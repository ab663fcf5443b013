/*
 * Gives one unit of database work access to the three DAOs. Each DAO config from the master map is
 * cloned so that every session keeps its own identity scope of the chosen type. One DAO is built
 * per entity and registered under its entity class for the generic session operations. `clear`
 * empties those identity caches without touching the database.
 */
package com.obreno.salesman.questionregister.greendao.gen;

import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig imageDaoConfig;
    private final DaoConfig problemScanCodeDaoConfig;
    private final DaoConfig retentionScanBillCodeDaoConfig;

    private final ImageDao imageDao;
    private final ProblemScanCodeDao problemScanCodeDao;
    private final RetentionScanBillCodeDao retentionScanBillCodeDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps identity scopes separate between sessions made from the same `DaoMaster`.
        // The scope is initialised on the clone only.
        imageDaoConfig = daoConfigMap.get(ImageDao.class).clone();
        imageDaoConfig.initIdentityScope(type);

        problemScanCodeDaoConfig = daoConfigMap.get(ProblemScanCodeDao.class).clone();
        problemScanCodeDaoConfig.initIdentityScope(type);

        retentionScanBillCodeDaoConfig = daoConfigMap.get(RetentionScanBillCodeDao.class).clone();
        retentionScanBillCodeDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs are ready, and receive this session so loaded
        // entities can be attached to it.
        imageDao = new ImageDao(imageDaoConfig, this);
        problemScanCodeDao = new ProblemScanCodeDao(problemScanCodeDaoConfig, this);
        retentionScanBillCodeDao = new RetentionScanBillCodeDao(retentionScanBillCodeDaoConfig, this);

        registerDao(Image.class, imageDao);
        registerDao(ProblemScanCode.class, problemScanCodeDao);
        registerDao(RetentionScanBillCode.class, retentionScanBillCodeDao);
    }
    
    /**
     * Drops only the in-memory entity caches. Entities fetched afterwards are new objects, even
     * for rows loaded before.
     */
    public void clear() {
        imageDaoConfig.clearIdentityScope();
        problemScanCodeDaoConfig.clearIdentityScope();
        retentionScanBillCodeDaoConfig.clearIdentityScope();
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

    public ProblemScanCodeDao getProblemScanCodeDao() {
        return problemScanCodeDao;
    }

    public RetentionScanBillCodeDao getRetentionScanBillCodeDao() {
        return retentionScanBillCodeDao;
    }

}
