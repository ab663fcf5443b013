package com.obreno.salesman.basicdata.impl;

import com.obreno.salesman.basicdata.model.AppPayTypeVOListBean;
import com.obreno.salesman.basicdata.util.DaoManager;

import java.util.List;

/**
 * Pay types of the base sets ("PAY_TYPE_INFO_SERVICE"), read from APP_PAY_TYPE_VOLIST_BEAN.
 */
public class PayTypeProtocolImpl {

    public List<AppPayTypeVOListBean> loadAll() {
        return DaoManager.getInstance().getDaoSession().getAppPayTypeVOListBeanDao().loadAll();
    }
}
