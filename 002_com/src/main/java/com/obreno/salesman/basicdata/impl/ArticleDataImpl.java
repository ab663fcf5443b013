package com.obreno.salesman.basicdata.impl;

import com.obreno.salesman.basicdata.model.gen.AppArticleTypeVOListBeanDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.IArticleTypeInfoProtocol;
import com.obreno.salesman.protocol.entity.IArticleTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Article types of the base sets ("ARTICLE_DATA_SERVICE"), read from APP_ARTICLE_TYPE_VOLIST_BEAN
 * in their display order.
 */
public class ArticleDataImpl implements IArticleTypeInfoProtocol {

    @Override
    public List<IArticleTypeInfo> loadAll() {
        return new ArrayList<>(DaoManager.getInstance().getDaoSession().getAppArticleTypeVOListBeanDao()
                .queryBuilder().orderAsc(AppArticleTypeVOListBeanDao.Properties.Positon).list());
    }
}
