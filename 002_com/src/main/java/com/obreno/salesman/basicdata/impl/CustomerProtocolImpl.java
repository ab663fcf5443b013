package com.obreno.salesman.basicdata.impl;

import android.text.TextUtils;

import com.obreno.salesman.basicdata.model.Customer;
import com.obreno.salesman.basicdata.model.gen.CustomerDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.basicdata.util.SelectCacheUtils;
import com.obreno.salesman.protocol.ICustomerProtocol;
import com.obreno.salesman.protocol.entity.ICustomer;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.List;

/**
 * Contract customers ("CUSTOMER_DATA_SERVICE"): lookup by id in CUSTOMER, and the picker list the
 * start-up fill and the customer download keep in SelectCacheUtils (null until filled).
 */
public class CustomerProtocolImpl implements ICustomerProtocol {

    @Override
    public ICustomer findById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        List<Customer> list = DaoManager.getInstance().getDaoSession().getCustomerDao().queryBuilder()
                .where(CustomerDao.Properties.Id.eq(id))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<INetworkInfo> loadConvertNetworkInfo() {
        return SelectCacheUtils.getCustomerChooseList();
    }
}
