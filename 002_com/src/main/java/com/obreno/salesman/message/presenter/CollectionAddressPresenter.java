package com.obreno.salesman.message.presenter;

import android.app.Activity;

import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.message.DaoManager;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.greendao.gen.CollectionAddressScanCodoDao;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Reads and writes the agent-point address book (table COLLECTION_ADDRESS_SCAN_CODO). At most one
 * address is the default one.
 */
public class CollectionAddressPresenter extends BasePresenter<CollectionAddressInterface> {

    public CollectionAddressPresenter(Activity activity, CollectionAddressInterface callback) {
        super(activity, callback);
    }

    private static CollectionAddressScanCodoDao dao() {
        return DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao();
    }

    /** All addresses, newest first, to onLoadSuccess. */
    public void load() {
        subscribe(Observable.fromCallable(() -> dao().queryBuilder()
                .orderDesc(CollectionAddressScanCodoDao.Properties.AddTime, CollectionAddressScanCodoDao.Properties.Id).list()),
                new Action1<List<CollectionAddressScanCodo>>() {
                    @Override
                    public void call(List<CollectionAddressScanCodo> list) {
                        getCallback().onLoadSuccess(list);
                    }
                });
    }

    /**
     * Stores a new address (codo null) or changes the given one. The phone is a mobile number or
     * "area code-number"; the agent-point fields (name, address, mobile or landline) follow the
     * typed ones. Marking it default takes the mark from any other address.
     */
    public void saveAddress(CollectionAddressScanCodo codo, boolean selected, String remark, String address, String phone) {
        subscribe(Observable.fromCallable(() -> {
            CollectionAddressScanCodo bean = codo != null ? codo : new CollectionAddressScanCodo();
            if (bean.getAddTime() == null) {
                bean.setAddTime(U.date());
            }
            bean.setProxyRemark(remark);
            bean.setProxyAddress(address);
            bean.setProxyPhone(phone);
            bean.setIsSelected(selected);
            bean.setName(remark);
            bean.setDetailedAddress(address);
            boolean mobile = phone != null && phone.matches("1\\d{10}");
            bean.setPhone(mobile ? phone : null);
            bean.setFixedTelephone(mobile ? null : phone);
            CollectionAddressScanCodoDao dao = dao();
            dao.getDatabase().beginTransaction();
            try {
                if (selected) {
                    List<CollectionAddressScanCodo> defaults = dao.queryBuilder()
                            .where(CollectionAddressScanCodoDao.Properties.IsSelected.eq(true)).list();
                    for (CollectionAddressScanCodo other : defaults) {
                        if (!other.getId().equals(bean.getId())) {
                            other.setIsSelected(false);
                            dao.update(other);
                        }
                    }
                }
                dao.insertOrReplace(bean);
                dao.getDatabase().setTransactionSuccessful();
            } finally {
                dao.getDatabase().endTransaction();
            }
            return bean;
        }), new Action1<CollectionAddressScanCodo>() {
            @Override
            public void call(CollectionAddressScanCodo bean) {
                getCallback().onSaveSuccess(bean);
            }
        });
    }

    /** Deletes the address. */
    public void deleteAddress(CollectionAddressScanCodo codo) {
        subscribe(Observable.fromCallable(() -> {
            dao().delete(codo);
            return codo;
        }), new Action1<CollectionAddressScanCodo>() {
            @Override
            public void call(CollectionAddressScanCodo bean) {
                getCallback().onDeleteSuccess();
            }
        });
    }
}
