package com.obreno.salesman.protocol.entity;

/**
 * A contract customer of the basic data.
 */
public interface ICustomer {
    /** Id. */
    int getId();

    /** Name. */
    String getName();

    /** Id of the customer's salesman, as text (may be empty). */
    String getStaffId();
}
