package com.obreno.salesman.basicdata.impl;

import com.obreno.salesman.basicdata.model.AppMaterialVOListBean;
import com.obreno.salesman.basicdata.util.DaoManager;

import java.util.List;

/**
 * Packing materials with their sales prices ("MATERIAL_DATA_SERVICE"), read from
 * APP_MATERIAL_VOLIST_BEAN.
 */
public class MaterialProtocolImpl {

    public List<AppMaterialVOListBean> loadAll() {
        return DaoManager.getInstance().getDaoSession().getAppMaterialVOListBeanDao().loadAll();
    }
}
