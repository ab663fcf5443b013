package com.obreno.salesman.message.greendao.gen;

import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;

import java.util.Map;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c.d_2;
import org.greenrobot.a.c_2;
import org.greenrobot.a.d.a;

/**
 * Holds one DAO per entity class, each built on its own config obtained from the master's map.
 */
public class DaoSession extends c_2 {

    private final a collectionAddressScanCodoDaoConfig;
    private final a collectionScanCodeDaoConfig;

    private final CollectionAddressScanCodoDao collectionAddressScanCodoDao;
    private final CollectionScanCodeDao collectionScanCodeDao;

    public DaoSession(org.greenrobot.a.b.a db, d_2 type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // get returns null for a class that DaoMaster did not register, and calling mT() on that
        // null throws NullPointerException.
        collectionAddressScanCodoDaoConfig = daoConfigMap.get(CollectionAddressScanCodoDao.class).mT();
        collectionAddressScanCodoDaoConfig.a(type);

        collectionScanCodeDaoConfig = daoConfigMap.get(CollectionScanCodeDao.class).mT();
        collectionScanCodeDaoConfig.a(type);

        collectionAddressScanCodoDao = new CollectionAddressScanCodoDao(collectionAddressScanCodoDaoConfig, this);
        collectionScanCodeDao = new CollectionScanCodeDao(collectionScanCodeDaoConfig, this);

        // Adding a DAO needs a config field, a DAO field, a registerDao call here and a line in
        // clear().
        registerDao(CollectionAddressScanCodo.class, collectionAddressScanCodoDao);
        registerDao(CollectionScanCode.class, collectionScanCodeDao);
    }
    
    public void clear() {
        // This acts only on the two configs held by this session.
        collectionAddressScanCodoDaoConfig.mV();
        collectionScanCodeDaoConfig.mV();
    }

    public CollectionAddressScanCodoDao getCollectionAddressScanCodoDao() {
        return collectionAddressScanCodoDao;
    }

    public CollectionScanCodeDao getCollectionScanCodeDao() {
        return collectionScanCodeDao;
    }

}
