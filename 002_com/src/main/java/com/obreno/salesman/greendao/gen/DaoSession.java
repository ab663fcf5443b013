/*
 * Builds one data-access object for each of 25 stored entity types and ties them all to a single
 * database handle and a single cache policy. The constructor follows a fixed order. It clones each
 * entity's shared configuration, gives the clone its own identity scope, builds the data-access
 * object on that clone, and then registers the object under its entity class. Once registered, the
 * generic session methods can find the right object from an entity's class alone. The clones live
 * in fields so that clear() can later empty every cache at once, and the getters hand out the same
 * objects for the whole life of the session.
 */
package com.obreno.salesman.greendao.gen;

import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.ArriavalToSignCode;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.bean.CompleteVehicleCode;
import com.obreno.salesman.greendao.bean.CyclePackAllocationBillCode;
import com.obreno.salesman.greendao.bean.CyclePackScanBillCode;
import com.obreno.salesman.greendao.bean.DCDKBillCode;
import com.obreno.salesman.greendao.bean.DFYTSendBillCode;
import com.obreno.salesman.greendao.bean.DPYTBillCode;
import com.obreno.salesman.greendao.bean.DeliveryScanBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingSendBillCode;
import com.obreno.salesman.greendao.bean.InventoryCode;
import com.obreno.salesman.greendao.bean.OnePackageCode;
import com.obreno.salesman.greendao.bean.PackScanBillCode;
import com.obreno.salesman.greendao.bean.SRFScanBillCode;
import com.obreno.salesman.greendao.bean.SRJScanBillCode;
import com.obreno.salesman.greendao.bean.SealUpSendCarCode;
import com.obreno.salesman.greendao.bean.SendGoodsBillCode;
import com.obreno.salesman.greendao.bean.SignScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.bean.UnPackingScanBillCode;
import com.obreno.salesman.greendao.bean.UnloadArrialBillCode;
import com.obreno.salesman.greendao.bean.UnloadBillCode;
import com.obreno.salesman.greendao.bean.UntieCarCode;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Each session owns its own set of 25 configurations and data-access objects. Entity caches are
 * therefore not shared between two sessions created from the same configuration map, even when
 * both point at the same database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configuration for each entity's table, including that table's
     * identity scope. They are kept after construction only so that clear() can reach every scope.
     * The data-access objects hold the same instances, so these fields and the objects always see
     * the same cache.
     */
    private final DaoConfig arrialScanBillCodeDaoConfig;
    private final DaoConfig arriavalToSignCodeDaoConfig;
    private final DaoConfig aviationBillCodeDaoConfig;
    private final DaoConfig completeVehicleCodeDaoConfig;
    private final DaoConfig cyclePackAllocationBillCodeDaoConfig;
    private final DaoConfig cyclePackScanBillCodeDaoConfig;
    private final DaoConfig dCDKBillCodeDaoConfig;
    private final DaoConfig deliveryScanBillCodeDaoConfig;
    private final DaoConfig dFYTSendBillCodeDaoConfig;
    private final DaoConfig dPYTBillCodeDaoConfig;
    private final DaoConfig enTruckingBillCodeDaoConfig;
    private final DaoConfig enTruckingSendBillCodeDaoConfig;
    private final DaoConfig inventoryCodeDaoConfig;
    private final DaoConfig onePackageCodeDaoConfig;
    private final DaoConfig packScanBillCodeDaoConfig;
    private final DaoConfig sealUpSendCarCodeDaoConfig;
    private final DaoConfig sendGoodsBillCodeDaoConfig;
    private final DaoConfig signScanBillCodeDaoConfig;
    private final DaoConfig sRFScanBillCodeDaoConfig;
    private final DaoConfig sRJScanBillCodeDaoConfig;
    private final DaoConfig storageScanBillCodeDaoConfig;
    private final DaoConfig unloadArrialBillCodeDaoConfig;
    private final DaoConfig unloadBillCodeDaoConfig;
    private final DaoConfig unPackingScanBillCodeDaoConfig;
    private final DaoConfig untieCarCodeDaoConfig;

    /**
     * One data-access object per entity type, each built on the matching configuration field
     * above. All of them are final, so a session never swaps or rebuilds one after construction.
     */
    private final ArrialScanBillCodeDao arrialScanBillCodeDao;
    private final ArriavalToSignCodeDao arriavalToSignCodeDao;
    private final AviationBillCodeDao aviationBillCodeDao;
    private final CompleteVehicleCodeDao completeVehicleCodeDao;
    private final CyclePackAllocationBillCodeDao cyclePackAllocationBillCodeDao;
    private final CyclePackScanBillCodeDao cyclePackScanBillCodeDao;
    private final DCDKBillCodeDao dCDKBillCodeDao;
    private final DeliveryScanBillCodeDao deliveryScanBillCodeDao;
    private final DFYTSendBillCodeDao dFYTSendBillCodeDao;
    private final DPYTBillCodeDao dPYTBillCodeDao;
    private final EnTruckingBillCodeDao enTruckingBillCodeDao;
    private final EnTruckingSendBillCodeDao enTruckingSendBillCodeDao;
    private final InventoryCodeDao inventoryCodeDao;
    private final OnePackageCodeDao onePackageCodeDao;
    private final PackScanBillCodeDao packScanBillCodeDao;
    private final SealUpSendCarCodeDao sealUpSendCarCodeDao;
    private final SendGoodsBillCodeDao sendGoodsBillCodeDao;
    private final SignScanBillCodeDao signScanBillCodeDao;
    private final SRFScanBillCodeDao sRFScanBillCodeDao;
    private final SRJScanBillCodeDao sRJScanBillCodeDao;
    private final StorageScanBillCodeDao storageScanBillCodeDao;
    private final UnloadArrialBillCodeDao unloadArrialBillCodeDao;
    private final UnloadBillCodeDao unloadBillCodeDao;
    private final UnPackingScanBillCodeDao unPackingScanBillCodeDao;
    private final UntieCarCodeDao untieCarCodeDao;

    /**
     * The database is the connection every data-access object here will use. The identity scope
     * type decides whether loaded entities are cached by key, and it applies to all 25 tables
     * alike. The map must hold an entry keyed by every data-access class listed below. A missing
     * key makes get return null, and the chained clone() then throws a NullPointerException
     * partway through construction.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database and prepares the class-to-data-access lookup that the
        // registerDao calls at the end of this constructor fill in.
        super(db);

        // The clone is what keeps the map reusable. The map entry may be handed to many sessions,
        // and scoping the shared instance would make them all read one cache. For example, two
        // sessions built from the same map each get a separate clone, so an entity loaded with key
        // 5 in one session is a different object from the entity loaded with key 5 in the other.
        arrialScanBillCodeDaoConfig = daoConfigMap.get(ArrialScanBillCodeDao.class).clone();
        // This runs on the clone before any data-access object is built. It creates the scope
        // matching the requested type, or none when caching is turned off. The scope must exist
        // before the object is constructed, because the object takes its cache from this
        // configuration.
        arrialScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        arriavalToSignCodeDaoConfig = daoConfigMap.get(ArriavalToSignCodeDao.class).clone();
        arriavalToSignCodeDaoConfig.initIdentityScope(identityScopeType);

        aviationBillCodeDaoConfig = daoConfigMap.get(AviationBillCodeDao.class).clone();
        aviationBillCodeDaoConfig.initIdentityScope(identityScopeType);

        completeVehicleCodeDaoConfig = daoConfigMap.get(CompleteVehicleCodeDao.class).clone();
        completeVehicleCodeDaoConfig.initIdentityScope(identityScopeType);

        cyclePackAllocationBillCodeDaoConfig = daoConfigMap.get(CyclePackAllocationBillCodeDao.class).clone();
        cyclePackAllocationBillCodeDaoConfig.initIdentityScope(identityScopeType);

        cyclePackScanBillCodeDaoConfig = daoConfigMap.get(CyclePackScanBillCodeDao.class).clone();
        cyclePackScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        dCDKBillCodeDaoConfig = daoConfigMap.get(DCDKBillCodeDao.class).clone();
        dCDKBillCodeDaoConfig.initIdentityScope(identityScopeType);

        deliveryScanBillCodeDaoConfig = daoConfigMap.get(DeliveryScanBillCodeDao.class).clone();
        deliveryScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        dFYTSendBillCodeDaoConfig = daoConfigMap.get(DFYTSendBillCodeDao.class).clone();
        dFYTSendBillCodeDaoConfig.initIdentityScope(identityScopeType);

        dPYTBillCodeDaoConfig = daoConfigMap.get(DPYTBillCodeDao.class).clone();
        dPYTBillCodeDaoConfig.initIdentityScope(identityScopeType);

        enTruckingBillCodeDaoConfig = daoConfigMap.get(EnTruckingBillCodeDao.class).clone();
        enTruckingBillCodeDaoConfig.initIdentityScope(identityScopeType);

        enTruckingSendBillCodeDaoConfig = daoConfigMap.get(EnTruckingSendBillCodeDao.class).clone();
        enTruckingSendBillCodeDaoConfig.initIdentityScope(identityScopeType);

        inventoryCodeDaoConfig = daoConfigMap.get(InventoryCodeDao.class).clone();
        inventoryCodeDaoConfig.initIdentityScope(identityScopeType);

        onePackageCodeDaoConfig = daoConfigMap.get(OnePackageCodeDao.class).clone();
        onePackageCodeDaoConfig.initIdentityScope(identityScopeType);

        packScanBillCodeDaoConfig = daoConfigMap.get(PackScanBillCodeDao.class).clone();
        packScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        sealUpSendCarCodeDaoConfig = daoConfigMap.get(SealUpSendCarCodeDao.class).clone();
        sealUpSendCarCodeDaoConfig.initIdentityScope(identityScopeType);

        sendGoodsBillCodeDaoConfig = daoConfigMap.get(SendGoodsBillCodeDao.class).clone();
        sendGoodsBillCodeDaoConfig.initIdentityScope(identityScopeType);

        signScanBillCodeDaoConfig = daoConfigMap.get(SignScanBillCodeDao.class).clone();
        signScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        sRFScanBillCodeDaoConfig = daoConfigMap.get(SRFScanBillCodeDao.class).clone();
        sRFScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        sRJScanBillCodeDaoConfig = daoConfigMap.get(SRJScanBillCodeDao.class).clone();
        sRJScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        storageScanBillCodeDaoConfig = daoConfigMap.get(StorageScanBillCodeDao.class).clone();
        storageScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        unloadArrialBillCodeDaoConfig = daoConfigMap.get(UnloadArrialBillCodeDao.class).clone();
        unloadArrialBillCodeDaoConfig.initIdentityScope(identityScopeType);

        unloadBillCodeDaoConfig = daoConfigMap.get(UnloadBillCodeDao.class).clone();
        unloadBillCodeDaoConfig.initIdentityScope(identityScopeType);

        unPackingScanBillCodeDaoConfig = daoConfigMap.get(UnPackingScanBillCodeDao.class).clone();
        unPackingScanBillCodeDaoConfig.initIdentityScope(identityScopeType);

        untieCarCodeDaoConfig = daoConfigMap.get(UntieCarCodeDao.class).clone();
        untieCarCodeDaoConfig.initIdentityScope(identityScopeType);

        // Construction starts only after every configuration above is cloned and scoped, so each
        // object receives a finished configuration. Passing this links the object back to its
        // session, which is where the generic entity operations meet the typed ones.
        arrialScanBillCodeDao = new ArrialScanBillCodeDao(arrialScanBillCodeDaoConfig, this);
        arriavalToSignCodeDao = new ArriavalToSignCodeDao(arriavalToSignCodeDaoConfig, this);
        aviationBillCodeDao = new AviationBillCodeDao(aviationBillCodeDaoConfig, this);
        completeVehicleCodeDao = new CompleteVehicleCodeDao(completeVehicleCodeDaoConfig, this);
        cyclePackAllocationBillCodeDao = new CyclePackAllocationBillCodeDao(cyclePackAllocationBillCodeDaoConfig, this);
        cyclePackScanBillCodeDao = new CyclePackScanBillCodeDao(cyclePackScanBillCodeDaoConfig, this);
        dCDKBillCodeDao = new DCDKBillCodeDao(dCDKBillCodeDaoConfig, this);
        deliveryScanBillCodeDao = new DeliveryScanBillCodeDao(deliveryScanBillCodeDaoConfig, this);
        dFYTSendBillCodeDao = new DFYTSendBillCodeDao(dFYTSendBillCodeDaoConfig, this);
        dPYTBillCodeDao = new DPYTBillCodeDao(dPYTBillCodeDaoConfig, this);
        enTruckingBillCodeDao = new EnTruckingBillCodeDao(enTruckingBillCodeDaoConfig, this);
        enTruckingSendBillCodeDao = new EnTruckingSendBillCodeDao(enTruckingSendBillCodeDaoConfig, this);
        inventoryCodeDao = new InventoryCodeDao(inventoryCodeDaoConfig, this);
        onePackageCodeDao = new OnePackageCodeDao(onePackageCodeDaoConfig, this);
        packScanBillCodeDao = new PackScanBillCodeDao(packScanBillCodeDaoConfig, this);
        sealUpSendCarCodeDao = new SealUpSendCarCodeDao(sealUpSendCarCodeDaoConfig, this);
        sendGoodsBillCodeDao = new SendGoodsBillCodeDao(sendGoodsBillCodeDaoConfig, this);
        signScanBillCodeDao = new SignScanBillCodeDao(signScanBillCodeDaoConfig, this);
        sRFScanBillCodeDao = new SRFScanBillCodeDao(sRFScanBillCodeDaoConfig, this);
        sRJScanBillCodeDao = new SRJScanBillCodeDao(sRJScanBillCodeDaoConfig, this);
        storageScanBillCodeDao = new StorageScanBillCodeDao(storageScanBillCodeDaoConfig, this);
        unloadArrialBillCodeDao = new UnloadArrialBillCodeDao(unloadArrialBillCodeDaoConfig, this);
        unloadBillCodeDao = new UnloadBillCodeDao(unloadBillCodeDaoConfig, this);
        unPackingScanBillCodeDao = new UnPackingScanBillCodeDao(unPackingScanBillCodeDaoConfig, this);
        untieCarCodeDao = new UntieCarCodeDao(untieCarCodeDaoConfig, this);

        // Registration maps each entity class to its data-access object. Calls such as insert or
        // load on the session pick the object from the entity's class. An entity class left out
        // here could still be used through its getter but not through those generic session
        // methods.
        registerDao(ArrialScanBillCode.class, arrialScanBillCodeDao);
        registerDao(ArriavalToSignCode.class, arriavalToSignCodeDao);
        registerDao(AviationBillCode.class, aviationBillCodeDao);
        registerDao(CompleteVehicleCode.class, completeVehicleCodeDao);
        registerDao(CyclePackAllocationBillCode.class, cyclePackAllocationBillCodeDao);
        registerDao(CyclePackScanBillCode.class, cyclePackScanBillCodeDao);
        registerDao(DCDKBillCode.class, dCDKBillCodeDao);
        registerDao(DeliveryScanBillCode.class, deliveryScanBillCodeDao);
        registerDao(DFYTSendBillCode.class, dFYTSendBillCodeDao);
        registerDao(DPYTBillCode.class, dPYTBillCodeDao);
        registerDao(EnTruckingBillCode.class, enTruckingBillCodeDao);
        registerDao(EnTruckingSendBillCode.class, enTruckingSendBillCodeDao);
        registerDao(InventoryCode.class, inventoryCodeDao);
        registerDao(OnePackageCode.class, onePackageCodeDao);
        registerDao(PackScanBillCode.class, packScanBillCodeDao);
        registerDao(SealUpSendCarCode.class, sealUpSendCarCodeDao);
        registerDao(SendGoodsBillCode.class, sendGoodsBillCodeDao);
        registerDao(SignScanBillCode.class, signScanBillCodeDao);
        registerDao(SRFScanBillCode.class, sRFScanBillCodeDao);
        registerDao(SRJScanBillCode.class, sRJScanBillCodeDao);
        registerDao(StorageScanBillCode.class, storageScanBillCodeDao);
        registerDao(UnloadArrialBillCode.class, unloadArrialBillCodeDao);
        registerDao(UnloadBillCode.class, unloadBillCodeDao);
        registerDao(UnPackingScanBillCode.class, unPackingScanBillCodeDao);
        registerDao(UntieCarCode.class, untieCarCodeDao);
    }
    
    /**
     * Empties the identity scope of every table. Later loads build new objects from the database
     * rows instead of returning earlier cached instances. Rows in the database are left untouched,
     * and objects already handed out are not refreshed or detached. When caching is turned off, a
     * configuration has no scope, so there is nothing to empty.
     */
    public void clear() {
        // Each of the 25 configuration fields is cleared in turn. A new entity type added to the
        // constructor must also be added to this list, or its cache would survive a clear.
        arrialScanBillCodeDaoConfig.clearIdentityScope();
        arriavalToSignCodeDaoConfig.clearIdentityScope();
        aviationBillCodeDaoConfig.clearIdentityScope();
        completeVehicleCodeDaoConfig.clearIdentityScope();
        cyclePackAllocationBillCodeDaoConfig.clearIdentityScope();
        cyclePackScanBillCodeDaoConfig.clearIdentityScope();
        dCDKBillCodeDaoConfig.clearIdentityScope();
        deliveryScanBillCodeDaoConfig.clearIdentityScope();
        dFYTSendBillCodeDaoConfig.clearIdentityScope();
        dPYTBillCodeDaoConfig.clearIdentityScope();
        enTruckingBillCodeDaoConfig.clearIdentityScope();
        enTruckingSendBillCodeDaoConfig.clearIdentityScope();
        inventoryCodeDaoConfig.clearIdentityScope();
        onePackageCodeDaoConfig.clearIdentityScope();
        packScanBillCodeDaoConfig.clearIdentityScope();
        sealUpSendCarCodeDaoConfig.clearIdentityScope();
        sendGoodsBillCodeDaoConfig.clearIdentityScope();
        signScanBillCodeDaoConfig.clearIdentityScope();
        sRFScanBillCodeDaoConfig.clearIdentityScope();
        sRJScanBillCodeDaoConfig.clearIdentityScope();
        storageScanBillCodeDaoConfig.clearIdentityScope();
        unloadArrialBillCodeDaoConfig.clearIdentityScope();
        unloadBillCodeDaoConfig.clearIdentityScope();
        unPackingScanBillCodeDaoConfig.clearIdentityScope();
        untieCarCodeDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the final field set in the constructor, so repeated calls yield the same
     * object and the same cache. No getter builds or checks anything at call time.
     */
    public ArrialScanBillCodeDao getArrialScanBillCodeDao() {
        return arrialScanBillCodeDao;
    }

    public ArriavalToSignCodeDao getArriavalToSignCodeDao() {
        return arriavalToSignCodeDao;
    }

    public AviationBillCodeDao getAviationBillCodeDao() {
        return aviationBillCodeDao;
    }

    public CompleteVehicleCodeDao getCompleteVehicleCodeDao() {
        return completeVehicleCodeDao;
    }

    public CyclePackAllocationBillCodeDao getCyclePackAllocationBillCodeDao() {
        return cyclePackAllocationBillCodeDao;
    }

    public CyclePackScanBillCodeDao getCyclePackScanBillCodeDao() {
        return cyclePackScanBillCodeDao;
    }

    /**
     * Used the same way as the others. Work through this object and work through the session's
     * generic methods on its entity class share one table and one identity scope.
     */
    public DCDKBillCodeDao getDCDKBillCodeDao() {
        return dCDKBillCodeDao;
    }

    public DeliveryScanBillCodeDao getDeliveryScanBillCodeDao() {
        return deliveryScanBillCodeDao;
    }

    public DFYTSendBillCodeDao getDFYTSendBillCodeDao() {
        return dFYTSendBillCodeDao;
    }

    public DPYTBillCodeDao getDPYTBillCodeDao() {
        return dPYTBillCodeDao;
    }

    public EnTruckingBillCodeDao getEnTruckingBillCodeDao() {
        return enTruckingBillCodeDao;
    }

    public EnTruckingSendBillCodeDao getEnTruckingSendBillCodeDao() {
        return enTruckingSendBillCodeDao;
    }

    /**
     * Writes made through this object are visible to the session's generic calls on the same
     * entity class, because the registration above points that class at this very instance.
     */
    public InventoryCodeDao getInventoryCodeDao() {
        return inventoryCodeDao;
    }

    public OnePackageCodeDao getOnePackageCodeDao() {
        return onePackageCodeDao;
    }

    public PackScanBillCodeDao getPackScanBillCodeDao() {
        return packScanBillCodeDao;
    }

    public SealUpSendCarCodeDao getSealUpSendCarCodeDao() {
        return sealUpSendCarCodeDao;
    }

    public SendGoodsBillCodeDao getSendGoodsBillCodeDao() {
        return sendGoodsBillCodeDao;
    }

    public SignScanBillCodeDao getSignScanBillCodeDao() {
        return signScanBillCodeDao;
    }

    /**
     * This getter and the next return two separate objects with separate configurations and
     * separate caches. Clearing or loading through one has no effect on the other except through
     * clear(), which resets both.
     */
    public SRFScanBillCodeDao getSRFScanBillCodeDao() {
        return sRFScanBillCodeDao;
    }

    public SRJScanBillCodeDao getSRJScanBillCodeDao() {
        return sRJScanBillCodeDao;
    }

    public StorageScanBillCodeDao getStorageScanBillCodeDao() {
        return storageScanBillCodeDao;
    }

    public UnloadArrialBillCodeDao getUnloadArrialBillCodeDao() {
        return unloadArrialBillCodeDao;
    }

    public UnloadBillCodeDao getUnloadBillCodeDao() {
        return unloadBillCodeDao;
    }

    public UnPackingScanBillCodeDao getUnPackingScanBillCodeDao() {
        return unPackingScanBillCodeDao;
    }

    /**
     * This is the last of the 25 getters, and its object was registered last. It still takes part
     * in clear() like the others, because its configuration is in that list.
     */
    public UntieCarCodeDao getUntieCarCodeDao() {
        return untieCarCodeDao;
    }

}
