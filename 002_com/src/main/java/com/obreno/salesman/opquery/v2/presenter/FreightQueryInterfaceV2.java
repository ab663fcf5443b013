package com.obreno.salesman.opquery.v2.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.protocol.entity.IArticleTypeInfo;
import com.obreno.salesman.protocol.entity.IProductTypeInfo;

import java.util.List;

/**
 * The freight query screen as FreightQueryPresenterV2 reports to it.
 */
public interface FreightQueryInterfaceV2 extends RequestDataErrorInterface {
    /** The formatted freight ("0.00" when it could not be calculated). */
    void onCalcFreight(String freight);

    void onProductTypesLoad(String[] names);

    void onProductTypesLoad(List<IProductTypeInfo> types);

    void onGoodsTypeLoad(String[] names);

    void onGoodsTypeLoad(List<IArticleTypeInfo> types);
}
