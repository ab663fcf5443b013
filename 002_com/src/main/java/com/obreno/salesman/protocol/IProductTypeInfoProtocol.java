package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.IProductTypeInfo;

import java.util.List;

/**
 * Product-type service ("PRODUCT_DATA_SERVICE"): the downloaded express product types.
 */
public interface IProductTypeInfoProtocol {
    /** All product types. */
    List<IProductTypeInfo> loadAll();
}
