package com.obreno.salesman.opquery.freight.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.protocol.entity.IArticleTypeInfo;
import com.obreno.salesman.protocol.entity.IProductTypeInfo;

import java.util.List;

/**
 * A freight query screen as FreightQueryPresenter reports to it.
 */
public interface FreightQueryInterface extends RequestDataErrorInterface {
    /** The formatted freight. */
    void onCalcFreight(String freight);

    void onProductTypesLoad(String[] names);

    void onProductTypesLoad(List<IProductTypeInfo> types);

    void onGoodsTypeLoad(String[] names);

    void onGoodsTypeLoad(List<IArticleTypeInfo> types);
}
