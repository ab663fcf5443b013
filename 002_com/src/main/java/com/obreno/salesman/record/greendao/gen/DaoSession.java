package com.obreno.salesman.record.greendao.gen;

import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the record module's database: gives the delete-history DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig deleteRecordBeanDaoConfig;

    private final DeleteRecordBeanDao deleteRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        deleteRecordBeanDaoConfig = daoConfigMap.get(DeleteRecordBeanDao.class).clone();
        deleteRecordBeanDaoConfig.initIdentityScope(type);

        deleteRecordBeanDao = new DeleteRecordBeanDao(deleteRecordBeanDaoConfig, this);

        registerDao(DeleteRecordBean.class, deleteRecordBeanDao);
    }

    public DeleteRecordBeanDao getDeleteRecordBeanDao() {
        return deleteRecordBeanDao;
    }
}
