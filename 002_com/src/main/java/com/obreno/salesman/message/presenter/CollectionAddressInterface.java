package com.obreno.salesman.message.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;

import java.util.List;

/**
 * The agent-point address screens as CollectionAddressPresenter reports to them.
 */
public interface CollectionAddressInterface extends RequestDataErrorInterface {
    /** All stored addresses, newest first. */
    void onLoadSuccess(List<CollectionAddressScanCodo> list);

    void onDeleteSuccess();

    /** The address as stored. */
    void onSaveSuccess(CollectionAddressScanCodo codo);
}
