package com.obreno.salesman.basicdata.impl;

import com.obreno.salesman.basicdata.model.gen.AppTransportMannerVOListBeanDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.entity.ITransportType;

import java.util.ArrayList;
import java.util.List;

/**
 * Transport manners of the base sets ("TRANSPORT_TYPE_SERVICE"), read from
 * APP_TRANSPORT_MANNER_VOLIST_BEAN in their display order.
 */
public class TransportTypeProtocolImpl {

    public List<ITransportType> loadAll() {
        return new ArrayList<>(DaoManager.getInstance().getDaoSession().getAppTransportMannerVOListBeanDao()
                .queryBuilder().orderAsc(AppTransportMannerVOListBeanDao.Properties.Position).list());
    }
}
