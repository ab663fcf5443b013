package com.obreno.salesman.basicdata.impl;

import com.obreno.salesman.basicdata.model.gen.AreaDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.IAreaInfoProtocol;
import com.obreno.salesman.protocol.entity.IArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatch areas ("AREA_DATA_SERVICE"), read from AREA: the areas an area is divided into, which
 * the distribution-scope screen lists for a picked district.
 */
public class AreaProtocolImpl implements IAreaInfoProtocol {

    @Override
    public List<IArea> findByAreaId(String areaId) {
        return new ArrayList<>(DaoManager.getInstance().getDaoSession().getAreaDao().queryBuilder()
                .where(AreaDao.Properties.ParentId.eq(areaId))
                .orderAsc(AreaDao.Properties.Id)
                .list());
    }
}
