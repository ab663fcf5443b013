/*
 * Turns scan results from the scanning screens into local database rows for many kinds of parcel
 * scan, and also loads transport types and checks task numbers against the server. Most save
 * methods build one new bean per ScanResult, stamp it with the activity's list id, the scan time,
 * the value from U.getScanPda() and the logged-in user, often add the login's network fields,
 * insert it through the greenDAO DAO passed in, and prepend it so the returned list is newest
 * first. The storage, SRF and DPYT methods instead take ready-made beans, only stamp the network
 * fields, insert them and return them in input order. loadTransportType reports transport types to
 * the view callback twice, first as a name array and then as the objects. verifyTaskNo shares one
 * LiveData and one dialog across calls to report whether work on a task number may go on.
 */
package com.obreno.salesman.ui.network.presenter;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.scanphotoutils.Capture.ScanResult;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.widget.MyMutableLiveData;
import com.obreno.salesman.basicdata.impl.TransportTypeProtocolImpl;
import com.obreno.salesman.basicdata.model.TownShipModel;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.ArriavalToSignCode;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.bean.BaseScanBean;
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
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.greendao.gen.ArriavalToSignCodeDao;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.greendao.gen.CompleteVehicleCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackAllocationBillCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;
import com.obreno.salesman.greendao.gen.DFYTSendBillCodeDao;
import com.obreno.salesman.greendao.gen.DPYTBillCodeDao;
import com.obreno.salesman.greendao.gen.DeliveryScanBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingSendBillCodeDao;
import com.obreno.salesman.greendao.gen.InventoryCodeDao;
import com.obreno.salesman.greendao.gen.OnePackageCodeDao;
import com.obreno.salesman.greendao.gen.PackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SRFScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SRJScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SealUpSendCarCodeDao;
import com.obreno.salesman.greendao.gen.SendGoodsBillCodeDao;
import com.obreno.salesman.greendao.gen.SignScanBillCodeDao;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnPackingScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadBillCodeDao;
import com.obreno.salesman.greendao.gen.UntieCarCodeDao;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.entity.ICustomer;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ISignType;
import com.obreno.salesman.protocol.entity.IStaff;
import com.obreno.salesman.protocol.entity.ITransportType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Presenter whose view callback, reached through getCallback(), is a NetworkInterface. Every save
 * method needs getActivity() to return a screen that supplies the current list id.
 */
public class NetworkPresenter extends BasePresenter<NetworkInterface> {
    /**
     * Looked up once in the constructor and read by loadTransportType.
     */
    TransportTypeProtocolImpl transportTypeProtocol;

    /**
     * Built lazily by verifyTaskNo and then reused. While it is showing, it also blocks any
     * further task-number checks.
     */
    CustomDialog customDialog = null;

    /**
     * The activity and callback go to BasePresenter. The transport type service is resolved here
     * so that loadTransportType can use it later.
     */
    public NetworkPresenter(Activity context, NetworkInterface networkInterface) {
        super(context, networkInterface);
        // The service registry is keyed by string and returns a general type, so the result is
        // cast. If a different implementation is registered under this key, the constructor throws
        // ClassCastException.
        transportTypeProtocol = (TransportTypeProtocolImpl) AppSystemService.getService("TRANSPORT_TYPE_SERVICE");
    }


    /**
     * Emits the full transport type list once, through the presenter's subscribe helper. The view
     * gets two calls: first onTransportTypesLoad(String[]) from inside the map step, then
     * onTransportTypesLoad(List) from the success action. Errors that reach the stream only have
     * their stack trace printed, so the view gets no error signal.
     */
    public void loadTransportType() {
        subscribe(Observable.create((Observable.OnSubscribe<List<ITransportType>>) subscriber -> {
            // loadAll() runs when the stream is subscribed. It does not run when the Observable is
            // created.
            subscriber.onNext(transportTypeProtocol.loadAll());
        }).map(transportTypes -> {
            // Index i of the name array matches index i of the list, so a selected name position
            // can be used to look up the matching ITransportType. For example, with three types
            // the array has three names in the same order. An empty list gives a zero-length
            // array.
            int size = transportTypes.size();
            String[] transportTypeNames = new String[size];
            for (int i = 0; i < size; i++) {
                transportTypeNames[i] = transportTypes.get(i).getName();
            }
            // This callback is a side effect inside map. It fires before the list callback below,
            // and both receive data in the same order.
            getCallback().onTransportTypesLoad(transportTypeNames);
            return transportTypes;
        }), transportTypes -> {
            // Receives the same list that the map step returned unchanged.
            getCallback().onTransportTypesLoad(transportTypes);
        }, (Action1<Throwable>) Throwable::printStackTrace);
    }

    /**
     * The beans arrive already filled in by the caller. Each one is stamped with the login's
     * network contact, city, province, type id and type name, inserted, and returned in input
     * order. No database id is copied back onto the bean here. An empty input list gives an empty
     * result with no inserts.
     */
    public List<StorageScanBillCode> saveStorage(StorageScanBillCodeDao storageScanBillCodeDao, List<StorageScanBillCode> storageScanBillCodes) {
        List<StorageScanBillCode> storageScanBillCodeList = new ArrayList<>();
        // The login values are read once before the loop, so every bean in this batch gets the
        // same network fields.
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        for (StorageScanBillCode storageScanBillCode : storageScanBillCodes
                ) {
            storageScanBillCode.setScanNetworkContact(networkContact);
            storageScanBillCode.setScanNetworkCity(networkCity);
            storageScanBillCode.setScanNetworkProvince(networkProvince);
            storageScanBillCode.setScanNetworkTypeId(networkTypeId);
            storageScanBillCode.setScanNetworkTypeName(networkName);
            // Appending keeps input order, unlike the scan-result methods that prepend. Inserts
            // happen one at a time, so if an insert throws, the earlier rows stay in the table
            // unless the caller wraps this in a transaction.
            storageScanBillCodeList.add(storageScanBillCode);
            storageScanBillCodeDao.insert(storageScanBillCode);
        }
        return storageScanBillCodeList;
    }

    /**
     * Runs the same steps as saveStorage on the same bean and DAO types. The beans get the login
     * network fields, are inserted one by one and are returned in input order.
     */
    public List<StorageScanBillCode> saveCustomerStorage(StorageScanBillCodeDao storageScanBillCodeDao, List<StorageScanBillCode> storageScanBillCodes) {
        List<StorageScanBillCode> storageScanBillCodeList = new ArrayList<>();
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        for (StorageScanBillCode storageScanBillCode : storageScanBillCodes
                ) {
            storageScanBillCode.setScanNetworkContact(networkContact);
            storageScanBillCode.setScanNetworkCity(networkCity);
            storageScanBillCode.setScanNetworkProvince(networkProvince);
            storageScanBillCode.setScanNetworkTypeId(networkTypeId);
            storageScanBillCode.setScanNetworkTypeName(networkName);
            storageScanBillCodeList.add(storageScanBillCode);
            storageScanBillCodeDao.insert(storageScanBillCode);
        }
        return storageScanBillCodeList;
    }

