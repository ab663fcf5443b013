/*
 * Backs the freight query screen with three kinds of work: freight calculation through the
 * freight-calc service, dispatch code lookup through ApiManager, and loading of product and goods
 * type lists from local data services. Results go to the FreightQueryInterface callback, except
 * the dispatch code, which is published through a LiveData. Each type loader reads its service
 * inside Observable.create and sends the names to the callback inside map. It then passes the full
 * list on through subscribe, so the callback receives both forms on each load.
 */
package com.obreno.salesman.opquery.freight.presenter;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.internal.LinkedTreeMap;
import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.widget.MyMutableLiveData;
import com.obreno.salesman.opquery.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IArticleTypeInfoProtocol;
import com.obreno.salesman.protocol.IFreightCalcProtocol;
import com.obreno.salesman.protocol.IProductTypeInfoProtocol;
import com.obreno.salesman.protocol.entity.IArticleTypeInfo;
import com.obreno.salesman.protocol.entity.IProductTypeInfo;
import com.obreno.salesman.protocol.entity.ISettlementDestination;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class FreightQueryPresenter extends BasePresenter<FreightQueryInterface> {

    /**
     * Created on the first fetchCode call and reused afterwards, so observers attached earlier
     * also see later codes.
     */
    MutableLiveData<String> dispatchCodeLiveData;

    public FreightQueryPresenter(Activity activity, FreightQueryInterface callback) {
        super(activity, callback);
    }

    /**
     * 计算运费
     *
     * @param senderProvinceId 寄件 省
     * @param senderCityId     寄件 市
     * @param senderAreaId     寄件 区
     * @param senderAddress    寄件 详细地址
     * @param receiveProvinceId 收方 省
     * @param receiveCityId     收方 市
     * @param weight           重量
     * @param receiveAreaId     收方 区
     * @param articleType
     * @param productType
     */
    public void calcFreight(String senderProvinceId, String senderCityId, String senderAreaId, String senderAddress,
                            String receiveProvinceId, String receiveCityId,
                            Integer weight, String receiveAreaId, String articleType, String productType) {
        ((IFreightCalcProtocol) AppSystemService.getService("FREIGHT_CALC_SERVICE"))
                .calcFreightByAddress(senderProvinceId, senderCityId, senderAreaId, senderAddress,
                        receiveProvinceId, receiveCityId, weight, receiveAreaId, null, articleType, productType,
                         new IFreightCalcProtocol.ICalcResultListener() {
                            // The listener receives both settlement destinations and the set
                            // weight, but only calcResult is forwarded to onCalcFreight.
                            @Override
                            public void onCalcResult(ISettlementDestination iSettlementDestination, ISettlementDestination iSettlementDestination1, String setWeight, String calcResult) {
                                getCallback().onCalcFreight(calcResult);
                            }
                        }
        );
    }

    /**
     * 获取派件码
     */

    public MutableLiveData<String> fetchCode(String senderProvinceId, String senderCityId, String senderAreaId
            , AddressBean provinceBean, AddressBean cityBean, AddressBean areaBean, String address) {
        if (dispatchCodeLiveData == null) {
            // A MyMutableLiveData instance is stored in the MutableLiveData field.
            dispatchCodeLiveData = new MyMutableLiveData<>();
        }
        // The request carries the receiving address from the three AddressBean objects (an id and
        // a label from each) and the free-text details, plus the sender province, city and area
        // ids. A null bean throws NullPointerException.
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
        subscribe(ApiManager.getLoading().fetchCode(params), resultLinkedTreeMapHttpResult -> {
            assetHttpResult(resultLinkedTreeMapHttpResult);
            // The data is cast to a Gson LinkedTreeMap and only its full entry is published;
            // setValue, unlike postValue, must be called on the main thread.
            LinkedTreeMap data = (LinkedTreeMap) resultLinkedTreeMapHttpResult.data;
            ((MutableLiveData) dispatchCodeLiveData).setValue(data.get("full"));
        });
        return dispatchCodeLiveData;
    }

    /**
     * 加载产品类型
     */
    public void loadProductType() {
        // Each subscription reads all product types from the local data service and emits them
        // once.
        Observable observable = Observable.create((rx.Observable.OnSubscribe<List<IProductTypeInfo>>) subscriber -> {
            subscriber.onNext(((IProductTypeInfoProtocol) AppSystemService.getService("PRODUCT_DATA_SERVICE")).loadAll());
        })
                .map((Func1<List<IProductTypeInfo>, List<IProductTypeInfo>>) iProductTypeInfos -> {
                    // The map step builds a name array in list order, e.g. types named A and B
                    // give ["A", "B"]. It passes that array to the array overload of
                    // onProductTypesLoad, then passes the list on unchanged.
                    int count = iProductTypeInfos.size();
                    String[] names = new String[count];
                    for (int i = 0; i < count; i++) {
                        names[i] = iProductTypeInfos.get(i).getName();
                    }
                    getCallback().onProductTypesLoad(names);
                    return iProductTypeInfos;
                });
        // The list overload then receives the full objects; errors are only printed.
        subscribe(observable, iProductTypeInfos ->
                        ((FreightQueryInterface) getCallback()).onProductTypesLoad((List<IProductTypeInfo>) iProductTypeInfos)
                , e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 加载货物类型
     */
    public void loadGoodsType() {
        // Follows the same steps as loadProductType for article types: the name array goes to
        // onGoodsTypeLoad inside map, then the full list goes to it in the subscriber.
        Observable observable = Observable.create((rx.Observable.OnSubscribe<List<IArticleTypeInfo>>) subscriber -> {
            subscriber.onNext(((IArticleTypeInfoProtocol) AppSystemService.getService("ARTICLE_DATA_SERVICE")).loadAll());
        }).map((Func1<List<IArticleTypeInfo>, List<IArticleTypeInfo>>) iArticleTypeInfos -> {
            int count = iArticleTypeInfos.size();
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = iArticleTypeInfos.get(i).getName();
            }
            getCallback().onGoodsTypeLoad(names);
            return iArticleTypeInfos;
        });
        // Errors are only printed, so the callback hears nothing when loading fails.
        subscribe(observable, iArticleTypeInfos -> ((FreightQueryInterface) getCallback()).onGoodsTypeLoad((List<IArticleTypeInfo>) iArticleTypeInfos), throwable -> {
            throwable.printStackTrace();
        });
    }
}
