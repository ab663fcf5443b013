package com.obreno.salesman.opquery.v2.presenter;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.internal.LinkedTreeMap;
import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.widget.MyMutableLiveData;
import com.obreno.salesman.opquery.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IArticleTypeInfoProtocol;
import com.obreno.salesman.protocol.IFreightCalcProtocol;
import com.obreno.salesman.protocol.IProductTypeInfoProtocol;
import com.obreno.salesman.protocol.entity.IArticleTypeInfo;
import com.obreno.salesman.protocol.entity.IProductTypeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * Presenter of the freight query screen: the freight through "FREIGHT_CALC_SERVICE", the
 * three-segment code of the receiver's address from the server, and the goods and product types
 * of the basic data.
 */
public class FreightQueryPresenterV2 extends BasePresenter<FreightQueryInterfaceV2> {

    private MutableLiveData<String> dispatchCodeLiveData;

    public FreightQueryPresenterV2(Activity activity, FreightQueryInterfaceV2 callback) {
        super(activity, callback);
    }

    /**
     * Asks the freight service for the freight from the sender's to the receiver's province, city
     * and district; the formatted cost goes to onCalcFreight.
     */
    public void calcFreight(String senderProvinceId, String senderCityId, String senderAreaId,
                            String receiverProvinceId, String receiverCityId, String receiverAreaId,
                            Integer customerId, String productTypeCode, String settlementCode, String weight) {
        IFreightCalcProtocol protocol = (IFreightCalcProtocol) AppSystemService.getService("FREIGHT_CALC_SERVICE");
        protocol.calcFreightByAddress(senderProvinceId, senderCityId, senderAreaId,
                receiverProvinceId, receiverCityId, receiverAreaId, customerId, productTypeCode, settlementCode,
                null, weight, (startDestination, endDestination, setWeight, cost) -> getCallback().onCalcFreight(cost));
    }

    /**
     * The three-segment code ("full") of the receiver's address; the same LiveData is returned on
     * every call.
     */
    public MutableLiveData<String> fetchCode(String senderProvinceId, String senderCityId, String senderAreaId,
                                             AddressBean provinceBean, AddressBean cityBean, AddressBean areaBean, String address) {
        if (dispatchCodeLiveData == null) {
            dispatchCodeLiveData = new MyMutableLiveData<>();
        }
        Map<String, String> params = new HashMap<>(10);
        params.put("provinceId", provinceBean.getId());
        params.put("province", provinceBean.getLabel());
        params.put("cityId", cityBean.getId());
        params.put("city", cityBean.getLabel());
        params.put("areaId", areaBean.getId());
        params.put("area", areaBean.getLabel());
        params.put("details", address);
        params.put("senderProviceId", senderProvinceId);
        params.put("senderCityId", senderCityId);
        params.put("senderAreaId", senderAreaId);
        subscribe(ApiManager.getLoading().fetchCode(params), new Action1<HttpResult>() {
            @Override
            public void call(HttpResult httpResult) {
                assetHttpResult(httpResult);
                LinkedTreeMap data = (LinkedTreeMap) httpResult.data;
                dispatchCodeLiveData.setValue((String) data.get("full"));
            }
        });
        return dispatchCodeLiveData;
    }

    /** Product types: first their names, then the types themselves. */
    public void loadProductType() {
        Observable<List<IProductTypeInfo>> observable = Observable.create((Observable.OnSubscribe<List<IProductTypeInfo>>) subscriber -> {
            subscriber.onNext(((IProductTypeInfoProtocol) AppSystemService.getService("PRODUCT_DATA_SERVICE")).loadAll());
            subscriber.onCompleted();
        }).map(types -> {
            String[] names = new String[types.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = types.get(i).getName();
            }
            getCallback().onProductTypesLoad(names);
            return types;
        });
        subscribe(observable, new Action1<List<IProductTypeInfo>>() {
            @Override
            public void call(List<IProductTypeInfo> types) {
                getCallback().onProductTypesLoad(types);
            }
        }, Throwable::printStackTrace);
    }

    /** Goods (article) types: first their names, then the types themselves. */
    public void loadGoodsType() {
        Observable<List<IArticleTypeInfo>> observable = Observable.create((Observable.OnSubscribe<List<IArticleTypeInfo>>) subscriber -> {
            subscriber.onNext(((IArticleTypeInfoProtocol) AppSystemService.getService("ARTICLE_DATA_SERVICE")).loadAll());
            subscriber.onCompleted();
        }).map(types -> {
            String[] names = new String[types.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = types.get(i).getName();
            }
            getCallback().onGoodsTypeLoad(names);
            return types;
        });
        subscribe(observable, new Action1<List<IArticleTypeInfo>>() {
            @Override
            public void call(List<IArticleTypeInfo> types) {
                getCallback().onGoodsTypeLoad(types);
            }
        }, Throwable::printStackTrace);
    }
}
