/*
 * Loads aviation data for the screens and hands each result to the caller through a LiveData that
 * is created once per presenter and reused on every later call. The two network loads go through
 * ApiManager, and a map step changes the successful payload before the subscriber callback gets
 * it. Tank numbers get a network-info object from the NETWORK_DATA_SERVICE protocol. Arrival rows
 * get a count of local bill codes. The send list is built only from the local AviationBillCode
 * table, grouped by air number.
 */
package com.obreno.salesman.ui.aviation.presenter;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.widget.MyMutableLiveData;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.INetworkInfoProtocol;
import com.obreno.salesman.ui.aviation.model.AviationTo;
import com.obreno.salesman.ui.aviation.model.TankNo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class AviationPresenter extends BasePresenter<RequestDataErrorInterface> {
    /**
     * Each LiveData is created lazily by its load method and returned again on later calls, so
     * observers attached earlier also receive the new values.
     */
    MutableLiveData<List<TankNo>> tankNosLiveData;
    MutableLiveData<List<AviationTo>> aviationToLiveData;
    MutableLiveData<List<AviationTo>> aviationSendLiveData;
    /**
     * Looked up once when the presenter is built and used by loadTankNos to build the network-info
     * objects for each tank.
     */
    private final INetworkInfoProtocol protocol = (INetworkInfoProtocol) AppSystemService.getService("NETWORK_DATA_SERVICE");

    public AviationPresenter(Activity activity, RequestDataErrorInterface dataInterface) {
        super(activity, dataInterface);
    }

    /**
     * Both query values are sent as request parameters, and the same LiveData is returned at once,
     * before the request finishes.
     */
    public MutableLiveData<List<TankNo>> loadTankNos(String destinationAirport, String destinationCenterCode) {
        Map<String, String> params = new HashMap<>(2);
        params.put("destinationAirport", destinationAirport);
        params.put("destinationCenterCode", destinationCenterCode);
        if (this.tankNosLiveData == null)
            this.tankNosLiveData = new MyMutableLiveData<>();
        subscribe(ApiManager.getLoading().getTankNos(params).map(httpResult -> {
                    // Only a successful payload is enriched; any other result passes through the
                    // map unchanged to the callback.
                    if (httpResult.isDataSuccess()) {
                        List<TankNo> tankNos = httpResult.data;
                        for (int i = 0; i < tankNos.size(); i++) {
                            TankNo tankNo = tankNos.get(i);
                            // Each tank gets a network-info object built from its own destination
                            // center id, code and name, before any observer sees the list.
                            tankNo.setNetworkInfo(protocol.newNetworkInfo(tankNo.getDestinationCenterId(), tankNo.getDestinationCenterCode(), tankNo.getDestinationCenterName()));
                        }
                    }
                    return httpResult;
                }),
                response -> {
                    // The result goes through the base presenter's check before its data is
                    // published, whether or not the map step enriched it.
                    assetHttpResult(response);
                    tankNosLiveData.setValue(response.data);
                });
        return tankNosLiveData;
    }

    /**
     * Each arrival row's num is replaced by a count of local records, worked out inside the map
     * step before the LiveData is set.
     */
    public MutableLiveData<List<AviationTo>> loadAviationArrivalList() {
        if (this.aviationToLiveData == null)
            this.aviationToLiveData = new MyMutableLiveData<>();
        subscribe(ApiManager.getLoading().getAviationArrivalList().map(httpResult -> {
                    if (httpResult.isDataSuccess()) {
                        List<AviationTo> aviations = httpResult.data;
                        int len = aviations.size();
                        AviationBillCodeDao aviationBillCodeDao = AppApplication.get().getDaoSession().getAviationBillCodeDao();
                        for (int i = 0; i < len; i++) {
                            // Counts the stored records that are of TYPE_TO, are not marked
                            // deleted, and whose AirNumber equals this row's booking space number.
                            // For example, three such records turn num into "3".
                            long count = aviationBillCodeDao.queryBuilder().
                                    where(AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_TO)
                                            , AviationBillCodeDao.Properties.HasDelete.eq(false)
                                            , AviationBillCodeDao.Properties.AirNumber.eq(httpResult.data.get(i).getBookingSpaceNo())).count();
                            aviations.get(i).setNum(count + "");
                        }
                    }
                    return httpResult;
                }),
                response -> {
                    assetHttpResult(response);
                    aviationToLiveData.setValue(response.data);
                });
        return aviationToLiveData;
    }


    /**
     * The list comes from the local database instead of the network, wrapped in an Observable so
     * that it runs through the same subscribe path as the network loads.
     */
    public MutableLiveData<List<AviationTo>> loadAviationSendList() {
        if (this.aviationSendLiveData == null)
            this.aviationSendLiveData = new MyMutableLiveData<>();
        subscribe(Observable.create(new Observable.OnSubscribe<List<AviationTo>>() {
            @Override
            public void call(Subscriber<? super List<AviationTo>> subscriber) {
                AviationBillCodeDao aviationBillCodeDao = AppApplication.get().getDaoSession().getAviationBillCodeDao();
                Calendar calendar = Calendar.getInstance();
                // Moves the calendar back three days. The helper's result for that date is the
                // lower bound that ScanTime must exceed.
                calendar.add(Calendar.DATE, -3);

                List<AviationBillCode> aviationBillCodes = aviationBillCodeDao.queryBuilder().
                        where(AviationBillCodeDao.Properties.HasDelete.eq(false),
                                AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_SEND),
                                AviationBillCodeDao.Properties.ScanTime.gt(U.formatDate(U.FORMAT_YYYY, calendar.getTime()))).list();
                // The map finds the group for an air number, and the list keeps the groups in the
                // order the query returned them.
                Map<String, AviationTo> aviationToMap = new HashMap<>();
                List<AviationTo> aviationTos = new ArrayList<>();
                for (int j = 0, len = aviationBillCodes.size(); j < len; j++) {
                    AviationBillCode aviationBillCode = aviationBillCodes.get(j);
                    AviationTo aviationTo = aviationToMap.get(aviationBillCode.getAirNumber());
                    // The first record for an air number creates the row and sets its booking
                    // number, airport and num (from that record's weight). Later records with the
                    // same number only add to the quantity.
                    if (aviationTo == null) {
                        aviationTo = new AviationTo();
                        aviationTo.setBookingSpaceNo(aviationBillCode.getAirNumber());
                        aviationTo.setDestinationAirport(aviationBillCode.getAirportName());
                        aviationTo.setNum(aviationBillCode.getWeight());
                        aviationToMap.put(aviationBillCode.getAirNumber(), aviationTo);
                        aviationTos.add(aviationTo);
                    }
                    // Adds one per record. For example, records with air numbers A, A and B give
                    // two rows, and A's quantity goes up by 2.
                    aviationTo.setGoodsQuantity(aviationTo.getGoodsQuantity() + 1);
                }

                subscriber.onNext(aviationTos);
                subscriber.onCompleted();
            }
        }), response -> {
            aviationSendLiveData.setValue(response);
        });
        return aviationSendLiveData;
    }

}
