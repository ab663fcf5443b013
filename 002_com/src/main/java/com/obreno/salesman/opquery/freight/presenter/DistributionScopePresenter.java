/*
 * Looks up area records for an area id through the area data service registered in
 * AppSystemService, and hands the resulting list to the view's onSuccess callback.
 */
package com.obreno.salesman.opquery.freight.presenter;

import android.app.Activity;

import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAreaInfoProtocol;
import com.obreno.salesman.protocol.entity.IArea;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class DistributionScopePresenter extends BasePresenter<DistributionScopeInterface>{
    public DistributionScopePresenter(Activity activity, DistributionScopeInterface callback) {
        super(activity, callback);
    }

    /**
     * 根据区域id查询区域信息
     * @param areaId
     */
    public void queryDetailAddress(String areaId){
        // The lookup runs inside Observable.create, so it happens when subscribe subscribes, on
        // whatever scheduler subscribe applies. Only onNext is emitted, with no onCompleted.
        Observable observable = Observable.create(new rx.Observable.OnSubscribe<List<IArea>>() {
            @Override
            public void call(Subscriber<? super List<IArea>> subscriber) {
                // The service is fetched by name and cast, so a registered service that is not an
                // IAreaInfoProtocol throws ClassCastException.
                List<IArea> iAreaList = ((IAreaInfoProtocol) AppSystemService.getService("AREA_DATA_SERVICE"))
                        .findByAreaId(areaId);
                subscriber.onNext(iAreaList);
            }
        });
        subscribe(observable, new Action1<List<IArea>>() {
            @Override
            public void call(List<IArea> iAreaList) {
                getCallback().onSuccess(iAreaList);
            }
        });
    }
}
