package com.obreno.salesman.basicdata.impl;

import android.text.TextUtils;

import com.obreno.salesman.basicdata.model.AppSignTypeVOListBean;
import com.obreno.salesman.basicdata.model.gen.AppSignTypeVOListBeanDao;
import com.obreno.salesman.basicdata.presenter.DataInitPresenter;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.ISignTypeProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ISignType;

import java.util.List;

/**
 * Sign types ("SIGN_TYPE"), kept in APP_SIGN_TYPE_VOLIST_BEAN: the downloaded ones and those the
 * app adds itself, looked up by code and listed for the picker.
 */
public class SignTypeProtocolImpl implements ISignTypeProtocol {

    @Override
    public ISignType findByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        List<AppSignTypeVOListBean> list = getDao().queryBuilder()
                .where(AppSignTypeVOListBeanDao.Properties.Code.eq(code))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void saveSignType(ISignType signType) {
        AppSignTypeVOListBean bean = signType instanceof AppSignTypeVOListBean
                ? (AppSignTypeVOListBean) signType
                : new AppSignTypeVOListBean(null, signType.getId(), signType.getName(), signType.getCode());
        getDao().insertOrReplace(bean);
    }

    @Override
    public List<INetworkInfo> loadConvertNetworkInfo() {
        return DataInitPresenter.convertSignTypeList(getDao().loadAll());
    }

    private AppSignTypeVOListBeanDao getDao() {
        return DaoManager.getInstance().getDaoSession().getAppSignTypeVOListBeanDao();
    }
}
