package com.obreno.salesman.opquery.v2.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.basicdata.model.Area;
import com.obreno.salesman.basicdata.model.gen.AreaDao;
import com.obreno.salesman.basicdata.presenter.DataInitPresenter;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.opquery.v2.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the receiver address screen: the province / city / district tree of the
 * downloaded receiver areas, and the search of a district by name.
 */
public class SearchPresenter extends BasePresenter<RequestDataErrorInterface> {

    /** The most hits one search returns. */
    private static final int MAX_RESULT = 50;

    private List<AddressBean> addressList;

    public SearchPresenter(Activity activity, RequestDataErrorInterface callback) {
        super(activity, callback);
    }

    /**
     * The receiver area tree (provinces with their cities and districts), read once from the
     * basic data; null when no area has been downloaded.
     */
    public synchronized List<AddressBean> getAddressList() {
        if (addressList == null) {
            List<Area> areas = DaoManager.getInstance().getDaoSession().getAreaDao().queryBuilder()
                    .orderAsc(AreaDao.Properties.Type, AreaDao.Properties.Id).list();
            List<AddressBean> tree = DataInitPresenter.loadAddress(areas);
            addressList = tree.isEmpty() ? null : tree;
        }
        return addressList;
    }

    /**
     * The districts whose full name (province + city + district) contains the keyword, in tree
     * order, at most 50.
     */
    public List<SearchModel> search(String keyword) {
        List<SearchModel> result = new ArrayList<>();
        List<AddressBean> provinces = getAddressList();
        if (provinces == null || TextUtils.isEmpty(keyword)) {
            return result;
        }
        for (AddressBean province : provinces) {
            for (AddressBean city : children(province)) {
                for (AddressBean area : children(city)) {
                    SearchModel model = new SearchModel(province, city, area);
                    if (model.getLabel().contains(keyword)) {
                        result.add(model);
                        if (result.size() >= MAX_RESULT) {
                            return result;
                        }
                    }
                }
            }
        }
        return result;
    }

    private static List<AddressBean> children(AddressBean bean) {
        return bean.getChildren() == null ? new ArrayList<>() : bean.getChildren();
    }
}
