/*
 * Builds one session's pair of DAOs from the master's config templates, each with its own identity
 * scope, and exposes them through getters. clear empties both scopes, so later loads produce new
 * objects instead of cached ones.
 */
package com.obreno.salesman.message.greendao.gen;

import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectionAddressScanCodoDaoConfig;
    private final DaoConfig collectionScanCodeDaoConfig;

    private final CollectionAddressScanCodoDao collectionAddressScanCodoDao;
    private final CollectionScanCodeDao collectionScanCodeDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope is not shared with other sessions.
        // daoConfigMap must contain this DAO class, or get returns null and clone throws.
        collectionAddressScanCodoDaoConfig = daoConfigMap.get(CollectionAddressScanCodoDao.class).clone();
        collectionAddressScanCodoDaoConfig.initIdentityScope(type);

        collectionScanCodeDaoConfig = daoConfigMap.get(CollectionScanCodeDao.class).clone();
        collectionScanCodeDaoConfig.initIdentityScope(type);

        collectionAddressScanCodoDao = new CollectionAddressScanCodoDao(collectionAddressScanCodoDaoConfig, this);
        collectionScanCodeDao = new CollectionScanCodeDao(collectionScanCodeDaoConfig, this);

        // Registering by entity class lets the base session route entity-level calls, such as
        // insert(entity), to the matching DAO.
        registerDao(CollectionAddressScanCodo.class, collectionAddressScanCodoDao);
        registerDao(CollectionScanCode.class, collectionScanCodeDao);
    }
    
    public void clear() {
        // Only the cached objects are dropped; the database rows are left untouched.
        collectionAddressScanCodoDaoConfig.clearIdentityScope();
        collectionScanCodeDaoConfig.clearIdentityScope();
    }

    public CollectionAddressScanCodoDao getCollectionAddressScanCodoDao() {
        return collectionAddressScanCodoDao;
    }

    public CollectionScanCodeDao getCollectionScanCodeDao() {
        return collectionScanCodeDao;
    }

}
