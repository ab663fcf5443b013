package com.obreno.salesman.basicdata.impl;

import com.obreno.salesman.basicdata.model.AppPaymentMannerVOListBean;
import com.obreno.salesman.basicdata.util.DaoManager;

import java.util.List;

/**
 * Settlement (payment) manners of the base sets ("PAYMENT_DATA_SERVICE"), read from
 * APP_PAYMENT_MANNER_VOLIST_BEAN.
 */
public class PaymentProtocolImpl {

    public List<AppPaymentMannerVOListBean> loadAll() {
        return DaoManager.getInstance().getDaoSession().getAppPaymentMannerVOListBeanDao().loadAll();
    }
}
