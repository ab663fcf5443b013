package com.obreno.salesman.basicdata.impl;

import android.text.TextUtils;

import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.basicdata.model.gen.StaffDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.basicdata.util.SelectCacheUtils;
import com.obreno.salesman.protocol.IStaffInfoProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;

import java.util.List;

/**
 * Staff of the user's network ("STAFF_DATA_SERVICE"): lookups in STAFF, and the lists the
 * start-up fill and the staff download keep in SelectCacheUtils (null until filled).
 */
public class StaffProtocolImpl implements IStaffInfoProtocol {

    @Override
    public IStaff findByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        List<Staff> list = getDao().queryBuilder().where(StaffDao.Properties.Code.eq(code)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public IStaff findByStaffId(int staffId) {
        List<Staff> list = getDao().queryBuilder().where(StaffDao.Properties.Id.eq(staffId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<IStaff> loadAll() {
        return SelectCacheUtils.getStaffList();
    }

    @Override
    public List<INetworkInfo> loadConvertNetworkInfo() {
        return SelectCacheUtils.getStaffChooseList();
    }

    private StaffDao getDao() {
        return DaoManager.getInstance().getDaoSession().getStaffDao();
    }
}
