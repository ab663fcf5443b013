package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.ICustomer;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.List;

/**
 * Customer service ("CUSTOMER_DATA_SERVICE"): the downloaded contract customers.
 */
public interface ICustomerProtocol {
    /** The customer with this id, or null. */
    ICustomer findById(String id);

    /** The customers as pick-list entries for the selection screen. */
    List<INetworkInfo> loadConvertNetworkInfo();
}
