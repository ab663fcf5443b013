package com.obreno.salesman.basicdata.impl;

import android.text.TextUtils;

import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.gen.NetworkBeanDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.basicdata.util.SelectCacheUtils;
import com.obreno.salesman.protocol.INetworkInfoProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Networks of the basic data ("NETWORK_DATA_SERVICE"), read from NETWORK_BEAN: lookup by code,
 * the lists of the network picker (by type, with the distribution points) and its letter index.
 */
public class NetWorkProtocolImpl implements INetworkInfoProtocol {

    /** Entries of the picker's letter index: A to Z, then "#" for names without a letter. */
    private static final String INDEX_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    @Override
    public INetworkInfo findNetworkByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        List<NetworkBean> list = getDao().queryBuilder()
                .where(NetworkBeanDao.Properties.Code.eq(code))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public INetworkInfo newNetworkInfo(String id, String code, String name) {
        NetworkBean networkBean = new NetworkBean();
        networkBean.setId(id);
        networkBean.setCode(code);
        networkBean.setName(name);
        return networkBean;
    }

    /** Letter headers (type 1) of the picker, their English name being the letter. */
    @Override
    public List<INetworkInfo> loadEnglishIndex() {
        List<INetworkInfo> letters = new ArrayList<>(INDEX_LETTERS.length());
        for (int i = 0; i < INDEX_LETTERS.length(); i++) {
            String letter = String.valueOf(INDEX_LETTERS.charAt(i));
            NetworkBean header = new NetworkBean();
            header.setType(1);
            header.setEnName(letter);
            header.setName(letter);
            letters.add(header);
        }
        return letters;
    }

    /** Networks of the given types (all networks when none is given), by English name. */
    @Override
    public List<INetworkInfo> loadAll(List<String> typeIds) {
        QueryBuilder<NetworkBean> builder = getDao().queryBuilder();
        if (typeIds != null && !typeIds.isEmpty()) {
            builder.where(NetworkBeanDao.Properties.TypeId.in(typeIds));
        }
        return new ArrayList<>(builder.orderAsc(NetworkBeanDao.Properties.EnName).list());
    }

    /** Networks of the given types together with every distribution point (isEntrepot "1"). */
    @Override
    public List<INetworkInfo> loadTypesAndJSD(List<String> typeIds) {
        QueryBuilder<NetworkBean> builder = getDao().queryBuilder();
        if (typeIds != null && !typeIds.isEmpty()) {
            builder.whereOr(NetworkBeanDao.Properties.TypeId.in(typeIds),
                    NetworkBeanDao.Properties.IsEntrepot.eq("1"));
        } else {
            builder.where(NetworkBeanDao.Properties.IsEntrepot.eq("1"));
        }
        return new ArrayList<>(builder.orderAsc(NetworkBeanDao.Properties.EnName).list());
    }

    /** The network table changed: the selection cache is filled again from it. */
    public void dispatchNetworkInitEndListener() {
        SelectCacheUtils.saveNetworkList(getDao().loadAll());
    }

    private NetworkBeanDao getDao() {
        return DaoManager.getInstance().getDaoSession().getNetworkBeanDao();
    }
}
