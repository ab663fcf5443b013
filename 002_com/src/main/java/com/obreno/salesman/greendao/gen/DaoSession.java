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

import org.greenrobot.a.a_2;
import org.greenrobot.a.c.d_2;
import org.greenrobot.a.c_2;
import org.greenrobot.a.d.a;

/**
 * Holds one config and one DAO for each of the 25 entity types, all created once in the
 * constructor and never reassigned. Adding an entity takes a config field, a DAO field, a setup
 * pair, a construction line, a registerDao line, a line in clear() and a getter. Leaving any of
 * these out breaks that entity's setup or leaves it out of clear().
 */
public class DaoSession extends c_2 {

    /**
     * Each field is the value returned by mT() on the map's entry, not the map entry itself. Calls
     * made through these fields, including those in clear(), go to that returned object.
     */
    private final a arrialScanBillCodeDaoConfig;
    private final a arriavalToSignCodeDaoConfig;
    private final a aviationBillCodeDaoConfig;
    private final a completeVehicleCodeDaoConfig;
    private final a cyclePackAllocationBillCodeDaoConfig;
    private final a cyclePackScanBillCodeDaoConfig;
    private final a dCDKBillCodeDaoConfig;
    private final a deliveryScanBillCodeDaoConfig;
    private final a dFYTSendBillCodeDaoConfig;
    private final a dPYTBillCodeDaoConfig;
    private final a enTruckingBillCodeDaoConfig;
    private final a enTruckingSendBillCodeDaoConfig;
    private final a inventoryCodeDaoConfig;
    private final a onePackageCodeDaoConfig;
    private final a packScanBillCodeDaoConfig;
    private final a sealUpSendCarCodeDaoConfig;
    private final a sendGoodsBillCodeDaoConfig;
    private final a signScanBillCodeDaoConfig;
    private final a sRFScanBillCodeDaoConfig;
    private final a sRJScanBillCodeDaoConfig;
    private final a storageScanBillCodeDaoConfig;
    private final a unloadArrialBillCodeDaoConfig;
    private final a unloadBillCodeDaoConfig;
    private final a unPackingScanBillCodeDaoConfig;
    private final a untieCarCodeDaoConfig;

