package com.obreno.salesman.basicdata.impl;

import com.obreno.salesman.basicdata.model.gen.AppProductTypeVOListBeanDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.IProductTypeInfoProtocol;
import com.obreno.salesman.protocol.entity.IProductTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Product types of the base sets ("PRODUCT_DATA_SERVICE"), read from APP_PRODUCT_TYPE_VOLIST_BEAN
 * in their display order.
 */
public class ProductTypeProtocolImpl implements IProductTypeInfoProtocol {

    @Override
    public List<IProductTypeInfo> loadAll() {
        return new ArrayList<>(DaoManager.getInstance().getDaoSession().getAppProductTypeVOListBeanDao()
                .queryBuilder().orderAsc(AppProductTypeVOListBeanDao.Properties.Positon).list());
    }
}
