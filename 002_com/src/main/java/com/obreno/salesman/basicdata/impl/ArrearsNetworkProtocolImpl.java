package com.obreno.salesman.basicdata.impl;

import android.text.TextUtils;

import com.obreno.salesman.basicdata.model.ArrearsNetworkBean;
import com.obreno.salesman.basicdata.model.gen.ArrearsNetworkBeanDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.IArrearsNetworkProtocol;

import java.util.List;

/**
 * Networks in arrears ("ARREARS_NETWORK_SERVICE"), kept in ARREARS_NETWORK_BEAN: replaced by each
 * download, asked by the scan screens before they send goods to a network.
 */
public class ArrearsNetworkProtocolImpl implements IArrearsNetworkProtocol {

    /** Replaces the stored list with the downloaded one. */
    public void save(List<ArrearsNetworkBean> list) {
        ArrearsNetworkBeanDao dao = getDao();
        dao.deleteAll();
        if (list != null && !list.isEmpty()) {
            dao.insertInTx(list);
        }
    }

    @Override
    public boolean isArrearsNetwork(String networkCode) {
        if (TextUtils.isEmpty(networkCode)) {
            return false;
        }
        return getDao().queryBuilder().where(ArrearsNetworkBeanDao.Properties.NetworkCode.eq(networkCode)).count() > 0;
    }

    private ArrearsNetworkBeanDao getDao() {
        return DaoManager.getInstance().getDaoSession().getArrearsNetworkBeanDao();
    }
}
