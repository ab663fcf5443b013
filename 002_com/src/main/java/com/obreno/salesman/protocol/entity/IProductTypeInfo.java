package com.obreno.salesman.protocol.entity;

/**
 * An express product type of the basic data.
 */
public interface IProductTypeInfo {
    /** Code. */
    String getCode();

    /** Name. */
    String getName();
}