    /**
     * Each DAO is built once per session, so every getter below returns the same instance for the
     * whole life of the session.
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
     * daoConfigMap must have a non-null entry for every one of the 25 DAO classes used below. A
     * missing key makes Map.get return null, and the chained mT() call then throws a
     * NullPointerException before the session is finished.
     */
    public DaoSession(org.greenrobot.a.b.a db, d_2 identityScopeType, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        // Java requires the super call to come first, so db is handed on before any config or DAO
        // exists.
        super(db);

        // Every config gets the same identityScopeType, so all entity types in one session share
        // one setting. There is no per-entity choice here.
        arrialScanBillCodeDaoConfig = daoConfigMap.get(ArrialScanBillCodeDao.class).mT();
        arrialScanBillCodeDaoConfig.a(identityScopeType);

        arriavalToSignCodeDaoConfig = daoConfigMap.get(ArriavalToSignCodeDao.class).mT();
        arriavalToSignCodeDaoConfig.a(identityScopeType);

        aviationBillCodeDaoConfig = daoConfigMap.get(AviationBillCodeDao.class).mT();
        aviationBillCodeDaoConfig.a(identityScopeType);

        completeVehicleCodeDaoConfig = daoConfigMap.get(CompleteVehicleCodeDao.class).mT();
        completeVehicleCodeDaoConfig.a(identityScopeType);

        cyclePackAllocationBillCodeDaoConfig = daoConfigMap.get(CyclePackAllocationBillCodeDao.class).mT();
        cyclePackAllocationBillCodeDaoConfig.a(identityScopeType);

        cyclePackScanBillCodeDaoConfig = daoConfigMap.get(CyclePackScanBillCodeDao.class).mT();
        cyclePackScanBillCodeDaoConfig.a(identityScopeType);

        dCDKBillCodeDaoConfig = daoConfigMap.get(DCDKBillCodeDao.class).mT();
        dCDKBillCodeDaoConfig.a(identityScopeType);

        deliveryScanBillCodeDaoConfig = daoConfigMap.get(DeliveryScanBillCodeDao.class).mT();
        deliveryScanBillCodeDaoConfig.a(identityScopeType);

        dFYTSendBillCodeDaoConfig = daoConfigMap.get(DFYTSendBillCodeDao.class).mT();
        dFYTSendBillCodeDaoConfig.a(identityScopeType);

        dPYTBillCodeDaoConfig = daoConfigMap.get(DPYTBillCodeDao.class).mT();
        dPYTBillCodeDaoConfig.a(identityScopeType);

        enTruckingBillCodeDaoConfig = daoConfigMap.get(EnTruckingBillCodeDao.class).mT();
        enTruckingBillCodeDaoConfig.a(identityScopeType);

        enTruckingSendBillCodeDaoConfig = daoConfigMap.get(EnTruckingSendBillCodeDao.class).mT();
        enTruckingSendBillCodeDaoConfig.a(identityScopeType);

        inventoryCodeDaoConfig = daoConfigMap.get(InventoryCodeDao.class).mT();
        inventoryCodeDaoConfig.a(identityScopeType);

        onePackageCodeDaoConfig = daoConfigMap.get(OnePackageCodeDao.class).mT();
        onePackageCodeDaoConfig.a(identityScopeType);

        packScanBillCodeDaoConfig = daoConfigMap.get(PackScanBillCodeDao.class).mT();
        packScanBillCodeDaoConfig.a(identityScopeType);

        sealUpSendCarCodeDaoConfig = daoConfigMap.get(SealUpSendCarCodeDao.class).mT();
        sealUpSendCarCodeDaoConfig.a(identityScopeType);

        sendGoodsBillCodeDaoConfig = daoConfigMap.get(SendGoodsBillCodeDao.class).mT();
        sendGoodsBillCodeDaoConfig.a(identityScopeType);

        signScanBillCodeDaoConfig = daoConfigMap.get(SignScanBillCodeDao.class).mT();
        signScanBillCodeDaoConfig.a(identityScopeType);

        sRFScanBillCodeDaoConfig = daoConfigMap.get(SRFScanBillCodeDao.class).mT();
        sRFScanBillCodeDaoConfig.a(identityScopeType);

        sRJScanBillCodeDaoConfig = daoConfigMap.get(SRJScanBillCodeDao.class).mT();
        sRJScanBillCodeDaoConfig.a(identityScopeType);

        storageScanBillCodeDaoConfig = daoConfigMap.get(StorageScanBillCodeDao.class).mT();
        storageScanBillCodeDaoConfig.a(identityScopeType);

        unloadArrialBillCodeDaoConfig = daoConfigMap.get(UnloadArrialBillCodeDao.class).mT();
        unloadArrialBillCodeDaoConfig.a(identityScopeType);

        unloadBillCodeDaoConfig = daoConfigMap.get(UnloadBillCodeDao.class).mT();
        unloadBillCodeDaoConfig.a(identityScopeType);

        unPackingScanBillCodeDaoConfig = daoConfigMap.get(UnPackingScanBillCodeDao.class).mT();
        unPackingScanBillCodeDaoConfig.a(identityScopeType);

        untieCarCodeDaoConfig = daoConfigMap.get(UntieCarCodeDao.class).mT();
        untieCarCodeDaoConfig.a(identityScopeType);

        // This runs only after every config has had identityScopeType applied, so each DAO is
        // built on its finished config. Moving a construction line above its config's setup pair
        // would give the DAO a null field, because final fields are still unassigned at that
        // point.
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

        // Each entity class is paired with the DAO built for it. A mismatched pair here compiles
        // but ties the entity to the wrong DAO, since the key and value types are not checked
        // against each other in this class.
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
     * Calls mV() on every config field and touches nothing else. The DAO instances and the config
     * objects themselves stay in place, so the session and its getters are still usable
     * afterwards.
     */
    public void clear() {
        arrialScanBillCodeDaoConfig.mV();
        arriavalToSignCodeDaoConfig.mV();
        aviationBillCodeDaoConfig.mV();
        completeVehicleCodeDaoConfig.mV();
        cyclePackAllocationBillCodeDaoConfig.mV();
        cyclePackScanBillCodeDaoConfig.mV();
        dCDKBillCodeDaoConfig.mV();
        deliveryScanBillCodeDaoConfig.mV();
        dFYTSendBillCodeDaoConfig.mV();
        dPYTBillCodeDaoConfig.mV();
        enTruckingBillCodeDaoConfig.mV();
        enTruckingSendBillCodeDaoConfig.mV();
        inventoryCodeDaoConfig.mV();
        onePackageCodeDaoConfig.mV();
        packScanBillCodeDaoConfig.mV();
        sealUpSendCarCodeDaoConfig.mV();
        sendGoodsBillCodeDaoConfig.mV();
        signScanBillCodeDaoConfig.mV();
        sRFScanBillCodeDaoConfig.mV();
        sRJScanBillCodeDaoConfig.mV();
        storageScanBillCodeDaoConfig.mV();
        unloadArrialBillCodeDaoConfig.mV();
        unloadBillCodeDaoConfig.mV();
        unPackingScanBillCodeDaoConfig.mV();
        untieCarCodeDaoConfig.mV();
    }

    /**
     * The getters return the final fields built in the constructor. They are never null once
     * construction has completed.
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

    public UntieCarCodeDao getUntieCarCodeDao() {
        return untieCarCodeDao;
    }

}