    /**
     * Builds one arrival bean per scan result. The optional weight, the previous stop and the scan
     * type code are the same for the whole batch. The text of each code decides whether it is
     * stored as a waybill or as a package number.
     */
    public List<ArrialScanBillCode> saveArrial(ArrialScanBillCodeDao arrialScanBillCodeDao, List<ScanResult> scanResults, INetworkInfo
            previousStop, String weight, int weightFlag, int scanTypeCode) {
        List<ArrialScanBillCode> arrialScanBillCodeList = new ArrayList<>();

        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();

        for (ScanResult result : scanResults
                ) {
            ArrialScanBillCode arrialScanBillCode = new ArrialScanBillCode();
            // Weight and weightFlag are written only when the weight text is non-empty. With a
            // null or "" weight, both fields stay at the bean's defaults and the flag argument is
            // ignored.
            if (!TextUtils.isEmpty(weight)) {
                arrialScanBillCode.setWeight(weight);
                arrialScanBillCode.setWeightFlag(weightFlag);
            }
            // The list id is read from the activity on every iteration, so it reflects the
            // activity's value at the moment each bean is built.
            arrialScanBillCode.setListId(getActivity().getListId());
            arrialScanBillCode.setScanTime(result.date);
            arrialScanBillCode.setScanPda(U.getScanPda());
            arrialScanBillCode.setUserId(LoginManager.get().getId());
            arrialScanBillCode.setScanNetworkContact(networkContact);
            arrialScanBillCode.setScanNetworkCity(networkCity);
            arrialScanBillCode.setScanNetworkProvince(networkProvince);
            arrialScanBillCode.setScanNetworkTypeId(networkTypeId);
            arrialScanBillCode.setScanNetworkTypeName(networkName);
            // The previous stop is optional. When it is null, the three previous-stop fields stay
            // unset but the row is still saved.
            if (previousStop != null) {
                arrialScanBillCode.setPreviousStopId(previousStop.getId());
                arrialScanBillCode.setPreviousStopCode(previousStop.getCode());
                arrialScanBillCode.setPreviousStopName(previousStop.getName());
            }
            // String.matches needs the whole code to fit the waybill pattern. A code that fits
            // gets type "1" and goes into waybillId; any other code gets type "2" and goes into
            // packageNumber, so exactly one of the two fields is filled. result.code must be
            // non-null, otherwise matches throws.
            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                arrialScanBillCode.setArriveScanType("1");
                arrialScanBillCode.setWaybillId(result.code);
            } else {
                arrialScanBillCode.setArriveScanType("2");
                arrialScanBillCode.setPackageNumber(result.code);
            }
            // The int is stored as its decimal text, so 5 becomes "5".
            arrialScanBillCode.setScanTypeCode(scanTypeCode + "");
            // greenDAO's insert returns the new row id, and it is written back so later updates or
            // deletes of this bean target the right row.
            arrialScanBillCode.setId(arrialScanBillCodeDao.insert(arrialScanBillCode));
            // Prepending reverses scan order. Scans A, B, C are inserted in that order but
            // returned as [C, B, A], so the newest scan is first in the list.
            arrialScanBillCodeList.add(0, arrialScanBillCode);
        }
        return arrialScanBillCodeList;
    }

    /**
     * Builds one send bean per scan result with the same next-stop values and transport type for
     * the whole batch. The next-stop strings are copied as given and may be null. Each code is
     * classified as a waybill or a package exactly as in saveArrial.
     */
    public List<SendGoodsBillCode> saveSendGoods(SendGoodsBillCodeDao sendGoodsBillCodeDao, List<ScanResult> scanResults, String nextStopId, String nextStopCode, String nextStopName, String nextStopType, String nextStopTypeId, ITransportType transportType) {
        List<SendGoodsBillCode> sendGoodsBillCodeList = new ArrayList<>();

        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();

        for (ScanResult result : scanResults
                ) {
            SendGoodsBillCode sendGoodsBillCode = new SendGoodsBillCode();
            sendGoodsBillCode.setListId(getActivity().getListId());
            sendGoodsBillCode.setScanTime(result.date);
            sendGoodsBillCode.setScanPda(U.getScanPda());
            sendGoodsBillCode.setUserId(LoginManager.get().getId());
            sendGoodsBillCode.setNextStopId(nextStopId);
            sendGoodsBillCode.setNextStopCode(nextStopCode);
            sendGoodsBillCode.setNextStopName(nextStopName);
            sendGoodsBillCode.setNextStopType(nextStopType);
            sendGoodsBillCode.setNextStopTypeId(nextStopTypeId);
            sendGoodsBillCode.setScanNetworkContact(networkContact);
            sendGoodsBillCode.setScanNetworkCity(networkCity);
            sendGoodsBillCode.setScanNetworkProvince(networkProvince);
            sendGoodsBillCode.setScanNetworkTypeId(networkTypeId);
            sendGoodsBillCode.setScanNetworkTypeName(networkName);
            // The transport type is optional. Its numeric id is turned into text, so id 3 is
            // stored as "3". When transportType is null, all three transport fields stay unset.
            if (transportType != null) {
                sendGoodsBillCode.setTransportTypeId(transportType.getId() + "");
                sendGoodsBillCode.setTransportTypeCode(transportType.getCode());
                sendGoodsBillCode.setTransportTypeName(transportType.getName());
            }
            // A code that fits the pattern fills waybillId with type "1"; otherwise it fills
            // packageNumber with type "2". This setter is named for arrival even in the send flow.
            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                sendGoodsBillCode.setArriveScanType("1");
                sendGoodsBillCode.setWaybillId(result.code);
            } else {
                sendGoodsBillCode.setArriveScanType("2");
                sendGoodsBillCode.setPackageNumber(result.code);
            }
            sendGoodsBillCode.setId(sendGoodsBillCodeDao.insert(sendGoodsBillCode));
            sendGoodsBillCodeList.add(0, sendGoodsBillCode);
        }
        return sendGoodsBillCodeList;
    }

    /**
     * Records the waybills taken out of one package. Unlike the classifying methods, every scanned
     * code is stored as a waybill id without a pattern check, and the single packageNumber
     * argument is shared by all rows. No network fields are stamped.
     */
    public List<UnPackingScanBillCode> saveUnPackage(UnPackingScanBillCodeDao unPackingScanBillCodeDao, List<ScanResult> scanResults, String packageNumber) {
        List<UnPackingScanBillCode> unPackingScanBillCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            UnPackingScanBillCode unPackingScanBillCode = new UnPackingScanBillCode();
            unPackingScanBillCode.setWaybillId(result.code);
            unPackingScanBillCode.setListId(getActivity().getListId());
            unPackingScanBillCode.setScanTime(result.date);
            unPackingScanBillCode.setScanPda(U.getScanPda());
            unPackingScanBillCode.setUserId(LoginManager.get().getId());
            unPackingScanBillCode.setPackageNumber(packageNumber);
            unPackingScanBillCode.setId(unPackingScanBillCodeDao.insert(unPackingScanBillCode));
            unPackingScanBillCodeList.add(0, unPackingScanBillCode);
        }
        return unPackingScanBillCodeList;
    }

    /**
     * Records the waybills placed into one package. Every scanned code becomes a waybill id, all
     * rows get the same packageNumber, and the result is returned newest first.
     */
    public List<PackScanBillCode> savePackScan(PackScanBillCodeDao packScanBillCodeDao, List<ScanResult> scanResults, String packageNumber) {
        List<PackScanBillCode> packScanBillCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            PackScanBillCode packScanBillCode = new PackScanBillCode();
            packScanBillCode.setWaybillId(result.code);
            packScanBillCode.setListId(getActivity().getListId());
            packScanBillCode.setScanTime(result.date);
            packScanBillCode.setScanPda(U.getScanPda());
            packScanBillCode.setUserId(LoginManager.get().getId());
            packScanBillCode.setPackageNumber(packageNumber);
            packScanBillCode.setId(packScanBillCodeDao.insert(packScanBillCode));
            packScanBillCodeList.add(0, packScanBillCode);
        }
        return packScanBillCodeList;
    }

    /**
     * Stores unload scans tied to one task code and car number. Each code is split into waybill
     * (type "1") or package (type "2") by the waybill pattern. No login network fields are written
     * for this scan kind.
     */
    public List<UnloadBillCode> saveUnloadScan(UnloadBillCodeDao unloadBillCodeDao, List<ScanResult> scanResults, String taskCode,
                                               String carNumber) {
        List<UnloadBillCode> unloadBillCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            UnloadBillCode unloadBillCode = new UnloadBillCode();
            unloadBillCode.setListId(getActivity().getListId());
            unloadBillCode.setScanTime(result.date);
            unloadBillCode.setScanPda(U.getScanPda());
            unloadBillCode.setUserId(LoginManager.get().getId());
            unloadBillCode.setCarNumber(carNumber);
            unloadBillCode.setTaskCode(taskCode);
            // The full-string pattern match decides the unload type. A code that fails the pattern
            // is kept as a package number, not rejected.
            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                unloadBillCode.setUnloadType("1"); //单号
                unloadBillCode.setWaybillId(result.code);
            } else {
                unloadBillCode.setUnloadType("2");
                unloadBillCode.setPackageNumber(result.code);
            }
            unloadBillCode.setId(unloadBillCodeDao.insert(unloadBillCode));
            unloadBillCodeList.add(0, unloadBillCode);
        }
        return unloadBillCodeList;
    }

    /**
     * Stores loading scans with the same shape as saveUnloadScan: the task code and car number are
     * shared, and each code is split into waybill or package and returned newest first. The local
     * variables keep their unload names even though they hold EnTruckingBillCode beans.
     */
    public List<EnTruckingBillCode> saveEntruckScan(EnTruckingBillCodeDao entruckingBillCodeDao, List<ScanResult> scanResults,
                                                    String taskCode, String carNumber) {
        List<EnTruckingBillCode> unloadBillCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            EnTruckingBillCode unloadBillCode = new EnTruckingBillCode();
            unloadBillCode.setListId(getActivity().getListId());
            unloadBillCode.setScanTime(result.date);
            unloadBillCode.setScanPda(U.getScanPda());
            unloadBillCode.setUserId(LoginManager.get().getId());
            unloadBillCode.setTaskCode(taskCode);
            unloadBillCode.setCarNumber(carNumber);
            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                unloadBillCode.setUnloadType("1"); //单号
                unloadBillCode.setWaybillId(result.code);
            } else {
                unloadBillCode.setUnloadType("2");
                unloadBillCode.setPackageNumber(result.code);
            }
            unloadBillCode.setId(entruckingBillCodeDao.insert(unloadBillCode));
            unloadBillCodeList.add(0, unloadBillCode);
        }
        return unloadBillCodeList;
    }

    /**
     * Stores loading-and-send scans. Each row gets the next stop from networkInfo, the login's
     * network fields, an optional transport type, a waybill/package split and a marker for whether
     * the codes were typed by hand.
     */
    public List<EnTruckingSendBillCode> saveEntruckSendScan(EnTruckingSendBillCodeDao entruckingSendBillCodeDao, List<ScanResult> scanResults,
                                                            String taskCode, INetworkInfo networkInfo, ITransportType transportType,
                                                            String carNumber, boolean isManualEntry) {
        List<EnTruckingSendBillCode> enTruckingSendBillCodeList = new ArrayList<>();
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        for (ScanResult result : scanResults
                ) {
            EnTruckingSendBillCode enTruckingSendBillCode = new EnTruckingSendBillCode();
            enTruckingSendBillCode.setListId(getActivity().getListId());
            enTruckingSendBillCode.setScanTime(result.date);
            enTruckingSendBillCode.setScanPda(U.getScanPda());
            enTruckingSendBillCode.setUserId(LoginManager.get().getId());
            enTruckingSendBillCode.setTaskCode(taskCode);
            enTruckingSendBillCode.setCarNumber(carNumber);
            // networkInfo is dereferenced with no null check, so callers must pass a selected next
            // stop. A null value throws on the first scan, before anything is inserted.
            enTruckingSendBillCode.setNextStopId(networkInfo.getId());
            enTruckingSendBillCode.setNextStopCode(networkInfo.getCode());
            enTruckingSendBillCode.setNextStopName(networkInfo.getName());
            enTruckingSendBillCode.setNextStopType(networkInfo.getTypeDesc());
            enTruckingSendBillCode.setNextStopTypeId(networkInfo.getTypeId());
            enTruckingSendBillCode.setScanNetworkContact(networkContact);
            enTruckingSendBillCode.setScanNetworkCity(networkCity);
            enTruckingSendBillCode.setScanNetworkProvince(networkProvince);
            enTruckingSendBillCode.setScanNetworkTypeId(networkTypeId);
            enTruckingSendBillCode.setScanNetworkTypeName(networkName);
            if (transportType != null) {
                enTruckingSendBillCode.setTransportTypeId(transportType.getId() + "");
                enTruckingSendBillCode.setTransportTypeCode(transportType.getCode());
                enTruckingSendBillCode.setTransportTypeName(transportType.getName());
            }
            // The same waybill pattern decides the type, but here it goes into the scanType field
            // rather than the arrival-type field.
            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                enTruckingSendBillCode.setScanType("1");
                enTruckingSendBillCode.setWaybillId(result.code);
            } else {
                enTruckingSendBillCode.setScanType("2");
                enTruckingSendBillCode.setPackageNumber(result.code);
            }
            // Manual entry is recorded as "2" and scanner entry as "1". One flag covers the whole
            // batch, so mixed manual and scanned codes need separate calls.
            if (isManualEntry) {
                enTruckingSendBillCode.setWaybillInputType("2");
            } else {
                enTruckingSendBillCode.setWaybillInputType("1");
            }
            enTruckingSendBillCode.setId(entruckingSendBillCodeDao.insert(enTruckingSendBillCode));
            enTruckingSendBillCodeList.add(0, enTruckingSendBillCode);
        }
        return enTruckingSendBillCodeList;
    }

    /**
     * Stores unload-on-arrival scans. It combines the previous stop, transport type, optional
     * weight, manual-entry flag, login network fields and the login's numeric network id. The scan
     * type code is chosen from the login's dispatch state.
     */
    public List<UnloadArrialBillCode> saveUnloadArrialScan(UnloadArrialBillCodeDao unloadArrialBillCodeDao, List<ScanResult> scanResults, String taskCode,
                                                           INetworkInfo networkInfo, ITransportType transportType,
                                                           String carNumber, String weight, int weightFlag, boolean isManualEntry) {
        List<UnloadArrialBillCode> unloadArrialBillCodeList = new ArrayList<>();


        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        // The numeric network id is read once and stored as text, so 1024 becomes "1024".
        int networkId = LoginManager.get().getNetworkId();

        for (ScanResult result : scanResults
                ) {
            UnloadArrialBillCode unloadArrialBillCode = new UnloadArrialBillCode();
            unloadArrialBillCode.setListId(getActivity().getListId());
            unloadArrialBillCode.setScanTime(result.date);
            unloadArrialBillCode.setScanPda(U.getScanPda());
            // The default code is "92", and it is replaced by "90" when LoginManager reports
            // dispatch. Because this check sits inside the loop, it runs again for each scan
            // result.
            String scanTypeCode = "92";
            if (LoginManager.get().isDispatch()) {
                scanTypeCode = "90";
            }
            unloadArrialBillCode.setScanTypeCode(scanTypeCode);
            unloadArrialBillCode.setUserId(LoginManager.get().getId());
            unloadArrialBillCode.setCarNumber(carNumber);
            unloadArrialBillCode.setTaskCode(taskCode);
            unloadArrialBillCode.setScanNetworkContact(networkContact);
            unloadArrialBillCode.setScanNetworkCity(networkCity);
            unloadArrialBillCode.setScanNetworkProvince(networkProvince);
            unloadArrialBillCode.setScanNetworkTypeId(networkTypeId);
            unloadArrialBillCode.setScanNetworkTypeName(networkName);
            unloadArrialBillCode.setNetworkId(networkId + "");
            if (transportType != null) {
                unloadArrialBillCode.setTransportTypeId(transportType.getId() + "");
                unloadArrialBillCode.setTransportTypeCode(transportType.getCode());
                unloadArrialBillCode.setTransportTypeName(transportType.getName());
            }
            // The previous stop is optional here, unlike the next stop in saveEntruckSendScan. A
            // null value leaves the three previous-stop fields empty.
            if (networkInfo != null) {
                unloadArrialBillCode.setPreStopId(networkInfo.getId());
                unloadArrialBillCode.setPreStopCode(networkInfo.getCode());
                unloadArrialBillCode.setPreStopName(networkInfo.getName());
            }

            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                unloadArrialBillCode.setScanType("1"); //单号
                unloadArrialBillCode.setWaybillId(result.code);
            } else {
                unloadArrialBillCode.setScanType("2");
                unloadArrialBillCode.setPackageNumber(result.code);
            }
            // As in saveArrial, weight and its flag are set only for non-empty weight text, so an
            // empty field does not overwrite the bean's defaults.
            if (!TextUtils.isEmpty(weight)) {
                unloadArrialBillCode.setWeight(weight); //设置重量
                unloadArrialBillCode.setWeightFlag(weightFlag);
            }
            // Manual entry is stored as "2" and scanned entry as "1", applied to every row of this
            // batch.
            if (isManualEntry) {
                unloadArrialBillCode.setWaybillInputType("2");
            } else {
                unloadArrialBillCode.setWaybillInputType("1");
            }
            // Each insert's row id is written back before prepending, so the returned newest-first
            // list carries database ids.
            unloadArrialBillCode.setId(unloadArrialBillCodeDao.insert(unloadArrialBillCode));
            unloadArrialBillCodeList.add(0, unloadArrialBillCode);
        }
        return unloadArrialBillCodeList;
    }

    /**
     * Stores delivery scans in which every code is a waybill id and the courier's id, code, name
     * and mobile are shared by all rows. The login's network fields are stamped on each row. A
     * township model, when given, marks the rows as township articles.
     */
    public List<DeliveryScanBillCode> saveDeliveryScan(DeliveryScanBillCodeDao deliveryScanBillCodeDao, List<ScanResult> scanResults, String deliveryBy, String deliveryCode, String deliveryName, String deliveryMobile, TownShipModel townShipModel) {
        List<DeliveryScanBillCode> deliveryScanBillCodeList = new ArrayList<>();
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();

        for (ScanResult result : scanResults
                ) {
            DeliveryScanBillCode deliveryScanBillCode = new DeliveryScanBillCode();
            deliveryScanBillCode.setWaybillId(result.code);
            deliveryScanBillCode.setListId(getActivity().getListId());
            deliveryScanBillCode.setScanTime(result.date);
            deliveryScanBillCode.setScanPda(U.getScanPda());
            deliveryScanBillCode.setUserId(LoginManager.get().getId());
            deliveryScanBillCode.setDeliveryBy(deliveryBy);
            deliveryScanBillCode.setDeliveryCode(deliveryCode);
            deliveryScanBillCode.setDeliveryName(deliveryName);
            deliveryScanBillCode.setDeliveryMobile(deliveryMobile);
            deliveryScanBillCode.setScanNetworkContact(networkContact);
            deliveryScanBillCode.setScanNetworkCity(networkCity);
            deliveryScanBillCode.setScanNetworkProvince(networkProvince);
            deliveryScanBillCode.setScanNetworkTypeId(networkTypeId);
            deliveryScanBillCode.setScanNetworkTypeName(networkName);
            // A non-null township sets the flag "1" and copies two township values. A null
            // township sets only the flag "0", so the township fields stay unset.
            if (townShipModel != null) {
                deliveryScanBillCode.setIsTownshipArticles("1");
                deliveryScanBillCode.setTownshipName(townShipModel.getTownshipId());
                deliveryScanBillCode.setTownshipDesc(townShipModel.getTownshipDesc());
            } else {
                deliveryScanBillCode.setIsTownshipArticles("0");
            }
            deliveryScanBillCode.setId(deliveryScanBillCodeDao.insert(deliveryScanBillCode));
            deliveryScanBillCodeList.add(0, deliveryScanBillCode);
        }
        return deliveryScanBillCodeList;
    }

    /**
     * Stores sign scans for returned items. The login supplies the staff number, phone and name as
     * the signer, and signType supplies the sign code, id and name for every row. Rows are
     * inserted and returned in scan order, and no row id is written back.
     */
    public List<SignScanBillCode> saveReturnSign(SignScanBillCodeDao signScanBillCodeDao, List<ScanResult> scanResults, ISignType signType) {
        List<SignScanBillCode> signScanBillCodes;
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();

        // The list is sized to the input count because exactly one bean is added per scan result.
        signScanBillCodes = new ArrayList<>(scanResults.size());
        for (ScanResult result : scanResults
                ) {
            SignScanBillCode signScanBillCode = new SignScanBillCode();
            signScanBillCode.setWaybillId(result.code);
            signScanBillCode.setListId(getActivity().getListId());
            signScanBillCode.setScanTime(result.date);
            signScanBillCode.setScanPda(U.getScanPda());
            // The signer is taken from the logged-in staff member, not from a parameter.
            signScanBillCode.setStaffNo(LoginManager.get().getStaffNo());
            signScanBillCode.setDeliveryMobile(LoginManager.get().getPhone());
            signScanBillCode.setSigner(LoginManager.get().getName());
            signScanBillCode.setScanNetworkContact(networkContact);
            // signType is dereferenced with no null check, so a sign type must be chosen first.
            // Its id becomes text through String.valueOf.
            signScanBillCode.setSignCode(signType.getCode());
            signScanBillCode.setSignId(String.valueOf(signType.getId()));
            signScanBillCode.setSignName(signType.getName());
            signScanBillCode.setScanNetworkCity(networkCity);
            signScanBillCode.setScanNetworkProvince(networkProvince);
            signScanBillCode.setScanNetworkTypeId(networkTypeId);
            signScanBillCode.setScanNetworkTypeName(networkName);
            // Appending, not prepending, so this method returns oldest first, unlike most of the
            // scan-result methods.
            signScanBillCodes.add(signScanBillCode);
            signScanBillCodeDao.insert(signScanBillCode);
        }

        return signScanBillCodes;
    }

    /**
     * Stores seal scans for a departing vehicle. Each scanned code is kept as a car sign number,
     * and the task number and car number are shared by all rows. No waybill pattern check or
     * network fields are involved.
     */
    public List<SealUpSendCarCode> saveSealUpSendCarScan(SealUpSendCarCodeDao sealUpSendCarCodeDao, List<ScanResult> scanResults, String taskNo, String carNumber) {
        List<SealUpSendCarCode> sealUpSendCarCodeList = new ArrayList<>();

        for (ScanResult result : scanResults
                ) {
            SealUpSendCarCode sealUpSendCarCode = new SealUpSendCarCode();

            sealUpSendCarCode.setListId(getActivity().getListId());
            sealUpSendCarCode.setScanTime(result.date);
            sealUpSendCarCode.setScanPda(U.getScanPda());
            sealUpSendCarCode.setCarNumber(carNumber);
            sealUpSendCarCode.setUserId(LoginManager.get().getId());
            sealUpSendCarCode.setTaskNo(taskNo);
            sealUpSendCarCode.setCarSignNumber(result.code);
            sealUpSendCarCode.setId(sealUpSendCarCodeDao.insert(sealUpSendCarCode));
            sealUpSendCarCodeList.add(0, sealUpSendCarCode);
        }
        return sealUpSendCarCodeList;
    }

    /**
     * Stores unseal scans for a vehicle. Each scanned code becomes the car sign number, with the
     * task code and car number shared by the batch. The result is returned newest first.
     */
    public List<UntieCarCode> saveUntieCarScan(UntieCarCodeDao untieCarCodeDao, List<ScanResult> scanResults, String taskCode, String carNumber) {
        List<UntieCarCode> untieCarCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            UntieCarCode untieCarCode = new UntieCarCode();
            untieCarCode.setListId(getActivity().getListId());
            untieCarCode.setScanTime(result.date);
            untieCarCode.setScanPda(U.getScanPda());
            untieCarCode.setUserId(LoginManager.get().getId());
            untieCarCode.setCarNumber(carNumber);
            untieCarCode.setTaskCode(taskCode);
            untieCarCode.setCarSignNumber(result.code);
            untieCarCode.setId(untieCarCodeDao.insert(untieCarCode));
            untieCarCodeList.add(0, untieCarCode);
        }
        return untieCarCodeList;
    }

    /**
     * Stores whole-vehicle arrival scans. Each scanned code is kept as a task code, not as a
     * waybill. Both preNiInfo and transportType are dereferenced with no null checks, so both must
     * be non-null or the first iteration throws before any insert.
     */
    public List<CompleteVehicleCode> saveVehicleArrival(CompleteVehicleCodeDao completeVehicleCodeDao, List<ScanResult> scanResults, INetworkInfo preNiInfo, ITransportType transportType) {
        List<CompleteVehicleCode> completeVehicleCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            CompleteVehicleCode completeVehicleCode = new CompleteVehicleCode();
            completeVehicleCode.setListId(getActivity().getListId());
            completeVehicleCode.setScanTime(result.date);
            completeVehicleCode.setScanPda(U.getScanPda());
            completeVehicleCode.setUserId(LoginManager.get().getId());
            completeVehicleCode.setPreStopCode(preNiInfo.getCode());
            completeVehicleCode.setPreStopName(preNiInfo.getName());
            completeVehicleCode.setPreStopId(preNiInfo.getId());
            completeVehicleCode.setTransportTypeCode(transportType.getCode());
            completeVehicleCode.setTransportTypeName(transportType.getName());
            completeVehicleCode.setTransportTypeId(transportType.getId() + "");
            completeVehicleCode.setTaskCode(result.code);
            completeVehicleCode.setId(completeVehicleCodeDao.insert(completeVehicleCode));
            completeVehicleCodeList.add(0, completeVehicleCode);
        }
        return completeVehicleCodeList;
    }

    /**
     * Stores one row per scanned package number, with every code treated as a package without a
     * pattern check. Only the list id, time, device value and user are stamped besides the code.
     */
    public List<OnePackageCode> saveOneKeyUnpack(OnePackageCodeDao onePackageCodeDao, List<ScanResult> scanResults) {
        List<OnePackageCode> onePackageCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            OnePackageCode onePackageCode = new OnePackageCode();
            onePackageCode.setListId(getActivity().getListId());
            onePackageCode.setScanTime(result.date);
            onePackageCode.setScanPda(U.getScanPda());
            onePackageCode.setUserId(LoginManager.get().getId());
            onePackageCode.setPackageNumber(result.code);
            onePackageCode.setId(onePackageCodeDao.insert(onePackageCode));
            onePackageCodeList.add(0, onePackageCode);
        }
        return onePackageCodeList;
    }

    /**
     * Stores collection scans in which every code is a waybill. The salesman, weight, weight flag
     * and package number are shared across the batch, and the customer is optional. Rows are
     * marked not uploaded, inserted, and returned in scan order without row ids written back.
     */
    public List<SRJScanBillCode> saveSRJ(SRJScanBillCodeDao srjScanBillCodeDao, List<ScanResult> scanResults, String weight, int weightFlag, ICustomer iCustomer, IStaff iStaff, String packageNumber) {
        List<SRJScanBillCode> srjScanBillCodeList = new ArrayList<>();

        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();

        // The device value is read once for the whole batch here, while most other methods call
        // U.getScanPda() per row.
        String scanPda = U.getScanPda();

        for (ScanResult result : scanResults
                ) {
            SRJScanBillCode srjScanBillCode = new SRJScanBillCode();
            srjScanBillCode.setWaybillId(result.code);
            // A new row starts as not uploaded.
            srjScanBillCode.setHasUpload(false);
            srjScanBillCode.setListId(getActivity().getListId());
            // iStaff is required. It is dereferenced with no null check and its numeric id becomes
            // text.
            srjScanBillCode.setSalesmanCode(iStaff.getCode());
            srjScanBillCode.setSalesmanId(String.valueOf(iStaff.getId()));
            srjScanBillCode.setSalesmanName(iStaff.getName());
            srjScanBillCode.setSalesmanContact(iStaff.getMobile());
            srjScanBillCode.setScanPda(scanPda);
            srjScanBillCode.setScanTime(result.date);
            srjScanBillCode.setUserId(LoginManager.get().getId());
            // Unlike saveArrial, the weight is written even when empty or null, together with its
            // flag.
            srjScanBillCode.setWeight(weight);
            srjScanBillCode.setPackageNumber(packageNumber);
            srjScanBillCode.setWeightFlag(weightFlag);
            // The customer is optional. When it is null, the customer id and name stay unset.
            if (iCustomer != null) {
                srjScanBillCode.setCustomerId(String.valueOf(iCustomer.getId()));
                srjScanBillCode.setCustomerName(iCustomer.getName());
            }
            srjScanBillCode.setScanNetworkContact(networkContact);
            srjScanBillCode.setScanNetworkCity(networkCity);
            srjScanBillCode.setScanNetworkProvince(networkProvince);
            srjScanBillCode.setScanNetworkTypeId(networkTypeId);
            srjScanBillCode.setScanNetworkTypeName(networkName);

            srjScanBillCodeList.add(srjScanBillCode);
            srjScanBillCodeDao.insert(srjScanBillCode);

        }
        return srjScanBillCodeList;
    }

    /**
     * Takes ready-made SRF beans, stamps the login's five network fields on each, inserts them and
     * returns them in input order. No row id is written back.
     */
    public List<SRFScanBillCode> saveSRF(SRFScanBillCodeDao srfScanBillCodeDao, List<SRFScanBillCode> srfScanBillCodes) {
        List<SRFScanBillCode> srfScanBillCodeList = new ArrayList<>();
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        for (SRFScanBillCode srfScanBillCode : srfScanBillCodes
                ) {
            srfScanBillCode.setScanNetworkContact(networkContact);
            srfScanBillCode.setScanNetworkCity(networkCity);
            srfScanBillCode.setScanNetworkProvince(networkProvince);
            srfScanBillCode.setScanNetworkTypeId(networkTypeId);
            srfScanBillCode.setScanNetworkTypeName(networkName);
            srfScanBillCodeList.add(srfScanBillCode);
            srfScanBillCodeDao.insert(srfScanBillCode);
        }
        return srfScanBillCodeList;
    }

    /**
     * Takes ready-made DPYT beans, stamps the login's network fields on each, inserts them one by
     * one and returns them in input order. An empty input causes no inserts.
     */
    public List<DPYTBillCode> saveDPYT(DPYTBillCodeDao dpytBillCodeDao, List<DPYTBillCode> dpytBillCodes) {
        List<DPYTBillCode> dpytBillCodeList = new ArrayList<>();
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        for (DPYTBillCode dpytBillCode : dpytBillCodes
                ) {
            dpytBillCode.setScanNetworkContact(networkContact);
            dpytBillCode.setScanNetworkCity(networkCity);
            dpytBillCode.setScanNetworkProvince(networkProvince);
            dpytBillCode.setScanNetworkTypeId(networkTypeId);
            dpytBillCode.setScanNetworkTypeName(networkName);
            dpytBillCodeList.add(dpytBillCode);
            dpytBillCodeDao.insert(dpytBillCode);
        }
        return dpytBillCodeList;
    }

    /**
     * Stores clock-in scans. Each scanned code is saved both as waybill id and as task code, and
     * the scan date is saved both as scan time and as clock-in time. The login's network id, code
     * and name and the staff name and number are copied in, along with a device id. Rows are
     * marked not uploaded.
     */
    public List<DCDKBillCode> saveDCDK(DCDKBillCodeDao dcdkBillCodeDao, List<ScanResult> scanResults) {
        List<DCDKBillCode> dcdkBillCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            DCDKBillCode dcdkBillCode = new DCDKBillCode();
            dcdkBillCode.setListId(getActivity().getListId());
            dcdkBillCode.setScanTime(result.date);
            dcdkBillCode.setScanPda(U.getScanPda());
            dcdkBillCode.setHasUpload(false);
            dcdkBillCode.setUserId(LoginManager.get().getId());
            dcdkBillCode.setWaybillId(result.code);
            dcdkBillCode.setTaskCode(result.code);
            dcdkBillCode.setClockInTime(result.date);
            // The numeric network id becomes text, so 7 is stored as "7".
            dcdkBillCode.setNetworkId(LoginManager.get().getNetworkId() + "");
            dcdkBillCode.setNetworkCode(LoginManager.get().getNetworkCode());
            dcdkBillCode.setNetworkName(LoginManager.get().getNetworkName());
            dcdkBillCode.setScanByName(LoginManager.get().getName());
            dcdkBillCode.setScanByCode(LoginManager.get().getStaffNo());
            // The device id is generated per row. Whether repeated calls give the same value
            // depends on U.generateUniqueDeviceId.
            dcdkBillCode.setDeviceCode(U.generateUniqueDeviceId());
            dcdkBillCode.setId(dcdkBillCodeDao.insert(dcdkBillCode));
            dcdkBillCodeList.add(0, dcdkBillCode);
        }
        return dcdkBillCodeList;
    }

    /**
     * Stores send scans with the same fields as saveEntruckSendScan plus an intercept flag and the
     * login network id, but without a manual-entry marker. networkInfo is required and
     * transportType is optional.
     */
    public List<DFYTSendBillCode> saveDFYTScan(DFYTSendBillCodeDao entruckingSendBillCodeDao, List<ScanResult> scanResults,
                                               String taskCode, INetworkInfo networkInfo, ITransportType transportType
            , String carNumber) {
        List<DFYTSendBillCode> enTruckingSendBillCodeList = new ArrayList<>();
        int networkId = LoginManager.get().getNetworkId();
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        for (ScanResult result : scanResults
                ) {
            DFYTSendBillCode enTruckingSendBillCode = new DFYTSendBillCode();
            // Each scan result carries its own intercept state, stored as "1" when intercepted and
            // "0" otherwise.
            enTruckingSendBillCode.setInterceptorFlag(result.isIntercept ? "1" : "0");
            enTruckingSendBillCode.setListId(getActivity().getListId());
            enTruckingSendBillCode.setScanTime(result.date);
            enTruckingSendBillCode.setScanPda(U.getScanPda());
            enTruckingSendBillCode.setUserId(LoginManager.get().getId());
            enTruckingSendBillCode.setTaskCode(taskCode);
            enTruckingSendBillCode.setCarNumber(carNumber);
            // The next stop is read with no null check, so a null networkInfo throws on the first
            // scan result.
            enTruckingSendBillCode.setNextStopId(networkInfo.getId());
            enTruckingSendBillCode.setNextStopCode(networkInfo.getCode());
            enTruckingSendBillCode.setNextStopName(networkInfo.getName());
            enTruckingSendBillCode.setNextStopType(networkInfo.getTypeDesc());
            enTruckingSendBillCode.setNextStopTypeId(networkInfo.getTypeId());
            enTruckingSendBillCode.setScanNetworkContact(networkContact);
            enTruckingSendBillCode.setScanNetworkCity(networkCity);
            enTruckingSendBillCode.setScanNetworkProvince(networkProvince);
            enTruckingSendBillCode.setScanNetworkTypeId(networkTypeId);
            enTruckingSendBillCode.setScanNetworkTypeName(networkName);
            enTruckingSendBillCode.setNetworkId(networkId + "");
            if (transportType != null) {
                enTruckingSendBillCode.setTransportTypeId(transportType.getId() + "");
                enTruckingSendBillCode.setTransportTypeCode(transportType.getCode());
                enTruckingSendBillCode.setTransportTypeName(transportType.getName());
            }
            // The waybill pattern splits codes into waybill type "1" and package type "2", stored
            // in scanType.
            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                enTruckingSendBillCode.setScanType("1");
                enTruckingSendBillCode.setWaybillId(result.code);
            } else {
                enTruckingSendBillCode.setScanType("2");
                enTruckingSendBillCode.setPackageNumber(result.code);
            }
            enTruckingSendBillCode.setId(entruckingSendBillCodeDao.insert(enTruckingSendBillCode));
            enTruckingSendBillCodeList.add(0, enTruckingSendBillCode);
        }
        return enTruckingSendBillCodeList;
    }

    /**
     * Stores waybills scanned into a reusable package. The package number and chip code are shared
     * by all rows, and every code is kept as a waybill id without a pattern check.
     */
    public List<CyclePackScanBillCode> saveCyclePackScan(CyclePackScanBillCodeDao
                                                                 cyclePackScanBillCodeDao, List<ScanResult> scanResults, String packageNumber,
                                                         String chipCode) {
        List<CyclePackScanBillCode> cyclePackScanBillCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            CyclePackScanBillCode cyclePackScanBillCode = new CyclePackScanBillCode();
            cyclePackScanBillCode.setWaybillId(result.code);
            cyclePackScanBillCode.setListId(getActivity().getListId());
            cyclePackScanBillCode.setScanTime(result.date);
            cyclePackScanBillCode.setScanPda(U.getScanPda());
            cyclePackScanBillCode.setUserId(LoginManager.get().getId());
            cyclePackScanBillCode.setPackageNumber(packageNumber);
            // The chip code goes into the setter as it is named, which belongs to the bean type.
            cyclePackScanBillCode.setChipCodse(chipCode);
            cyclePackScanBillCode.setId(cyclePackScanBillCodeDao.insert(cyclePackScanBillCode));
            cyclePackScanBillCodeList.add(0, cyclePackScanBillCode);
        }
        return cyclePackScanBillCodeList;
    }

    /**
     * Stores air transport scans. Unlike the other methods, it gets its DAO from the application's
     * DAO session. The flight, air number, airports, weight and aviation type are shared by the
     * batch, and the next stop is optional. The result is typed as BaseScanBean, so
     * AviationBillCode rows can be handled in lists of that base type.
     */
    public List<BaseScanBean> saveAviation(List<ScanResult> scanResults, String airNumber,
                                             String flightNumber, String airportName,
                                             String originAirport, String destinationAirport,
                                             String weight, INetworkInfo info, int aviationType) {
        AviationBillCodeDao aviationBillCodeDao = AppApplication.get().getDaoSession().getAviationBillCodeDao();
        List<BaseScanBean> aviationBillCodeList = new ArrayList<>();
        String networkContact = LoginManager.get().getNetworkContact();
        String networkName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        for (ScanResult result : scanResults) {
            AviationBillCode code = new AviationBillCode();
            code.setListId(getActivity().getListId());
            code.setAirNumber(airNumber);
            code.setFlightNumber(flightNumber);
            code.setAviationType(aviationType);
            code.setScanTime(result.date);
            code.setScanPda(U.getScanPda());
            // The scan type code is a fixed literal here, while the other methods take it from a
            // parameter or compute it.
            code.setScanTypeCode("92");
            code.setOriginAirport(originAirport);
            code.setDestinationAirport(destinationAirport);
            code.setUserId(LoginManager.get().getId());
            code.setScanNetworkContact(networkContact);
            code.setScanNetworkCity(networkCity);
            code.setScanNetworkProvince(networkProvince);
            if (info != null) {
                // When info is null, the next-stop fields stay empty but the row is still saved.
                code.setNextStopId(info.getId());
                code.setNextStopCode(info.getCode());
                code.setNextStopName(info.getName());
                code.setNextStopType(info.getTypeDesc());
                code.setNextStopTypeId(info.getTypeId());
            }
            // The transport fields are fixed literals rather than taken from an ITransportType, so
            // every row of this kind carries the same transport values.
            code.setTransportTypeCode("01");
            code.setTransportTypeId("22");
            code.setTransportTypeName("航空运输");
            code.setWeight(weight);
            code.setAirportName(airportName);
            code.setScanNetworkTypeId(networkTypeId);
            code.setScanNetworkTypeName(networkName);

            // The same waybill pattern decides between arrival type "1" with waybillId and type
            // "2" with packageNumber.
            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                code.setArriveScanType("1");
                code.setWaybillId(result.code);
            } else {
                code.setArriveScanType("2");
                code.setPackageNumber(result.code);
            }

            // The returned row id is not written back here, unlike most of the prepending methods.
            // Callers needing the id must rely on what the DAO sets on the bean itself.
            aviationBillCodeDao.insert(code);
            aviationBillCodeList.add(0, code);
        }
        return aviationBillCodeList;
    }


    /**
     * Stores transfer scans for reusable packages. Each code becomes the transfer code; sent picks
     * the transfer direction and the next network, and manual picks the input type. The weight
     * argument is stored as the package quantity.
     */
    public List<CyclePackAllocationBillCode> saveCyclePackAllocation(CyclePackAllocationBillCodeDao cyclePackAllocationBillCodeDao,
                                                                     List<ScanResult> scanResults,
                                                                     String taskCode, INetworkInfo networkInfo, String weight, boolean sent, boolean manual) {
        List<CyclePackAllocationBillCode> cyclePackAllocationBillCodeList = new ArrayList<>();
        for (ScanResult result : scanResults
                ) {
            CyclePackAllocationBillCode cyclePackAllocationBillCode = new CyclePackAllocationBillCode();
            cyclePackAllocationBillCode.setListId(getActivity().getListId());
            cyclePackAllocationBillCode.setScanTime(result.date);
            cyclePackAllocationBillCode.setScanPda(U.getScanPda());
            cyclePackAllocationBillCode.setUserId(LoginManager.get().getId());
            cyclePackAllocationBillCode.setTaskCode(taskCode);
            cyclePackAllocationBillCode.setPackageQuantity(weight);
            // The next network is recorded only when sent is true and networkInfo is non-null. In
            // the other direction, or with no network, those fields stay empty.
            if (sent) {
                if (networkInfo != null) {
                    cyclePackAllocationBillCode.setNextNetworkCode(networkInfo.getCode());
                    cyclePackAllocationBillCode.setNextNetworkName(networkInfo.getName());
                }
            }
            // sent true gives "1" and false gives "2". For example, a receiving scan with sent
            // false is stored with type "2" and no next network.
            cyclePackAllocationBillCode.setTransferType(sent ? "1" : "2");
            cyclePackAllocationBillCode.setTransferCode(result.code);
            // Manual entry gives "2" and scanner entry gives "1", the same encoding as the send
            // and unload methods.
            cyclePackAllocationBillCode.setWaybillInputType(manual ? "2" : "1");
            cyclePackAllocationBillCode.setId(cyclePackAllocationBillCodeDao.insert(cyclePackAllocationBillCode));
            cyclePackAllocationBillCodeList.add(0, cyclePackAllocationBillCode);
        }
        return cyclePackAllocationBillCodeList;
    }

    /**
     * Stores arrival-to-sign scans for one task code, with an optional previous stop. The rows are
     * marked not uploaded and not deleted, and are returned newest first.
     */
    public List<ArriavalToSignCode> saveArrivalToSign(ArriavalToSignCodeDao arriavalToSignCodeDao, List<ScanResult> scanResults,
                                                         INetworkInfo networkInfo,String taskCode) {
        List<ArriavalToSignCode> arriavalToSignCodeList = new ArrayList<>();
        for (ScanResult result : scanResults) {
            ArriavalToSignCode arriavalToSignCode = new ArriavalToSignCode();
            arriavalToSignCode.setListId(getActivity().getListId());
            arriavalToSignCode.setScanTime(result.date);
            arriavalToSignCode.setScanPda(U.getScanPda());
            arriavalToSignCode.setHasUpload(false);
            arriavalToSignCode.setUserId(LoginManager.get().getId());
            // Classification here uses U.verifyPkgNo instead of the waybill pattern. A code that
            // passes is kept as a package number and anything else as a waybill, so the default
            // goes the other way from the pattern-based methods.
            if (U.verifyPkgNo(result.code)) {
                arriavalToSignCode.setPackageNumber(result.code);
            }else {
                arriavalToSignCode.setWaybillId(result.code);
            }
            arriavalToSignCode.setTaskCode(taskCode);
            // A new row starts as not deleted alongside not uploaded, so these two flags give the
            // row its initial state.
            arriavalToSignCode.setHasDelete(false);
            // The previous stop is optional. A null value leaves its id, code and name unset.
            if(networkInfo!=null){
                arriavalToSignCode.setPreStopId(networkInfo.getId());
                arriavalToSignCode.setPreStopCode(networkInfo.getCode());
                arriavalToSignCode.setPreStopName(networkInfo.getName());
            }

            arriavalToSignCode.setId(arriavalToSignCodeDao.insert(arriavalToSignCode));
            arriavalToSignCodeList.add(0, arriavalToSignCode);
        }

        return arriavalToSignCodeList;
    }

    /**
     * Stores inventory scans in which every code is a waybill id and one start time is shared by
     * the whole batch. The rows start not uploaded and not deleted, and the list is returned
     * newest first with row ids set.
     */
    public List<InventoryCode> saveInventory(InventoryCodeDao inventoryCodeDao, List<ScanResult> scanResults,String startTime) {
        List<InventoryCode> inventoryCodeList = new ArrayList<>();
        for (ScanResult result : scanResults) {
            InventoryCode inventoryCode = new InventoryCode();
            inventoryCode.setListId(getActivity().getListId());
            inventoryCode.setScanTime(result.date);
            inventoryCode.setScanPda(U.getScanPda());
            inventoryCode.setHasUpload(false);
            inventoryCode.setUserId(LoginManager.get().getId());
            inventoryCode.setWaybillId(result.code);
            inventoryCode.setHasDelete(false);
            inventoryCode.setStartTime(startTime);
            inventoryCode.setId(inventoryCodeDao.insert(inventoryCode));
            inventoryCodeList.add(0, inventoryCode);
        }
        return inventoryCodeList;
    }

    /**
     * Created on the first successful call to verifyTaskNo and returned by every later one, so all
     * observers share its results.
     */
    private MutableLiveData<Boolean> taskFinnishLiveData;

    /**
     * Returns null without any request when the dialog is already showing or the task number fails
     * the login's format rule, so callers must handle null. Otherwise it starts a server check and
     * returns the shared LiveData at once. That LiveData later receives true when work may go on,
     * or false once the user confirms the finished-task dialog.
     */
    public MutableLiveData<Boolean> verifyTaskNo(Context context, String taskNo) {
        // A visible dialog means an earlier check is waiting for confirmation, so a new scan
        // starts no second request.
        if (customDialog != null && customDialog.isShowing()) {
            return null;
        }
        // The format check uses the rule object held by LoginManager, so an invalid text never
        // reaches the server.
        if(!LoginManager.get().getRegular().isTaskNo(taskNo)) return null;

        if (taskFinnishLiveData == null) {
            taskFinnishLiveData = new MyMutableLiveData<>();
        }

        // The request runs through the presenter's subscribe helper. postValue is used to deliver
        // results, so LiveData hands them to observers on the main thread.
        subscribe(ApiManager.getLoading().verifyTaskNo(taskNo), response -> {
                    // Only a successful response whose data is true opens the dialog. A failed
                    // response or a false result lets work go on.
                    if (response.isSuccess() && response.data) {
                        // The dialog is built once, with the Context from the first call that
                        // reaches here. Later calls reuse it and ignore their own Context for the
                        // dialog.
                        if (customDialog == null) {
                            customDialog = new CustomDialog.Builder(context)
                                    .view(R.layout.dialog_tip_common)
                                    .setTextViewStr(R.id.tv_msg, context.getResources().getText(R.string.str_task_finish_tip))
                                    .setVisibility(R.id.btn_cancle, View.GONE)
                                    .setVisibility(R.id.view_line, View.GONE)
                                    .setCancelable(false)
                                    .addViewOnclick(R.id.btn_sure, view -> {
                                        // The dialog cannot be cancelled, so its confirm button is
                                        // the only way to close it and post false.
                                        view.dismiss();
                                        taskFinnishLiveData.postValue(false);
                                    }).build();
                        }
                        // Showing the dialog is what makes the guard at the top return null until
                        // the user confirms.
                        customDialog.show();
                    } else {
                        // Any other outcome of a successful call reports that work may go on.
                        taskFinnishLiveData.postValue(true);
                    }
                }, (Action1<Throwable>) throwable -> {
                    // A network or server error also posts true, so a failed check does not block
                    // scanning.
                    taskFinnishLiveData.postValue(true);
                }
        );
        // The LiveData is returned before the request finishes, so callers must observe it rather
        // than read its value now.
        return taskFinnishLiveData;
    }

}
