/*
 * Builds one database session that owns a data-access object for each of nineteen entity types.
 * Callers reach those objects through the getters, or through the base session's generic methods,
 * which look them up by entity class. The constructor runs in a fixed order: it copies each
 * table's configuration out of the supplied map and gives the copy the requested identity scope,
 * then builds every data-access object around its copy and this session, and finally registers
 * each object under its entity class. The configuration copies are the state shared between the
 * session and its data-access objects, and clear() acts on all of them at once.
 */
package com.obreno.salesman.basicdata.model.gen;

import com.obreno.salesman.basicdata.model.AbnormalPiece;
import com.obreno.salesman.basicdata.model.AppArticleTypeVOListBean;
import com.obreno.salesman.basicdata.model.AppMaterialVOListBean;
import com.obreno.salesman.basicdata.model.AppPayTypeVOListBean;
import com.obreno.salesman.basicdata.model.AppPaymentMannerVOListBean;
import com.obreno.salesman.basicdata.model.AppProductTypeVOListBean;
import com.obreno.salesman.basicdata.model.AppSignTypeVOListBean;
import com.obreno.salesman.basicdata.model.AppTransportMannerVOListBean;
import com.obreno.salesman.basicdata.model.Area;
import com.obreno.salesman.basicdata.model.AreaSend;
import com.obreno.salesman.basicdata.model.ArrearsNetworkBean;
import com.obreno.salesman.basicdata.model.BasicsVersion;
import com.obreno.salesman.basicdata.model.Customer;
import com.obreno.salesman.basicdata.model.InterceptBean;
import com.obreno.salesman.basicdata.model.InterceptUploadBean;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.basicdata.model.TownShipModel;
import com.obreno.salesman.basicdata.model.vehicle;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, which keeps the class-to-object registrations made in the
 * constructor and uses them for its generic entity operations.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per table, each a private clone made in the constructor. The matching
     * data-access object works from this same instance, so clearing its identity scope here
     * affects the entities that object hands out.
     */
    private final DaoConfig abnormalPieceDaoConfig;
    private final DaoConfig appArticleTypeVOListBeanDaoConfig;
    private final DaoConfig appMaterialVOListBeanDaoConfig;
    private final DaoConfig appPaymentMannerVOListBeanDaoConfig;
    private final DaoConfig appPayTypeVOListBeanDaoConfig;
    private final DaoConfig appProductTypeVOListBeanDaoConfig;
    private final DaoConfig appSignTypeVOListBeanDaoConfig;
    private final DaoConfig appTransportMannerVOListBeanDaoConfig;
    private final DaoConfig areaDaoConfig;
    private final DaoConfig areaSendDaoConfig;
    private final DaoConfig arrearsNetworkBeanDaoConfig;
    private final DaoConfig basicsVersionDaoConfig;
    private final DaoConfig customerDaoConfig;
    private final DaoConfig interceptBeanDaoConfig;
    private final DaoConfig interceptUploadBeanDaoConfig;
    private final DaoConfig networkBeanDaoConfig;
    private final DaoConfig staffDaoConfig;
    private final DaoConfig townShipModelDaoConfig;
    private final DaoConfig vehicleDaoConfig;

    /**
     * Each object is created once per session and is final, so every getter below returns the same
     * instance for the life of the session.
     */
    private final AbnormalPieceDao abnormalPieceDao;
    private final AppArticleTypeVOListBeanDao appArticleTypeVOListBeanDao;
    private final AppMaterialVOListBeanDao appMaterialVOListBeanDao;
    private final AppPaymentMannerVOListBeanDao appPaymentMannerVOListBeanDao;
    private final AppPayTypeVOListBeanDao appPayTypeVOListBeanDao;
    private final AppProductTypeVOListBeanDao appProductTypeVOListBeanDao;
    private final AppSignTypeVOListBeanDao appSignTypeVOListBeanDao;
    private final AppTransportMannerVOListBeanDao appTransportMannerVOListBeanDao;
    private final AreaDao areaDao;
    private final AreaSendDao areaSendDao;
    private final ArrearsNetworkBeanDao arrearsNetworkBeanDao;
    private final BasicsVersionDao basicsVersionDao;
    private final CustomerDao customerDao;
    private final InterceptBeanDao interceptBeanDao;
    private final InterceptUploadBeanDao interceptUploadBeanDao;
    private final NetworkBeanDao networkBeanDao;
    private final StaffDao staffDao;
    private final TownShipModelDao townShipModelDao;
    private final vehicleDao vehicleDao;

    /**
     * daoConfigMap must hold an entry for each of the nineteen data-access classes. A missing key
     * makes get return null, and the clone on that entry then throws NullPointerException before
     * the session is built. identityScopeType is applied to every table alike, so all nineteen
     * either cache loaded entities per session or none do.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Hands the database to the base session, which keeps it for the session's own operations
        // such as transactions.
        super(db);

        // Cloning leaves the map's entry untouched, so the identity scope set up on the next line
        // belongs to this session alone. Two sessions built from the same map therefore never
        // share cached entities.
        abnormalPieceDaoConfig = daoConfigMap.get(AbnormalPieceDao.class).clone();
        abnormalPieceDaoConfig.initIdentityScope(identityScopeType);

        appArticleTypeVOListBeanDaoConfig = daoConfigMap.get(AppArticleTypeVOListBeanDao.class).clone();
        appArticleTypeVOListBeanDaoConfig.initIdentityScope(identityScopeType);

        appMaterialVOListBeanDaoConfig = daoConfigMap.get(AppMaterialVOListBeanDao.class).clone();
        appMaterialVOListBeanDaoConfig.initIdentityScope(identityScopeType);

        appPaymentMannerVOListBeanDaoConfig = daoConfigMap.get(AppPaymentMannerVOListBeanDao.class).clone();
        appPaymentMannerVOListBeanDaoConfig.initIdentityScope(identityScopeType);

        appPayTypeVOListBeanDaoConfig = daoConfigMap.get(AppPayTypeVOListBeanDao.class).clone();
        appPayTypeVOListBeanDaoConfig.initIdentityScope(identityScopeType);

        appProductTypeVOListBeanDaoConfig = daoConfigMap.get(AppProductTypeVOListBeanDao.class).clone();
        appProductTypeVOListBeanDaoConfig.initIdentityScope(identityScopeType);

        appSignTypeVOListBeanDaoConfig = daoConfigMap.get(AppSignTypeVOListBeanDao.class).clone();
        appSignTypeVOListBeanDaoConfig.initIdentityScope(identityScopeType);

        appTransportMannerVOListBeanDaoConfig = daoConfigMap.get(AppTransportMannerVOListBeanDao.class).clone();
        appTransportMannerVOListBeanDaoConfig.initIdentityScope(identityScopeType);

        // Every table repeats the same two steps, clone then initIdentityScope; a new table needs
        // both, or its object would share or lack a scope.
        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(identityScopeType);

        areaSendDaoConfig = daoConfigMap.get(AreaSendDao.class).clone();
        areaSendDaoConfig.initIdentityScope(identityScopeType);

        arrearsNetworkBeanDaoConfig = daoConfigMap.get(ArrearsNetworkBeanDao.class).clone();
        arrearsNetworkBeanDaoConfig.initIdentityScope(identityScopeType);

        basicsVersionDaoConfig = daoConfigMap.get(BasicsVersionDao.class).clone();
        basicsVersionDaoConfig.initIdentityScope(identityScopeType);

        customerDaoConfig = daoConfigMap.get(CustomerDao.class).clone();
        customerDaoConfig.initIdentityScope(identityScopeType);

        interceptBeanDaoConfig = daoConfigMap.get(InterceptBeanDao.class).clone();
        interceptBeanDaoConfig.initIdentityScope(identityScopeType);

        interceptUploadBeanDaoConfig = daoConfigMap.get(InterceptUploadBeanDao.class).clone();
        interceptUploadBeanDaoConfig.initIdentityScope(identityScopeType);

        networkBeanDaoConfig = daoConfigMap.get(NetworkBeanDao.class).clone();
        networkBeanDaoConfig.initIdentityScope(identityScopeType);

        staffDaoConfig = daoConfigMap.get(StaffDao.class).clone();
        staffDaoConfig.initIdentityScope(identityScopeType);

        townShipModelDaoConfig = daoConfigMap.get(TownShipModelDao.class).clone();
        townShipModelDaoConfig.initIdentityScope(identityScopeType);

        vehicleDaoConfig = daoConfigMap.get(vehicleDao.class).clone();
        vehicleDaoConfig.initIdentityScope(identityScopeType);

        // Configurations must all be ready before this point, since each data-access object is
        // built around its cloned config. Passing this links each object back to the session that
        // owns it.
        abnormalPieceDao = new AbnormalPieceDao(abnormalPieceDaoConfig, this);
        appArticleTypeVOListBeanDao = new AppArticleTypeVOListBeanDao(appArticleTypeVOListBeanDaoConfig, this);
        appMaterialVOListBeanDao = new AppMaterialVOListBeanDao(appMaterialVOListBeanDaoConfig, this);
        appPaymentMannerVOListBeanDao = new AppPaymentMannerVOListBeanDao(appPaymentMannerVOListBeanDaoConfig, this);
        appPayTypeVOListBeanDao = new AppPayTypeVOListBeanDao(appPayTypeVOListBeanDaoConfig, this);
        appProductTypeVOListBeanDao = new AppProductTypeVOListBeanDao(appProductTypeVOListBeanDaoConfig, this);
        appSignTypeVOListBeanDao = new AppSignTypeVOListBeanDao(appSignTypeVOListBeanDaoConfig, this);
        appTransportMannerVOListBeanDao = new AppTransportMannerVOListBeanDao(appTransportMannerVOListBeanDaoConfig, this);
        areaDao = new AreaDao(areaDaoConfig, this);
        areaSendDao = new AreaSendDao(areaSendDaoConfig, this);
        arrearsNetworkBeanDao = new ArrearsNetworkBeanDao(arrearsNetworkBeanDaoConfig, this);
        basicsVersionDao = new BasicsVersionDao(basicsVersionDaoConfig, this);
        customerDao = new CustomerDao(customerDaoConfig, this);
        interceptBeanDao = new InterceptBeanDao(interceptBeanDaoConfig, this);
        interceptUploadBeanDao = new InterceptUploadBeanDao(interceptUploadBeanDaoConfig, this);
        networkBeanDao = new NetworkBeanDao(networkBeanDaoConfig, this);
        staffDao = new StaffDao(staffDaoConfig, this);
        townShipModelDao = new TownShipModelDao(townShipModelDaoConfig, this);
        vehicleDao = new vehicleDao(vehicleDaoConfig, this);

        // Registration comes last, after every object exists. It maps each entity class to its
        // object so that base-session calls given an entity, such as insert or load, reach the
        // right table. A new entity type needs a line here as well as a field, a config and a
        // getter.
        registerDao(AbnormalPiece.class, abnormalPieceDao);
        registerDao(AppArticleTypeVOListBean.class, appArticleTypeVOListBeanDao);
        registerDao(AppMaterialVOListBean.class, appMaterialVOListBeanDao);
        registerDao(AppPaymentMannerVOListBean.class, appPaymentMannerVOListBeanDao);
        registerDao(AppPayTypeVOListBean.class, appPayTypeVOListBeanDao);
        registerDao(AppProductTypeVOListBean.class, appProductTypeVOListBeanDao);
        registerDao(AppSignTypeVOListBean.class, appSignTypeVOListBeanDao);
        registerDao(AppTransportMannerVOListBean.class, appTransportMannerVOListBeanDao);
        registerDao(Area.class, areaDao);
        registerDao(AreaSend.class, areaSendDao);
        registerDao(ArrearsNetworkBean.class, arrearsNetworkBeanDao);
        registerDao(BasicsVersion.class, basicsVersionDao);
        registerDao(Customer.class, customerDao);
        registerDao(InterceptBean.class, interceptBeanDao);
        registerDao(InterceptUploadBean.class, interceptUploadBeanDao);
        registerDao(NetworkBean.class, networkBeanDao);
        registerDao(Staff.class, staffDao);
        registerDao(TownShipModel.class, townShipModelDao);
        registerDao(vehicle.class, vehicleDao);
    }
    
    /**
     * Empties the identity scope of every table, so entities loaded before the call are no longer
     * handed back from cache, and later loads build fresh objects from the rows. The stored rows
     * themselves are not changed. Entities the caller still holds stay valid Java objects but are
     * no longer the instances the session returns.
     */
    public void clear() {
        // A table whose session was built without an identity scope has no cache here, so clearing
        // it changes nothing for that table.
        abnormalPieceDaoConfig.clearIdentityScope();
        appArticleTypeVOListBeanDaoConfig.clearIdentityScope();
        appMaterialVOListBeanDaoConfig.clearIdentityScope();
        appPaymentMannerVOListBeanDaoConfig.clearIdentityScope();
        appPayTypeVOListBeanDaoConfig.clearIdentityScope();
        appProductTypeVOListBeanDaoConfig.clearIdentityScope();
        appSignTypeVOListBeanDaoConfig.clearIdentityScope();
        appTransportMannerVOListBeanDaoConfig.clearIdentityScope();
        areaDaoConfig.clearIdentityScope();
        areaSendDaoConfig.clearIdentityScope();
        arrearsNetworkBeanDaoConfig.clearIdentityScope();
        basicsVersionDaoConfig.clearIdentityScope();
        customerDaoConfig.clearIdentityScope();
        interceptBeanDaoConfig.clearIdentityScope();
        interceptUploadBeanDaoConfig.clearIdentityScope();
        networkBeanDaoConfig.clearIdentityScope();
        staffDaoConfig.clearIdentityScope();
        townShipModelDaoConfig.clearIdentityScope();
        vehicleDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, with no lookup, creation or null
     * case.
     */
    public AbnormalPieceDao getAbnormalPieceDao() {
        return abnormalPieceDao;
    }

    public AppArticleTypeVOListBeanDao getAppArticleTypeVOListBeanDao() {
        return appArticleTypeVOListBeanDao;
    }

    public AppMaterialVOListBeanDao getAppMaterialVOListBeanDao() {
        return appMaterialVOListBeanDao;
    }

    public AppPaymentMannerVOListBeanDao getAppPaymentMannerVOListBeanDao() {
        return appPaymentMannerVOListBeanDao;
    }

    public AppPayTypeVOListBeanDao getAppPayTypeVOListBeanDao() {
        return appPayTypeVOListBeanDao;
    }

    public AppProductTypeVOListBeanDao getAppProductTypeVOListBeanDao() {
        return appProductTypeVOListBeanDao;
    }

    public AppSignTypeVOListBeanDao getAppSignTypeVOListBeanDao() {
        return appSignTypeVOListBeanDao;
    }

    public AppTransportMannerVOListBeanDao getAppTransportMannerVOListBeanDao() {
        return appTransportMannerVOListBeanDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public AreaSendDao getAreaSendDao() {
        return areaSendDao;
    }

    public ArrearsNetworkBeanDao getArrearsNetworkBeanDao() {
        return arrearsNetworkBeanDao;
    }

    public BasicsVersionDao getBasicsVersionDao() {
        return basicsVersionDao;
    }

    public CustomerDao getCustomerDao() {
        return customerDao;
    }

    public InterceptBeanDao getInterceptBeanDao() {
        return interceptBeanDao;
    }

    public InterceptUploadBeanDao getInterceptUploadBeanDao() {
        return interceptUploadBeanDao;
    }

    public NetworkBeanDao getNetworkBeanDao() {
        return networkBeanDao;
    }

    public StaffDao getStaffDao() {
        return staffDao;
    }

    public TownShipModelDao getTownShipModelDao() {
        return townShipModelDao;
    }

    /**
     * The getter name is capitalized while the type and field keep the lowercase vehicle name used
     * by the entity class.
     */
    public vehicleDao getVehicleDao() {
        return vehicleDao;
    }

}
